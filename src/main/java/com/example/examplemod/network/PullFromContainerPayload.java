/*
 * Describes a client request asking the server to pull the listed items out of a container, with a
 * flag for maximum transfer. The composite codec writes the item list and then a single boolean,
 * and it rebuilds the record through its constructor.
 */
package com.example.examplemod.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record PullFromContainerPayload(List<ItemStack> requiredItems, boolean maxTransfer) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PullFromContainerPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("pullsenoughitems", "pull_from_container"));

    /**
     * Item stacks refer to registry entries, so this codec needs a registry-aware buffer, and the
     * optional-list codec also accepts empty stacks within the list.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PullFromContainerPayload> STREAM_CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_LIST_STREAM_CODEC, PullFromContainerPayload::requiredItems,
            ByteBufCodecs.BOOL, PullFromContainerPayload::maxTransfer,
            PullFromContainerPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
