// Stand-in for Quark: org.violetmoon.quark.content.client.tooltip.AttributeTooltips.
package org.violetmoon.quark.content.client.tooltip;

import java.util.ArrayList;
import java.util.List;
import org.violetmoon.quark.content.client.resources.AttributeDisplayType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public class AttributeTooltips {
    /**
     * The tooltip pass over a stack: one line for each attribute modifier of each slot, made by format. The display
     * types are the stand-in's own choice: an addition is shown as its difference, a multiplier as the value it gives
     * the attribute's default.
     */
    public static List<MutableComponent> attributeLines(ItemStack stack) {
        List<MutableComponent> lines = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            stack.m_41638_(slot).forEach((attribute, modifier) -> lines.add(modifier.m_22217_() == AttributeModifier.Operation.ADDITION
                    ? format(attribute, modifier.m_22218_(), AttributeDisplayType.DIFFERENCE)
                    : format(attribute, attribute.m_22082_() * (1.0D + modifier.m_22218_()), AttributeDisplayType.MULTIPLIER)));
        }
        return lines;
    }
    private static MutableComponent format(Attribute attribute, double value, AttributeDisplayType type) {
        return switch (type) {
            case PERCENTAGE -> Component.m_237113_((value > 0 ? "+" : "") + ItemStack.f_41584_.format(value * 100) + "%").m_130940_(value < 0 ? ChatFormatting.RED : ChatFormatting.WHITE);
            case DIFFERENCE -> Component.m_237113_((value > 0 ? "+" : "") + ItemStack.f_41584_.format(value)).m_130940_(value < 0 ? ChatFormatting.RED : ChatFormatting.WHITE);
            case MULTIPLIER -> Component.m_237113_(ItemStack.f_41584_.format(value / attribute.m_22082_()) + "x").m_130940_(value < attribute.m_22082_() ? ChatFormatting.RED : ChatFormatting.WHITE);
        };
    }
}
