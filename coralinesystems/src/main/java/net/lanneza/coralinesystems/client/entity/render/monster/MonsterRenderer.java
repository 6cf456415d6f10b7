package net.lanneza.coralinesystems.client.entity.render.monster;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.MonsterEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Renders The Monster using a wide-arm Steve model.
 *
 * <ul>
 *   <li><b>Unseen:</b> while neither spotted nor roaming it uses the unseen texture and casts no shadow.</li>
 *   <li><b>Fade-out:</b> shrinks, jitters harder as it dissolves and loses alpha.</li>
 *   <li><b>Glitching:</b> jitters horizontally.</li>
 *   <li><b>Materialise/dissolve:</b> the unseen texture is drawn first, then the visible texture
 *       on top with an alpha following the transition, while {@link #m_7523_} shakes the model.</li>
 * </ul>
 *
 * <p>With ghost rendering, a depth-only pre-pass ({@link MonsterRenderTypes#ghostDepth}) is drawn
 * before the colour pass ({@link MonsterRenderTypes#ghostColor}).
 *
 * <p>The eyes are drawn by {@link MonsterEyeLayer}. The name tag is never shown.
 */
public class MonsterRenderer extends MobRenderer<MonsterEntity, PlayerModel<MonsterEntity>> {

    private static final ResourceLocation[] TEXTURES = new ResourceLocation[2];
    private static final ResourceLocation[] UNSEEN_TEXTURES = new ResourceLocation[2];

    /** Forward lean angle at full lean (degrees). */
    private static final float ROAM_LEAN_DEGREES = 14.0F;
    /** Shake for a fully formed model, in degrees; the extra amount is added as it empties. */
    private static final float SHAKE_MIN_DEGREES = 2.0F;
    private static final float SHAKE_EXTRA_DEGREES = 9.0F;
    private static final float SHAKE_SPEED = 2.6F;

    static {
        // The bound 2 must match both array lengths; the loop fills monster_1/2 and
        // monster_unseen_1/2.
        for (int i = 0; i < 2; i++) {
            TEXTURES[i] = texture("textures/entity/monster/monster_" + (i + 1) + ".png");
            UNSEEN_TEXTURES[i] = texture("textures/entity/monster/monster_unseen_" + (i + 1) + ".png");
        }
    }

    /** Texture override used by the extra render passes; null renders the real texture. */
    @Nullable private ResourceLocation coraline$passTexture = null;

    public MonsterRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        this.m_115326_(new MonsterEyeLayer(this));
    }

    private static ResourceLocation texture(String path) {
        return new ResourceLocation("coraline_systems", path);
    }

    private static ResourceLocation coraline$visibleTexture(MonsterEntity entity) {
        // floorMod keeps any skin id in range: -1 maps to index 1, 5 to index 1.
        return TEXTURES[Math.floorMod(entity.coraline$getSkinId(), TEXTURES.length)];
    }

    private static ResourceLocation coraline$unseenTexture(MonsterEntity entity) {
        return UNSEEN_TEXTURES[Math.floorMod(entity.coraline$getSkinId(), UNSEEN_TEXTURES.length)];
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull MonsterEntity entity) {
        // While an extra pass has set an override, spotted and roaming state are ignored.
        if (coraline$passTexture != null) {
            return coraline$passTexture;
        }
        // Same condition that sets the shadow value in m_7392_.
        if (entity.isSpotted() || entity.coraline$isRoaming()) {
            return coraline$visibleTexture(entity);
        }
        return coraline$unseenTexture(entity);
    }

    @Override
    protected boolean m_6512_(@NotNull MonsterEntity entity) {
        return false;
    }

    /** Materialisation progress 0 to 1, independent of whether this is a materialise or dissolve. */
    private float coraline$getFormed(MonsterEntity entity, float partialTicks) {
        float progress = entity.coraline$getTransitionProgress(partialTicks);
        // A progress of 0.25 gives 0.25 while materialising and 0.75 while dissolving.
        return entity.coraline$isMaterializing() ? progress : 1.0F - progress;
    }

    @Override
    protected void m_7523_(@NotNull MonsterEntity entity, @NotNull PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // Forward lean scaled by the entity's lean amount
        float lean = entity.coraline$getLean(partialTicks) * ROAM_LEAN_DEGREES;
        // A lean of 0.5 gives a 7 degree tilt, negated.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-lean));

        // Materialise/dissolve shake: stronger the less formed the model is
        if (entity.coraline$isTransitioning()) {
            float formed = coraline$getFormed(entity, partialTicks);
            // Formed 1 gives 2 degrees, 0.5 gives 6.5 and 0 gives 11. The second axis takes 0.7 of
            // that, and the frequencies 3.1 and 4.3 keep the two axes out of step.
            float shakeDegrees = SHAKE_MIN_DEGREES + (1.0F - formed) * SHAKE_EXTRA_DEGREES;
            float time = ageInTicks * SHAKE_SPEED;
            poseStack.m_252781_(Axis.f_252403_.m_252977_((float) Math.sin(time * 3.1) * shakeDegrees));
            poseStack.m_252781_(Axis.f_252529_.m_252977_((float) Math.sin(time * 4.3) * shakeDegrees * 0.7F));
        }
    }

    @Override
    public void m_7392_(MonsterEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // The field belongs to the renderer, not the entity, so it is reassigned on every call.
        f_114477_ = entity.isSpotted() || entity.coraline$isRoaming() ? 0.5F : 0.0F;

        MultiBufferSource colorBuffer = buffer;
        // A fade-out takes priority: while fading, the two-texture crossfade is never used.
        boolean crossfading = entity.coraline$isTransitioning() && !entity.isFading();

        poseStack.m_85836_();

        if (entity.isFading()) {
            // Fade-out over 20 ticks: shrink, lower alpha and jitter harder as it dissolves
            float fadeTicks = entity.getFadeTicksRemaining() - partialTicks;
            // Clamped only from below, so more than 20 remaining ticks gives a value above 1. For
            // example, 10 ticks gives 0.5 for scale and alpha.
            float fadeProgress = Math.max(0.0F, fadeTicks / 20.0F);
            float dissolve = 1.0F - fadeProgress;

            poseStack.m_85841_(fadeProgress, fadeProgress, fadeProgress);

            // Fast horizontal jitter; amplitude grows as it dissolves
            float jitterIntensity = dissolve * 0.35F;
            float speed = (entity.f_19797_ + partialTicks) * 4.0F;
            float offsetX = (float) (Math.sin(speed * 3.7) * jitterIntensity);
            float offsetZ = (float) (Math.cos(speed * 5.1) * jitterIntensity);
            // This translate follows the scale, so the offset is also multiplied by fadeProgress.
            // Halfway through, that is 0.5 * 0.35 * 0.5 = 0.0875.
            poseStack.m_252880_(offsetX, 0.0F, offsetZ);

            // Every later pass, the depth pre-pass included, goes through this alpha wrapper.
            colorBuffer = new AlphaBufferSource(buffer, fadeProgress);
        } else if (entity.isGlitching() && !crossfading) {
            // Horizontal jitter while glitching
            float speed = (entity.f_19797_ + partialTicks) * 2.5F;
            // Skipped during a crossfade, leaving only the shake from m_7523_.
            float intensity = 0.15F;
            float shakeX = (float) (Math.sin(speed * 3.5) * intensity);
            float shakeZ = (float) (Math.cos(speed * 4.1) * intensity);
            poseStack.m_252880_(shakeX, 0.0F, shakeZ);
        }

        // Depth pre-pass: the body is drawn into the depth buffer before the colour pass
        if (entity.coraline$usesGhostRender()) {
            // While crossfading the depth pass uses the visible texture
            coraline$passTexture = crossfading ? coraline$visibleTexture(entity) : null;
            // m_5478_ returns the override set just above, so the depth texture matches the
            // texture of the colour pass that follows.
            RenderType depthType = MonsterRenderTypes.ghostDepth(m_5478_(entity));
            // Anything this call draws in the entity vertex format is redirected to depthType.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack,
                    new DepthPrepassBufferSource(colorBuffer, depthType), packedLight);
        }

        if (crossfading) {
            // Unseen texture first
            coraline$passTexture = coraline$unseenTexture(entity);
            // The unseen texture goes through colorBuffer without extra alpha.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, colorBuffer, packedLight);

            // Visible texture on top, its alpha following the transition
            coraline$passTexture = coraline$visibleTexture(entity);
            // With formed at 0.3, the visible texture is drawn at alpha 0.3 over the unseen one.
            float formed = coraline$getFormed(entity, partialTicks);
            super.m_7392_(entity, entityYaw, partialTicks, poseStack,
                    new AlphaBufferSource(colorBuffer, formed),
                    packedLight);
            // Reset so that m_5478_ falls back to the spotted/roaming choice. After every call of
            // m_7392_ the override ends up null.
            coraline$passTexture = null;
        } else {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, colorBuffer, packedLight);
        }

        poseStack.m_85849_();
    }

    @Override
    protected @Nullable RenderType m_7225_(MonsterEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // With ghost rendering the body goes through the ghost colour pass
        if (entity.coraline$usesGhostRender()) {
            // m_5478_ reflects the pass override here, so each colour pass gets the render type
            // for its own texture.
            return MonsterRenderTypes.ghostColor(m_5478_(entity));
        }
        return super.m_7225_(entity, bodyVisible, translucent, glowing);
    }
}
