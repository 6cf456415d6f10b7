/*
 * A falling block that reports the fixed colour value 0x787878 from m_6248_, whatever the state,
 * level or position.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class ConcreteBlock extends FallingBlock {

    public ConcreteBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public int m_6248_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        return 0x787878;
    }
}
