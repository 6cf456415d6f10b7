package net.lanneza.coralinesystems.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public enum CobaltPants implements ArmorMaterial {

    /**
     * Protection per slot index is {2, 5, 7, 2}, enchantability is 15, toughness is 1.0 and
     * knockback resistance is 0. The durability multiplier is 25.
     */
    COBALT("cobalt", 25,
            new int[]{2, 5, 7, 2},
            15,
            SoundEvents.f_11672_,
            1.0F, 0.0F);


    /*
    Base HP values for each armour slot before the durability multiplier is applied.
     */
    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;

    CobaltPants(String name, int durabilityMultiplier, int[] slotProtections,
                int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is stored as passed, not copied.
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    /*
    Returns the base starting durability for the given slot.
     */
    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Both arrays are indexed by the slot index. Any index outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * durabilityMultiplier;
    }

    /*
    Returns the defense protection value for the given armour slot.
     */
    @Override
    public int m_7366_(ArmorItem.Type type) {
        return slotProtections[type.m_266308_().m_20749_()];
    }

    /*
    Returns the enchantability of this armour set.
     */
    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    /*
    Returns the sound played when the armour is equipped.
     */
    @NotNull
    @Override
    public SoundEvent m_7344_() {
        return sound;
    }

    /*
    Returns the item used to repair this armour.
     */
    @NotNull
    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42416_);
    }

    /*
    Returns the unique name identifier for this material.
     */
    @NotNull
    @Override
    public String m_6082_() {
        // The name carries the mod namespace, for example "coraline_systems:cobalt".
        return "coraline_systems:" + name;
    }

    /*
    Returns the armour toughness value.
     */
    @Override
    public float m_6651_() {
        return toughness;
    }

    /*
    Returns the knockback resistance value.
     */
    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
