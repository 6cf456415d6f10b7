/*
 * Runs after Minecraft's getSituationalMusic returns and changes only the result Musics.f_11646_.
 * That result is replaced with music taken from the biome at the local player's block position.
 * Every other result passes through untouched.
 */
package net.lanneza.coralinesystems.mixin.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public class CreativeModeMusicMixin {

    @Shadow public LocalPlayer f_91074_;

    @Inject(method = "getSituationalMusic", at = @At("RETURN"), cancellable = true)
    private void coraline$suppressCreativeMusic(CallbackInfoReturnable<Music> cir) {
        if (cir.getReturnValue() != Musics.f_11646_) return;
        // Looks up the biome holder through the player's level at the player's current block
        // position. The biome value yields an Optional, and Musics.f_11651_ is used when that
        // Optional is empty.
        Holder<Biome> biome = this.f_91074_.m_9236_().m_204166_(this.f_91074_.m_20183_());
        cir.setReturnValue(biome.m_203334_().m_47566_().orElse(Musics.f_11651_));
    }
}
