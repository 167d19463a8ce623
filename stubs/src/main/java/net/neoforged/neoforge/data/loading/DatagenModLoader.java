// Stand-in for NeoForge's DatagenModLoader: the data run's entry point.
package net.neoforged.neoforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class DatagenModLoader {
    /**
     * --output DIR (required), --existing DIR (any number of times), --gameDir DIR (default run):
     * loads the mod, posts GatherDataEvent on its bus with server and client data both included,
     * and runs every provider added.
     */
    public static void main(String[] args) throws IOException {
        Path output = null;
        Path gameDir = Path.of("run");
        List<Path> existing = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException("Missing value after " + args[i]);
            }
            switch (args[i]) {
                case "--output" -> output = Path.of(args[++i]);
                case "--existing" -> existing.add(Path.of(args[++i]));
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        if (output == null) {
            throw new IllegalArgumentException("--output is required");
        }
        ModContainer mod = ModLoader.load(Dist.CLIENT, gameDir);
        DataGenerator generator = new DataGenerator(output);
        HolderLookup.Provider registries = new HolderLookup.Provider() {
        };
        mod.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(existing), CompletableFuture.completedFuture(registries), true, true));
        generator.run();
    }
}
