package net.lanneza.coralinesystems.mixin.compat.controlify;

import net.minecraft.Util;

import org.hid4java.HidServices;
import org.hid4java.HidServicesSpecification;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 *  Changes how Controlify's HID service shuts down on macOS.
 *
 *  On macOS:
 *  Tells HidServices not to auto-shutdown at JVM exit.
 *   Redirects the manual shutdown() call to stop().
 */
@Mixin(targets = "dev.isxander.controlify.hid.ControllerHIDService", remap = false)
public abstract class ControllerHIDServiceMixin {

    /**
     * Set only by the constructor hook below, so the change is in place as soon as the constructor
     * returns.
     */
    @Shadow @Final
    private HidServicesSpecification specification;

    /**
     * Runs at RETURN so that the specification field is already assigned when it is changed.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void coraline$disableHidShutdownHook(CallbackInfo ci) {
        // Other systems keep the library's default automatic shutdown.
        if (Util.m_137581_() == Util.OS.OSX) {
            specification.setAutoShutdown(false);
        }
    }

    /**
     * Replaces only the shutdown() call inside stop(). The rest of stop() runs unchanged on every
     * OS.
     */
    @Redirect(method = "stop", at = @At(value = "INVOKE",
            target = "Lorg/hid4java/HidServices;shutdown()V"))
    private void coraline$skipHidExitOnMac(HidServices services) {
        // Must use the same OS test as the constructor hook. Otherwise one platform would lose
        // both the automatic and the manual shutdown.
        if (Util.m_137581_() == Util.OS.OSX) {
            services.stop(); // stops the services instead of shutting them down
        } else {
            services.shutdown();
        }
    }
}
