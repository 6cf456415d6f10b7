// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.SerializationContext.
package net.minecraft.advancements.critereon;

public class SerializationContext {
}
