package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin for {@link FireBlock}.
 * <p>
 * Exposes the {@code setFlammable} method so that blocks can be registered
 * as flammable.
 */
@Mixin(FireBlock.class)
public interface FireBlockInvoker {

    /**
     * Registers a block as flammable with the given chances.
     *
     * @param block        the block to make flammable
     * @param burnChance   the chance the block burns
     * @param spreadChance the chance the block spreads fire
     */
    @Invoker("setFlammable")
    void invokeSetFlammable(Block block, int burnChance, int spreadChance);

}
