/*
 * Attaches a variant to Cow entities and stores its ResourceLocation as a string in a synched data
 * entry. The entry is seeded with DEFAULT_ID when synched data is defined, then replaced by a
 * random pick when spawning finalizes. It is written to and restored from the "CoralineVariant"
 * NBT key on save and load. Offspring from breeding get their own random pick. The overridden
 * hooks come from CoralineVariantHooksMixin, and every lookup passes the EntityType constant
 * f_20557_.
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
import net.minecraft.world.entity.animal.Cow;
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

@Mixin(Cow.class)
public abstract class CowVariantMixin extends CoralineVariantHooksMixin implements CoralineVariantHolder {

    /**
     * One static accessor serves every cow instance; the stored value is the variant's
     * id().toString().
     */
    @Unique
    private static final EntityDataAccessor<String> coralineSystems$VARIANT =
            SynchedEntityData.m_135353_(Cow.class, EntityDataSerializers.f_135030_);
    /**
     * Hooked at the return of defineSynchedData; without this initial DEFAULT_ID entry, the later
     * reads and writes through the accessor would have no entry to use.
     */
    @Override
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {
        ((Cow) (Object) this).m_20088_().m_135372_(coralineSystems$VARIANT, CoralineVariants.DEFAULT_ID.toString());
    }

    @Override
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // The ID comes from getVariantId, so an unparsable entry is persisted as DEFAULT_ID.
        tag.m_128359_("CoralineVariant", coralineSystems$getVariantId().toString());
    }

    @Override
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Missing key or a null parse result keeps the current entry untouched rather than
        // resetting it.
        if (tag.m_128441_("CoralineVariant")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("CoralineVariant"));
            if (id != null) {
                coralineSystems$setVariant(CoralineVariants.getVariant(EntityType.f_20557_, id));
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
        // Replaces the entry each time finalizeSpawn returns, regardless of spawn type or the
        // supplied dataTag.
        coralineSystems$setVariant(CoralineVariants.getRandomVariant(EntityType.f_20557_, ((Cow) (Object) this).m_217043_()));
    }

    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/Cow;", at = @At("RETURN"))
    private void coralineSystems$onBreed(ServerLevel level, AgeableMob otherParent, CallbackInfoReturnable<Cow> cir) {
        // The child returned by getBreedOffspring is a different instance, so its entry is set
        // through the accessor directly and this parent's own variant stays unchanged; the
        // parents' variants play no part in the choice.
        Cow child = cir.getReturnValue();
        if (child != null) {
            CoralineMobVariant childVariant = CoralineVariants.getRandomVariant(EntityType.f_20557_, child.m_217043_());
            child.m_20088_().m_135381_(coralineSystems$VARIANT, childVariant.id().toString());
        }
    }

    @Override
    @Unique
    public CoralineMobVariant coralineSystems$getVariant() {
        return CoralineVariants.getVariant(EntityType.f_20557_, coralineSystems$getVariantId());
    }

    @Override
    @Unique
    public void coralineSystems$setVariant(CoralineMobVariant variant) {
        ((Cow) (Object) this).m_20088_().m_135381_(coralineSystems$VARIANT, variant.id().toString());
    }

    @Unique
    private ResourceLocation coralineSystems$getVariantId() {
        ResourceLocation id = ResourceLocation.m_135820_(((Cow) (Object) this).m_20088_().m_135370_(coralineSystems$VARIANT));
        // Falls back to DEFAULT_ID when the stored string does not yield a ResourceLocation.
        return id != null ? id : CoralineVariants.DEFAULT_ID;
    }
}
