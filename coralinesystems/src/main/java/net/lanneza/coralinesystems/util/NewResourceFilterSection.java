/*
 * Decodes a pack metadata section named filter whose block field lists resource location patterns,
 * and tests whether a namespace or a full location matches any of them. An empty list filters
 * nothing.
 */
package net.lanneza.coralinesystems.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.util.ResourceLocationPattern;

public class NewResourceFilterSection {

    /**
     * fieldOf makes block required, so a section without it fails to decode.
     */
    private static final Codec<NewResourceFilterSection> CODEC = RecordCodecBuilder.create(builder ->
            builder.group(
                            Codec.list(ResourceLocationPattern.f_260470_).fieldOf("block").forGetter(s -> s.blockList)
                    )
                    .apply(builder, NewResourceFilterSection::new)
    );

    public static final MetadataSectionType<NewResourceFilterSection> TYPE =
            MetadataSectionType.m_245060_("filter", CODEC);

    private final List<ResourceLocationPattern> blockList;


    public NewResourceFilterSection(List<ResourceLocationPattern> blocks) {
        // Copied into an immutable list, so later changes to the caller's list have no effect;
        // List.copyOf rejects null elements.
        this.blockList = List.copyOf(blocks);
    }


    public boolean isNamespaceFiltered(String namespace) {
        // True when any pattern's string predicate from m_261304_ accepts the namespace.
        return this.blockList.stream().anyMatch(p -> p.m_261304_().test(namespace));
    }

    public boolean isFiltered(ResourceLocation loc) {
        // Same check against the full location, using each pattern's m_261275_ predicate.
        return this.blockList.stream().anyMatch(p -> p.m_261275_().test(loc));
    }
}
