package net.lanneza.coralinesystems.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.violetmoon.quark.content.client.resources.AttributeDisplayType;
import org.violetmoon.quark.content.client.tooltip.AttributeTooltips;

/**
 * Changes how Quark's {@link AttributeTooltips} formats some attribute values.
 *
 * <ul>
 *   <li>rediscovered's {@code fire_resistance} and {@code explosion_resistance} are shown as a
 *       signed percentage of the modifier amount; for display types other than
 *       {@link AttributeDisplayType#PERCENTAGE} and {@link AttributeDisplayType#DIFFERENCE}
 *       the attribute's default value is subtracted first.</li>
 *   <li>{@link AttributeDisplayType#MULTIPLIER} values of attributes the player has by default
 *       are shown as a signed percentage change from the player's base value.</li>
 * </ul>
 *
 * Negative values are coloured red, others white.
 */
@Mixin(value = AttributeTooltips.class, remap = false)
public class AttributeTooltipsMixin {

    /**
     * Setting a return value replaces Quark's formatting. Returning without one keeps it: for
     * unregistered attributes, for other attributes with non-multiplier types, and for multipliers
     * of attributes players do not have by default.
     */
    @Inject(
            method = "format",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void cs_fixAttributeFormatting(
            Attribute attribute,
            double value,
            AttributeDisplayType type,
            CallbackInfoReturnable<MutableComponent> cir
    ) {
        ResourceLocation regName = ForgeRegistries.ATTRIBUTES.getKey(attribute);
        if (regName == null) return;

        String namespace = regName.m_135827_();
        String path = regName.m_135815_();

        if ("rediscovered".equals(namespace) && ("fire_resistance".equals(path) || "explosion_resistance".equals(path))) {
            // Subtract the attribute's default for display types that do not already show a difference
            double modifierAmount = value;
            // Example: 0.25 as PERCENTAGE shows "+25%"; as another type, 1.25 with a default of
            // 1.0 also shows "+25%".
            if (type != AttributeDisplayType.PERCENTAGE && type != AttributeDisplayType.DIFFERENCE) {
                modifierAmount -= attribute.m_22082_();
            }

            // Zero gets no sign and is white; only negative amounts are red.
            String sign = modifierAmount > 0 ? "+" : "";
            String formatted = sign + ItemStack.f_41584_.format(modifierAmount * 100) + "%";

            MutableComponent ret = Component.m_237113_(formatted)
                    .m_130940_(modifierAmount < 0 ? ChatFormatting.RED : ChatFormatting.WHITE);
            cir.setReturnValue(ret);
        } else if (type == AttributeDisplayType.MULTIPLIER) {
            // Show multipliers relative to the player's default attribute value
            AttributeSupplier playerAttributes = DefaultAttributes.m_22297_(EntityType.f_20532_);
            if (playerAttributes.m_22258_(attribute)) {
                double baseValue = playerAttributes.m_22253_(attribute);
                // Example: a base of 4.0 and a value of 4.4 give 1.1, shown as "+10%"; a value of
                // 3.0 shows "-25%" in red.
                double scaledValue = value / baseValue;
                double percentage = (scaledValue - 1.0) * 100.0;

                String sign = percentage > 0 ? "+" : "";
                String formatted = sign + ItemStack.f_41584_.format(percentage) + "%";

                MutableComponent ret = Component.m_237113_(formatted)
                        .m_130940_(percentage < 0 ? ChatFormatting.RED : ChatFormatting.WHITE);
                cir.setReturnValue(ret);
            }
        }
    }
}
