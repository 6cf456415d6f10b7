package net.lanneza.coralinesystems.mixin.accessor;

import java.util.HashMap;

import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaData;
import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link StaminaHelper}.
 *
 * <p>Exposes the internal {@code PLAYER_DATA} map.
 */
@Mixin(value = StaminaHelper.class, remap = false)
public interface StaminaHelperAccessor {

    /**
     * Returns the live map of players' stamina data.
     *
     * @return the static stamina-data map from {@link StaminaHelper}
     */
    @Accessor("PLAYER_DATA")
    static HashMap<String, StaminaData> coraline$getPlayerData() {
        // Mixin turns this into a read of the static PLAYER_DATA field. The throw fires only if
        // the accessor was not applied.
        throw new AssertionError();
    }

}
