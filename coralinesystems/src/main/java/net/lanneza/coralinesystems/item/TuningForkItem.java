/*
 * Gives a handheld tool light melee stats and lets it step a Blocks.f_50065_ block's NoteBlock
 * instrument to the next entry of a fixed cycle. onItemUseFirst reads the current instrument,
 * finds its successor in the static cycle list and, when f_46443_ is set, shows only an overlay
 * naming that successor. Otherwise it writes the new state, records the stat and trigger, and
 * takes durability. Hitting and mining also cost durability outside the exempt cases.
 */
package net.lanneza.coralinesystems.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.lanneza.coralinesystems.event.InstrumentNameOverlay;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

public class TuningForkItem extends Item {

    /**
     * Built once from the enum values that pass m_262503_, in declaration order, so that order
     * defines the cycle.
     */
    private static final List<NoteBlockInstrument> CYCLE_INSTRUMENTS = Arrays.stream(NoteBlockInstrument.values())
        .filter(NoteBlockInstrument::m_262503_)
        .toList();

    public TuningForkItem(Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }

        ImmutableMultimap.Builder<Attribute, AttributeModifier> modifiers = ImmutableMultimap.builder();
        modifiers.putAll(super.getAttributeModifiers(slot, stack));
        // Both modifiers are additive: +1.0 on f_22281_ and -2.4 on f_22283_, using the UUID
        // constants Item.f_41374_ and f_41375_; slots other than the main hand keep only the base
        // modifiers.
        modifiers.put(Attributes.f_22281_, new AttributeModifier(Item.f_41374_, "Weapon modifier", 1.0D, AttributeModifier.Operation.ADDITION));
        modifiers.put(Attributes.f_22283_, new AttributeModifier(Item.f_41375_, "Weapon modifier", -2.4D, AttributeModifier.Operation.ADDITION));

        return modifiers.build();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Durability drops by 1 unless the attacker is a Player whose m_150110_().f_35937_ is set,
        // so non-player attackers always pay.
        if (!(attacker instanceof Player player) || !player.m_150110_().f_35937_) {
            stack.m_41622_(1, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        }

        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // The 1-point cost is skipped when f_46443_ is set, when the block is in
        // BlockTags.f_13076_, or for a Player with f_35937_; the super result is returned either
        // way.
        if (!level.f_46443_ && !state.m_204336_(BlockTags.f_13076_) && (!(miningEntity instanceof Player player) || !player.m_150110_().f_35937_)) {
            stack.m_41622_(1, miningEntity, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        }

        return super.m_6813_(stack, level, state, pos, miningEntity);
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        if (!state.m_60713_(Blocks.f_50065_)) {
            return InteractionResult.PASS;
        }

        NoteBlockInstrument current = state.m_61143_(NoteBlock.f_55011_);

        // Instruments for which m_280504_ is true are never changed.
        if (current.m_280504_()) {
            return InteractionResult.PASS;
        }

        // indexOf returns -1 for an instrument outside the cycle, which maps to entry 0; the last
        // entry also wraps to 0, for example (14 + 1) % 15 = 0 with 15 entries.
        int nextIndex = (CYCLE_INSTRUMENTS.indexOf(current) + 1) % CYCLE_INSTRUMENTS.size();
        NoteBlockInstrument next = CYCLE_INSTRUMENTS.get(nextIndex);

        if (level.f_46443_) {
            // The nested supplier runs the overlay only on Dist.CLIENT; this branch returns
            // SUCCESS without changing the block.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InstrumentNameOverlay.show(next));
            return InteractionResult.SUCCESS;
        }

        Player player = context.m_43723_();

        // Writes the old state with only NoteBlock.f_55011_ replaced by next, using flag 3.
        level.m_7731_(pos, state.m_61124_(NoteBlock.f_55011_, next), 3);
        level.m_7696_(pos, state.m_60734_(), 0, 0);
        level.m_142346_(player, GameEvent.f_223699_, pos);

        // context.m_43723_() may be null, so durability is charged only to a present player
        // without f_35937_.
        if (player != null && !player.m_150110_().f_35937_) {
            stack.m_41622_(1, player, user -> user.m_21190_(context.m_43724_()));
        }

        // The stat and trigger require a ServerPlayer; CONSUME is returned in every case.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_36220_(Stats.f_12960_);
            CoralineTriggers.TUNE_NOTE_BLOCK.trigger(serverPlayer);
        }

        return InteractionResult.CONSUME;
    }
}
