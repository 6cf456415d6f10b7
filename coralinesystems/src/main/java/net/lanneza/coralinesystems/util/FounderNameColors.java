/*
 * Colours the display names of two players, matched by UUID, with fixed colours and leaves every
 * other name as it is.
 */
package net.lanneza.coralinesystems.util;

import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

import org.jetbrains.annotations.NotNull;

public final class FounderNameColors {

    private static final Map<UUID, TextColor> coraline$FOUNDER_COLORS = Map.of(
            UUID.fromString("e2f8285b-7d5c-4c54-8226-9b3fbbafe9c0"), TextColor.m_131266_(0xDDD605),
            UUID.fromString("d5ce569a-7891-4a31-93ea-c812a0628d45"), TextColor.m_131266_(0x57F287));

    private FounderNameColors() {}

    @NotNull
    public static Component coraline$applyColor(@NotNull UUID playerUuid, @NotNull Component baseName) {
        TextColor color = coraline$FOUNDER_COLORS.get(playerUuid);
        // Unknown players get the very same baseName instance back; for known ones the colour is
        // set on the style of baseName.m_6881_().
        return color == null ? baseName : baseName.m_6881_().m_130938_(style -> style.m_131148_(color));
    }
}
