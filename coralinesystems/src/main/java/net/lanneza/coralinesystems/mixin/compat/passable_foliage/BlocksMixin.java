/*
 * Sets the passable flag on every registered block at the start of Blocks.rebuildCache, using
 * membership in the PASSABLE_FOLIAGE tag. A block whose check throws is marked not passable. Only
 * the first such failure is printed to standard error, guarded by a static flag shared across
 * rebuilds.
 */
package net.lanneza.coralinesystems.mixin.compat.passable_foliage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.lanneza.coralinesystems.block.PassableFoliageBlock;
import net.lanneza.coralinesystems.registry.CoralineTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Initializes the passable-foliage flag on every Block instance when the
 * block cache is rebuilt, by checking the PASSABLE_FOLIAGE tag.
 */
@Mixin(value = Blocks.class, priority = 500)
public class BlocksMixin {

    /**
     * Once set, it stays true for the rest of the run, so failures in later rebuilds are also not
     * printed.
     */
    @Unique
    private static boolean coraline$tagErrorLogged = false;

    @Inject(method = "rebuildCache", at = @At("HEAD"))
    private static void coraline$initPassableFlags(CallbackInfo ci) {
        for (Block block : BuiltInRegistries.f_256975_) {
            try {
                // Any Throwable from this lookup or the cast goes to the catch, which still writes
                // false so that no block keeps a true left over from an earlier rebuild.
                boolean passable = block.m_204297_().m_203656_(CoralineTags.PASSABLE_FOLIAGE);
                ((PassableFoliageBlock) block).coraline$setPassable(passable);
            } catch (Throwable t) {
                if (!coraline$tagErrorLogged) {
                    System.err.println("[CoralineSystems/PassableFoliage] Failed to set passable flag: " + t);
                    coraline$tagErrorLogged = true;
                }
                ((PassableFoliageBlock) block).coraline$setPassable(false);
            }
        }
    }
}
