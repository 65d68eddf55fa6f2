// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um espaço de um menu, ligado a um espaço de um Container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.getItem(index);
    }

    // Tira até amount da pilha deste espaço
    public ItemStack remove(int amount) {
        return container.removeItem(index, amount);
    }

    public void set(ItemStack stack) {
        container.setItem(index, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }
}
