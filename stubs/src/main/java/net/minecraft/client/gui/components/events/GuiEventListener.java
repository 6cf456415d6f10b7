// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.components.events.GuiEventListener.
package net.minecraft.client.gui.components.events;

import javax.annotation.Nullable;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        return false;
    }
    default boolean m_6348_(double mouseX, double mouseY, int button) { // mouseReleased
        return false;
    }
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { // mouseDragged
        return false;
    }
    default boolean m_6050_(double mouseX, double mouseY, double delta) { // mouseScrolled
        return false;
    }
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        return false;
    }
    default boolean m_5534_(char codePoint, int modifiers) { // charTyped
        return false;
    }
    @Nullable
    default ComponentPath m_264064_(FocusNavigationEvent event) { // nextFocusPath
        return null;
    }
    default boolean m_5953_(double mouseX, double mouseY) { // isMouseOver
        return false;
    }
    void setFocused(boolean focused);
    boolean isFocused();
}
