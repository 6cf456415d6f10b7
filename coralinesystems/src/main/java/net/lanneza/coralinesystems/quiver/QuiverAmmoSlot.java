package net.lanneza.coralinesystems.quiver;

import com.legacy.rediscovered.data.RediscoveredTags;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Slot over one of a {@link QuiverContainer}'s 9 ammo cells, shown in
 * {@link QuiverInventoryMenu}. The slot is only active while the owner wears a
 * quiver, and only accepts or gives up stacks while the container is still
 * bound to the worn quiver (see {@link QuiverContainer#isBoundToWornQuiver()}).
 * Only items tagged {@code RediscoveredTags.Items.QUIVER_AMMO} may be placed.
 */
public class QuiverAmmoSlot extends Slot
{
    /**
     * Kept separately from the slot's own container so the binding check can reach QuiverContainer
     * methods.
     */
    private final QuiverContainer quiverContainer;
    private final Player owner;

    public QuiverAmmoSlot(QuiverContainer container, int index, int x, int y, Player owner)
    {
        super(container, index, x, y);
        this.quiverContainer = container;
        this.owner = owner;
    }

    @Override
    public boolean m_6659_()
    {
        return QuiverContents.isWornBy(this.owner);
    }

    @Override
    public boolean m_5857_(ItemStack stack)
    {
        // Both must hold. A stale container, whose quiver was swapped or taken off, refuses even
        // tagged ammo until the menu rebinds it.
        return this.quiverContainer.isBoundToWornQuiver() && stack.m_204117_(RediscoveredTags.Items.QUIVER_AMMO);
    }

    @Override
    public boolean m_8010_(Player player)
    {
        // Only the binding is checked here, with no tag test, unlike the method above.
        return this.quiverContainer.isBoundToWornQuiver();
    }
}
