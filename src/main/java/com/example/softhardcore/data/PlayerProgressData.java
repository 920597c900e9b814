/*
 * Holds one player's heart count, reroll counter, two current and two previous target foods, and
 * per-slot progress, and converts them to and from a codec form. The fixed-size arrays are
 * flattened into indexed fields for the codec and rebuilt by the constructor. The air id marks a
 * food slot that has not been rolled yet, and needsInit reports it.
 */
package com.example.softhardcore.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

/**
 * Per-player progression data stored via a custom Data Attachment
 * on the Player entity.
 */
public class PlayerProgressData {

    /**
     * Fields are listed in the same order as the constructor's parameters, since apply passes them
     * positionally. Every field is required when decoding.
     */
    public static final Codec<PlayerProgressData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("currentMaxHearts").forGetter(d -> d.currentMaxHearts),
            Codec.INT.fieldOf("rerollCounter").forGetter(d -> d.rerollCounter),
            Codec.INT.fieldOf("subProgress0").forGetter(d -> d.subProgress[0]),
            Codec.INT.fieldOf("subProgress1").forGetter(d -> d.subProgress[1]),
            ResourceLocation.CODEC.fieldOf("food0").forGetter(d -> d.currentFoods[0]),
            ResourceLocation.CODEC.fieldOf("food1").forGetter(d -> d.currentFoods[1]),
            ResourceLocation.CODEC.fieldOf("prevFood0").forGetter(d -> d.previousFoods[0]),
            ResourceLocation.CODEC.fieldOf("prevFood1").forGetter(d -> d.previousFoods[1])
    ).apply(instance, PlayerProgressData::new));

    public int currentMaxHearts;
    public int rerollCounter;
    /**
     * Indexes 0 and 1 of each array match food slots 0 and 1, and all three arrays have length
     * two.
     */
    public int[] subProgress = new int[2];
    public ResourceLocation[] currentFoods = new ResourceLocation[2];
    public ResourceLocation[] previousFoods = new ResourceLocation[2];

    // Unset food marker — use "minecraft:air" which will never match a food item
    private static final ResourceLocation EMPTY = ResourceLocation.withDefaultNamespace("air");

    /**
     * Values are written into this instance's own new arrays rather than keeping any caller array.
     */
    public PlayerProgressData(int currentMaxHearts, int rerollCounter,
                              int subProgress0, int subProgress1,
                              ResourceLocation food0, ResourceLocation food1,
                              ResourceLocation prevFood0, ResourceLocation prevFood1) {
        this.currentMaxHearts = currentMaxHearts;
        this.rerollCounter = rerollCounter;
        this.subProgress[0] = subProgress0;
        this.subProgress[1] = subProgress1;
        this.currentFoods[0] = food0;
        this.currentFoods[1] = food1;
        this.previousFoods[0] = prevFood0;
        this.previousFoods[1] = prevFood1;
    }

    // --- Factories ---

    /** Creates an uninitialized data instance; foods stay unset until the first init. */
    public static PlayerProgressData createDefault(int configMaxHearts) {
        // Both current foods are set to air, so needsInit is true until the foods are rolled.
        return new PlayerProgressData(
                configMaxHearts, 0, 0, 0,
                EMPTY, EMPTY, EMPTY, EMPTY
        );
    }

    /** Creates an uninitialized data instance with 10 max hearts. */
    public static PlayerProgressData createDefault() {
        return createDefault(10);
    }

    // --- Helpers ---

    public PlayerProgressData copy() {
        // Going through the constructor gives the copy its own arrays. Later changes to
        // subProgress or the food arrays of one instance therefore do not show in the other.
        return new PlayerProgressData(
                this.currentMaxHearts, this.rerollCounter,
                this.subProgress[0], this.subProgress[1],
                this.currentFoods[0], this.currentFoods[1],
                this.previousFoods[0], this.previousFoods[1]
        );
    }

    /**
     * True when either current food is still the air marker. It expects both current foods to be
     * non-null.
     */
    public boolean needsInit() {
        return this.currentFoods[0].equals(EMPTY) || this.currentFoods[1].equals(EMPTY);
    }

    public boolean isAtMaxHearts(int maxHearts) {
        return this.currentMaxHearts >= maxHearts;
    }

    /**
     * Zero or fewer hearts counts as out of lives.
     */
    public boolean isSpectator() {
        return this.currentMaxHearts <= 0;
    }

    /**
     * Stops at zero, so repeated deaths never push the count negative.
     */
    public void loseHeart() {
        if (this.currentMaxHearts > 0) {
            this.currentMaxHearts--;
        }
    }

    /**
     * Returns false and changes nothing when already at or above maxHearts, as with 10 of 10.
     */
    public boolean gainHeart(int maxHearts) {
        if (this.currentMaxHearts < maxHearts) {
            this.currentMaxHearts++;
            return true;
        }
        return false;
    }

    /**
     * Clears both slots at once, whichever one finished.
     */
    public void resetSubProgress() {
        this.subProgress[0] = 0;
        this.subProgress[1] = 0;
    }
}
