package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for hanging fruit attached under leaf blocks.
 *
 * <p>Fruit grows in three stages (ages 0–{@value #MAX_AGE}). At maximum age
 * the fruit can be harvested by using the block, which resets it to age 0.
 * The block breaks when the block above no longer carries the valid leaf tag.
 *
 * <p>Use the shorter constructors for the default voxel shapes or the full
 * constructor to supply custom shapes per growth stage.
 */
public class HangingFruitBlock extends Block implements BonemealableBlock {

    /**
     * MAX_AGE of 2 gives three stages (0, 1, 2). Growth, bonemeal and harvest all compare against
     * this value, so AGE must be able to hold at least this number.
     */
    public static final int MAX_AGE = 2;
    public static final IntegerProperty AGE = BlockStateProperties.f_61406_;

    private final VoxelShape shapeAge0;
    private final VoxelShape shapeAge1;
    private final VoxelShape shapeAge2;
    private final TagKey<Block> validLeafTag;
    private final RegistryObject<Item> fruitItem;
    private final int ripeDropMin;
    private final int ripeDropMax;

    /**
     * Convenience constructor that uses the default voxel shapes and a drop
     * count of 1.
     *
     * @param properties  block properties
     * @param validLeafTag tag that the leaf block above must carry
     * @param fruitItem   registry object of the item harvested from the block
     */
    public HangingFruitBlock(Properties properties,
                             TagKey<Block> validLeafTag,
                             RegistryObject<Item> fruitItem) {
        // Default shapes widen by one on each side and reach two lower per stage: 6, 8 and 10
        // wide, with bottoms at 8, 6 and 4. All three top out at 16. The same literals appear in
        // the next constructor, so change both together.
        this(properties, validLeafTag, fruitItem, 1, 1,
                Block.m_49796_(5.0, 8.0, 5.0, 11.0, 16.0, 11.0),
                Block.m_49796_(4.0, 6.0, 4.0, 12.0, 16.0, 12.0),
                Block.m_49796_(3.0, 4.0, 3.0, 13.0, 16.0, 13.0));
    }

    /**
     * Convenience constructor with custom drop range, but default voxel shapes.
     *
     * @param properties  block properties
     * @param validLeafTag tag that the leaf block above must carry
     * @param fruitItem   registry object of the item harvested from the block
     * @param ripeDropMin minimum number of items dropped on harvest
     * @param ripeDropMax maximum number of items dropped on harvest (inclusive)
     */
    public HangingFruitBlock(Properties properties,
                             TagKey<Block> validLeafTag,
                             RegistryObject<Item> fruitItem,
                             int ripeDropMin,
                             int ripeDropMax) {
        this(properties, validLeafTag, fruitItem, ripeDropMin, ripeDropMax,
                Block.m_49796_(5.0, 8.0, 5.0, 11.0, 16.0, 11.0),
                Block.m_49796_(4.0, 6.0, 4.0, 12.0, 16.0, 12.0),
                Block.m_49796_(3.0, 4.0, 3.0, 13.0, 16.0, 13.0));
    }

    /**
     * Full constructor with custom drop range and custom shape per growth stage.
     *
     * @param properties  block properties
     * @param validLeafTag tag that the leaf block above must carry
     * @param fruitItem   registry object of the item harvested from the block
     * @param ripeDropMin minimum number of items dropped on harvest
     * @param ripeDropMax maximum number of items dropped on harvest (inclusive)
     * @param shapeAge0   voxel shape at age 0 (smallest)
     * @param shapeAge1   voxel shape at age 1
     * @param shapeAge2   voxel shape at age 2 (fully ripe)
     */
    public HangingFruitBlock(Properties properties,
                             TagKey<Block> validLeafTag,
                             RegistryObject<Item> fruitItem,
                             int ripeDropMin,
                             int ripeDropMax,
                             VoxelShape shapeAge0,
                             VoxelShape shapeAge1,
                             VoxelShape shapeAge2) {
        super(properties);
        this.validLeafTag = validLeafTag;
        this.fruitItem = fruitItem;
        // ripeDropMax must not be below ripeDropMin, because the harvest roll uses max - min + 1
        // as its bound.
        this.ripeDropMin = ripeDropMin;
        this.ripeDropMax = ripeDropMax;
        this.shapeAge0 = shapeAge0;
        this.shapeAge1 = shapeAge1;
        this.shapeAge2 = shapeAge2;
        // The default state is age 0, so the block starts as unripe fruit.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    /** Returns the tag that a supporting leaf block must carry. */
    public TagKey<Block> getValidLeafTag() {
        return this.validLeafTag;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{AGE});
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level,
                              @NotNull BlockPos pos, @NotNull CollisionContext context) {
        VoxelShape shape;
        // Any age above 1 falls to the ripe shape, so values past MAX_AGE never select a smaller
        // one.
        switch (state.m_61143_(AGE)) {
            case 0  -> shape = this.shapeAge0;
            case 1  -> shape = this.shapeAge1;
            default -> shape = this.shapeAge2;
        }
        return shape;
    }

    @Override
    public boolean m_7898_(@NotNull BlockState state, LevelReader level, BlockPos pos) {
        // Survival depends only on whether the block read here carries validLeafTag. No other
        // neighbour is consulted.
        return level.m_8055_(pos.m_7494_()).m_204336_(this.validLeafTag);
    }

    @Override
    @NotNull
    public BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction,
                              @NotNull BlockState neighborState, @NotNull LevelAccessor level,
                              @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // Survival is re-checked only for updates from the UP side. When it fails, the block is
        // replaced by the state returned here.
        if (direction == Direction.UP && !state.m_60710_(level, pos))
            return Blocks.f_50016_.m_49966_();
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Random ticks stop at MAX_AGE. A ripe fruit costs no ticking until a harvest resets it to
        // 0.
        return state.m_61143_(AGE) < MAX_AGE;
    }

    @Override
    public void m_213898_(BlockState state, @NotNull ServerLevel level,
                          @NotNull BlockPos pos, @NotNull RandomSource random) {
        int age = state.m_61143_(AGE);
        // The growth roll passes when it returns 0 with a bound of 5, i.e. 1 in 5. Forge handlers
        // may override that default before the age changes.
        if (age < MAX_AGE && ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_(5) == 0)) {
            // Flag 2 pushes the new state to clients. The post hook then receives the pre-growth
            // state.
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
            ForgeHooks.onCropsGrowPost(level, pos, state);
        }
    }

    @Override
    public boolean m_7370_(@NotNull LevelReader level, @NotNull BlockPos pos,
                           BlockState state, boolean isClient) {
        // Bonemeal is accepted only while the fruit is below MAX_AGE.
        return state.m_61143_(AGE) < MAX_AGE;
    }

    @Override
    public boolean m_214167_(@NotNull Level level, @NotNull RandomSource random,
                              @NotNull BlockPos pos, @NotNull BlockState state) {
        // Every accepted bonemeal use succeeds; there is no chance roll.
        return true;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, @NotNull RandomSource random,
                          @NotNull BlockPos pos, BlockState state) {
        int age = state.m_61143_(AGE);
        // Bonemeal advances exactly one stage and skips both the 1-in-5 roll and the Forge grow
        // hooks.
        if (age < MAX_AGE)
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
    }

    @Override
    @NotNull
    public InteractionResult m_6227_(BlockState state, @NotNull Level level,
                                     @NotNull BlockPos pos, @NotNull Player player,
                                     @NotNull InteractionHand hand,
                                     @NotNull BlockHitResult hit) {
        // Unripe fruit returns PASS, leaving the interaction to other handlers.
        if (state.m_61143_(AGE) < MAX_AGE)
            return InteractionResult.PASS;

        // Drop, sound and reset run only when this flag is false. The result below is built from
        // the same flag.
        if (!level.f_46443_) {
            // Example: min 2, max 4 gives bound 3, so count is 2 + 0..2, i.e. 2 to 4. Equal bounds
            // skip the roll.
            int count = (ripeDropMin == ripeDropMax)
                    ? ripeDropMin
                    : ripeDropMin + level.f_46441_.m_188503_(ripeDropMax - ripeDropMin + 1);
            m_49840_(level, pos, new ItemStack(this.fruitItem.get(), count));
            // Pitch ranges from 0.8 up to just under 1.2.
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS,
                    1.0F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
            // Resetting to 0 restarts the cycle and re-enables random ticks.
            level.m_7731_(pos, state.m_61124_(AGE, 0), 2);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_7357_(@NotNull BlockState state, @NotNull BlockGetter level,
                           @NotNull BlockPos pos, @NotNull PathComputationType type) {
        // Pathfinding is refused for every computation type.
        return false;
    }
}
