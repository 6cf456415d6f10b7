package net.lanneza.coralinesystems.client.entity.render.monster;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link MultiBufferSource} that sends every render type using the entity vertex format
 * through the ghost depth render type, and passes all other render types to the real
 * buffer source unchanged.
 */
public class DepthPrepassBufferSource implements MultiBufferSource {

    private final MultiBufferSource delegate;
    private final RenderType depthType;

    public DepthPrepassBufferSource(MultiBufferSource delegate, RenderType depthType) {
        this.delegate = delegate;
        this.depthType = depthType;
    }

    @Override
    public @NotNull VertexConsumer m_6299_(@NotNull RenderType renderType) {
        // The vertex formats are compared by reference. Any render type with a different format
        // keeps its own type and still goes to the delegate.
        if (renderType.m_110508_() == DefaultVertexFormat.f_85812_) {
            return this.delegate.m_6299_(this.depthType);
        }
        return this.delegate.m_6299_(renderType);
    }
}
