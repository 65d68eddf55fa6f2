// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): os 36 espaços do inventário do jogador.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private static final int MAX_STACK_SIZE = 64;

    public Inventory() {
        super(36);
    }

    // Completa as pilhas do mesmo item até 64, depois ocupa os espaços vazios; encolhe a pilha dada
    // pelo que entrou e só responde true quando entrou tudo.
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
                ItemStack here = getItem(i);
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int moved = Math.min(stack.getCount(), MAX_STACK_SIZE - here.getCount());
                    here.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && here.isEmpty()) {
                    setItem(i, stack.split(MAX_STACK_SIZE));
                }
            }
        }
        return stack.isEmpty();
    }
}
