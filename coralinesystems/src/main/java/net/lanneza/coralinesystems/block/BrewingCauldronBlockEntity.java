/*
 * Holds and advances the brew of one brewing cauldron. Interactions call addLiquid, addSugar and
 * takeBottle. The server ticker serverTick counts brewTicks, moving BREWING to FINISHED after
 * BREW_TICKS and FINISHED to SPOILED after SPOIL_TICKS. Every change ends in coraline$sync, which
 * derives FLUID from culture, implied culture and brew state, then places the new state and
 * notifies clients. Fill level and strength live only in the block state. The other fields are
 * saved to NBT, with enums stored by ordinal.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.item.CoralineFluidUtils;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.util.block.BrewingCauldronInteractions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The brew inside a brewing cauldron. Juice implies a wine culture and tea a kombucha culture;
 * sugar pitches that culture and starts fermenting, and each further spoonful while it brews makes
 * it stronger. A brew finishes after BREW_TICKS and spoils into dregs SPOIL_TICKS after it is
 * finished, plain juice and tea included. Every change is mirrored into the block state (shown
 * fluid, strength) and sent to clients.
 */
public class BrewingCauldronBlockEntity extends BlockEntity {

    /** Fermentation takes five minutes. */
    public static final int BREW_TICKS = 6000;
    /** A finished brew left in the cauldron spoils after one day. */
    public static final int SPOIL_TICKS = 24000;
    /**
     * Cap for solidStrength. It equals the top of the STRENGTH range, since the finished strength
     * is the larger of the two values.
     */
    public static final int MAX_SOLID_STRENGTH = 5;

    /**
     * NBT keys. Renaming one makes existing saves read that field as 0.
     */
    private static final String KEY_CULTURE = "Culture";
    private static final String KEY_IMPLIED_CULTURE = "ImpliedCulture";
    private static final String KEY_BREW_STATE = "BrewState";
    private static final String KEY_SOLID_STRENGTH = "SolidStrength";
    private static final String KEY_BREW_TICKS = "BrewTicks";

    /**
     * The culture actually fermenting. It stays NONE until sugar is added to plain juice or tea.
     */
    private CultureType culture = CultureType.NONE;
    /**
     * The culture the current liquid would take. addLiquid sets it, and the first spoonful of
     * sugar copies it into culture.
     */
    private CultureType impliedCulture = CultureType.NONE;
    /**
     * FINISHED also marks plain, unfermented liquid, so plain juice or tea counts toward spoiling
     * too.
     */
    private BrewState brewState = BrewState.FINISHED;
    /** Sugar added to the running brew, 0 to 5. */
    private int solidStrength = 0;
    /** Ticks spent in the current brew state. */
    private int brewTicks = 0;

    public BrewingCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(CoralineBlockEntities.BREWING_CAULDRON.get(), pos, state);
    }

    public CultureType getCulture() {
        return culture;
    }

    public BrewState getBrewState() {
        return brewState;
    }

    public int getSolidStrength() {
        return solidStrength;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingCauldronBlockEntity cauldron) {
        // Empty cauldrons do not count, so the timer never advances while nothing is inside.
        if (state.m_61143_(BrewingCauldronBlock.LEVEL) <= 0) return;
        // One counter serves as both the brew timer and the spoil timer; each transition resets it
        // to 0.
        cauldron.brewTicks++;

        if (cauldron.brewState == BrewState.BREWING && cauldron.culture != CultureType.NONE) {
            // Example: sugar added at tick 0 finishes the brew when brewTicks reaches 6000. The
            // finished brew spoils 24000 ticks after that unless it is emptied.
            if (cauldron.brewTicks >= BREW_TICKS) {
                cauldron.brewState = BrewState.FINISHED;
                cauldron.brewTicks = 0;
                // The sugar decides how strong the finished brew is, never weaker than what went in.
                int strength = Math.max(state.m_61143_(BrewingCauldronBlock.STRENGTH), cauldron.solidStrength);
                // Example: bottles averaged to strength 2, plus three spoonfuls, give max(2, 3) =
                // 3. The clamp keeps the result inside the STRENGTH range. The synced state, now
                // showing the finished drink, decides the splash colour.
                BlockState finished = cauldron.coraline$sync(state.m_61124_(BrewingCauldronBlock.STRENGTH, Mth.m_14045_(strength, 1, 5)));
                // The cast provides the server level that sendSplash takes.
                if (level instanceof ServerLevel serverLevel) {
                    BrewingCauldronInteractions.sendSplash(serverLevel, pos, BrewingCauldronColors.getSplashColor(finished), true);
                }
            } else {
                // Quiet progress: saved with the chunk, no block update.
                cauldron.m_6596_();
            }
        } else if (cauldron.brewState == BrewState.FINISHED && cauldron.brewTicks >= SPOIL_TICKS) {
            // Spoiling keeps fill level and strength. Only FLUID changes, through the sync, to
            // what BrewingFluid.of gives for SPOILED.
            cauldron.brewState = BrewState.SPOILED;
            cauldron.brewTicks = 0;
            cauldron.coraline$sync(state);
        } else {
            // Plain liquid, spoiled contents and finished brews still counting toward spoiling all
            // land here; each tick only saves the counter.
            cauldron.m_6596_();
        }
    }

    /**
     * Pours one bottle of juice (implying wine) or tea (implying kombucha) in. Refused when full,
     * when the contents are a different liquid, already cultured, or spoiled. The strength becomes
     * the average over all bottles, rounded.
     */
    public boolean addLiquid(CultureType implied, int strength) {
        BlockState state = this.m_58900_();
        int fillLevel = state.m_61143_(BrewingCauldronBlock.LEVEL);
        // A cauldron at MAX_LEVEL, 3 bottles, takes no more.
        if (fillLevel >= BrewingCauldronBlock.MAX_LEVEL) return false;
        // An empty cauldron accepts either liquid. After the first bottle, it accepts only the
        // same implied culture, and only until sugar pitches it.
        if (fillLevel > 0 && (impliedCulture != implied || culture != CultureType.NONE || brewState == BrewState.SPOILED)) {
            return false;
        }
        int oldStrength = fillLevel > 0 ? state.m_61143_(BrewingCauldronBlock.STRENGTH) : 0;
        // Running average, rounded. Example: two bottles at strength 2 plus one at 5 give
        // round((2*2 + 5) / 3) = 3. Into an empty cauldron oldStrength is 0, so the new bottle's
        // clamped strength is used unchanged.
        int newStrength = Math.round((oldStrength * fillLevel + Mth.m_14045_(strength, 1, 5)) / (float) (fillLevel + 1));

        // Every pour resets the brew fields, which also restarts the spoil timer for plain liquid.
        this.impliedCulture = implied;
        this.culture = CultureType.NONE;
        this.brewState = BrewState.FINISHED;
        this.solidStrength = 0;
        this.brewTicks = 0;
        // LEVEL and STRENGTH are set in one state; the sync adds FLUID and places the result.
        coraline$sync(state.m_61124_(BrewingCauldronBlock.LEVEL, fillLevel + 1)
                .m_61124_(BrewingCauldronBlock.STRENGTH, Mth.m_14045_(newStrength, 1, 5)));
        return true;
    }

    /**
     * Sugar on plain juice or tea pitches the implied culture and starts the brew; on a running
     * brew it adds strength, up to MAX_SOLID_STRENGTH. Refused on an empty, finished or spoiled brew.
     */
    public boolean addSugar() {
        BlockState state = this.m_58900_();
        if (state.m_61143_(BrewingCauldronBlock.LEVEL) <= 0 || brewState == BrewState.SPOILED) return false;
        // First spoonful: it pitches the implied culture, starts the brew timer at 0 and counts as
        // strength 1.
        if (culture == CultureType.NONE) {
            if (impliedCulture == CultureType.NONE) return false;
            this.culture = impliedCulture;
            this.brewState = BrewState.BREWING;
            this.brewTicks = 0;
            this.solidStrength = 1;
        } else if (brewState == BrewState.BREWING && solidStrength < MAX_SOLID_STRENGTH) {
            this.solidStrength++;
        } else {
            return false;
        }
        // FLUID does not change on a later spoonful, but the sync still marks the entity for
        // saving and notifies clients of the new solidStrength.
        coraline$sync(state);
        return true;
    }

    /**
     * Draws one bottle of what the cauldron shows, tagged with its strength, or EMPTY when there is
     * nothing to draw. The last bottle leaves an empty cauldron with a fresh brew state.
     */
    public ItemStack takeBottle() {
        BlockState state = this.m_58900_();
        int fillLevel = state.m_61143_(BrewingCauldronBlock.LEVEL);
        Item drink = coraline$drinkFor(state.m_61143_(BrewingCauldronBlock.FLUID));
        // The shown fluid decides the bottle: uncultured contents give juice or tea, and spoiled
        // contents give dregs. NONE maps to no item, so nothing is drawn.
        if (fillLevel <= 0 || drink == null) return ItemStack.f_41583_;

        // Every bottle from one fill gets the same strength, read from the block state.
        ItemStack bottle = CoralineFluidUtils.setStrength(new ItemStack(drink), state.m_61143_(BrewingCauldronBlock.STRENGTH));
        // The last bottle resets every field and puts STRENGTH back to 1, so the cauldron matches
        // a freshly placed one.
        if (fillLevel == 1) {
            this.culture = CultureType.NONE;
            this.impliedCulture = CultureType.NONE;
            this.brewState = BrewState.FINISHED;
            this.solidStrength = 0;
            this.brewTicks = 0;
            coraline$sync(state.m_61124_(BrewingCauldronBlock.LEVEL, 0).m_61124_(BrewingCauldronBlock.STRENGTH, 1));
        } else {
            // The remaining bottles keep their strength and brew progress.
            coraline$sync(state.m_61124_(BrewingCauldronBlock.LEVEL, fillLevel - 1));
        }
        return bottle;
    }

    @Nullable
    private static Item coraline$drinkFor(BrewingFluid fluid) {
        return switch (fluid) {
            case JUICE -> CoralineItems.MULBERRY_JUICE_BOTTLE.get();
            case TEA -> CoralineItems.TEA_BOTTLE.get();
            case WINE -> CoralineItems.WINE_BOTTLE.get();
            case KOMBUCHA -> CoralineItems.KOMBUCHA_BOTTLE.get();
            case DREGS -> CoralineItems.DREGS_BOTTLE.get();
            // Any other fluid, including NONE, gives no item.
            default -> null;
        };
    }

    /**
     * Writes the shown fluid into the given state, places it, saves and tells clients. Returns the
     * state placed.
     */
    private BlockState coraline$sync(BlockState base) {
        // FLUID is always recomputed from the fields, so callers must change the fields first and
        // sync last.
        BlockState updated = base.m_61124_(BrewingCauldronBlock.FLUID, BrewingFluid.of(culture, impliedCulture, brewState));
        this.m_6596_();
        // Only the server places states. On the client, or before the entity has a level, only the
        // save mark happens.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            // Block states are shared instances, so a reference comparison detects an unchanged
            // state and skips placing it. Flag 3 updates neighbours and clients.
            if (updated != this.m_58900_()) {
                f_58857_.m_7731_(f_58858_, updated, 3);
            }
            // Sent even when the state is unchanged, so clients still receive new block entity
            // data after sugar or a timer change.
            f_58857_.m_7260_(f_58858_, updated, updated, 3);
        }
        return updated;
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key reads as 0, which gives the first constant. Out-of-range ordinals fall
        // back to NONE.
        this.culture = coraline$readEnum(CultureType.values(), tag.m_128451_(KEY_CULTURE), CultureType.NONE);
        this.impliedCulture = coraline$readEnum(CultureType.values(), tag.m_128451_(KEY_IMPLIED_CULTURE), CultureType.NONE);
        // Brew state checks for its key first, because a missing key must give FINISHED, and
        // ordinal 0 need not be FINISHED.
        this.brewState = tag.m_128441_(KEY_BREW_STATE)
                ? coraline$readEnum(BrewState.values(), tag.m_128451_(KEY_BREW_STATE), BrewState.FINISHED)
                : BrewState.FINISHED;
        // Clamping keeps bad saved data from pushing sugar out of 0..MAX_SOLID_STRENGTH or the
        // timer below 0.
        this.solidStrength = Mth.m_14045_(tag.m_128451_(KEY_SOLID_STRENGTH), 0, MAX_SOLID_STRENGTH);
        this.brewTicks = Math.max(0, tag.m_128451_(KEY_BREW_TICKS));
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // Stored by ordinal, so BrewState and CultureType must keep their declaration order.
        tag.m_128405_(KEY_CULTURE, culture.ordinal());
        tag.m_128405_(KEY_IMPLIED_CULTURE, impliedCulture.ordinal());
        tag.m_128405_(KEY_BREW_STATE, brewState.ordinal());
        tag.m_128405_(KEY_SOLID_STRENGTH, solidStrength);
        tag.m_128405_(KEY_BREW_TICKS, brewTicks);
    }

    private static <E extends Enum<E>> E coraline$readEnum(E[] values, int ordinal, E fallback) {
        // The bounds check turns an unknown ordinal into the fallback instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : fallback;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries this entity's update tag to clients.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // The update tag is built from the same data the save method writes, so clients receive
        // culture, brew state, sugar and timer.
        return this.m_187482_();
    }

    public Packet m_58483_() {
        // Returns the same packet as getUpdatePacket.
        return getUpdatePacket();
    }
}
