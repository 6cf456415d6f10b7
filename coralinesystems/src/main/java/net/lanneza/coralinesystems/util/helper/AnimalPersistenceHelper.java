package net.lanneza.coralinesystems.util.helper;

import mod.adrenix.nostalgic.helper.gameplay.AnimalSpawnHelper;
import mod.adrenix.nostalgic.tweak.config.GameplayTweak;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.fml.ModList;

/**
 * Decides whether an animal should persist because of Nostalgic Tweaks' old
 * animal spawning gameplay tweak.
 */
public class AnimalPersistenceHelper {
    // Optional integration: guarded so Nostalgic Tweaks' classes are only
    // touched when the mod is present.
    private static final boolean NOSTALGIC_TWEAKS_LOADED = ModList.get().isLoaded("nostalgic_tweaks");

    /**
     * True when Nostalgic Tweaks is loaded, its old animal spawning tweak is
     * enabled, {@code mob} is not already marked persistent and its type is in
     * the tweak's animal list.
     */
    public static boolean coraline$shouldPersist(Mob mob) {
        // The loaded flag is checked first, so the short-circuit stops before any Nostalgic Tweaks
        // class is reached when the mod is absent.
        return NOSTALGIC_TWEAKS_LOADED
                && !mob.m_21532_()
                && GameplayTweak.OLD_ANIMAL_SPAWNING.get()
                && AnimalSpawnHelper.isInList(mob.m_6095_());
    }

}
