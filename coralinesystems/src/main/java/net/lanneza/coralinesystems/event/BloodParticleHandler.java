/*
 * Spawns blood droplet particles on the server whenever a living entity whose type carries the
 * BLEEDS tag takes damage. The droplet count follows the share of maximum health the hit removes,
 * capped by the mob's hitbox volume compared with a reference volume, and the burst is centred on
 * the upper part of the body.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineTags;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodParticleHandler {

    private static final int MAX_DROPLETS = 6;
    private static final double REFERENCE_HITBOX_VOLUME = 0.648;

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();

        Level level = entity.m_9236_();
        // Stops unless the level is a ServerLevel, which is bound here for the particle call
        // below.
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;

        if (!entity.m_6095_().m_204039_(CoralineTags.BLEEDS)) return;

        float damage = event.getAmount();
        float maxHp = entity.m_21233_();

        // Droplet cap scales with hitbox volume relative to a reference mob size
        double volume = (double) entity.m_20205_() * entity.m_20205_() * entity.m_20206_();
        // Math.max keeps the cap at one or more droplets even for very small hitboxes.
        int maxForThisMob = Math.max(1, Mth.m_14165_(MAX_DROPLETS * volume / REFERENCE_HITBOX_VOLUME));

        // For a mob at the reference volume (cap 6), taking 5 damage with 20 max health gives
        // round(0.25 * 6) = 2 droplets. Hits bigger than max health are clamped down to the cap.
        int count = Mth.m_14045_(Math.round(damage / maxHp * maxForThisMob), 1, maxForThisMob);

        double x = entity.m_20185_();
        // The droplets start at 60% of the hitbox height above the entity's base Y.
        double y = entity.m_20186_() + entity.m_20206_() * 0.6;
        double z = entity.m_20189_();

        // The spread scales with the hitbox, so larger mobs scatter droplets over a wider area;
        // 0.15 is passed as the particle speed.
        serverLevel.m_8767_(
                CoralineParticles.BLOOD_DROPLET.get(),
                x, y, z,
                count,
                entity.m_20205_() * 0.3,
                entity.m_20206_() * 0.2,
                entity.m_20205_() * 0.3,
                0.15
        );
    }
}
