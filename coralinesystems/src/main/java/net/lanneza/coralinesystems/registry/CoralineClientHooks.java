/*
 * Client-only helper for opening the name tag editing screen, so it should only be reached from
 * client-side code paths.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.client.gui.NameTagScreen;

@OnlyIn(Dist.CLIENT)
public final class CoralineClientHooks {
    private CoralineClientHooks() {
    }

    /**
     * Builds a NameTagScreen for the given stack and hand, then passes it to the client's
     * Minecraft instance.
     */
    public static void openNameTagScreen(ItemStack stack, InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(new NameTagScreen(stack, hand));
    }
}
