// Stand-in do NeoForge (nenhum registro o serve aqui): o lado em que o código roda.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
