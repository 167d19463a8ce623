// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hurting, dying, knockback and falling.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private static final double GRAVITY = 0.08;

    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.getSupplier(type);
        setHealth(getMaxHealth());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    /** This entity's instance of the attribute, made from its type's base value when first asked for. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance);
    }

    public double getAttributeValue(Attribute attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, getMaxHealth())));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && !isDeadOrDying();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    /** Lowers health by the amount and dies at 0; a dead entity takes no more damage. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // There are no invulnerability ticks or armor, so each call takes the full amount. The
        // game ignores a second hit within ten ticks unless it is larger, and lowers damage for
        // armor.
        if (isDeadOrDying()) {
            return false;
        }
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Marks the entity dead; the level drops a dead mob at the end of its tick. */
    public void die(DamageSource source) {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    /** Pushes this entity away from the point (x, z) given relative to it, as the game does. */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) {
            return;
        }
        while (x * x + z * z < 1.0E-5) {
            x = (Math.random() - Math.random()) * 0.01;
            z = (Math.random() - Math.random()) * 0.01;
        }
        Vec3 movement = getDeltaMovement();
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(movement.x / 2.0 - push.x, onGround() ? Math.min(0.4, movement.y / 2.0 + strength) : movement.y, movement.z / 2.0 - push.z);
    }

    public void addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect();
        // Always replaces an existing instance of the effect. The game keeps the higher amplifier
        // or longer duration and reports whether anything changed.
        activeEffects.put(effect, instance);
        getAttribute(effect.getAttribute()).addOrReplaceModifier(effect.getId(), effect.getAmount(instance.getAmplifier()));
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    protected void jumpFromGround() {
        Vec3 movement = getDeltaMovement();
        // Always 0.42 here. The game scales it by the block's jump factor, adds Jump Boost and
        // pushes forward when sprinting.
        setDeltaMovement(movement.x, 0.42, movement.z);
    }

    /** Damage is the distance fallen beyond 3 blocks. */
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) {
            return false;
        }
        hurt(source, damage);
        return true;
    }

    @Override
    public void tick() {
        baseTick();
        if (!isDeadOrDying()) {
            aiStep();
        }
    }

    protected void baseTick() {
        Iterator<MobEffectInstance> effects = activeEffects.values().iterator();
        while (effects.hasNext()) {
            MobEffectInstance instance = effects.next();
            if (!instance.tick()) {
                effects.remove();
                getAttribute(instance.getEffect().getAttribute()).removeModifier(instance.getEffect().getId());
            }
        }
        if (isAlive() && isInWall()) {
            hurt(damageSources().inWall(), 1.0F);
        }
    }

    /** Runs the AI, then moves; the server does not move players, their client does. */
    protected void aiStep() {
        serverAiStep();
        if (!(this instanceof Player)) {
            travel();
        }
    }

    /** Hook for the AI of mobs. */
    protected void serverAiStep() {
    }

    private void travel() {
        move(getDeltaMovement());
        Vec3 movement = getDeltaMovement();
        // Uses 0.6 as the ground friction for every block. The game uses the friction of the block
        // below and adds the mob's walking input scaled by MOVEMENT_SPEED; this stub has neither.
        double friction = onGround() ? 0.6 * 0.91 : 0.91;
        double gravity = isNoGravity() ? 0 : GRAVITY;
        setDeltaMovement(movement.x * friction, (movement.y - gravity) * 0.98, movement.z * friction);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putDouble("Health", getHealth());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth((float) tag.getDouble("Health"));
        }
    }
}
