/*
 * Gives EntitySeal a synced eating flag with a local pickup pose counter, and caches whether seal
 * food lies nearby to control basking. The flag is defined in m_8097_, written through
 * coraline$setEating, and read on each m_8119_ call to step coraline$pickupProgress between 0 and
 * 6. coraline$getPickupProgress interpolates that counter. Every 10 calls where m_5776_ is false,
 * a scan refreshes coraline$foodNearby. That value wakes a basking seal and makes setBasking(true)
 * cancel.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntitySeal;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.entity.ai.SealEatItemsGoal;
import net.lanneza.coralinesystems.util.access.SealPickupAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a synced eating state and pickup pose to the Seal, keeps it from basking
 * while food is nearby, and disables its own item pickup.
 **/
@Mixin(value = EntitySeal.class, remap = false)
public class EntitySealMixin implements SealPickupAccess {

    /**
     * Created once for EntitySeal and defined with false in m_8097_, so the entry exists before
     * coraline$setEating or the m_8119_ hook reads it.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> CORALINE$EATING =
        SynchedEntityData.m_135353_(EntitySeal.class, EntityDataSerializers.f_135035_);

    /**
     * Pose counter in whole steps from 0 to 6, with the previous value kept for interpolation.
     */
    @Unique private float coraline$pickupProgress;
    @Unique private float coraline$prevPickupProgress;

    /**
     * The scan runs only when f_19797_ is a multiple of 10.
     */
    private static final int   FOOD_CHECK_INTERVAL_TICKS = 10;

    /** Cached result of the food-nearby scan, refreshed every FOOD_CHECK_INTERVAL_TICKS. */
    @Unique private boolean coraline$foodNearby;

    @Inject(method = "m_8097_", at = @At("TAIL"))
    private void coraline$defineEatingData(CallbackInfo ci) {
        ((EntitySeal)(Object)this).m_20088_().m_135372_(CORALINE$EATING, false);
    }

    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void coraline$tickPickupPose(CallbackInfo ci) {
        EntitySeal self = (EntitySeal)(Object)this;
        this.coraline$prevPickupProgress = this.coraline$pickupProgress;
        boolean eating = self.m_20088_().m_135370_(CORALINE$EATING);
        // Moves one step per call, toward 6 while eating and toward 0 otherwise, so a full raise
        // or lower takes 6 calls.
        if (eating) {
            if (this.coraline$pickupProgress < 6.0F) this.coraline$pickupProgress += 1.0F;
        } else {
            if (this.coraline$pickupProgress > 0.0F) this.coraline$pickupProgress -= 1.0F;
        }
        if (!self.m_9236_().m_5776_() && self.f_19797_ % FOOD_CHECK_INTERVAL_TICKS == 0) {
            // Food counts as nearby only when m_6162_ is false, m_5448_ is null, revengeCooldown
            // is 0, and an item passing SealEatItemsGoal.isSealFood lies within the bounding box
            // grown by 8.
            this.coraline$foodNearby = !self.m_6162_() && self.m_5448_() == null
                && self.revengeCooldown == 0
                && !self.m_9236_().m_6443_(ItemEntity.class, self.m_20191_().m_82400_(8.0D),
                    e -> SealEatItemsGoal.isSealFood(e.m_32055_())).isEmpty();

            // Wake the seal once food is nearby.
            if (this.coraline$foodNearby && self.isBasking()) {
                // This call passes the setBasking hook, which blocks only requests to start
                // basking.
                self.setBasking(false);
            }
        }
    }

    // ===========================================================
    // BASKING SUPPRESSION WHEN FOOD IS NEARBY
    // ===========================================================

    /**
     * Prevents the Seal from starting to bask while food is nearby.
     */
    @Inject(method = "setBasking", at = @At("HEAD"), cancellable = true)
    private void coraline$noBaskingNearFood(boolean basking, CallbackInfo ci) {
        // Only requests to start basking are cancelled. The cached flag can lag the world by up to
        // 10 calls, and it stays false where m_5776_ is true.
        if (basking && this.coraline$foodNearby) {
            ci.cancel();
        }
    }

    @Override public void coraline$setEating(boolean eating) {
        ((EntitySeal)(Object)this).m_20088_().m_135381_(CORALINE$EATING, eating);
    }

    @Override public float coraline$getPickupProgress(float partialTick) {
        // Example: a previous value of 3, a current value of 4 and a partialTick of 0.5 give 3.5.
        return Mth.m_14179_(partialTick, this.coraline$prevPickupProgress, this.coraline$pickupProgress);
    }

    // ===========================================================
    // ITEM PICKUP PREVENTION
    // ===========================================================
    @Inject(method = "canTargetItem", at = @At("HEAD"), cancellable = true)
    private void coraline$disableItemPickup(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Targeting items is refused for any stack.
        cir.setReturnValue(false);
    }
}
