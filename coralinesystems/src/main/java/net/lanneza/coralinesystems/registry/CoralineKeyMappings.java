/*
 * Declares a client key binding that toggles the recipe book. It defaults to R, sits in the
 * inventory category, and uses the GUI conflict context, so it only clashes with other GUI
 * bindings.
 */
package net.lanneza.coralinesystems.registry;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side keybinds.
 */
public class CoralineKeyMappings {

    public static final KeyMapping TOGGLE_RECIPE_BOOK = new KeyMapping(
            "key.coraline_systems.toggle_recipe_book",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.inventory"
    );
}
