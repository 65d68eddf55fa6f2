// Stand-in do NeoForge (nenhum registro o serve aqui): o tick do cliente, 20 por segundo no jogo.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
