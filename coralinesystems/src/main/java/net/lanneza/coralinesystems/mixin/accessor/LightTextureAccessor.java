package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link LightTexture}.
 * <p>
 * Provides access to the block‑light red‑flicker field and the
 * {@code updateLightTexture} flag.
 */
@Mixin(LightTexture.class)
public interface LightTextureAccessor {

    /**
     * Returns the current block‑light red flicker value.
     *
     * @return the current flicker value
     */
    @Accessor("blockLightRedFlicker")
    float coraline$getBlockLightRedFlicker();

    /**
     * Sets the block‑light red flicker value.
     *
     * @param newVal new flicker value
     */
    @Accessor("blockLightRedFlicker")
    void coraline$setBlockLightRedFlicker(float newVal);

    /**
     * Returns whether the light texture is marked for update.
     *
     * @return {@code true} if {@code updateLightTexture} is currently set
     */
    @Accessor("updateLightTexture")
    boolean coraline$isLightTextureDirty();

}
