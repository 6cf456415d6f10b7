/*
 * Wraps the m_20984_ call inside the Supplementaries FluteItem.m_7203_ method: it makes the same
 * call with the same arguments and, only when that reports success, passes the pet's earlier
 * position to PetTeleportHelper.playTeleportEffects.
 */
package net.lanneza.coralinesystems.mixin;

import net.mehvahdjukaar.supplementaries.common.items.FluteItem;
import net.minecraft.world.entity.LivingEntity;
import net.lanneza.coralinesystems.util.helper.PetTeleportHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(FluteItem.class)
public class FluteItemMixin {

    @Redirect(
            method = "m_7203_",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;m_20984_(DDDZ)Z"
            ),
            remap = false
    )
    private boolean coraline$onFluteTeleport(LivingEntity pet, double x, double y, double z, boolean showParticles) {
        // Captured before the call because afterwards the pet's coordinates are the destination.
        double oldX = pet.m_20185_();
        double oldY = pet.m_20186_();
        double oldZ = pet.m_20189_();

        boolean teleported = pet.m_20984_(x, y, z, showParticles);

        if (teleported) {
            PetTeleportHelper.playTeleportEffects(pet, oldX, oldY, oldZ);
        }
        return teleported;
    }
}
