/*
 * Registers an integer game rule minecartMaxSpeed in the misc category with default 10 when the
 * class initialises.
 */
package net.lanneza.coralinesystems.util;

import net.minecraft.world.level.GameRules;

public final class MinecartGameRules {

    public static final GameRules.Key<GameRules.IntegerValue> MINECART_MAX_SPEED = GameRules.m_46189_(
            "minecartMaxSpeed", GameRules.Category.MISC, GameRules.IntegerValue.m_46312_(10)
    );

    /**
     * Has no body; calling it only forces class loading, which runs the registration above.
     */
    public static void bootstrap() {
    }
}
