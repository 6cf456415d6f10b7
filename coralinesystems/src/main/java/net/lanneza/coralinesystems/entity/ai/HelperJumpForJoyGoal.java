/*
 * Gives a jamming helper for which m_20096_ holds a one-in-JUMP_CHANCE roll to jump once. It takes
 * no flags, so it blocks no other goal. Its continue check always returns false, so it ends right
 * after m_8056_ triggers the jump.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.lanneza.coralinesystems.entity.HelperEntity;

public class HelperJumpForJoyGoal extends Goal {

    private final HelperEntity helper;
    private static final int JUMP_CHANCE = 40; // 1 in 40 chance per check

    public HelperJumpForJoyGoal(HelperEntity helper) {
        this.helper = helper;
        this.m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        return helper.isJamming()
                && helper.m_20096_()
                && helper.m_217043_().m_188503_(JUMP_CHANCE) == 0;
    }

    @Override
    public boolean m_8045_() {
        return false; // Single jump, then done
    }

    @Override
    public void m_8056_() {
        helper.m_21569_().m_24901_();
    }
}
