// Stand-in for NeoForge's ExistingFileHelper: tells whether a resource exists in the folders a data run was given.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final List<Path> existingPacks;

    public ExistingFileHelper(List<Path> existingPacks) {
        this.existingPacks = List.copyOf(existingPacks);
    }

    /** Whether assets/namespace/prefix/path+suffix is in any of the folders. */
    public boolean exists(ResourceLocation location, String pathPrefix, String pathSuffix) {
        String file = "assets/" + location.getNamespace() + "/" + pathPrefix + "/" + location.getPath() + pathSuffix;
        return existingPacks.stream().anyMatch(pack -> Files.isRegularFile(pack.resolve(file)));
    }
}
