/*
 * Rebuilds Moonlight's sorted color list after its static setup, keeping only vanilla dye colors
 * so the mod's injected DyeColor constants never appear there.
 */
package net.lanneza.coralinesystems.mixin.color;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mehvahdjukaar.moonlight.api.set.BlocksColorAPI;
import net.minecraft.world.item.DyeColor;
import net.lanneza.coralinesystems.util.CoralineDyeColors;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes any mod-added {@link CoralineDyeColors dye colors} from Moonlight's
 * {@link BlocksColorAPI#SORTED_COLORS} once its static initializer has run.
 */
@Mixin(value = BlocksColorAPI.class, remap = false)
public abstract class BlocksColorAPIMixin {

    @Shadow
    @Mutable
    @Final
    public static List<DyeColor> SORTED_COLORS;

    /**
     * TAIL runs after the original initializer has filled SORTED_COLORS. Colors for which
     * fromDyeColor returns null are kept in their original order, and the result is an immutable
     * list.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void coraline$stripCoralineColors(CallbackInfo ci) {
        SORTED_COLORS = SORTED_COLORS.stream()
                .filter(color -> CoralineDyeColors.fromDyeColor(color) == null)
                .collect(ImmutableList.toImmutableList());
    }
}
