package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.helper.AnimalPersistenceHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 *  Marks an animal as persistent when a player feeds it, on the server side,
 *  if {@link AnimalPersistenceHelper} says it should persist.
 *
 *  Hooks {@code usePlayerItem}, which runs when the player's item is used
 *  on the animal.
 */
@Mixin(Animal.class)
public class AnimalFeedPersistenceMixin {

    /**
     * Runs at HEAD, before the original usePlayerItem body.
     */
    @Inject(method = "usePlayerItem", at = @At("HEAD"))
    private void coraline$markPersistentOnFeed(Player player, InteractionHand hand, ItemStack stack, CallbackInfo ci) {
        Animal self = (Animal) (Object) this;

        // The persistence mark is made only when f_46443_ is false, and only if the helper agrees.
        if (!self.m_9236_().f_46443_) {
            if (AnimalPersistenceHelper.coraline$shouldPersist(self)) {
                self.m_21530_();
            }
        }
    }
}
