/*
 * Provides ray tests against blocks and against entities in a level. raycastEntity gathers
 * candidates from an inflated box around the ray and then keeps the one whose bounding box the
 * segment enters nearest to start.
 */
package com.cynovel.brxnextbot.util;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RaycastHelper {

    /**
     * Tests against block outline shapes and ignores fluids. The optional entity is passed through
     * as the clip context's collision entity.
     */
    public static BlockHitResult raycastBlock(Level world, Vec3 start, Vec3 end, @Nullable Entity entity) {
        ClipContext context = new ClipContext(
                start,
                end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                entity
        );
        return world.clip(context);
    }

    public static Entity raycastEntity(Level world, Vec3 start, Vec3 direction, double maxDistance, @Nullable Entity entityToIgnore) {
        // For example, start (0,0,0), direction (1,0,0) and maxDistance 10 give end (10,0,0).
        Vec3 end = start.add(direction.scale(maxDistance));
        List<Entity> possibleEntities = getCandidateEntities(world, start, end, entityToIgnore);
        if (possibleEntities.isEmpty()) return null;
        Entity hitEntity = null;
        // This starts just above maxDistance so that any hit within reach replaces it. With equal
        // distances, the earlier candidate is kept.
        double closestDistance = maxDistance + 1.0D;

        for (Entity entity : possibleEntities) {
            // clip returns the point where the segment first enters the box, or empty if it
            // misses.
            Optional<Vec3> hitMaybe = entity.getBoundingBox().clip(start, end);
            if (hitMaybe.isPresent()) {
                double distance = start.distanceTo(hitMaybe.get());
                if (distance < closestDistance) {
                    closestDistance = distance;
                    hitEntity = entity;
                }
            }
        }
        return hitEntity;
    }

    private static List<Entity> getCandidateEntities(Level world, Vec3 start, Vec3 end, @Nullable Entity entityToIgnore) {
        // The box spans the segment and grows by 2 on every side, so entities whose boxes poke
        // into the ray from outside its exact span are still considered.
        AABB searchBox = new AABB(start, end).inflate(2.0);
        return world.getEntities(
                entityToIgnore, 
                searchBox, 
                entity -> 
                entity != entityToIgnore &&
                entity.isPickable() && 
                !entity.isSpectator() && 
                entity.isAlive()
        );
    }

}
