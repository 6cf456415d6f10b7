/*
 * Creates one SoundEvent per sound the mod plays and exposes each as a RegistryObject. Each value
 * resolves once register(IEventBus) has hooked SOUND_EVENTS onto the mod bus and the registry
 * event has run. Callers play a sound through the field's get(), which fails if called before that
 * event. The two register overloads differ only by argument type: the String one adds one entry,
 * and the IEventBus one attaches the whole register.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.CoralineSystems;

/**
 * Each id, for example "coraline_systems:bag_break", needs an entry of the same name in sounds.json.
 */
public class CoralineSounds {
    /**
     * Declared before every sound field because static initializers run top to bottom. Placed
     * lower, the first register(String) call would find it null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "coraline_systems");

    // Blocks and items
    public static final RegistryObject<SoundEvent> BAG_BREAK = register("bag_break");
    /**
     * Fields are grouped by what plays them, and their order has no effect: each entry is keyed by
     * its name, not by its position.
     */
    public static final RegistryObject<SoundEvent> CART_STORAGE_BREAK = register("cart_storage_break");
    public static final RegistryObject<SoundEvent> CART_STORAGE_CLOSE = register("cart_storage_close");
    public static final RegistryObject<SoundEvent> CART_STORAGE_HIT = register("cart_storage_hit");
    public static final RegistryObject<SoundEvent> CART_STORAGE_OPEN = register("cart_storage_open");
    public static final RegistryObject<SoundEvent> CAULDRON_BUBBLING = register("cauldron_bubbling");
    public static final RegistryObject<SoundEvent> CAULDRON_DREGS_AMBIENT = register("cauldron_dregs_ambient");
    public static final RegistryObject<SoundEvent> CAULDRON_KOMBUCHA_AMBIENT = register("cauldron_kombucha_ambient");
    public static final RegistryObject<SoundEvent> CONTAINER_ACCESS = register("container_access");
    public static final RegistryObject<SoundEvent> DRIP_BLOOD = register("drip_blood");
    public static final RegistryObject<SoundEvent> SHARD_IMPACT = register("shard_impact");
    public static final RegistryObject<SoundEvent> STATIC_BUZZ = register("static_buzz");
    public static final RegistryObject<SoundEvent> STATIC_PORTAL_AMBIENT = register("static_portal_ambient");
    public static final RegistryObject<SoundEvent> STATIC_PORTAL_OPEN = register("static_portal_open");
    public static final RegistryObject<SoundEvent> SUBWOOFER_BOOM = register("subwoofer_boom");
    public static final RegistryObject<SoundEvent> TORCH_BURN_OFF = register("torch_burn_off");

    // Animals and players
    public static final RegistryObject<SoundEvent> BEAR_DISMOUNT = register("bear_dismount");
    public static final RegistryObject<SoundEvent> BLAZE_SONG = register("blaze_song");
    public static final RegistryObject<SoundEvent> ESCAPE = register("escape");
    public static final RegistryObject<SoundEvent> MINESHAFT_SPOOK = register("mineshaft_spook");
    public static final RegistryObject<SoundEvent> PET_TELEPORT = register("pet_teleport");
    public static final RegistryObject<SoundEvent> PIG_EAT = register("pig_eat");
    public static final RegistryObject<SoundEvent> STEVE_HURT = register("steve_hurt");
    public static final RegistryObject<SoundEvent> WOLF_EAT = register("wolf_eat");

    // Mobs
    public static final RegistryObject<SoundEvent> BRUME_AMBIENT = register("brume_ambient");
    public static final RegistryObject<SoundEvent> BRUME_DEATH = register("brume_death");
    public static final RegistryObject<SoundEvent> BRUME_HURT = register("brume_hurt");
    public static final RegistryObject<SoundEvent> CRYPTID_DEATH = register("cryptid_death");
    public static final RegistryObject<SoundEvent> CRYPTID_HURT = register("cryptid_hurt");
    public static final RegistryObject<SoundEvent> CRYPTID_IDLE = register("cryptid_idle");
    public static final RegistryObject<SoundEvent> CRYPTID_KNOCK = register("cryptid_knock");
    public static final RegistryObject<SoundEvent> GIANT_AMBIENT = register("giant_ambient");
    public static final RegistryObject<SoundEvent> GIANT_DEATH = register("giant_death");
    public static final RegistryObject<SoundEvent> GIANT_HURT = register("giant_hurt");
    public static final RegistryObject<SoundEvent> GIANT_STOMP = register("giant_stomp");
    public static final RegistryObject<SoundEvent> HELPER_DEATH = register("helper_death");
    public static final RegistryObject<SoundEvent> HELPER_HURT = register("helper_hurt");
    public static final RegistryObject<SoundEvent> HELPER_IDLE = register("helper_idle");
    public static final RegistryObject<SoundEvent> MONSTER_TELEPORT = register("monster_teleport");
    public static final RegistryObject<SoundEvent> STAR_IDLE = register("star_idle");

    // Orb
    public static final RegistryObject<SoundEvent> ORB_CHARGE = register("orb_charge");
    public static final RegistryObject<SoundEvent> ORB_DEATH = register("orb_death");
    public static final RegistryObject<SoundEvent> ORB_DESPAWN = register("orb_despawn");
    public static final RegistryObject<SoundEvent> ORB_FORCE_FIELD_BURST = register("orb_force_field_burst");
    public static final RegistryObject<SoundEvent> ORB_HURT = register("orb_hurt");
    public static final RegistryObject<SoundEvent> ORB_IDLE = register("orb_idle");
    public static final RegistryObject<SoundEvent> ORB_PULSE_IMPACT = register("orb_pulse_impact");
    public static final RegistryObject<SoundEvent> ORB_SHOOT = register("orb_shoot");
    public static final RegistryObject<SoundEvent> ORB_SPAWN = register("orb_spawn");

    /**
     * This is called once per field while the class initializes, and it only records a supplier;
     * the SoundEvent itself is made when the registry event runs. The name serves as the registry
     * path and, through CoralineSystems.of, as the event's location. Renaming one field's string
     * changes both, and the sounds.json key must follow.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // Variable range: the sound is heard as far as its volume carries.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(CoralineSystems.of(name)));
    }

    /**
     * Call this from the mod constructor. If it is skipped, every field above stays without a
     * value, and any get() on them fails.
     */
    public static void register(IEventBus bus) {
        SOUND_EVENTS.register(bus);
    }
}
