/*
 * Builds outgoing packets for a hello message and a key/value style update. Each send method wraps
 * its arguments in a packet object, encodes its strings into a fresh buffer from PacketByteBufs,
 * and passes the buffer to the given PacketSender under the matching identifier. Decoders rebuild
 * a packet by reading its strings in the order the encoder wrote them.
 */
package com.example.firststeps.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Networking packets used to synchronize style changes.
 * This class keeps identifiers and encoding/decoding centralized.
 */
public final class NetworkPackets {
    private NetworkPackets() {}

    /**
     * Both identifiers share one namespace and differ only by path, which tells the two packet
     * kinds apart.
     */
    public static final class_2960 HELLO_ID = new class_2960("firststeps", "hello");
    public static final class_2960 STYLE_SYNC_ID = new class_2960("firststeps", "style_sync");

    // A simple hello packet carrying a version string.
    public static class HelloPacket {
        public final String version;
        public HelloPacket(String version) { this.version = version; }

        public static void encode(HelloPacket pkt, class_2540 buf) {
            buf.method_10814(pkt.version);
        }

        public static HelloPacket decode(class_2540 buf) {
            return new HelloPacket(buf.method_10800(64));
        }
    }

    // A style sync packet: key and value as strings.
    public static class StyleSyncPacket {
        public final String key;
        public final String value;

        public StyleSyncPacket(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public static void encode(StyleSyncPacket pkt, class_2540 buf) {
            buf.method_10814(pkt.key);
            buf.method_10814(pkt.value);
        }

        /**
         * Reads the key first, then the value, matching encode; swapping the two reads would
         * exchange the fields.
         */
        public static StyleSyncPacket decode(class_2540 buf) {
            return new StyleSyncPacket(buf.method_10800(256), buf.method_10800(1024));
        }
    }

    /**
     * Static flag shared by every caller; once set, it stays true for the life of the class.
     */
    private static boolean registered = false;

    // Only marks registration once; repeated calls do nothing.
    public static void register() {
        if (registered) return;
        registered = true;
    }

    /**
     * Each call creates its own buffer, so no buffer is shared between sends.
     */
    public static void sendHello(PacketSender sender, String version) {
        class_2540 buf = PacketByteBufs.create();
        HelloPacket.encode(new HelloPacket(version), buf);
        sender.sendPacket(HELLO_ID, buf);
    }

    public static void sendStyleSync(PacketSender sender, String key, String value) {
        class_2540 buf = PacketByteBufs.create();
        StyleSyncPacket.encode(new StyleSyncPacket(key, value), buf);
        sender.sendPacket(STYLE_SYNC_ID, buf);
    }
}
