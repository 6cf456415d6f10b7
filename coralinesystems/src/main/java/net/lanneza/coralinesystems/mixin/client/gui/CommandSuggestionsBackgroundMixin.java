/*
 * After every CommandSuggestions is built, passes its f_93860_ value through
 * TextBackgroundHelper.replaceVisibleAlpha and stores the result back.
 */
package net.lanneza.coralinesystems.mixin.client.gui;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.lanneza.coralinesystems.util.helper.TextBackgroundHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CommandSuggestions.class)
public abstract class CommandSuggestionsBackgroundMixin {

    @Shadow @Final @Mutable private int f_93860_;

    /**
     * Injecting at RETURN of the constructors runs after the field holds its normal value. The
     * helper therefore transforms that value instead of being overwritten by it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void coraline$applyUnifiedBackground(CallbackInfo callbackInfo) {
        this.f_93860_ = TextBackgroundHelper.replaceVisibleAlpha(this.f_93860_);
    }
}
