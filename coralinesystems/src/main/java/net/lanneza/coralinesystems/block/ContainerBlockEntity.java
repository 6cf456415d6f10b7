/*
 * Block entity holding a 96-slot Forge item handler and an owner name, and opening a
 * ContainerBlockMenu over that handler for players. Any change to the handler's contents, or a new
 * owner name, marks the block entity changed. Both are written under "WidePockets" and "OwnerName"
 * on save and read back on load.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;
import net.lanneza.coralinesystems.client.gui.ContainerBlockMenu;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;

import org.jetbrains.annotations.NotNull;

public class ContainerBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SLOT_COUNT = 96;

    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        protected void onContentsChanged(int slot) {
            ContainerBlockEntity.this.m_6596_();
        }
    };

    private String ownerName = "Unknown";

    public ContainerBlockEntity(BlockPos pos, BlockState state) {
        super(CoralineBlockEntities.CONTAINER_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Fills slots from index 0 upward, feeding each insert's remainder into the next slot and
     * stopping as soon as nothing is left.
     */
    public void addItem(ItemStack stack) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            stack = inventory.insertItem(i, stack, false);
            if (stack.m_41619_())
                break;
        }
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public void setOwnerName(String name) {
        this.ownerName = name;
        this.m_6596_();
    }

    @Override
    @NotNull
    public Component m_5446_() {
        return Component.m_237115_("container.coraline_systems.container_block");
    }

    @Override
    public @NotNull AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // The menu is handed this handler itself, together with a level access for this position.
        return new ContainerBlockMenu(containerId, playerInventory, inventory, ContainerLevelAccess.m_39289_(f_58857_, m_58899_()));
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("WidePockets", inventory.serializeNBT());
        tag.m_128359_("OwnerName", ownerName);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag savedInventory = tag.m_128469_("WidePockets");
        // Keep the handler at its fixed slot count whatever size was saved
        savedInventory.m_128405_("Size", SLOT_COUNT);
        inventory.deserializeNBT(savedInventory);
        // A tag saved without OwnerName reads back as an empty string, not the "Unknown" default.
        ownerName = tag.m_128461_("OwnerName");
    }
}
