// Stand-in for the server's launcher: starts the mod as Fabric Loader does, then lets one player join.
package net.minecraft.server;

import com.example.firststeps.network.NetworkPackets;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3244;

public class Main {
    public static void main(String[] args) throws Exception {
        var modJson = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8);
        // Only the first main entrypoint, given as a plain string, is run here; Fabric Loader runs
        // all of them and accepts object entries too.
        String entrypoint = JsonParser.parseReader(modJson).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        var server = new MinecraftServer(Arrays.stream(args).map(Path::of).toList());
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(), player(System.out::println), server);
    }

    // A joining player: hands on a line for each packet, decoded by NetworkPackets.
    public static PacketSender player(Consumer<String> out) {
        return (channel, buf) -> {
            if (channel.equals(NetworkPackets.HELLO_ID)) {
                out.accept(channel + " " + NetworkPackets.HelloPacket.decode(buf).version);
            } else if (channel.equals(NetworkPackets.STYLE_SYNC_ID)) {
                var packet = NetworkPackets.StyleSyncPacket.decode(buf);
                out.accept(channel + " " + packet.key + " = " + packet.value);
            }
        };
    }
}
