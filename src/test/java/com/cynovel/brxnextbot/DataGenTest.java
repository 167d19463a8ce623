/*
 * Runs the NeoForge data generator into a temporary folder and requires its output to equal
 * src/generated/resources file for file. It then checks the content: a language file for each of
 * nine locales, all sharing one key list, one item model for each spawn egg, and the
 * underwater-breathing entity tag listing every nextbot. Last, it shows that the item model
 * provider fails when it has no textures to check against.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.datagen.ModItemModelProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the data run as NeoForge's data entry point does, then compares it with what ships. */
class DataGenTest {
    /**
     * Every locale listed here must have a language file whose keys match en_us, in the same
     * order.
     */
    static final List<String> LOCALES = List.of("en_us", "zh_cn", "zh_tw", "ja_jp", "ko_kr", "ru_ru", "de_de", "fr_fr", "es_es");

    /**
     * Reads every regular file under root into a map keyed by its path relative to root, with
     * backslashes turned into slashes so keys are the same on any OS. The TreeMap sorts the keys,
     * so two trees compare equal when they hold the same paths and contents.
     */
    static Map<String, String> files(Path root) throws Exception {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList()) {
                files.put(root.relativize(file).toString().replace('\\', '/'), Files.readString(file));
            }
        }
        return files;
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    void theDataRunWritesLanguagesItemModelsAndTheEntityTagThatShip(@TempDir Path output, @TempDir Path gameDir, @TempDir Path noTextures) throws Exception {
        // Passing src/main/resources as existing resources lets the providers look up the textures
        // that the models refer to.
        DatagenModLoader.main(new String[] {"--output", output.toString(), "--existing", "src/main/resources", "--gameDir", gameDir.toString()});
        Map<String, String> files = files(output);
        assertEquals(files(Path.of("src/generated/resources")), files, "src/generated/resources holds this run's output");
        // Nine language files, nine spawn egg models and one tag file.
        assertEquals(9 + 9 + 1, files.size());

        // Keys are read in file order, so the later comparison also requires every locale to list
        // them in the same order as en_us.
        List<String> keys = new ArrayList<>(json(files.get("assets/brx_nextbot/lang/en_us.json")).keySet());
        assertEquals(28, keys.size());
        assertTrue(keys.contains("itemGroup.brx_nextbot") && keys.contains("subtitles.entity.nextbot.terminus_enraged"));
        for (String locale : LOCALES) {
            assertEquals(keys, new ArrayList<>(json(files.get("assets/brx_nextbot/lang/" + locale + ".json")).keySet()), locale);
        }
        assertEquals("Selene Spawn Egg", json(files.get("assets/brx_nextbot/lang/en_us.json")).get("item.brx_nextbot.selene_spawn_egg").getAsString());

        for (String id : ModLoadTest.IDS) {
            JsonObject model = json(files.get("assets/brx_nextbot/models/item/" + id + "_spawn_egg.json"));
            assertEquals("minecraft:item/generated", model.get("parent").getAsString());
            assertEquals("brx_nextbot:item/" + id + "_spawn_egg", model.getAsJsonObject("textures").get("layer0").getAsString());
        }
        List<String> tag = new ArrayList<>();
        // The tag lists the undead tag first, and the mod's nextbot ids may follow in any order,
        // so both sides are sorted before they are compared.
        json(files.get("data/minecraft/tags/entity_type/can_breathe_under_water.json")).getAsJsonArray("values").forEach(value -> tag.add(value.getAsString()));
        assertEquals("#minecraft:undead", tag.get(0));
        assertEquals(ModLoadTest.IDS.stream().map(id -> "brx_nextbot:" + id).sorted().toList(), tag.subList(1, tag.size()).stream().sorted().toList());

        // The resource lookup proves the generated folder is on the test class path.
        assertTrue(DataGenTest.class.getClassLoader().getResource("assets/brx_nextbot/lang/ja_jp.json") != null, "the generated files are on the class path");
        // The file helper here points only at an empty folder, so no texture can be found and
        // running the provider must throw.
        ModItemModelProvider withoutTextures = new ModItemModelProvider(new PackOutput(noTextures), new ExistingFileHelper(List.of(noTextures)));
        assertThrows(IllegalArgumentException.class, withoutTextures::run, "a missing item texture fails the run");
    }
}
