package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.Collection;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.lanneza.coralinesystems.client.gui.creative_tabs.CoralineCreativeTabLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts {@link CreativeModeTab} methods to swap in replacement contents
 * defined via Coraline's creative tab manifests.
 *
 * <ul>
 *   <li>{@code coraline$onBuildContents} — replaces the item list when a manifest provides one</li>
 *   <li>{@code coraline$onHasAnyItems} — always reports items for tabs with a replacement list,
 *       keeping tabs visible even when their normal contents are empty</li>
 *   <li>{@code coraline$onShouldDisplay} — forces the tab hidden when disabled via a manifest</li>
 *   <li>{@code coraline$onGetIconItem} — returns the manifest's icon item instead of the
 *       vanilla tab icon when one is specified</li>
 *   <li>{@code coraline$onContains} — answers containment queries against the replacement item set
 *       rather than the vanilla display contents</li>
 * </ul>
 *
 * Tabs without a matching manifest entry are left untouched.
 *
 * <p>The icon result is cached after the first call to avoid re-building an
 * {@link net.minecraft.world.item.ItemStack} every frame. The cache is invalidated by
 * {@code coraline$onBuildContents} whenever the contents are rebuilt.
 */
@Mixin(CreativeModeTab.class)
public abstract class CreativeModeTabMixin {

    /**
     * The operator tab is hidden unless the client's operator items option is enabled.
     * Coraline reproduces that check itself so the operator tab keeps its vanilla gate.
     */
    @Unique
    private static final ResourceLocation OPERATOR_TAB_ID = new ResourceLocation("minecraft", "op_blocks");

    /**
     * Both shadowed fields are replaced together by coraline$onBuildContents. f_243841_ is what
     * coraline$onContains queries for replaced tabs, so it must hold the same items as f_243839_.
     */
    @Shadow private Collection<ItemStack> f_243839_;
    @Shadow private Set<ItemStack> f_243841_;

    /**
     * A separate flag is needed because null is a valid cached result. Without it, a manifest with
     * no icon would call getReplacementIcon on every call.
     */
    @Unique private ItemStack coraline$cachedIcon = null;
    @Unique private boolean coraline$iconCached = false;

    @Shadow public abstract void m_257466_();

    /**
     * Replaces a tab's normal content assembly.
     *
     * <p>When a manifest provides an item list for this tab, the vanilla method
     * body is skipped entirely and the replacement list is installed directly
     * into the display collection and set before calling {@code m_257466_()}.
     *
     * <p>When no replacement exists the original method runs unchanged.
     */
    @Inject(method = "buildContents", at = @At("HEAD"), cancellable = true)
    private void coraline$onBuildContents(
            CreativeModeTab.ItemDisplayParameters parameters,
            CallbackInfo ci) {

        CreativeModeTab self = (CreativeModeTab) (Object) this;
        // Tabs without a replacement return here, so the vanilla body runs and the icon cache is
        // left as it was.
        if (!CoralineCreativeTabLoader.INSTANCE.hasReplacement(self)) return;

        Collection<ItemStack> finalItems = CoralineCreativeTabLoader.INSTANCE.buildFinalItemList(self, parameters);

        f_243839_ = finalItems;
        // A new set is built each time, so stacks from an earlier build never linger for
        // containment checks.
        f_243841_ = ItemStackLinkedSet.m_261170_();
        f_243841_.addAll(finalItems);

        // Called only after both fields hold the replacement items.
        m_257466_();

        // Items and icon may have changed — invalidate the icon cache
        coraline$iconCached = false;
        coraline$cachedIcon = null;

        // Cancelling skips the vanilla body, which would otherwise overwrite the fields just set.
        ci.cancel();
    }

    /**
     * Keeps tabs with a replacement list visible even when their normal contents
     * are empty. The actual items are whatever was set by {@link #coraline$onBuildContents}.
     */
    @Inject(method = "hasAnyItems", at = @At("RETURN"), cancellable = true)
    private void coraline$onHasAnyItems(CallbackInfoReturnable<Boolean> cir) {
        // This runs at RETURN, so the vanilla result is computed first and then overridden with
        // true for every replaced tab.
        if (CoralineCreativeTabLoader.INSTANCE.hasReplacement((CreativeModeTab)(Object) this))
            cir.setReturnValue(true);
    }

    /**
     * Hides tabs explicitly disabled in a manifest, and preserves the vanilla
     * operator gate on the operator tab.
     */
    @Inject(method = "shouldDisplay", at = @At("RETURN"), cancellable = true)
    private void coraline$onShouldDisplay(CallbackInfoReturnable<Boolean> cir) {
        CreativeModeTab self = (CreativeModeTab) (Object) this;
        // A manifest-disabled tab is hidden before the operator check is reached, so disabling
        // wins for the operator tab too.
        if (CoralineCreativeTabLoader.INSTANCE.isDisabled(self)) {
            cir.setReturnValue(false);
        } else if (OPERATOR_TAB_ID.equals(BuiltInRegistries.f_279662_.m_7981_(self))) {
            // Only show the operator tab when the client option allows it
            boolean operatorTabEnabled = Minecraft.m_91087_().f_91066_.m_257871_().m_231551_();
            // This only ever forces false. When the option is on, the vanilla result stands.
            if (!operatorTabEnabled) cir.setReturnValue(false);
        }
    }

    /**
     * Builds the replacement icon only once per tab and returns
     * the cached {@link ItemStack} on every subsequent call.
     */
    @Inject(method = "getIconItem", at = @At("RETURN"), cancellable = true)
    private void coraline$onGetIconItem(CallbackInfoReturnable<ItemStack> cir) {
        CreativeModeTab self = (CreativeModeTab) (Object) this;
        if (!CoralineCreativeTabLoader.INSTANCE.hasReplacement(self)) return;

        // Filled at most once per build. A rebuild resets the flag so the loader is asked again.
        if (!coraline$iconCached) {
            coraline$cachedIcon = CoralineCreativeTabLoader.INSTANCE.getReplacementIcon(self);
            coraline$iconCached = true;
        }

        // A null result, or a stack for which m_41619_() is true, keeps the vanilla icon. That
        // outcome stays cached until the next rebuild.
        if (coraline$cachedIcon != null && !coraline$cachedIcon.m_41619_())
            cir.setReturnValue(coraline$cachedIcon);
    }

    /**
     * Overrides the vanilla containment check to query the replacement item set
     * instead of the vanilla display list.
     */
    @Inject(method = "contains", at = @At("RETURN"), cancellable = true)
    private void coraline$onContains(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // For replaced tabs the answer depends only on f_243841_, never on the vanilla result.
        if (CoralineCreativeTabLoader.INSTANCE.hasReplacement((CreativeModeTab)(Object) this))
            cir.setReturnValue(f_243841_.contains(stack));
    }
}
