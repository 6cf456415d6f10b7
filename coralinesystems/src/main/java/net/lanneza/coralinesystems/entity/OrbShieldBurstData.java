/*
 * Carries the five numbers of an orb shield burst particle in three encodings that must agree
 * field for field: a codec keyed by field names, a byte-buffer form written by m_7711_ and read by
 * the deserializer, and a text form from m_5942_ that the deserializer parses. The particle type
 * comes from the mod's particle registry, so that entry must be registered before any instance is
 * sent or printed.
 */
package net.lanneza.coralinesystems.entity;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanneza.coralinesystems.registry.CoralineParticles;

import org.jetbrains.annotations.NotNull;

/**
 * Settings of one orb shield burst: it lives lifetime ticks while its size and alpha move from the
 * start to the end values.
 */
public record OrbShieldBurstData(int lifetime, float startSize, float endSize, float startAlpha, float endAlpha)
        implements ParticleOptions {

    /**
     * These field names are the keys in serialized data; renaming one stops older data from
     * reading.
     */
    public static final Codec<OrbShieldBurstData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("lifetime").forGetter(OrbShieldBurstData::lifetime),
            Codec.FLOAT.fieldOf("start_size").forGetter(OrbShieldBurstData::startSize),
            Codec.FLOAT.fieldOf("end_size").forGetter(OrbShieldBurstData::endSize),
            Codec.FLOAT.fieldOf("start_alpha").forGetter(OrbShieldBurstData::startAlpha),
            Codec.FLOAT.fieldOf("end_alpha").forGetter(OrbShieldBurstData::endAlpha)
    ).apply(instance, OrbShieldBurstData::new));

    /**
     * Reads the fields in the order m_7711_ and m_5942_ write them.
     */
    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<OrbShieldBurstData> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull OrbShieldBurstData m_5739_(@NotNull ParticleType<OrbShieldBurstData> type, StringReader reader) throws CommandSyntaxException {
            // Every value must be preceded by one space, matching the format string of m_5942_
            // after the type key; a missing or malformed value throws a syntax exception.
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            float startSize = reader.readFloat();
            reader.expect(' ');
            float endSize = reader.readFloat();
            reader.expect(' ');
            float startAlpha = reader.readFloat();
            reader.expect(' ');
            float endAlpha = reader.readFloat();
            return new OrbShieldBurstData(lifetime, startSize, endSize, startAlpha, endAlpha);
        }

        @Override
        public @NotNull OrbShieldBurstData m_6507_(@NotNull ParticleType<OrbShieldBurstData> type, FriendlyByteBuf buffer) {
            // The lifetime is read with m_130242_ to pair with m_130130_ on the writing side; Java
            // evaluates the arguments left to right, which keeps the four floats in declaration
            // order.
            return new OrbShieldBurstData(buffer.m_130242_(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
        }
    };

    @Override
    public @NotNull ParticleType<OrbShieldBurstData> m_6012_() {
        return CoralineParticles.ORB_SHIELD_BURST.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        // This order must match the buffer read in the deserializer exactly.
        buffer.m_130130_(this.lifetime);
        buffer.writeFloat(this.startSize);
        buffer.writeFloat(this.endSize);
        buffer.writeFloat(this.startAlpha);
        buffer.writeFloat(this.endAlpha);
    }

    @Override
    public @NotNull String m_5942_() {
        // Floats are rounded to two decimals, so 1.234 prints as 1.23 and parsing the text back
        // can differ slightly; Locale.ROOT keeps the decimal point a dot whatever the system
        // locale.
        return String.format(Locale.ROOT, "%s %d %.2f %.2f %.2f %.2f", ForgeRegistries.PARTICLE_TYPES.getKey(this.m_6012_()),
                this.lifetime, this.startSize, this.endSize, this.startAlpha, this.endAlpha);
    }
}
