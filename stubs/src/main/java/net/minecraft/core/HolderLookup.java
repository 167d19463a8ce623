// Stand-in for Minecraft's HolderLookup: what data providers are handed to look registries up through.
package net.minecraft.core;

public interface HolderLookup {
    /** The lookup of every registry; the mod's providers take it without asking it anything. */
    interface Provider {
    }
}
