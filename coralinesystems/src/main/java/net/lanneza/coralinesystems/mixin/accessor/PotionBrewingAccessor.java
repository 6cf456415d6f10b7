package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin for {@link PotionBrewing}.
 * <p>
 * Exposes the static {@code addMix} method so that new brewing stand
 * recipes can be registered.
 */
@Mixin(PotionBrewing.class)
public interface PotionBrewingAccessor {

    /**
     * Invokes the static {@code PotionBrewing#addMix} method.
     * <p>
     * Registers a brewing stand recipe where an input potion combined with
     * an ingredient item yields an output potion.
     *
     * @param inputPotion     the input potion
     * @param ingredientItem  the ingredient item
     * @param outputPotion    the resulting potion after brewing
     */
    @Invoker("addMix")
    static void coraline$invokeAddMix(Potion inputPotion, Item ingredientItem, Potion outputPotion) {
        // Mixin replaces this body with a call to the static PotionBrewing addMix, so applied code
        // never throws. An AssertionError here means the invoker was not applied to PotionBrewing.
        throw new AssertionError();
    }

}
