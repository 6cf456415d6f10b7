package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityMoose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the moose permanently antlered.
 */
@Mixin(value = EntityMoose.class, remap = false)
public abstract class EntityMooseMixin {
    /**
     * Locks the antlered state to true every tick.
     */

    @Inject(method = "m_8119_()V", at = @At("HEAD"))
    private void coraline$ensureAntlered(CallbackInfo ci) {
        // Forcing the flag at the head of every tick also undoes clearing done outside the tick.
        if (!this.isAntlered()) {
            this.setAntlered(true);
        }
    }

    /**
     * Suppresses antler shedding: calls that would remove the antlers are dropped,
     * calls that set them are passed through.
     */
    @Redirect(
        method = "m_8119_()V",
        at = @At(
            value = "INVOKE", 
            target = "Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;setAntlered(Z)V"
        )
    )
    private void coraline$preventAntlerRemoval(EntityMoose instance, boolean antlered) {
        // Only calls made inside the tick are redirected. A false value is dropped here, and any
        // other path is covered by the head check.
        if (antlered) {
            instance.setAntlered(true);
        }
        // If 'antlered' is false, the call is ignored
    }

    @Shadow 
    public abstract boolean isAntlered();
    
    @Shadow 
    public abstract void setAntlered(boolean isAntlered);
}
