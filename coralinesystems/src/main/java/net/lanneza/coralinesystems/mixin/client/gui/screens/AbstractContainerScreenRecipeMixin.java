/*
 * Gives the recipe strip first claim on a close request. If a container screen with a recipe book
 * has its strip open, onClose only closes the strip and the screen stays. A later request, with
 * the strip shut, closes the screen as usual.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeControllerAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenRecipeMixin {

    @Inject(method = "onClose", at = @At("HEAD"), cancellable = true)
    private void coraline$closeStripFirst(CallbackInfo ci) {
        // Screens that are not a RecipeUpdateListener fail this test and close exactly as before.
        if (this instanceof RecipeUpdateListener listener) {
            // The component from m_5564_ is used through RecipeControllerAccess to read the strip
            // state and to change it.
            RecipeControllerAccess book = (RecipeControllerAccess) listener.m_5564_();
            if (book.coraline$isStripOpen()) {
                book.coraline$closeStrip();
                // Cancelling skips the rest of onClose, so this request closes only the strip.
                ci.cancel();
            }
        }
    }
}
