// Stand-in for the game's LivingEntity (Minecraft can't be had here): data attachments, max health, health, a random source.
package net.minecraft.world.entity;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Keeps attachments as JSON here, where NeoForge saves them as NBT.
 */
public abstract class LivingEntity {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final AttributeInstance maxHealth = new AttributeInstance(20.0);
    private final RandomSource random = RandomSource.create();
    private float health = 20.0F;

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get()); }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) { attachments.put(type.get(), data); }

    public JsonObject saveAttachments() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.codec != null) json.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.write(value));
        });
        return json;
    }

    public void loadAttachments(JsonObject json) {
        for (String id : json.keySet()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(id));
            if (type != null) attachments.put(type, type.read(json.get(id)));
        }
    }

    protected void copyAttachmentsTo(LivingEntity next) {
        attachments.forEach((type, value) -> {
            if (type.copyOnDeath) next.attachments.put(type, type.read(type.write(value)));
        });
    }

    /**
     * Only max health is known here, so any other attribute gives null, whereas a game entity has
     * many attributes, looked up by holder rather than by string.
     */
    public AttributeInstance getAttribute(String attribute) { return Attributes.MAX_HEALTH.equals(attribute) ? maxHealth : null; }

    public float getMaxHealth() { return (float) maxHealth.getValue(); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public RandomSource getRandom() { return random; }
}
