/*
 * Adds an opt-in darkening pass to DynamicTexture through the DarkeningTexture interface. After
 * coraline$enableDarkening has been called on a texture, and while CoralineTrueDarkness.enabled is
 * set, each upload first rewrites every pixel of the backing image through
 * CoralineTrueDarkness.darken. The flag starts false and nothing here clears it, so enabling
 * cannot be undone.
 */
package net.lanneza.coralinesystems.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.lanneza.coralinesystems.util.interfaces.DarkeningTexture;
import net.lanneza.coralinesystems.worldgen.CoralineTrueDarkness;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DynamicTexture.class)
public abstract class DynamicTextureMixin implements DarkeningTexture {

    @Shadow @Nullable private NativeImage f_117977_;

    @Unique
    private boolean coraline$darkeningEnabled = false;

    @Override
    @Unique
    public void coraline$enableDarkening() {
        this.coraline$darkeningEnabled = true;
    }

    @Override
    @Unique
    public boolean coraline$isDarkeningEnabled() {
        return coraline$darkeningEnabled;
    }

    @Inject(method = "upload", at = @At("HEAD"))
    private void coraline$darkenBeforeUpload(CallbackInfo ci) {
        if (!coraline$darkeningEnabled || !CoralineTrueDarkness.enabled || f_117977_ == null) return;

        NativeImage image = f_117977_;
        int width = image.m_84982_();
        int height = image.m_85084_();

        // Pixels are replaced in place, with the column passed as blockIndex and the row as
        // skyIndex, so the darkened values stay in the image after upload.
        for (int skyIndex = 0; skyIndex < height; skyIndex++) {
            for (int blockIndex = 0; blockIndex < width; blockIndex++) {
                int color = image.m_84985_(blockIndex, skyIndex);
                image.m_84988_(blockIndex, skyIndex, CoralineTrueDarkness.darken(color, blockIndex, skyIndex));
            }
        }
    }
}
