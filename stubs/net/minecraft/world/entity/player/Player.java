// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o jogador, o seu inventário e o menu aberto.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    // Sem baú aberto, o menu aberto é o do próprio inventário
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public Inventory getInventory() {
        return inventory;
    }
}
