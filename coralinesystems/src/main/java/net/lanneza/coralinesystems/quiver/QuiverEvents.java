package net.lanneza.coralinesystems.quiver;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Glue between a Rediscovered quiver's item NBT
 * (see {@link QuiverContents}) and the game's projectile, tick and drop events.
 *
 * <ul>
 * <li>{@link #onGetProjectile} — a player wearing a quiver and using a bow or
 *     crossbow fires a randomly chosen compatible arrow from the quiver.</li>
 * <li>{@link #onEntityJoinLevel} — hands every arrow spawned on the server to
 *     {@link QuiverVolley#captureMainArrow}.</li>
 * <li>{@link #onPlayerTick} — re-asserts the worn quiver's lock state via
 *     {@link QuiverContents#syncLock}.</li>
 * <li>{@link #onPlayerDrops} — spills a dying player's quiver contents
 *     alongside the quiver item itself.</li>
 * <li>{@link #coraline$onSkeletonDrops} — empties and randomly damages
 *     quivers dropped by skeletons.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QuiverEvents
{
    @SubscribeEvent
    public static void onGetProjectile(LivingGetProjectileEvent event)
    {
        if (!(event.getEntity() instanceof Player player))
        {
            return;
        }

        // Only bows and crossbows draw from the quiver. Any other projectile weapon keeps whatever
        // the event already chose.
        if (!(event.getProjectileWeaponItemStack().m_41720_() instanceof ProjectileWeaponItem weapon)
             || (!(weapon instanceof BowItem) && !(weapon instanceof CrossbowItem)))
        {
            return;
        }

        // If the chosen projectile is already Items.f_42688_, it is kept and the quiver is not
        // consulted.
        if (event.getProjectileItemStack().m_150930_(Items.f_42688_) || !QuiverContents.isWornBy(player))
        {
            return;
        }

        // Nothing is removed from the quiver here. Only a one-item copy is offered.
        NonNullList<ItemStack> contents = QuiverContents.read(player.m_6844_(EquipmentSlot.CHEST));

        int index = QuiverContents.pickRandomAmmoSlot(contents, weapon, player.m_217043_());

        if (index != -1)
        {
            ItemStack shot = contents.get(index).m_41777_();

            // Forced to 1 so the event never offers the whole cell's stack.
            shot.m_41764_(1);
            event.setProjectileItemStack(shot);

            // Recorded only when f_46443_ is false, matching onEntityJoinLevel, which skips levels
            // with that flag set.
            if (!player.m_9236_().f_46443_)
            {
                QuiverVolley.recordQuiverArrow(player, shot);
            }
        }
    }

    /**
     * Passes each arrow joining a server level to {@link QuiverVolley}.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event)
    {
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof AbstractArrow arrow)
        {
            QuiverVolley.captureMainArrow(arrow);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // END phase only, so syncLock runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_)
        {
            return;
        }

        ItemStack worn = event.player.m_6844_(EquipmentSlot.CHEST);

        if (QuiverContents.isQuiver(worn))
        {
            QuiverContents.syncLock(worn);
        }
    }

    @SubscribeEvent
    public static void onPlayerDrops(LivingDropsEvent event)
    {
        if (!(event.getEntity() instanceof Player player))
        {
            return;
        }

        // Collect the spilled arrows first; the drops can't be added to while
        // they are being iterated.
        List<ItemEntity> spilled = new ArrayList<>();

        for (ItemEntity drop : event.getDrops())
        {
            if (QuiverContents.isQuiver(drop.m_32055_()))
            {
                // removeAll empties the dropped quiver in place, so each arrow drops once, at the
                // quiver's position, and the quiver carries no contents.
                for (ItemStack arrow : QuiverContents.removeAll(drop.m_32055_()))
                {
                    spilled.add(new ItemEntity(player.m_9236_(), drop.m_20185_(), drop.m_20186_(), drop.m_20189_(), arrow));
                }
            }
        }

        event.getDrops().addAll(spilled);
    }

    /**
     * Quivers dropped by a skeleton are emptied and given a random damage
     * value between 1 and {@code MAX_DURABILITY - 1}.
     */
    @SubscribeEvent
    public static void coraline$onSkeletonDrops(LivingDropsEvent event)
    {
        if (!(event.getEntity() instanceof Skeleton skeleton))
        {
            return;
        }

        for (ItemEntity drop : event.getDrops())
        {
            ItemStack item = drop.m_32055_();

            if (QuiverContents.isQuiver(item))
            {
                // Cleared through write, so the lock enchantment comes off too.
                QuiverContents.write(item, NonNullList.m_122780_(QuiverContents.SLOT_COUNT, ItemStack.f_41583_));

                // With MAX_DURABILITY at 200 the argument is 199. The +1 keeps zero damage out,
                // and the result stays below 200.
                item.m_41721_(skeleton.m_217043_().m_188503_(QuiverContents.MAX_DURABILITY - 1) + 1);
            }
        }
    }
}
