package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTabs;
import net.lanneza.coralinesystems.client.gui.creative_tabs.CoralineCreativeTabLoader;
import net.lanneza.coralinesystems.mixin.accessor.CreativeModeTabsAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Patches {@link CreativeModeTabs#tryRebuildTabContents} so that after Coraline's
 * creative tab manifests were reloaded, the cached display parameters are cleared
 * and the tab contents are rebuilt from scratch.
 */
@Mixin(CreativeModeTabs.class)
public abstract class CreativeModeTabsMixin {

    /**
     * This runs at HEAD, so the vanilla body of this same call already sees the cleared
     * parameters.
     */
    @Inject(method = "tryRebuildTabContents", at = @At("HEAD"))
    private static void coraline$onTryRebuildTabContents(
            FeatureFlagSet enabledFeatures,
            boolean hasPermissions,
            HolderLookup.Provider holders,
            CallbackInfoReturnable<Boolean> cir) {

        if (CoralineCreativeTabLoader.INSTANCE.wasReloaded()) {
            CreativeModeTabsAccessor.coraline$setCachedParameters(null);

            // The flag is cleared only after the reset, so one reload forces exactly one rebuild.
            // Later calls run the vanilla check unchanged.
            CoralineCreativeTabLoader.INSTANCE.clearReloadedFlag();
        }
    }
}
