/*
 * Registers two potions that apply the mod's clarity effect and differ only in duration. They go
 * through a deferred register that register binds to the mod event bus.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CoralinePotions {
    // 3600 ticks = 3 min, 9600 ticks = 8 min
    private static final int CLARITY_DURATION = 3600;
    private static final int LONG_CLARITY_DURATION = 9600;

    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "coraline_systems");

    /**
     * The effect is fetched inside the supplier, so CoralineEffects.CLARITY is resolved only when
     * the potion registry fires; reading it at class load would fail on an unbound registry
     * object.
     */
    public static final RegistryObject<Potion> CLARITY = POTIONS.register("clarity",
            () -> new Potion(new MobEffectInstance(CoralineEffects.CLARITY.get(), CLARITY_DURATION)));

    /**
     * A separate MobEffectInstance is built for each potion, so the two potions never share one.
     */
    public static final RegistryObject<Potion> LONG_CLARITY = POTIONS.register("long_clarity",
            () -> new Potion(new MobEffectInstance(CoralineEffects.CLARITY.get(), LONG_CLARITY_DURATION)));

    /**
     * This must run with the mod bus, or both potion fields stay empty.
     */
    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);
    }
}
