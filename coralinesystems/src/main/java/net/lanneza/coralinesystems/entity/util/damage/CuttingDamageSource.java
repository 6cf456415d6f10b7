/*
 * Damage source whose death message is built from the damage type's message id, with a different
 * key when a killer is known.
 */
package net.lanneza.coralinesystems.entity.util.damage;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class CuttingDamageSource extends DamageSource {
    public CuttingDamageSource(Holder<DamageType> holder) {
        super(holder);
    }

    @Override
    public @NotNull Component m_6157_(LivingEntity livingEntity) {
        LivingEntity killer = livingEntity.m_21232_();
        // For a type id x the key is death.attack.x, and the killer form is death.attack.x.player.
        String key = "death.attack." + this.m_269415_().f_268677_();
        // The .player form is chosen whenever a kill-credit entity exists, player or not, and
        // takes the killer's name as its second argument.
        return killer != null
                ? Component.m_237110_(key + ".player", livingEntity.m_5446_(), killer.m_5446_())
                : Component.m_237110_(key, livingEntity.m_5446_());
    }
}
