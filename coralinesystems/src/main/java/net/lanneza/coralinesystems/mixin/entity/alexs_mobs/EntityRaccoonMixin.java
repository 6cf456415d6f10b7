/*
 * Adds an eye fade that eases toward full when the raccoon is in low light, and replaces its
 * feeding in m_6071_. The fade advances once per m_8119_ call where m_5776_ is true, and is read
 * through coraline$getEyeFade with a partial tick. A head hook on m_6071_ handles taming items,
 * healing food and a pass case before the original runs. Redirects inside m_6071_ turn command 0
 * into 1 and drop the Player m_5661_ message, and canTargetItem answers false.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.gameevent.GameEvent;
import net.lanneza.coralinesystems.util.access.RaccoonEyeFadeAccess;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a darkness-driven eye fade and simplified feeding to the Raccoon.
 *
 * - Fades the eyes in on the client when the raccoon stands in low light.
 * - Tames with a chance on tameable items, heals on food and applies its effects.
 * - Skips the wandering command, hides the command chat message and disables item pickup.
 **/
@Mixin(value = EntityRaccoon.class, remap = false)
public class EntityRaccoonMixin implements RaccoonEyeFadeAccess {

    /**
     * Health given by m_5634_ for each food item fed.
     */
    @Unique private static final float FOOD_HEAL_AMOUNT = 5.0F;
    /**
     * Taming succeeds when m_188503_(3) returns 0.
     */
    @Unique private static final int   TAME_CHANCE_DENOMINATOR = 3;

    /**
     * Light below 7 drives the fade toward 1. Each call moves it by at most 1/40 = 0.025, so a
     * full fade takes 40 calls.
     */
    @Unique private static final int   EYE_DARKNESS_THRESHOLD = 7;
    @Unique private static final int   EYE_FADE_TICKS = 40;
    @Unique private static final float EYE_FADE_STEP = 1.0F / EYE_FADE_TICKS;

    /**
     * Current and previous fade values, both from 0 to 1. The previous one is kept so
     * coraline$getEyeFade can interpolate between calls.
     */
    @Unique private float coraline$eyeFade;
    @Unique private float coraline$prevEyeFade;

    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void coraline$tickEyeFade(CallbackInfo ci) {
        EntityRaccoon self = (EntityRaccoon) (Object) this;
        // Runs only where m_5776_ is true, so server instances keep both fields at 0.
        if (!self.m_9236_().m_5776_()) return;

        // Folds the time into a 24000 day. From 13000 to 22000 only block light counts; otherwise
        // the brighter of sky and block light is used. Example: time 30000 gives 6000, which is
        // day.
        long dayTime = self.m_9236_().m_46468_() % 24000L;
        boolean isNight = dayTime >= 13000L && dayTime <= 22000L;
        BlockPos lightPos = self.getLightPosition();
        int blockLight = self.m_9236_().m_45517_(LightLayer.BLOCK, lightPos);
        int lightLevel = isNight ? blockLight : Math.max(self.m_9236_().m_45517_(LightLayer.SKY, lightPos), blockLight);

        // Rigby raccoons always fade back toward 0.
        float target = (lightLevel < EYE_DARKNESS_THRESHOLD && !self.isRigby()) ? 1.0F : 0.0F;

        coraline$prevEyeFade = coraline$eyeFade;
        // Moves toward the target by at most one step. Example: a fade of 0.99 with target 1 moves
        // by 0.01 and stops at 1 instead of overshooting.
        coraline$eyeFade += Mth.m_14036_(target - coraline$eyeFade, -EYE_FADE_STEP, EYE_FADE_STEP);
    }

    @Override
    public float coraline$getEyeFade(float partialTick) {
        // Interpolates between the previous and current value, then squares it. Example: a
        // midpoint value of 0.5 returns 0.25.
        float t = Mth.m_14179_(partialTick, this.coraline$prevEyeFade, this.coraline$eyeFade);
        return t * t; // Ease-in quad for a smooth transition
    }

    // SKIP COMMAND 0 (WANDERING)
    @Redirect(
        method = "Lcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;m_6071_(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
        at = @At(value = "INVOKE", 
                 target = "Lcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;setCommand(I)V")
    )
    private void coraline$skipWandering(EntityRaccoon instance, int command) {
        // Every setCommand call inside m_6071_ passes through here. Command 0 becomes 1, so the
        // raccoon never receives command 0 from interaction.
        instance.setCommand(command == 0 ? 1 : command);
    }

    // FEEDING AND HEALING
    @Inject(
        method = "m_6071_",
        at = @At("HEAD"),
        cancellable = true
    )
    private void coraline$simpleFeeding(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        EntityRaccoon self = (EntityRaccoon) (Object) this;
        ItemStack stack = player.m_21120_(hand);
        boolean clientSide = self.m_9236_().m_5776_();

        // An untamed raccoon given a RACCOON_TAMEABLES item consumes one and rolls on the server,
        // broadcasting event 7 on success or 6 otherwise. Both sides set m_19078_(clientSide),
        // which cancels the original m_6071_.
        if (!self.m_21824_() && stack.m_204117_(AMTagRegistry.RACCOON_TAMEABLES)) {
            if (!clientSide) {
                coraline$consumeFeedItem(player, stack, self);
                
                if (self.m_217043_().m_188503_(TAME_CHANCE_DENOMINATOR) == 0) {
                    self.m_21828_(player);
                    self.m_9236_().m_7605_(self, (byte) 7);
                } else {
                    self.m_9236_().m_7605_(self, (byte) 6);
                }
            }
            cir.setReturnValue(InteractionResult.m_19078_(clientSide));
            return;
        }

        // Food is used only below maximum health, so at full health this branch is skipped.
        // Particles, effects, consumption and healing happen only in a ServerLevel.
        if (self.m_6898_(stack) && self.m_21223_() < self.m_21233_()) {
            if (self.m_9236_() instanceof ServerLevel serverLevel) {
                double particleX = self.m_20185_();
                double particleY = self.m_20186_() + self.m_20206_() * 0.75D;
                double particleZ = self.m_20189_();
                serverLevel.m_8767_(ParticleTypes.f_123750_,
                    particleX, particleY, particleZ, 3, 0.25D, 0.25D, 0.25D, 0.0D);
                serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, stack),
                    particleX, particleY, particleZ, 8, 0.15D, 0.15D, 0.15D, 0.1D);

                // Apply the food effects before consuming the item, since shrinking
                // may leave the stack empty.
                EatItemsHelper.applyFoodEffects(self, stack);

                coraline$consumeFeedItem(player, stack, self);
                self.m_5634_(FOOD_HEAL_AMOUNT);
            }
            cir.setReturnValue(InteractionResult.m_19078_(clientSide));
            return;
        }

        // For a tamed raccoon, raccoon food that is neither m_6898_ nor a teaming food returns
        // PASS without the original. Every other case falls through to the original m_6071_.
        if (self.m_21824_() && EntityRaccoon.isRaccoonFood(stack) && !self.m_6898_(stack)
            && !stack.m_204117_(AMTagRegistry.RACCOON_TEAMING_FOODS)
        ) {
            cir.setReturnValue(InteractionResult.PASS);
        }
    }

    /** Shrinks the stack, emits the standard eat sound/game event. */
    @Unique
    private void coraline$consumeFeedItem(Player player, ItemStack stack, EntityRaccoon self) {
        // The stack shrinks by one unless the player's ability flag f_35937_ is set. The game
        // event and the sound fire either way.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        self.m_146850_(GameEvent.f_157806_);
        self.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
    }

    // HIDE COMMAND CHAT MESSAGE
    @Redirect(
        method = "Lcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;m_6071_(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
        at = @At(value = "INVOKE", 
                 target = "Lnet/minecraft/world/entity/player/Player;m_5661_" +
                          "(Lnet/minecraft/network/chat/Component;Z)V")
    )
    private void coraline$hideModeMessage(Player instance, Component message, boolean overlay) {
        // The message is not shown
    }

    // ITEM PICKUP BLOCKADE
    @Inject(
        method = "canTargetItem",
        at = @At("HEAD"),
        cancellable = true
    )
    private void coraline$disableItemPickup(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Targeting items is refused for any stack.
        cir.setReturnValue(false);
    }
}
