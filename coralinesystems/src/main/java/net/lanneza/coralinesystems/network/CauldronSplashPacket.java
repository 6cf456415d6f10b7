/*
 * Carries a cauldron position, a packed RGB color and a mode flag from the server to clients,
 * where a tinted cluster of particles is spawned at the liquid surface of that cauldron. encode
 * and decode write and read the three fields in one fixed order. handle passes the message to the
 * client-only handleClient, which reads the block at the position to find the surface height,
 * unpacks the color into 0–1 channels and spawns either bubble or splash particles.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.block.BrewingCauldronBlock;
import net.lanneza.coralinesystems.client.particle.CauldronBubbleParticle;
import net.lanneza.coralinesystems.client.particle.CauldronSplashParticle;

public class CauldronSplashPacket {

    private final BlockPos pos;
    private final int color; // packed RGB
    private final boolean burstMode;

    /** Normal splash mode. */
    public CauldronSplashPacket(BlockPos pos, int color) {
        this(pos, color, false);
    }

    /**
     * Optionally use "burst mode" to spawn bubble particles instead of splash particles.
     *
     * @param pos cauldron position
     * @param color packed RGB color
     * @param burstMode true for a burst of bubble particles, false for splash particles
     */
    public CauldronSplashPacket(BlockPos pos, int color, boolean burstMode) {
        this.pos = pos;
        this.color = color;
        this.burstMode = burstMode;
    }

    /**
     * The write order (position, color, flag) must match the order decode reads them back.
     */
    public static void encode(CauldronSplashPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeInt(msg.color);
        buf.writeBoolean(msg.burstMode);
    }

    public static CauldronSplashPacket decode(FriendlyByteBuf buf) {
        return new CauldronSplashPacket(buf.m_130135_(), buf.readInt(), buf.readBoolean());
    }

    public static void handle(CauldronSplashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs handleClient only on the physical client, so the client-only Minecraft
        // class is not touched on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClient(msg));
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClient(CauldronSplashPacket msg) {
        Level level = Minecraft.m_91087_().f_91073_;
        // Without a loaded client level there is nowhere to spawn particles, so the packet is
        // dropped.
        if (level == null) return;

        BlockPos pos = msg.pos;
        BlockState state = level.m_8055_(pos);
        double surfaceY;

        if (state.m_60734_() instanceof BrewingCauldronBlock) {
            int fillLevel = state.m_61143_(BrewingCauldronBlock.LEVEL);
            // Each fill level raises the surface by 3/16 from a 6/16 base, so LEVEL 2 gives y + (6
            // + 6) / 16 = y + 0.75.
            surfaceY = pos.m_123342_() + (6.0 + fillLevel * 3.0) / 16.0;
        } else {
            // Any other block at the position falls back to half a block up.
            surfaceY = pos.m_123342_() + 0.5;
        }

        int rgb = msg.color;
        // Each channel is one byte scaled to 0–1, so 0xFF8000 gives r = 1.0, g = 128 / 255 ≈ 0.502
        // and b = 0.
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        RandomSource rand = level.m_213780_();

        if (msg.burstMode) {
            // Burst of bubble particles just below the surface.
            int burst = 18 + rand.m_188503_(8);
            for (int i = 0; i < burst; i++) {
                double px = pos.m_123341_() + 0.2 + rand.m_188500_() * 0.6;
                double pz = pos.m_123343_() + 0.2 + rand.m_188500_() * 0.6;
                // The three velocity arguments carry the color channels rather than a motion.
                level.m_7106_(
                        CauldronBubbleParticle.TYPE,
                        px,
                        surfaceY - 0.05,
                        pz,
                        r,
                        g,
                        b
                );
            }
        } else {
            // nextInt(9) yields 0–8, so a splash has 16 to 24 particles.
            int count = 16 + rand.m_188503_(9);
            for (int i = 0; i < count; i++) {
                // x and z fall between 3/16 and 13/16 of the block, keeping the particles inset
                // from the cauldron walls.
                double px = pos.m_123341_() + 0.1875 + rand.m_188500_() * 0.625;
                double pz = pos.m_123343_() + 0.1875 + rand.m_188500_() * 0.625;
                level.m_7106_(
                        CauldronSplashParticle.TYPE,
                        px,
                        surfaceY + 0.1,
                        pz,
                        r,
                        g,
                        b
                );
            }
        }
    }
}
