package net.lanneza.coralinesystems.quiver;

import com.legacy.rediscovered.data.RediscoveredTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.lanneza.coralinesystems.util.helper.BagBreakHelper;

/**
 * Static NBT access for a Rediscovered quiver's 9 contained-arrow slots.
 *
 * <p>The contents are stored under the {@code rediscovered_quiver_data}
 * CompoundTag, using the {@link ContainerHelper} {@code Items} list format.</p>
 *
 * <p>{@link QuiverContainer} is one live view of this same NBT (bound to a
 * specific worn quiver for the inventory GUI); {@link QuiverEvents} uses this
 * class directly.</p>
 */
public final class QuiverContents
{
    /** Number of ammo cells in a quiver. */
    public static final int SLOT_COUNT = 9;

    /**
     * Renaming either key makes contents already saved under the old names unreadable.
     */
    private static final String DATA_KEY    = "rediscovered_quiver_data";
    private static final String ITEMS_KEY   = "Items";
    /**
     * syncLock removes this whole key once the quiver empties, not only the enchantments part.
     */
    private static final String HIDE_FLAGS_KEY = "HideFlags";

    /** Damage at which a quiver breaks. */
    public static final int MAX_DURABILITY = 200;

    private QuiverContents() {}

    public static boolean isQuiver(ItemStack stack)
    {
        return stack.m_204117_(RediscoveredTags.Items.QUIVERS);
    }

    public static boolean isWornBy(Player player)
    {
        return isQuiver(player.m_6844_(EquipmentSlot.CHEST));
    }

    /**
     * @return true if this quiver currently holds any contained arrows at
     *   all. {@code 10} is the CompoundTag type id for the list elements.
     */
    public static boolean hasArrows(ItemStack quiver)
    {
        // A missing data tag and an empty Items list both count as holding no arrows.
        CompoundTag tag = quiver.m_41737_(DATA_KEY);

        return tag != null && !tag.m_128437_(ITEMS_KEY, 10).isEmpty();
    }

    /**
     * @return a fresh, fixed-size list of the quiver's 9 arrow cells, each
     *   possibly {@link ItemStack#f_41583_ EMPTY}. Index corresponds to the
     *   slot index, so {@link #write} can put edits back in the right place.
     */
    public static NonNullList<ItemStack> read(ItemStack quiver)
    {
        // Pre-filled with EMPTY, so cells absent from the tag stay empty and the list is always 9
        // long, whatever the NBT holds.
        NonNullList<ItemStack> stacks = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);

        CompoundTag tag = quiver.m_41737_(DATA_KEY);

        if (tag != null)
        {
            ContainerHelper.m_18980_(tag, stacks);
        }

        return stacks;
    }

    /** Writes the quiver's 9 arrow cells back into its item NBT. */
    public static void write(ItemStack quiver, List<ItemStack> stacks)
    {
        // Only the first 9 entries are taken. stacks must have at least SLOT_COUNT elements or get
        // throws, and any extra entries are ignored.
        NonNullList<ItemStack> snapshot = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);

        for (int i = 0; i < SLOT_COUNT; i++)
        {
            snapshot.set(i, stacks.get(i));
        }

        ContainerHelper.m_18973_(quiver.m_41698_(DATA_KEY), snapshot);

        // Runs on every write, so the lock always follows the new contents.
        syncLock(quiver);
    }

    /**
     * @return every non-empty contained stack, after which the quiver is
     *  emptied.
     */
    public static List<ItemStack> removeAll(ItemStack quiver)
    {
        // The list is built from read before the write below, so it still holds the arrows after
        // the NBT is emptied.
        List<ItemStack> out = new ArrayList<>();

        for (ItemStack stack : read(quiver))
        {
            if (!stack.m_41619_())
            {
                out.add(stack);
            }
        }

        // Going through write also lets syncLock take the lock off.
        write(quiver, NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_));

        return out;
    }

    /**
     * Keeps the quiver's {@link Enchantments#f_44975_} enchantment in lockstep
     * with whether it holds any arrows: added (with its tooltip section hidden)
     * when arrows are present, removed (and the hide flags cleared) once empty.
     * Called from {@link #write} and {@link QuiverEvents#onPlayerTick}.
     */
    public static void syncLock(ItemStack quiver)
    {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(quiver);

        // Adds only when absent and removes only when present, so repeated calls, one per tick
        // from QuiverEvents, change nothing once in step.
        boolean locked = enchantments.containsKey(Enchantments.f_44975_);
        boolean hasArrows = hasArrows(quiver);

        if (hasArrows && !locked)
        {
            // Level 1 is fixed. Any level already present counts as locked and is left as it is.
            enchantments.put(Enchantments.f_44975_, 1);
            EnchantmentHelper.m_44865_(enchantments, quiver);

            // Hide the enchantments section of the tooltip.
            quiver.m_41654_(ItemStack.TooltipPart.ENCHANTMENTS);
        }
        else if (!hasArrows && locked)
        {
            enchantments.remove(Enchantments.f_44975_);
            EnchantmentHelper.m_44865_(enchantments, quiver);

            quiver.m_41784_().m_128473_(HIDE_FLAGS_KEY);
        }
    }

    /**
     * Adds {@code amount} damage to the quiver unless the player can build
     * instantly. Once the damage reaches {@link #MAX_DURABILITY}, the quiver is
     * destroyed through {@link BagBreakHelper#destroy} together with all of
     * its contents.
     */
    public static void damage(ServerPlayer player, ItemStack quiver, int amount)
    {
        if (player.m_150110_().f_35937_)
        {
            return;
        }

        // Example: damage 195 plus 10 gives 205, which is at least 200, so the quiver is
        // destroyed. 195 plus 4 stores 199.
        int damage = quiver.m_41773_() + amount;

        if (damage >= MAX_DURABILITY)
        {
            // The contents are taken out of the NBT before destroy runs and are passed to it as a
            // list.
            BagBreakHelper.destroy(player, quiver, removeAll(quiver));
        }
        else
        {
            quiver.m_41721_(damage);
        }
    }

    /**
     * @return the index of one randomly chosen cell whose stack carries the
     *  {@code RediscoveredTags.Items.QUIVER_AMMO} tag and passes the weapon's
     *  supported-projectile predicate, or {@code -1} if there is none.
     */
    public static int pickRandomAmmoSlot(NonNullList<ItemStack> stacks, ProjectileWeaponItem weapon, RandomSource random)
    {
        // Indices are kept rather than stacks, so the caller can look up the chosen cell again.
        List<Integer> compatible = new ArrayList<>();

        for (int i = 0; i < stacks.size(); i++)
        {
            ItemStack stack = stacks.get(i);

            if (stack.m_204117_(RediscoveredTags.Items.QUIVER_AMMO) && weapon.m_6437_().test(stack))
            {
                compatible.add(i);
            }
        }

        // Uniform over compatible cells, not over arrows: a cell with 1 arrow is as likely as one
        // with 64.
        return compatible.isEmpty() ? -1 : compatible.get(random.m_188503_(compatible.size()));
    }
}
