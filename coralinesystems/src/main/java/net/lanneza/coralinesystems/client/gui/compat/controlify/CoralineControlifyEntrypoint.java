/*
 * Registers Coraline's controller bindings in Controlify's pre-init phase: a recipe-book toggle
 * usable in container and virtual-mouse contexts, stored in CoralineControlifyCompat, and the
 * picture-mode bindings when picturemode is loaded. The init and controller-discovery callbacks do
 * nothing.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.api.ControlifyApi;
import dev.isxander.controlify.api.bind.ControlifyBindApi;
import dev.isxander.controlify.api.entrypoint.ControlifyEntrypoint;
import dev.isxander.controlify.api.entrypoint.InitContext;
import dev.isxander.controlify.api.entrypoint.PreInitContext;
import dev.isxander.controlify.bindings.BindContext;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

public class CoralineControlifyEntrypoint implements ControlifyEntrypoint {

    @Override
    public void onControlifyPreInit(PreInitContext context) {
        // Registered in pre-init so the supplier already exists when screens later look it up per
        // controller.
        CoralineControlifyCompat.coraline$toggleRecipeBook = ControlifyBindApi.get().registerBinding(bind -> bind
                .id("coraline_systems", "toggle_recipe_book")
                .category(Component.m_237115_("coraline_systems.controlify.category"))
                .allowedContexts(BindContext.CONTAINER, BindContext.V_MOUSE_CURSOR));

        if (ModList.get().isLoaded("picturemode")) {
            CoralinePictureModeControls.coraline$registerBindings(ControlifyBindApi.get());
        }
    }

    @Override
    public void onControlifyInit(InitContext context) {}

    @Override
    public void onControllersDiscovered(ControlifyApi controlify) {}
}
