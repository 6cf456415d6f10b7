package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.util.MinecartGameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the top speed of minecarts on rails according to the
 * {@link MinecartGameRules#MINECART_MAX_SPEED} gamerule.
 *
 * <ul>
 *   <li>After vanilla's {@code moveAlongTrack}, the rest of this tick's movement is walked in
 *       extra 0.4-block rail steps by calling {@code moveAlongTrack} again.
 *   <li>{@code getMaxSpeedWithRail} is replaced so each step is at most 0.4 blocks, the rail's
 *       speed cap and the distance still left in the current chain (halved in water).
 *   <li>The momentum cap in {@code moveAlongTrack} is raised to 5 times the per-tick max speed.
 *   <li>Slope correction in {@code moveAlongTrack} cannot flip the sign of horizontal velocity.
 * </ul>
 */
@Mixin(AbstractMinecart.class)
public abstract class AbstractMinecartMixin {
    //region Fields

    /** Vanilla's fixed per-tick movement step along a rail. */
    @Unique private static final double VANILLA_STEP_DISTANCE = 0.4;

    /** Stops the chained-step loop before floating point noise can cause an extra last step. */
    @Unique private static final double MIN_REMAINING_DISTANCE = 1.0E-4;

    /** Momentum cap in {@code moveAlongTrack}, as a multiple of the per-tick max speed. */
    @Unique private static final double MOMENTUM_CAP_MULTIPLIER = 5.0;

    /**
     * Distance still to cover with extra rail steps in the current tick; 0 when no chain is running.
     */
    @Unique private double coraline$remainingDistance;

    //endregion

    //region Shadows

    /** Vanilla {@code AbstractMinecart.moveAlongTrack}: walks one rail. */
    @Shadow
    protected abstract void m_6401_(BlockPos pos, BlockState state);

    /** Called when the cart cannot continue on a rail. */
    @Shadow
    protected abstract void m_38163_();

    //endregion

    //region Conversion helper

    /**
     * Reads the minecart max speed gamerule (blocks per second) and converts it to blocks per tick.
     *
     * @return per-tick speed cap in blocks.
     */
    @Unique
    private double coraline$getMaxSpeedPerTick() {
        AbstractMinecart self = (AbstractMinecart) (Object) this;
        // The gamerule is in blocks per second, at 20 ticks per second. Example: a rule of 8 gives
        // 0.4 per tick, exactly one vanilla step.
        return self.m_9236_().m_46469_().m_46215_(MinecartGameRules.MINECART_MAX_SPEED) / 20.0;
    }

    //endregion

    //region moveAlongTrack injection
    /**
     * After vanilla advances the cart one rail step, keeps moving it along the following rails
     * until the tick's movement ({@code min(max speed, current speed)}) is used up.
     *
     * <p>Only runs on the server and when the rail's speed cap is above 0.4. If no usable rail is
     * ahead, the chain ends with the shadowed off-rail handling. The nested
     * {@code moveAlongTrack} calls re-enter this injection, which then does nothing because a chain
     * is already running.
     *
     * @param pos          current rail position.
     * @param state        current rail block state.
     * @param callbackInfo unused.
     */
    @Inject(
            method = "moveAlongTrack",
            at = @At("TAIL")
    )
    private void coraline$keepMovingAlongTrack(BlockPos pos, BlockState state, CallbackInfo callbackInfo) {
        AbstractMinecart self = (AbstractMinecart) (Object) this;
        // A non-zero remaining distance means this is a nested moveAlongTrack call from the loop
        // below, so it returns without starting a second chain. The client side, and rails capped
        // at 0.4 or less, keep vanilla movement.
        if (this.coraline$remainingDistance != 0.0 || self.m_9236_().f_46443_
                || self.getCurrentCartSpeedCapOnRail() <= VANILLA_STEP_DISTANCE) return;

        double speed = self.m_20184_().m_165924_();
        // Vanilla has already walked the first 0.4. Example: a rule of 40 gives 2.0 per tick, so
        // at speed 1.3 the chain covers 0.9 as steps of 0.4, 0.4 and 0.1. Below 0.4 the value is
        // negative and the loop is skipped.
        this.coraline$remainingDistance = Math.min(this.coraline$getMaxSpeedPerTick(), speed) - VANILLA_STEP_DISTANCE;

        while (this.coraline$remainingDistance > MIN_REMAINING_DISTANCE) {
            BlockPos nextRailPos = self.getCurrentRailPosition();
            BlockState nextRailState = self.m_9236_().m_8055_(nextRailPos);
            // The position is read again each step, because the previous step moved the cart.
            // Leaving the rails mid-chain ends in the off-rail handling.
            if (!self.canUseRail() || !BaseRailBlock.m_49416_(nextRailState)) {
                this.m_38163_();
                break;
            }

            this.m_6401_(nextRailPos, nextRailState);
            // A full step is always subtracted, even when getMaxSpeedWithRail shortened it, so a
            // partial last step ends the loop.
            this.coraline$remainingDistance -= VANILLA_STEP_DISTANCE;
        }
        // Marks that no chain is running, for the next tick and for getMaxSpeedWithRail. This also
        // clears a negative value left when the speed was below one step.
        this.coraline$remainingDistance = 0.0;
    }

    //endregion

    //region getMaxSpeedWithRail override
    /**
     * Replaces vanilla's per-step rail speed.
     *
     * <p>The step is the smallest of 0.4 blocks, the per-tick max speed and the rail's speed cap;
     * while a chain is running it is also limited to the remaining distance. In water the result
     * is halved.
     */
    @Inject(
            method = "getMaxSpeedWithRail",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void coraline$overrideMaxSpeedWithRail(CallbackInfoReturnable<Double> cir) {
        AbstractMinecart self = (AbstractMinecart) (Object) this;

        // Example: a rule of 4 gives 0.2 per tick, so every step is 0.2 even on a faster rail.
        double maxSpeed = Math.min(VANILLA_STEP_DISTANCE, this.coraline$getMaxSpeedPerTick());
        double baseResult = Math.min(maxSpeed, self.getCurrentCartSpeedCapOnRail());

        // Only a positive distance limits the step. Example: with 0.1 left the last step is 0.1,
        // or 0.05 in water.
        if (this.coraline$remainingDistance > 0.0) {
            baseResult = Math.min(baseResult, this.coraline$remainingDistance);
        }

        if (self.m_20069_()) baseResult *= 0.5;
        cir.setReturnValue(baseResult);
    }

    //endregion

    //region constant 2.0 replacement for momentum cap

    /**
     * Replaces the first {@code 2.0} double constant inside {@code moveAlongTrack} (the momentum
     * cap) with {@link #MOMENTUM_CAP_MULTIPLIER} times the per-tick max speed, so the cart can
     * reach the raised top speed.
     *
     * @param original the vanilla cap ({@code 2.0}); ignored.
     * @return the raised cap.
     */
    @ModifyConstant(
            method = "moveAlongTrack",
            constant = @Constant(doubleValue = 2.0, ordinal = 0)
    )
    private double coraline$raiseMomentumCap(double original) {
        // Example: a rule of 8 gives 0.4 × 5 = 2.0, the same as vanilla's constant; a rule of 40
        // gives 10.0.
        return this.coraline$getMaxSpeedPerTick() * MOMENTUM_CAP_MULTIPLIER;
    }

    //endregion

    //region slope-correction clamp

    /**
     * Redirects the second {@code Vec3.multiply} call in {@code moveAlongTrack} (slope correction)
     * so its X and Z factors are never negative.
     */
    @Redirect(
            method = "moveAlongTrack",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/phys/Vec3;multiply(DDD)Lnet/minecraft/world/phys/Vec3;",
                    ordinal = 1
            )
    )
    private Vec3 coraline$clampSlopeCorrection(Vec3 receiver, double x, double y, double z, BlockPos pos, BlockState state) {
        // Negative factors would reverse the horizontal motion; clamp them at 0.
        return receiver.m_82542_(Math.max(0.0, x), y, Math.max(0.0, z));
    }

    //endregion
}
