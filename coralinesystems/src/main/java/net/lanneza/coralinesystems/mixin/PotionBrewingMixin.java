package net.lanneza.coralinesystems.mixin;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PotionBrewing.class)
public class PotionBrewingMixin {

    /**
     * Shared static list: removals here affect every later lookup of brewing mixes.
     */
    @Final @Shadow private static List<PotionBrewing.Mix<Potion>> f_43494_;
    /**
     * Only the signature matters. Calls resolve to the target's own registration method, so this
     * body never runs.
     */
    @Shadow private static void m_43513_(Potion potionEntry, Item potionIngredient, Potion potionResult) {}

    /**
     * At the END of PotionBrewing#bootStrap, strip out every mix that uses the
     * replaced base potion and re-add the listed mixes using the new base potion.
     */
    @Inject(method = "bootStrap", at = @At("TAIL"))
    private static void coraline$rebaseBrewingOnWater(CallbackInfo ci) {
        // Strip out any mixes that use the replaced base potion as input or output
        f_43494_.removeIf(m ->
                m.f_43532_.get() == Potions.f_43602_ ||
                        m.f_43534_.get() == Potions.f_43602_);

        // Re-add the mixes using the new base potion
        m_43513_(Potions.f_43599_, Items.f_42677_, Potions.f_43603_);
        // These registrations must come after the removal, or any entry matching its filter would
        // be dropped with the rest.
        m_43513_(Potions.f_43599_, Items.f_42542_, Potions.f_43610_);
        m_43513_(Potions.f_43599_, Items.f_42648_, Potions.f_43607_);

        m_43513_(Potions.f_43599_, Items.f_42354_, Potions.f_43618_);
        m_43513_(Potions.f_43599_, Items.f_42501_, Potions.f_43612_);
        m_43513_(Potions.f_43599_, Items.f_42529_, Potions.f_43621_);
        m_43513_(Potions.f_43599_, Items.f_42546_, Potions.f_43623_);

        m_43513_(Potions.f_43599_, Items.f_42591_, Potions.f_43584_);
        m_43513_(Potions.f_43599_, Items.f_42586_, Potions.f_43587_);
        m_43513_(Potions.f_43599_, Items.f_42593_, Potions.f_43590_);
        m_43513_(Potions.f_43599_, Items.f_42402_, Potions.f_43596_);
    }
}
