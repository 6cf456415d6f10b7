package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.level.ColorResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link BiomeColors}.
 * <p>
 * Provides a static setter for the internal {@code GRASS_COLOR_RESOLVER} field,
 * allowing the grass colour source to be replaced.
 */
@Mixin(BiomeColors.class)
public interface BiomeColorsAccessor {

    /**
     * Replaces the grass colour resolver.
     *
     * @param newResolver the new grass colour resolver
     */
    @Mutable
    @Accessor("GRASS_COLOR_RESOLVER")
    static void coraline$setGrassColorResolver(ColorResolver newResolver) {
        // Static interface methods need a body. Mixin replaces this one with a write to
        // GRASS_COLOR_RESOLVER, so the throw only runs if the accessor was not applied.
        throw new AssertionError();
    }
}
