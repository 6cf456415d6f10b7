package net.lanneza.coralinesystems.mixin;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PotionItem.class)
public abstract class PotionItemMixin extends Item {

    /**
     * This constructor exists only so the class compiles against Item's constructor.
     */
    public PotionItemMixin(Properties properties) {
        super(properties);
    }

    /**
     * Any potion with at least one effect must always show the enchantment glint.
     * Superclass already handles its own glint cases - this adds the "has effects" guarantee.
     */
    @Override
    public boolean m_5812_(@Nonnull ItemStack itemStack) {
        // The superclass call keeps the existing glint cases. The effect check only adds more.
        return super.m_5812_(itemStack)
                || !PotionUtils.m_43547_(itemStack).isEmpty();
    }

    /**
     * Potions consider "none" to be a valid effect, so we have to manually remove it from the tooltip of the base potion.
     */
    @Unique
    private static final String coraline$NO_EFFECTS_KEY = "effect.none";

    /**
     * TAIL runs after the list has been filled, so the line to remove is already present.
     */
    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void coraline$removeNoEffectsTooltip(ItemStack itemStack, @Nullable Level level,
                                         List<Component> tooltipComponents,
                                         TooltipFlag isAdvanced, CallbackInfo callbackInfo
    ) {
        // Stacks of any other item keep their tooltip unchanged.
        if (!itemStack.m_150930_(Items.f_42589_)
                && !itemStack.m_150930_(Items.f_42736_)
        ) return;

        // Only this one potion loses the line. Every other potion keeps it.
        if (PotionUtils.m_43579_(itemStack) != Potions.f_43599_) return;

        tooltipComponents.removeIf((line) -> {
            ComponentContents contents = line.m_214077_();
            // Lines are matched by translation key, so removal works in any language, and
            // plain-text lines never match.
            return contents instanceof TranslatableContents translatable
                    && translatable.m_237508_().equals(coraline$NO_EFFECTS_KEY);
        });
    }
}
