/*
 * Assigns Pig entities a variant ID kept as a string in a synched data entry, initialised to
 * DEFAULT_ID and replaced by a random pick once finalizeSpawn returns. Saving writes the parsed ID
 * under "CoralineVariant", and loading restores it only when the stored string yields a
 * ResourceLocation. Bred piglets receive an independent random pick written straight into their
 * own entry. The base hooks from CoralineVariantHooksMixin are overridden here, and each
 * CoralineVariants call uses the EntityType constant f_20510_.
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
import net.minecraft.world.entity.animal.Pig;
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

@Mixin(Pig.class)
public abstract class PigVariantMixin extends CoralineVariantHooksMixin implements CoralineVariantHolder {

    /**
     * Static and shared across all pigs; the payload is the variant's id().toString().
     */
    @Unique
    private static final EntityDataAccessor<String> coralineSystems$VARIANT =
            SynchedEntityData.m_135353_(Pig.class, EntityDataSerializers.f_135030_);
    /**
     * Seeds the entry with DEFAULT_ID as defineSynchedData returns, so the entry exists before
     * spawn, load or setVariant touch it.
     */
    @Override
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {
        ((Pig) (Object) this).m_20088_().m_135372_(coralineSystems$VARIANT, CoralineVariants.DEFAULT_ID.toString());
    }

    @Override
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Uses getVariantId, so a malformed entry is saved as DEFAULT_ID instead of its original
        // text.
        tag.m_128359_("CoralineVariant", coralineSystems$getVariantId().toString());
    }

    @Override
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // When the key is absent or its value produces a null ResourceLocation, the entry keeps
        // its prior value.
        if (tag.m_128441_("CoralineVariant")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("CoralineVariant"));
            if (id != null) {
                coralineSystems$setVariant(CoralineVariants.getVariant(EntityType.f_20510_, id));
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
        // Unconditional overwrite at finalizeSpawn's return; the spawn reason and dataTag do not
        // influence the pick.
        coralineSystems$setVariant(CoralineVariants.getRandomVariant(EntityType.f_20510_, ((Pig) (Object) this).m_217043_()));
    }

    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/Pig;", at = @At("RETURN"))
    private void coralineSystems$onBreed(ServerLevel level, AgeableMob otherParent, CallbackInfoReturnable<Pig> cir) {
        // The returned child is another entity, so the write targets its data directly; going
        // through setVariant would alter this parent. The child's pick does not depend on either
        // parent's variant.
        Pig child = cir.getReturnValue();
        if (child != null) {
            CoralineMobVariant childVariant = CoralineVariants.getRandomVariant(EntityType.f_20510_, child.m_217043_());
            child.m_20088_().m_135381_(coralineSystems$VARIANT, childVariant.id().toString());
        }
    }

    @Override
    @Unique
    public CoralineMobVariant coralineSystems$getVariant() {
        return CoralineVariants.getVariant(EntityType.f_20510_, coralineSystems$getVariantId());
    }

    @Override
    @Unique
    public void coralineSystems$setVariant(CoralineMobVariant variant) {
        ((Pig) (Object) this).m_20088_().m_135381_(coralineSystems$VARIANT, variant.id().toString());
    }

    @Unique
    private ResourceLocation coralineSystems$getVariantId() {
        ResourceLocation id = ResourceLocation.m_135820_(((Pig) (Object) this).m_20088_().m_135370_(coralineSystems$VARIANT));
        // Returns DEFAULT_ID in place of a null parse, for example when the entry holds a
        // malformed string.
        return id != null ? id : CoralineVariants.DEFAULT_ID;
    }
}
