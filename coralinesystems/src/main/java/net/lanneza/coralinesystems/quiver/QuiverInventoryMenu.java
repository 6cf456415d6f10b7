package net.lanneza.coralinesystems.quiver;

import com.legacy.rediscovered.data.RediscoveredTags;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.mixin.accessor.AbstractContainerMenuAccessor;
import net.lanneza.coralinesystems.mixin.accessor.SlotAccessor;
import net.lanneza.coralinesystems.registry.CoralineMenuTypes;

/**
 * Stand-in for vanilla's {@link InventoryMenu} that adds 9 worn-quiver
 * ammo slots, placed where the main inventory used to start; the player's
 * 36 main inventory and hotbar slots are moved down to make room.
 *
 * <p>The 9 quiver slots occupy menu indices {@value #FIRST_QUIVER_SLOT}
 * up to (but not including) {@value #END_QUIVER_SLOT}, after vanilla's slots.</p>
 */
public class QuiverInventoryMenu extends InventoryMenu
{
    public static final int IMAGE_HEIGHT = 188;

    /**
     * 36 + 10 makes 46, the vanilla menu's slot count (0–45), so the quiver row is appended at
     * 46–54. The shift-click ranges below rely on these numbers.
     */
    public static final int FIRST_QUIVER_SLOT = 36 + 10; // 46
    public static final int END_QUIVER_SLOT   = FIRST_QUIVER_SLOT + QuiverContents.SLOT_COUNT; // 55, exclusive

    // The 36 player-inventory slots are pushed down this many pixels so the
    // quiver row has room.
    private static final int PLAYER_SLOT_SHIFT = 22;

    private static final int QUIVER_ROW_X = 8;
    private static final int QUIVER_ROW_Y = 84;
    private static final int SLOT_SIZE    = 18;

    private final Player owner;
    private final QuiverContainer quiverContainer;

    public QuiverInventoryMenu(int containerId, Player owner)
    {
        // super adds every vanilla slot first, which is why the quiver slots added below start at
        // index 46.
        super(owner.m_150109_(), !owner.m_9236_().f_46443_, owner);

        ((AbstractContainerMenuAccessor) this).coraline$setContainerId(containerId);

        this.owner = owner;

        Inventory inventory = owner.m_150109_();

        for (Slot slot : this.f_38839_)
        {
            // Slots of other containers, and inventory slots at index 36 or above, keep their
            // position.
            if (slot.f_40218_ == inventory && slot.m_150661_() < 36)
            {
                ((SlotAccessor) slot).coraline$setY(slot.f_40221_ + PLAYER_SLOT_SHIFT);
            }
        }

        this.quiverContainer = new QuiverContainer(owner);

        for (int i = 0; i < QuiverContents.SLOT_COUNT; i++)
        {
            // x = 8 + i·18, so the row's cells start at x 8 to 152 (i = 0 to 8), all at y 84.
            this.m_38897_(new QuiverAmmoSlot(this.quiverContainer, i, QUIVER_ROW_X + i * SLOT_SIZE, QUIVER_ROW_Y, owner));
        }
    }

    @Override
    public MenuType<?> m_6772_()
    {
        return CoralineMenuTypes.QUIVER_INVENTORY.get();
    }

    /**
     * Before broadcasting, rebinds the quiver slots to the worn quiver when
     * the container is no longer bound to it or its contents differ from the
     * quiver's NBT.
     */
    @Override
    public void m_38946_()
    {
        // With no quiver worn nothing is rebound. The quiver slots keep their cells but are
        // inactive.
        if (QuiverContents.isWornBy(this.owner))
        {
            if (!this.quiverContainer.isBoundToWornQuiver() || this.quiverContainer.coraline$isOutOfSync())
            {
                // Rebinding re-reads the NBT, so the quiver's stored contents win over whatever
                // the slots hold.
                this.quiverContainer.rebindToWornQuiver();
            }
        }

        super.m_38946_();
    }

    /**
     * Shift-click slot routing.
     *
     * <p>Stacks in the quiver slots (46–54) move into the player inventory
     * (9–44, filled in reverse), and quiver ammo in the player inventory moves
     * into the quiver row. Everything else is delegated to {@code super}.</p>
     */
    @Override
    public ItemStack m_7648_(Player player, int index)
    {
        Slot slot = this.f_38839_.get(index);

        // Everything at 46 or above counts as a quiver slot. This relies on no slot being added
        // after the quiver row.
        boolean quiverSlot = index >= FIRST_QUIVER_SLOT;
        // Only quiver ammo from the main 36-slot player inventory (9–44) is
        // routed into the quiver row.
        boolean fromInventory = !quiverSlot && index >= 9 && index < 45
                && slot.m_7993_().m_204117_(RediscoveredTags.Items.QUIVER_AMMO);

        if (!quiverSlot && !fromInventory)
        {
            return super.m_7648_(player, index);
        }

        // Checked only after routing, so empty vanilla slots are still handed to super.
        if (!slot.m_6657_())
        {
            return ItemStack.f_41583_;
        }

        ItemStack source = slot.m_7993_();
        ItemStack snapshot = source.m_41777_();

        // End indices are exclusive: 9 to 45 covers the 36 inventory slots, and 46 to 55 the
        // quiver row.
        boolean moved = quiverSlot
                ? this.m_38903_(source, 9, 45, true)                                  // quiver -> player, reverse
                : this.m_38903_(source, FIRST_QUIVER_SLOT, END_QUIVER_SLOT, false); // inventory -> quiver, forward

        if (!moved)
        {
            // Nothing fit: a quiver stack stays put, an inventory stack falls
            // back to the ordinary routing.
            return quiverSlot ? ItemStack.f_41583_ : super.m_7648_(player, index);
        }

        if (source.m_41619_())
        {
            slot.m_269060_(ItemStack.f_41583_);
        }
        else
        {
            slot.m_6654_();
        }

        // An unchanged count returns EMPTY. The snapshot is returned only after something actually
        // moved.
        if (source.m_41613_() == snapshot.m_41613_())
        {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, source);

        // The copy still has the count from before the move.
        return snapshot;
    }
}
