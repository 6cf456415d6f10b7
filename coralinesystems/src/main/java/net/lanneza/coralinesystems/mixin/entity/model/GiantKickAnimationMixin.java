/*
 * Turns a Giant's attack swing into a leg kick on the client. setupAttackAnimation is hooked at
 * its head: when the target is a Giant, the kick isn't blocked and attack progress is above zero,
 * the legs and body tilt and the vanilla arm swing is skipped. Every other case returns early and
 * the vanilla method runs unchanged.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Giant;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.entity.GiantAttackCooldownAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(HumanoidModel.class)
public abstract class GiantKickAnimationMixin<T extends LivingEntity> {

    @Shadow @Final
    public ModelPart f_102813_;
    @Shadow @Final
    public ModelPart f_102814_;
    @Shadow @Final
    public ModelPart f_102811_;
    @Shadow @Final
    public ModelPart f_102812_;
    @Shadow @Final
    public ModelPart f_102810_;

    @Inject(method = "setupAttackAnimation", at = @At("HEAD"), cancellable = true)
    private void coraline$giantLegKick(T livingEntity, float ageInTicks, CallbackInfo ci) {
        if (!(livingEntity instanceof Giant giant)) return;
        if (((GiantAttackCooldownAccess) giant).coraline$isKickAnimationBlocked()) return;

        float attackTime = livingEntity.m_21324_(1.0F);
        // At zero there is no attack under way, so the vanilla method is left to run.
        if (attackTime <= 0.0F) return;

        // Ease-out progress 1−(1−t)² fed into sin(π·x): the arc climbs to 1 and
        // returns to 0 over the attack.
        float progress = attackTime;
        // Example: an attackTime of 0.5 becomes 0.5, then 0.25, then 0.75. sin(0.75π) ≈ 0.71, so
        // the kicking leg turns about −0.78 in X and 0.06 in Z, and the body tilts about 0.14. At
        // attackTime 1 the arc is back to 0.
        progress = 1.0F - progress;
        progress *= progress;
        progress = 1.0F - progress;
        float arc = Mth.m_14031_(progress * (float) Math.PI);

        // Kicking leg swings forward by X rotation with a slight Z tilt.
        f_102813_.f_104203_ -= arc * 1.1F;
        f_102813_.f_104205_ += arc * 0.08F;

        // Other leg and body tilt to balance the kick.
        f_102814_.f_104203_ += arc * 0.15F;
        f_102810_.f_104203_ += arc * 0.2F;

        // Cancelling comes after the changes, so a Giant kicking gets no vanilla arm swing; the
        // early returns above still let it run.
        ci.cancel();
    }
}
