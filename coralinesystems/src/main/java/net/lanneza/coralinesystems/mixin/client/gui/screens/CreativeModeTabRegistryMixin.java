package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.CreativeModeTabRegistry;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the order of Forge's private default tab list in {@code CreativeModeTabRegistry}
 * so that the operator tab ends up in a hotbar slot.
 *
 * We intercept the {@code sortTabs()} static method at its {@code RETURN} so the
 * change is applied after Forge has finished sorting.
 */
@Mixin(value = CreativeModeTabRegistry.class, remap = false)
public abstract class CreativeModeTabRegistryMixin {

    /**
     * Only the reference is final, so the list itself can still be reordered in place.
     */
    @Shadow
    @Final
    private static List<CreativeModeTab> DEFAULT_TABS;

    /**
     * Fires after {@code sortTabs()} completes and swaps the first and third default tabs.
     */
    @Inject(method = "sortTabs", at = @At("RETURN"))
    private static void coraline$putOperatorTabInHotbarSlot(CallbackInfo ci) {
        // This swaps by position, not by tab, so whichever tabs sort to slots 0 and 2 trade
        // places. It fails with an IndexOutOfBoundsException when fewer than three default tabs
        // exist.
        Collections.swap(DEFAULT_TABS, 0, 2);
    }
}
