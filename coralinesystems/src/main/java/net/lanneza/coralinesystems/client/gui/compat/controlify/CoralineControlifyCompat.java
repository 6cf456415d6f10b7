/*
 * Hooks Coraline into Controlify on the client. coraline$register turns on Controlify's virtual
 * mouse for the advancements screen through a screen processor. It also puts the recipe-book hint
 * handlers on the Forge event bus, and the picture-mode handlers too when the picturemode mod is
 * loaded.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.api.bind.InputBindingSupplier;
import dev.isxander.controlify.screenop.ScreenProcessor;
import dev.isxander.controlify.screenop.ScreenProcessorFactory;
import dev.isxander.controlify.virtualmouse.VirtualMouseBehaviour;

import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

public final class CoralineControlifyCompat {

    /**
     * Filled by CoralineControlifyEntrypoint during Controlify pre-init; null until then.
     */
    public static InputBindingSupplier coraline$toggleRecipeBook;

    public static void coraline$register() {
        ScreenProcessorFactory.registerProvider(AdvancementsScreen.class, CoralineAdvancementsProcessor::new);

        MinecraftForge.EVENT_BUS.register(CoralineRecipeBookHints.class);

        // Registering CoralinePictureModeCompat loads code that uses picturemode's types, so it
        // happens only when that mod is present.
        if (ModList.get().isLoaded("picturemode")) {
            MinecraftForge.EVENT_BUS.register(CoralinePictureModeCompat.class);
        }
    }

    private static final class CoralineAdvancementsProcessor extends ScreenProcessor<AdvancementsScreen> {

        private CoralineAdvancementsProcessor(AdvancementsScreen screen) {
            super(screen);
        }

        @Override
        public VirtualMouseBehaviour virtualMouseBehaviour() {
            return VirtualMouseBehaviour.ENABLED;
        }
    }
}
