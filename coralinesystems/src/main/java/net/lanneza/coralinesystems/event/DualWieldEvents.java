/*
 * Gives players a bonus to Attributes.f_22281_ while both hands hold the same kind of tool, and
 * exposes helpers that test for this and damage held items. At the end of each player tick, unless
 * the level's f_46443_ is set, the bonus is recomputed from the offhand item. It is kept as a
 * single ADDITION modifier under a fixed UUID, which is added, swapped or removed only when the
 * wanted amount changes.
 */
package net.lanneza.coralinesystems.event;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coraline_systems")
public class DualWieldEvents {

    /**
     * The fixed UUID lets every tick find and remove the modifier it added earlier, so the bonus
     * never stacks.
     */
    private static final UUID DUAL_WIELD_ATTACK_DAMAGE_ID =
            UUID.fromString("5b0e7c1a-3d7f-4e0b-9a52-6c1f8d2e4a90");

    public static boolean coraline$isDualWielding(Player player) {
        var main = player.m_21205_().m_41720_();
        var off = player.m_21206_().m_41720_();
        // Both items must share one of four classes, subclasses included; a sword paired with an
        // axe gives false.
        return (main instanceof PickaxeItem && off instanceof PickaxeItem)
                || (main instanceof AxeItem && off instanceof AxeItem)
                || (main instanceof ShovelItem && off instanceof ShovelItem)
                || (main instanceof SwordItem && off instanceof SwordItem);
    }

    public static boolean coraline$isDualWieldingSwords(Player player) {
        return player.m_21205_().m_41720_() instanceof SwordItem
                && player.m_21206_().m_41720_() instanceof SwordItem;
    }

    public static void coraline$damageOffhand(Player player, int amount) {
        coraline$damageItemInHand(player, InteractionHand.OFF_HAND, amount);
    }

    public static void coraline$damageItemInHand(Player player, InteractionHand hand, int amount) {
        ItemStack stack = player.m_21120_(hand);
        // The copy keeps the stack as it was before damage, so onPlayerDestroyItem still receives
        // it after the held stack has turned m_41619_.
        ItemStack stackCopy = stack.m_41777_();

        stack.m_41622_(amount, player, p -> p.m_21190_(hand));

        if (stack.m_41619_()) {
            net.minecraftforge.event.ForgeEventFactory.onPlayerDestroyItem(player, stackCopy, hand);
            if (player.m_21211_() == stack) {
                player.m_5810_();
            }
            player.m_21008_(hand, ItemStack.f_41583_);
        }
    }

    @SubscribeEvent
    public static void coraline$onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        AttributeInstance attackDamageAttribute = player.m_21051_(Attributes.f_22281_);

        // Example: two pickaxes whose offhand one lists ADDITION modifiers of 4 and 1 for MAINHAND
        // give a bonus of 5; mixed tools give 0.
        double targetBonus = coraline$isDualWielding(player)
                ? coraline$getOffhandAttackDamage(player.m_21206_())
                : 0;

        AttributeModifier currentModifier = attackDamageAttribute.m_22111_(DUAL_WIELD_ATTACK_DAMAGE_ID);
        // A bonus of 0 only removes an existing modifier. A nonzero bonus equal to the current
        // amount leaves it untouched, and a different one replaces it, removing first so at most
        // one modifier with this UUID is present.
        if (targetBonus == 0) {
            if (currentModifier != null) {
                attackDamageAttribute.m_22120_(DUAL_WIELD_ATTACK_DAMAGE_ID);
            }
        } else if (currentModifier == null || currentModifier.m_22218_() != targetBonus) {
            if (currentModifier != null) {
                attackDamageAttribute.m_22120_(DUAL_WIELD_ATTACK_DAMAGE_ID);
            }
            attackDamageAttribute.m_22118_(new AttributeModifier(
                    DUAL_WIELD_ATTACK_DAMAGE_ID,
                    "Dual wield attack damage",
                    targetBonus,
                    AttributeModifier.Operation.ADDITION
            ));
        }
    }

    /**
     * Reads the modifiers the stack lists for the MAINHAND slot, not the offhand, and sums only
     * ADDITION ones, so multiplying modifiers are ignored.
     */
    private static double coraline$getOffhandAttackDamage(ItemStack stack) {
        double damage = 0;
        for (AttributeModifier modifier :
                stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                damage += modifier.m_22218_();
            }
        }
        return damage;
    }
}
