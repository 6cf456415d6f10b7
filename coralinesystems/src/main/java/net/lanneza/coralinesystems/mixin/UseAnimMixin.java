/*
 * Appends a SWORD_BLOCK constant to the UseAnim enum when the class loads. It builds the new
 * instance through the enum constructor and replaces the values array with a copy that has the new
 * constant at the end.
 */
package net.lanneza.coralinesystems.mixin;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.world.item.UseAnim;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;

@Unique
@Mixin(UseAnim.class)
public class UseAnimMixin {

    @Shadow @Final @Mutable
    private static UseAnim[] $VALUES;

    /**
     * The body never runs: the invoker annotation replaces it with a call to the constructor
     * taking a name and an id.
     */
    @Invoker("<init>")
    public static UseAnim coraline$invokeInit(String name, int id) {
        throw new AssertionError();
    }

    @Unique
    private static final UseAnim SWORD_BLOCK = coraline$addAnim("SWORD_BLOCK");

    @Unique
    private static UseAnim coraline$addAnim(String animName) {
        assert $VALUES != null;
        ArrayList<UseAnim> animations = new ArrayList<>(Arrays.asList($VALUES));
        // The new id is one past the last existing constant's ordinal. If the last has ordinal 7,
        // SWORD_BLOCK gets 8, matching its index in the grown array.
        UseAnim animation = coraline$invokeInit(animName, animations.get(animations.size() - 1).ordinal() + 1);
        animations.add(animation);
        UseAnimMixin.$VALUES = animations.toArray(new UseAnim[0]);
        return animation;
    }

}
