/*
 * Boat variant that rides on lava. Both fluid checks accept only lava, the dropped and picked item
 * both come from the registered obsidian boat item, and any type-based logic falls back to oak.
 * The positional constructor chains to the type constructor first, so the flag set there applies
 * to every boat.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.lanneza.coralinesystems.mixin.accessor.BoatAccessor;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

import org.jetbrains.annotations.NotNull;

/**
 * Boat entity made out of obsidian. Can travel on lava.
 */
public class ObsidianBoatEntity extends Boat {

    public ObsidianBoatEntity(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = true;
    }

    public ObsidianBoatEntity(Level level, double x, double y, double z) {
        // After placing the boat with zero motion, the three extra fields get the same x, y, z so
        // they start equal to the spawn position.
        this(IsotopicEntities.OBSIDIAN_BOAT.get(), level);
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    /**
     * Makes the boat able to travel on lava
     */
    @Override
    public boolean canBoatInFluid(FluidState state) {
        return state.m_205070_(FluidTags.f_13132_);
    }

    @Override
    public boolean canBoatInFluid(FluidType type) {
        // Type-based counterpart of the state check above; both must agree, or the two lookups
        // would disagree about lava.
        return type == ForgeMod.LAVA_TYPE.get();
    }

    /**
     * Never calls super, so the base handling is skipped; it only stores the current vertical
     * motion through the mixin accessor.
     */
    @Override
    protected void m_7840_(double y, boolean onGround, @NotNull BlockState state, @NotNull BlockPos pos) {
        ((BoatAccessor) this).coraline$setLastYd(this.m_20184_().f_82480_);
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true; // Immune to fire
    }

    @Override
    @NotNull
    public Item m_38369_() {
        return CoralineItems.OBSIDIAN_BOAT.get();
    }

    /**
     * Clones the custom item
     */
    @Override
    @NotNull
    public ItemStack m_142340_() {
        // Built from the drop item, so picking the boat yields the obsidian item rather than a
        // wooden one.
        return new ItemStack(this.m_38369_());
    }

    /**
     * Defaults to Oak boat behavior for internal logic
     */
    @Override
    @NotNull
    public Boat.Type m_28554_() {
        return Boat.Type.OAK;
    }

}
