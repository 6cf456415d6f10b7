/*
 * Changes the stats screen through three hooks. initLists builds a CoralineGeneralStatsList from
 * the screen's stats counter, setActiveList swaps that list in whenever vanilla's general list is
 * passed, and initButtons moves the four buttons vanilla created. The swap returns whatever the
 * field holds, so initLists must run before setActiveList.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.StatsCounter;
import net.lanneza.coralinesystems.client.gui.CoralineGeneralStatsList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Swaps CoralineGeneralStatsList in for the "General" tab and re-lays the footer:
 * the three tab buttons in one row, with Done centred beneath them.
 */
@Mixin(StatsScreen.class)
public abstract class StatsScreenMixin extends Screen {

    @Unique
    private CoralineGeneralStatsList coraline$generalList;

    @Shadow @Final StatsCounter f_96901_;

    protected StatsScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "initLists", at = @At("TAIL"))
    private void coraline$createGeneralList(CallbackInfo ci) {
        this.coraline$generalList = new CoralineGeneralStatsList(this.f_96541_, (StatsScreen) (Object) this, this.f_96901_);
    }

    /**
     * Hands our list to setActiveList whenever it is about to activate vanilla's general list.
     */
    @ModifyVariable(method = "setActiveList", at = @At("HEAD"), argsOnly = true)
    private net.minecraft.client.gui.components.ObjectSelectionList<?> coraline$useGeneralList(
            net.minecraft.client.gui.components.ObjectSelectionList<?> activeList) {
        // The match uses the nested class name, since vanilla's list type is not referenced here;
        // any other list passes through unchanged.
        if (activeList != null
                && activeList.getClass().getName().endsWith("StatsScreen$GeneralStatisticsList"))
            return this.coraline$generalList;
        return activeList;
    }

    /**
     * Lays the widgets vanilla just created out: the three tab buttons in one row, Done centred below.
     */
    @Inject(method = "initButtons", at = @At("TAIL"))
    private void coraline$alignFooterButtons(CallbackInfo ci) {
        // Example at width 320: rowLeft is 6, and the tabs start at 6, 110 and 214, each 100 wide
        // with 4-pixel gaps, spanning 308 pixels to end at 314, centred.
        int rowTop = this.f_96544_ - 52;
        int rowLeft = this.f_96543_ / 2 - 154;
        int tabWidth = 100;
        for (int tabIndex = 0; tabIndex < 3; tabIndex++) {
            // Relies on vanilla adding the three tab buttons first and Done fourth; the casts fail
            // if that order changes.
            Button tab = (Button) this.m_6702_().get(tabIndex);
            tab.m_252865_(rowLeft + tabIndex * (tabWidth + 4));
            tab.m_253211_(rowTop);
            tab.m_93674_(tabWidth);
        }
        Button done = (Button) this.m_6702_().get(3);
        // Starting half of COMPACT_DONE_WIDTH left of centre keeps Done centred, 24 pixels below
        // the tab row.
        done.m_252865_(this.f_96543_ / 2 - 70);
        done.m_253211_(this.f_96544_ - 28);
        done.m_93674_(COMPACT_DONE_WIDTH);
    }

    @Unique
    private static final int COMPACT_DONE_WIDTH = 140;
}
