// Stand-in for the game's start: loads the mod and plays the game's part in one small scene, a chase or (with "client") the drawing of each nextbot.
package net.minecraft.server;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Reads plain positional arguments that pick a nextbot, a distance and a number of seconds, where
 * the game's Main reads options such as --nogui, --world and --port and starts a dedicated server;
 * here a distance or a number of seconds that is not a number makes Integer.parseInt throw.
 */
public class Main {
    /**
     * Arguments: [nextbot id, default selene] [distance in blocks, default 20] [seconds, default
     * 10]; or "client" to draw every nextbot once.
     */
    public static void main(String[] args) {
        boolean client = args.length > 0 && args[0].equals("client");
        ModContainer mod = ModLoader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER, Path.of("run"));
        List<ItemStack> eggs = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(mod.getModId(), mod.getModId())).getDisplayItems();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        if (client) {
            draw(level, eggs);
            return;
        }

        String id = args.length > 0 ? args[0] : "selene";
        int distance = args.length > 1 ? Integer.parseInt(args[1]) : 20;
        int seconds = args.length > 2 ? Integer.parseInt(args[2]) : 10;
        ItemStack egg = eggs.stream().filter(stack -> idOf(stack).equals(id)).findFirst().orElse(null);
        if (egg == null) {
            System.out.println("Unknown nextbot '" + id + "'. Known: " + String.join(", ", eggs.stream().map(Main::idOf).toList()));
            System.exit(1);
        }

        int radius = distance + 16;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(distance + 0.5, 1, 0.5, 90, 0);
        server.getPlayerList().placeNewPlayer(player);
        Mob nextbot = (Mob) ((DeferredSpawnEggItem) egg.getItem()).getType(egg).spawn(level, new BlockPos(0, 1, 0));
        System.out.println("Spawned " + id + " at " + nextbot.position() + ", " + distance + " blocks from the player");

        int soundsShown = 0;
        for (int tick = 1; tick <= seconds * 20; tick++) {
            server.tickServer(() -> true);
            if (tick % 20 == 0) {
                List<ServerLevel.PlayedSound> sounds = level.getPlayedSounds();
                System.out.printf(Locale.ROOT, "%3ds  %s at %s, target %s, health %.1f | player at %s, health %.1f | sounds: %s%n",
                        tick / 20, id, nextbot.position(), nextbot.getTarget() == null ? "none" : nextbot.getTarget().getType(), nextbot.getHealth(),
                        player.position(), player.getHealth(), sounds.subList(soundsShown, sounds.size()).stream().map(sound -> sound.sound().toString()).toList());
                soundsShown = sounds.size();
            }
        }
    }

    private static String idOf(ItemStack egg) {
        return BuiltInRegistries.ITEM.getKey(egg.getItem()).getPath().replace("_spawn_egg", "");
    }

    /** Draws each nextbot at the origin, the camera looking level, and prints the quads drawn. */
    private static void draw(ServerLevel level, List<ItemStack> eggs) {
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        for (ItemStack egg : eggs) {
            Entity nextbot = ((DeferredSpawnEggItem) egg.getItem()).getType(egg).create(level);
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            dispatcher.render(nextbot, 0, 0, 0, 0, 1.0F, new PoseStack(), buffers, 0xF000F0);
            buffers.getBuilders().forEach((renderType, builder) -> System.out.println(idOf(egg) + ": " + renderType + " "
                    + builder.getVertices().stream().map(Main::corner).toList()));
        }
    }

    private static String corner(BufferBuilder.Vertex vertex) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", vertex.position.x(), vertex.position.y(), vertex.position.z());
    }
}
