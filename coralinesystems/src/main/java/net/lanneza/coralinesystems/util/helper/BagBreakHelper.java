package net.lanneza.coralinesystems.util.helper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Destroys a bag: spills its contents when broken and returns them so callers can track the spilled drops.
 */
public final class BagBreakHelper {
    /** Number of item particles in the burst when the bag breaks. */
    private static final int ITEM_PARTICLE_COUNT = 30;
    /** Spread (blocks) of the item-particle burst. */
    private static final double PARTICLE_SPREAD = 0.3;
    /** Speed of the item particles. */
    private static final double PARTICLE_SPEED = 0.05;
    /** Ticks before a spilled item can be picked up. */
    private static final int DROP_PICKUP_DELAY_TICKS = 40;
    /** Smallest requested size of each spilled chunk. */
    private static final int DROP_MIN_CHUNK_SIZE = 10;
    /** Random range added to {@link #DROP_MIN_CHUNK_SIZE}; gives chunk sizes a 10–30 range. */
    private static final int DROP_CHUNK_SIZE_VARIATION = 21;
    /** Max horizontal velocity for spilled item entities. */
    private static final float DROP_MAX_HORIZONTAL_SPEED = 0.1F;
    /** Upward velocity for spilled item entities. */
    private static final double DROP_UPWARD_SPEED = 0.3D;

    private BagBreakHelper() {
    }

    /**
     * Break the bag: shatter it, burst item particles, play the bag-break sound,
     * and spill each stack in {@code contents} as itemEntities.
     *
     * <p>Larger stacks become multiple smaller item entities so big piles of loot don't arrive as a single massive stack.
     *
     * @return the spilled item entities so the caller can track them
     */
    public static List<ItemEntity> destroy(ServerPlayer player, ItemStack bag, List<ItemStack> contents) {
        ServerLevel level = player.m_284548_();
        RandomSource random = level.m_213780_();
        double dropX = player.m_20185_();
        double dropY = player.m_20227_(0.5D);
        double dropZ = player.m_20189_();

        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack content : contents) {
            // Split each stack into smaller chunks so stacks don't spawn as one mega-stack.
            while (!content.m_41619_()) {
                // Requests 10 plus a roll of 0–20, e.g. a roll of 7 asks for 17, so a 64-stack
                // typically spills as three to five entities.
                int chunkSize = DROP_MIN_CHUNK_SIZE + random.m_188503_(DROP_CHUNK_SIZE_VARIATION);
                ItemStack chunk = content.m_41620_(chunkSize);
                ItemEntity itemEntity = new ItemEntity(level, dropX, dropY, dropZ, chunk);
                // Launch in a random horizontal direction so the drops fan out when spilled.
                float horizontalSpeed = random.m_188501_() * DROP_MAX_HORIZONTAL_SPEED;
                // The angle covers a full turn (0 to 2π), so drops may fan out in any direction,
                // at up to 0.1 horizontally and 0.3 upward.
                float horizontalAngle = random.m_188501_() * (float) (Math.PI * 2.0D);
                itemEntity.m_20334_(-Mth.m_14031_(horizontalAngle) * horizontalSpeed,
                        DROP_UPWARD_SPEED,
                        Mth.m_14089_(horizontalAngle) * horizontalSpeed);
                // All chunks share the same 40-tick delay, so the whole spill becomes collectable
                // at once.
                itemEntity.m_32010_(DROP_PICKUP_DELAY_TICKS);
                level.m_7967_(itemEntity);
                drops.add(itemEntity);
            }
        }

        // Played at the player's block position with full volume and normal pitch, after all drops
        // are spawned.
        level.m_5594_(null, player.m_20183_(), CoralineSounds.BAG_BREAK.get(), SoundSource.PLAYERS, 1.F, 1F);

        // Item particles of the bag itself at the drop point.
        level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, bag.m_41777_()),
                dropX, dropY, dropZ, ITEM_PARTICLE_COUNT, PARTICLE_SPREAD, PARTICLE_SPREAD, PARTICLE_SPREAD,
                PARTICLE_SPEED);

        // Consumed only after the particle copy above is taken, so the burst still shows the bag's
        // item even when this was the last one.
        bag.m_41774_(1);
        return drops;
    }
}
