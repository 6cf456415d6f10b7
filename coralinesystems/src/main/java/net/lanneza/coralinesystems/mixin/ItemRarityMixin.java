package net.lanneza.coralinesystems.mixin;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.lanneza.coralinesystems.event.RarityTagHandler;
import net.lanneza.coralinesystems.registry.CoralineRarity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applica la rarità di default o la versione potenziata (+1) a seconda dello stato.
 */
@Mixin(Item.class)
public class ItemRarityMixin {

    /**
     * Because this runs at HEAD and cancels, items in the override map never reach vanilla rarity
     * logic.
     */
    @Inject(method = "getRarity", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideRarity(ItemStack stack, CallbackInfoReturnable<Rarity> cir) {
        Map<Item, Rarity> overrides = RarityTagHandler.getOverrides();
        Item self = (Item)(Object)this;

        // Se l'oggetto non è taggato non fare nulla altrimenti fallo...
        Rarity base = overrides.get(self);
        // Items missing from the map keep vanilla behaviour, including any vanilla enchantment
        // bump.
        if (base == null) return;

        // Se l'oggetto NON è incantato usa solo la rarità di default
        if (!stack.m_41793_()) {
            cir.setReturnValue(base);
            return;
        }

        // Applica l'upgrade (+1 al livello)
        cir.setReturnValue(coraline$bumpRarity(base));
    }

    @Unique
    private static Rarity coraline$bumpRarity(Rarity base) {
        // COMMON and UNCOMMON become RARE, SPECIAL becomes LEGENDARY, and RARE and LEGENDARY
        // become EPIC. EPIC and any other rarity are returned unchanged.
        if (base == Rarity.COMMON || base == Rarity.UNCOMMON) return Rarity.RARE;
        if (base == CoralineRarity.SPECIAL) return CoralineRarity.LEGENDARY;
        if (base == Rarity.RARE || base == CoralineRarity.LEGENDARY) return Rarity.EPIC;

        return base;
    }
}
