// Stand-in for Minecraft's Block: a kind of block with its hardness, collision and sounds.
package net.minecraft.world.level.block;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /** Flag for setBlock: send the change to clients. */
    public static final int UPDATE_CLIENTS = 2;

    private final float destroySpeed;
    private final boolean hasCollision;
    private final SoundType soundType;
    private final BlockState defaultState;

    /**
     * @param destroySpeed how long the block takes to break; negative for unbreakable blocks
     */
    public Block(float destroySpeed, boolean hasCollision, SoundType soundType) {
        this.destroySpeed = destroySpeed;
        this.hasCollision = hasCollision;
        this.soundType = soundType;
        this.defaultState = new BlockState(this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public String getDescriptionId() {
        return Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this));
    }
}
