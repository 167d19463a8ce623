/*
 * Defines a follower nextbot driven by an anger value clamped to 0 to 20. Its goals each switch on
 * within a band of anger, and its own events move anger up or down. Taking damage adds 5, landing
 * a hit removes 4, dashing in removes 2 and dashing back adds 1. Once a second while it has a
 * target, evaluateAnger adjusts anger by how fast the target moves and how far away it is. Hitting
 * needs anger above 3, dashing back 5 or less, idling 6 to 9, dashing in 8 or more, and chasing 10
 * or more.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.sounds.ModSoundEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class FollowerNextbotEntity extends AbstractNextbotEntity {

	public static final int MAX_ANGER = 20;
	public static final int MIN_ANGER = 0;
	private static final EntityDataAccessor<String> DATA_RESOURCE_ID = SynchedEntityData.defineId(FollowerNextbotEntity.class, EntityDataSerializers.STRING);
	private static final String RID = "follower";
	/**
	 * Kept only in this field; the save methods below write just the resource id. Every change in
	 * the shown code goes through setAnger's clamp.
	 */
	private int anger = 0;
	/**
	 * Reference point for getTargetDisplacement. It starts at the follower's own position at
	 * construction, so the first reading measures the target against that point.
	 */
	private Vec3 targetLastPosition;

	public FollowerNextbotEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
		targetLastPosition = position();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 1000.0)
				.add(Attributes.ATTACK_DAMAGE, 40.0)
				.add(Attributes.FOLLOW_RANGE, 512.0)
				.add(Attributes.ATTACK_KNOCKBACK, 30.0)
				.add(Attributes.MOVEMENT_SPEED, 1.7);
	}

	@Override
	protected void registerGoals() {
		// A lower number means a higher priority in the goal selector: the hurt goal ranks first
		// and the chase goal last.
		goalSelector.addGoal(0, new FollowerHurtTargetGoal(this));
		goalSelector.addGoal(1, new FollowerDashGoal(this));
		goalSelector.addGoal(2, new FollowerDashBackGoal(this));
		goalSelector.addGoal(3, new FollowerIdleGoal(this));
		goalSelector.addGoal(4, new FollowerChaseGoal(this, 0.16D));
	}

	@Override
	protected void updateCustomBehavior(Entity target) {
		super.updateCustomBehavior(target);
		evaluateAnger();
	}

	private void evaluateAnger() {
		LivingEntity target = getTarget();
		if (target == null) return;

		// check every second
		if (tickCount % 20 != 0) return;

		// a fast-moving target raises anger, otherwise it drops
		if (getTargetDisplacement() > 6) setAnger(anger + 2);
		else setAnger(anger - 1);

		// get angry if far from target
		if (distanceToSqr(target) > 64) setAnger(anger + 2);

		// get calm if close to target
		if (distanceToSqr(target) < 16) setAnger(anger - 1);

	}

	@Override
	public boolean hurt(@NotNull DamageSource source, float amount) {
		// Anger rises before super.hurt runs, whether or not the damage is then applied.
		setAnger(anger + 5);
		return super.hurt(source, amount);
	}

	@Override
	public boolean doHurtTarget(@NotNull Entity target) {
		// Landing an attack calms it by 4, pulling anger back toward the hurt goal's cutoff of
		// above 3.
		setAnger(anger - 4);
		return super.doHurtTarget(target);
	}

	public double getTargetDisplacement() {
		LivingEntity target = getTarget();
		if (target == null) return 0;
		// Returns a squared distance. It also moves the reference point, so each call sees the
		// movement since the previous one.
		double displacement = target.position().distanceToSqr(targetLastPosition);
		targetLastPosition = target.position();
		return displacement;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_RESOURCE_ID, RID);
	}

	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// A missing key keeps the default "follower" id.
		if (!compound.contains(RESOURCE_ID_NBT_KEY)) return;
		setResourceId(compound.getString(RESOURCE_ID_NBT_KEY));
	}

	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString(RESOURCE_ID_NBT_KEY, this.entityData.get(DATA_RESOURCE_ID));
	}

	@Override
	public SoundEvent getChaseSound() {
		// no chase sound if the resource id has no sound event
		if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId())) return null;
		return ModSoundEvents.getSoundEventFromResourceId(getResourceId());
	}

	@Override
	public int getChaseSoundDuration() {
		// Fallback duration for an id with no sound event, the same case in which getChaseSound
		// returns null.
		if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId())) return 2000;
		return ModSoundEvents.getSoundEventDurationFromResourceId(getResourceId());
	}

	@Override
	public String getResourceId() {
		return this.entityData.get(DATA_RESOURCE_ID);
	}

	@Override
	protected void setResourceId(String resourceId) {
		this.entityData.set(DATA_RESOURCE_ID, resourceId);
	}

	public void setAnger(int newAnger) {
		// Clamps anger to MIN_ANGER..MAX_ANGER. For example, -3 becomes 0 and 25 becomes 20.
		if (newAnger < MIN_ANGER) anger = MIN_ANGER;
		else anger = Math.min(newAnger, MAX_ANGER);
	}

	public int getAnger() {
		return anger;
	}

}
