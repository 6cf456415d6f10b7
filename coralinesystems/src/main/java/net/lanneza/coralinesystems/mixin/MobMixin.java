/*
 * Extends Mob in four places. After ate, it resets the milked flag on mobs that implement
 * CowMilkDuck. After setItemSlotAndDropWhenKilled, it reports the item to DespawnCleanupUtil and
 * clears f_21353_ where m_8077_ is false. Just before checkDespawn calls discard, it has
 * DespawnCleanupUtil drop the picked items. On server levels, isSunBurnTick returns false while
 * fog is active.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.lanneza.coralinesystems.util.DespawnCleanupUtil;
import net.lanneza.coralinesystems.util.interfaces.CowMilkDuck;
import net.lanneza.coralinesystems.weather.FogWeatherManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Per far da pulizia degli oggetti presi dai mob.
 * Impedisce ai mob di bruciare sotto il sole quando è attiva la nebbia.
 */
@Mixin(Mob.class)
public class MobMixin {

    @Shadow private boolean f_21353_;

    @Inject(method = "ate", at = @At("TAIL"))
    private void coraline$onAte(CallbackInfo ci) {
        // The instanceof test runs on the mixed-in instance, so only Mob subclasses that implement
        // CowMilkDuck are affected.
        if(this instanceof CowMilkDuck duck) duck.coraline$setMilked(false);
    }

    @Inject(
            method = "setItemSlotAndDropWhenKilled",
            at = @At("TAIL")
    )
    private void coraline$onItemPickup(
            net.minecraft.world.entity.EquipmentSlot slot,
            net.minecraft.world.item.ItemStack stack,
            CallbackInfo ci) {
        net.minecraft.world.entity.Mob self = (net.minecraft.world.entity.Mob)(Object)this;
        DespawnCleanupUtil.onMobPickupItem(self, slot, stack);

        // Raccogliere un oggetto non rende persistente un mob senza nome
        if (!self.m_8077_()) {
            // Written at TAIL, after vanilla, so it overrides anything vanilla set in f_21353_
            // during this call; mobs where m_8077_ is true keep vanilla's value.
            this.f_21353_ = false;
        }
    }

    @Inject(
            method = "checkDespawn",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Mob;discard()V")
    )
    private void coraline$onDespawnDiscard(CallbackInfo ci) {
        net.minecraft.world.entity.Mob self = (net.minecraft.world.entity.Mob)(Object)this;
        // Fires at each discard call inside checkDespawn, before the mob is removed.
        DespawnCleanupUtil.dropPickedItems(self);
    }

    // La nebbia impedisce agli mob di infuocarsi sotto al sole
    @Inject(method = "isSunBurnTick", at = @At("HEAD"), cancellable = true)
    private void coraline$noSunBurnInFog(CallbackInfoReturnable<Boolean> cir) {
        if (((Mob)(Object)this).m_9236_() instanceof ServerLevel serverLevel) {
            // Fog is read from the level that the server's m_129783_ returns, not from serverLevel
            // itself, so every level shares that one flag.
            var data = FogWeatherManager.getData(serverLevel.m_7654_().m_129783_());
            if (data.fogging) {
                // Without fog, vanilla decides; client-side levels are never changed.
                cir.setReturnValue(false);
            }
        }
    }
}
