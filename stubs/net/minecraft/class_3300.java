// Stand-in for Minecraft's server resource manager over data pack folders, in pack order.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class class_3300 {
    private final List<Path> packs;

    public class_3300(List<Path> packs) { this.packs = packs; }

    public List<class_3298> method_14489(class_2960 id) {
        return packs.stream().map(pack -> pack.resolve("data").resolve(id.namespace).resolve(id.path))
                .filter(Files::isRegularFile).map(class_3298::new).toList();
    }
}
