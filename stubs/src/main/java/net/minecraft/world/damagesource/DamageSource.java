// Stand-in for Minecraft's DamageSource: the cause of some damage and who dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String msgId, @Nullable Entity entity) {
}
