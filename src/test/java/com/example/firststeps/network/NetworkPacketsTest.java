/*
 * Encodes a 65-character version and a 257-character key, which encode accepts, then expects each
 * decode to throw, since the buffer rejects a string longer than the limit that decode passes to
 * it.
 */
package com.example.firststeps.network;

import static org.junit.jupiter.api.Assertions.assertThrows;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;

class NetworkPacketsTest {
    @Test
    void decodeRefusesVersionsOver64AndKeysOver256Characters() {
        class_2540 hello = PacketByteBufs.create(), styleSync = PacketByteBufs.create();
        NetworkPackets.HelloPacket.encode(new NetworkPackets.HelloPacket("a".repeat(65)), hello);
        NetworkPackets.StyleSyncPacket.encode(new NetworkPackets.StyleSyncPacket("a".repeat(257), "v"), styleSync);
        assertThrows(RuntimeException.class, () -> NetworkPackets.HelloPacket.decode(hello));
        assertThrows(RuntimeException.class, () -> NetworkPackets.StyleSyncPacket.decode(styleSync));
    }
}
