// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um menu aberto, com os seus espaços em ordem.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected void addSlots(Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            slots.add(new Slot(container, i));
        }
    }

    // Cliente e servidor dividem os mesmos objetos aqui: não há o que sincronizar
    public void broadcastChanges() {
    }
}
