/*
 * Registers a "weather fog" command whose optional duration argument feeds setFog. setFog starts
 * fog through FogWeatherManager and reports success to the sender. Without an argument, -1 marks
 * the duration as unset and is replaced by a random value from f_263681_.
 */
package net.lanneza.coralinesystems.weather;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.TimeArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FogWeatherCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("weather")
                        .requires(c -> c.m_6761_(2))
                        .then(Commands.m_82127_("fog")
                                .executes(ctx -> setFog(ctx.getSource(), -1))
                                .then(Commands.m_82129_("duration", TimeArgument.m_264474_(1))
                                        .executes(ctx -> setFog(ctx.getSource(),
                                                IntegerArgumentType.getInteger(ctx, "duration")))
                                )
                        )
        );
    }

    private static int setFog(CommandSourceStack source, int time) {
        // Fog always targets the level returned by m_129783_ on the server, not the level the
        // sender is in.
        ServerLevel overworld = source.m_81377_().m_129783_();
        // No duration given: pick a random one
        if (time == -1) time = ServerLevel.f_263681_.m_214085_(overworld.m_213780_());
        FogWeatherManager.startFog(overworld, time);
        source.m_288197_(() -> Component.m_237115_("commands.coraline_systems.weather.set.fog"), true);
        // The chosen tick count becomes the command's integer result, including a randomly picked
        // one.
        return time;
    }
}
