/*
 * Claims nearby fish entities carrying the CoralineTags.FISH type tag as lured by this hook
 * through LurableFish, and hooks the first one that comes close enough, in place of the original
 * catchingFish logic. coraline$interestedFish holds each claimed fish with a countdown of
 * catchingFish calls. coraline$timedOutFish holds fish this hook may never pick again, and
 * coraline$noticeTimer spaces out the search for new ones. After a bite, the tick tail keeps the
 * hook on the fish, pullEntity hands reeling to the fish, retrieve's result is reduced, and
 * removal drops every claim. A claim counts only while the fish's coraline$getLureHook() returns
 * this hook.
 */
package net.lanneza.coralinesystems.mixin.entity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.ai.LurableFish;
import net.lanneza.coralinesystems.registry.CoralineTags;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FishingHook.class)
public abstract class FishingHookMixin extends Projectile {

    @Shadow @Final private int f_37097_;
    @Shadow private @Nullable Entity f_37094_;

    /**
     * Fish currently claimed by this hook, each mapped to the number of catchingFish calls it has
     * left. At most three are held, because coraline$tryNoticeFish adds only one fish per call and
     * only runs while the size is below 3.
     */
    @Unique private final Map<AbstractFish, Integer> coraline$interestedFish = new HashMap<>();
    /**
     * Fish that ran out their countdown or broke free while still passing m_6084_. Nothing here
     * removes entries, so such a fish is never chosen again by this hook.
     */
    @Unique private final Set<AbstractFish> coraline$timedOutFish = new HashSet<>();
    /**
     * Countdown for coraline$tryNoticeFish: starting at 8, the first search happens on the 8th
     * call, then on every 10th call after each reset.
     */
    @Unique private int coraline$noticeTimer = 8;

    protected FishingHookMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    @Shadow protected abstract void m_150157_(@Nullable Entity hookedEntity);

    @Inject(method = "catchingFish", at = @At("HEAD"), cancellable = true)
    private void coraline$lureFishEntities(BlockPos blockPos, CallbackInfo ci) {
        // Cancelling at HEAD means none of the original catchingFish body runs, so every bite now
        // comes from coraline$hookFish.
        ci.cancel();

        // While f_37094_ already holds an entity, no countdown, bite or search happens.
        if (this.f_37094_ != null) {
            return;
        }

        ServerLevel level = (ServerLevel) this.m_9236_();

        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<AbstractFish, Integer>> it = this.coraline$interestedFish.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<AbstractFish, Integer> entry = it.next();
            AbstractFish fish = entry.getKey();
            int timeLeft = entry.getValue() - 1;
            // A fish that another hook has claimed since is dropped from the map without being
            // released, so the other hook's claim stays.
            if (((LurableFish) fish).coraline$getLureHook() != (Object) this) {
                it.remove();
                continue;
            }
            // Fish failing m_6084_ or m_20069_, or whose count hit zero, lose their claim, but
            // only the time-out case bans them. Example: a fish stored with 1 gets timeLeft 0 here
            // and goes into coraline$timedOutFish.
            if (!fish.m_6084_() || !fish.m_20069_() || timeLeft <= 0) {
                if (timeLeft <= 0) {
                    this.coraline$timedOutFish.add(fish);
                }
                this.coraline$releaseFish(fish);
                it.remove();
                continue;
            }
            entry.setValue(timeLeft);
        }

        Vec3 hookPos = this.m_20182_();
        AbstractFish biter = null;
        // The threshold is exclusive: only a fish whose m_82557_ value from m_146892_ to the hook
        // is below 0.5D can bite, and the smallest value wins. An equal value keeps whichever fish
        // came first in HashMap order.
        double bestDist = 0.5D;
        for (AbstractFish fish : this.coraline$interestedFish.keySet()) {
            double dist = fish.m_146892_().m_82557_(hookPos);
            if (dist < bestDist) {
                bestDist = dist;
                biter = fish;
            }
        }
        if (biter != null) {
            this.coraline$hookFish(level, biter);
            return;
        }

        // New fish are looked for only when no bite happened and fewer than three are claimed.
        if (this.coraline$interestedFish.size() < 3) {
            this.coraline$tryNoticeFish(level);
        }
    }

    @Unique
    private void coraline$tryNoticeFish(ServerLevel level) {
        // Pre-decrement: the search proceeds only once the timer reaches zero or below, then the
        // timer resets to 10.
        if (--this.coraline$noticeTimer > 0) {
            return;
        }
        this.coraline$noticeTimer = 10;

        // The chance grows by 0.1 per unit of f_37097_ and is capped at 0.9: 0 gives 0.35 and 3
        // gives 0.65, while 6 would give 0.95 but is clamped to 0.9. The m_188501_ draw must fall
        // below it.
        float chance = Math.min(0.9F, 0.35F + this.f_37097_ * 0.1F);
        if (this.f_19796_.m_188501_() >= chance) {
            return;
        }

        // Candidates are AbstractFish in the hook's box widened by 20, 8 and 20 that carry the
        // CoralineTags.FISH type tag, pass m_20069_, are unclaimed by any hook, and were not timed
        // out here.
        List<AbstractFish> candidates = level.m_6443_(AbstractFish.class,
                this.m_20191_().m_82377_(20.0D, 8.0D, 20.0D),
                fish -> fish.m_6095_().m_204039_(CoralineTags.FISH)
                        && fish.m_20069_()
                        && ((LurableFish) fish).coraline$getLureHook() == null
                        && !this.coraline$timedOutFish.contains(fish));
        if (candidates.isEmpty()) {
            return;
        }
        // Sorted ascending by m_20280_ to the hook; the index then comes from m_188503_ with bound
        // min(3, size). With one candidate the bound is 1, giving index 0.
        candidates.sort(Comparator.comparingDouble(fish -> fish.m_20280_(this)));
        AbstractFish chosen = candidates.get(this.f_19796_.m_188503_(Math.min(3, candidates.size())));
        ((LurableFish) chosen).coraline$setLureHook((FishingHook) (Object) this);
        // Writing the claim on the fish first keeps other hooks' candidate filters from picking
        // it. The map entry then gives the fish 160 catchingFish calls to reach the hook.
        this.coraline$interestedFish.put(chosen, 160);
    }

    @Unique
    private void coraline$hookFish(ServerLevel level, AbstractFish biter) {
        // Every other claimed fish is released. The biter keeps this hook as its lure hook;
        // coraline$rideHookedFish or the removal handler clears that later.
        for (AbstractFish fish : this.coraline$interestedFish.keySet()) {
            if (fish != biter) {
                this.coraline$releaseFish(fish);
            }
        }
        this.coraline$interestedFish.clear();
        this.m_150157_(biter);
        this.m_5496_(SoundEvents.f_11940_, 0.25F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.4F);
        double y = this.m_20186_() + 0.5D;
        // The particle count scales with m_20205_: a value of 0.25 gives (int)(1 + 5) = 6. The
        // same value also sets the x and z spread.
        int intensity = (int) (1.0F + this.m_20205_() * 20.0F);
        level.m_8767_(ParticleTypes.f_123795_, this.m_20185_(), y, this.m_20189_(),
                intensity, this.m_20205_(), 0.0D, this.m_20205_(), 0.2D);
        level.m_8767_(ParticleTypes.f_123816_, this.m_20185_(), y, this.m_20189_(),
                intensity, this.m_20205_(), 0.0D, this.m_20205_(), 0.2D);
    }

    @Unique
    private void coraline$releaseFish(AbstractFish fish) {
        LurableFish lurable = (LurableFish) fish;
        // Clears the fish's hook only if it still points here, so a claim another hook has made is
        // left alone.
        if (lurable.coraline$getLureHook() == (Object) this) {
            lurable.coraline$setLureHook(null);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void coraline$rideHookedFish(CallbackInfo ci) {
        // Runs after every tick, but only while f_37094_ is an AbstractFish that fails m_213877_.
        if (!(this.f_37094_ instanceof AbstractFish fish) || fish.m_213877_()) {
            return;
        }
        // Loss checks run only when f_46443_ is false. The position update below runs in both
        // cases.
        if (!this.m_9236_().f_46443_) {
            Entity owner = this.m_19749_();
            // The fish counts as lost when it fails m_6084_ or when the owner's m_20280_ from the
            // hook exceeds 400.0D. A null owner never triggers the second test.
            boolean lostFish = !fish.m_6084_() || (owner != null && this.m_20280_(owner) > 400.0D);
            if (lostFish) {
                // A fish that escapes while still passing m_6084_ is banned from this hook, and
                // the sound plays at a lower 0.6 pitch.
                if (fish.m_6084_()) {
                    this.coraline$timedOutFish.add(fish);
                    this.m_5496_(SoundEvents.f_11940_, 0.25F, 0.6F);
                }
                this.coraline$releaseFish(fish);
                this.m_150157_(null);
                return;
            }
        }
        // The hook is moved onto the fish every tick: to its x and z, with m_20227_(0.8D) for the
        // height. Its motion is then replaced by Vec3.f_82478_.
        this.m_6034_(fish.m_20185_(), fish.m_20227_(0.8D), fish.m_20189_());
        this.m_20256_(Vec3.f_82478_);
    }

    @Inject(method = "pullEntity", at = @At("HEAD"), cancellable = true)
    private void coraline$reelFishAshore(Entity entity, CallbackInfo ci) {
        // For a fish with a non-null owner, reeling goes to LurableFish.coraline$startReel and the
        // original pullEntity is skipped. Other entities, or hooks with no owner, use the
        // original.
        if (entity instanceof AbstractFish fish && this.m_19749_() != null) {
            ((LurableFish) fish).coraline$startReel(this.m_19749_());
            ci.cancel();
        }
    }

    @Inject(method = "retrieve", at = @At("RETURN"), cancellable = true)
    private void coraline$cheapFishCatch(ItemStack rod, CallbackInfoReturnable<Integer> cir) {
        // When the hooked entity is a fish and retrieve returned a positive value, the result
        // becomes 1. Zero or negative results, and results for non-fish, stay unchanged.
        if (this.f_37094_ instanceof AbstractFish && cir.getReturnValue() > 0) {
            cir.setReturnValue(1);
        }
    }

    @Inject(method = "remove(Lnet/minecraft/world/entity/Entity$RemovalReason;)V", at = @At("HEAD"))
    private void coraline$freeFishWhenHookVanishes(Entity.RemovalReason pReason, CallbackInfo ci) {
        // At HEAD, before removal proceeds, every claim this hook holds is dropped, including the
        // hooked fish, so no fish keeps this hook as its lure hook.
        for (AbstractFish fish : this.coraline$interestedFish.keySet()) {
            this.coraline$releaseFish(fish);
        }
        this.coraline$interestedFish.clear();
        if (this.f_37094_ instanceof AbstractFish fish) {
            this.coraline$releaseFish(fish);
        }
    }
}
