// Stand-in for Minecraft's EntityTypeTagsProvider: writes entity type tags to data/<namespace>/tags/entity_type.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public abstract class EntityTypeTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<EntityType<?>>, TagAppender> builders = new LinkedHashMap<>();

    public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<EntityType<?>> tag) {
        return builders.computeIfAbsent(tag, key -> new TagAppender());
    }

    /**
     * Runs at once and returns nothing, where the game's provider returns a CompletableFuture and
     * writes through a CachedOutput that skips unchanged files.
     */
    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<EntityType<?>>, TagAppender> entry : builders.entrySet()) {
            ResourceLocation id = entry.getKey().location();
            JsonArray values = new JsonArray();
            entry.getValue().entries.forEach(values::add);
            JsonObject json = new JsonObject();
            json.add("values", values);
            DataProvider.saveStable(json, output.getOutputFolder(PackOutput.Target.DATA_PACK)
                    .resolve(id.getNamespace()).resolve("tags/entity_type").resolve(id.getPath() + ".json"));
        }
    }

    @Override
    public String getName() {
        return "Tags for minecraft:entity_type";
    }

    /** The entries of one tag, in the order they are added: "#" tag ids and type ids. */
    public static class TagAppender {
        private final List<String> entries = new ArrayList<>();

        public TagAppender add(EntityType<?> type) {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (id == null) {
                throw new IllegalArgumentException("Unregistered entity type " + type);
            }
            entries.add(id.toString());
            return this;
        }

        public TagAppender addTag(TagKey<EntityType<?>> tag) {
            entries.add("#" + tag.location());
            return this;
        }
    }
}
