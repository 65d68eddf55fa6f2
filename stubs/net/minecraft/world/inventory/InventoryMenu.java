// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o menu do próprio inventário do jogador.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory playerInventory) {
        addSlots(playerInventory);
    }
}
