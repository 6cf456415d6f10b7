/*
 * Lets a raccoon for which m_21824_ is false walk to a non-empty container within SEARCH_RANGE and
 * fling its stacks onto the ground. This needs raccoonsStealFromChests to be on and mob griefing
 * to be allowed. MoveToBlockGoal does the search and the walking. Once this tick sees the block
 * reached, it sends the chest open event, picks a throw count, and ejects one whole stack every
 * THROW_INTERVAL_TICKS until the count is spent. Spending the count sets scatterFinished, which
 * ends the goal. Stopping closes the chest and stores a POST_SCATTER_COOLDOWN_TICKS delay in
 * f_25600_, but only if the chest was actually opened.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.config.AMConfig;
import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class RaccoonScatterChestGoal extends MoveToBlockGoal {

    private static final int    SEARCH_RANGE = 16;
    private static final double REACH_DISTANCE = 2.0;
    private static final int    MIN_THROWS = 3;
    private static final int EXTRA_THROWS = 3;
    private static final int    THROW_INTERVAL_TICKS = 8;
    private static final int    POST_SCATTER_COOLDOWN_TICKS = 600;
    private static final int    STAND_TICKS = 15;
    private static final double MIN_THROW_SPEED = 0.12;
    private static final double EXTRA_THROW_SPEED = 0.18;

    private final EntityRaccoon raccoon;
    private boolean chestOpened;
    private boolean scatterFinished;
    private int throwsLeft;
    private int throwDelay;

    public RaccoonScatterChestGoal(EntityRaccoon raccoon) {
        super(raccoon, 1.0, SEARCH_RANGE);
        this.raccoon = raccoon;
    }

    @Override
    public boolean m_8036_() {
        if (raccoon.m_21824_() || !AMConfig.raccoonsStealFromChests) {
            return false;
        }
        if (this.f_25600_ <= 0) { // check mob griefing only when a new search is due
            if (!ForgeEventFactory.getMobGriefingEvent(raccoon.m_9236_(), raccoon)) {
                return false;
            }
        }
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return !this.scatterFinished && super.m_8045_();
    }

    @Override
    public double m_8052_() {
        return REACH_DISTANCE;
    }

    @Override
    protected boolean m_6465_(LevelReader level, BlockPos blockPos) {
        // Once chestOpened is set, only the container test and the non-empty test apply, so
        // isLootable no longer decides whether the chest being emptied stays valid.
        return level.m_7702_(blockPos) instanceof Container container
                && !container.m_7983_()
                && (this.chestOpened || raccoon.isLootable(container));
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.chestOpened = false;
        this.scatterFinished = false;
        // throwDelay starts at 0, so the first tick at the chest throws immediately.
        this.throwDelay = 0;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // The close event and the cooldown apply only to an opened chest. A run that never reached
        // its block leaves f_25600_ as the superclass set it.
        if (this.chestOpened) {
            coraline$toggleChest(false);
            this.f_25600_ = m_186073_(POST_SCATTER_COOLDOWN_TICKS);
        }
        this.chestOpened = false;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (!this.m_25625_()) {
            return;
        }
        raccoon.m_21563_().m_24964_(Vec3.m_82512_(this.f_25602_));

        if (!this.chestOpened) {
            this.chestOpened = true;
            // The count is chosen once per run as MIN_THROWS plus a draw bounded by EXTRA_THROWS +
            // 1. For example, a draw of 2 gives 5 throws.
            this.throwsLeft = MIN_THROWS + raccoon.m_217043_().m_188503_(EXTRA_THROWS + 1);
            coraline$toggleChest(true);
        }
        // This is a pre-decrement. From 0 the delay reaches -1 and the raccoon throws at once. A
        // throw then sets 8, the next seven ticks return early, and the eighth tick throws, so
        // throws come 8 ticks apart.
        if (--this.throwDelay > 0) {
            return;
        }
        this.throwDelay = THROW_INTERVAL_TICKS;
        coraline$throwRandomStack();
        // scatterFinished makes m_8045_ return false, so the goal stops and m_8041_ closes the
        // chest.
        if (--this.throwsLeft <= 0) {
            this.scatterFinished = true;
        }
    }

    private void coraline$throwRandomStack() {
        if (!(raccoon.m_9236_().m_7702_(this.f_25602_) instanceof Container container)) {
            return;
        }

        List<Integer> filledSlots = new ArrayList<>();
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (!container.m_8020_(slot).m_41619_()) {
                filledSlots.add(slot);
            }
        }
        RandomSource random = raccoon.m_217043_();
        int slot = filledSlots.get(random.m_188503_(filledSlots.size()));

        // Removes the whole stack in the chosen slot by asking for its full count.
        ItemStack thrown = container.m_7407_(slot, container.m_8020_(slot).m_41613_());

        ItemEntity drop = new ItemEntity(raccoon.m_9236_(),
                this.f_25602_.m_123341_() + 0.5,
                this.f_25602_.m_123342_() + 1.0, // start just above the chest lid
                this.f_25602_.m_123343_() + 0.5,
                thrown);
        // Picks a random horizontal direction. A speed draw of 0.5 gives 0.12 + 0.09 = 0.21, and a
        // vertical draw of 0.5 gives an upward 0.35.
        double angle = random.m_188500_() * Math.PI * 2.0;
        double speed = MIN_THROW_SPEED + random.m_188500_() * EXTRA_THROW_SPEED;
        drop.m_20334_(Math.cos(angle) * speed,
                0.3 + random.m_188500_() * 0.1,
                Math.sin(angle) * speed);
        raccoon.m_9236_().m_7967_(drop);
        // Each throw makes the raccoon stand for STAND_TICKS.
        raccoon.setStanding(true);
        raccoon.maxStandTime = STAND_TICKS;

        raccoon.m_5496_(SoundEvents.f_12016_, 1.0F,
                0.8F + random.m_188501_() * 0.4F);
    }

    /**
     * Only chest block entities get the event, so other containers are emptied without it. Event
     * type 1 carries 1 when open is true and 0 when it is false. m_6289_ then runs at f_25602_ and
     * at its m_7495_ position.
     */
    private void coraline$toggleChest(boolean open) {
        if (raccoon.m_9236_().m_7702_(this.f_25602_) instanceof ChestBlockEntity chest) {
            Block block = chest.m_58900_().m_60734_();
            raccoon.m_9236_().m_7696_(this.f_25602_, block, 1, open ? 1 : 0);
            raccoon.m_9236_().m_6289_(this.f_25602_, block);
            raccoon.m_9236_().m_6289_(this.f_25602_.m_7495_(), block);
        }
    }
}
