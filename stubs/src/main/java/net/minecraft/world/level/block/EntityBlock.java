// Stand-in for Minecraft's EntityBlock: a block that keeps a block entity (contents) at its position.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
