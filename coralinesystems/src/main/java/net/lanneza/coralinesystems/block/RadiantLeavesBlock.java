package net.lanneza.coralinesystems.block;

import net.minecraft.world.level.block.LeavesBlock;

/**
 * Leaves block of the radiant tree.
 */
public class RadiantLeavesBlock extends LeavesBlock {

    /**
     * Adds no behaviour of its own beyond LeavesBlock.
     */
    public RadiantLeavesBlock(Properties properties) {
        super(properties);
    }
}
