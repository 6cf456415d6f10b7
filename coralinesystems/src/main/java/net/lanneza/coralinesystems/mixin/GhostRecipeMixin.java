/*
 * Replaces GhostRecipe.render: for each ghost ingredient it draws the item at its slot offset by
 * leftPos and topPos, covers it with a translucent gray square, then cancels so vanilla drawing
 * never runs.
 */
package net.lanneza.coralinesystems.mixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.GhostRecipe;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GhostRecipe.class)
public abstract class GhostRecipeMixin {
    @Shadow @Final private List<GhostRecipe.GhostIngredient> f_100137_;

    @Shadow float f_100138_;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void coraline$renderFadedGhost(GuiGraphics guiGraphics, Minecraft minecraft, int leftPos, int topPos,
                                           boolean ignored, float partialTick, CallbackInfo ci) {
        // Advances f_100138_ by partialTick unless Screen.m_96637_ returns true, which holds it
        // still.
        if (!Screen.m_96637_()) {this.f_100138_ += partialTick;}

        for(int i = 0; i < this.f_100137_.size(); ++i) {
            final GhostRecipe.GhostIngredient ingredient = this.f_100137_.get(i);

            final int x = ingredient.m_100169_() + leftPos;
            final int y = ingredient.m_100170_() + topPos;

            final ItemStack itemStack = ingredient.m_100171_();
            guiGraphics.m_280203_(itemStack, x, y);

            // 0x998B8B8B is ARGB with alpha 0x99, 153 of 255 or about 60 percent, over the 16 by
            // 16 item area.
            guiGraphics.m_285944_(RenderType.m_285811_(), x, y, x + 16, y + 16, 0x998B8B8B);

            // Only the first ingredient, index 0, gets the extra m_280370_ pass with the client
            // font.
            if (i == 0) {
                guiGraphics.m_280370_(minecraft.f_91062_, itemStack, x, y);
            }
        }

        ci.cancel();
    }
}
