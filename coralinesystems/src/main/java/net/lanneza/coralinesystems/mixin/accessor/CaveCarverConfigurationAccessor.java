package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link CaveCarverConfiguration}.
 * <p>
 * Exposes the {@code floorLevel} FloatProvider of the cave carver configuration.
 */
@Mixin(CaveCarverConfiguration.class)
public interface CaveCarverConfigurationAccessor {

    /**
     * Returns the FloatProvider that controls the floor level of carved caves.
     *
     * @return the configured {@link FloatProvider} for floor level
     */
    @Accessor("floorLevel")
    FloatProvider coraline$getFloorLevel();

}
