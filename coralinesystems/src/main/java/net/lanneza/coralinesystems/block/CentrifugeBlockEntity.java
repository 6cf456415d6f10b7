/*
 * Runs a centrifuge that, once given an orb by a player or a dispenser, opens a session in the
 * time-acceleration manager. While its state's ACTIVATED property holds, it scans the column above
 * it into coloured beam sections. The scan spans several ticks through lastCheckY and
 * checkingBeamSections, and only a finished scan replaces beamSections. Starting a session resets
 * lastCheckY so the next tick scans afresh, and deactivation clears the sections and pushes a
 * block update.
 */
package net.lanneza.coralinesystems.block;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.lanneza.coralinesystems.event.CentrifugeEvent;
import net.lanneza.coralinesystems.event.time.TimeAccelerationManager;
import net.lanneza.coralinesystems.item.OrbItem;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.jetbrains.annotations.NotNull;

public class CentrifugeBlockEntity extends BlockEntity {
    /**
     * From y 64 to a surface at 100, successive ticks cover 64–73, 74–83, 84–93 and then 94–100.
     */
    private static final int BLOCKS_CHECK_PER_TICK = 10;

    private static final float[] DEFAULT_BEAM_COLOR = new float[]{1.0f, 1.0f, 1.0f};

    List<BeamSection> beamSections = Lists.newArrayList();
    /**
     * The scan in progress builds its list here, so a half-built list never replaces beamSections.
     */
    private List<BeamSection> checkingBeamSections = Lists.newArrayList();
    /**
     * Last y scanned; any value below the block's own y makes the next tick start a new scan.
     */
    private int lastCheckY;

    public CentrifugeBlockEntity(BlockPos pos, BlockState state) {
        super(CoralineBlockEntities.CENTRIFUGE.get(), pos, state);
    }

    /**
     * For the given item, the dispenser targets the block it faces. A centrifuge that starts flags
     * success and uses one item; anything else flags failure and leaves the stack to the parent
     * behaviour.
     */
    public static void registerDispenserBehavior(Item orbItem) {

        DispenserBlock.m_52672_(orbItem, new OptionalDispenseItemBehavior() {

            @Override
            @NotNull
            protected ItemStack m_7498_(@NotNull BlockSource source, @NotNull ItemStack stack) {
                ServerLevel level = source.m_7727_();
                Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
                BlockPos targetPos = source.m_7961_().m_121945_(facing);

                BlockEntity blockEntity = level.m_7702_(targetPos);
                if(blockEntity instanceof CentrifugeBlockEntity centrifuge) {
                    boolean started = centrifuge.attemptStartFromDispenser();
                    if(started) {
                        m_123573_(true);
                        stack.m_41774_(1);
                        return stack;
                    }
                }

                m_123573_(false);
                return super.m_7498_(source, stack);
            }
        });
    }

    /**
     * Inactive ticks empty beamSections once and, off the client, send a block update (flag 3);
     * later inactive ticks do nothing. Active ticks advance the scan and, on the server, play a
     * sound at game times divisible by 80 once a scan has found sections.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CentrifugeBlockEntity be) {
        if(!state.m_61143_(CentrifugeBlock.ACTIVATED)) {
            if(!be.beamSections.isEmpty()) {
                be.beamSections = Lists.newArrayList();
                if(!level.m_5776_())
                    level.m_7260_(pos, state, state, 3);
            }
            return;
        }

        tickBeamScan(level, pos, be);
        if(!level.m_5776_() && level.m_46467_() % 80 == 0 && !be.beamSections.isEmpty())
            level.m_5594_(null, pos, SoundEvents.f_11737_, SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    private static void tickBeamScan(Level level, BlockPos pos, CentrifugeBlockEntity be) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        BlockPos scanPos;

        // A restart scans from the block itself; lastCheckY becomes y - 1 so that it reads y after
        // the first block.
        if(be.lastCheckY < y) {
            scanPos = pos;
            be.checkingBeamSections = Lists.newArrayList();
            be.lastCheckY = y - 1;
        }
        else
            scanPos = new BlockPos(x, be.lastCheckY + 1, z);

        // Resumes the last section carried over from the previous tick, or null when the scan has
        // just started.
        BeamSection currentSection = be.checkingBeamSections.isEmpty() ? null
            : be.checkingBeamSections.get(be.checkingBeamSections.size() - 1);

        // If the surface is below the block, the loop never runs and an empty list is published at
        // once.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
        for(int i = 0; i < BLOCKS_CHECK_PER_TICK && scanPos.m_123342_() <= surfaceY; i++) {
            BlockState scannedState = level.m_8055_(scanPos);
            float[] color = scannedState.getBeaconColorMultiplier(level, scanPos, pos);

            if(color != null) {
                // A tinted block opens a section, or adds one to the current section's height when
                // the colours match; a null colour from getBeaconColorMultiplier means no tint.
                if(currentSection == null) {
                    currentSection = new BeamSection(color);
                    be.checkingBeamSections.add(currentSection);
                } else if(Arrays.equals(color, currentSection.color))
                    currentSection.increaseHeight();
                else {
                    // A differently tinted block blends its colour with the section below
                    currentSection = new BeamSection(new float[]{
                        (currentSection.color[0] + color[0]) / 2.0f,
                        (currentSection.color[1] + color[1]) / 2.0f,
                        (currentSection.color[2] + color[2]) / 2.0f
                        });
                    // Red (1, 0, 0) over white gives (1, 0.5, 0.5); a second red block then
                    // differs from that blend and gives (1, 0.25, 0.25).
                    be.checkingBeamSections.add(currentSection);
                }
            } else if(currentSection == null) {
                // Untinted blocks open a white section only at the start of a scan; after that
                // they lengthen the current section in its colour.
                currentSection = new BeamSection(DEFAULT_BEAM_COLOR);
                be.checkingBeamSections.add(currentSection);
            } else
                currentSection.increaseHeight();

            scanPos = scanPos.m_7494_();
            be.lastCheckY++;
        }

        // A finished scan replaces beamSections and sets lastCheckY to one less than m_141937_, so
        // the next tick restarts the scan. The server then sends a block update with the current
        // state as both old and new.
        if(be.lastCheckY >= surfaceY) {
            be.lastCheckY = level.m_141937_() - 1;
            be.beamSections = be.checkingBeamSections;
            if(!level.m_5776_())
                level.m_7260_(pos, level.m_8055_(pos), level.m_8055_(pos), 3);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    @NotNull
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    /**
     * An unbounded box keeps the tall beam from being culled when the block itself is out of view.
     */
    @Override
    public AABB getRenderBoundingBox() {
        return INFINITE_EXTENT_AABB;
    }

    public List<BeamSection> getBeamSections() {
        return this.beamSections;
    }

    /**
     * Runs only off the client, with an OrbItem in hand, no active session here and a session that
     * starts; it returns false at the first failed check without using anything. On success one
     * orb is used unless the f_35937_ ability flag is set, and a ServerPlayer fires
     * CENTRIFUGE_ORB_INSERT.
     */
    public boolean tryActivate(Player player, InteractionHand hand) {
        if(f_58857_ == null || f_58857_.m_5776_()) return false;

        ItemStack heldStack = player.m_21120_(hand);
        if(!(heldStack.m_41720_() instanceof OrbItem)) return false;

        if(!canAcceptOrb()) return false;

        boolean started = attemptStart();
        if(!started) return false;

        if(!player.m_150110_().f_35937_)
            heldStack.m_41774_(1);
        if(player instanceof ServerPlayer serverPlayer)
            CoralineTriggers.CENTRIFUGE_ORB_INSERT.trigger(serverPlayer);
        return true;
    }

    /**
     * Applies the same checks as tryActivate except the held item; the dispenser behaviour uses up
     * the item.
     */
    boolean attemptStartFromDispenser() {
        if(f_58857_ == null || f_58857_.m_5776_()) return false;
        if(!canAcceptOrb()) return false;
        return attemptStart();
    }

    /**
     * A null manager passes this check but still makes attemptStart fail.
     */
    private boolean canAcceptOrb() {
        TimeAccelerationManager manager = CentrifugeEvent.getManager();
        return manager == null || !manager.isActive(f_58857_.m_46472_(), f_58858_);
    }

    /**
     * The dimension test comes first, so in Level.f_46429_ only the refusal particles and sound
     * play and no session is requested. A failed session start changes nothing; a successful one
     * resets lastCheckY so the next tick scans afresh.
     */
    private boolean attemptStart() {
        if(f_58857_ == null || f_58857_.m_5776_()) return false;

        if(f_58857_.m_46472_() == Level.f_46429_) {
            ((ServerLevel) f_58857_).m_8767_(
                    ParticleTypes.f_123762_,
                    f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.0, f_58858_.m_123343_() + 0.5,
                    7, 0.3, 0.3, 0.3, 0.02
                    );
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 1.0f);
            return false;
        }

        TimeAccelerationManager manager = CentrifugeEvent.getManager();
        if(manager == null) return false;

        boolean started = manager.startSession((ServerLevel) f_58857_, f_58858_);
        if(!started) return false;

        this.lastCheckY = f_58857_.m_141937_() - 1;
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11736_, SoundSource.BLOCKS, 1.0f, 1.0f);
        ((ServerLevel) f_58857_).m_8767_(
                ParticleTypes.f_123747_,
                f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.0, f_58858_.m_123343_() + 0.5,
                1, 0.0, 0.0, 0.0, 0.0
                );
        return true;
    }

    public Packet m_58483_() {
        return getUpdatePacket();
    }

    /**
     * The colour array is stored as given, not copied; the height starts at 1 and grows as the
     * scan extends the section.
     */
    public static class BeamSection {
        final float[] color;
        private int height;

        public BeamSection(float[] color) {
            this.color = color;
            this.height = 1;
        }

        void increaseHeight() {
            ++this.height;
        }

        public float[] getColor() {
            return this.color;
        }

        public int getHeight() {
            return this.height;
        }
    }
}
