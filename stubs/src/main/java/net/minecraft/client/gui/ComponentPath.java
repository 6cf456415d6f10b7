// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.ComponentPath.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public interface ComponentPath {
    GuiEventListener component();
    void applyFocus(boolean focused);
    static ComponentPath path(ContainerEventHandler container, ComponentPath childPath) {
        return new Path(container, childPath);
    }
    record Leaf(GuiEventListener component) implements ComponentPath {
        @Override
        public void applyFocus(boolean focused) {
            component.setFocused(focused);
        }
    }
    record Path(ContainerEventHandler component, ComponentPath childPath) implements ComponentPath {
        @Override
        public void applyFocus(boolean focused) {
            if (!focused) component.setFocused(null);
            else component.setFocused(childPath.component());
            childPath.applyFocus(focused);
        }
    }
}
