package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link CreativeModeTabs}.
 * <p>
 * Exposes the static {@code ResourceKey} fields for vanilla creative tabs
 * ({@code HOTBAR}, {@code SEARCH}, {@code INVENTORY}, {@code OP_BLOCKS}) and
 * provides a static setter for {@code CACHED_PARAMETERS}, the cached
 * {@link CreativeModeTab.ItemDisplayParameters}.
 */
@Mixin(CreativeModeTabs.class)
public interface CreativeModeTabsAccessor {

    /**
     * Returns the {@link ResourceKey} for the hotbar creative tab.
     *
     * @return the hotbar tab resource key
     */
    @Accessor("HOTBAR")
    static ResourceKey<CreativeModeTab> coraline$getHotbarTab() {
        // Static interface methods need a body. Mixin replaces it with a read of the target's
        // static field, so reaching this throw means the accessor was not applied.
        throw new AssertionError();
    }

    /**
     * Returns the {@link ResourceKey} for the search creative tab.
     *
     * @return the search tab resource key
     */
    @Accessor("SEARCH")
    static ResourceKey<CreativeModeTab> coraline$getSearchTab() {
        // Replaced by a read of SEARCH; the throw follows the same rule as above.
        throw new AssertionError();
    }

    /**
     * Returns the {@link ResourceKey} for the inventory creative tab.
     *
     * @return the inventory tab resource key
     */
    @Accessor("INVENTORY")
    static ResourceKey<CreativeModeTab> coraline$getInventoryTab() {
        // Replaced by a read of INVENTORY.
        throw new AssertionError();
    }

    /**
     * Returns the {@link ResourceKey} for the operator blocks creative tab.
     *
     * @return the op blocks tab resource key
     */
    @Accessor("OP_BLOCKS")
    static ResourceKey<CreativeModeTab> coraline$getOpBlocksTab() {
        // Replaced by a read of OP_BLOCKS.
        throw new AssertionError();
    }

    /**
     * Replaces the cached {@link CreativeModeTab.ItemDisplayParameters}.
     *
     * @param params the updated item display parameters
     */
    @Mutable
    @Accessor("CACHED_PARAMETERS")
    static void coraline$setCachedParameters(CreativeModeTab.ItemDisplayParameters params) {
        // Replaced by a write to CACHED_PARAMETERS. @Mutable lets Mixin write it even if the field
        // is declared final.
        throw new AssertionError();
    }

}
