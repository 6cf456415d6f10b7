/*
 * Before vanilla FireworkRocketItem.use runs, calls player.m_36320_ when the player has the
 * MobEffects.f_19620_ effect and m_20096_, m_20069_ and m_21255_ all return false; the injection
 * never cancels, so the normal rocket use always follows.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FireworkRocketItem.class)
public class FireworkRocketItemMixin {

    @Inject(method = "use", at = @At("HEAD"))
    private void coraline$startGlidingOnLaunch(Level level, Player player, InteractionHand usedHand,
                                               CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // All four checks must pass; the first one that fails skips the call and leaves use
        // untouched.
        if (player.m_21023_(MobEffects.f_19620_)
                && !player.m_20096_()
                && !player.m_20069_()
                && !player.m_21255_()) {
            player.m_36320_();
        }
    }
}
