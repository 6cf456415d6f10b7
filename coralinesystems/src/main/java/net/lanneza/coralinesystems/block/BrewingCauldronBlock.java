/*
 * Defines the brewing cauldron block and links it to its block entity, ticker, interactions and
 * client effects. The block state holds only what rendering needs: a fill level of 0 to 3 bottles,
 * the fluid shown and a strength of 1 to 5. The culture, brew state, sugar and timer live in a
 * BrewingCauldronBlockEntity created for each placed block. On the server, a ticker runs
 * BrewingCauldronBlockEntity.serverTick, and right-clicks are matched to an interaction by the
 * held item, which then works through the block entity. The last method passes the liquid surface
 * height to BrewingCauldronClientHooks while the cauldron holds anything.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.lanneza.coralinesystems.client.BrewingCauldronClientHooks;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.util.block.BrewingCauldronInteractions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A cauldron that holds up to three bottles of juice or tea and ferments them. The block state
 * carries what the model and tint need (fill level, shown fluid, strength); the block entity keeps
 * the brew itself. Item use is looked up in BrewingCauldronInteractions.
 */
public class BrewingCauldronBlock extends BaseEntityBlock {

    /**
     * Also the top of the LEVEL range. BrewingCauldronBlockEntity.addLiquid refuses another bottle
     * once LEVEL reaches this value.
     */
    public static final int MAX_LEVEL = 3;
    /** Bottles held; 0 is empty. */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, MAX_LEVEL);
    /**
     * The block entity recomputes this from its culture, implied culture and brew state on every
     * change. Interactions therefore never need to pick it themselves.
     */
    public static final EnumProperty<BrewingFluid> FLUID = EnumProperty.m_61587_("fluid", BrewingFluid.class);
    /** Strength of the contents, 1 to 5, as bottles carry it. */
    public static final IntegerProperty STRENGTH = IntegerProperty.m_61631_("strength", 1, 5);

    public BrewingCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is an empty cauldron showing no fluid. Strength stays at 1 even when
        // empty, because the property range starts at 1.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LEVEL, 0)
                .m_61124_(FLUID, BrewingFluid.NONE)
                .m_61124_(STRENGTH, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, or setting them on a state throws.
        builder.m_61104_(LEVEL, FLUID, STRENGTH);
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed cauldron gets its own block entity, which holds the culture, brew state,
        // sugar and timer.
        return new BrewingCauldronBlockEntity(pos, state);
    }

    /**
     * A ticker is returned only when the requested type is the cauldron's own block entity type.
     * serverTick then runs once per game tick for each loaded cauldron.
     */
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level,
                                                                             @NotNull BlockState state,
                                                                             @NotNull BlockEntityType<T> type) {
        // The brew only advances on the server; the client just shows it.
        return level.m_5776_() ? null : m_152132_(type, CoralineBlockEntities.BREWING_CAULDRON.get(),
                BrewingCauldronBlockEntity::serverTick);
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state,
                                               @NotNull Level level,
                                               @NotNull BlockPos pos,
                                               @NotNull Player player,
                                               @NotNull InteractionHand hand,
                                               @NotNull BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // The lookup is keyed by the Item, not the stack, so every stack of one item shares one
        // interaction.
        BrewingCauldronInteractions.Interaction interaction = BrewingCauldronInteractions.get(stack.m_41720_());
        // Items without an interaction pass, so they keep their normal use.
        if (interaction == null) return InteractionResult.PASS;
        // The server alone decides; the client only reports that the item is handled here.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // If the position holds no cauldron block entity, the click passes instead of acting on
        // nothing.
        if (level.m_7702_(pos) instanceof BrewingCauldronBlockEntity cauldron) {
            return interaction.interact(state, level, pos, player, hand, stack, cauldron);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_214162_(@NotNull BlockState state, @NotNull Level level,
                           @NotNull BlockPos pos, @NotNull RandomSource random) {
        int fillLevel = state.m_61143_(LEVEL);
        if (fillLevel <= 0) return;
        // Example: level 2 puts the surface at (6 + 6) / 16 = 0.75 of a block above the base.
        if (level.m_7702_(pos) instanceof BrewingCauldronBlockEntity cauldron) {
            // Same surface height as the liquid model and the splash packet: 6/16 plus 3/16 per level.
            double surfaceY = pos.m_123342_() + (6.0 + fillLevel * 3.0) / 16.0;
            // The hook also receives the cauldron entity, so effects can read its culture and brew
            // state.
            BrewingCauldronClientHooks.coraline$animate(cauldron, state, level, pos, random, surfaceY);
        }
    }
}
