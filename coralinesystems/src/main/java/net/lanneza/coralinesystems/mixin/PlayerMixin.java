package net.lanneza.coralinesystems.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.event.DualWieldEvents;
import net.lanneza.coralinesystems.registry.CoralineAnimationTypes;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity {

    // Search bounds for the forced-respawn fallback
    @Unique private static final int RESPAWN_SEARCH_RADIUS = 3;
    /**
     * The search covers 7x7 columns (radius 3) and Y from spawn-2 to spawn+16, which is 19 levels.
     * That is at most 931 spot checks.
     */
    @Unique private static final int RESPAWN_SEARCH_DOWN = 2;
    @Unique private static final int RESPAWN_SEARCH_UP = 16;

    protected PlayerMixin(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    // Custom Sound override

    /**
     * Swap the hurt sound to {@link CoralineSounds#STEVE_HURT} for Steve-based
     * skins (both {@link net.lanneza.coralinesystems.client.entity.skin.SkinVariant#STEVE Steve}
     * and {@link net.lanneza.coralinesystems.client.entity.skin.SkinVariant#GREEN_STEVE Green Steve}).
     */
    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideHurtSound(DamageSource damageSource, CallbackInfoReturnable<SoundEvent> cir) {
        // This early return must stay ahead of the cast below, which throws ClassCastException for
        // any Player that is not a ServerPlayer.
        if (this.m_9236_().f_46443_) return;
        net.lanneza.coralinesystems.client.entity.skin.SkinVariant variant =
                net.lanneza.coralinesystems.client.entity.skin.PlayerSkinAttachments
                        .getVariant((ServerPlayer) (Object) this);
        if (variant == net.lanneza.coralinesystems.client.entity.skin.SkinVariant.STEVE
                || variant == net.lanneza.coralinesystems.client.entity.skin.SkinVariant.GREEN_STEVE) {
            cir.setReturnValue(CoralineSounds.STEVE_HURT.get());
        }
    }

// Sword Blocking - Reduce Taken Damage

    /**
     * Boost sword blocking defense: reduces incoming damage by roughly 50 %.
     * <p>
     * Dual wielding:
     * equivalent to roughly 50 % damage reduction per sword.
     * </p>
     *
     * @see #coraline$isSwordBlocking()
     */
    @ModifyVariable(
            method = "hurt",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;isInvulnerableTo(Lnet/minecraft/world/damagesource/DamageSource;)Z"),
            ordinal = 0,
            argsOnly = true
    )
    private float coraline$onSwordBlocking(float damage, DamageSource source) {
        Player self = (Player) (Object) this;
        // !(damage > 0) also rejects NaN. Example: 10 becomes (1+10)*0.5 = 5.5, then 3.25 with two
        // swords. A hit of exactly 1.0 stays 1.0.
        if (self.m_6673_(source) || source.m_269533_(DamageTypeTags.f_268490_) || !coraline$isSwordBlocking() || !(damage > 0)) return damage;
        // Sword blocking roughly halves the damage
        damage = (1.0f + damage) * 0.5f;
        // Dual wield: second sword gives another boost
        if (DualWieldEvents.coraline$isDualWieldingSwords(self)) damage = (1.0f + damage) * 0.5f;
        // With argsOnly at the isInvulnerableTo call, the rest of hurt sees this reduced value.
        return damage;
    }



// Dual wielding Mining Speed

    /**
     * Combine mining speed from both hands when dual wielding.
     * <p>
     * Only fires when {@link DualWieldEvents#coraline$isDualWielding} is {@code true}
     * so single-handed mining is completely unaffected.  When active, adds the
     * offhand's digger-speed bonus on top of the main hand value, plus the
     * offhand's Efficiency levels at the same squared rate as the main hand.
     * </p>
     *
     * <p>
     * <ul>
     *   <li>Base: the main-hand speed + offhand bonus
     *       ({@code hand.getDestroySpeed(state) - 1.0f}).</li>
     *   <li>Efficiency: {@code effLevel² + 1} using the offhand's Efficiency level.</li>
     * </ul>
     * If the offhand is not a tool (plain material, wrong type), its speed falls
     * back to 1.0f and adds nothing - mining still works as normal.
     * </p>
     */
    @ModifyVariable(
            method = "getDigSpeed(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)F",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/effect/MobEffectUtil;hasDigSpeed(Lnet/minecraft/world/entity/LivingEntity;)Z"),
            ordinal = 0
    )
    private float coraline$combineToolMiningSpeed(float speed, BlockState state, BlockPos pos) {
        Player self = (Player) (Object) this;

        if (!DualWieldEvents.coraline$isDualWielding(self)) return speed;

        ItemStack offhandStack = self.m_21206_();
        // A speed of 1.0 or below skips both bonuses, so Efficiency on the offhand counts only
        // when it is also faster on this block.
        float offhandSpeed = offhandStack.m_41691_(state);

        if (offhandSpeed > 1.0f) {
            // Flat speed bonus (subtract the base 1.0 so we don't double-count it)
            speed += offhandSpeed - 1.0f;

            // Efficiency bonus — level² + 1, stacked on top for the offhand.
            int offhandEfficiency = net.minecraft.world.item.enchantment.EnchantmentHelper
                    .m_44843_(Enchantments.f_44984_, offhandStack);
            if (offhandEfficiency > 0) {
                // Example: main hand 8, offhand 6 with Efficiency 3 gives 8 + 5 + (9+1) = 23.
                speed += offhandEfficiency * offhandEfficiency + 1;
            }
        }

        return speed;
    }



// Dual wielding Combined Damage

    /**
     * Combine enchantment damage bonuses from both hands when dual wielding.
     * <p>
     * Only fires when {@link DualWieldEvents#coraline$isDualWielding} is {@code true},
     * so single-handed attacks are completely unaffected and no vanilla behaviour
     * is altered for single-wielding players.
     * </p>
     *
     * @param itemStack the main-hand item
     * @param mobType   the type of the entity being attacked
     * @param original  the wrapped enchantment damage bonus computation
     * @return main-hand enchantment bonus + offhand enchantment bonus when dual wielding
     * @see DualWieldEvents#coraline$isDualWielding
     */
    @WrapOperation(
            method = "attack",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getDamageBonus(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/MobType;)F")
    )
    private float coraline$combineOffhandEnchantmentDamage(ItemStack itemStack, MobType mobType, Operation<Float> original) {
        float total = original.call(itemStack, mobType);
        Player self = (Player) (Object) this;

        if (DualWieldEvents.coraline$isDualWielding(self)) {
            // The wrapped computation runs a second time on the offhand stack against the same mob
            // type.
            total += original.call(self.m_21206_(), mobType);
        }

        return total;
    }


// Sword Repair/ Damage ( Blocking )

    /**
     * Damages the blocking sword(s) when hit while sword-blocking.
     * <p>
     * Always damages the item in the blocking hand.
     * When dual wielding swords, the other hand's sword takes damage too.
     * </p>
     */
    @Inject(at = @At("RETURN"), method = "hurt")
    private void coraline$damageSwordWhenBlocking(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        Player self = (Player) (Object) this;

        // Sword damage applies only when hurt returned true, the amount is positive and not NaN,
        // and the source lacks the tag.
        if (!cir.getReturnValue() || !(amount > 0) || source.m_269533_(DamageTypeTags.f_268490_) || !coraline$isSwordBlocking()
        ) {
            return;
        }

        // Which hand is blocking?
        InteractionHand blockingHand = self.m_7655_();
        // Read before either sword is damaged, so the result reflects both hands as they were when
        // hit.
        boolean bothSwords = DualWieldEvents.coraline$isDualWieldingSwords(self);

        // Always damage the blocking sword first
        DualWieldEvents.coraline$damageItemInHand(self, blockingHand, 1);
        // Dual wield: the other sword also takes damage
        if (bothSwords) {
            InteractionHand otherHand = (blockingHand == InteractionHand.MAIN_HAND)
                    ? InteractionHand.OFF_HAND
                    : InteractionHand.MAIN_HAND;
            DualWieldEvents.coraline$damageItemInHand(self, otherHand, 1);
        }
    }

    /**
     * Returns {@code true} when this player is actively sword-blocking.
     */
    @Unique
    private boolean coraline$isSwordBlocking() {
        if (!this.m_6117_()) return false;
        ItemStack stack = this.m_21211_();
        // An empty stack is rejected before its animation type is requested.
        return !stack.m_41619_()
                && stack.m_41720_().m_6164_(stack) == CoralineAnimationTypes.SWORD_BLOCK;
    }



// Respawn Nearby when Respawn Block Removed

    /**
     * For a forced respawn that found no position, fall back to the nearest valid
     * 2-block space within {@link #RESPAWN_SEARCH_RADIUS} blocks of the original spawn position.
     * <p>
     * The injection fires at RETURN and uses {@link CallbackInfoReturnable#setReturnValue} to
     * override the result.
     * </p>
     */
    @Inject(method = "findRespawnPositionAndUseSpawnBlock", at = @At("RETURN"), cancellable = true)
    private static void coraline$keepForcedRespawn(ServerLevel serverLevel, BlockPos spawnBlockPos, float playerOrientation, boolean isRespawnForced, boolean respawnAfterWinningTheGame, CallbackInfoReturnable<Optional<Vec3>> cir) {
        // Only act when a forced respawn found nothing
        if (!isRespawnForced || cir.getReturnValue().isPresent()) return;

        // Search ring by ring (Chebyshev distance = ring index) so the first hit
        // lies in the nearest ring that has a safe spot. Within a column the
        // lowest safe Y wins.
        BlockPos.MutableBlockPos best = new BlockPos.MutableBlockPos();
        // This stays at MAX_VALUE when no ring yields a spot, and the empty result is then left as
        // is.
        double bestDistSq = Double.MAX_VALUE;

        outer:
        for (int r = 0; r <= RESPAWN_SEARCH_RADIUS; r++) {
            // Walk the ring at Chebyshev distance == r only; interior is already
            // scanned at previous rings
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Ring r holds 8r columns, or 1 when r is 0 (the spawn column). The rings hold
                    // 1, 8, 16 and 24, for 49 columns in all.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    // Scanning upward makes the lowest safe Y in a column win.
                    for (int y = spawnBlockPos.m_123342_() - RESPAWN_SEARCH_DOWN;
                         y <= spawnBlockPos.m_123342_() + RESPAWN_SEARCH_UP; y++) {
                        best.m_122178_(spawnBlockPos.m_123341_() + dx, y, spawnBlockPos.m_123343_() + dz);
                        if (coraline$isSafeSpot(serverLevel, best)) {
                            bestDistSq = dx * dx + dz * dz;
                            // Within a ring, the first hit in dx-then-dz order wins. An edge and a
                            // corner of the same ring count as equally near.
                            break outer;
                        }
                    }
                }
            }
        }
        if (bestDistSq < Double.MAX_VALUE) {
            // Centres the player on the block, 0.1 above the floor.
            cir.setReturnValue(Optional.of(new Vec3(
                    best.m_123341_() + 0.5, best.m_123342_() + 0.1, best.m_123343_() + 0.5)));
        }
    }

    /**
     * True if the 2 blocks (feet + head) have no collision and no fluid, and the
     * floor below has a collision shape and no fluid of the rejected tag.
     */
    @Unique
    private static boolean coraline$isSafeSpot(ServerLevel level, BlockPos feetPos) {
        BlockState feet = level.m_8055_(feetPos);
        BlockState head = level.m_8055_(feetPos.m_7494_());
        BlockState floor = level.m_8055_(feetPos.m_7495_());

        // 2-block column must be free of collision and fluid
        boolean roomToStand = feet.m_60812_(level, feetPos).m_83281_()
                && feet.m_60819_().m_76178_()
                && head.m_60812_(level, feetPos.m_7494_()).m_83281_()
                && head.m_60819_().m_76178_();

        // reject a floor without collision or holding the tagged fluid
        boolean hasFloor = !floor.m_60812_(level, feetPos.m_7495_()).m_83281_()
                && !floor.m_60819_().m_205070_(FluidTags.f_13132_);

        // Both feet and head must be clear, and the block below must have collision.
        return roomToStand && hasFloor;
    }


// Starting to Glide when having levitation and jumping

    /**
     * Allow gliding to start when levitating in the air.
     * If the player is in water, we let vanilla handle it instead.
     */
    @Inject(method = "tryToStartFallFlying", at = @At("HEAD"), cancellable = true)
    private void coraline$startGlidingWhileLevitating(CallbackInfoReturnable<Boolean> cir) {
        Player self = (Player) (Object) this;

        if (self.m_20096_()
                || self.m_21255_()
                || self.m_20069_()
                || !self.m_21023_(MobEffects.f_19620_)) {
            return;
        }

        // Setting true cancels the rest of the vanilla method, so its own checks are skipped while
        // in mid-air with the effect.
        self.m_36320_();
        cir.setReturnValue(true);
    }
}
