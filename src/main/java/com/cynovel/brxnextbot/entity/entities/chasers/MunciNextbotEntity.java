/*
 * Defines a chasing nextbot whose chase sound depends on a resource id string held in synced
 * entity data. The id starts as "munci" and is written to and read from the save tag. It decides
 * both the chase sound and its duration config entry, reverting to "munci" for ids that have no
 * registered sound event.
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

public class MunciNextbotEntity extends AbstractNextbotEntity {
    /**
     * Synced slot for the id; getResourceId, setResourceId and both save methods share it.
     */
    private static final EntityDataAccessor<String> DATA_RESOURCE_ID = SynchedEntityData.defineId(MunciNextbotEntity.class, EntityDataSerializers.STRING);
    private static final String RID = "munci";
    public MunciNextbotEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Common stats of 1000 health, 40 damage, 512 follow range and 30 knockback, with movement
     * speed 1.7, faster than obunga's 1.1 but slower than super_munci's 2.2.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 1000)
                .add(Attributes.ATTACK_DAMAGE, 40)
                .add(Attributes.FOLLOW_RANGE, 512)
                .add(Attributes.ATTACK_KNOCKBACK, 30)
                .add(Attributes.MOVEMENT_SPEED, 1.7);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);

        // Defining the slot with RID lets a fresh entity report "munci" before anything is loaded.
        builder.define(DATA_RESOURCE_ID, RID);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);

        // Old or hand-written tags lacking the key keep the default id.
        if (!pCompound.contains(RESOURCE_ID_NBT_KEY))
            return;

        setResourceId(pCompound.getString(RESOURCE_ID_NBT_KEY));
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);

        // The saved id is the live synced value, so changes made through setResourceId persist.
        pCompound.putString(RESOURCE_ID_NBT_KEY, entityData.get(DATA_RESOURCE_ID));
    }

    @Override
    public SoundEvent getChaseSound() {
        // If the stored id has no sound event, the sound registered for "munci" is used.
        if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId()))
            return ModSoundEvents.getSoundEventFromResourceId(RID);
        return ModSoundEvents.getSoundEventFromResourceId(getResourceId());
    }

    @Override
    public int getChaseSoundDuration() {
        // This repeats the check from getChaseSound, so the duration and the sound are always
        // looked up under the same id.
        if (!ModSoundEvents.doesResourceIdHaveSoundEvent(getResourceId()))
            return Config.SoundDurationSettings.getSoundEventDurationFromResourceId(RID);
        return Config.SoundDurationSettings.getSoundEventDurationFromResourceId(getResourceId());
    }

    @Override
    protected void setResourceId(String pResourceId) {
        // The value goes through synced data, so tracking clients receive the new id too.
        entityData.set(DATA_RESOURCE_ID, pResourceId);
    }

    @Override
    public String getResourceId() {
        return entityData.get(DATA_RESOURCE_ID);
    }
}
