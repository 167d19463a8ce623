// Stand-in for Minecraft's AttributeInstance: one attribute of one entity, its base value and the modifiers on it.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Attribute attribute;
    private final double baseValue;
    private final Map<ResourceLocation, Double> addedValues = new HashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void addOrReplaceModifier(ResourceLocation id, double amount) {
        addedValues.put(id, amount);
    }

    public void removeModifier(ResourceLocation id) {
        addedValues.remove(id);
    }

    public double getValue() {
        // Every modifier adds its amount; the game's modifiers may also multiply the base or the
        // total.
        double value = baseValue;
        for (double amount : addedValues.values()) {
            value += amount;
        }
        return attribute.sanitizeValue(value);
    }
}
