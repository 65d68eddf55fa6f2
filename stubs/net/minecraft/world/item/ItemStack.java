// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): uma pilha de itens, sem componentes.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    // Quantidade e id do item de cada pilha; pilha vazia, só a quantidade 0
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of((buffer, stacks) -> {
        buffer.writeInt(stacks.size());
        for (ItemStack stack : stacks) {
            buffer.writeInt(stack.getCount());
            if (!stack.isEmpty()) ByteBufCodecs.STRING_UTF8.encode(buffer, stack.item.getId());
        }
    }, buffer -> {
        List<ItemStack> stacks = new ArrayList<>();
        for (int size = buffer.readInt(); stacks.size() < size; ) {
            int count = buffer.readInt();
            stacks.add(count <= 0 ? EMPTY : new ItemStack(Item.byId(ByteBufCodecs.STRING_UTF8.decode(buffer)), count));
        }
        return stacks;
    });

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        // An empty stack gives null here; the game's ItemStack gives the air item.
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    // Tira até amount desta pilha e devolve o que tirou
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = taken <= 0 ? EMPTY : new ItemStack(item, taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public Component getHoverName() {
        return Component.literal(isEmpty() ? "Air" : item.getName());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Compares items only, since these stacks carry no components.
        return a.getItem() == b.getItem();
    }

    @Override
    public String toString() {
        return getCount() + " " + getHoverName().getString();
    }
}
