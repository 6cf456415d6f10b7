/*
 * Gives Zeta glass blocks a beacon colour taken from their registry id. A block in the quark
 * namespace whose path is a dye name followed by _framed_glass gets that dye's m_41068_ array, and
 * every other ZetaGlassBlock returns null. Results are cached per block in a ConcurrentHashMap, so
 * the registry lookup and dye search run once for each block.
 */
package net.lanneza.coralinesystems.mixin.compat.quark;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.violetmoon.zeta.block.ZetaGlassBlock;

@Mixin(value = ZetaGlassBlock.class, remap = false)
public abstract class ZetaGlassBeaconMixin extends Block {

    public ZetaGlassBeaconMixin(BlockBehaviour.Properties props) { super(props); }

    @Unique private static final Map<Block, float[]> coraline$colorCache = new ConcurrentHashMap<>();
    /**
     * Stored in the map for blocks with no colour, since ConcurrentHashMap cannot hold null
     * values. It is compared by identity and turned back into null on return.
     */
    @Unique private static final float[]             coraline$noColor    = new float[0];

    @Override
    @Nullable
    public float[] getBeaconColorMultiplier(BlockState state, LevelReader world,
                                             BlockPos pos, BlockPos beaconPos) {
        float[] result = coraline$colorCache.computeIfAbsent(this, b -> {
            ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(b);
            if ("quark".equals(key.m_135827_())) {
                String path = key.m_135815_();
                if (path.endsWith("_framed_glass")) {
                    // For a path red_framed_glass this leaves red, which is then compared with
                    // each dye's m_41065_.
                    String colorName = path.substring(0, path.length() - "_framed_glass".length());
                    for (DyeColor dye : DyeColor.values()) {
                        if (dye.m_41065_().equals(colorName)) {
                            return dye.m_41068_();
                        }
                    }
                }
            }
            return coraline$noColor;
        });
        return result == coraline$noColor ? null : result;
    }
}
