// Stand-in for Alex's Mobs: com.github.alexthe666.alexsmobs.entity.EntityCaiman.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class EntityCaiman extends TamableAnimal {
    public EntityCaiman(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }
    @Override
    public EntityCaiman getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return AMEntityRegistry.CAIMAN.get().m_20615_(level);
    }
}
