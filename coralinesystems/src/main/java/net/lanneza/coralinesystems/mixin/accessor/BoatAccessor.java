package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.entity.vehicle.Boat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link Boat}.
 * <p>
 * Exposes internal boat physics fields.
 */
@Mixin(Boat.class)
public interface BoatAccessor {

    /**
     * Returns the boat's current status enum value.
     *
     * @return the current {@link Boat.Status}
     */
    @Accessor("status")
    Boat.Status coraline$getStatus();

    /**
     * Sets the boat's current status enum value.
     *
     * @param status the new {@link Boat.Status}
     */
    @Accessor("status")
    void coraline$setStatus(Boat.Status status);

    /**
     * Returns the boat's status from the previous tick.
     *
     * @return the previous {@link Boat.Status}
     */
    @Accessor("oldStatus")
    Boat.Status coraline$getOldStatus();

    /**
     * Returns the water level used for buoyancy calculations.
     *
     * @return the current water level
     */
    @Accessor("waterLevel")
    double coraline$getWaterLevel();

    /**
     * Sets the water level used for buoyancy calculations.
     *
     * @param level new water level
     */
    @Accessor("waterLevel")
    void coraline$setWaterLevel(double level);

    /**
     * Sets the {@code lastYd} field.
     *
     * @param value new {@code lastYd} value
     */
    @Accessor("lastYd")
    void coraline$setLastYd(double value);

    /**
     * Returns the {@code invFriction} factor.
     *
     * @return the current {@code invFriction} value
     */
    @Accessor("invFriction")
    float coraline$getInvFriction();

    /**
     * Sets the {@code invFriction} factor.
     *
     * @param value the new {@code invFriction} value
     */
    @Accessor("invFriction")
    void coraline$setInvFriction(float value);

    /**
     * Returns the friction multiplier used when the boat is on land.
     *
     * @return the land friction value
     */
    @Accessor("landFriction")
    float coraline$getLandFriction();

    /**
     * Sets the land friction multiplier.
     *
     * @param value the new land friction
     */
    @Accessor("landFriction")
    void coraline$setLandFriction(float value);

    /**
     * Returns the current rotation delta of the boat.
     *
     * @return the rotation delta
     */
    @Accessor("deltaRotation")
    float coraline$getDeltaRotation();

    /**
     * Sets the rotation delta of the boat.
     *
     * @param deltaRotation the new rotation delta
     */
    @Accessor("deltaRotation")
    void coraline$setDeltaRotation(float deltaRotation);

}
