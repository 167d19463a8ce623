// Stand-in for NeoForge's DeferredSpawnEggItem: a spawn egg whose entity type is resolved when first needed.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DeferredSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    /** The colours tint the egg's icon, which the stand-in does not draw. */
    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.typeSupplier = type;
    }

    /** The type the egg spawns. */
    public EntityType<?> getType(ItemStack stack) {
        return typeSupplier.get();
    }
}
