package net.lanneza.coralinesystems.util.helper;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Plays the departure/arrival effects for a pet that has just been teleported.
 */
public class PetTeleportHelper {
    /**
     * Spawn a particle burst at both the old and the new position and play the teleport sound.
     */
    public static void playTeleportEffects(LivingEntity pet, double oldX, double oldY, double oldZ) {
        // Effects are spawned only on a server level; client calls do nothing.
        if (!(pet.m_9236_() instanceof ServerLevel level))
            return;

        double newX = pet.m_20185_();
        double newY = pet.m_20186_();
        double newZ = pet.m_20189_();

        // Both bursts are lifted half a block above the feet and use the same count and spread.
        level.m_8767_(ParticleTypes.f_123796_, oldX, oldY + 0.5D, oldZ, 10, 0.3D, 0.4D, 0.3D, 0.02D);
        level.m_8767_(ParticleTypes.f_123796_, newX, newY + 0.5D, newZ, 10, 0.3D, 0.4D, 0.3D, 0.02D);

        // Pitch ranges 0.8–1.2.
        pet.m_5496_(CoralineSounds.PET_TELEPORT.get(), 1.F, 0.8F + pet.m_217043_().m_188501_() * 0.4F);
    }
}
