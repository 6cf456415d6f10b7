/*
 * Adds cutting damage to blocks in the dangerous_cutter tag when an entity is inside them. The
 * hook sits at the head of entityInside for every block state and leaves untagged states alone. It
 * then checks that the entity's box overlaps the block's shape on X and Z, and that the entity's
 * position is not below the shape's top. Such entities are passed to an entity method with the
 * state and a fixed vector. On the server, non-item entities are then hurt by a
 * CuttingDamageSource, with a sound only when neither of two checks on the entity holds.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanneza.coralinesystems.entity.util.damage.CuttingDamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class StonecutterDamageMixin {

    @Unique
    private static final ResourceKey<DamageType> coraline$cutting = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("coraline_systems", "cutting"));

    @Unique
    private static final TagKey<Block> coraline$dangerousCutterTag = TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation("coraline_systems", "dangerous_cutter"));

    /**
     * A fixed amount for every qualifying call; nothing scales it by overlap or by entity.
     */
    @Unique
    private static final float CUTTER_DAMAGE = 3f;

    @Shadow protected abstract BlockState m_7160_();

    @Inject(method = "entityInside", at = @At("HEAD"))
    private void coraline$onEntityInside(Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        BlockState state = m_7160_();
        if (!state.m_204336_(coraline$dangerousCutterTag)) return;

        final VoxelShape shape = state.m_60812_(level, pos);
        final double enMaxX = entity.m_20191_().f_82291_;
        final double enMinX = entity.m_20191_().f_82288_;
        final double enMaxZ = entity.m_20191_().f_82293_;
        final double enMinZ = entity.m_20191_().f_82290_;

        // Shape bounds are local to the block, so the block coordinates are added to compare them
        // with the entity's world-space box.
        double shMaxX = shape.m_83297_(Direction.Axis.X) + pos.m_123341_();
        double shMinX = shape.m_83288_(Direction.Axis.X) + pos.m_123341_();
        double shMaxZ = shape.m_83297_(Direction.Axis.Z) + pos.m_123343_();
        double shMinZ = shape.m_83288_(Direction.Axis.Z) + pos.m_123343_();

        // An axis counts as overlapping when an edge of either range lies strictly inside the
        // other. An entity at 0.2 to 0.8 against a shape at 0.0 to 1.0 passes, but two ranges with
        // identical edges fail every strict comparison.
        boolean overlapX = (enMaxX > shMinX && enMaxX < shMaxX) || (enMinX > shMinX && enMinX < shMaxX)
                || (shMaxX > enMinX && shMaxX < enMaxX) || (shMinX > enMinX && shMinX < enMaxX);
        boolean overlapZ = (enMaxZ > shMinZ && enMaxZ < shMaxZ) || (enMinZ > shMinZ && enMinZ < shMaxZ)
                || (shMaxZ > enMinZ && shMaxZ < enMaxZ) || (shMinZ > enMinZ && shMinZ < enMaxZ);


        if (overlapX && overlapZ) {
            // The Y compared is that of the entity's position, not its box, so an entity whose
            // position lies below the shape's top in world Y is skipped.
            if (!(entity.m_20182_().m_7098_() < shape.m_83297_(Direction.Axis.Y) + pos.m_123342_())) {
                entity.m_7601_(state, new Vec3(0.8, 0.75, 0.8));

                // The entity call above also runs on the client, but the damage and sound below
                // run only on the server, and item entities are never hurt.
                if (level.m_5776_()) return;
                if (entity instanceof ItemEntity) return;

                // The damage type is looked up on each call from the level's registry access, by
                // the coraline_systems:cutting key.
                Registry<DamageType> damageTypeRegistry = level.m_9598_().m_175515_(Registries.f_268580_);
                Holder.Reference<DamageType> damageTypeHolder = damageTypeRegistry.m_246971_(coraline$cutting);

                final CuttingDamageSource damageSource = new CuttingDamageSource(damageTypeHolder);
                // Computed before the hurt call, so the sound depends on the entity's state before
                // this hit; the hurt call is made either way.
                final boolean isInvulnerable = entity.m_6673_(damageSource)
                        || (entity instanceof Player player && player.m_150110_().f_35934_);

                entity.m_6469_(damageSource, CUTTER_DAMAGE);

                if (!isInvulnerable) level.m_5594_(null, pos, SoundEvents.f_12494_, SoundSource.BLOCKS, 0.3F, 1.F);
            }
        }
    }
}
