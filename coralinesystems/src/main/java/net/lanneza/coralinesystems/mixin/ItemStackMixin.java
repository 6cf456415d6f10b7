/*
 * Hooks the two points where an item stack is used up, hitting an entity and mining a block, and
 * when the player is dual wielding passes a wear amount to DualWieldEvents.coraline$damageOffhand,
 * so the second held item wears along with the first. Both hooks run at HEAD, before the vanilla
 * method body.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.event.DualWieldEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercetta i consumi dell'item per danneggiare anche l'offhand durante il dualwield
 */
@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = "hurtEnemy", at = @At("HEAD"))
    private void coraline$damageOffhandOnHit(LivingEntity target, Player player, CallbackInfo ci) {
        // This is a reference check, not equals: only the exact stack instance returned by
        // m_21205_ counts, so any other stack adds no offhand wear.
        if (player.m_21205_() != (ItemStack)(Object)this) return;
        if (!DualWieldEvents.coraline$isDualWielding(player)) return;

        final boolean offhandIsSword = player.m_21206_().m_41720_() instanceof SwordItem;
        // Una spada in offhand subisce 1 danno ad ogni hit, gli altri item 2
        DualWieldEvents.coraline$damageOffhand(player, offhandIsSword ? 1 : 2);
    }

    @Inject(method = "mineBlock", at = @At("HEAD"))
    private void coraline$damageOffhandOnMine(Level level, BlockState state, BlockPos pos, Player player, CallbackInfo ci) {
        if (player.m_21205_() != (ItemStack)(Object)this) return;
        if (!DualWieldEvents.coraline$isDualWielding(player)) return;
        // Only a value of exactly 0.0f from m_60800_ is skipped; every other value, negative ones
        // included, still causes offhand wear.
        if (state.m_60800_(level, pos) == 0.0f) return;

        final boolean offhandIsSword = player.m_21206_().m_41720_() instanceof SwordItem;
        // Minando, una spada in offhand subisce 2 danni, gli altri item 1
        DualWieldEvents.coraline$damageOffhand(player, offhandIsSword ? 2 : 1);
    }
}
