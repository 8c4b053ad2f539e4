// Stand-in for Minecraft's PacketByteBuf over a Netty ByteBuf: length-prefixed UTF-8 strings.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public void method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The length is a fixed four-byte int here, while Minecraft writes it as a VarInt.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String method_10800(int max) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > max) throw new IllegalStateException("String longer than " + max + " characters");
        return s;
    }
}
