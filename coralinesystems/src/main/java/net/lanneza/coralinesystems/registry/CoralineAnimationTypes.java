/*
 * Holds the use-animation constant for sword blocking, which is resolved by name from UseAnim when
 * this class loads.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.item.UseAnim;

public final class CoralineAnimationTypes {

    /**
     * The constant UseAnimMixin appends to UseAnim; looked up by name, so it exists only once the
     * mixin has run.
     */
    public static final UseAnim SWORD_BLOCK = UseAnim.valueOf("SWORD_BLOCK");

    private CoralineAnimationTypes() {
    }
}
