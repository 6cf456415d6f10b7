/*
 * Contract for giant attack timing: a shared synced key for whether a kick animation is blocked,
 * two queries, and a pair of methods that start and then advance a stomp cooldown.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.monster.Giant;

import org.jetbrains.annotations.NotNull;

public interface GiantAttackCooldownAccess {

    @NotNull EntityDataAccessor<Boolean> coraline$KICK_ANIMATION_BLOCKED =
            SynchedEntityData.m_135353_(Giant.class, EntityDataSerializers.f_135035_);

    boolean coraline$hasAttackCooldown();
    boolean coraline$isKickAnimationBlocked();

    void coraline$startStompCooldown();
    void coraline$tickAttackCooldown();
}
