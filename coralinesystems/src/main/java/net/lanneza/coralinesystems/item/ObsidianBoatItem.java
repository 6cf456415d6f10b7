/*
 * Places an obsidian boat where the player's look ray hits, with fluids counting as hits.
 * Placement is refused if the ray misses, if the player's eye lies inside a nearby entity's grown
 * box, or if the ray hit no block. It fails if the boat's slightly shrunken box collides. On
 * success the server spawns the boat, emits a game event and consumes the item for non-creative
 * players, and the use stat is awarded on both sides.
 */
package net.lanneza.coralinesystems.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.ObsidianBoatEntity;

import org.jetbrains.annotations.NotNull;

public class ObsidianBoatItem extends Item {
    /**
     * Keeps only entities that pass EntitySelector.f_20408_ and return true from m_6087_; these
     * are the entities checked for blocking the player's eye.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE =
            EntitySelector.f_20408_.and(Entity::m_6087_);

    public ObsidianBoatItem() {
        // Stacks to one, and m_41486_ is also set on the properties.
        super(new Properties().m_41486_().m_41487_(1));
    }

    @NotNull
    @Override
    /*
    Handles placing an ObsidianBoatEntity from trace and collision checks,
    and handles inventory management and statistics tracking.
     */
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Fluid.ANY lets the ray stop on any fluid surface as well as on blocks.
        BlockHitResult blockhitresult = m_41435_(level, player, ClipContext.Fluid.ANY);

        if (blockhitresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        }

        Vec3 viewVector = player.m_20252_(1.0F);
        // The search box is the player's box stretched 5 blocks along the view, then grown 1 block
        // in every direction.
        List<Entity> nearby = level.m_6249_(
                player, player.m_20191_()
                        .m_82369_(viewVector.m_82490_(5.0D))
                        .m_82400_(1.0D),
                ENTITY_PREDICATE);

        Vec3 eyePos = player.m_146892_();
        for (Entity entity : nearby) {
            // Each entity's box is grown by its m_6143_ margin, and an eye position inside that
            // box stops placement with a pass result.
            if (entity.m_20191_().m_82400_(entity.m_6143_()).m_82390_(eyePos)) {
                return InteractionResultHolder.m_19098_(itemstack);
            }
        }

        if (blockhitresult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemstack);
        }

        Vec3 location = blockhitresult.m_82450_();
        ObsidianBoatEntity boat = new ObsidianBoatEntity(level, location.f_82479_, location.f_82480_, location.f_82481_);

        // Copies the player's previous and current yaw to the boat so it faces the way the player
        // looks.
        boat.f_19859_ = player.f_19859_;
        boat.m_146922_(player.m_146908_());

        // The box is shrunk by 0.1 on all sides so a boat resting flush against a block still
        // fits; any other collision gives a fail result.
        if (!level.m_45756_(boat, boat.m_20191_().m_82400_(-0.1D))) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Spawning and consuming only happen on the server; the client only returns success.
        if (!level.f_46443_) {
            level.m_7967_(boat);
            level.m_220400_(player, GameEvent.f_157810_, location);

            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Success is sided by m_5776_, so the result differs between client and server.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}
