/*
 * Eases the player's crouch state toward a 0-to-1 amount at the end of each Player tick, and keeps
 * the prior tick's amount so the SneakAccessor getter can interpolate between ticks.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.util.interfaces.SneakAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerSneakTickMixin implements SneakAccessor {

    @Unique private float coraline$prevSneakAmount = 0.0f;

    @Unique private float coraline$sneakAmount = 0.0f;

    @Unique private static final float coraline$SNEAK_LERP_SPEED = 0.5f;

    @Inject(method = "tick", at = @At("TAIL"))
    private void coraline$tickSneakAmount(CallbackInfo ci) {
        Player self = (Player)(Object)this;

        // Save the old amount before stepping, so the getter blends last tick's value into this
        // one.
        coraline$prevSneakAmount = coraline$sneakAmount;

        float target = self.m_6144_() ? 1.0f : 0.0f;
        // Each tick closes half the gap, so from 0 it goes 0.5, 0.75, 0.875.
        coraline$sneakAmount += (target - coraline$sneakAmount) * coraline$SNEAK_LERP_SPEED;
    }

    @Override
    @Unique
    public float coraline$getSneakAmount(float partialTick) {
        // partialTick 0 gives the previous amount, and 1 gives the current one.
        return coraline$prevSneakAmount + (coraline$sneakAmount - coraline$prevSneakAmount) * partialTick;
    }
}
