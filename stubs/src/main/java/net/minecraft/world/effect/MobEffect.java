// Stand-in for Minecraft's MobEffect: an effect and the attribute it changes per level.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class MobEffect {
    private final ResourceLocation id;
    private final Attribute attribute;
    private final double amountPerLevel;

    public MobEffect(ResourceLocation id, Attribute attribute, double amountPerLevel) {
        this.id = id;
        this.attribute = attribute;
        this.amountPerLevel = amountPerLevel;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /** The change at an amplifier; amplifier 0 is level I. */
    public double getAmount(int amplifier) {
        return amountPerLevel * (amplifier + 1);
    }
}
