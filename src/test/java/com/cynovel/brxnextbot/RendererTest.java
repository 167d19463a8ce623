/*
 * Draws every nextbot type through an EntityRenderDispatcher into a BufferSource that keeps its
 * vertices per render type. It then reads the geometry back to check for a single camera-facing
 * 4.5-block square textured from the nextbot's resource id. A second test matches the mod's
 * registered sound events against sounds.json and the .ogg files on the classpath. The dispatcher
 * is built after the client-side load, since it creates renderers only for types registered by
 * then.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.client.renderer.NextbotRenderer;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads the mod on the client and draws each nextbot. */
class RendererTest {
    @BeforeAll
    static void load() {
        TestWorld.loadMod(Dist.CLIENT);
    }

    /**
     * Looks the location up under assets/<namespace>/<path> on the test classpath, so
     * ns:textures/a.png is found only as assets/ns/textures/a.png.
     */
    static boolean inResources(ResourceLocation location) {
        return RendererTest.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()) != null;
    }

    @Test
    void eachNextbotIsDrawnAsOneBillboardOfItsTexture() {
        // Radius 0 lays a single floor block; the entities below are only created, never added to
        // the level.
        TestWorld world = new TestWorld(0);
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        // The camera is turned 30 degrees about Y, so a quad facing it is not axis-aligned; facing
        // is the camera's rotated +Z, to which both quad edges must be perpendicular.
        Quaternionf camera = new Quaternionf().rotationY((float) Math.toRadians(30));
        dispatcher.overrideCameraOrientation(camera);
        Vector3f facing = camera.transform(new Vector3f(0, 0, 1));
        for (String id : ModLoadTest.IDS) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, id));
            AbstractNextbotEntity nextbot = (AbstractNextbotEntity) type.create(world.level);
            assertInstanceOf(NextbotRenderer.class, dispatcher.getRenderer(nextbot));

            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            dispatcher.render(nextbot, 0, 0, 0, 0, 1, new PoseStack(), buffers, 0xF000F0);
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "textures/entity/nextbot/" + nextbot.getResourceId() + ".png");
            // RenderType defines no equals, so this comparison and the lookup below hold only
            // because entityCutout hands back the same cached instance for a texture.
            assertEquals(List.of(RenderType.entityCutout(texture)), List.copyOf(buffers.getBuilders().keySet()));
            assertTrue(inResources(texture), texture.toString());

            // Positions as recorded, already multiplied by the pose matrix, so they include every
            // transform the renderer applied.
            List<Vector3f> corners = buffers.getBuilders().get(RenderType.entityCutout(texture)).getVertices().stream().map(vertex -> vertex.position).toList();
            assertEquals(4, corners.size());
            // Corners 0 to 1 and 1 to 2 are taken as the two edges of the quad.
            Vector3f across = corners.get(1).sub(corners.get(0), new Vector3f());
            Vector3f down = corners.get(2).sub(corners.get(1), new Vector3f());
            assertEquals(4.5, across.length(), 1e-4);
            assertEquals(4.5, down.length(), 1e-4);
            assertEquals(0, across.dot(facing), 1e-4, "faces the camera");
            assertEquals(0, down.dot(facing), 1e-4, "faces the camera");
            // Y runs from -0.05 to 4.45, so the 4.5-high square starts 0.05 below the origin it is
            // drawn at.
            assertEquals(-0.05, corners.stream().mapToDouble(Vector3f::y).min().orElseThrow(), 1e-4);
            assertEquals(4.45, corners.stream().mapToDouble(Vector3f::y).max().orElseThrow(), 1e-4);
        }
    }

    @Test
    void eachSoundEventHasItsSilentFileAndSubtitle() throws Exception {
        JsonObject sounds;
        try (InputStreamReader reader = new InputStreamReader(RendererTest.class.getClassLoader().getResourceAsStream("assets/brx_nextbot/sounds.json"), StandardCharsets.UTF_8)) {
            sounds = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<ResourceLocation> events = BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.getNamespace().equals(BrxNextbot.MODID)).toList();
        // 9 registered events and 9 top-level entries, so once each event is found there can be no
        // extra entry.
        assertEquals(9, events.size());
        assertEquals(events.size(), sounds.size());
        for (ResourceLocation event : events) {
            JsonObject entry = sounds.getAsJsonObject(event.getPath());
            assertNotNull(entry, event.toString());
            assertEquals("subtitles." + event.getPath(), entry.get("subtitle").getAsString());
            // Only the first file of each event is checked: its path loses the mod-id prefix and
            // must exist as sounds/<path>.ogg under the mod's assets.
            ResourceLocation file = ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, entry.getAsJsonArray("sounds").get(0).getAsString().replace(BrxNextbot.MODID + ":", ""));
            assertTrue(inResources(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), "sounds/" + file.getPath() + ".ogg")), file.toString());
        }
    }
}
