package net.lanneza.coralinesystems.mixin;

import de.cheaterpaul.fallingleaves.util.LeafUtil;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Disabilita le particelle delle foglie che cadono quando la grafica è impostata su Fast.
 * (Only if FallingLeaves is loaded)
 */
@Mixin(LeafUtil.class)
public class LeafUtilMixin {

    /**
     * remap is false because LeafUtil belongs to the FallingLeaves mod, whose names are not in the
     * game mappings.
     */
    @Inject(method = "trySpawnLeafParticle", at = @At("HEAD"), cancellable = true, remap = false)
    private static void coraline$disableOnFastGraphics(CallbackInfo ci) {
        // The option is read on every call, so a graphics change applies at once. Any setting
        // other than FAST runs the spawn normally.
        GraphicsStatus status = Minecraft.m_91087_().f_91066_.m_232060_().m_231551_();
        if (status == GraphicsStatus.FAST) {
            ci.cancel();
        }
    }
}
