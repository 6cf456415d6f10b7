/*
 * When a jukebox starts playing, finds every HelperEntity and Giant in the box around it and gives
 * each a dancing duration taken from the record's m_43036_ value; when it stops, it sets that
 * duration to 0 for the same kinds in the same box. Giants are reached through a cast to
 * GiantJammingAccess, so Giant must implement that interface or the cast throws. If at least one
 * helper was found, the first ServerPlayer in the box gets the HELPER_DANCING trigger.
 */
package net.lanneza.coralinesystems.mixin;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.lanneza.coralinesystems.entity.HelperEntity;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fa ballare le entità helper e giant entro 64 blocchi dal juke quando metti dischi.
 */
@Mixin(JukeboxBlockEntity.class)
public abstract class JukeboxBlockEntityMixin {

    @Final
    @Shadow
    private NonNullList<ItemStack> f_271436_;

    @Inject(method = "startPlaying", at = @At("TAIL"))
    private void coraline_startPlaying(CallbackInfo ci) {
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity)(Object)this;
        Level level = jukebox.m_58904_();

        // A null level or a true f_46443_ skips everything; the ServerLevel cast further down
        // relies on this check having passed.
        if (level == null || level.f_46443_) return;

        // Only slot 0 of f_271436_ is read; an empty or non-RecordItem stack means no dancing and
        // no trigger.
        ItemStack record = this.f_271436_.get(0);
        if (!(record.m_41720_() instanceof RecordItem item)) return;
        // raggio di 64 blocchi attorno al juke
        final double radius = 64.0;

        var pos = jukebox.m_58899_();
        // The box starts as the jukebox's own block and goes through m_82400_ with radius 64;
        // stopPlaying rebuilds it the same way, so both radii must stay equal or some dancers
        // would never be stopped.
        var area = new net.minecraft.world.phys.AABB(pos).m_82400_(radius);

        // avvisa tutti gli helper vicino per ballare
        List<HelperEntity> helpers = level.m_45976_(HelperEntity.class, area);
        for (HelperEntity helper : helpers) {
            // Helpers and giants both get the same m_43036_ value, so they dance for the same
            // length of time.
            helper.setDancingDuration(item.m_43036_());
        }

        // Anche i giants vicino ballano
        java.util.List<net.minecraft.world.entity.monster.Giant> giants = level.m_45976_(
                net.minecraft.world.entity.monster.Giant.class, area);
        for (var giant : giants) {
            ((net.lanneza.coralinesystems.entity.GiantJammingAccess) giant)
                    .coraline$setDancingDuration(item.m_43036_());
        }

        // Triggera l'advancement se ci sono helpers
        // Prende il primo player vicino
        if (!helpers.isEmpty()) {
            // The players come from the same box as the helpers, so a player anywhere in range
            // counts, not only one near a helper.
            java.util.List<net.minecraft.server.level.ServerPlayer> players = ((net.minecraft.server.level.ServerLevel) level)
                    .m_45976_(net.minecraft.server.level.ServerPlayer.class, area);
            if (!players.isEmpty()) {
                // Only one player is rewarded, the first in the returned list, even when several
                // are in range.
                CoralineTriggers.HELPER_DANCING.trigger(players.get(0));
            }
        }
    }

    @Inject(method = "stopPlaying", at = @At("TAIL"))
    private void coraline_stopPlaying(CallbackInfo ci) {
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity)(Object)this;
        Level level = jukebox.m_58904_();
        if (level == null || level.f_46443_) return;
        // raggio di 64 blocchi attorno al juke
        var pos = jukebox.m_58899_();
        double radius = 64.0;

        // Stop dancing for all helpers nearby
        for (HelperEntity helper : level.m_45976_(HelperEntity.class,
                new net.minecraft.world.phys.AABB(pos).m_82400_(radius))) {
            // 0 is the value used to stop dancing; entities outside the box keep whatever duration
            // they had.
            helper.setDancingDuration(0);
        }

        // Stop dancing for all giants nearby
        for (var giant : level.m_45976_(net.minecraft.world.entity.monster.Giant.class,
                new net.minecraft.world.phys.AABB(pos).m_82400_(radius))) {
            ((net.lanneza.coralinesystems.entity.GiantJammingAccess) giant)
                    .coraline$setDancingDuration(0);
        }
    }
}
