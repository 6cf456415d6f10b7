package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.LevelEntityGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin for {@link ClientLevel}.
 * <p>
 * Exposes the {@code getEntities()} method so that the
 * {@link LevelEntityGetter} can be retrieved directly.
 */
@Mixin(ClientLevel.class)
public interface ClientLevelAccessor {

    /**
     * Invokes the {@code ClientLevel#getEntities()} method.
     *
     * @return the {@link LevelEntityGetter}&lt;Entity&gt; for this client level
     */
    @Invoker("getEntities")
    LevelEntityGetter<Entity> invokeGetEntities();

}
