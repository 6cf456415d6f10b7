package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.quiver.QuiverVolley;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wraps the two phases of a crossbow shot with QuiverVolley hooks.
 *
 * Load phase  (releaseUsing): begin at HEAD, finishCrossbowLoad at RETURN.
 *
 * Fire phase  (performShooting): beginCrossbowShot at HEAD, finishCrossbowShot at RETURN.
 */
@Mixin(CrossbowItem.class)
public abstract class CrossbowItemMixin {

    /** Hook 1 — runs before vanilla loads the crossbow. */
    @Inject(method = "releaseUsing", at = @At("HEAD"))
    private void coraline$beginLoad(
            ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged, CallbackInfo callback) {
        // The HEAD and RETURN hooks on releaseUsing bracket the vanilla load. Moving either
        // injection point changes which vanilla steps fall between begin and finishCrossbowLoad.
        QuiverVolley.begin(level, livingEntity);
    }

    /** Hook 2 — runs after vanilla load completes. */
    @Inject(method = "releaseUsing", at = @At("RETURN"))
    private void coraline$finishLoad(
            ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged, CallbackInfo callback) {
        QuiverVolley.finishCrossbowLoad(stack, level, livingEntity);
    }

    /** Hook 3 — runs before vanilla fires the loaded projectiles. */
    @Inject(method = "performShooting", at = @At("HEAD"))
    private static void coraline$beginShot(
            Level level, LivingEntity shooter, InteractionHand usedHand, ItemStack crossbowStack,
            float velocity, float inaccuracy, CallbackInfo callback) {
        // The handler is static because performShooting is static, and Mixin requires the handler
        // to match.
        QuiverVolley.beginCrossbowShot(level, shooter, crossbowStack);
    }

    /** Hook 4 — runs after vanilla fires the loaded projectiles. */
    @Inject(method = "performShooting", at = @At("RETURN"))
    private static void coraline$finishShot(
            Level level, LivingEntity shooter, InteractionHand usedHand, ItemStack crossbowStack,
            float velocity, float inaccuracy, CallbackInfo callback) {
        // Unlike beginCrossbowShot, this call takes the stack as its first argument, so don't
        // reorder the arguments to match.
        QuiverVolley.finishCrossbowShot(crossbowStack, level, shooter);
    }
}
