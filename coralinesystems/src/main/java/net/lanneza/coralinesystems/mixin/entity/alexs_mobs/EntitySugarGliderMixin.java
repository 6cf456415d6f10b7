/*
 * Adds a synced boolean sleeping flag to EntitySugarGlider and exposes it through
 * SleepingSugarGlider. The flag is defined with default false at the end of m_8097_. It is written
 * into the entity's CompoundTag at the end of m_7380_ and read back at the end of m_7378_. While
 * it is true, it replaces the sound returned by m_7515_. A separate redirect keeps setCommand
 * inside m_6071_ from ever receiving 0.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.lanneza.coralinesystems.entity.ai.SleepingSugarGlider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntitySugarGlider.class, remap = false)
public class EntitySugarGliderMixin implements SleepingSugarGlider {

    @Unique
    private static final String SLEEPING_NBT_KEY = "CoralineSleeping";

    @Unique
    private static final EntityDataAccessor<Boolean> coraline$SLEEPING = SynchedEntityData.m_135353_(EntitySugarGlider.class, EntityDataSerializers.f_135035_);

    @Redirect(
            method = "Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;m_6071_(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;setCommand(I)V")
    )
    private void coraline$skipWandering(EntitySugarGlider instance, int command) {
        // A requested command of 0 becomes 1 and any other value passes through, so 0 goes to 1
        // while 2 stays 2; only the setCommand calls inside m_6071_, which takes a Player and an
        // InteractionHand, are affected.
        instance.setCommand(command == 0 ? 1 : command);
    }

    @Inject(method = "m_8097_()V", at = @At("TAIL"))
    private void coraline$defineSleeping(CallbackInfo ci) {
        ((Entity) (Object) this).m_20088_().m_135372_(coraline$SLEEPING, false);
    }

    @Inject(method = "m_7380_(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void coraline$saveSleeping(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Stores the current synced value under CoralineSleeping so it can be restored by the
        // loader below.
        tag.m_128379_(SLEEPING_NBT_KEY, this.coraline$isSleeping());
    }

    @Inject(method = "m_7378_(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void coraline$loadSleeping(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        this.coraline$setSleeping(tag.m_128471_(SLEEPING_NBT_KEY));
    }

    @Inject(method = "m_7515_()Lnet/minecraft/sounds/SoundEvent;", at = @At("HEAD"), cancellable = true)
    private void coraline$purrWhileSleeping(CallbackInfoReturnable<SoundEvent> cir) {
        // When the flag is false the callback is left alone and the original m_7515_ chooses the
        // sound; when it is true the original body is skipped.
        if (this.coraline$isSleeping()) {
            cir.setReturnValue(SoundEvents.f_11950_);
        }
    }

    @Override
    public boolean coraline$isSleeping() {
        return ((Entity) (Object) this).m_20088_().m_135370_(coraline$SLEEPING);
    }

    @Override
    public void coraline$setSleeping(boolean sleeping) {
        ((Entity) (Object) this).m_20088_().m_135381_(coraline$SLEEPING, sleeping);
    }
}
