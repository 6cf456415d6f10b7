// Stand-in for Alex's Mobs: com.github.alexthe666.alexsmobs.item.AMItemRegistry.
package com.github.alexthe666.alexsmobs.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

// Only the items the mod reads by id (alexsmobs:soul_heart, dropped by SoulDropHandler) and the fur a grizzly bear sheds.
public class AMItemRegistry {
    public static final DeferredRegister<Item> DEF_REG = DeferredRegister.create(Registries.ITEM, "alexsmobs");
    public static final RegistryObject<Item> SOUL_HEART = DEF_REG.register("soul_heart", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BEAR_FUR = DEF_REG.register("bear_fur", () -> new Item(new Item.Properties()));
}
