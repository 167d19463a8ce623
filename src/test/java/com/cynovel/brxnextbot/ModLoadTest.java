/*
 * Loads the mod through NeoForge's loader for a dedicated server, into a temporary game directory,
 * once for the class. The tests then check what the load set up: an entity type and spawn egg for
 * each nextbot, the creative tab and its order, the sounds, game rule defaults and attributes, the
 * block-break listener on the game bus, and the common config file written with its defaults and
 * read back after edits. IDS is the shared list of nextbot ids, which DataGenTest also reads.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.level.ModGameRules;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod on a dedicated server, as the game does, into a fresh game directory. */
class ModLoadTest {
    /**
     * The nine nextbot ids, in the order the creative tab lists their eggs.
     */
    static final List<String> IDS = List.of("selene", "obunga", "alternate", "yoshie", "munci", "cynovel", "super_munci", "follower", "terminus");

    /**
     * Static, so the same directory serves the load and every test, including the test that edits
     * the config file.
     */
    @TempDir
    static Path gameDir;
    static ModContainer mod;

    @BeforeAll
    static void load() {
        mod = ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
    }

    static ResourceLocation id(String path) {
        // Builds an id in the mod's own namespace.
        return ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, path);
    }

    @Test
    void theModLoadsWithItsContentRulesAttributesAndListeners() {
        assertEquals("brx_nextbot", mod.getModId());
        assertInstanceOf(BrxNextbot.class, mod.getMod());
        for (String id : IDS) {
            assertTrue(BuiltInRegistries.ENTITY_TYPE.keySet().contains(id(id)), id);
            assertTrue(BuiltInRegistries.ITEM.keySet().contains(id(id + "_spawn_egg")), id);
        }
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.keySet().contains(id("brx_nextbot")));
        // Exactly nine sounds are registered in the mod's namespace, and the Terminus enraged
        // sound is one of them.
        assertEquals(9, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(key -> key.getNamespace().equals("brx_nextbot")).count());
        assertTrue(BuiltInRegistries.SOUND_EVENT.keySet().contains(id("entity.nextbot.terminus_enraged")));

        // A new server carries the mod's game rules at their default values.
        MinecraftServer server = new MinecraftServer();
        GameRules rules = server.getGameRules();
        assertEquals(4, rules.getInt(ModGameRules.RULE_NEXTBOT_MINING_MOODINESS_RATE));
        assertTrue(rules.getBoolean(ModGameRules.RULE_DO_NEXTBOT_BREAK_BLOCKS));
        assertFalse(rules.getBoolean(ModGameRules.RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS));
        assertFalse(rules.getBoolean(ModGameRules.RULE_DO_NEXTBOT_TARGET_ANY_LIVING_ENTITY));

        // A newly created entity starts at full health, so its health equals the maximum of 1000.
        AbstractNextbotEntity selene = (AbstractNextbotEntity) BuiltInRegistries.ENTITY_TYPE.get(id("selene")).create(server.overworld());
        assertEquals(1000, selene.getAttributeValue(Attributes.MAX_HEALTH));
        assertEquals(1000, selene.getHealth());
        assertEquals(1.5, selene.getAttributeValue(Attributes.MOVEMENT_SPEED));
        AbstractNextbotEntity terminus = (AbstractNextbotEntity) BuiltInRegistries.ENTITY_TYPE.get(id("terminus")).create(server.overworld());
        assertEquals(2.0, terminus.getAttributeValue(Attributes.MOVEMENT_SPEED));

        // MiningEventHandler hears block breaks on the game bus.
        rules.getRule(ModGameRules.RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS).set(true, server);
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.getPlayerList().placeNewPlayer(player);
        // A stone break at y 0 with the debug rule on produces the moodiness message, which proves
        // the listener is registered; the value reads 0.0.
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(server.overworld(), new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState(), player));
        assertEquals(List.of("NextbotMoodiness: 0.0"), player.getSystemMessages().stream().map(Component::getString).toList());

        // ClientEventHandler is left out on a dedicated server.
        mod.getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
        // No renderer was registered for selene, so asking for one throws.
        assertThrows(IllegalStateException.class, () -> new EntityRenderDispatcher().getRenderer(selene));
    }

    @Test
    void theCreativeTabListsTheNineEggsWhoseTypesMakeTheirNextbots() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("brx_nextbot"));
        assertEquals("itemGroup.brx_nextbot", tab.getDisplayName().getString());
        assertEquals(BuiltInRegistries.ITEM.get(id("selene_spawn_egg")), tab.getIconItem().getItem());

        List<ItemStack> items = tab.getDisplayItems();
        // Each egg's item path, with _spawn_egg removed, must match IDS in order.
        assertEquals(IDS, items.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().replace("_spawn_egg", "")).toList());
        MinecraftServer server = new MinecraftServer();
        for (ItemStack stack : items) {
            EntityType<?> type = ((DeferredSpawnEggItem) stack.getItem()).getType(stack);
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
            assertEquals(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath(), id + "_spawn_egg");
            AbstractNextbotEntity nextbot = (AbstractNextbotEntity) type.create(server.overworld());
            assertEquals(id, nextbot.getResourceId());
            // The class name in lower case must begin with the id without underscores; for
            // example, super_munci expects a name starting with supermunci.
            assertTrue(nextbot.getClass().getSimpleName().toLowerCase().startsWith(id.replace("_", "")), nextbot.getClass().getName());
        }
    }

    @Test
    void theConfigFileIsWrittenWithDefaultsAndEditsAreReadBack() throws Exception {
        Path file = gameDir.resolve("config/brx_nextbot-common.toml");
        String written = Files.readString(file);
        for (String expected : List.of("[mining_spawn]", "[sound_event_duration]", "#Set nextbots spawning when mining.",
                "allowed_nextbot_types = [\"selene\", \"yoshie\", \"alternate\", \"follower\"]", "munci_sound_event_duration = 200", "#Cynovel")) {
            assertTrue(written.contains(expected), expected + " in\n" + written);
        }
        // Before any edit, munci's sound duration is the default of 200 written to the file.
        assertEquals(200, Config.SoundDurationSettings.getSoundEventDurationFromResourceId("munci"));

        // An edited file is what the mod reads on the next load.
        Files.writeString(file, written.replace("\"selene\", \"yoshie\", \"alternate\", \"follower\"", "\"munci\", \"terminus\"")
                .replace("munci_sound_event_duration = 200", "munci_sound_event_duration = 50"));
        // Reloading the spec from the edited file applies both edits, while follower keeps its
        // unedited value of 400.
        Config.COMMON_SPEC.acceptConfig(file);
        assertEquals(List.of("munci", "terminus"), Config.MiningSettings.allowedNextbotTypes.get());
        assertEquals(50, Config.SoundDurationSettings.getSoundEventDurationFromResourceId("munci"));
        assertEquals(400, Config.SoundDurationSettings.getSoundEventDurationFromResourceId("follower"));

        // An entry the validator refuses puts the default list back, in the file too.
        Files.writeString(file, Files.readString(file).replace("\"munci\", \"terminus\"", "\"munci\", \"\""));
        // The empty string is refused, so the whole list falls back to its default, while the
        // separate munci duration edit keeps its 50.
        Config.COMMON_SPEC.acceptConfig(file);
        assertEquals(List.of("selene", "yoshie", "alternate", "follower"), Config.MiningSettings.allowedNextbotTypes.get());
        assertTrue(Files.readString(file).contains("allowed_nextbot_types = [\"selene\", \"yoshie\", \"alternate\", \"follower\"]"));
        assertEquals(50, Config.SoundDurationSettings.getSoundEventDurationFromResourceId("munci"));
    }
}
