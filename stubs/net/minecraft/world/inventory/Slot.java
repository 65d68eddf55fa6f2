// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um espaço de um menu, ligado a um espaço de um Container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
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

    // Tira como o jogador tira: onTake recebe o que saiu (o espaço de resultado gasta a grade ali)
    public ItemStack safeTake(int count, int decrement, Player player) {
        // Removes at once, without the mayPickup check Minecraft makes first.
        ItemStack taken = remove(Math.min(count, decrement));
        if (!taken.isEmpty()) onTake(player, taken);
        return taken;
    }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    public void set(ItemStack stack) {
        container.setItem(index, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }
}
