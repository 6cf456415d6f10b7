package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link BlockBehaviour}.
 * <p>
 * Provides runtime write access to the {@code soundType} field of any block.
 */
@Mixin(BlockBehaviour.class)
public interface BlockBehaviourAccessor {

    /**
     * Sets the sound type for this block's behaviour.
     *
     * @param soundType the new {@link SoundType}
     */
    @Accessor("soundType")
    @Mutable
    void setSoundType(SoundType soundType);

}
