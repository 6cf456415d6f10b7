/*
 * Gives giants a jump-and-stomp attack by hooking aiStep of every LivingEntity and acting only for
 * Giant instances when m_5776_() is false. Each such call first advances GiantMixin's attack
 * cooldown and jamming state, then may launch a jump at a close target. On landing it applies a
 * knockback shockwave and starts the stomp cooldown. The per-entity coraline$isJumping field links
 * each jump's start to its later landing.
 */
package net.lanneza.coralinesystems.mixin.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.phys.AABB;
import net.lanneza.coralinesystems.entity.GiantAttackCooldownAccess;
import net.lanneza.coralinesystems.entity.GiantJammingAccess;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class GiantStompMixin {

    /**
     * Set on launch and cleared on landing; while it is true, no new jump starts.
     */
    @Unique private boolean coraline$isJumping = false;

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;
        if (!(entity instanceof Giant)) return;
        Giant giant = (Giant) entity;
        if (giant.m_9236_().m_5776_()) return;
        GiantAttackCooldownAccess attackCooldown = (GiantAttackCooldownAccess) giant;
        // Cooldown and jamming are ticked before the jump check, so a cooldown that ends or a jam
        // that starts in this call already applies to it.
        attackCooldown.coraline$tickAttackCooldown();
        GiantJammingAccess jamming = (GiantJammingAccess) giant;
        jamming.coraline$tickMusicJamming();
        LivingEntity target = giant.m_5448_();
        // A jump needs all of these: not jamming, not already jumping, a target passing m_6084_,
        // m_20096_ true, and no cooldown. Then a distanceSqr below 100.0D adds 1.2 to the y
        // motion.
        if (!jamming.coraline$isJamming() && !this.coraline$isJumping && target != null && target.m_6084_()
                && giant.m_20096_() && !attackCooldown.coraline$hasAttackCooldown()) {
            double distanceSqr = giant.m_20280_(target);
            if (distanceSqr < 100.0D) {
                giant.m_20256_(giant.m_20184_().m_82520_(0.0D, 1.2D, 0.0D));
                this.coraline$isJumping = true;
            }
        }
        if (this.coraline$isJumping) {
            // f_19789_ is zeroed on every call during the jump.
            giant.f_19789_ = 0.0F;
            // Landing requires m_20096_ and a y motion of at most 0. On the launch call the y
            // motion was just raised by 1.2, so from -0.08 it becomes 1.12, and the same call
            // cannot count as a landing.
            if (giant.m_20096_() && giant.m_20184_().f_82480_ <= 0.0D) {
                this.coraline$isJumping = false;
                this.coraline$createShockwave(giant);
                attackCooldown.coraline$startStompCooldown();
            }
        }
    }

    @Unique
    private void coraline$createShockwave(Giant giant) {
        giant.m_5496_(CoralineSounds.GIANT_STOMP.get(), 1.7F, 1.0F);
        if (giant.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, giant.m_20185_(), giant.m_20186_(), giant.m_20189_(),
                    10, 2.0D, 0.5D, 2.0D, 0.0D);
        }
        AABB area = giant.m_20191_().m_82377_(8.0D, 4.0D, 8.0D);
        List<LivingEntity> entities = giant.m_9236_().m_6443_(LivingEntity.class, area,
                e -> e != giant && e.m_6084_());
        for (LivingEntity targetEntity : entities) {
            double dx = targetEntity.m_20185_() - giant.m_20185_();
            double dz = targetEntity.m_20189_() - giant.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            // At zero horizontal distance, dx and dz stay 0, so the target gets only the vertical
            // 0.9.
            if (distance > 0.0D) {
                dx /= distance;
                dz /= distance;
            }
            // Strength falls off linearly to zero at distance 8: distance 0 gives 2.5, 4 gives
            // 1.25, and 8 or more is skipped. This also excludes box corners farther than 8 away.
            double knockbackStrength = 2.5D * (1.0D - distance / 8.0D);
            if (knockbackStrength > 0.0D) {
                targetEntity.m_20256_(targetEntity.m_20184_().m_82520_(dx * knockbackStrength, 0.9D, dz * knockbackStrength));
                targetEntity.m_6469_(giant.m_269291_().m_269333_(giant), 5.0F);
                targetEntity.f_19864_ = true;
            }
        }
    }
}
