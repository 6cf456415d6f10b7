package net.lanneza.coralinesystems.mixin.entity.model.variant;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Abstract mixin that defines the variant synchronization template for mob entities. */
@Mixin(Mob.class)
public abstract class CoralineVariantHooksMixin {

    /** Registers the variant EntityDataAccessor during entity construction. */
    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {}

    /** Writes the active variant ID to the entity's NBT during save. */
    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {}

    /** Reads the variant ID from the entity's NBT during load. */
    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {}

    /** Assigns a random variant upon entity finalization in the world. */
    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    protected void coralineSystems$onFinalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            SpawnGroupData spawnGroupData,
            CompoundTag dataTag,
            CallbackInfoReturnable<SpawnGroupData> cir
    ) {}
}
