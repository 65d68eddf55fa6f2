// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o jogador do lado do servidor.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
}
