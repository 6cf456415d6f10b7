package net.lanneza.coralinesystems.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.event.DualWieldEvents;
import net.lanneza.coralinesystems.registry.CoralineAnimationTypes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renderizzazione delle mani per il dual wield.
 *
 * - Swing: entrambe le mani condividono lo stesso swing.
 * - Block: swordBlock blocca mainhand, renderizza offhand sword fisicamente.
 * - Itemused: sposta entrambe insieme quando qualunque hand inizia a usare un item.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

    /**
     * The Minecraft field is used only to reach f_91074_ for the dual-wield check, since the tick
     * and itemUsed hooks receive no player.
     */
    @Shadow
    @Final
    private Minecraft f_109299_;

    @Shadow
    private float f_109302_;
    @Shadow
    private float f_109304_;

    // Swing condiviso
    // Sostituisce il progresso di swing passato al render con quello del player,
    // così anche la mano secondaria segue lo swing degli attacchi
    @ModifyVariable(
            method = "renderArmWithItem",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 2
    )
    private float coraline$swingBothHands(float swingProgress, AbstractClientPlayer player, float partialTicks) {
        // Ordinal 2 is the third float parameter after partialTicks and pitch, so this replaces
        // swingProgress before vanilla reads it. When the player is not dual wielding, the value
        // passes through unchanged.
        if (!DualWieldEvents.coraline$isDualWielding(player)) return swingProgress;
        // Sovrascrivi con la progress reale se sta dualwieldando
        return player.m_21324_(partialTicks);
    }

    // La mano secondaria non resta mai più alzata della principale
    @Inject(method = "tick", at = @At("TAIL"))
    private void coraline$pullOffhandWithMainHand(CallbackInfo ci) {
        if (!DualWieldEvents.coraline$isDualWielding(f_109299_.f_91074_)) return;
        // This runs at TAIL, after vanilla has updated both fields for the tick, so the clamp sees
        // the final values. For example, 0.9 and 0.4 leave f_109304_ at 0.4.
        f_109304_ = Math.min(f_109304_, f_109302_);
    }

    /**
     * Both fields are zeroed whichever hand was used, because the hand argument is ignored. Both
     * hands therefore restart from zero together.
     */
    @Inject(method = "itemUsed", at = @At("TAIL"))
    private void coraline$pullBothHandsOnUse(net.minecraft.world.InteractionHand hand, CallbackInfo ci) {
        if (!DualWieldEvents.coraline$isDualWielding(f_109299_.f_91074_)) return;
        f_109302_ = 0f;
        f_109304_ = 0f;
    }

    // ==========================================
    // ⚔️ DUAL WIELD CLIENT RENDERING
    // ==========================================

    // Applica il transform di blocco quando l'animazione d'uso dell'item è SWORD_BLOCK
    // Il resto della logica resta vanilla
    @Inject(
            method = "renderArmWithItem",
            at = @At(
                    value = "INVOKE_ASSIGN",
                    target = "Lnet/minecraft/world/item/ItemStack;getUseAnimation()Lnet/minecraft/world/item/UseAnim;"
            )
    )
    private void coraline$renderSwordBlock(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, CallbackInfo ci) {
        // This fires right after getUseAnimation() returns, so the transform is pushed onto the
        // current pose and vanilla's following steps build on it.
        if (stack.m_41780_() == CoralineAnimationTypes.SWORD_BLOCK) {
            // The arm, not the hand, picks the mirror sign. When m_5737_() is LEFT, the main hand
            // gets the left-side transform.
            HumanoidArm arm = (hand == InteractionHand.MAIN_HAND) ? player.m_5737_() : player.m_5737_().m_20828_();
            coraline$applySwordBlockTransform(poseStack, arm, equippedProgress);
        }
    }

    // Sostituisce il render vanilla della mano non attiva mentre si blocca con due spade.
    @Inject(
            method = "renderArmWithItem",
            at = @At("HEAD"),
            cancellable = true
    )
    private void coraline$renderInactiveSwordBlock(
            AbstractClientPlayer player,
            float partialTicks, float pitch,
            InteractionHand hand,
            float swingProgress,
            ItemStack stack,
            float equippedProgress,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int combinedLight,
            CallbackInfo ci) {

        // Solo se il player non è in modalità spettatore, sta usando un item,
        // questa è la mano non attiva, ha due spade in mano
        // e l'item in uso ha l'animazione di blocco
        if (!player.m_150108_()
                && player.m_6117_()
                && hand != player.m_7655_()
                && DualWieldEvents.coraline$isDualWieldingSwords(player)
                && player.m_21211_().m_41780_() == CoralineAnimationTypes.SWORD_BLOCK) {

            // The hand-to-arm mapping matches the block transform. A LEFT arm also selects the
            // left-hand display context and sets the left flag for the item render.
            HumanoidArm arm = (hand == InteractionHand.MAIN_HAND) ? player.m_5737_() : player.m_5737_().m_20828_();

            // Applica il posizionamento del blocco
            poseStack.m_85836_();
            coraline$applySwordBlockTransform(poseStack, arm, equippedProgress);

            // Renderizza visivamente la spada
            ((ItemInHandRenderer) (Object) this).m_269530_(
                    player,
                    stack,
                    arm == HumanoidArm.RIGHT ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    arm == HumanoidArm.LEFT,
                    poseStack,
                    buffer,
                    combinedLight
            );

            // This balances the push above, and it must run before cancel so the caller gets back
            // the PoseStack as it passed it.
            poseStack.m_85849_();

            // Interrompi la funzione
            ci.cancel();
        }
    }

    /**
     * Translations come before rotations, so the rotations pivot around the offset point.
     * Reordering them moves the item.
     */
    @Unique
    private void coraline$applySwordBlockTransform(PoseStack poseStack, HumanoidArm arm, float equippedProgress) {
        // This sign flips every X offset and the Y and Z rotations, so the left arm is the mirror
        // image of the right.
        int horizontal = (arm == HumanoidArm.RIGHT) ? 1 : -1;

        // Posizione: Spostata verso il basso (-0.6f), leggermente laterale (* 0.56f) e molto avanti (-0.72f)
        poseStack.m_252880_(horizontal * 0.56F, -0.52F + equippedProgress * -0.6F, -0.72F);


        // This second offset is fixed. Only the first translation scales with equippedProgress: Y
        // is -0.52 at 0 and -1.12 at 1.
        poseStack.m_252880_(horizontal * -0.14142136F, 0.08F, 0.14142136F);

        // Rotazione X: Forte inclinazione verso il corpo del giocatore
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-102.25F));

        // Rotazione Y: Inclina la spada leggermente verso il centro
        poseStack.m_252781_(Axis.f_252436_.m_252977_(horizontal * 13.365F));

        // Rotazione Z: Rotazione "per piedi fuori" della lama
        poseStack.m_252781_(Axis.f_252403_.m_252977_(horizontal * 78.05F));

    }
}
