package net.lanneza.coralinesystems.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.gui.CoralineIntegrityScreen;
import net.lanneza.coralinesystems.registry.CoralineIntegrityChecker;

/**
 * Client-only. With no bus given it listens on the Forge bus, which carries ScreenEvent.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", value = Dist.CLIENT)
public class CoralineIntegrityClientEvents {

    @SubscribeEvent
    public static void coraline$onScreenOpening(ScreenEvent.Opening event) {
        // Intercept every screen opening while issues exist, regardless of which
        // screen was requested, and show the integrity screen instead.
        if (!CoralineIntegrityChecker.getIssues().isEmpty()
                && !(event.getNewScreen() instanceof CoralineIntegrityScreen)) {
            // The instanceof guard lets the replacement screen open without being replaced again.
            // Each replacement is built from the issue list as it stands at that opening.
            event.setNewScreen(new CoralineIntegrityScreen(CoralineIntegrityChecker.getIssues()));
        }
    }
}
