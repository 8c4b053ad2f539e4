/*
 * On each player join, sends a hello packet and then style values read from every JSON resource
 * found for the firststeps lang/en_us.json identifier, one style-sync packet per accepted key.
 * NetworkPackets must be registered first, in onInitialize. Exceptions are swallowed per join, per
 * call and per file, so a failure stops only the current step.
 */
package com.example.firststeps;

import com.example.firststeps.network.NetworkPackets;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.server.MinecraftServer;

public class FirstStepsServerMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registration runs once at startup, before any join event can call the send methods.
        NetworkPackets.register();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            try {
                // If the hello send throws, the catch skips the style overrides for that player
                // too.
                NetworkPackets.sendHello(sender, "0.97");
                sendServerStyleOverrides(server, sender);
            } catch (Exception ignored) {}
        });
    }

    private void sendServerStyleOverrides(MinecraftServer server, PacketSender sender) {
        try {
            // Acquire the server's language manager and locate default lang file
            var manager = server.method_34864();
            class_2960 langId = new class_2960("firststeps", "lang/en_us.json");
            // Every returned resource is processed in list order, so a key present in several
            // files is sent once per file.
            List<class_3298> resources = manager.method_14489(langId);
            for (class_3298 r : resources) {
                // An exception while reading or parsing skips the rest of this file only; the loop
                // moves on to the next resource.
                try (InputStreamReader reader = new InputStreamReader(r.method_14482(), StandardCharsets.UTF_8)) {
                    Gson gson = new Gson();
                    // Gson parses untyped JSON numbers as Double, so a value of 1 is sent as the
                    // string "1.0".
                    Map<String,Object> map = gson.fromJson(reader, Map.class);
                    // Gson yields null for an empty file, which is skipped here.
                    if (map == null) continue;
                    for (Map.Entry<String,Object> e : map.entrySet()) {
                        String key = e.getKey();
                        String val = String.valueOf(e.getValue());
                        // Only handle style keys that aren't config/overworld/the_* content
                        if (isStyleKey(key)) {
                            NetworkPackets.sendStyleSync(sender, key, val);
                        }
                    }
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
    }

    /**
     * Exclusions run before the suffix test, so "firststeps.config.title.color" is rejected
     * despite ending in ".color". Suffix matches are case-sensitive, so ".COLOR" fails.
     */
    private boolean isStyleKey(String key) {
        // Ignore config and world data keys; send only style-related keys
        if (key.startsWith("_")) return false;
        if (key.startsWith("firststeps.config.")) return false;
        if (key.startsWith("firststeps.overworld") || key.startsWith("firststeps.the_") || key.startsWith("firststeps.unknown")) return false;
        if (key.startsWith("firststeps.prefix.")) return false;
        return key.endsWith(".show") || key.endsWith(".showtitle") || key.endsWith(".showsubtitle") ||
               key.endsWith(".color") || key.endsWith(".opacity") || key.endsWith(".scale") ||
               key.endsWith(".sound") || key.endsWith(".volume") ||
               key.endsWith(".fadein") || key.endsWith(".stay") || key.endsWith(".fadeout") ||
               key.endsWith(".posx") || key.endsWith(".posy") ||
               key.endsWith(".bold") || key.endsWith(".italic") || key.endsWith(".underline") || key.endsWith(".strikethrough");
    }
}
