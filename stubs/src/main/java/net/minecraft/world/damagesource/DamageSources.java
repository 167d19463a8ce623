// Stand-in for Minecraft's DamageSources: the causes of damage that the stand-in's world deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource genericKill() {
        return new DamageSource("genericKill", null);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null);
    }

    public DamageSource inWall() {
        return new DamageSource("inWall", null);
    }
}
