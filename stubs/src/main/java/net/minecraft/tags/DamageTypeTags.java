// Stand-in for Minecraft 1.20.1: net.minecraft.tags.DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor"); // BYPASSES_ARMOR
    public static final TagKey<DamageType> f_268738_ = create("bypasses_effects"); // BYPASSES_EFFECTS
    public static final TagKey<DamageType> f_268745_ = create("is_fire"); // IS_FIRE

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
