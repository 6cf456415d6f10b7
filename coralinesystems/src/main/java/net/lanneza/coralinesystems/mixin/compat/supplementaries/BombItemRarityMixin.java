/*
 * Replaces the rarity of every Supplementaries bomb item with a value looked up in
 * RarityTagHandler's override map, falling back to COMMON.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import net.mehvahdjukaar.supplementaries.common.items.BombItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.lanneza.coralinesystems.event.RarityTagHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides Supplementaries' BombItem rarity with the overrides collected by RarityTagHandler.
 *
 * Bombs without an override return Common.
 */
@Mixin(value = BombItem.class, remap = false)
public class BombItemRarityMixin {

    @Inject(method = "m_41460_", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideBombRarity(ItemStack stack, CallbackInfoReturnable<Rarity> cir) {
        // The double cast lets the mixin instance serve as the Item key; a bomb that is absent
        // from the map yields null.
        Rarity override = RarityTagHandler.getOverrides().get((Item)(Object)this);
        // Setting a return value at HEAD cancels the bomb's own rarity logic on every call, so a
        // bomb with no override gets COMMON and never its own rarity.
        cir.setReturnValue(override != null ? override : Rarity.COMMON);
    }
}
