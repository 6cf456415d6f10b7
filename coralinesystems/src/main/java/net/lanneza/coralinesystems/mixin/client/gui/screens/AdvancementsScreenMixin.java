/*
 * Lets any caller holding a CoralineDragEnd end a drag on the advancements screen by clearing its
 * private f_97337_ flag. Only that flag is reset.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.lanneza.coralinesystems.client.gui.CoralineDragEnd;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AdvancementsScreen.class)
public abstract class AdvancementsScreenMixin implements CoralineDragEnd {

    @Shadow private boolean f_97337_;

    @Override
    public void coraline$endDrag() {
        this.f_97337_ = false;
    }
}
