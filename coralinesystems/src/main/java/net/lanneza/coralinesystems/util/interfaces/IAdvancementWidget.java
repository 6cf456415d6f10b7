/*
 * Exposes advancement-screen widget internals to other code: position setters, child widgets,
 * progress and parent widget (both may be null, so callers must check), an incoming route of grid
 * positions, and an edge-drawing call that takes scroll offsets and two mode flags.
 */
package net.lanneza.coralinesystems.util.interfaces;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.lanneza.coralinesystems.client.advancement.GridPos;

public interface IAdvancementWidget {

    void setX(int x);

    void setY(int y);

    List<AdvancementWidget> getChildren();

    @Nullable
    AdvancementProgress getProgress();

    @Nullable
    AdvancementWidget getParentWidget();

    void setIncomingRoute(List<GridPos> route);

    void drawEdges(GuiGraphics graphics, int scrollX, int scrollY, boolean safeModeOn, boolean holdingShift);
}
