/*
 * Registers four mob effects under coraline_systems through one DeferredRegister. Each effect is
 * built by its class's no-argument constructor when the register fires. The RegistryObjects
 * resolve only after register(bus) has been called and the effect registry event has run.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.effect.ClarityEffect;
import net.lanneza.coralinesystems.effect.HaphazardEffect;
import net.lanneza.coralinesystems.effect.InstantStaminaEffect;
import net.lanneza.coralinesystems.effect.PersistenceEffect;

/**
 * Names show through the lang keys "effect.coraline_systems.(id)".
 */
public class CoralineEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "coraline_systems");

    /**
     * Each id string is also the suffix of its lang key, so renaming an id means renaming its
     * translation too.
     */
    public static final RegistryObject<MobEffect> CLARITY = MOB_EFFECTS.register("clarity", ClarityEffect::new);
    public static final RegistryObject<MobEffect> HAPHAZARD = MOB_EFFECTS.register("haphazard", HaphazardEffect::new);
    public static final RegistryObject<MobEffect> INSTANT_STAMINA = MOB_EFFECTS.register("instant_stamina", InstantStaminaEffect::new);
    public static final RegistryObject<MobEffect> PERSISTENCE = MOB_EFFECTS.register("persistence", PersistenceEffect::new);

    /**
     * CoralinePotions reads CLARITY while it registers, so this must run on the same bus.
     */
    public static void register(IEventBus bus) {
        // Until this call, none of the four objects resolve.
        MOB_EFFECTS.register(bus);
    }
}
