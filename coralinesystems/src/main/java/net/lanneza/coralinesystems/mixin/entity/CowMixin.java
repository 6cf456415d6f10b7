package net.lanneza.coralinesystems.mixin.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.util.interfaces.CowEatAnimationDuck;
import net.lanneza.coralinesystems.util.interfaces.CowMilkDuck;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Implements Coraline's cow milking state and grazing, through synched entity data:
 * <ul>
 *   <li>A cow can be milked with a bucket only once, and only if no bottle servings were taken,
 *   until it eats grass again.</li>
 *   <li>A cow gives up to 3 small (bottle) servings between grazings.</li>
 *   <li>Cows graze like sheep, with a head-lowering eating animation.</li>
 * </ul>
 */
@Mixin(Cow.class)
public abstract class CowMixin extends Animal implements CowMilkDuck, CowEatAnimationDuck
{
    /**
     * Tracks whether the cow has been milked with a bucket since it last ate grass.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> CORALINE$DATA_MILKED =
        SynchedEntityData.m_135353_(CowMixin.class, EntityDataSerializers.f_135035_);
    /**
     * Tracks how many small servings this cow has given <em>since it last ate grass</em>. Capped at {@code 3}.
     */
    @Unique
    private static final EntityDataAccessor<Integer> coraline$DATA_SMALL_MILKINGS = SynchedEntityData.m_135353_(
        CowMixin.class, EntityDataSerializers.f_135028_);
    /**
     * Tracks whether a stew serving has been taken since the cow last ate grass.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> coraline$DATA_STEW_MILKED =
        SynchedEntityData.m_135353_(CowMixin.class, EntityDataSerializers.f_135035_);

    /**
     * Maximum number of small servings given between grazings.
     */
    @Unique
    private static final int coraline$MAX_SMALL_MILKINGS_PER_GRAZE = 3;

    /**
     * Needed only so this abstract class compiles as a subclass of Animal. Mixin does not add this
     * constructor to Cow, so it never runs.
     */
    protected CowMixin(EntityType<? extends Animal> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Defines the cow's milking data parameters, starting unmilked with no servings taken.
     */
    @Override
    protected void m_8097_()
    {
        // Super comes first so the parent's data is defined. Every key this mixin reads later must
        // be defined here with its starting value.
        super.m_8097_();
        f_19804_.m_135372_(CORALINE$DATA_MILKED, false);
        f_19804_.m_135372_(coraline$DATA_SMALL_MILKINGS, 0);
        f_19804_.m_135372_(coraline$DATA_STEW_MILKED, false);
    }
    /**
     * Tells whether the cow has been milked with a bucket since it last ate grass.
     */
    @Override
    public boolean coraline$isMilked() 
    { 
        return f_19804_.m_135370_(CORALINE$DATA_MILKED); 
    }
    /**
    * Sets whether the cow has been milked with a bucket.
    */
    @Override public void    coraline$setMilked(boolean v)  
    { 
        f_19804_.m_135381_(CORALINE$DATA_MILKED, v); 
    }
    /**
    * Tells whether a cow can give a small serving.
    */
    @Override public boolean coraline$canReceiveSmallServing()
    {
        // Bucket milking also closes off small servings. Otherwise counts 0, 1 and 2 pass and 3
        // fails.
        return !coraline$isMilked()
            && f_19804_.m_135370_(coraline$DATA_SMALL_MILKINGS) < coraline$MAX_SMALL_MILKINGS_PER_GRAZE;
    }
    /**
     * Records a small milk serving.
     */
    @Override public void    coraline$recordSmallServing()
    {
        final int current = f_19804_.m_135370_(coraline$DATA_SMALL_MILKINGS);
        // The cap holds even when this is called at the limit: a count of 3 stays 3.
        f_19804_.m_135381_(coraline$DATA_SMALL_MILKINGS, Math.min(current + 1, coraline$MAX_SMALL_MILKINGS_PER_GRAZE));
    }

    /**
     * Tells whether a cow can give a stew serving: no stew serving yet, and a small serving is still possible.
     */
    @Override public boolean coraline$canReceiveStewServing()
    {
        // A stew uses up one of the small servings. After 2 bottles one stew is still allowed and
        // brings the count to 3, after which neither is.
        return !f_19804_.m_135370_(coraline$DATA_STEW_MILKED)
            && coraline$canReceiveSmallServing();
    }
    /**
     * Records a stew serving, which also counts as a small serving.
     */
    @Override public void    coraline$recordStewServing()
    {
        f_19804_.m_135381_(coraline$DATA_STEW_MILKED, true);
        coraline$recordSmallServing();
    }
    /**
     * Ticks remaining in the grass-eating head animation.
     */
    @Unique
    private int coraline$eatAnimationTick = 0;

    @Override public void  coraline$startEatAnimation()
    {
        // The eating animation lasts 40 ticks
        this.coraline$eatAnimationTick = 40;
    }

    @Override public void  coraline$tickEatAnimation()
    {
        // The counter stops at 0 and never goes negative.
        if (this.coraline$eatAnimationTick > 0)
        {
            this.coraline$eatAnimationTick--;
        }
    }

    /**
     * The entity event the eat-grass goal broadcasts when the cow starts eating.
     */
    @Unique
    private static final byte coraline$EAT_GRASS_EVENT = 10;

    /**
     * Starts the eating animation on the client's cow when the server broadcasts that it eats
     * grass. Every other event goes to the parent.
     */
    @Override
    public void m_7822_(byte id)
    {
        if (id == coraline$EAT_GRASS_EVENT)
        {
            coraline$startEatAnimation();
        }
        else
        {
            super.m_7822_(id);
        }
    }

    /**
     * Counts the eating animation down on the client, where it was started.
     */
    @Override
    public void m_8107_()
    {
        if (this.m_9236_().f_46443_)
        {
            coraline$tickEatAnimation();
        }
        super.m_8107_();
    }
    /**
     * Calculates and returns how far the head is lowered for the eating animation, expressed in {@code [0.0}-{@code 1.0]}.
     * Remaining ticks:
     * <ul>
     *   <li>{@code 40}-{@code 37} — lowering the head (scale rises {@code 0.0 →} {@code 1.0}).</li>
     *   <li>{@code 36}-{@code 4} — lowered, grazing (scale {@code = 1.0}).</li>
     *   <li>{@code 3}-{@code 1} — raising the head (scale fades {@code →} {@code 0.0}).</li>
     * </ul>
     * @param partialTick    partial tick.
     */
    @Override public float coraline$getHeadEatPositionScale(float partialTick)
    {
        // No animation running
        if (this.coraline$eatAnimationTick <= 0) return 0.0F;

        // Head is lowered from ticks {@code 4}-{@code 36} inclusive
        if (this.coraline$eatAnimationTick >= 4 && this.coraline$eatAnimationTick <= 36) return 1.0F;

        // Ticks 1-3 inclusive are for raising the head back to a normal state
        if (this.coraline$eatAnimationTick < 4) return ((float) coraline$eatAnimationTick - partialTick) / 4.0F;

        // Ticks 37-40 inclusive are for the lowering of the head
        return -((float) (coraline$eatAnimationTick - 40) - partialTick) / 4.0F;
    }

    /**
     * Returns the head pitch angle in radians for the eating animation.
     */
    @Override
    public float coraline$getHeadEatAngleScale(float partialTick) {
        if (this.coraline$eatAnimationTick <= 4 || this.coraline$eatAnimationTick > 36){
            // Ticks 1 to 4 and 37 to 40 hold the full π/5 angle (about 0.628 rad) while the
            // position scale blends the head in and out. At 0 the angle is 0.
            return this.coraline$eatAnimationTick > 0 ? ((float) Math.PI / 5F) : 0.0F;
        } else {
            // f runs from 1 at tick 36 with partial tick 0, down to 0 at tick 5 with partial tick
            // 1. It drives the small variation added to π/5 below.
            float f = ((float)(this.coraline$eatAnimationTick - 4) - partialTick) / 32.0F;
            return ((float) Math.PI / 5F) + (((float) Math.PI * 7F / 100F) * Mth.m_14031_(f * 28.7F))
            * 0.2F;
        }
    }

    /**
     * Saves the milking state in the {@link CompoundTag}.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag compound)
    {
        super.m_7380_(compound);
        // These tag names must match the ones read in m_7378_.
        compound.m_128379_("IsMilked", coraline$isMilked());
        compound.m_128405_("SmallMilkingsSinceEating", f_19804_.m_135370_(coraline$DATA_SMALL_MILKINGS));
        compound.m_128379_("StewMilkedSinceEating", f_19804_.m_135370_(coraline$DATA_STEW_MILKED));
    }
    /**
     * Loads and reapplies the milking state.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag compound)
    {
        super.m_7378_(compound);
        coraline$setMilked(compound.m_128471_("IsMilked"));
        f_19804_.m_135381_(coraline$DATA_STEW_MILKED, compound.m_128471_("StewMilkedSinceEating"));

        // Falls back to BottleMilkingsSinceEating when the new tag is absent.
        int loaded = compound.m_128441_("SmallMilkingsSinceEating")
            ? compound.m_128451_("SmallMilkingsSinceEating")
            : compound.m_128451_("BottleMilkingsSinceEating");
        // The loaded count is bounded by 0 and the cap before use, so a stored 7 loads as 3 and a
        // stored -1 as 0.
        f_19804_.m_135381_(coraline$DATA_SMALL_MILKINGS, Mth.m_14045_(loaded, 0, coraline$MAX_SMALL_MILKINGS_PER_GRAZE));
    }

    /**
     * Registers an additional "eat the grass" goal at priority 5.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void coraline$addEatGrassGoal(CallbackInfo ci)
    {
        // The goal is added beside the existing goals at priority 5, not in place of one.
        this.f_21345_.m_25352_(5, new net.minecraft.world.entity.ai.goal.EatBlockGoal(this));
    }

    /**
     * When the cow eats grass, its milking state is reset.
     */
    @Override
    public void m_8035_()
    {
        // Clearing all three values reopens bucket milking, the three small servings and the stew
        // serving.
        super.m_8035_();
        coraline$setMilked(false);
        f_19804_.m_135381_(coraline$DATA_SMALL_MILKINGS, 0);
        f_19804_.m_135381_(coraline$DATA_STEW_MILKED, false);
    }

    /**
     * Injects the milking logic into the interaction method.
     *
     * <ul>
     *   <li>Bucket milking is only allowed if the cow hasn't been milked and no small servings were taken
     *   since it last ate; otherwise the interaction fails. When allowed, the cow is marked as milked and
     *   the vanilla interaction proceeds.</li>
     *   <li>A glass bottle interaction fills a milk bottle if
     *   {@code coraline$canReceiveSmallServing()}.</li>
     * </ul>
     * @param player  interacting player
     * @param hand    used hand
     * @param cir     the injection point and return value controller
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void coraline$handleMilking(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir)
    {
        ItemStack itemStack = player.m_21120_(hand);

        // Both the bucket and bottle branches require !this.m_6162_(). When it fails, the vanilla
        // interaction runs unchanged.
        if (itemStack.m_150930_(Items.f_42446_) && !this.m_6162_())
        {
            // A bucket needs both an unmilked cow and zero small servings. FAIL cancels the
            // vanilla interaction, so no milk bucket is handed out.
            if (coraline$isMilked() || f_19804_.m_135370_(coraline$DATA_SMALL_MILKINGS) > 0) {
                // Already milked, or small servings were taken since the cow last ate.
                cir.setReturnValue(InteractionResult.FAIL);
            } else {
                // No return value is set here, so the vanilla interaction continues after the flag
                // is set. The flag is set on whichever side runs this.
                coraline$setMilked(true);
            }
        }
        // Glass bottle interaction: give a small serving if eligible.
        else if (itemStack.m_150930_(Items.f_42590_) && !this.m_6162_())
        {
            if (!coraline$canReceiveSmallServing())
            {
                cir.setReturnValue(InteractionResult.FAIL);
            }
            else
            {
                // The sound plays on both sides, while the item swap and the serving count happen
                // only on the server. The client sees the new count through the synched data.
                this.m_5496_(SoundEvents.f_11833_, 1.0F, 1.0F);
                // Server-side item swap — bottle becomes milk bottle.
                if (!this.m_9236_().f_46443_)
                {
                    final ItemStack filledStack = ItemUtils.m_41813_(itemStack, player,
                        CoralineItems.MILK_BOTTLE.get().m_7968_());
                    player.m_21008_(hand, filledStack);
                    coraline$recordSmallServing();
                }
                // Setting the result on both sides after a fill also cancels the vanilla
                // interaction.
                cir.setReturnValue(InteractionResult.m_19078_(
                    this.m_9236_().f_46443_));
            }
        }
    }
}
