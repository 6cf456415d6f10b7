/*
 * Sets timeUntilNextEgg to Integer.MAX_VALUE at the start of each m_8119_ call. It also redirects
 * the m_214148_ call inside m_8107_, so that the two Blocks states f_50072_ and f_50073_ and the
 * coraline_systems white mushroom place a huge mushroom configured feature instead. Any other
 * block falls through to its own m_214148_, and a failed placement restores the original block.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityMungus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops the Mungus from laying eggs and makes its mushroom bone-mealing grow
 * huge mushrooms directly, including the white mushroom.
 */
@Mixin(value = EntityMungus.class, remap = false)
public abstract class EntityMungusMixin {

    /**
     * Compared with the registry key of the block, so only this exact id takes the white mushroom
     * branch.
     */
    @Unique 
    private static final ResourceLocation WHITE_MUSHROOM = 
        new ResourceLocation("coraline_systems", "white_mushroom");

    /**
     * Key of the configured feature placed for the white mushroom, looked up in the level's
     * registry like the vanilla keys.
     */
    @Unique 
    private static final ResourceKey<ConfiguredFeature<?, ?>> HUGE_WHITE_MUSHROOM = 
        ResourceKey.m_135785_(Registries.f_256911_, 
            new ResourceLocation("coraline_systems", "huge_white_mushroom"));

    @Shadow public int timeUntilNextEgg;

    /** Disables Mungus egg logic. */
    @Inject(method = "m_8119_()V", at = @At("HEAD"))
    private void coraline$suppressMungalSpores(CallbackInfo ci) {
        // Resetting on every call keeps the counter near its maximum, whatever the rest of m_8119_
        // subtracts.
        this.timeUntilNextEgg = Integer.MAX_VALUE;
    }

    /** Places the matching huge mushroom feature instead of bone-mealing a small mushroom. */
    @Redirect(
        method = "m_8107_",
        at = @At(value = "INVOKE", 
                 target = "Lnet/minecraft/world/level/block/BonemealableBlock;m_214148_" +
                          "(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/util/RandomSource;" +
                          "Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V")
    )
    private void coraline$growHugeMushroom(
            BonemealableBlock bonemealable,
            ServerLevel level,
            RandomSource random,
            BlockPos pos,
            BlockState state) {

        ResourceKey<ConfiguredFeature<?, ?>> featureKey;

        // Picks the feature key by block: f_50072_ maps to f_195121_, f_50073_ to f_195122_, and
        // the white mushroom id to HUGE_WHITE_MUSHROOM.
        if (state.m_60713_(Blocks.f_50072_)) {
            featureKey = TreeFeatures.f_195121_;
        }
        else if (state.m_60713_(Blocks.f_50073_)) {
            featureKey = TreeFeatures.f_195122_;
        }
        else if (ForgeRegistries.BLOCKS.getKey(state.m_60734_()).equals(WHITE_MUSHROOM)) { 
            featureKey = HUGE_WHITE_MUSHROOM;
        }
        else {
            // Any other bonemealable block keeps its own behaviour, and the method returns before
            // the feature lookup.
            bonemealable.m_214148_(level, random, pos, state);
            return;
        }

        Holder<ConfiguredFeature<?, ?>> holder = level.m_9598_()
                          .m_175515_(Registries.f_256911_)
                          .m_246971_(featureKey);

        // Restore the small mushroom if the feature fails to place
        level.m_7471_(pos, false);
        // The small mushroom is removed before placement so the feature can use its position. If
        // m_224953_ reports failure, the original state is set back with flag 3.
        if (!holder.m_203334_().m_224953_(level, level.m_7726_().m_8481_(), random, pos)) {
            level.m_7731_(pos, state, 3);
        }
    }
}
