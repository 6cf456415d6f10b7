/*
 * Name tag variant with two uses. Using it in the air opens a client-side naming screen. Using it
 * on a non-player living entity applies the stack's custom name on the server, makes that name
 * visible, calls m_21530_ on mobs, plays a sound and consumes one tag for non-creative players.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.NameTagItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.lanneza.coralinesystems.registry.CoralineClientHooks;

import org.jetbrains.annotations.NotNull;

public class CoralineNameTagItem extends NameTagItem {

    public CoralineNameTagItem(Properties properties) {
        super(properties);
    }

    @Override
    /*
    Renames the target entity and shows its name if the tag has a custom name.
    Players cannot be renamed.
     */
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack itemStack, @NotNull Player player,
                                              @NotNull LivingEntity target, @NotNull InteractionHand hand) {
        // Stacks without a custom name, and player targets, return PASS so other interactions can
        // still handle the click.
        if (!itemStack.m_41788_() || target instanceof Player) {
            return InteractionResult.PASS;
        }

        Level level = player.m_9236_();
        // Renaming happens only on the server and only for living targets, yet the client still
        // reports success below.
        if (!level.f_46443_ && target.m_6084_()) {
            target.m_6593_(itemStack.m_41786_());
            target.m_20340_(true);
            if (target instanceof Mob mob) {
                mob.m_21530_();
            }
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12013_, SoundSource.PLAYERS, 1.0F, 1.0F);
            if (!player.m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }
        }

        // Gives SUCCESS on the client and CONSUME on the server, even when the target was not
        // alive and nothing was renamed.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    /*
    Opens the name tag screen on the client when the tag is used.
     */
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
                                                               @NotNull InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // The screen only opens on the client, and DistExecutor keeps the client-only hook from
        // being loaded on a dedicated server.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CoralineClientHooks.openNameTagScreen(itemStack, hand));
        }
        // The held stack is returned unchanged; any naming goes through the screen.
        return InteractionResultHolder.m_19090_(itemStack);
    }
}
