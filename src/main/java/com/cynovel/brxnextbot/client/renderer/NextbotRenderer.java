/*
 * Client-side renderer that draws a nextbot as one flat textured square turned toward the camera
 * instead of a model. render sets up the pose stack, renderSquare emits four corners through
 * vertex, and getTextureLocation picks the image from the entity's resource id.
 */
package com.cynovel.brxnextbot.client.renderer;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class NextbotRenderer<E extends AbstractNextbotEntity> extends EntityRenderer<E> {
    public NextbotRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull E entity) {
        String resourceId = entity.getResourceId();
        return ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "textures/entity/nextbot/" + resourceId + ".png");
    }

    @Override
    public void render(@NotNull E entity, float entityYaw, float partialTicks,
                       PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        poseStack.translate(0.0D, 1.0D, 0.0D);

        // The camera's orientation turns the square toward the viewer every frame. The extra 180
        // degree yaw makes the texture's front, not its back, face the camera.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));

        float scale = 3.0F;
        // The square is 1.5 units across, so scaling by 3 draws it 4.5 blocks wide and 4.5 tall.
        poseStack.scale(scale, scale, scale);

        renderSquare(entity, poseStack, bufferSource, packedLight);

        poseStack.popPose();

        // Called after popPose, so the base renderer (for example a name tag) works in the
        // entity's unscaled, unrotated pose.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private void renderSquare(@NotNull E entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        PoseStack.Pose pose = poseStack.last();
        Matrix4f poseMatrix = pose.pose();
        Matrix3f normalMatrix = pose.normal();

        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutout(getTextureLocation(entity)));

        // Corners go top-left, top-right, bottom-right, bottom-left. The 0.4 shift puts the square
        // between y -0.35 and 1.15 before scaling. u and v run from 0 to 1 to cover the whole
        // texture, with v=0 at the top.
        float halfSize = 0.75F;

        vertex(vertexConsumer, poseMatrix, normalMatrix, packedLight, -halfSize, halfSize + 0.4F, 0.0F, 0.0F, 0.0F);
        vertex(vertexConsumer, poseMatrix, normalMatrix, packedLight, halfSize, halfSize + 0.4F, 0.0F, 1.0F, 0.0F);
        vertex(vertexConsumer, poseMatrix, normalMatrix, packedLight, halfSize, -halfSize + 0.4F, 0.0F, 1.0F, 1.0F);
        vertex(vertexConsumer, poseMatrix, normalMatrix, packedLight, -halfSize, -halfSize + 0.4F, 0.0F, 0.0F, 1.0F);
    }

    private void vertex(VertexConsumer consumer, Matrix4f poseMatrix, Matrix3f normalMatrix, int packedLight,
                        float x, float y, float z, float u, float v) {
        // packedLight carries block light in its low 16 bits and sky light in the high 16, split
        // here into the two light coordinates. Opaque white color leaves the texture untinted, and
        // the normal is a fixed upward vector.
        consumer.addVertex(poseMatrix, x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setUv2(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setNormal(0.0F, 1.0F, 0.0F);
    }
}
