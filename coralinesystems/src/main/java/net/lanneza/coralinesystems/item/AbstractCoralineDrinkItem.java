/*
 * Base class for bottled drinks. Using the item starts a 32-tick drink. When the drink finishes, a
 * server player fires a criteria trigger and is awarded a stat for this item. The subclass's
 * applyDrinkEffect then runs on the server only, while the client may emit one colored
 * potion-emitter particle tied to the drinker's entity id. Non-creative players then lose one item
 * and get the configured empty container, either as the returned stack or through their inventory.
 * Subclasses supply the color and the effect, and may turn off the particle or the glint.
 */
package net.lanneza.coralinesystems.item;

import einstein.subtle_effects.init.ModParticles;
import einstein.subtle_effects.particle.option.ColorAndIntegerParticleOptions;

import java.util.List;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.violetmoon.quark.api.IRuneColorProvider;
import org.violetmoon.quark.base.capability.QuarkForgeCapabilities;
import org.violetmoon.quark.content.tools.base.RuneColor;

public abstract class AbstractCoralineDrinkItem extends Item {

    /**
     * Use time in ticks returned by m_8105_; at 20 ticks per second this is 1.6 seconds.
     */
    private static final int DRINK_DURATION = 32;
    private final Item emptyContainerItem;
    /**
     * May be null, in which case m_7373_ adds no tooltip line.
     */
    @Nullable
    private final Function<ItemStack, Component> tooltipProvider;

    /**
     * Convenience constructor for drinks that have no tooltip line.
     */
    public AbstractCoralineDrinkItem(Properties pProperties, Item emptyContainerItem) {
        this(pProperties, emptyContainerItem, null);
    }

    /**
     * Stores the container item that should be returned after drinking and an optional tooltip line provider.
     */
    public AbstractCoralineDrinkItem(Properties pProperties, Item emptyContainerItem, @Nullable Function<ItemStack, Component> tooltipProvider) {
        super(pProperties);
        this.emptyContainerItem = emptyContainerItem;
        this.tooltipProvider = tooltipProvider;
    }

    /**
     * Packed RGB color handed to the drink particle; it is only read on the client and only when
     * shouldSpawnDrinkParticles returns true.
     */
    protected abstract int getDrinkColor(ItemStack stack);

    /**
     * Hook that subclasses override to suppress the client-side particle; by default the particle
     * is spawned.
     */
    protected boolean shouldSpawnDrinkParticles() {
        return true;
    }

    @Override
    /**
     * All Coraline drinks should have the enchantment glint applied.
     */
    public boolean m_5812_(@NotNull ItemStack pStack) {
        return true;
    }

    @Nullable
    @Override
    /**
     * Gives each drink a Quark rune color capability that colors its glint lime.
     */
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A new provider is built for each stack. It answers only the Quark rune color capability
        // and returns empty for any other capability or side.
        return new ICapabilityProvider() {
            private final LazyOptional<IRuneColorProvider> provider =
                    LazyOptional.of(() -> itemStack -> RuneColor.LIME);
            @NotNull
            @Override
            public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                if (cap == QuarkForgeCapabilities.RUNE_COLOR)
                    return provider.cast();
                return LazyOptional.empty();
            }
        };
    }

    @Override
    /**
     * Finishes drinking, applies the effect, and returns the empty container item when the stack is used up.
     */
    public @NotNull ItemStack m_5922_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving) {
        // The trigger and the stat only run for server players, so client-side calls and
        // non-player drinkers skip them.
        if (pEntityLiving instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, pStack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }

        // The effect is applied once, on the logical server, while the client branch only handles
        // visuals, so the effect and the particle never run on the same side.
        if (!pLevel.f_46443_) {
            applyDrinkEffect(pStack, pLevel, pEntityLiving);
        } else if (shouldSpawnDrinkParticles()) {
            pLevel.m_7106_(
                    new ColorAndIntegerParticleOptions(ModParticles.POTION_EMITTER.get(), getDrinkColor(pStack), pEntityLiving.m_19879_()),
                    pEntityLiving.m_20185_(), pEntityLiving.m_20186_(), pEntityLiving.m_20189_(),
                    0.0D, 0.0D, 0.0D
            );
        }

        // Creative players keep the stack unchanged and receive no container.
        if (pEntityLiving instanceof Player player && !player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
            // When the last drink is used up, the empty container replaces the stack in hand
            // instead of being added; for example, a stack of 1 becomes one empty container.
            if (pStack.m_41619_()) {
                return new ItemStack(emptyContainerItem);
            }
            // If drinks remain, the container goes into the inventory, and if there is no room it
            // is dropped at the player.
            if (!player.m_150109_().m_36054_(new ItemStack(emptyContainerItem))) {
                player.m_36176_(new ItemStack(emptyContainerItem), false);
            }
        }

        // The game event is emitted for every drinker, creative players included.
        pEntityLiving.m_146850_(GameEvent.f_223704_);
        return pStack;
    }

    @Override
    /**
     * Coraline drinks all use the normal vanilla drinking duration.
     */
    public int m_8105_(@NotNull ItemStack pStack) {
        return DRINK_DURATION;
    }

    @Override
    /**
     * Renders the use animation as drinking.
     */
    public @NotNull UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    /**
     * Begins the drinking action when the player starts using the item.
     */
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    /**
     * Appends the optional drink description to the tooltip.
     */
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        // The provider may also return null for a given stack, and that line is then skipped.
        if (tooltipProvider != null) {
            Component line = tooltipProvider.apply(pStack);
            if (line != null) {
                pTooltipComponents.add(line);
            }
        }
    }

    /**
     * Helper for subclass tooltip lines that returns a blue-styled mutable version of the
     * component.
     */
    protected static Component blue(Component component) {
        return component.m_6881_().m_130940_(ChatFormatting.BLUE);
    }

    /**
     * Converts ticks to m:ss and drops partial seconds; for example, 2450 ticks gives 122 seconds
     * and the text "2:02".
     */
    protected static String formatDuration(int ticks) {
        int totalSeconds = ticks / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Applies the specific effect for the subclass once the drink has been fully consumed.
     */
    protected abstract void applyDrinkEffect(ItemStack stack, Level level, LivingEntity livingEntity);
}
