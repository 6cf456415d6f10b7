// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.gameevent.GameEvent.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent BLOCK_CLOSE = register("block_close");
    public static final GameEvent BLOCK_OPEN = register("block_open");
    public static final GameEvent f_157792_ = register("block_change"); // BLOCK_CHANGE
    public static final GameEvent f_223704_ = register("drink"); // DRINK
    public static final GameEvent f_157806_ = register("eat"); // EAT
    public static final GameEvent f_157810_ = register("entity_place"); // ENTITY_PLACE
    public static final GameEvent f_223699_ = register("note_block_play"); // NOTE_BLOCK_PLAY
    private final String name;
    private final int notificationRadius;
    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }
    private static GameEvent register(String name) {
        return Registry.register(BuiltInRegistries.GAME_EVENT, name, new GameEvent(name, 16));
    }
    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context m_223717_(Entity entity) { // of
            return new Context(entity, null);
        }
        public static Context of(Entity entity, BlockState state) {
            return new Context(entity, state);
        }
        public static Context of(BlockState state) {
            return new Context(null, state);
        }
    }
    @Override
    public String toString() {
        return "Game Event{ " + name + " , " + notificationRadius + "}";
    }
}
