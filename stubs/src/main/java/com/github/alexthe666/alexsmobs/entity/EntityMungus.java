// Stand-in for Alex's Mobs: com.github.alexthe666.alexsmobs.entity.EntityMungus.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class EntityMungus extends Animal {
    public int timeUntilNextEgg;
    public EntityMungus(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        this.timeUntilNextEgg = this.f_19796_.m_188503_(6000) + 6000;
    }
    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (!this.m_9236_().m_5776_() && this.m_6084_() && !this.m_6162_() && --this.timeUntilNextEgg <= 0) {
            this.timeUntilNextEgg = this.f_19796_.m_188503_(6000) + 6000;
        }
    }
    @Override
    public void m_8107_() { // aiStep: on the server the mungus bonemeals the growable block it stands in, the call EntityMungusMixin redirects
        super.m_8107_();
        if (this.m_9236_() instanceof ServerLevel level) {
            BlockPos pos = this.m_20183_();
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof BonemealableBlock growable && growable.m_7370_(level, pos, state, false)) {
                growable.m_214148_(level, this.f_19796_, pos, state);
            }
        }
    }
}
