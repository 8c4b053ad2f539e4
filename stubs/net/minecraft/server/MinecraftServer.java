// Stand-in for the Minecraft server: holds the resource manager over its data packs.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_3300;

public class MinecraftServer {
    private final class_3300 resourceManager;

    public MinecraftServer(List<Path> dataPacks) { this.resourceManager = new class_3300(dataPacks); }

    public class_3300 method_34864() { return resourceManager; }
}
