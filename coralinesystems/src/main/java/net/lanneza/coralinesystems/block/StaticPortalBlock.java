/*
 * Runs a thin portal pane that copies the nether portal's axis property, with no collision, so
 * players can walk into it. Each call for a player inside the block marks that player through
 * StaticPortalManager. On the server, the block then reads the player's tick count and plays a
 * buzz and sparks that grow stronger as the count nears PORTAL_TICKS_REQUIRED. Separately, random
 * display ticks play an occasional ambient sound and emit sparks. When the block is removed, it
 * unlinks its own portal group and, if a link exists, the linked sister group in
 * StaticPortalLinkData.
 */
package net.lanneza.coralinesystems.block;

import com.github.alexthe666.alexsmobs.client.particle.AMParticleRegistry;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanneza.coralinesystems.event.static_portal.StaticPortalLinkData;
import net.lanneza.coralinesystems.event.static_portal.StaticPortalManager;
import net.lanneza.coralinesystems.event.static_portal.StaticPortalTeleporter;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

public class StaticPortalBlock extends Block {
    /**
     * Each shape is a full block face squeezed to 4 pixels (6 to 10) across the centre.
     * X_AXIS_AABB spans x and is thin on z, and Z_AXIS_AABB is the reverse.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    protected static final VoxelShape Z_AXIS_AABB = Block.m_49796_(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
    /**
     * This is the denominator for progress. The buzz effects fire only for counts strictly between
     * 0 and this value.
     */
    public static final int PORTAL_TICKS_REQUIRED = 100;

    public StaticPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default axis is X, which gives the X_AXIS_AABB outline.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NetherPortalBlock.f_54904_, Direction.Axis.X));
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // The outline follows the axis; any value other than Z falls back to the X shape.
        return state.m_61143_(NetherPortalBlock.f_54904_) == Direction.Axis.Z ? Z_AXIS_AABB : X_AXIS_AABB;
    }

    @Override
    public @NotNull VoxelShape m_5939_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // An empty collision shape lets entities enter the block, which is what makes the inside
        // callback below run.
        return Shapes.m_83040_();
    }

    @Override
    public void m_7892_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Entity entity) {
        if (entity instanceof Player player) {
            // A player who fails any of these three checks returns before being marked as in the
            // portal.
            if (!player.m_6072_() || player.m_20159_() || player.m_20160_()) {
                return;
            }

            // The player is marked on both sides; only the feedback below is limited to the
            // server.
            StaticPortalManager.setInPortal(player);

            if (!level.m_5776_() && level instanceof ServerLevel) {
                int ticks = StaticPortalManager.getTicksInPortal(player);

                // Effects fire at counts 10, 20, …, 90. At 50, for example, progress is 0.5, which
                // gives volume 0.15+0.275=0.425, pitch 1.6−0.2=1.4, 5+10=15 sparks, and speed
                // 0.05+0.05=0.1.
                if (ticks > 0 && ticks < PORTAL_TICKS_REQUIRED && ticks % 10 == 0) {
                    float progress = (float) ticks / PORTAL_TICKS_REQUIRED;
                    level.m_5594_(null, pos, CoralineSounds.STATIC_BUZZ.get(), SoundSource.BLOCKS,
                            0.15F + progress * 0.55F,
                            1.6F - progress * 0.4F);

                    ((ServerLevel) level).m_8767_(AMParticleRegistry.STATIC_SPARK.get(),
                            player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                            (int)(5 + progress * 20),
                            0.3, 0.5, 0.3,
                            0.05 + progress * 0.1);
                }
            }
        }
    }

    @Override
    public void m_214162_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, RandomSource random) {
        // One draw in a hundred plays the ambient sound, with the pitch offset upward from 0.8 by
        // a random amount up to 0.4.
        if (random.m_188503_(100) == 0) {
            level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    CoralineSounds.STATIC_PORTAL_AMBIENT.get(), SoundSource.BLOCKS,
                    0.5F, random.m_188501_() * 0.4F + 0.8F, false);
        }

        for (int i = 0; i < 4; ++i) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + random.m_188500_();
            double vx = (random.m_188501_() - 0.5) * 0.5;
            double vy = (random.m_188501_() - 0.5) * 0.5;
            double vz = (random.m_188501_() - 0.5) * 0.5;
            // Picks a side, −1 or +1, from a 0/1 draw.
            int dir = random.m_188503_(2) * 2 - 1;

            // When neither of the two neighbours tested is this block, sparks sit 0.25 off centre
            // on x and fly along x. Otherwise the same offset and push are applied on z.
            if (!level.m_8055_(pos.m_122024_()).m_60713_(this)
                    && !level.m_8055_(pos.m_122029_()).m_60713_(this)) {
                x = pos.m_123341_() + 0.5 + 0.25 * dir;
                vx = random.m_188501_() * 2.0F * dir;
            } else {
                z = pos.m_123343_() + 0.5 + 0.25 * dir;
                vz = random.m_188501_() * 2.0F * dir;
            }

            level.m_7106_(AMParticleRegistry.STATIC_SPARK.get(), x, y, z, vx, vy, vz);
        }
    }

    @Override
    public void m_6810_(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                         @NotNull BlockState newState, boolean isMoving) {
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            // Collects the connected portal blocks around the removed position.
            Set<BlockPos> group = StaticPortalTeleporter.findPortalGroup(serverLevel, pos);

            if (!group.isEmpty()) {
                StaticPortalLinkData data = StaticPortalLinkData.get(serverLevel);
                // The destination is read before unlinkGroup runs, so the lookup sees the link as
                // it stood.
                BlockPos sisterSpawn = data.getLinkedDestination(pos);
                data.unlinkGroup(group);

                // A null destination means no link was recorded, so only this block's own group is
                // cleared.
                if (sisterSpawn != null) {
                    Set<BlockPos> sisterGroup = StaticPortalTeleporter.findPortalGroup(serverLevel, sisterSpawn);
                    data.unlinkGroup(sisterGroup);
                    // Any other entries that still target the sister spawn are cleared as well.
                    data.unlinkAllPointingTo(sisterSpawn);
                }
            }
        }
        // The super call runs after the link cleanup.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // This registers the same axis property that the constructor and the shape lookup read.
        builder.m_61104_(NetherPortalBlock.f_54904_);
    }
}
