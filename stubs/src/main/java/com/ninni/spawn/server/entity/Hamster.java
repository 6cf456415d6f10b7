// Stand-in for Spawn: com.ninni.spawn.server.entity.Hamster.
package com.ninni.spawn.server.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Hamster extends TamableAnimal {
    private int puffTicks;
    private boolean standing;
    private boolean eatenTnt;
    private boolean inWheel;
    public Hamster(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }
    public int getPuffTicks() {
        return puffTicks;
    }
    public boolean isStanding() {
        return standing;
    }
    public boolean hasEatenTnt() {
        return eatenTnt;
    }
    public boolean isInWheel() {
        return inWheel;
    }
}
