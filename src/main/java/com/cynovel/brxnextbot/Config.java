/*
 * Builds the mod's single common config spec from two sections: which nextbot types may spawn
 * while mining, and each type's sound interval in ticks. The static block runs both section
 * initializers against one builder and only builds afterwards, so every ConfigValue field is set
 * before COMMON_SPEC exists. The entry point registers that spec. Callers read values through the
 * static fields, and getSoundEventDurationFromResourceId turns a resource id into its interval.
 */
package com.cynovel.brxnextbot;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec COMMON_SPEC;

    static {
        ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();

        // Each init pushes its own category and pops it before returning; a missing pop would nest
        // the next section inside this one.
        MiningSettings.init(COMMON_BUILDER);
        SoundDurationSettings.init(COMMON_BUILDER);

        COMMON_SPEC = COMMON_BUILDER.build();
    }

    public static class MiningSettings {
        /**
         * Holds resource-id strings. The validator rejects any element that is not a string or is
         * empty, but an empty list as a whole is accepted.
         */
        public static ModConfigSpec.ConfigValue<List<? extends String>> allowedNextbotTypes;

        private static final String CATEGORY_MINING = "mining_spawn";

        public static void init(ModConfigSpec.Builder builder) {
            builder.comment(
                    "Set nextbots spawning when mining."
            ).push(CATEGORY_MINING);

            allowedNextbotTypes = builder.comment(
                    "List of Nextbot types that can spawn when mining",
                    "决定挖矿时可自动生成的Nextbot类型",
                    "Available types: cynovel, munci, super_munci, yoshie, selene, obunga, alternate"
            ).defineListAllowEmpty("allowed_nextbot_types",
                    List.of("selene", "yoshie", "alternate", "follower"),
                    obj -> obj instanceof String str && !str.isEmpty()
            );

            builder.pop();
        }
    }

    public static class SoundDurationSettings {
        /**
         * Each value is a tick count at 20 ticks per second, so the default of 80 means four
         * seconds between sounds and 200 means ten.
         */
        public static ModConfigSpec.ConfigValue<Integer> alternateSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> cynovelSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> munciSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> obungaSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> seleneSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> superMunciSoundEventDuration;
        public static ModConfigSpec.ConfigValue<Integer> yoshieSoundEventDuration;

        private static final String CATEGORY_SOUND_EVENT_DURATION = "sound_event_duration";

        public static void init(ModConfigSpec.Builder builder) {
            builder.comment(
                    "Set nextbots' sound interval (ticks)",
                    "设置Nextbot的音效间隔时间，单位为tick (二十分之一秒)"
            ).push(CATEGORY_SOUND_EVENT_DURATION);

            alternateSoundEventDuration = builder.comment(
                    "Alternate"
            ).define("alternate_sound_event_duration", 80);

            cynovelSoundEventDuration = builder.comment(
                    "Cynovel"
            ).define("cynovel_sound_event_duration", 80);

            munciSoundEventDuration = builder.comment(
                    "Munci"
            ).define("munci_sound_event_duration", 200);

            obungaSoundEventDuration = builder.comment(
                    "Obunga"
            ).define("obunga_sound_event_duration", 200);

            seleneSoundEventDuration = builder.comment(
                    "Selene"
            ).define("selene_sound_event_duration", 100);

            superMunciSoundEventDuration = builder.comment(
                    "Super Munci"
            ).define("super_munci_sound_event_duration", 120);

            yoshieSoundEventDuration = builder.comment(
                    "Yoshie"
            ).define("yoshie_sound_event_duration", 100);

            builder.pop();
        }
        /**
         * Maps a resource id to its sound interval. The seven configurable ids read their config
         * value, "terminus" is fixed at 20 ticks, and any other id, for example "follower", falls
         * through to 400. With default settings "munci" returns 200, while "terminus" returns 20
         * whatever the config says. Matching is exact and case-sensitive, and a null id makes the
         * string switch throw NullPointerException.
         */
        public static int getSoundEventDurationFromResourceId(String resourceId) {
            return switch (resourceId) {
                case "alternate" -> alternateSoundEventDuration.get();
                case "cynovel" -> cynovelSoundEventDuration.get();
                case "munci" -> munciSoundEventDuration.get();
                case "obunga" -> obungaSoundEventDuration.get();
                case "selene" -> seleneSoundEventDuration.get();
                case "super_munci" -> superMunciSoundEventDuration.get();
                case "yoshie" -> yoshieSoundEventDuration.get();
                case "terminus" -> 20;
                default -> 400;
            };
        }
    }
}
