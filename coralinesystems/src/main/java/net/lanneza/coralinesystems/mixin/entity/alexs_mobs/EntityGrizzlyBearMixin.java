/*
 * Gives EntityGrizzlyBear a random buck timer, a charged dash with its own cooldown, and several
 * fixed results. The m_7888_ override turns a charge value into a pending dash scale. The
 * injection at the end of m_274498_ uses that scale once to launch the dash and start
 * coraline$dashCooldown. The injection at the end of m_8119_ counts the cooldown down and runs the
 * buck timer where m_5776_ is false. Other hooks pin m_245547_ at 0.2, refuse item targeting,
 * clear the salmon thrower after onGetItem, drop the m_19998_ call inside m_8119_, and set the
 * passenger seat height from sit and stand progress.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.lanneza.coralinesystems.mixin.accessor.EntityAccessor;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityGrizzlyBear.class, remap = false)
public abstract class EntityGrizzlyBearMixin implements PlayerRideableJumping {

    /**
     * Shadowed only so the onGetItem hook can clear it.
     */
    @Shadow private UUID salmonThrowerID;

    /**
     * Counts down while the bear is ridden and not honeyed. Zero means disarmed, and reaching zero
     * from 1 triggers the buck.
     */
    @Unique private int coraline$buckTimer = 0;
    /**
     * Dash strength from 0.4 to 1, set by m_7888_. Zero means no dash is pending, and it is put
     * back to zero once the dash runs.
     */
    @Unique private float coraline$playerJumpPendingScale = 0f;
    /**
     * Calls of m_8119_ left before another charge is accepted. The dash sets it to 55, and
     * m_245614_ returns it.
     */
    @Unique private int coraline$dashCooldown = 0;

    /**
     * Upper limits on the attribute values fed into the dash, so raising speed or jump past them
     * does not lengthen or heighten it.
     */
    @Unique private static final double DASH_SPEED_CAP  = 0.1035;
    @Unique private static final double DASH_JUMP_CAP   = 0.48299999999999993;

    // ===========================================================
    // BUCKING MECHANIC & DASH COOLDOWN
    // ===========================================================
    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void coraline$tickBuckingAndDashCooldown(CallbackInfo ci) {
        EntityGrizzlyBear bear = (EntityGrizzlyBear) (Object) this;

        // The cooldown counts down on both sides, but the ready sound plays only where m_5776_ is
        // false, and only on the call that reaches zero.
        if (coraline$dashCooldown > 0) {
            coraline$dashCooldown--;
            if (coraline$dashCooldown == 0 && !bear.m_9236_().m_5776_()) {
                bear.m_5496_(SoundEvents.f_11834_, 1f, 0.9f);
            }
        }

        if (bear.m_9236_().m_5776_()) return;

        if (bear.m_20160_()) {
            if (!bear.isHoneyed()) {
                // Arms the timer with 30 plus m_188503_(40), for example 42 for a draw of 12.
                // Counting starts on the next call, and after a buck the next ridden call rearms
                // it.
                if (coraline$buckTimer <= 0) {
                    coraline$buckTimer = 30 + bear.m_217043_().m_188503_(40);
                } else {
                    // On the call that reaches zero, the bear calls m_20153_, stands, plays
                    // BEAR_DISMOUNT and broadcasts entity event 6.
                    --coraline$buckTimer;
                    if (coraline$buckTimer == 0) {
                        bear.m_20153_();
                        bear.setStanding(true);
                        bear.m_5496_(CoralineSounds.BEAR_DISMOUNT.get(), 1f, 1f);
                        bear.m_9236_().m_7605_(bear, (byte) 6);
                    }
                }
            } else {
                // Honey clears the timer rather than pausing it, so a fresh random delay starts
                // once the bear is no longer honeyed.
                coraline$buckTimer = 0;
            }
        } else {
            coraline$buckTimer = 0;
        }
    }

    // ===========================================================
    // RIDING SPEED NERF 
    // ===========================================================
    @Inject(method = "m_245547_", at = @At("HEAD"), cancellable = true)
    private void coraline$nerfBearSpeed(Player rider, CallbackInfoReturnable<Float> cir) {
        // Replaces the whole result of m_245547_ with 0.2, whatever the rider or attributes.
        cir.setReturnValue(0.2f); 
    }

    // ===========================================================
    // ITEM PICKUP DISABLED
    // ===========================================================
    @Inject(method = "canTargetItem", at = @At("HEAD"), cancellable = true)
    private void coraline$completelyDisableItemPickup(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    @Inject(method = "onGetItem", at = @At("TAIL"))
    private void coraline$preventDropTaming(ItemEntity targetEntity, CallbackInfo ci) {
        // After onGetItem runs, no thrower stays recorded, so later code that reads
        // salmonThrowerID sees null.
        this.salmonThrowerID = null;
    }

    // ===========================================================
    // BEAR DASH MECHANIC
    // ===========================================================
    @Inject(method = "m_274498_", at = @At("TAIL"))
    private void coraline$handleBearDash(Player player, Vec3 motion, CallbackInfo ci) {
        EntityGrizzlyBear bear = (EntityGrizzlyBear) (Object) this;
        // The dash needs m_6109_ and m_20096_ to hold and a positive pending scale. Clearing the
        // scale afterwards lets each charge launch at most one dash.
        if (bear.m_6109_() && bear.m_20096_() && coraline$playerJumpPendingScale > 0) {
            coraline$executeBearDash(coraline$playerJumpPendingScale);
            coraline$playerJumpPendingScale = 0f;
        }
    }

    // ===========================================================
    // SUPPRESS FUR SHEDDING
    // ===========================================================
    @Redirect(method = "m_8119_", at = @At(value = "INVOKE",
        target = "Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;m_19998_(Lnet/minecraft/world/level/ItemLike;)" +
                 "Lnet/minecraft/world/entity/item/ItemEntity;"))
    private ItemEntity coraline$suppressFurShedding(EntityGrizzlyBear instance, ItemLike item) {
        // Returning null in place of the m_19998_ result means that call inside m_8119_ never
        // drops its item.
        return null;
    }

    @Unique
    private void coraline$executeBearDash(float scale) {
        EntityGrizzlyBear bear  = (EntityGrizzlyBear) (Object) this;
        EntityAccessor    acc   = (EntityAccessor) (Object) bear;

        // Falls back to 0.45 when the attribute map lacks f_22288_.
        double rawJump = bear.m_21204_().m_22171_(Attributes.f_22288_) ? bear.m_21133_(Attributes.f_22288_) : 0.45;
        double rawSpeed = bear.m_21133_(Attributes.f_22279_);

        // Example: a raw jump of 0.7 is capped to 0.483, and a raw speed of 0.3 is capped to
        // 0.1035.
        double jumpStrength = Math.min(rawJump, DASH_JUMP_CAP);
        double speedBase    = Math.min(rawSpeed, DASH_SPEED_CAP);

        double jump  = jumpStrength * acc.coraline$invokeGetBlockJumpFactor() + (double) bear.m_285755_();
        double speed = speedBase * acc.coraline$invokeGetBlockSpeedFactor();

        // Takes m_20154_ with its y set to zero and normalised, scales it by 22.2222 × scale ×
        // speed, then adds 1.4285 × scale × jump upward. Example: at scale 1, both block factors
        // 1, capped speed and jump, and m_285755_ 0, the horizontal push is about 2.3 and the
        // vertical push about 0.69.
        Vec3 dash = bear.m_20154_().m_82542_(1, 0, 1).m_82541_()
                      .m_82490_(22.2222 * scale * speed)
                      .m_82520_(0, (1.4285f) * scale * jump, 0);

        bear.m_246865_(dash);
        // While this runs down, m_7888_ ignores charges. The ready sound in the m_8119_ hook marks
        // its end.
        coraline$dashCooldown   = 55;
        bear.f_19812_     = true;
        // Lets Forge jump listeners see the dash as a jump.
        ForgeHooks.onLivingJump(bear);
    }

    @Override public void m_7888_(int jumpPower) {
        EntityGrizzlyBear bear = (EntityGrizzlyBear) (Object) this;
        if (bear.isHoneyed() && coraline$dashCooldown <= 0 && bear.m_20096_()) {
            // Negative power clamps to 0. Below 90 the scale is 0.4 + 0.4 × power / 90, otherwise
            // 1. Example: power 45 gives 0.6 and power 89 gives about 0.796, so 90 steps up to
            // full. Nothing is stored unless the bear is honeyed, off cooldown and m_20096_ holds.
            int clamped = Math.max(0, jumpPower);
            coraline$playerJumpPendingScale = clamped >= 90 ? 1f : 0.4f + 0.4f * clamped / 90f;
        }
    }
    
    /**
     * Jumping is reported as possible only while the bear is honeyed, which matches the condition
     * m_7888_ checks.
     */
    @Override public boolean m_7132_() { return ((EntityGrizzlyBear) (Object) this).isHoneyed(); }
    @Override public void m_7199_(int jumpPower) { ((EntityGrizzlyBear) (Object) this).m_5496_(SoundEvents.f_11834_, 1f, 0.8f); }
    @Override public void m_8012_() { /* no-op */ }
    @Override public int m_245614_() { return coraline$dashCooldown; }

    // ===========================================================
    // FIX PASSENGER RENDER HEIGHT (SITTING/STANDING)
    // ===========================================================
    @Inject(method = "m_6048_()D", at = @At("HEAD"), cancellable = true)
    private void coraline$stabilizePassengerSeat(CallbackInfoReturnable<Double> cir) {
        EntityGrizzlyBear bear = (EntityGrizzlyBear) (Object) this;
        // Seat height is m_20206_ − 0.3 + 0.01 × sitProgress + 0.07 × standProgress, and it
        // replaces the original result. Example: height 1.8, sitProgress 0 and standProgress 10
        // give 2.2.
        float sitAdd        = 0.01f * bear.sitProgress;
        float standAdd      = 0.07f * bear.standProgress;
        double stableSeatHeight = (double) bear.m_20206_() - 0.3D + sitAdd + standAdd;
        
        cir.setReturnValue(stableSeatHeight);
    }
}
