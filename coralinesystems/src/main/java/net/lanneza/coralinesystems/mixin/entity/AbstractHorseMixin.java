/*
 * Lets items in the horse food tag count as food for horses and handles their eating in place of
 * the original logic. isFood accepts them, and handleEating then heals the horse, ages a foal and
 * raises temper, reporting whether anything changed.
 */
package net.lanneza.coralinesystems.mixin.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.lanneza.coralinesystems.registry.CoralineTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the tagged items healing & growing items for horses
 */
@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin {

    /**
     * The empty body is never used: as a shadow it stands for the target class's private method of
     * the same name, which is called once food has had an effect.
     */
    @Shadow private void m_30610_() {}

    @Inject(method = "isFood", at = @At("HEAD"), cancellable = true)
    private void coraline$isFood(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Tagged items return true at once; other items fall through to the original food check.
        if (stack.m_204117_(CoralineTags.HORSE_FOOD_ITEMS)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Handles eating tagged horse food: heals, ages foals and raises temper.
     */
    @Inject(method = "handleEating", at = @At("HEAD"), cancellable = true)
    private void coraline$handleEating(Player pPlayer, ItemStack pStack,
                                       CallbackInfoReturnable<Boolean> cir) {
        if (pStack.m_204117_(CoralineTags.HORSE_FOOD_ITEMS)) {
            AbstractHorse horse = (AbstractHorse)(Object)this;
            boolean changed = false;
            // Healing by 2 only happens below maximum health, so a horse at full health gains
            // nothing from this step.
            if (horse.m_21223_() < horse.m_21233_()) {
                horse.m_5634_(2.0F);
                changed = true;
            }

            if (horse.m_6162_()) {
                horse.m_9236_().m_7106_(ParticleTypes.f_123748_,
                        horse.m_20208_(1.0D), horse.m_20187_() + 0.5D, horse.m_20262_(1.0D),
                        0.0D, 0.0D, 0.0D);
                // The particle spawns on both sides, but the age change runs only where this flag
                // is false; a foal still counts as changed either way.
                if (!horse.m_9236_().f_46443_) {
                    horse.m_146758_(30);
                }
                changed = true;
            }

            // Temper rises by 3 while below its cap, but only if an earlier step changed something
            // or the m_30614_ check is false. For example, a full-health adult for which that
            // check is true skips this step and returns false.
            if ((changed || !horse.m_30614_()) && horse.m_30624_() < horse.m_7555_()) {
                changed = true;
                if (!horse.m_9236_().f_46443_) {
                    horse.m_30653_(3);
                }
            }

            if (changed) {
                this.m_30610_();
                horse.m_146850_(GameEvent.f_157806_);
            }

            // Only tagged items reach this return, which cancels the original eating code;
            // untagged items run the original code unchanged.
            cir.setReturnValue(changed);
        }
    }
}
