package net.lanneza.coralinesystems.event.zipline;

import net.mehvahdjukaar.supplementaries.reg.ModSounds;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class ZiplineSoundInstance extends AbstractTickableSoundInstance {
    /**
     * Horizontal movement per tick below this counts as stopped: the loop fades out and keeps its
     * last pitch.
     */
    private static final float MIN_MOVING_SPEED = 0.02F;
    private static final float MIN_PITCH = 0.7F;
    private static final float MAX_PITCH = 2.0F;
    private static final float SPEED_PITCH_SCALING = 1.5F;
    private static final float FADE_IN_PER_TICK = 0.25F;
    private static final float FADE_OUT_PER_TICK = 0.2F;

    private final Player player;
    private final boolean coraline$observerSound;

    /**
     * Creates the ziplining loop for a player's own ziplining.
     */
    public ZiplineSoundInstance(Player player) {
        this(player, false);
    }

    /**
     * Same loop with an extra flag to separate the self loop from observer loops.
     */
    public ZiplineSoundInstance(Player player, boolean observerSound) {
        super(ModSounds.ROPE_SLIDE.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.player = player;
        this.coraline$observerSound = observerSound;
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Volume starts at zero and rises by 0.25 per moving tick, so full volume takes four ticks
        // (4 x 0.25 = 1.0).
        this.f_119573_ = 0.0F;
    }

    @Override
    /**
     * Tracks the player and stops the loop when the ziplining state tied to this exact loop ends.
     */
    public void m_7788_() {
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();

        // Only an observer loop removes its player from the observer set; the self loop never
        // touches CLIENT_ZIPLINERS.
        if (player.m_213877_() || !coraline$isZiplining()) {
            if (coraline$observerSound) {
                ZiplineHandler.coraline$clientObserverZiplines.remove(player.m_20148_());
            }
            this.m_119609_();
            return;
        }

        // Speed is the horizontal distance moved since the previous tick; vertical motion is
        // ignored.
        float horizontalSpeed = (float) Math.hypot(player.m_20185_() - player.f_19854_, player.m_20189_() - player.f_19856_);
        if (horizontalSpeed >= MIN_MOVING_SPEED) {
            // Pitch = 0.5 + speed x 1.5, clamped to [0.7, 2.0]. For example, speed 0.4 gives 1.1.
            // Speeds below about 0.133 floor at 0.7, and speeds of 1.0 or more cap at 2.0.
            this.f_119574_ = Mth.m_14036_(0.5F + horizontalSpeed * SPEED_PITCH_SCALING, MIN_PITCH, MAX_PITCH);
            this.f_119573_ = Math.min(1.0F, this.f_119573_ + FADE_IN_PER_TICK);
        } else {
            // While stopped, volume drops by 0.2 per tick and reaches silence in five ticks from
            // full.
            this.f_119573_ = Math.max(0.0F, this.f_119573_ - FADE_OUT_PER_TICK);
        }
    }

    @Override
    /**
     * Lets the loop start while its volume is still zero.
     */
    public boolean m_7784_() {
        return true;
    }

    @Override
    /**
     * Only plays while the loop is running, the player is present and not silent, and still ziplining.
     */
    public boolean m_7767_() {
        return !m_7801_() && !player.m_213877_() && !player.m_20067_() && coraline$isZiplining();
    }

    /**
     * Checks whether this loop's source player is still active on the client.
     */
    private boolean coraline$isZiplining() {
        // The set checked depends on the flag fixed at construction, so a self loop and an
        // observer loop never read each other's state.
        return coraline$observerSound
            ? ZiplineHandler.coraline$clientObserverZiplines.contains(player.m_20148_())
            : ZiplineHandler.CLIENT_ZIPLINERS.containsKey(player.m_20148_());
    }
}
