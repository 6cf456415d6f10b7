/*
 * Takes over Supplementaries' ShulkerBoxTooltip registration so that only one preview provider,
 * the one for the safe item, is registered.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProviderRegistry;

import net.mehvahdjukaar.supplementaries.integration.ShulkerBoxTooltipCompat;
import net.mehvahdjukaar.supplementaries.integration.shulkerboxtooltip.SafePreviewProvider;
import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Registers only the safe preview provider, skipping Supplementaries' other ShulkerBoxTooltip providers.
 */
@Mixin(value = ShulkerBoxTooltipCompat.class, remap = false)
public abstract class ShulkerBoxTooltipCompatMixin {

    @Inject(method = "registerProviders", at = @At("HEAD"), cancellable = true)
    private void coraline$registerSafeOnly(PreviewProviderRegistry registry, CallbackInfo ci) {
        // The provider is registered under the supplementaries:safe id for the single safe item.
        // Because the registry supplier is read at this point, the safe item must already exist
        // when this runs.
        registry.register(
            new ResourceLocation("supplementaries", "safe"),
            new SafePreviewProvider(),
            new Item[]{ModRegistry.SAFE_ITEM.get()}
        );

        // Cancel comes after registering, so the safe provider is kept while the original method
        // body, with its other providers, is skipped.
        ci.cancel();
    }
}
