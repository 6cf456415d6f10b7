/*
 * Takes over the target's m_6071_ interaction when the hand's stack matches Items.f_42399_ and
 * self.m_6162_() is false, using the CowMilkDuck methods on this same object as a serving counter.
 * A refused serving returns FAIL. An allowed one sets the result on both sides, but only where the
 * level's f_46443_ is false does it build a suspicious stew with a random SuspiciousEffectHolder
 * effect, swap it into the hand, play a sound and record the serving.
 */
package net.lanneza.coralinesystems.mixin.compat.friendsandfoes;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SuspiciousStewItem;
import net.minecraft.world.level.block.SuspiciousEffectHolder;
import net.lanneza.coralinesystems.util.interfaces.CowMilkDuck;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.faboslav.friendsandfoes.common.entity.MoobloomEntity", remap = false)
public abstract class MoobloomMixin {

    @Inject(
        method = "m_6071_",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void coraline$limitStewMilking(Player player, InteractionHand hand,
                                                  CallbackInfoReturnable<InteractionResult> cir) {
        Animal self = (Animal) (Object) this;
        ItemStack heldItem = player.m_21120_(hand);

        // Returning without a value lets the original method run unchanged for any other item, or
        // when m_6162_ is true.
        if (!heldItem.m_150930_(Items.f_42399_) || self.m_6162_()) return;

        CowMilkDuck duck = (CowMilkDuck) this;

        if (!duck.coraline$canReceiveStewServing()) {
            cir.setReturnValue(InteractionResult.FAIL);
            return;
        }

        // Setting a return value cancels the original on both sides, so the stew is made only in
        // the block below.
        cir.setReturnValue(InteractionResult.m_19078_(self.m_9236_().f_46443_));

        if (!self.m_9236_().f_46443_) {
            List<SuspiciousEffectHolder> effects = SuspiciousEffectHolder.m_257904_();
            SuspiciousEffectHolder effect = effects.get(self.m_217043_().m_188503_(effects.size()));

            ItemStack stew = new ItemStack(Items.f_42718_);
            SuspiciousStewItem.m_43258_(stew, effect.m_53521_(), effect.m_53522_());

            player.m_21008_(hand, ItemUtils.m_41817_(heldItem, player, stew, false));
            self.m_5496_(SoundEvents.f_12074_, 2.0f, 1.0f);

            // Recorded only after the swap and only on that side, so a FAIL result never counts as
            // a serving.
            duck.coraline$recordStewServing();
        }
    }
}
