/*
 * Makes a grizzly whose m_6162_ is false target a player found by the parent goal, but only while
 * another grizzly with m_6162_ true is inside an 8 by 4 by 8 inflated box around it; it also
 * halves the parent's m_7623_ value.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

/** Adult grizzly bears target nearby players while a cub is close by. */
public class GrizzlyBearProtectCubGoal
        extends NearestAttackableTargetGoal<Player> {

    private final EntityGrizzlyBear bear;

    public GrizzlyBearProtectCubGoal(EntityGrizzlyBear bear) {
        super(bear, Player.class, 20, true, true, null);
        this.bear = bear;
    }

    @Override
    public boolean m_8036_() {
        if (bear.m_6162_()) return false;
        if (super.m_8036_()) {
            for (EntityGrizzlyBear cub : bear.m_9236_().m_45976_(
                    EntityGrizzlyBear.class,
                    bear.m_20191_().m_82377_(8.0D, 4.0D, 8.0D))) {
                // The bear itself is in this list but cannot match, since the earlier check
                // already ruled it out.
                if (cub.m_6162_()) return true;
            }
        }
        return false;
    }

    @Override
    protected double m_7623_() {
        return super.m_7623_() * 0.5D;
    }
}
