package net.lanneza.coralinesystems.mixin.client.gui.screens;

import com.mojang.blaze3d.platform.Window;

import dev.isxander.controlify.api.vmousesnapping.SnapPoint;
import dev.isxander.controlify.controller.ControllerEntity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenAxis;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.lanneza.coralinesystems.client.gui.compat.controlify.CoralineControlifyCompat;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeArrowButton;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeControllerAccess;

import org.joml.Vector2d;
import org.joml.Vector2dc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Compat with Controlify's virtual-mouse snapper: adds the recipe book to the snap-point search
 * and, while the strip is open, steps it with vertical directions instead of snapping.
 */
@Pseudo
@Mixin(targets = "dev.isxander.controlify.virtualmouse.VirtualMouseHandler", remap = false)
public abstract class VirtualMouseHandlerMixin {

    /**
     * Replaced wholesale by coraline$mergeBookPoints rather than edited in place.
     */
    @Shadow private Set<SnapPoint> snapPoints;

    @Shadow public abstract void snapToPoint(SnapPoint snapPoint, Vector2dc virtualMouseLagDistance);

    /**
     * Adds the book's snap points when the stick comes to rest.
     */
    @Inject(method = "snapToClosestPoint", at = @At("HEAD"), require = 1)
    private void coraline$snapToBookOnStickRelease(CallbackInfo ci) {
        // Null when the open screen is not a RecipeUpdateListener, leaving Controlify's snapping
        // untouched.
        var book = coraline$currentBook();
        if (book != null) coraline$mergeBookPoints(book);
    }

    /**
     * Steps the open strip with vertical directions and snaps the pointer to the first target.
     */
    @Inject(method = "snapInDirection", at = @At("HEAD"), cancellable = true, require = 1)
    private void coraline$navigateRecipeBook(ScreenDirection direction, CallbackInfo ci) {
        var book = coraline$currentBook();
        if (book == null) return;
        coraline$mergeBookPoints(book);
        // With the strip closed, the points are merged and Controlify's directional snap still
        // runs.
        if (!book.coraline$isStripOpen()) return;

        // With the strip open, Controlify's directional snap never runs, and horizontal directions
        // do nothing.
        ci.cancel();
        if (direction.m_264093_() != ScreenAxis.VERTICAL) return;
        // UP steps -1; the other vertical direction steps +1.
        book.coraline$stepStrip(direction == ScreenDirection.UP ? -1 : 1);
        // Re-collect the targets now that the strip moved, then aim at the first one.
        var candidates = book.coraline$collectSnapTargets();
        // Assumes the stepped strip yields at least one target; an empty list throws
        // IndexOutOfBoundsException.
        var target = candidates.get(0);
        var win = net.minecraft.client.Minecraft.m_91087_().m_91268_();
        var scale = new Vector2d(
                (double) win.m_85445_() / win.m_85443_(),
                (double) win.m_85446_() / win.m_85444_());
        // Each target array is read in order as SnapPoint's three constructor arguments.
        snapToPoint(new SnapPoint(target[0], target[1], target[2]), scale);
    }

    /**
     * Presses the recipe book's arrow button when the toggle binding is pressed.
     */
    @Inject(method = "handleControllerInput", at = @At("HEAD"), require = 1)
    private void coraline$toggleRecipeBook(ControllerEntity controller, CallbackInfo ci) {

        var screen = net.minecraft.client.Minecraft.m_91087_().f_91080_;
        // Only screens with a recipe book react to the toggle binding.
        if (!(screen instanceof net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener)) return;

        if (CoralineControlifyCompat.coraline$toggleRecipeBook.on(controller).justPressed()) {

            for (var child : screen.m_6702_()) {
                if (child instanceof RecipeArrowButton b) {
                    // The click sound plays before the press. Only the first RecipeArrowButton
                    // child is pressed.
                    net.minecraft.client.Minecraft.m_91087_().m_91106_().m_120367_(
                            net.minecraft.client.resources.sounds.SimpleSoundInstance.m_263171_(net.minecraft.sounds.SoundEvents.f_12490_, 1.0F));

                    b.m_5691_();
                    break;
                }
            }
        }
    }

    /**
     * Adds the book's targets to the snap set; with the strip open, its targets are the only ones.
     */
    @Unique
    private void coraline$mergeBookPoints(RecipeControllerAccess book) {
        // With the strip open, the existing points are dropped so snapping stays within the strip.
        // Otherwise the book's points are added to them.
        Set<SnapPoint> merged = book.coraline$isStripOpen() ? new HashSet<>() : new HashSet<>(this.snapPoints);
        for (var t : book.coraline$collectSnapTargets())
            merged.add(new SnapPoint(t[0], t[1], t[2]));

        this.snapPoints = merged;
    }

    @Unique
    private static RecipeControllerAccess coraline$currentBook() {
        // The cast assumes the recipe component carries RecipeControllerAccess; any other
        // component throws ClassCastException.
        return net.minecraft.client.Minecraft.m_91087_().f_91080_
                instanceof net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener l
                ? (RecipeControllerAccess) l.m_5564_() : null;
    }

}
