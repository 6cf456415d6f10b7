/*
 * Lets a player feed a seal one of its offering items when vanilla breeding would not take the
 * item. On the server this shows particles, uses up one item, heals the seal and may bind the
 * player as its feeder. On the client the interaction is only cancelled and reported as a success.
 */
package net.lanneza.coralinesystems.event.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntitySeal;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SealFeedingHandler {

    /**
     * Amount passed to the heal call each time a seal is fed.
     */
    private static final float FEED_HEAL_AMOUNT = 10.0F;
    /**
     * m_188503_(3) returns 0, 1 or 2, so the check at 378 succeeds in one of three feedings.
     */
    private static final int BOND_CHANCE_DENOMINATOR = 3;

    @SubscribeEvent
    public static void onSealInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof EntitySeal seal)) return;
        ItemStack stack = event.getItemStack();
        if (!stack.m_204117_(AMTagRegistry.SEAL_OFFERINGS)) return;
        // Once a feeder is set, this return stops any player from feeding the seal here again.
        if (seal.feederUUID != null) return;
        // Leave it to vanilla breeding when the seal can fall in love
        if (seal.m_6898_(stack) && seal.m_146764_() == 0 && seal.m_5957_()) return;

        Level level = event.getLevel();
        // The client only cancels and reports success, so the hand action lines up with the server
        // result.
        if (!(level instanceof ServerLevel serverLevel)) {
            // Client: just report success
            event.setCancellationResult(InteractionResult.m_19078_(true));
            event.setCanceled(true);
            return;
        }

        Player player = event.getEntity();

        // Visual feedback: item eating particles
        double particleX = seal.m_20185_();
        // Three quarters of the seal's height above its feet; a hitbox 1.0 tall puts the particles
        // 0.75 up.
        double particleY = seal.m_20186_() + seal.m_20206_() * 0.75;
        double particleZ = seal.m_20189_();
        // Sends 8 item particles spread 0.15 on each axis at speed 0.1.
        serverLevel.m_8767_(
                new ItemParticleOption(ParticleTypes.f_123752_, stack),
                particleX,
                particleY,
                particleZ,
                8,
                0.15,
                0.15,
                0.15,
                0.1
        );
        // One item is used up unless the player's abilities flag f_35937_ is set.
        if (!player.m_150110_().f_35937_)
            stack.m_41774_(1);

        // Sounds + gameevent + heal
        seal.m_146850_(GameEvent.f_157806_);
        seal.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
        seal.m_5634_(FEED_HEAL_AMOUNT);

        // 1 in 3 chance to claim the feeder
        if (seal.m_217043_().m_188503_(BOND_CHANCE_DENOMINATOR) == 0) {
            // Storing the player's UUID sets feederUUID, and the check at 340 then blocks feeding.
            seal.feederUUID = player.m_20148_();
            serverLevel.m_8767_(ParticleTypes.f_123750_, particleX, particleY, particleZ, 3, 0.25, 0.25, 0.25, 0.0);
        }

        // Cancelling stops the normal entity interaction from also running for this click.
        event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));
        event.setCanceled(true);
    }

}
