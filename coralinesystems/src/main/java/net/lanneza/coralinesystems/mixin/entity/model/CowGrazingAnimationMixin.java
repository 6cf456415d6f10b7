/*
 * Adjusts the head part of QuadrupedModel after each pose update for any entity that implements
 * CowEatAnimationDuck. The constructor hook records the head's starting height once per model.
 * setupAnim then sets the height to that rest value plus a scaled drop, and it overrides the pitch
 * only while the eating angle is positive. Both scales are read at the frame's partial tick: for
 * example, ageInTicks 100.25 with a tick count of 100 gives 0.25.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.util.interfaces.CowEatAnimationDuck;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lowers and tilts a grazing cow's head from the eating animation that {@code CowMixin} runs on the
 * client's cow. The cow model takes its head and setupAnim from QuadrupedModel, so that is the
 * target; entities that are not cows keep the original pose.
 */
@OnlyIn(Dist.CLIENT)
@Mixin(QuadrupedModel.class)
public abstract class CowGrazingAnimationMixin<T extends Entity> {

    /**
     * This is the head part, shadowed so that both hooks change the model's own instance.
     */
    @Shadow @Final
    protected ModelPart f_103492_;

    /**
     * How far the head drops, in model units, at a position scale of 1.
     */
    @Unique
    private static final float coraline$HEAD_DROP = 8.0F;

    /**
     * The head's height as the constructor placed it, which a scale of 0 returns it to.
     */
    @Unique
    private float coraline$headRestY;

    /**
     * Runs once per model, after the constructor has placed the head, so the stored rest height is
     * the built position.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void coraline$keepHeadRestY(CallbackInfo ci) {
        this.coraline$headRestY = this.f_103492_.f_104201_;
    }

    /**
     * TAIL, so the eating angle replaces the look pitch the original has just set.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("TAIL"))
    private void coraline$lowerGrazingHead(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Other quadrupeds return here and keep the original pose.
        if (!(entity instanceof CowEatAnimationDuck cow)) return;

        // ageInTicks is the entity's tick count plus the partial tick.
        float partialTick = ageInTicks - entity.f_19797_;
        // The height is set rather than added to on every frame, so the drop never builds up. A
        // position scale of 0.5 puts the head 4 units from rest.
        this.f_103492_.f_104201_ = this.coraline$headRestY + coraline$HEAD_DROP * cow.coraline$getHeadEatPositionScale(partialTick);

        // The angle is 0 only while no animation runs; the look pitch then stays.
        float angle = cow.coraline$getHeadEatAngleScale(partialTick);
        if (angle > 0.0F) this.f_103492_.f_104203_ = angle;
    }
}
