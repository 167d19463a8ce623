// Stand-in for FML's ModContainer: one loaded mod, its bus, its instance and its config files.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Path gameDir;
    private Object mod;

    ModContainer(String modId, IEventBus eventBus, Path gameDir) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.gameDir = gameDir;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public Object getMod() {
        return mod;
    }

    void setMod(Object mod) {
        this.mod = mod;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // This stub reads the file during the call; NeoForge records it and loads it later.
        spec.acceptConfig(gameDir.resolve("config").resolve(modId + "-" + type.extension() + ".toml"));
    }
}
