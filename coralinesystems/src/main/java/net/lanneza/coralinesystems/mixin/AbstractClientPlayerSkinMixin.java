/*
 * Swaps in a per-player skin when the client override cache holds a variant for this player. Both
 * injections look up the same cache entry and cancel the vanilla getter only when that variant has
 * a non-null texture; otherwise vanilla's value is returned unchanged.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.client.entity.skin.ClientSkinOverrideCache;
import net.lanneza.coralinesystems.client.entity.skin.SkinVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side mixin that overrides the skin texture and model name of players
 * that have an entry with a texture in the client skin override cache.
 */
@Mixin(AbstractClientPlayer.class)
public class AbstractClientPlayerSkinMixin {

    /**
     * Runs before vanilla; leaving cir untouched, either on the early return or when the texture
     * is null, lets the normal skin texture through.
     */
    @Inject(method = "getSkinTextureLocation", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideSkinTexture(CallbackInfoReturnable<ResourceLocation> cir) {
        AbstractClientPlayer self = (AbstractClientPlayer) (Object) this;
        SkinVariant variant = ClientSkinOverrideCache.get(self.m_20148_());
        if (variant == null) {
            return;
        }
        ResourceLocation texture = variant.getTexture();
        if (texture != null) {
            cir.setReturnValue(texture);
        }
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideModelName(CallbackInfoReturnable<String> cir) {
        AbstractClientPlayer self = (AbstractClientPlayer) (Object) this;
        SkinVariant variant = ClientSkinOverrideCache.get(self.m_20148_());
        if (variant == null) {
            return;
        }
        // Gated on the texture rather than the model name, so the model is only swapped together
        // with a texture and is never paired with the vanilla skin.
        if (variant.getTexture() != null) {
            cir.setReturnValue(variant.getModelName());
        }
    }
}
