/*
 * Checks at load time that expected companion mods are present and that blacklisted ones are
 * absent, collecting each problem as an Issue. verifyIntegrity rebuilds the shared static issue
 * list on every call, and getIssues returns that same list. Client requirements are added only on
 * a client. On a dedicated server any issue aborts loading with an exception listing them all.
 */
package net.lanneza.coralinesystems.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class CoralineIntegrityChecker {

    private static final String REASON_MISSING = "missing";
    private static final String REASON_BLACKLISTED = "blacklisted";

    /**
     * Pairs a reason code with text to show: the mod id for missing mods, or the loaded mod's
     * display name for blacklisted ones.
     */
    public record Issue(String reason, String displayName) {}
    private record BlacklistedMod(String modId, String reason) {}

    private static final List<String> COMMON_REQUIRED_MODS = List.of(
           "alexsmobs",
           "amendments",
           "atmospheric",
           "caverns_and_chasms",
           "clayworks",
           "crafttweaker",
           "dummmmmmy",
           "easel_does_it",
           "etcetera",
           "flowerymooblooms",
           "friendsandfoes",
           "kubejs",
           "moderner_beta",
           "modernfix",
           "morejs",
           "openloader",
           "quark",
           "quarkoddities",
           "rediscovered",
           "rosen",
           "spawn",
           "spelunkery",
           "supplementaries",
           "sweety_garden",
           "upgrade_aquatic",
           "nostalgic_tweaks"
    );

    private static final List<String> CLIENT_REQUIRED_MODS = List.of(
            "embeddium",
            "fancymenu",
            "foglooksgoodnow",
            "keybindjs",
            "dyed",
            "picturemode",
            "polytone",
            "resourcepackoverrides",
            "shouldersurfing",
            "subtle_effects"
    );

    /**
     * Several entries share the recipe_viewer reason, so each one loaded adds its own issue with
     * that same reason.
     */
    private static final List<BlacklistedMod> BLACKLISTED_MODS = List.of(
            new BlacklistedMod("emi", "recipe_viewer"),
            new BlacklistedMod("essential", "essential"),
            new BlacklistedMod("jei", "recipe_viewer"),
            new BlacklistedMod("roughlyenoughitems", "recipe_viewer"),
            new BlacklistedMod("reliable_recipes", "recipe_viewer")
    );

    /**
     * Shared and mutable; getIssues returns this list itself, so callers see the results of later
     * verification runs.
     */
    private static final List<Issue> ISSUES = new ArrayList<>();
    
    public static List<Issue> getIssues() {
        return ISSUES;
    }

    public static void verifyIntegrity() {
        ModList list = ModList.get();
        // Clearing first makes repeated calls report only the current mod set instead of piling up
        // duplicates.
        ISSUES.clear();
                
        // Copied because a List.of list is immutable; adding the client mods to it directly would
        // throw.
        List<String> requiredHere = new ArrayList<>(COMMON_REQUIRED_MODS);
        if (FMLEnvironment.dist.isClient()) {
            requiredHere.addAll(CLIENT_REQUIRED_MODS);
        }

        // Check Required Mods
        for (String modId : requiredHere) {
            if (!list.isLoaded(modId)) {
                ISSUES.add(new Issue(REASON_MISSING, modId));
            }
        }

        // Check Blacklisted Mods
        for (BlacklistedMod blacklisted : BLACKLISTED_MODS) {
            if (list.isLoaded(blacklisted.modId())) {
                // Prefers the mod's display name and falls back to the id when no container is
                // found.
                String displayName = list.getModContainerById(blacklisted.modId())
                        .map(container -> container.getModInfo().getDisplayName())
                        .orElse(blacklisted.modId());
                ISSUES.add(new Issue(blacklisted.reason(), displayName));
            }
        }

        // Stop loading immediately on Dedicated Servers
        if (!ISSUES.isEmpty() && FMLEnvironment.dist.isDedicatedServer()) {
            String details = ISSUES.stream()
                    .map(issue -> issue.reason() + " -> " + issue.displayName())
                    .collect(Collectors.joining(", "));
            
            throw new RuntimeException("Critical Integrity Error: " + details);
        }
    }
}
