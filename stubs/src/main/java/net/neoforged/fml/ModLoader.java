// Stand-in for FML's mod loading: finds the mod named by META-INF/neoforge.mods.toml, constructs it and fires the loading events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModContainer loaded;

    /**
     * Loads the mod on the class path as the game would on the given side, with its config files
     * under gameDir. A JVM loads its mod once.
     */
    public static synchronized ModContainer load(Dist dist, Path gameDir) {
        // Only one mod per JVM here, and a second load throws; FML loads every mod it finds.
        if (loaded != null) {
            throw new IllegalStateException("The mod " + loaded.getModId() + " is already loaded in this JVM");
        }
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        URL modsToml = classLoader.getResource(MODS_TOML);
        if (modsToml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the class path");
        }
        String modId = readModId(modsToml);
        List<Class<?>> classes = scanClasses(modsToml, classLoader);

        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class for the mod id '" + modId + "' beside " + MODS_TOML));

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, modBus, gameDir);
        try {
            // Only a public constructor taking IEventBus then ModContainer works here; FML also
            // accepts other parameter lists, such as none.
            container.setMod(modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct the mod " + modId, e);
        }

        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation == null || !Arrays.asList(annotation.value()).contains(dist)
                    || !(annotation.modid().isEmpty() || annotation.modid().equals(modId))) {
                continue;
            }
            boolean modBusOnly = Arrays.stream(subscriber.getDeclaredMethods())
                    .filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                    .allMatch(m -> m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modBusOnly ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }

        // Only these three kinds of event are fired here; FML also fires setup events such as
        // FMLCommonSetupEvent.
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        if (dist.isClient()) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        loaded = container;
        return container;
    }

    private static String readModId(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            Config config = TomlFormat.instance().createParser().parse(reader);
            List<Config> mods = config.get("mods");
            // Only the first [[mods]] entry counts here; FML loads each mod a mods.toml lists.
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every class of the class-path folder that holds the mods.toml, loaded without being
     * initialised.
     */
    private static List<Class<?>> scanClasses(URL modsToml, ClassLoader classLoader) {
        Path root;
        try {
            // Only a class-path folder works here; FML also loads mods packed in jar files.
            root = Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException | java.nio.file.FileSystemNotFoundException e) {
            throw new IllegalStateException("The mod must be loaded from a class-path folder, not " + modsToml, e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(root::relativize)
                    .map(Path::toString)
                    .filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), "."))
                    .<Class<?>>map(name -> {
                        try {
                            return Class.forName(name, false, classLoader);
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    })
                    .toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
