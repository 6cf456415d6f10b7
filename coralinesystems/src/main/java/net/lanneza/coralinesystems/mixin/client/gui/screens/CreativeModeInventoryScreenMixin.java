/*
 * Changes three behaviours of the creative inventory. Tab icons come from CreativeTabIconCycler
 * instead of each tab's getIconItem. checkTabHovering always answers false without running its own
 * body. A left click on any visible tab of the current page plays a click sound. The click hook is
 * not cancellable, so the screen's own click handling still runs and its result is unchanged.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;
import net.lanneza.coralinesystems.client.gui.creative_tabs.CreativeTabIconCycler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

    /**
     * The current page supplies the only tabs tested for a click. Tabs on other pages never
     * trigger the sound.
     */
    @Shadow private CreativeTabsScreenPage currentPage;

    @Shadow protected abstract boolean m_98562_(CreativeModeTab tab, double mouseX, double mouseY);

    private CreativeModeInventoryScreenMixin(
            CreativeModeInventoryScreen.ItemPickerMenu menu,
            Inventory playerInventory,
            Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * Every getIconItem call inside renderTabButton is redirected, so the icon drawn is whatever
     * the cycler returns for that tab at that moment.
     */
    @Redirect(
            method = "renderTabButton",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/CreativeModeTab;getIconItem()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack coraline$cycleTabIcon(CreativeModeTab tab) {
        return CreativeTabIconCycler.getIcon(tab);
    }

    @Inject(method = "checkTabHovering", at = @At("HEAD"), cancellable = true)
    private void coraline$removeTabTooltip(GuiGraphics guiGraphics, CreativeModeTab creativeModeTab, int mouseX, int mouseY, CallbackInfoReturnable<Boolean> cir) {
        // Answered at HEAD, so no tab is ever reported as hovered.
        cir.setReturnValue(false);
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void coraline$playTabClickSound(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only button 0 plays the sound; any other button returns at once.
        if (button != 0) return;

        // m_98562_ takes coordinates relative to the screen's f_97735_ and f_97736_ origin. For
        // example, a click at x 130 with origin 100 is tested at 30.
        double relativeMouseX = mouseX - (double) this.f_97735_;
        double relativeMouseY = mouseY - (double) this.f_97736_;

        // The loop returns on the first matching tab, so one click plays at most one sound.
        for (CreativeModeTab creativeModeTab : this.currentPage.getVisibleTabs()) {
            if (this.m_98562_(creativeModeTab, relativeMouseX, relativeMouseY)) {
                assert this.f_96541_ != null;
                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                return;
            }
        }
    }
}
