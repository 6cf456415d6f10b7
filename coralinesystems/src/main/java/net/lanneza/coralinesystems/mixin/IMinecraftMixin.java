/*
 * Mixin accessor exposing Minecraft's fontManager field; casting a Minecraft instance to this
 * interface reads it.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.font.FontManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface IMinecraftMixin {
    @Accessor("fontManager")
    FontManager getFontManager();
}
