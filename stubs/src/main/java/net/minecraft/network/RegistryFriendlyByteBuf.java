// Stand-in for the game's RegistryFriendlyByteBuf (Minecraft can't be had here), over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeInt(int value) { source.writeInt(value); }

    public int readInt() { return source.readInt(); }

    /**
     * Prefixes a four-byte int length; the game writes a VarInt-prefixed UTF-8 string.
     */
    public void writeResourceLocation(ResourceLocation id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString()); }
}
