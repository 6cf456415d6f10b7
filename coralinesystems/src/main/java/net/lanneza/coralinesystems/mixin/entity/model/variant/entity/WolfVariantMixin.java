/*
 * Gives Wolf entities a variant whose ResourceLocation is stored as a string in a synched data
 * entry. The entry is defined with DEFAULT_ID, then overwritten by a random pick when
 * finalizeSpawn returns. Saving writes the ID to the "CoralineVariant" NBT key, and loading
 * restores it when that key holds a parsable value. A wolf produced by getBreedOffspring gets its
 * own random pick. The hooks are inherited from CoralineVariantHooksMixin, and each lookup uses
 * the EntityType constant f_20499_.
 */
package net.lanneza.coralinesystems.mixin.entity.model.variant.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lanneza.coralinesystems.client.entity.variant.CoralineMobVariant;
import net.lanneza.coralinesystems.client.entity.variant.CoralineVariantHolder;
import net.lanneza.coralinesystems.client.entity.variant.CoralineVariants;
import net.lanneza.coralinesystems.mixin.entity.model.variant.CoralineVariantHooksMixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Wolf.class)
public abstract class WolfVariantMixin extends CoralineVariantHooksMixin implements CoralineVariantHolder {

    /**
     * A single static accessor is used for every wolf; it carries variant.id().toString().
     */
    @Unique
    private static final EntityDataAccessor<String> coralineSystems$VARIANT =
            SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135030_);
    /**
     * Registers the entry with DEFAULT_ID when defineSynchedData returns; the later set and read
     * calls expect the entry to be defined.
     */
    @Override
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {
        ((Wolf) (Object) this).m_20088_().m_135372_(coralineSystems$VARIANT, CoralineVariants.DEFAULT_ID.toString());
    }

    @Override
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Taken from getVariantId, so an unparsable entry is saved as DEFAULT_ID.
        tag.m_128359_("CoralineVariant", coralineSystems$getVariantId().toString());
    }

    @Override
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // If the key is missing or its value parses to null, the existing entry is kept.
        if (tag.m_128441_("CoralineVariant")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("CoralineVariant"));
            if (id != null) {
                coralineSystems$setVariant(CoralineVariants.getVariant(EntityType.f_20499_, id));
            }
        }
    }

    @Override
    protected void coralineSystems$onFinalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            SpawnGroupData spawnGroupData,
            CompoundTag dataTag,
            CallbackInfoReturnable<SpawnGroupData> cir
    ) {
        // Overwrites whatever the entry held once finalizeSpawn returns, without looking at
        // spawnType or dataTag.
        coralineSystems$setVariant(CoralineVariants.getRandomVariant(EntityType.f_20499_, ((Wolf) (Object) this).m_217043_()));
    }

    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/Wolf;", at = @At("RETURN"))
    private void coralineSystems$onBreed(ServerLevel level, AgeableMob otherParent, CallbackInfoReturnable<Wolf> cir) {
        // The child is a separate entity, so its entry is written through the accessor directly;
        // setVariant here would recolour this parent. Parent variants are not inherited.
        Wolf child = cir.getReturnValue();
        if (child != null) {
            CoralineMobVariant childVariant = CoralineVariants.getRandomVariant(EntityType.f_20499_, child.m_217043_());
            child.m_20088_().m_135381_(coralineSystems$VARIANT, childVariant.id().toString());
        }
    }

    @Override
    @Unique
    public CoralineMobVariant coralineSystems$getVariant() {
        return CoralineVariants.getVariant(EntityType.f_20499_, coralineSystems$getVariantId());
    }

    @Override
    @Unique
    public void coralineSystems$setVariant(CoralineMobVariant variant) {
        ((Wolf) (Object) this).m_20088_().m_135381_(coralineSystems$VARIANT, variant.id().toString());
    }

    @Unique
    private ResourceLocation coralineSystems$getVariantId() {
        ResourceLocation id = ResourceLocation.m_135820_(((Wolf) (Object) this).m_20088_().m_135370_(coralineSystems$VARIANT));
        // Substitutes DEFAULT_ID when the stored string yields no ResourceLocation.
        return id != null ? id : CoralineVariants.DEFAULT_ID;
    }
}
