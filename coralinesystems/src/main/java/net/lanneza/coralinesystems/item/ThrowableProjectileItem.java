/*
 * Throws a projectile from the item's use action. A sound plays on both sides; then, only on the
 * server, the factory builds the projectile at the player, it receives the held stack, is aimed
 * from the player's rotation with THROW_VELOCITY and THROW_INACCURACY, and is added to the level.
 * Afterwards a use stat is counted and one item is taken.
 */
package net.lanneza.coralinesystems.item;

import java.util.function.BiFunction;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Item thrown on use the way a vanilla egg is: one item per throw, the projectile carrying a copy
 * of the stack.
 */
public class ThrowableProjectileItem extends Item {

    private static final float THROW_VELOCITY = 1.5F;
    private static final float THROW_INACCURACY = 1.0F;

    /**
     * Applied once per throw and only on the server, so it must return a new projectile each time,
     * since every result is added to the level.
     */
    private final BiFunction<Level, LivingEntity, ? extends ThrowableItemProjectile> projectileFactory;
    private final SoundEvent throwSound;

    /**
     * The factory builds the projectile at its thrower, for example ThrownCaimanEgg::new.
     */
    public ThrowableProjectileItem(Properties properties,
                                   BiFunction<Level, LivingEntity, ? extends ThrowableItemProjectile> projectileFactory,
                                   SoundEvent throwSound) {
        super(properties);
        this.projectileFactory = projectileFactory;
        this.throwSound = throwSound;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Pitch lands between about 0.33 and 0.5, as for vanilla throws.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), this.throwSound, SoundSource.PLAYERS,
                0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        // Only the server spawns the projectile; clients see it through the entity sync.
        if (!level.f_46443_) {
            ThrowableItemProjectile projectile = this.projectileFactory.apply(level, player);
            // The projectile gets the stack before the count is changed further down.
            projectile.m_37446_(stack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, THROW_VELOCITY, THROW_INACCURACY);
            level.m_7967_(projectile);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The item is taken only while f_35937_ is false; a stack of 1 then drops to 0, and the
        // result still returns that same stack object.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
