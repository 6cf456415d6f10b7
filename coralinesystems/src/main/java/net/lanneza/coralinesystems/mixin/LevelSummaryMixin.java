/*
 * Changes the world-selection summary. The constructor hook reads a world-type id through
 * CoralineWorldInfo from a sibling path of f_78349_, and createInfo then builds the info line from
 * that id's translation followed by text from f_78344_. Both experimental checks are forced to
 * false. Priority 1001 applies this after mixins left at the default 1000.
 */
package net.lanneza.coralinesystems.mixin;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.storage.LevelSummary;
import net.lanneza.coralinesystems.util.CoralineWorldInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mostra il tipo di mondo nelle informazioni del mondo nella selezione.
 */
@Mixin(value = LevelSummary.class, priority = 1001)
public class LevelSummaryMixin {

    @Shadow @Final private LevelSettings f_78344_;
    @Shadow @Final private Path f_78349_;
    /**
     * Shadow stubs: these bodies never run, and calls go to the real LevelSummary methods.
     */
    @Shadow public boolean m_78375_() { return false; }
    @Shadow public boolean m_193020_() { return false; }
    @Shadow public boolean m_193021_() { return false; }

    /**
     * Stays null when CoralineWorldInfo finds no type; createInfo then leaves out the prefix and
     * its comma.
     */
    @Unique private ResourceLocation coraline$worldType;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void coraline$loadWorldType(CallbackInfo ci) {
        // resolveSibling(".") gives a path in f_78349_'s parent folder; what is read there is up
        // to CoralineWorldInfo.
        this.coraline$worldType = CoralineWorldInfo.coraline$readWorldType(this.f_78349_.resolveSibling("."));
    }

    @Inject(method = "createInfo", at = @At("HEAD"), cancellable = true)
    private void coraline$createInfo(CallbackInfoReturnable<Component> cir) {
        // When m_78375_ or m_193020_ is true, or m_193021_ is false, the method returns without
        // cancelling and vanilla createInfo builds the text.
        if(this.m_78375_() || this.m_193020_()) return;
        if (!this.m_193021_()) return;

        MutableComponent info = Component.m_237119_();
        if (this.coraline$worldType != null) {
            // The line reads as the translated type, then ", ", then the f_78344_ text; with no
            // type, only the latter.
            info.m_7220_(Component.m_237115_(this.coraline$worldType.m_214296_("generator"))).m_130946_(", ");
        }
        info.m_7220_(this.f_78344_.m_46931_().m_19033_());

        cir.setReturnValue(info);
    }

    // Non mostrare mai warning per experimental nella selezione
    @Inject(method = "isExperimental", at = @At("RETURN"), cancellable = true)
    private void coraline$hideExperimentalWarning(CallbackInfoReturnable<Boolean> cir) {
        // Injected at RETURN, so vanilla computes its value first and it is then always replaced
        // with false.
        cir.setReturnValue(false);
    }

    @Inject(method = "isLifecycleExperimental", at = @At("RETURN"), cancellable = true, remap = false)
    private void coraline$hideLifecycleExperimentalWarning(CallbackInfoReturnable<Boolean> cir) {
        // remap = false looks this method up by its plain name; its result is likewise always
        // forced to false.
        cir.setReturnValue(false);
    }
}
