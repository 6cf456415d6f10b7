/*
 * Once a LightTexture finishes constructing, flags its DynamicTexture field f_109870_ by calling
 * coraline$enableDarkening through the DarkeningTexture interface. Injecting at RETURN means the
 * field is already assigned. The cast requires DynamicTexture to implement DarkeningTexture, or
 * construction throws ClassCastException.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.lanneza.coralinesystems.util.interfaces.DarkeningTexture;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightTexture.class)
public abstract class LightTextureMixin {

    @Shadow @Final private DynamicTexture f_109870_;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void coraline$flagDarkeningTexture(GameRenderer renderer, Minecraft minecraft, CallbackInfo ci) {
        ((DarkeningTexture) f_109870_).coraline$enableDarkening();
    }
}
