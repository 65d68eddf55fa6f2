// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um tipo de item, achado de novo pelo seu id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();

    private final String id;
    private final String name;

    public Item(String id, String name) {
        this.id = id;
        this.name = name;
        // A second Item with the same id replaces the first here. Minecraft's Item constructor
        // registers nothing.
        BY_ID.put(id, this);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Item byId(String id) {
        Item item = BY_ID.get(id);
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }
}
