/*
 * Persists a single fog flag as saved data. load rebuilds an instance from the "Fogging" key and
 * m_7176_ writes that same key back, so the two must keep using one name.
 */
package net.lanneza.coralinesystems.weather;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class FogWeatherData extends SavedData {

    public static final String DATA_NAME = "coraline_fog_weather";

    public boolean fogging;

    public FogWeatherData() {}

    public static FogWeatherData load(CompoundTag nbt) {
        FogWeatherData data = new FogWeatherData();
        data.fogging = nbt.m_128471_("Fogging");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128379_("Fogging", fogging);
        return nbt;
    }
}
