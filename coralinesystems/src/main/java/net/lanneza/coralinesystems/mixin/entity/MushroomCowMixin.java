/*
 * Caps a mooshroom's interactions with one item: a counter behind CowMilkDuck refuses the
 * interaction once exhausted, otherwise records it and lets the original handler run.
 */
package net.lanneza.coralinesystems.mixin.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.lanneza.coralinesystems.util.interfaces.CowMilkDuck;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Limits how many stew servings a mooshroom gives when milked with a bowl.
 */
@Mixin(MushroomCow.class)
public abstract class MushroomCowMixin {
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void coraline$limitStewMilking(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        MushroomCow mushroomCow = (MushroomCow) (Object) this;
        ItemStack itemstack = player.m_21120_(hand);
        // Only the matching item with m_6162_ false is limited; every other interaction goes
        // straight to the original handler.
        if (itemstack.m_150930_(Items.f_42399_) && !mushroomCow.m_6162_()) {
            CowMilkDuck duck = (CowMilkDuck) this;
            if (!duck.coraline$canReceiveStewServing()) {
                // FAIL cancels the original handler, so none of its effects happen.
                cir.setReturnValue(InteractionResult.FAIL);
                return;
            }
            // The count advances only when f_46443_ is false, but the refusal check above runs
            // either way.
            if (!mushroomCow.m_9236_().f_46443_) {
                duck.coraline$recordStewServing();
            }
        }
    }
}
