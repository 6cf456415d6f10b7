/*
 * Declares the mod's particle types in a DeferredRegister, which creates them when the registry
 * event fires after register has attached it to the mod event bus. Most are bare
 * SimpleParticleType ids that carry no data. ORB_SHIELD_BURST is a typed particle, so any spawn
 * call must pass an OrbShieldBurstData. Client providers look these types up by the names given
 * here, so a rename has to reach them too.
 */
package net.lanneza.coralinesystems.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.entity.OrbShieldBurstData;

/**
 * Each id needs a particle JSON of the same name under assets/coraline_systems/particles, except
 * the two drawn by registerSpecial providers (ORB_SHIELD_BURST and SHARD_BURST).
 */
public class CoralineParticles {
    /**
     * Must stay above the fields that use it. Static fields initialize in order, so placed lower,
     * simple would call register on null.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "coraline_systems");

    // Sparkles
    public static final RegistryObject<SimpleParticleType> ORB_SPARKLE = simple("orb_sparkle");
    public static final RegistryObject<SimpleParticleType> STAR_SPARKLE = simple("star_sparkle");
    public static final RegistryObject<SimpleParticleType> TIMEDUST_SPARKLE = simple("timedust_sparkle");
    public static final RegistryObject<SimpleParticleType> BLAZE_SPARKLE = simple("blaze_sparkle");

    // Brewing cauldron
    public static final RegistryObject<SimpleParticleType> CAULDRON_SPLASH = simple("cauldron_splash");
    public static final RegistryObject<SimpleParticleType> CAULDRON_BUBBLE = simple("cauldron_bubble");
    public static final RegistryObject<SimpleParticleType> CAULDRON_FIZZ = simple("cauldron_fizz");

    public static final RegistryObject<SimpleParticleType> BLOOD_DROPLET = simple("blood_droplet");
    public static final RegistryObject<SimpleParticleType> SHARD_BURST = simple("shard_burst");

    /**
     * Carries its lifetime, size and alpha ramps, so it is sent with its data rather than as a bare
     * type.
     */
    public static final RegistryObject<ParticleType<OrbShieldBurstData>> ORB_SHIELD_BURST =
            PARTICLE_TYPES.register("orb_shield_burst", () -> new ParticleType<OrbShieldBurstData>(false, OrbShieldBurstData.DESERIALIZER) {
                // ParticleType leaves its codec abstract, hence the anonymous subclass. The codec
                // lets the particle be written as data, while the DESERIALIZER passed to the
                // constructor reads it from commands and packets.
                @Override
                public Codec<OrbShieldBurstData> m_7652_() {
                    return OrbShieldBurstData.CODEC;
                }
            });

    /**
     * false keeps these particles under the client's particle setting instead of forcing them past
     * it. The supplier defers construction until the registry event.
     */
    private static RegistryObject<SimpleParticleType> simple(String name) {
        return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(false));
    }

    public static void register(IEventBus bus) {
        PARTICLE_TYPES.register(bus);
    }
}
