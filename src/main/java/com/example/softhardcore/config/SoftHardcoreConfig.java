/*
 * Declares the common config values on one builder and builds SPEC from them; the mod constructor
 * registers SPEC with its container, and other code reads each value through get() once configs
 * have loaded.
 */
package com.example.softhardcore.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config, softhardcore-common.toml.
 */
public class SoftHardcoreConfig {

    /**
     * Every define adds its key to this builder, so SPEC, built last in field order, holds all of
     * them.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Ten hearts and three rerolls per heart by default; the sync payload sends both values to the
     * client with the player's progress.
     */
    public static final ModConfigSpec.ConfigValue<Integer> MAX_HEARTS = BUILDER.define("maxHearts", 10);
    public static final ModConfigSpec.ConfigValue<Integer> REROLLS_PER_HEART = BUILDER.define("rerollsPerHeart", 3);
    public static final ModConfigSpec.ConfigValue<Boolean> RESET_ON_DEATH = BUILDER.define("resetOnDeath", true);
    /** Entries read "id,weight,amount". */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FOOD_POOL = BUILDER.defineListAllowEmpty("foodPool",
            List.of("minecraft:apple,3,4", "minecraft:bread,3,3", "minecraft:carrot,2,6",
                    "minecraft:baked_potato,2,4", "minecraft:cooked_beef,1,2", "minecraft:cookie,1,8"),
            () -> "minecraft:apple,1,1", entry -> entry instanceof String);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
