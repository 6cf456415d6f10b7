/*
 * Lets sheep carry, drop and spawn with the injected mod colors. The flag-byte constants are
 * widened so color ids above 15 fit and the sheared bit moves up. Shear drops are swapped for mod
 * wool. Unsheared mod-colored sheep use their own loot table. Some otherwise-white spawns are
 * rerolled into a mod color.
 */
package net.lanneza.coralinesystems.mixin.color;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.util.CoralineDyeColors;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Sheep.class)
public abstract class SheepMixin {

    // Widen the color bits in the sheep's flags byte and move the sheared flag up.
    @ModifyConstant(method = { "getColor", "setColor" }, constant = @Constant(intValue = 15))
    private int coraline$expandColorMask(int original) { return original + 16; }

    /**
     * The masks move together. Color mask 15 becomes 31, so an id such as 20 (0b10100) fits. Clear
     * mask 240 becomes 224, sheared bit 16 becomes 32, and -17 becomes -33. If only some of these
     * changed, color and sheared bits would overlap.
     */
    @ModifyConstant(method = "setColor", constant = @Constant(intValue = 240))
    private int coraline$adjustColorClearMask(int original) { return original - 16; }

    @ModifyConstant(method = { "isSheared", "setSheared" }, constant = @Constant(intValue = 16))
    private int coraline$moveShearedFlag(int original) { return original + 16; }

    @ModifyConstant(method = "setSheared", constant = @Constant(intValue = -17))
    private int coraline$adjustShearedClearMask(int original) { return original - 16; }


    /**
     * When the sheep has a mod color and getWoolForColor returns a block, that wool is spawned
     * instead, keeping the original count. A null wool falls back to the vanilla item.
     */
    @WrapOperation(method = "shear", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Sheep;spawnAtLocation(Lnet/minecraft/world/level/ItemLike;I)Lnet/minecraft/world/entity/item/ItemEntity;"))
    private ItemEntity coraline$shear(Sheep self, ItemLike item, int count, Operation<ItemEntity> original) {
        if (CoralineDyeColors.isModColor(self.m_29874_())) {
            ItemLike modWool = CoralineBlocks.getWoolForColor(self.m_29874_());
            if (modWool != null) {
                return original.call(self, modWool, count);
            }
        }
        return original.call(self, item, count);
    }

    /**
     * Does the same swap for the ItemStack built in onSheared. The new stack is created directly,
     * without going through the original operation, when mod wool exists.
     */
    @WrapOperation(method = "onSheared", remap = false, at = @At(value = "NEW", target = "(Lnet/minecraft/world/level/ItemLike;)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack coraline$onSheared(ItemLike item, Operation<ItemStack> original) {
        Sheep self = (Sheep)(Object)this;
        if (CoralineDyeColors.isModColor(self.m_29874_())) {
            ItemLike modWool = CoralineBlocks.getWoolForColor(self.m_29874_());
            if (modWool != null) {
                return new ItemStack(modWool);
            }
        }
        return original.call(item);
    }

    /**
     * Maps a color to coraline_systems:entities/sheep/ followed by the color's m_41065_ value.
     */
    @Unique private static final Function<DyeColor, ResourceLocation> CS_LOOT_TABLES = Util.m_143827_((color) -> new ResourceLocation("coraline_systems", "entities/sheep/" + color.m_41065_()));

    @Inject(method = "getDefaultLootTable", at = @At("HEAD"), cancellable = true)
    private void coraline$getDefaultLootTable(CallbackInfoReturnable<ResourceLocation> cir) {
        Sheep self = (Sheep)(Object)this;
        // Only acts when m_29875_ is false and the color is a mod color; every other sheep keeps
        // the vanilla table.
        if (!self.m_29875_() && CoralineDyeColors.isModColor(self.m_29874_())) {
            cir.setReturnValue(CS_LOOT_TABLES.apply(self.m_29874_()));
        }
    }

    @Unique private static final int DYED_SHEEP_ROLL_RANGE  = 500;
    @Unique private static final CoralineDyeColors[] DYED_SHEEP_COLORS = CoralineDyeColors.values();

    @Inject(method = "getRandomSheepColor", at = @At("RETURN"), cancellable = true)
    private static void coraline$randomSheepColor(RandomSource random, CallbackInfoReturnable<DyeColor> cir) {
        // Only white results are rerolled, so vanilla non-white odds are unchanged.
        if (cir.getReturnValue() != DyeColor.WHITE) return;

        int roll = random.m_188503_(DYED_SHEEP_ROLL_RANGE);

        // A roll below the number of mod colors picks the color at that index. For example, with
        // 10 colors, a roll of 3 picks the fourth, and a roll of 10 or more keeps white.
        if (roll < DYED_SHEEP_COLORS.length) {
            cir.setReturnValue(DYED_SHEEP_COLORS[roll].dyeColor());
        }
    }
}
