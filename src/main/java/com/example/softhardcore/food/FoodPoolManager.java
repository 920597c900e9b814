package com.example.softhardcore.food;

import com.example.softhardcore.config.SoftHardcoreConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * Holds the food pool parsed from the config list; it is parsed once and reused until reloadPool
 * or invalidateCache is called.
 */
public class FoodPoolManager {

    public record FoodEntry(ResourceLocation id, int weight, int amount) {}

    private static List<FoodEntry> cachedPool = null;

    public static List<FoodEntry> getPool() {
        if (cachedPool == null) reloadPool();
        return cachedPool;
    }

    public static void reloadPool() {
        cachedPool = new ArrayList<>();
        List<? extends String> raw = SoftHardcoreConfig.FOOD_POOL.get();
        for (String entry : raw) {
            // Each entry reads "id,weight,amount" and missing fields default to 1, so
            // "minecraft:bread,3" gives weight 3 and amount 1. A non-numeric field throws from
            // parseInt.
            String[] parts = entry.split(",");
            if (parts.length < 1) continue;
            ResourceLocation id = ResourceLocation.parse(parts[0].trim());
            int weight = parts.length >= 2 ? Integer.parseInt(parts[1].trim()) : 1;
            int amount = parts.length >= 3 ? Integer.parseInt(parts[2].trim()) : 1;
            cachedPool.add(new FoodEntry(id, weight, amount));
        }
    }

    public static void invalidateCache() {
        cachedPool = null;
    }

    public static int getRequiredAmount(ResourceLocation foodId) {
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return entry.amount();
        }
        // Foods absent from the pool still require one item.
        return 1;
    }

    public static boolean isInPool(ResourceLocation foodId) {
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return true;
        }
        return false;
    }

    /**
     * Rolls two foods using weighted random. Excludes recently rolled foods
     * if the pool is large enough. The second food differs from the first
     * whenever the pool holds more than one distinct food.
     */
    public static ResourceLocation[] rollTwoFoods(ResourceLocation[] exclude, RandomSource random) {
        List<FoodEntry> pool = getPool();
        if (pool.size() < 2) {
            // Pool too small — return what we have, duplicates OK
            if (pool.isEmpty()) {
                return new ResourceLocation[]{
                    ResourceLocation.withDefaultNamespace("apple"),
                    ResourceLocation.withDefaultNamespace("bread")
                };
            }
            return new ResourceLocation[]{
                pool.get(0).id(), pool.get(pool.size() > 1 ? 1 : 0).id()
            };
        }

        // Filter out excluded foods if pool is large enough
        List<FoodEntry> filtered = new ArrayList<>(pool);
        // Exclusion applies only when the pool has more than four entries, so small pools can
        // repeat recent foods.
        if (exclude != null && filtered.size() > 4) {
            filtered.removeIf(e -> {
                for (ResourceLocation ex : exclude) {
                    if (ex != null && e.id().equals(ex)) return true;
                }
                return false;
            });
        }
        // If exclusion leaves fewer than two choices, the full pool is used again.
        if (filtered.size() < 2) {
            filtered = new ArrayList<>(pool); // fallback
        }

        // Roll first food
        ResourceLocation first = weightedPick(filtered, random);

        // Roll second food from the full filtered list, removing first
        List<FoodEntry> secondPool = new ArrayList<>(filtered);
        // This removes every entry with the first id, so a food listed twice cannot come up as the
        // second pick.
        secondPool.removeIf(e -> e.id().equals(first));
        if (secondPool.isEmpty()) {
            // Filtered list held only the first food — re-pick from full pool without first
            secondPool = new ArrayList<>(pool);
            secondPool.removeIf(e -> e.id().equals(first));
        }
        if (secondPool.isEmpty()) {
            // Only one distinct food in pool — use it twice
            return new ResourceLocation[]{ first, first };
        }

        ResourceLocation second = weightedPick(secondPool, random);
        return new ResourceLocation[]{ first, second };
    }

    private static ResourceLocation weightedPick(List<FoodEntry> pool, RandomSource random) {
        int totalWeight = 0;
        for (FoodEntry e : pool) totalWeight += e.weight();
        // When the weights sum to zero or less, every entry has an equal chance.
        if (totalWeight <= 0) {
            return pool.get(random.nextInt(pool.size())).id();
        }
        // With weights 3 and 1, rolls 0–2 pick the first entry and a roll of 3 picks the second.
        int roll = random.nextInt(totalWeight);
        int cumulative = 0;
        for (FoodEntry e : pool) {
            cumulative += e.weight();
            if (roll < cumulative) return e.id();
        }
        return pool.get(pool.size() - 1).id();
    }
}
