// Stand-in for Minecraft's EntityRenderDispatcher: draws each entity through the renderer of its type, facing a camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers;
    private Quaternionf cameraOrientation = new Quaternionf();

    /** Creates a renderer for each type registered so far. */
    public EntityRenderDispatcher() {
        this.renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this));
    }

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }

    public void overrideCameraOrientation(Quaternionf cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRenderer<? super T> renderer = (EntityRenderer<? super T>) renderers.get(entity.getType());
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        return renderer;
    }

    /** Draws the entity with its origin at (x, y, z) relative to the camera. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        renderer.render(entity, rotationYaw, partialTicks, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }
}
