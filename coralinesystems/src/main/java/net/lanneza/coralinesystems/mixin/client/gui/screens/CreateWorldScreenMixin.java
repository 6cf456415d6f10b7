/*
 * Replaces the world-creation screen's own layout with one flat page. init builds six fields and a
 * bottom grid holding create and cancel, and repositionElements places them. tick and keyPressed
 * are taken over as well. Each field writes user changes into the shared WorldCreationUiState
 * f_267389_. Listeners registered on that state push its values back into the fields, keeping both
 * in step. repositionElements reads coraline$fields and f_267391_, which init fills; before init,
 * the empty list makes its field loop do nothing. onCreate still runs its own code, but first
 * records the chosen preset's id in CoralineWorldInfo.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.lanneza.coralinesystems.util.CoralineWorldInfo;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen {

    @Shadow @Final WorldCreationUiState f_267389_;
    @Shadow @Nullable private GridLayout f_267391_;
    /**
     * The two edit boxes are kept in fields, unlike the buttons, because tick must reach them
     * after init has returned.
     */
    @Unique private EditBox coraline$nameEdit;
    @Unique private EditBox coraline$seedEdit;
    /** The six fields init creates, in the order repositionElements lays them out. */
    @Unique private List<AbstractWidget> coraline$fields = List.of();

    /**
     * m_100972_ is bound to the create button and to two key codes in keyPressed, and m_100967_ to
     * the cancel button.
     */
    @Shadow protected abstract void m_100972_();
    @Shadow public abstract void m_100967_();

    protected CreateWorldScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void coraline$flattenScreen(CallbackInfo ci) {
        // Cancelled at HEAD, so none of the screen's own widgets are created. Everything shown
        // comes from this method.
        ci.cancel();

        this.f_267389_.m_267601_(true);

        // Enter Name
        this.coraline$nameEdit = new EditBox(
            this.f_96547_, 0, 0, 208, 20, Component.m_237115_("selectWorld.enterName")
        );
        // The box starts from the state's m_267597_ value and reports each edit to m_267649_. This
        // keeps the typed name in the shared state.
        this.coraline$nameEdit.m_94144_(this.f_267389_.m_267597_());
        this.coraline$nameEdit.m_94151_(this.f_267389_::m_267649_);
        // On every state change the tooltip is rebuilt from the state's m_275837_ value in
        // italics, so it follows the current name.
        this.f_267389_.m_267755_(state -> this.coraline$nameEdit.m_257544_(Tooltip.m_257550_(
            Component.m_237110_("selectWorld.targetFolder",
                Component.m_237113_(state.m_275837_()).m_130940_(ChatFormatting.ITALIC)))));
        this.m_264313_(this.coraline$nameEdit);
        this.m_142416_(this.coraline$nameEdit);

        // Game mode
        CycleButton<WorldCreationUiState.SelectedGameMode> gameModeButton = CycleButton.<WorldCreationUiState.SelectedGameMode>m_168894_(
                        selectedGameMode -> selectedGameMode.f_267396_)
                .m_168961_(WorldCreationUiState.SelectedGameMode.SURVIVAL,
                        WorldCreationUiState.SelectedGameMode.HARDCORE,
                        WorldCreationUiState.SelectedGameMode.CREATIVE)
                .m_168936_(0, 0, 210, 20,
                        Component.m_237115_("selectWorld.gameMode"),
                        (button, mode) -> this.f_267389_.m_267616_(mode));
        gameModeButton.m_168892_(this.f_267389_.m_267761_());
        this.f_267389_.m_267755_(state -> {
            gameModeButton.m_168892_(state.m_267761_());
            // f_93623_ is false whenever m_267735_ is true, so the button cannot be used in that
            // state.
            gameModeButton.f_93623_ = !state.m_267735_();
            gameModeButton.m_257544_(Tooltip.m_257550_(state.m_267761_().m_267564_()));
        });
        this.m_142416_(gameModeButton);

        // Difficulty
        CycleButton<Difficulty> difficultyButton = CycleButton.m_168894_(Difficulty::m_19033_)
                .m_168961_(Difficulty.values())
                .m_168936_(0, 0, 210, 20,
                        Component.m_237115_("options.difficulty"),
                        (button, difficulty) -> this.f_267389_.m_267754_(difficulty));
        difficultyButton.m_168892_(this.f_267389_.m_267816_());
        this.f_267389_.m_267755_(state -> {
            difficultyButton.m_168892_(this.f_267389_.m_267816_());
            // This listener reads f_267389_ directly rather than the state passed to it. It is
            // disabled when m_267790_ returns true.
            difficultyButton.f_93623_ = !this.f_267389_.m_267790_();
            difficultyButton.m_257544_(Tooltip.m_257550_(this.f_267389_.m_267816_().m_267622_()));
        });
        this.m_142416_(difficultyButton);

        // Seed
        this.coraline$seedEdit = new EditBox(
            this.f_96547_, 0, 0, 308, 20,
            Component.m_237115_("selectWorld.enterSeed")
        );
        this.coraline$seedEdit.m_257771_(Component.m_237115_("selectWorld.seedInfo").m_130940_(ChatFormatting.DARK_GRAY));
        this.coraline$seedEdit.m_94144_(this.f_267389_.m_267707_());
        // The seed box is filled from m_267707_, and each edit is sent to m_267759_, the same
        // two-way pattern as the name box.
        this.coraline$seedEdit.m_94151_(this.f_267389_::m_267759_);
        this.m_142416_(this.coraline$seedEdit);

        // World Type
        CycleButton.ValueListSupplier<WorldCreationUiState.WorldTypeEntry> valueListSupplier = new CycleButton.ValueListSupplier<>() {
            @NotNull
            public List<WorldCreationUiState.WorldTypeEntry> m_142477_() {
                return CycleButton.f_168856_.getAsBoolean()
                        ? CreateWorldScreenMixin.this.f_267389_.m_267674_()
                        : CreateWorldScreenMixin.this.f_267389_.m_267815_();
            }
            @NotNull
            public List<WorldCreationUiState.WorldTypeEntry> m_142478_() {
                return CreateWorldScreenMixin.this.f_267389_.m_267815_();
            }
        };
        CycleButton<WorldCreationUiState.WorldTypeEntry> worldTypeButton = CycleButton.<WorldCreationUiState.WorldTypeEntry>m_168894_(
                        worldTypeEntry -> worldTypeEntry.m_267572_())
                .m_232500_(valueListSupplier)
                .m_168936_(0, 0, 150, 20,
                        Component.m_237115_("selectWorld.mapType"),
                        (button, worldTypeEntry) -> this.f_267389_.m_267576_(worldTypeEntry));
        worldTypeButton.m_168892_(this.f_267389_.m_267828_());
        this.f_267389_.m_267755_(state -> {
            WorldCreationUiState.WorldTypeEntry entry = state.m_267828_();
            worldTypeButton.m_168892_(entry);
            // Entries where m_267589_ is true get the amplified info tooltip. Any other entry
            // clears it by passing null.
            if (entry.m_267589_()) {
                worldTypeButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("generator.minecraft.amplified.info")));
            } else {
                worldTypeButton.m_257544_(null);
            }
            // The button is active only while the selected entry has a preset holder. An entry
            // whose f_267398_ is null leaves it inactive.
            worldTypeButton.f_93623_ = this.f_267389_.m_267828_().f_267398_() != null;
        });
        this.m_142416_(worldTypeButton);

        // Customize Type
        Button customizeTypeButton = Button.m_253074_(
                Component.m_237115_("selectWorld.customizeType"),
                button -> {
                    // The click does nothing unless the state has a preset editor and the client
                    // is present. The cast through Object lets the mixin pass itself as the
                    // CreateWorldScreen it is merged into.
                    PresetEditor presetEditor = this.f_267389_.m_267744_();
                    if (presetEditor != null && this.f_96541_ != null) {
                        this.f_96541_.m_91152_(presetEditor.m_232976_((CreateWorldScreen) (Object) this, this.f_267389_.m_267573_()));
                    }
                }).m_253136_();
        // Customize is active only when m_267735_ is false and a preset editor exists. This is
        // re-checked on every state change.
        this.f_267389_.m_267755_(state -> customizeTypeButton.f_93623_ = !state.m_267735_() && state.m_267744_() != null);
        this.m_142416_(customizeTypeButton);
        // Order matters. repositionElements picks row and column by index, so indexes 4 and 5 must
        // stay world type and Customize.
        this.coraline$fields = List.of(this.coraline$nameEdit, gameModeButton, difficultyButton,
                this.coraline$seedEdit, worldTypeButton, customizeTypeButton);

        // The two-column grid with spacing 10 holds only the create and cancel buttons.
        // repositionElements lays out this grid and the fields above it.
        this.f_267391_ = new GridLayout().m_267749_(10);
        GridLayout.RowHelper rowHelper = this.f_267391_.m_264606_(2);
        rowHelper.m_264139_(Button.m_253074_(
                Component.m_237115_("selectWorld.create"),
                button -> this.m_100972_()).m_253136_());
        rowHelper.m_264139_(Button.m_253074_(
                CommonComponents.f_130656_,
                button -> this.m_100967_()).m_253136_());
        // Each button in the grid gets m_267708_(1) and is registered as a screen widget. The grid
        // itself only positions them.
        this.f_267391_.m_264134_(widget -> {
            widget.m_267708_(1);
            this.m_142416_(widget);
        });

        // Both calls come after every listener above is registered, so any update they cause
        // reaches all six fields.
        this.f_267389_.m_267758_();
        this.m_267719_();
    }

    @Inject(method = "repositionElements", at = @At("HEAD"), cancellable = true)
    private void coraline$onRepositionElements(CallbackInfo ci) {
        // The screen's own layout is cancelled entirely. The grid goes into a 36 px band at the
        // bottom and the fields are placed above it. Before init the grid is null and only the
        // empty field loop runs.
        ci.cancel();
        if (this.f_267391_ != null) {
            // m_264036_ runs before FrameLayout centres the grid in the band from f_96544_ - 36
            // down to the bottom.
            this.f_267391_.m_264036_();
            FrameLayout.m_264159_(this.f_267391_, 0, this.f_96544_ - 36, this.f_96543_, 36);
        }
        // The fields go in one centred column above the band, 24 px a row; world type and Customize
        // share the last row, as wide together as the seed box.
        int top = (this.f_96544_ - 36 - 5 * 24) / 2;
        for (int i = 0; i < this.coraline$fields.size(); i++) {
            AbstractWidget field = this.coraline$fields.get(i);
            // Indexes 0 to 3 are centred by their own width. Index 4 starts 154 px left of centre
            // and index 5 starts 4 px right. For a width of 400, the name box sits at (400 - 208)
            // / 2 = 96, world type at 46 and Customize at 204.
            field.m_252865_(i < 4 ? (this.f_96543_ - field.m_5711_()) / 2 : this.f_96543_ / 2 + (i == 4 ? -154 : 4));
            // Math.min caps the row at 4, so index 5 shares the last row with index 4.
            field.m_253211_(top + Math.min(i, 4) * 24);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void coraline$onTick(CallbackInfo ci) {
        // The screen's own tick is replaced. Only the two edit boxes get m_94120_, which is why
        // they are kept in fields.
        ci.cancel();
        if (this.coraline$nameEdit != null) this.coraline$nameEdit.m_94120_();
        if (this.coraline$seedEdit != null) this.coraline$seedEdit.m_94120_();
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void coraline$onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Screen's own m_7933_ gets the key first. Only if it declines do codes 257 and 335 run
        // m_100972_, the create button's action. Any other key reports unhandled, and the target
        // method's body never runs.
        if (super.m_7933_(keyCode, scanCode, modifiers)) {
            cir.setReturnValue(true);
        } else if (keyCode == 257 || keyCode == 335) {
            this.m_100972_();
            cir.setReturnValue(true);
        } else {
            cir.setReturnValue(false);
        }
    }

    /**
     * Not cancellable, so world creation continues after this. The stored value is the preset
     * key's m_135782_, or null when there is no holder or the holder yields no key.
     */
    @Inject(method = "onCreate", at = @At("HEAD"))
    private void coraline$rememberWorldType(CallbackInfo ci) {
        Holder<WorldPreset> preset = this.f_267389_.m_267828_().f_267398_();
        CoralineWorldInfo.coraline$pendingWorldType = preset == null
                ? null
                : preset.m_203543_().map(ResourceKey::m_135782_).orElse(null);
    }
}
