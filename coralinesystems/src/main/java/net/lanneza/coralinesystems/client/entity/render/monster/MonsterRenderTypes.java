/*
 * Extends RenderType only to reach its protected state shards and factory; an instance is never
 * created. Each of the two memoised factories builds a quad render type on the entity vertex
 * format around the given texture. The two types share every state but three: the name, the
 * sort-on-upload flag, and their final depth setting. The Monster renderer asks for the depth type
 * during its pre-pass and for the colour type in place of the body's normal type.
 */
package net.lanneza.coralinesystems.client.entity.render.monster;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Render types for the two passes that draw The Monster:
 * <ul>
 *   <li>{@link #ghostDepth} writes the entity silhouette into the depth buffer only.</li>
 *   <li>{@link #ghostColor} draws the colour, depth-tested against what the depth pass wrote.</li>
 * </ul>
 * Both are cached per texture.
 */
public class MonsterRenderTypes extends RenderType {

    /**
     * Private and mirrors the superclass signature only so that the class can compile as a
     * subclass.
     */
    private MonsterRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                               boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState,
                               Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        // Throws right after super, so any attempt to construct one fails; only the static members
        // are meant to be used.
        throw new UnsupportedOperationException();
    }

    /**
     * Positional arguments are the name, the vertex format, quads, a buffer size of 256, affects
     * crumbling true and sort on upload false. The lambda runs once per distinct texture; later
     * calls get the stored type back.
     */
    private static final Function<ResourceLocation, RenderType> GHOST_DEPTH = Util.m_143827_(
            (ResourceLocation texture) -> RenderType.m_173215_(
                    "coraline_ghost_depth",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(f_173066_)
                            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            // depth only, no colour
                            .m_110687_(f_110116_)
                            .m_110691_(true))
    );

    /**
     * Same as the depth type except that sorting on upload is on. It also sets a depth-test state
     * in place of the depth-only write mask, so the default write applies again and colour is
     * drawn.
     */
    private static final Function<ResourceLocation, RenderType> GHOST_COLOR = Util.m_143827_(
            (ResourceLocation texture) -> RenderType.m_173215_(
                    "coraline_ghost_color",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    true,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(f_173066_)
                            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110663_(f_110112_)
                            .m_110691_(true))
    );

    /** Depth-only pass render type for the given texture. */
    public static RenderType ghostDepth(ResourceLocation texture) {
        // The Monster renderer calls this with whichever texture its pass selected, so during a
        // crossfade the depth pass can use the visible texture.
        return GHOST_DEPTH.apply(texture);
    }

    /** Colour pass render type for the given texture. */
    public static RenderType ghostColor(ResourceLocation texture) {
        // Used in place of the base body render type whenever the entity reports ghost rendering.
        return GHOST_COLOR.apply(texture);
    }
}
