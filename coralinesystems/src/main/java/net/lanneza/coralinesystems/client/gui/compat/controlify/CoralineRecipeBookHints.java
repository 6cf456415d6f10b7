/*
 * Draws controller button hints over any screen that implements RecipeUpdateListener after it
 * renders. It only draws while Controlify is in controller mode and the current controller has
 * input and screen guides enabled. Hints are gathered into a list and handed to
 * CoralineHintRenderer in one draw call. The recipe book's variant strip state decides the extra
 * hints: browse, select and close while the strip is open, or a single show-variants hint when the
 * book is shown and the cursor sits on a variant cell.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.api.ControlifyApi;
import dev.isxander.controlify.bindings.ControlifyBindings;
import dev.isxander.controlify.controller.ControllerEntity;
import dev.isxander.controlify.controller.GenericControllerConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeControllerAccess;

public class CoralineRecipeBookHints {
	
	@SubscribeEvent
	public static void coraline$renderHints(ScreenEvent.Render.Post event) {
		if (!(event.getScreen() instanceof RecipeUpdateListener listener)
				|| !ControlifyApi.get().currentInputMode().isController()) return;

		// A controller without input counts as no controller, so the handler returns rather than
		// drawing icons for it.
		ControllerEntity controller = ControlifyApi.get().getCurrentController()
				.filter(c -> c.input().isPresent())
				.orElse(null);
		if (controller == null || !controller.genericConfig().config().showScreenGuides) return;

		RecipeBookComponent book = listener.m_5564_();
		// The cast throws ClassCastException if the screen's recipe book does not implement
		// RecipeControllerAccess.
		RecipeControllerAccess access = (RecipeControllerAccess) book;

		List<CoralineHintRenderer.Hint> hints = new ArrayList<>();

		// The toggle hint is skipped when the binding is unbound. Its label switches between close
		// and open on book.m_100385_().
		if (!CoralineControlifyCompat.coraline$toggleRecipeBook.on(controller).isUnbound()) {
			hints.add(new CoralineHintRenderer.Hint(
					CoralineControlifyCompat.coraline$toggleRecipeBook.on(controller).inputIcon(),
					Component.m_237115_(book.m_100385_()
							? "coraline_systems.controlify.hint.close_recipe_book"
							: "coraline_systems.controlify.hint.open_recipe_book")));
		}

		if (access.coraline$isStripOpen()) {
			// Up and down icons are appended into one empty component, so both sit in front of a
			// single label.
			Component upAndDown = Component.m_237119_()
					.m_7220_(ControlifyBindings.VMOUSE_SNAP_UP.on(controller).inputIcon())
					.m_7220_(ControlifyBindings.VMOUSE_SNAP_DOWN.on(controller).inputIcon());
			hints.add(new CoralineHintRenderer.Hint(upAndDown,
					Component.m_237115_("coraline_systems.controlify.hint.browse_variants")));
			hints.add(new CoralineHintRenderer.Hint(
					ControlifyBindings.VMOUSE_LCLICK.on(controller).inputIcon(),
					Component.m_237115_("coraline_systems.controlify.hint.select_variant")));
			hints.add(new CoralineHintRenderer.Hint(
					ControlifyBindings.GUI_BACK.on(controller).inputIcon(),
					Component.m_237115_("coraline_systems.controlify.hint.close_variants")));
		} else if (book.m_100385_() && access.coraline$isOverVariantCell(event.getMouseX(), event.getMouseY())) {
			hints.add(new CoralineHintRenderer.Hint(
					ControlifyBindings.VMOUSE_RCLICK.on(controller).inputIcon(),
					Component.m_237115_("coraline_systems.controlify.hint.show_variants")));
		}

		CoralineHintRenderer.coraline$draw(event.getGuiGraphics(), hints, 6);
	}
}
