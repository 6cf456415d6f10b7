/*
 * Fades everything drawn through another buffer source. Each buffer requested is wrapped in an
 * AlphaVertexConsumer. That wrapper forwards every vertex call to the real consumer unchanged,
 * except that integer and float alpha values are multiplied by a factor kept within 0..1. Callers
 * pass an instance in place of their normal buffer source.
 */
package net.lanneza.coralinesystems.client.entity.render.monster;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link MultiBufferSource} that keeps every render type but scales the alpha of each vertex
 * written through it. Only translucent render types show the change.
 */
public class AlphaBufferSource implements MultiBufferSource {

    private final MultiBufferSource delegate;
    private final float alpha;

    public AlphaBufferSource(MultiBufferSource delegate, float alpha) {
        this.delegate = delegate;
        // Kept to 0..1, so a fade value above 1 leaves the vertices as they are.
        this.alpha = Math.max(0.0F, Math.min(1.0F, alpha));
    }

    @Override
    public @NotNull VertexConsumer m_6299_(@NotNull RenderType renderType) {
        // Each request gets a fresh wrapper. The wrapper holds only the delegate and the factor,
        // so repeated requests for one render type behave alike.
        return new AlphaVertexConsumer(this.delegate.m_6299_(renderType), this.alpha);
    }

    /** Passes every call on, with the alpha of each colour multiplied by a fixed factor. */
    private static class AlphaVertexConsumer implements VertexConsumer {

        private final VertexConsumer delegate;
        private final float alpha;

        AlphaVertexConsumer(VertexConsumer delegate, float alpha) {
            this.delegate = delegate;
            this.alpha = alpha;
        }

        @Override
        public @NotNull VertexConsumer m_5483_(double x, double y, double z) {
            this.delegate.m_5483_(x, y, z);
            // Chained calls return the wrapper, not the delegate, so later calls in the chain
            // still pass through the alpha scaling.
            return this;
        }

        @Override
        public @NotNull VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            // Integer alpha is truncated. Example: 255 at factor 0.5 gives 127.
            this.delegate.m_6122_(red, green, blue, (int) (alpha * this.alpha));
            return this;
        }

        @Override
        public @NotNull VertexConsumer m_7421_(float u, float v) {
            this.delegate.m_7421_(u, v);
            return this;
        }

        @Override
        public @NotNull VertexConsumer m_7122_(int u, int v) {
            this.delegate.m_7122_(u, v);
            return this;
        }

        @Override
        public @NotNull VertexConsumer m_7120_(int u, int v) {
            this.delegate.m_7120_(u, v);
            return this;
        }

        @Override
        public @NotNull VertexConsumer m_5601_(float x, float y, float z) {
            this.delegate.m_5601_(x, y, z);
            return this;
        }

        @Override
        public void m_5752_() {
            // The vertex is ended on the delegate, which received all its data through the
            // forwarded calls.
            this.delegate.m_5752_();
        }

        // Model parts write whole vertices through this call; forwarding it keeps the delegate's
        // own fast path.
        @Override
        public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha,
                            float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
            // Float alpha is scaled without truncation. Example: 1.0 at factor 0.3 gives 0.3.
            this.delegate.m_5954_(x, y, z, red, green, blue, alpha * this.alpha, u, v, overlay, light,
                    normalX, normalY, normalZ);
        }

        @Override
        public void m_7404_(int red, int green, int blue, int alpha) {
            // The default colour is scaled the same way, so vertices that rely on it fade too.
            this.delegate.m_7404_(red, green, blue, (int) (alpha * this.alpha));
        }

        @Override
        public void m_141991_() {
            this.delegate.m_141991_();
        }
    }
}
