/*
 * Extends the DyeColor enum at class initialization. The enum constructor is called through an
 * invoker for each CoralineDyeColors entry, and the enlarged array is stored back into $VALUES, so
 * values() includes the mod colors.
 */
package net.lanneza.coralinesystems.mixin.color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.material.MapColor;
import net.lanneza.coralinesystems.util.CoralineDyeColors;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DyeColor.class)
public abstract class DyeColorMixin {

    /**
     * Mixin swaps in a call to the enum constructor; the body only runs if that swap never
     * happened.
     */
    @Invoker("<init>")
    public static DyeColor cs$newColor(String enumName, int ordinal, int id, String name, int textureDiffuseColor, MapColor mapColor, int fireworkColor, int textColor) {
        throw new AssertionError("Mixin invoker not applied");
    }

    @Shadow
    @Final
    @Mutable
    private static DyeColor[] $VALUES;

    /**
     * Shifting to after the $VALUES write means the vanilla constants already exist when they are
     * copied.
     */
    @Inject(method = "<clinit>", at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/DyeColor;$VALUES:[Lnet/minecraft/world/item/DyeColor;", shift = At.Shift.AFTER))
    private static void cs$injectCustomColors(CallbackInfo ci) {
        // Gathers the current values
        List<DyeColor> colorList = new ArrayList<>(Arrays.asList($VALUES));

        // Gets the next free ordinal
        int nextOrdinal = colorList.get(colorList.size() - 1).ordinal() + 1;

        // Creates new entries
        for (CoralineDyeColors entry : CoralineDyeColors.values()) {

            // Each float channel is scaled to 0–255 and packed as RGB. For example, {1.0, 0.5,
            // 0.0} gives 255<<16 | 127<<8 | 0 = 0xFF7F00.
            float[] f = entry.getTextureDiffuseColors();
            int packed =
                    (int)(f[0] * 255.0F) << 16 |
                    (int)(f[1] * 255.0F) << 8  |
                    (int)(f[2] * 255.0F);

            DyeColor injected = cs$newColor(
                    entry.name(),
                    nextOrdinal++,
                    entry.getId(),
                    entry.getName(),
                    packed,
                    entry.getMapColor(),
                    entry.getFireworkColor(),
                    entry.getTextColor()
            );

            colorList.add(injected);
        }

        // Updates values
        $VALUES = colorList.toArray(new DyeColor[0]);
    }
}
