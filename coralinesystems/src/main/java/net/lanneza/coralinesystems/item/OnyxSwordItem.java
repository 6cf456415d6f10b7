/*
 * Gives a sword a use action that moves the player up to 16 blocks along their look direction, but
 * only when m_6144_ is true for that player. The use method picks the target point and passes it
 * to the private helper. The helper performs the move through CoralineUtils.randomTeleportStatic,
 * then plays sounds and particles at both ends, takes durability and starts a cooldown. A failed
 * move plays a quieter, higher-pitched sound and returns m_19100_.
 */
package net.lanneza.coralinesystems.item;

import com.github.alexthe666.alexsmobs.client.particle.AMParticleRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineUtils;

import org.jetbrains.annotations.NotNull;

public class OnyxSwordItem extends SwordItem {

    private static final double TELEPORT_RANGE = 16.0D;
    private static final int TELEPORT_COOLDOWN_TICKS = 80;
    private static final int DURABILITY_COST_MIN = 1;
    private static final int DURABILITY_COST_MAX = 3;

    public OnyxSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {

        // When m_6144_ is false, the held stack is returned through m_19098_ and nothing else
        // happens.
        if (!player.m_6144_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        ItemStack sword = player.m_21120_(hand);

        // When f_46443_ is set, only m_6672_ runs and the method returns m_19090_, so the ray cast
        // and teleport run only on the other branch.
        if (level.f_46443_) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19090_(sword);
        }

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // The end point is the eye position plus the look vector scaled by 16; for example, eyes
        // at (0, 65, 0) with a look of (1, 0, 0) give (16, 65, 0).
        Vec3 rayEnd = eyePos.m_82549_(lookVec.m_82490_(TELEPORT_RANGE));

        // Fluid.NONE makes the ray ignore fluids, and COLLIDER tests blocks by their collision
        // shape.
        BlockHitResult hit = level.m_45547_(new ClipContext(eyePos, rayEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        Vec3 target;

        // Example: a hit at (10, 65, 0) with a look of (1, 0, 0) gives a target of (9.5, 65, 0);
        // when no block is hit, the full-range end point is used.
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            // Stop half a block short of the hit surface
            target = hit.m_82450_().m_82546_(lookVec.m_82541_().m_82490_(0.5D));
        } else {
            target = rayEnd;
        }

        boolean teleported = coraline$attemptVoidTeleport(level, player, sword, target);

        if (teleported) {
            return InteractionResultHolder.m_19090_(sword);
        }

        player.m_5496_(CoralineSounds.MONSTER_TELEPORT.get(), 0.5f, 1.8f);

        return InteractionResultHolder.m_19100_(sword);
    }

    /**
     * Returns false with no side effects when the level is not a ServerLevel or when the utility
     * reports failure; sounds, particles, durability and cooldown follow only a successful move.
     */
    private boolean coraline$attemptVoidTeleport(Level level, Player player, ItemStack sword, Vec3 target) {

        if (!(level instanceof ServerLevel serverLevel)) {
            return false;
        }

        // The origin is read before the move because afterwards the player's position is the
        // destination, and the first sound and particle burst belong at the start.
        double fromX = player.m_20185_();
        double fromY = player.m_20186_();
        double fromZ = player.m_20189_();

        boolean success = CoralineUtils.randomTeleportStatic(player, target.f_82479_, target.f_82480_, target.f_82481_, false);

        if (!success) {
            return false;
        }

        float pitch = 0.7f + (serverLevel.m_213780_().m_188501_() * 0.6f);
        serverLevel.m_6263_(null, fromX, fromY, fromZ, CoralineSounds.MONSTER_TELEPORT.get(), player.m_5720_(), 1.3f, pitch);

        float pitchDest = 0.7f + (serverLevel.m_213780_().m_188501_() * 0.6f);
        player.m_5496_(CoralineSounds.MONSTER_TELEPORT.get(), 1.3f, pitchDest);

        serverLevel.m_8767_(AMParticleRegistry.STATIC_SPARK.get(), fromX, fromY + 1.0D, fromZ, 10, 0.2D, 0.5D, 0.2D, 0.02D);
        serverLevel.m_8767_(AMParticleRegistry.STATIC_SPARK.get(), player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 10, 0.2D, 0.5D, 0.2D, 0.02D);

        // The bound passed to m_188503_ is (3 - 1) + 1 = 3, the number of whole values from MIN to
        // MAX inclusive.
        int durabilityCost = DURABILITY_COST_MIN + serverLevel.m_213780_().m_188503_((DURABILITY_COST_MAX - DURABILITY_COST_MIN) + 1);
        sword.m_41622_(durabilityCost, player, p -> p.m_21190_(player.m_7655_()));

        // The 80-tick cooldown is keyed on this item and is set only after success, so a failed
        // attempt leaves the item ready to use again.
        player.m_36335_().m_41524_(this, TELEPORT_COOLDOWN_TICKS);

        return true;
    }
}
