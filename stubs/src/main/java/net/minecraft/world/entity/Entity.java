// Stand-in for Minecraft's Entity: position, movement with block collision, rotation, synced data and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean removed;
    protected boolean onGround;
    public int tickCount;
    public float fallDistance;
    /** Set by powder snow in the game; the stand-in's worlds hold none. */
    public boolean isInPowderSnow;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public abstract void tick();

    public abstract boolean hurt(DamageSource source, float amount);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeY() {
        return position.y + type.getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double halfWidth = type.getWidth() / 2.0;
        bb = new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.getHeight(), z + halfWidth);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(BlockPos pos, float yRot, float xRot) {
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 added) {
        setDeltaMovement(deltaMovement.add(added));
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean onGround() {
        return onGround;
    }

    /** Turns the anchor (feet or eyes) of this entity toward the target, as the game does. */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        setXRot(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, horizontal))));
        setYRot(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
    }

    /** The unit vector this entity looks along. */
    public Vec3 getViewVector(float partialTicks) {
        // partialTicks is ignored: for values below 1 the game blends in the previous tick's
        // rotation, and this stub keeps no previous rotation.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public boolean isSpectator() {
        return false;
    }

    /** Whether rays that pick entities can hit this one. */
    public abstract boolean isPickable();

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // Only sets the flag; the game also records a removal reason.
        removed = true;
    }

    /** Entities of the stand-in fall unless a subclass says otherwise. */
    public boolean isNoGravity() {
        return false;
    }

    /** The stand-in's worlds hold no fluids. */
    public boolean isInWater() {
        return false;
    }

    /** The stand-in's worlds hold no fluids. */
    public boolean isInLava() {
        return false;
    }

    /** True while the eyes are inside a block with a collision shape. */
    public boolean isInWall() {
        // Tests only the single block at the eye point for any collision shape. The game tests a
        // box 0.8 of the width wide around the eyes, needs the block to be suffocating, and gives
        // false for an entity without physics.
        BlockPos eyes = BlockPos.containing(getX(), getEyeY(), getZ());
        return !level.getBlockState(eyes).getCollisionShape(level, eyes).isEmpty();
    }

    /**
     * Nothing in the stand-in rides; the game refuses a sneaking rider or one on boarding
     * cooldown, and the stand-in has neither.
     */
    protected boolean canRide(Entity vehicle) {
        return true;
    }

    /** Called on landing with the distance fallen; true if it dealt damage. */
    public abstract boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source);

    /** The volume slider this entity's own sounds play under: NEUTRAL unless a subclass says otherwise, as in the game. */
    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Unlike the game, this does not check for a silent entity; the game plays nothing when
        // isSilent() is true.
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    /**
     * Moves by the given amount, stopped axis by axis (y, then x, then z) by the blocks with a
     * collision shape that the box does not already overlap; lands, falls and takes fall damage.
     */
    public void move(Vec3 movement) {
        // Every block with any collision shape blocks as a full cube, and nothing steps up. The
        // game collides with the real shapes and lets entities step up ledges. After y it moves
        // along the larger of x and z first, where this stub always takes x before z.
        AABB box = bb;
        double dy = collide(box, 1, movement.y);
        box = box.move(0, dy, 0);
        double dx = collide(box, 0, movement.x);
        box = box.move(dx, 0, 0);
        double dz = collide(box, 2, movement.z);
        setPos(getX() + dx, getY() + dy, getZ() + dz);

        onGround = dy != movement.y && movement.y < 0;
        deltaMovement = new Vec3(dx != movement.x ? 0 : deltaMovement.x, dy != movement.y ? 0 : deltaMovement.y, dz != movement.z ? 0 : deltaMovement.z);
        if (onGround) {
            if (fallDistance > 0) {
                causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            }
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    private double collide(AABB box, int axis, double amount) {
        if (amount == 0) {
            return 0;
        }
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double[] sweptMin = min.clone();
        double[] sweptMax = max.clone();
        if (amount > 0) {
            sweptMax[axis] += amount;
        } else {
            sweptMin[axis] += amount;
        }
        for (int x = (int) Math.floor(sweptMin[0]); x < sweptMax[0]; x++) {
            for (int y = (int) Math.floor(sweptMin[1]); y < sweptMax[1]; y++) {
                for (int z = (int) Math.floor(sweptMin[2]); z < sweptMax[2]; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                        continue;
                    }
                    AABB block = new AABB(x, y, z, x + 1, y + 1, z + 1);
                    if (block.intersects(box)) {
                        continue;
                    }
                    double[] blockMin = {x, y, z};
                    if (amount > 0 && blockMin[axis] >= max[axis]) {
                        amount = Math.min(amount, blockMin[axis] - max[axis]);
                    } else if (amount < 0 && blockMin[axis] + 1 <= min[axis]) {
                        amount = Math.max(amount, blockMin[axis] + 1 - min[axis]);
                    }
                }
            }
        }
        return amount;
    }

    /**
     * The game writes Pos and Motion as lists of three doubles, Rotation as a list of two floats,
     * and the UUID among other fields. This stub writes x, y, z compounds, Yaw and Pitch doubles
     * and no UUID, so a loaded entity keeps its own random UUID.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", vector(position));
        tag.put("Motion", vector(deltaMovement));
        tag.putDouble("Yaw", yRot);
        tag.putDouble("Pitch", xRot);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag pos = tag.getCompound("Pos");
        CompoundTag motion = tag.getCompound("Motion");
        moveTo(pos.getDouble("x"), pos.getDouble("y"), pos.getDouble("z"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
        setDeltaMovement(motion.getDouble("x"), motion.getDouble("y"), motion.getDouble("z"));
        readAdditionalSaveData(tag);
    }

    private static CompoundTag vector(Vec3 vec) {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("x", vec.x);
        tag.putDouble("y", vec.y);
        tag.putDouble("z", vec.z);
        return tag;
    }
}
