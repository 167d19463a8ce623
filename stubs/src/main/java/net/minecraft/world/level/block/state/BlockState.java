// Stand-in for Minecraft's BlockState: a block as placed in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts here; in the game cave air and void air are air as well.
        return block == Blocks.AIR;
    }

    public SoundType getSoundType() {
        return block.getSoundType();
    }

    public VoxelShape getCollisionShape(LevelAccessor level, BlockPos pos) {
        return block.hasCollision() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    /**
     * NeoForge asks this before an entity breaks the block; unbreakable blocks refuse.
     */
    public boolean canEntityDestroy(LevelAccessor level, BlockPos pos, Entity entity) {
        return block.getDestroySpeed() >= 0;
    }

    @Override
    public String toString() {
        return "Block{" + block.getDescriptionId() + "}";
    }
}
