// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o tipo registrado de um menu.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
