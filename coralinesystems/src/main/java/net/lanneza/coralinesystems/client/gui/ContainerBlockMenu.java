package net.lanneza.coralinesystems.client.gui;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.lanneza.coralinesystems.mixin.accessor.SlotAccessor;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.registry.CoralineMenuTypes;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

/**
 * Menu for the big Container Block: a scrollable grid of
 * {@link #VISIBLE_ROWS} visible rows over the item handler, followed
 * by the player's inventory rows.
 */
public class ContainerBlockMenu extends AbstractContainerMenu {

    /**
     * Number of visible container rows, used by the client screen for layout.
     */
    public static final int VISIBLE_ROWS = 6;

    /**
     * Size of one slot cell in pixels.
     */
    public static final int SLOT_SIZE = 18;

    /**
     * Left edge of the container slot grid.
     */
    public static final int CONTAINER_SLOTS_X = 8;

    /**
     * Top edge of the first container row.
     */
    public static final int CONTAINER_SLOTS_Y = 18;

    /**
     * Number of container slot columns.
     */
    public static final int CONTAINER_COLUMNS = 8;

    /**
     * Player inventory columns.
     */
    private static final int PLAYER_COLUMNS = 9;

    /**
     * Top edge of the menu's first player-inventory row.
     */
    private static final int PLAYER_INVENTORY_Y = 139;

    /**
     * Top edge of the player hotbar row.
     */
    private static final int HOTBAR_Y = 197;

    /**
     * Number of container rows the menu maps.
     */
    private static final int CONTAINER_ROWS = 12;

    /**
     * Container rows hidden behind the scroll area.
     */
    private static final int SCROLLABLE_ROWS = CONTAINER_ROWS - VISIBLE_ROWS;

    /**
     * Used to validate access and play the close sound where the block sits.
     */
    private final ContainerLevelAccess access;

    /**
     * Client-side constructor: builds a menu over an empty handler.
     */
    public ContainerBlockMenu(int containerId, Inventory playerInventory) {
        // The handler holds CONTAINER_ROWS * CONTAINER_COLUMNS = 96 slots, so slot indices match
        // the server-side grid.
        this(containerId, playerInventory, new ItemStackHandler(CONTAINER_ROWS * CONTAINER_COLUMNS), ContainerLevelAccess.f_39287_);
    }

    /**
     * Constructs a new ContainerBlockMenu.
     *
     * @param containerId the menu id
     * @param access      Used to validate access and play the close sound where the block sits.
     */
    public ContainerBlockMenu(int containerId, Inventory playerInventory, IItemHandler containerHandler,
                              ContainerLevelAccess access) {
        // Slot order is fixed and relied on by the shift-click transfer: container 0-95, player
        // inventory 96-122, hotbar 123-131.
        super(CoralineMenuTypes.CONTAINER_BLOCK.get(), containerId);
        this.access = access;

        // The whole scrolling grid is mapped; unrendered rows scroll into view.
        for (int row = 0; row < CONTAINER_ROWS; row++) {
            for (int column = 0; column < CONTAINER_COLUMNS; column++) {
                // All 12 rows are laid out downward from the top. Row 6 starts at y 18 + 6 * 18 =
                // 126, just outside the viewport, so it stays inactive until scrolled in.
                m_38897_(new ScrollableSlot(containerHandler, row * CONTAINER_COLUMNS + column,
                        CONTAINER_SLOTS_X + column * SLOT_SIZE, CONTAINER_SLOTS_Y + row * SLOT_SIZE));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < PLAYER_COLUMNS; column++) {
                // The offset of PLAYER_COLUMNS skips inventory indices 0-8, which are the hotbar
                // slots added below.
                m_38897_(new Slot(playerInventory, column + row * PLAYER_COLUMNS + PLAYER_COLUMNS,
                        CONTAINER_SLOTS_X + column * SLOT_SIZE, PLAYER_INVENTORY_Y + row * SLOT_SIZE));
            }
        }
        for (int column = 0; column < PLAYER_COLUMNS; column++) {
            m_38897_(new Slot(playerInventory, column, CONTAINER_SLOTS_X + column * SLOT_SIZE, HOTBAR_Y));
        }
    }

    /**
     * Scrolls the container grid to the given progress (0 = top, 1 = bottom)
     * by shifting every container slot; slots outside the viewport report
     * themselves inactive so that they neither render nor accept clicks.
     */
    public void coraline$scrollTo(float scrollOffset) {
        // Rounds to the nearest row over SCROLLABLE_ROWS = 6. Offset 0.5 gives 3.5, which becomes
        // row 3. Offset 1.0 gives 6.5, which becomes row 6, showing rows 6-11.
        int scrollRow = (int) (scrollOffset * SCROLLABLE_ROWS + 0.5F);
        for (Slot slot : f_38839_) {
            if (slot instanceof ScrollableSlot scrollableSlot) {
                scrollableSlot.coraline$scrollToRow(scrollRow);
            }
        }
    }

    /**
     * Applies a mouse-wheel delta (positive = up, the vanilla convention) to
     * the current scroll offset and returns the clamped result, keeping the
     * scroll direction in one place with the slot scrolling.
     */
    public float coraline$scrollBy(float scrollOffset, double wheelDelta) {
        // A wheel delta of 1 moves 1/6 of the range, which is one row. It is subtracted because
        // positive means up, toward offset 0.
        return Mth.m_14036_(scrollOffset - (float) (wheelDelta / SCROLLABLE_ROWS), 0.0F, 1.0F);
    }

    /**
     * Shift-click transfer between the block grid (the first 96 slots) and
     * the player inventory, mirroring vanilla chest menu behaviour.
     */
    @Override
    @NotNull
    public ItemStack m_7648_(@NotNull Player player, int index) {
        // Returning EMPTY reports that nothing was moved.
        ItemStack movedStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            movedStack = slotStack.m_41777_();

            // 8x12 grid: 96 container slots, then player inventory, then hotbar.
            if (index < CONTAINER_COLUMNS * CONTAINER_ROWS) {
                // Container to player: the range covers every player slot, and the reverse flag
                // fills from the end, so the hotbar comes first.
                if (!this.m_38903_(slotStack, CONTAINER_COLUMNS * CONTAINER_ROWS, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, CONTAINER_COLUMNS * CONTAINER_ROWS, false)) {
                return ItemStack.f_41583_;
            }

            // A fully moved stack leaves the slot explicitly emptied; a partial move only marks
            // the slot changed.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return movedStack;
    }

    /**
     * Keeps the menu open only while the player is near the Container Block.
     */
    @Override
    public boolean m_6875_(@NotNull Player player) {
        return m_38889_(access, player, CoralineBlocks.CONTAINER_BLOCK.get());
    }

    /**
     * Marks the block entity changed and plays the container sound with a
     * random pitch where the block sits.
     */
    @Override
    public void m_6877_(@NotNull Player player) {
        super.m_6877_(player);
        this.access.m_39292_((level, pos) -> {
            level.m_151543_(pos);
            // The random value is scaled by 0.9 and offset by 0.1, so a random value of 0 still
            // gives pitch 0.1.
            level.m_5594_(null, pos, CoralineSounds.CONTAINER_ACCESS.get(), SoundSource.BLOCKS,
                    1.0F, level.f_46441_.m_188501_() * 0.9F + 0.1F);
        });
    }

    /**
     * Container slot that shifts vertically by whole rows as the grid
     * scrolls.
     */
    private static class ScrollableSlot extends SlotItemHandler {

        private final int coraline$initialY;

        private ScrollableSlot(IItemHandler itemHandler, int index, int x, int y) {
            super(itemHandler, index, x, y);
            // Remembering the starting y makes scrolling absolute, so repeating a scroll to the
            // same row never drifts.
            this.coraline$initialY = y;
        }

        private void coraline$scrollToRow(int scrollRow) {
            // Row 8 starts at y 162; scrolled by 2 rows it moves to 162 - 36 = 126.
            ((SlotAccessor) this).coraline$setY(coraline$initialY - scrollRow * SLOT_SIZE);
        }

        /**
         * Reports active only while the slot is inside the scroll viewport.
         */
        @Override
        public boolean m_6659_() {
            // The viewport covers y 18 to 125 (18 + 6 * 18 = 126 is excluded). Slots pushed above
            // or below it are inactive.
            return this.f_40221_ >= CONTAINER_SLOTS_Y
                    && this.f_40221_ < CONTAINER_SLOTS_Y + VISIBLE_ROWS * SLOT_SIZE;
        }
    }
}
