package net.lanneza.coralinesystems.effect;

import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaHelper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.mixin.accessor.StaminaDataAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Restores Nostalgic Tweaks' stamina when applied, and keeps adding more back
 * every tick while the effect lasts.
 *
 * <p>Works on the player's stamina data through {@link StaminaDataAccessor},
 * adjusting the tick timer and exhaustion flag against the
 * `durationInTicks`/`rechargeInTicks` caps.
 */
public class InstantStaminaEffect extends MobEffect
{
    public InstantStaminaEffect()
    {
        super(MobEffectCategory.BENEFICIAL, 0x4CAF50);
    }
    
    // Instant effect, like vanilla instant health/damage.
    @Override
    public boolean m_8093_()
    {
        // Instant, so the initial application goes through the instant-apply path rather than
        // waiting for ticks.
        return true;
    }
    
    @Override
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, @NotNull LivingEntity livingEntity, int amplifier, double health)
    {
        // Both the instant path and the per-tick path share applyStamina so they restore by the
        // same rule.
        applyStamina(livingEntity, amplifier);
    }
    
    @Override
    public void m_6742_(@NotNull LivingEntity livingEntity, int amplifier)
    {
        applyStamina(livingEntity, amplifier);
    }
    
    @Override
    public boolean m_6584_(int duration, int amplifier)
    {
        // Applies on every tick while at least one tick of duration remains.
        return duration >= 1;
    }
    
    
    private void applyStamina(LivingEntity livingEntity, int amplifier)
    {
        // Server side only; only touches Nostalgic Tweaks' stamina data.
        if (!(livingEntity instanceof Player player))
            return;

        if (player.m_9236_().m_5776_())
            return;
        
        StaminaDataAccessor accessor = (StaminaDataAccessor) StaminaHelper.get(player);
        
        int durationInTicks = accessor.coraline$getDurationInTicks();
        int rechargeInTicks = accessor.coraline$getRechargeInTicks();
        
        // Nothing to restore without a stamina duration.
        if (durationInTicks <= 0)
            return;
        
        boolean isExhausted = accessor.coraline$getIsExhausted();
        // StaminaData's own tick counter works up toward a cap (durationInTicks while
        // idle, rechargeInTicks while exhausted).
        int currentTicks = accessor.coraline$getTickTimer();
        
        if (isExhausted)
        {
            // Without a recharge cap there is nothing to scale by, and the share below would
            // always be zero.
            if (rechargeInTicks <= 0)
                return;
            // Recharge by a share of the recharge time; once full, leave
            // exhaustion with a full bar.
            int newTicks = Math.min(currentTicks + amplifier * 4 * rechargeInTicks / 20, rechargeInTicks);
            accessor.coraline$setTickTimer(newTicks);
            if (newTicks >= rechargeInTicks)
            {
                accessor.coraline$setIsExhausted(false);
                // Leaving exhaustion sets the timer to the idle cap, so the bar is full rather
                // than starting from the recharge count.
                accessor.coraline$setTickTimer(durationInTicks);
            }
        }
        else
        {
            // Same share as above, scaled by the idle cap. Example: amplifier 1 with duration 200
            // adds 40 ticks.
            int newTicks = Math.min(currentTicks + amplifier * 4 * durationInTicks / 20, durationInTicks);
            accessor.coraline$setTickTimer(newTicks);
        }
    }
}
