/*
 * Defines twelve extra dye colors with ids 16 to 27. Each entry carries a lowercase serialized
 * name, a map color, firework and text colors, and diffuse RGB floats computed once in the
 * constructor. A DyeColor maps to an entry by matching its m_41060_ value against the ids, and an
 * entry maps back through DyeColor.valueOf on its constant name, so each constant name needs a
 * DyeColor constant with the same name.
 */
package net.lanneza.coralinesystems.util;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public enum CoralineDyeColors implements StringRepresentable {
    BRIGHT_GREEN(16, "bright_green", 0x39D42A, MapColor.f_283916_, 0x39D42A, 0x39D42A),
    SPRING_GREEN(17, "spring_green", 0x4EDE8A, MapColor.f_283916_, 0x4EDE8A, 0x4EDE8A),
    SKY_BLUE(18, "sky_blue", 0x5BAAED, MapColor.f_283869_, 0x5BAAED, 0x5BAAED),
    SLATE_BLUE(19, "slate_blue", 0x5B6DB5, MapColor.f_283743_, 0x5B6DB5, 0x5B6DB5),
    LAVENDER(20, "lavender", 0xAD85E0, MapColor.f_283889_, 0xAD85E0, 0xAD85E0),
    ROSE(21, "rose", 0xE8608A, MapColor.f_283765_, 0xE8608A, 0xE8608A),
    WINE(22, "wine", 0x6B1A2E, MapColor.f_283913_, 0x6B1A2E, 0x6B1A2E),
    CORAL(23, "coral", 0xE8654A, MapColor.f_283750_, 0xE8654A, 0xE8654A),
    PHTALO(24, "phtalo", 0x0D4F3C, MapColor.f_283784_, 0x0D4F3C, 0x0D4F3C),
    PLUM(25, "plum", 0x4A1060, MapColor.f_283889_, 0x4A1060, 0x4A1060),
    TOXIC_YELLOW(26, "toxic_yellow", 0xD4E81A, MapColor.f_283832_, 0xD4E81A, 0xD4E81A),
    NAVY_BLUE(27, "navy_blue", 0x0F1F5C, MapColor.f_283743_, 0x0F1F5C, 0x0F1F5C);

    private final int id;
    private final String name;
    private final MapColor mapColor;
    private final float[] textureDiffuseColors;
    private final int fireworkColor;
    private final int textColor;

    CoralineDyeColors(int id, String name, int rgbColor, MapColor mapColor, int fireworkColor, int textColor) {
        this.id = id;
        this.name = name;
        this.mapColor = mapColor;
        this.fireworkColor = fireworkColor;
        this.textColor = textColor;
        // Splits the packed 0xRRGGBB value into channels: for BRIGHT_GREEN, 0x39D42A gives r=57,
        // g=212, b=42, which are stored below as about 0.224, 0.831 and 0.165.
        int r = (rgbColor & 0xFF0000) >> 16;
        int g = (rgbColor & 0xFF00) >> 8;
        int b = (rgbColor & 0xFF);
        this.textureDiffuseColors = new float[] { r / 255F, g / 255F, b / 255F };
    }

    /**
     * Only ids at or below 15 are rejected, so an id above 27 still passes this check, and
     * fromDyeColor then returns null for it.
     */
    public static boolean isModColor(DyeColor color) {
        return color.m_41060_() > 15;
    }

    /**
     * Returns null for ids at or below 15 and for ids above 15 that no entry carries; otherwise a
     * linear scan over values() returns the entry with the equal id.
     */
    public static CoralineDyeColors fromDyeColor(DyeColor color) {
        if (!isModColor(color))
            return null;
        for (CoralineDyeColors entry : values()) {
            if (entry.id == color.m_41060_())
                return entry;
        }
        return null;
    }

    /**
     * Uses the enum constant name, such as BRIGHT_GREEN, not the lowercase name field; valueOf
     * throws IllegalArgumentException if DyeColor has no constant with that name.
     */
    public DyeColor dyeColor() {
        return DyeColor.valueOf(this.name());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MapColor getMapColor() {
        return mapColor;
    }

    public float[] getTextureDiffuseColors() {
        return textureDiffuseColors;
    }

    public int getFireworkColor() {
        return fireworkColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the same lowercase name as toString for StringRepresentable, for example "sky_blue"
     * for SKY_BLUE.
     */
    @Override
    @NotNull
    public String m_7912_() {
        return name;
    }
}
