/*
 * Gives the player a text field to name a Name Tag held in a given hand. The field is pre-filled
 * from the stack's custom name and re-centred by text width after each edit. Each path out of the
 * screen (the done button, Escape, Enter or keypad Enter) goes through the close method. That
 * method sends the trimmed name to the server once, guarded by a flag.
 */
package net.lanneza.coralinesystems.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.network.ServerboundNameTagPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

/**
 * Text-entry screen for naming a Name Tag; the entered name is sent to the server once, when the
 * screen closes.
 */
@OnlyIn(Dist.CLIENT)
public class NameTagScreen extends Screen {
    /**
     * Holds both the panel image at the top and a 48 × 48 picture stored directly below it in the
     * same texture.
     */
    private static final ResourceLocation NAMETAG_SCREEN_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/container/nametag_screen.png");

    // Name Tag names cap at 18 characters.
    private static final int MAX_NAME_LENGTH = 18;

    private static final int PANEL_WIDTH = 195, PANEL_HEIGHT = 100;
    /**
     * An absolute screen y position, so the panel does not move vertically with the screen height.
     */
    private static final int PANEL_TOP_Y = 62;
    private static final int EDITBOX_WIDTH = 180, EDITBOX_HEIGHT = 12;
    private static final int EDITBOX_PANEL_OFFSET_Y = 38;

    /**
     * Read only to pre-fill the field; the packet carries the hand, not the stack.
     */
    private final ItemStack stack;
    private final InteractionHand hand;
    private EditBox nameField;
    private int panelLeft;
    /**
     * Set once the name has been sent, so it is sent only once.
     */
    private boolean coraline$committed;

    public NameTagScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237115_("screen.coraline_systems.nametag"));
        this.stack = stack;
        this.hand = hand;
    }

    @Override
    protected void m_7856_() {
        panelLeft = (this.f_96543_ - PANEL_WIDTH) / 2;

        // The x set here is overwritten at once by the centring method below.
        nameField = new EditBox(f_96547_, f_96543_ / 2 - EDITBOX_WIDTH / 2, PANEL_TOP_Y + EDITBOX_PANEL_OFFSET_Y,
                EDITBOX_WIDTH, EDITBOX_HEIGHT, Component.m_237119_());
        nameField.m_94199_(MAX_NAME_LENGTH);
        nameField.m_94182_(false);
        nameField.m_94202_(0xFFFFFF);
        nameField.m_94190_(false);
        // Re-centres the field on each text change, so it follows the length of what is typed.
        nameField.m_94151_(text -> coraline$updateNameFieldPosition());
        if (stack.m_41788_()) nameField.m_94144_(stack.m_41786_().getString());

        coraline$updateNameFieldPosition();
        // Registered as a child for input but not as a renderable, which is why rendering draws
        // the field by hand.
        m_7787_(nameField);
        m_264313_(nameField);

        // The done button closes the screen, so it sends the name through the same path as the
        // keys.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 144, 200, 20).m_253136_());
    }

    @Override
    public void m_6574_(Minecraft minecraft, int newWidth, int newHeight) {
        // Rebuilding the screen creates a new field, so the current text is saved first and put
        // back afterwards.
        String old = nameField != null ? nameField.m_94155_() : "";
        super.m_6574_(minecraft, newWidth, newHeight);
        nameField.m_94144_(old);
        coraline$updateNameFieldPosition();
    }

    @Override
    public void m_86600_() { nameField.m_94120_(); }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape and both Enter keys close and commit; none of them cancels.
        if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            m_7379_();
            return true;
        }
        if (nameField.m_7933_(key, scanCode, modifiers)) return true;
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) { return nameField.m_5534_(codePoint, modifiers); }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        coraline$renderBg(g);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 40, 16777215);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        nameField.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void coraline$renderBg(GuiGraphics g) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        g.m_280218_(NAMETAG_SCREEN_TEXTURE, panelLeft, PANEL_TOP_Y, 0, 0, PANEL_WIDTH, PANEL_HEIGHT);
        // The picture is taken from texture v = 100, just below the panel area, and drawn at an
        // absolute y of 88.
        int offsetX = 10, offsetY = 88, v = PANEL_HEIGHT;
        g.m_280218_(NAMETAG_SCREEN_TEXTURE, panelLeft + offsetX, offsetY, 0, v, 48, 48);
    }

    /**
     * Returns false, so the game is not paused while typing.
     */
    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_7379_() {
        // Closing can be requested more than once, so the flag stops a second packet.
        if (!coraline$committed) {
            coraline$committed = true;
            // Surrounding spaces are trimmed, and a blank field sends an empty string.
            CoralinePacketHandler.sendToServer(new ServerboundNameTagPacket(hand, nameField.m_94155_().trim()));
        }
        super.m_7379_();
    }

    private void coraline$updateNameFieldPosition() {
        if (nameField != null) {
            int textWidth = f_96547_.m_92895_(nameField.m_94155_());
            // Centres on the text width, not the box width: on a 400 px screen, 60 px of text
            // gives x = (400 − 60) / 2 = 170.
            nameField.m_252865_((f_96543_ - textWidth) / 2);
        }
    }
}
