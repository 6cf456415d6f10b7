package net.lanneza.coralinesystems.util.helper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanneza.coralinesystems.block.PassableFoliageBlock;
import net.lanneza.coralinesystems.registry.CoralineTags;

/**
 * Shared logic for passable foliage blocks.
 */
public final class PassableFoliageHelper {
    /**
     * Full-width box two pixels lower than a full block.
     */
    public static final VoxelShape SUNKEN_SHAPE = Block.m_49796_(0.D, 0.D, 0.D, 16.D, 14.D, 16.D);

    /**
     * Multiplier applied to horizontal speed while inside passable foliage.
     */
    public static final float SLOWDOWN_FACTOR = 0.4F;

    private PassableFoliageHelper() {
    }

    /**
     * @param state a block state whose block is a passable foliage block
     * @return whether that block is passable
     */
    public static boolean isPassable(BlockState state) {
        return ((PassableFoliageBlock) state.m_60734_()).coraline$isPassable();
    }

    /**
     * @return whether the entity wears the leaf-walking item in its feet slot.
     */
    public static boolean hasLeafWalker(LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.FEET).m_150930_(Items.f_42463_);
    }

    /**
     * @return whether the entity's type is tagged as a leaf percher.
     */
    public static boolean isLeafPercher(LivingEntity entity) {
        return entity.m_6095_().m_204039_(CoralineTags.LEAF_PERCHERS);
    }

    /**
     * Dampen the horizontal motion of a living entity inside the passable foliage block.
     *
     * <p>Applies only to entities actually inside the block (feet in the same block),
     * not to flying players, leaf walkers or leaf perchers.
     */
    public static void slowSinkingEntity(BlockPos pos, Entity entity) {
        // Only the foliage block at the entity's own feet position slows it, so touching a
        // neighbouring block does nothing.
        if (!(entity instanceof LivingEntity living) || !pos.equals(entity.m_20183_()))
            return;
        if (entity instanceof Player player && player.m_150110_().f_35935_)
            return;
        if (hasLeafWalker(living) || isLeafPercher(living))
            return;

        Vec3 movement = entity.m_20184_();
        // Only X and Z are scaled, e.g. 0.2 becomes 0.08, while vertical motion is left untouched.
        entity.m_20256_(movement.m_82542_(SLOWDOWN_FACTOR, 1.0D, SLOWDOWN_FACTOR));
    }
}
