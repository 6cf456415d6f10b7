package net.lanneza.coralinesystems.block;

import net.minecraft.world.level.block.SaplingBlock;

public class RadiantSaplingBlock extends SaplingBlock {

  /**
   * Sapling that grows radiant trees through {@link RadiantMegaTreeGrower}.
   * @param properties block properties
   */
  public RadiantSaplingBlock(Properties properties) {
    // Each sapling gets its own grower instance, which holds only the static keys above.
    super(new RadiantMegaTreeGrower(), properties);
  }
}
