/*
 * Gives Chicken entities a variant that is kept as a ResourceLocation string in a synched data
 * entry, persisted under the "CoralineVariant" tag, and picked at random on spawn and for bred
 * offspring. It overrides the hooks declared in CoralineVariantHooksMixin. The entry starts at
 * DEFAULT_ID, finalizeSpawn overwrites it with a random pick, save writes the current ID, and load
 * replaces it when a usable ID is stored. Reads go through coralineSystems$getVariantId, which
 * falls back to DEFAULT_ID. Every CoralineVariants lookup here uses the EntityType constant
 * f_20555_.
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
import net.minecraft.world.entity.animal.Chicken;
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

@Mixin(Chicken.class)
public abstract class ChickenVariantMixin extends CoralineVariantHooksMixin implements CoralineVariantHolder {

    /**
     * Static, so one accessor is created when the class loads and is shared by all chickens. Its
     * String payload holds variant.id().toString().
     */
    @Unique
    private static final EntityDataAccessor<String> coralineSystems$VARIANT =
            SynchedEntityData.m_135353_(Chicken.class, EntityDataSerializers.f_135030_);
    /**
     * Runs when defineSynchedData returns and gives the entry DEFAULT_ID as its starting value;
     * the set and read calls below rely on the entry existing.
     */
    @Override
    protected void coralineSystems$onDefineSynchedData(CallbackInfo ci) {
        ((Chicken) (Object) this).m_20088_().m_135372_(coralineSystems$VARIANT, CoralineVariants.DEFAULT_ID.toString());
    }

    @Override
    protected void coralineSystems$onAddAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // Goes through getVariantId, so an entry that fails to parse is saved as DEFAULT_ID rather
        // than as its raw string.
        tag.m_128359_("CoralineVariant", coralineSystems$getVariantId().toString());
    }

    @Override
    protected void coralineSystems$onReadAdditionalSaveData(net.minecraft.nbt.CompoundTag tag, CallbackInfo ci) {
        // A tag without this key, or one whose value yields a null ResourceLocation, leaves the
        // entry as defineSynchedData or spawning left it.
        if (tag.m_128441_("CoralineVariant")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("CoralineVariant"));
            if (id != null) {
                coralineSystems$setVariant(CoralineVariants.getVariant(EntityType.f_20555_, id));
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
        // Overwrites the entry unconditionally when finalizeSpawn returns; spawnType, dataTag and
        // the other arguments are not consulted.
        coralineSystems$setVariant(CoralineVariants.getRandomVariant(EntityType.f_20555_, ((Chicken) (Object) this).m_217043_()));
    }

    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/Chicken;", at = @At("RETURN"))
    private void coralineSystems$onBreed(ServerLevel level, AgeableMob otherParent, CallbackInfoReturnable<Chicken> cir) {
        // The offspring is a separate entity, so its entry is written directly through the shared
        // accessor; calling setVariant would change this parent instead. Neither parent's variant
        // affects the pick.
        Chicken child = cir.getReturnValue();
        if (child != null) {
            CoralineMobVariant childVariant = CoralineVariants.getRandomVariant(EntityType.f_20555_, child.m_217043_());
            child.m_20088_().m_135381_(coralineSystems$VARIANT, childVariant.id().toString());
        }
    }

    // -------------------------------------------------------------------------
    //  Interface mapping overrides
    // -------------------------------------------------------------------------

    @Override
    @Unique
    public CoralineMobVariant coralineSystems$getVariant() {
        return CoralineVariants.getVariant(EntityType.f_20555_, coralineSystems$getVariantId());
    }

    @Override
    @Unique
    public void coralineSystems$setVariant(CoralineMobVariant variant) {
        ((Chicken) (Object) this).m_20088_().m_135381_(coralineSystems$VARIANT, variant.id().toString());
    }

    @Unique
    private ResourceLocation coralineSystems$getVariantId() {
        ResourceLocation id = ResourceLocation.m_135820_(((Chicken) (Object) this).m_20088_().m_135370_(coralineSystems$VARIANT));
        // A null parse result, such as from a malformed stored string, falls back to DEFAULT_ID,
        // so callers get a usable ID instead of null.
        return id != null ? id : CoralineVariants.DEFAULT_ID;
    }
}
