/*
 * Runs the mod's join handling end to end: join writes one en_us.json per data pack in a temp
 * folder, fires the JOIN event with a player that records each decoded packet as a line, and
 * returns those lines. The expected lists put the hello first, then style keys pack by pack in
 * file order.
 */
package com.example.firststeps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3244;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FirstStepsServerModTest {
    static final String HELLO = "firststeps:hello 0.97", SYNC = "firststeps:style_sync ";

    @TempDir
    Path dir;

    /**
     * Once per class: JOIN is static and its listeners accumulate, so initialising per test could
     * register the listener again and duplicate packets.
     */
    @BeforeAll
    static void start() {
        new FirstStepsServerMod().onInitialize();
    }

    // One player joins a server over packs that hold these lang files.
    List<String> join(String... files) throws Exception {
        List<Path> packs = new ArrayList<>();
        for (String file : files) {
            // packs.size() is read before the add, so the first file lands in
            // dir/0/data/firststeps/lang.
            Path lang = dir.resolve(packs.size() + "/data/firststeps/lang");
            Files.createDirectories(lang);
            Files.writeString(lang.resolve("en_us.json"), file);
            packs.add(dir.resolve("" + packs.size()));
        }
        List<String> received = new ArrayList<>();
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(), Main.player(received::add), new MinecraftServer(packs));
        return received;
    }

    @Test
    void sendsHelloThenStyleKeysOfEachPackInOrder() throws Exception {
        // Numbers arrive as doubles and null as text, so 5 becomes 5.0; pack 1's a.color follows
        // pack 0's instead of replacing it.
        assertEquals(List.of(HELLO, SYNC + "a.color = #fff", SYNC + "a.scale = 5.0", SYNC + "b.bold = null", SYNC + "a.color = red"),
                join("{\"a.color\":\"#fff\",\"a.scale\":5}", "{\"b.bold\":null,\"a.color\":\"red\"}"));
    }

    @Test
    void sendsOnlyStyleKeys() throws Exception {
        String left = "_a.color firststeps.config.a.color firststeps.overworld.color firststeps.overworldx.color firststeps.the_end.color"
                + " firststeps.unknown.color firststeps.prefix.a.color a.text ";
        String sent = "firststeps.configs.color firststeps.theme.color firststeps.prefixes.color a.show a.showtitle a.showsubtitle a.color a.opacity"
                + " a.scale a.sound a.volume a.fadein a.stay a.fadeout a.posx a.posy a.bold a.italic a.underline a.strikethrough";
        List<String> expected = new ArrayList<>(List.of(HELLO));
        for (String key : sent.split(" ")) expected.add(SYNC + key + " = 1.0");
        // left ends in a space, so left + sent splits into separate keys, and each key is given
        // the value 1.
        assertEquals(expected, join("{\"" + String.join("\":1,\"", (left + sent).split(" ")) + "\":1}"));
    }

    @Test
    void skipsEmptyAndMalformedFilesAndGoesOn() throws Exception {
        assertEquals(List.of(HELLO, SYNC + "a.color = 1.0"), join("", "{bad", "{\"a.color\":1}"));
    }
}
