/*
 * Tracks a variant for Spider entities as a ResourceLocation string in a synched data entry. The
 * entry starts at DEFAULT_ID, is replaced by a random pick when finalizeSpawn returns, and is
 * saved to and loaded from the "CoralineVariant" NBT key. Unlike the breedable mobs, there is no
 * offspring hook. Every lookup uses the EntityType constant f_20479_.
 */
package net.lanneza.coralinesystems.mixin.entity.model.variant.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lanneza.coralinesystems.client.entity.variant.CoralineMobVariant;
import net.lanneza.coralinesystems.client.entity.variant.CoralineVariantHolder;
import net.lanneza.coralinesystems.client.entity.variant.CoralineVariants;
import net.lanneza.coralinesystems.mixin.entity.model.variant.CoralineVariantHooksMixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Spider.class)
public abstract class SpiderVariantMixin extends CoralineVariantHooksMixin implements CoralineVariantHolder {

    /**
     * Static accessor shared by all spiders; holds the variant's id().toString().
     */
    @Unique
    private static final EntityDataAccessor<String> coralineSystems$VARIANT =
            SynchedEntityData.m_135353_(Spider.class, EntityDataSerializers.f_135030_);
    /**
     * Defines the entry with DEFAULT_ID when defineSynchedData returns; the accessor calls below
     * depend on it being registered first.
     */
    @Override
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {
        ((Spider) (Object) this).m_20088_().m_135372_(coralineSystems$VARIANT, CoralineVariants.DEFAULT_ID.toString());
    }

    @Override
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // An entry that does not parse is written out as DEFAULT_ID, because the value comes from
        // getVariantId.
        tag.m_128359_("CoralineVariant", coralineSystems$getVariantId().toString());
    }

    @Override
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Absent key or a null parse result leaves the entry as it was.
        if (tag.m_128441_("CoralineVariant")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("CoralineVariant"));
            if (id != null) {
                coralineSystems$setVariant(CoralineVariants.getVariant(EntityType.f_20479_, id));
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
        // Always replaces the entry at finalizeSpawn's return, ignoring spawnType and dataTag.
        coralineSystems$setVariant(CoralineVariants.getRandomVariant(EntityType.f_20479_, ((Spider) (Object) this).m_217043_()));
    }

    @Override
    @Unique
    public CoralineMobVariant coralineSystems$getVariant() {
        return CoralineVariants.getVariant(EntityType.f_20479_, coralineSystems$getVariantId());
    }

    @Override
    @Unique
    public void coralineSystems$setVariant(CoralineMobVariant variant) {
        ((Spider) (Object) this).m_20088_().m_135381_(coralineSystems$VARIANT, variant.id().toString());
    }

    @Unique
    private ResourceLocation coralineSystems$getVariantId() {
        ResourceLocation id = ResourceLocation.m_135820_(((Spider) (Object) this).m_20088_().m_135370_(coralineSystems$VARIANT));
        // Null parse results become DEFAULT_ID, so getVariant and saving never pass null onward.
        return id != null ? id : CoralineVariants.DEFAULT_ID;
    }
}
