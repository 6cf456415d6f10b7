package net.lanneza.coralinesystems.quiver;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Tooltip data carrying a quiver's contained stacks.
 */
public record QuiverContentsTooltip(NonNullList<ItemStack> contents) implements TooltipComponent {}
