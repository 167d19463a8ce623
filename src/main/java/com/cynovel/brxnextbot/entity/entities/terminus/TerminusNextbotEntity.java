/*
 * Defines the terminus mob, whose behaviour is driven by a state field that its idle, hide and
 * chase goals read in canUse and rewrite to hand off to each other. It registers those goals
 * beneath a hurt goal and sets its combat and movement attributes. It supplies chase and enraged
 * sounds with durations that the chase goal uses to time replays. It also keeps a resource id in
 * synced entity data, which is saved to and loaded from NBT.
 */
package com.cynovel.brxnextbot.entity.entities.terminus;

import com.cynovel.brxnextbot.entity.ai.goals.NextbotHurtTargetGoal;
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

public class TerminusNextbotEntity extends AbstractNextbotEntity {

    /**
     * Synced string holding the resource id, defaulting to RID.
     */
    private static final EntityDataAccessor<String> DATA_RESOURCE_ID = SynchedEntityData.defineId(TerminusNextbotEntity.class, EntityDataSerializers.STRING);

    private static final String RID = "terminus";

    /**
     * Kept only in memory: the save methods here store only the resource id, so a loaded entity
     * starts IDLE.
     */
    private TerminusStates state = TerminusStates.IDLE;

    public TerminusStates getState() { return state; }

    public void setState(TerminusStates state) { this.state = state; }

    public TerminusNextbotEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 1000.0D)
                .add(Attributes.ATTACK_DAMAGE, 40.0D)
                .add(Attributes.FOLLOW_RANGE, 512.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 2.0D);
    }

    @Override
    protected void registerGoals() {
        // The three state goals share priority 1; only the one whose state matches passes canUse.
        this.goalSelector.addGoal(0, new NextbotHurtTargetGoal(this));
        this.goalSelector.addGoal(1, new TerminusIdleState(this));
        // 0.16 is the base speed multiplier for moves; the chase goal scales it to 0.1472 close up
        // and 0.32 when enraged.
        this.goalSelector.addGoal(1, new TerminusHideState(this, 0.16));
        this.goalSelector.addGoal(1, new TerminusChaseState(this, 0.16));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_RESOURCE_ID, RID);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        // Without the key, the default set in defineSynchedData is kept.
        if (!compound.contains(RESOURCE_ID_NBT_KEY)) return;
        this.setResourceId(compound.getString(RESOURCE_ID_NBT_KEY));
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putString(RESOURCE_ID_NBT_KEY, this.entityData.get(DATA_RESOURCE_ID));
    }

    @Override
    public SoundEvent getChaseSound() { return ModSoundEvents.TERMINUS.get(); }

    /**
     * Length in ticks; the chase goal replays the sound every 40 ticks.
     */
    @Override
    public int getChaseSoundDuration() { return 20; }

    public SoundEvent getEnragedSound() { return ModSoundEvents.TERMINUS_ENRAGED.get(); }

    /**
     * The chase goal replays this every 440 ticks while enraged.
     */
    public int getEnragedSoundDuration() { return 420; }

    public void playEnragedSound() {
        this.playSound(this.getEnragedSound(), 1.0f, 1.0f);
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
