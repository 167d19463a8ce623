// Stand-in for Minecraft's Blocks: only the blocks that the stand-in's worlds are built from.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    /**
     * Air is a plain Block here, not the game's AirBlock.
     */
    public static final Block AIR = register("air", new Block(0.0F, false, SoundType.STONE));
    public static final Block STONE = register("stone", new Block(1.5F, true, SoundType.STONE));
    public static final Block IRON_ORE = register("iron_ore", new Block(3.0F, true, SoundType.STONE));
    public static final Block CHEST = register("chest", new ChestBlock(2.5F, SoundType.WOOD));
    public static final Block TORCH = register("torch", new Block(0.0F, false, SoundType.WOOD));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
