/*
 * Plays the mod's minecart storage sounds at a cart's block position. Opening or closing a chest
 * menu backed by a MinecartChest plays the open or close sound. Attacking any AbstractMinecart
 * plays the hit sound, unless the attacker's m_7500_() is true. A minecart leaving the level plays
 * the break sound, but only when it was killed or discarded. Every path goes through one shared
 * helper that does nothing when the level's m_5776_() is true and that gives each sound a slightly
 * varied pitch.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.registry.CoralineSounds;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CartSoundEvents {

    // open
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getContainer() instanceof ChestMenu menu)) return;
        // Slot 0's container tells cart chests apart from block chests: only a menu whose first
        // slot belongs to a MinecartChest plays a sound.
        if (menu.m_38853_(0).f_40218_ instanceof MinecartChest cart) {
            coraline$playCartSound(event.getEntity().m_9236_(), cart.m_20183_(), CoralineSounds.CART_STORAGE_OPEN.get());
        }
    }

    // close
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!(event.getContainer() instanceof ChestMenu menu)) return;
        if (menu.m_38853_(0).f_40218_ instanceof MinecartChest cart) {
            coraline$playCartSound(event.getEntity().m_9236_(), cart.m_20183_(), CoralineSounds.CART_STORAGE_CLOSE.get());
        }
    }

    // hit
    @SubscribeEvent
    public static void onMinecartAttack(AttackEntityEvent event) {
        if (!(event.getTarget() instanceof AbstractMinecart cart)) return;
        // The check is made on the attacker, not on the cart.
        if (event.getEntity().m_7500_()) return;
        coraline$playCartSound(event.getEntity().m_9236_(), cart.m_20183_(), CoralineSounds.CART_STORAGE_HIT.get());
    }

    // break
    @SubscribeEvent
    public static void onMinecartRemove(EntityLeaveLevelEvent event) {
        if (!(event.getEntity() instanceof AbstractMinecart cart)) return;
        Entity.RemovalReason reason = cart.m_146911_();
        // Other removal reasons, such as a cart being unloaded, fire this same event, so they are
        // filtered out here to keep the break sound from playing for them.
        if (reason == Entity.RemovalReason.KILLED || reason == Entity.RemovalReason.DISCARDED) {
            coraline$playCartSound(event.getLevel(), cart.m_20183_(), CoralineSounds.CART_STORAGE_BREAK.get());
        }
    }

    private static void coraline$playCartSound(Level level, BlockPos pos, SoundEvent sound) {
        if (level.m_5776_()) return;
        // Pitch is a random value in [0,1) scaled by 0.1 and offset by 0.9, which gives a pitch
        // from 0.9 up to just under 1.0; the volume stays fixed at 1.0.
        level.m_5594_(null, pos, sound, SoundSource.NEUTRAL, 1.0f, level.m_213780_().m_188501_() * 0.1f + 0.9f);
    }
}
