/*
 * Contract for a Giant's jamming state: a shared synced flag key registered against Giant.class, a
 * query for it, a dance-duration setter in ticks and a per-tick update.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.monster.Giant;

import org.jetbrains.annotations.NotNull;

public interface GiantJammingAccess {

    @NotNull EntityDataAccessor<Boolean> coraline$IS_JAMMING =
            SynchedEntityData.m_135353_(Giant.class, EntityDataSerializers.f_135035_);

    boolean coraline$isJamming();
    void coraline$setDancingDuration(int ticks);
    void coraline$tickMusicJamming();
}
