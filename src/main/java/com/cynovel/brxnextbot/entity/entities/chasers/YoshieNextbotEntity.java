/*
 * Defines a chaser nextbot with fixed attributes. Its resource id picks its chase sound and that
 * sound's duration, lives in synced entity data, and is saved to and loaded from NBT. The id
 * starts as "yoshie". When the current id has no registered sound event, both the sound and its
 * duration fall back to the entries for "yoshie".
 */
package com.cynovel.brxnextbot.entity.entities.chasers;

import com.cynovel.brxnextbot.Config;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.sounds.ModSoundEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class YoshieNextbotEntity extends AbstractNextbotEntity {

	/**
	 * Synced string slot for the resource id, registered against this class; its default is given
	 * in defineSynchedData below.
	 */
	private static final EntityDataAccessor<String> DATA_RESOURCE_ID = SynchedEntityData.defineId(YoshieNextbotEntity.class, EntityDataSerializers.STRING);

	private static final String RID = "yoshie";

	public YoshieNextbotEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 1000.0D)
				.add(Attributes.ATTACK_DAMAGE, 40.0D)
				.add(Attributes.FOLLOW_RANGE, 512.0D)
				.add(Attributes.ATTACK_KNOCKBACK, 30.0D)
				.add(Attributes.MOVEMENT_SPEED, 1.3D);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		// Sets the default before any save data is read, so a freshly spawned entity reports
		// "yoshie" from getResourceId.
		builder.define(DATA_RESOURCE_ID, RID);
	}

	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves without the key keep the default id, rather than taking the empty string that
		// getString returns for a missing key.
		if (!compound.contains(RESOURCE_ID_NBT_KEY)) return;
		setResourceId(compound.getString(RESOURCE_ID_NBT_KEY));
	}

	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Writes the synced value, so whatever setResourceId last stored is what the next load
		// restores.
		compound.putString(RESOURCE_ID_NBT_KEY, this.entityData.get(DATA_RESOURCE_ID));
	}

	@Override
	public SoundEvent getChaseSound() {
		// Example: a loaded id with no registered sound event still plays the "yoshie" chase
		// sound.
		if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId())) return ModSoundEvents.getSoundEventFromResourceId(RID);
		return ModSoundEvents.getSoundEventFromResourceId(getResourceId());
	}

	@Override
	public int getChaseSoundDuration() {
		// Runs the same sound-event check as getChaseSound, so the duration is looked up under the
		// same id that method used for the sound.
		if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId())) return Config.SoundDurationSettings.getSoundEventDurationFromResourceId(RID);
		return Config.SoundDurationSettings.getSoundEventDurationFromResourceId(getResourceId());
	}

	@Override
	public String getResourceId() {
		return this.entityData.get(DATA_RESOURCE_ID);
	}

	@Override
	protected void setResourceId(String resourceId) {
		this.entityData.set(DATA_RESOURCE_ID, resourceId);
	}

}
