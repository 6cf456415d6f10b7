package net.lanneza.coralinesystems.client.gui;

/**
 * Shared footer geometry for the Coraline list screens, so the screens cannot drift apart.
 */
public final class CoralineScreenLayout {
    /** Width shared by the footer rows. */
    public static final int FOOTER_ROW_WIDTH = 308;

    /** Horizontal gap between footer buttons. */
    public static final int FOOTER_BUTTON_GAP = 4;

    /** Vertical offset of the upper button row from the screen bottom. */
    public static final int FOOTER_UPPER_ROW_OFFSET = 52;

    /** Vertical offset of the lower button row from the screen bottom. */
    public static final int FOOTER_LOWER_ROW_OFFSET = 28;
    /** Offset of the list's bottom edge from the screen bottom. */
    public static final int LIST_BOTTOM_OFFSET = 64;

    /**
     * Constants only; the private constructor keeps the class from being instantiated.
     */
    private CoralineScreenLayout() {}
}
