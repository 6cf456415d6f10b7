package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link AbstractSoundInstance}.
 * <p>
 * Provides access to the internal {@code pitch} and {@code random} fields.
 */
@Mixin(AbstractSoundInstance.class)
public interface AbstractSoundInstanceAccessor {

    /**
     * Sets the playback pitch for this sound instance.
     *
     * @param pitch the new pitch value
     */
    @Accessor("pitch")
    void setPitch(float pitch);

    /**
     * Returns the random source of this sound instance.
     *
     * @return the {@link RandomSource} instance
     */
    @Accessor("random")
    RandomSource getRandom();
}
