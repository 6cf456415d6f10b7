/*
 * Gives every Block a mutable passable flag through the PassableFoliageBlock interface, so other
 * code can cast any block to that interface to set or read it.
 */
package net.lanneza.coralinesystems.mixin.compat.passable_foliage;

import net.minecraft.world.level.block.Block;
import net.lanneza.coralinesystems.block.PassableFoliageBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds a boolean "passable" flag to every Block instance.
 */
@Mixin(Block.class)
public class BlockMixin implements PassableFoliageBlock {

    /**
     * Starts as false on each block until something calls the setter, and the setter and getter
     * below touch only this field.
     */
    @Unique
    private boolean coraline$passable;

    @Override
    public void coraline$setPassable(boolean value) {
        this.coraline$passable = value;
    }

    @Override
    public boolean coraline$isPassable() {
        return this.coraline$passable;
    }
}
