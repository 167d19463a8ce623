// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    public static final MobEffect WEAKNESS = new MobEffect(ResourceLocation.withDefaultNamespace("effect.weakness"), Attributes.ATTACK_DAMAGE, -4.0);
}
