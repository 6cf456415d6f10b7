package net.lanneza.coralinesystems.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.ObsidianBoatEntity;
import net.lanneza.coralinesystems.mixin.accessor.BoatAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Wraps the {@code floatBoat} call in {@link Boat}'s {@code tick} method.
 * For {@link ObsidianBoatEntity} a custom float method runs instead; other boats keep the original.
 * In the custom method, the boat gets extra lift while no living entity stands on top of it.
 */
@Mixin(Boat.class)
public abstract class BoatFloatMixin {
    // region floatBoat redirection to lavaFloatBoat if Obsidian

    // Wrap floatBoat and use lavaFloatBoat instead of it for the obsidian boat.
    @WrapOperation(method = "tick", at = @At(value = "INVOKE",
    target = "Lnet/minecraft/world/entity/vehicle/Boat;floatBoat()V"))
    private void coraline$wrapFloatBoat(Boat instance, Operation<Void> original) {
        // For the obsidian boat the original floatBoat is skipped entirely; every other boat runs
        // it unchanged.
        if (instance instanceof ObsidianBoatEntity obsidianBoat) {
            coraline$lavaFloatBoat(obsidianBoat);
        } else {
            original.call(instance);
        }
    }

    //endregion

    //region lavaFloatBoat
    // floats the obsidian boat depending on its status
    @Unique
    private static void coraline$lavaFloatBoat(ObsidianBoatEntity boat) {
        BoatAccessor acc = (BoatAccessor) boat;
        // Boats with no gravity get no vertical pull.
        double gravity = boat.m_20068_() ? 0.0 : -0.04;
        double lift = 0.0;
        // This friction stays for any status not handled below.
        acc.coraline$setInvFriction(0.05F);
        Boat.Status currentStatus = acc.coraline$getStatus();
        Boat.Status oldStatus = acc.coraline$getOldStatus();
        // On entering a liquid status from the air, the boat is snapped to the surface, its
        // vertical speed is zeroed and its status is set to IN_WATER. The friction and lift step
        // is skipped that tick.
        if (oldStatus == Boat.Status.IN_AIR && currentStatus != Boat.Status.IN_AIR && currentStatus != Boat.Status.ON_LAND) {
            acc.coraline$setWaterLevel(boat.m_20227_(1.0));
            boat.m_6034_(boat.m_20185_(), (boat.m_38371_() - boat.m_20206_()) + 0.101, boat.m_20189_());
            boat.m_20256_(boat.m_20184_().m_82542_(1.0, 0.0, 1.0));
            acc.coraline$setLastYd(0.0);
            acc.coraline$setStatus(Boat.Status.IN_WATER);
        } else {
            if (currentStatus == Boat.Status.IN_WATER) {
                // Example: a surface 0.3 above the boat's y with a height of 0.6 gives 0.5, plus
                // 0.35 when nothing stands on top, for 0.85.
                lift = (acc.coraline$getWaterLevel() - boat.m_20186_()) / boat.m_20206_()
                        + (coraline$hasEntityStandingOnTop(boat) ? 0.0 : 0.35);
                acc.coraline$setInvFriction(0.9F);
            } else if (currentStatus == Boat.Status.UNDER_FLOWING_WATER) {
                gravity = -7.0E-4;
                acc.coraline$setInvFriction(0.9F);
            } else if (currentStatus == Boat.Status.UNDER_WATER) {
                lift = 0.01;
                acc.coraline$setInvFriction(0.45F);
            } else if (currentStatus == Boat.Status.IN_AIR) {
                acc.coraline$setInvFriction(0.9F);
            } else if (currentStatus == Boat.Status.ON_LAND) {
                // The current land friction is used first; with a Player controlling, the stored
                // value is then halved every tick.
                acc.coraline$setInvFriction(acc.coraline$getLandFriction());
                if (boat.m_6688_() instanceof Player) {
                    acc.coraline$setLandFriction(acc.coraline$getLandFriction() / 2.0F);
                }
            }

            Vec3 movement = boat.m_20184_();

            float invFriction = acc.coraline$getInvFriction();
            // Friction scales only horizontal movement and rotation; gravity is added to Y.
            boat.m_20334_(movement.f_82479_ * invFriction, movement.f_82480_ + gravity, movement.f_82481_ * invFriction);
            acc.coraline$setDeltaRotation(acc.coraline$getDeltaRotation() * invFriction);
            // Lift is applied after gravity, and the 0.75 damps the whole vertical speed, not just
            // the lift.
            if (lift > 0.0) {
                Vec3 lifted = boat.m_20184_();
                boat.m_20334_(lifted.f_82479_, (lifted.f_82480_ + lift * 0.06153846016296973) * 0.75, lifted.f_82481_);
            }
        }
    }
    //endregion

    //region Entity Standing on Top
    // Checks for a living entity whose feet are within 0.2 blocks above the top of the boat.
    @Unique
    private static boolean coraline$hasEntityStandingOnTop(Boat boat) {
        // The box grows 0.2 up and down. The filter keeps living entities whose feet are between
        // 0.001 below the top and 0.2 above it, and never the boat itself.
        double boatTop = boat.m_20191_().f_82292_;
        return !boat.m_9236_().m_6249_(
                boat,
                boat.m_20191_().m_82377_(0.0, 0.2, 0.0),
                entity -> entity instanceof LivingEntity && entity.m_20191_().f_82289_ >= boatTop - 0.001 && entity.m_20191_().f_82289_ <= boatTop + 0.2
        ).isEmpty();
    }
    //endregion
}
