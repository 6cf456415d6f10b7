// Stand-in for Supplementaries: net.mehvahdjukaar.supplementaries.integration.shulkerboxtooltip.SafePreviewProvider.
package net.mehvahdjukaar.supplementaries.integration.shulkerboxtooltip;

import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProvider;

public class SafePreviewProvider implements PreviewProvider {
}
