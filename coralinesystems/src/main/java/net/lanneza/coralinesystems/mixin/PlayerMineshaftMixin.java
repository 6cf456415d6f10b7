package net.lanneza.coralinesystems.mixin;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineTriggers;
import net.lanneza.coralinesystems.registry.CoralineWorldData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMineshaftMixin extends LivingEntity {

    protected PlayerMineshaftMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Key inside the "PlayerPersisted" compound. Renaming it loses the cooldown already saved for
     * existing players.
     */
    @Unique private static final String NBT_KEY = "coraline_last_creak_time";

    /**
     * Long.MIN_VALUE means "not yet set". Saving skips it, and the tick treats it as the first
     * encounter.
     */
    @Unique private long coraline$lastCreakTime = Long.MIN_VALUE;

    // Structure registry entries, resolved lazily and cached per entity.
    @Unique private Structure coraline$cachedMineshaft     = null;
    @Unique private Structure coraline$cachedMineshaftMesa = null;

    // Persistence

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void coraline$loadCreakTime(CompoundTag tag, CallbackInfo ci) {
        // The creak time is stored under the "PlayerPersisted" compound.
        CompoundTag persisted = tag.m_128469_("PlayerPersisted");
        if (persisted.m_128441_(NBT_KEY)) {
            coraline$lastCreakTime = persisted.m_128454_(NBT_KEY);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void coraline$saveCreakTime(CompoundTag tag, CallbackInfo ci) {
        // An unset time is never written, so after loading, the field stays at the sentinel and
        // the first tick starts a fresh grace period.
        if (coraline$lastCreakTime == Long.MIN_VALUE) return;
        CompoundTag persisted = tag.m_128469_("PlayerPersisted");
        persisted.m_128356_(NBT_KEY, coraline$lastCreakTime);
        // Writing the compound back puts the value in tag whether or not the lookup returned a
        // compound already held by tag.
        tag.m_128365_("PlayerPersisted", persisted);
    }

    // Tick

    @Inject(method = "tick", at = @At("TAIL"))
    private void coraline$mineshaftCreak(CallbackInfo ci) {
        if (this.m_9236_().m_5776_()) return;
        if (!this.m_20096_()) return;

        Level level = this.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) return;

        long currentTime = serverLevel.m_46467_();

        // First-encounter init: give the player a full grace period so they
        // don't get a sound immediately on spawning in fresh.
        if (coraline$lastCreakTime == Long.MIN_VALUE) {
            // Returning here means the 22000-tick cooldown below counts from this tick, not from
            // the first sound.
            coraline$lastCreakTime = currentTime;
            return;
        }

        // Random gate - called every tick, passes on average once per 300 ticks.
        // Cheaper than checking structure features every tick.
        if (f_19796_.m_188503_(300) != 0) return;

        // Cooldown gate - 22000 ticks of game time since the last sound
        long elapsed = currentTime - coraline$lastCreakTime;
        // A negative elapsed value (stored time ahead of the current world time) passes this gate,
        // so the sound is not locked out indefinitely.
        if (elapsed >= 0 && elapsed < 22000L) return;

        // SavedData check - this chunk was already played-and-blacklisted.
        ChunkPos currentChunk = new ChunkPos(this.m_20183_());
        CoralineWorldData data = CoralineWorldData.get(serverLevel);
        if (data.isBlacklisted(currentChunk)) return;

        // Structure check - lazily resolve registry entries on first hit.
        if (coraline$cachedMineshaft == null) {
            Registry<Structure> registry =
                    serverLevel.m_9598_().m_175515_(Registries.f_256944_);
            coraline$cachedMineshaft     = registry.m_6246_(BuiltinStructures.f_209846_);
            coraline$cachedMineshaftMesa = registry.m_6246_(BuiltinStructures.f_209847_);
        }

        // Structures are compared by reference against the cached entries.
        List<StructureStart> starts = serverLevel.m_215010_()
                .m_220477_(currentChunk, s ->
                        s == coraline$cachedMineshaft || s == coraline$cachedMineshaftMesa);
        if (starts.isEmpty()) return;

        // All gates passed - play the sound three blocks below the player.
        float pitch = 0.8F + f_19796_.m_188501_() * 0.4F; // 0.8 - 1.2
        serverLevel.m_5594_(
                null,
                this.m_20183_().m_6625_(3),
                CoralineSounds.MINESHAFT_SPOOK.get(),
                SoundSource.AMBIENT,
                1.0F,
                pitch
        );

        // Cooldown and chunk record change only after a sound has played. Every earlier return
        // leaves both untouched.
        coraline$lastCreakTime = currentTime;
        data.recordPlay(currentChunk);

        // Advancement trigger
        if ((Object) this instanceof ServerPlayer serverPlayer) {
            CoralineTriggers.MINESHAFT_DISCOVERED.trigger(serverPlayer);
        }
    }
}
