/*
 * Changes collision and in-block behaviour for block states whose block PassableFoliageHelper
 * reports as passable. A hook at the start of getCollisionShape may replace the result with
 * SUNKEN_SHAPE, and a hook at the start of entityInside applies slowing. For states that are not
 * passable, both hooks return at once and the original methods run unchanged.
 */
package net.lanneza.coralinesystems.mixin.compat.passable_foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.lanneza.coralinesystems.util.helper.PassableFoliageHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class BlockStateMixin {

    /**
     * Cast through Object because the mixin class is not a BlockState at compile time, so the cast
     * holds only when the targeted instance really is a BlockState.
     */
    @Unique
    private BlockState coraline$self() {
        return (BlockState) (Object) this;
    }

    /**
     * Replaces getCollisionShape for passable foliage blocks.
     * Applies SUNKEN_SHAPE for every entity except living entities that are
     * LeafWalkers or leaf perchers; those keep the block's normal shape.
     */
    @Inject(method = "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
            at = @At("HEAD"), cancellable = true)
    private void coraline$getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context,
                                            CallbackInfoReturnable<VoxelShape> cir) {
        if (!PassableFoliageHelper.isPassable(this.coraline$self())) return;
        // A context that is not an EntityCollisionContext leaves entity null, and the null check
        // below then keeps the block's normal shape.
        var entity = context instanceof EntityCollisionContext ec ? ec.m_193113_() : null;
        if (entity != null) {
            if (!(entity instanceof LivingEntity le)
                    || !PassableFoliageHelper.hasLeafWalker(le) && !PassableFoliageHelper.isLeafPercher(le)) {
                // Setting the return value cancels the original method; in every path that leaves
                // it unset, the original shape is computed as usual.
                cir.setReturnValue(PassableFoliageHelper.SUNKEN_SHAPE);
            }
        }
    }

    /**
     * Slows sinking entities when inside passable foliage.
     */
    @Inject(method = "entityInside", at = @At("HEAD"))
    private void coraline$entityInside(Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        // Injected at HEAD without cancelling, so the original entityInside still runs after the
        // slowing step.
        if (PassableFoliageHelper.isPassable(this.coraline$self())) {
            PassableFoliageHelper.slowSinkingEntity(pos, entity);
        }
    }
}
