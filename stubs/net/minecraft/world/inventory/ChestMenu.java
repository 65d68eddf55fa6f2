// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o menu de um baú, com os seus espaços e depois os do jogador.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(Inventory playerInventory, Container chest) {
        addSlots(chest);
        // Player slots follow inventory order 0 to 35. Minecraft's chest menu adds slots 9 to 35
        // first, then the hotbar.
        addSlots(playerInventory);
    }
}
