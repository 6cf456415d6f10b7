/*
 * Mutable state shared while placing one advancement: parent and root cells, occupied and blocked
 * cells, bounds, subtree weight and the best candidate so far.
 */
package net.lanneza.coralinesystems.client.advancement;

import java.util.Set;

import net.minecraft.client.gui.screens.advancements.AdvancementWidget;

public class PlacementContext {
    public AdvancementWidget parent;
    public GridPos parentPos;
    public GridPos rootPos;
    public Set<GridPos> nodeCells;
    public Set<GridPos> blocked;
    public int[] bounds;
    public int subtreeWeight;
    public LayoutCandidate best;
}
