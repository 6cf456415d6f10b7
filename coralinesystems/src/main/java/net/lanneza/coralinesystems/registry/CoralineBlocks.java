/*
 * Declares every block of the mod in one DeferredRegister and, through the register helper, queues
 * a matching BlockItem in CoralineItems.ITEMS for most of them. Field initializers run in source
 * order, so the dyed maps, the torch pair and its static block, the fruit and the single blocks
 * are queued in that order. Suppliers that call another entry's get() rely on that entry being
 * queued earlier. registerFlammables and registerRenderLayers both read registered objects, so
 * neither may run before the register has fired.
 */
package net.lanneza.coralinesystems.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.block.AltarBlock;
import net.lanneza.coralinesystems.block.BloodstoneBlock;
import net.lanneza.coralinesystems.block.BrewingCauldronBlock;
import net.lanneza.coralinesystems.block.CentrifugeBlock;
import net.lanneza.coralinesystems.block.ConcreteBlock;
import net.lanneza.coralinesystems.block.ContainerBlock;
import net.lanneza.coralinesystems.block.HangingFruitBlock;
import net.lanneza.coralinesystems.block.LimitedTorchBlock;
import net.lanneza.coralinesystems.block.LimitedWallTorchBlock;
import net.lanneza.coralinesystems.block.RadiantLeavesBlock;
import net.lanneza.coralinesystems.block.RadiantSaplingBlock;
import net.lanneza.coralinesystems.block.ReactorBlock;
import net.lanneza.coralinesystems.block.StaticPortalBlock;
import net.lanneza.coralinesystems.block.SubwooferBlock;
import net.lanneza.coralinesystems.block.SuspiciousBlock;
import net.lanneza.coralinesystems.block.TesseractBlock;
import net.lanneza.coralinesystems.content.block.StaticBlock;
import net.lanneza.coralinesystems.mixin.accessor.FireBlockInvoker;
import net.lanneza.coralinesystems.util.CoralineDyeColors;

/**
 * Blocks, most of them built from a vanilla block's properties. Every block that can be held gets
 * a block item of the same id in CoralineItems.ITEMS.
 */
public class CoralineBlocks {
    /**
     * Every entry below, including those that dyed and fruit create, goes into this one register
     * under coraline_systems.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "coraline_systems");

    // -- Dyed blocks, one per CoralineDyeColors entry, keyed by the DyeColor that DyeColorMixin adds
    public static final Map<DyeColor, RegistryObject<Block>> WOOL = dyed("wool",
            (dye, color) -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50041_).m_284180_(color.getMapColor())));
    /**
     * Each dyed map holds one entry per CoralineDyeColors value. WoolCarpetBlock takes the dye
     * itself as well as the map colour.
     */
    public static final Map<DyeColor, RegistryObject<Block>> CARPET = dyed("carpet",
            (dye, color) -> new WoolCarpetBlock(dye, BlockBehaviour.Properties.m_60926_(Blocks.f_50336_).m_284180_(color.getMapColor())));
    public static final Map<DyeColor, RegistryObject<Block>> STAINED_GLASS = dyed("stained_glass",
            (dye, color) -> new StainedGlassBlock(dye, BlockBehaviour.Properties.m_60926_(Blocks.f_50147_).m_284180_(color.getMapColor())));
    /**
     * Panes copy the vanilla pane properties without overriding the map colour, unlike the other
     * three dyed families.
     */
    public static final Map<DyeColor, RegistryObject<Block>> STAINED_GLASS_PANE = dyed("stained_glass_pane",
            (dye, color) -> new StainedGlassPaneBlock(dye, BlockBehaviour.Properties.m_60926_(Blocks.f_50303_)));

    // -- Burn-out torch: one item places the standing or the wall form
    public static final RegistryObject<Block> TORCH = BLOCKS.register("torch",
            () -> new LimitedTorchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50081_), ParticleTypes.f_123744_));
    /**
     * The TORCH.get() passed to m_60916_ runs inside the supplier, so it works only because TORCH
     * is queued first. The wall form uses the same particle type as the standing torch.
     */
    public static final RegistryObject<Block> WALL_TORCH = BLOCKS.register("wall_torch",
            () -> new LimitedWallTorchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50082_).m_60916_(TORCH.get()), ParticleTypes.f_123744_));

    static {
        // The torch's item is registered by hand instead of through register, so that one
        // StandingAndWallBlockItem places both forms. This block runs after both torch fields are
        // set because it follows them in the source.
        CoralineItems.ITEMS.register("torch",
                () -> new StandingAndWallBlockItem(TORCH.get(), WALL_TORCH.get(), new Item.Properties(), Direction.DOWN));
    }

    // -- Hanging fruit: no block item, each is planted with its fruit
    public static final RegistryObject<Block> APPLE_FRUIT = fruit("apple_fruit", CoralineTags.APPLE_LEAVES, CoralineItems.APPLE);
    /**
     * Each fruit block is tied to a leaves tag and to its fruit item from CoralineItems; reading
     * those fields here also loads CoralineItems.
     */
    public static final RegistryObject<Block> BANANA_FRUIT = fruit("banana_fruit", CoralineTags.BANANA_LEAVES, CoralineItems.BANANA);
    public static final RegistryObject<Block> MANGO_FRUIT = fruit("mango_fruit", CoralineTags.MANGO_LEAVES, CoralineItems.MANGO);
    public static final RegistryObject<Block> WALNUT_FRUIT = fruit("walnut_fruit", CoralineTags.WALNUT_LEAVES, CoralineItems.WALNUT);

    // -- Building blocks
    /**
     * Grey falling dust; CementHardeningFeature sets CONCRETE wherever it touches water.
     */
    public static final RegistryObject<Block> CEMENT = register("cement",
            () -> new ConcreteBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_).m_284180_(MapColor.f_283818_)));
    /**
     * CONCRETE is built from fresh properties rather than a copy, with strength 1.8 and the same
     * map colour as CEMENT.
     */
    public static final RegistryObject<Block> CONCRETE = register("concrete",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60999_().m_60978_(1.8F)));
    /**
     * Glows with its LEVEL, so its light follows the nearest bleeding mob.
     */
    public static final RegistryObject<Block> BLOODSTONE = register("bloodstone",
            () -> new BloodstoneBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_284180_(MapColor.f_283913_)
                    .m_60953_(state -> state.m_61143_(BloodstoneBlock.LEVEL))));
    /**
     * Starts from the same vanilla properties as CEMENT but keeps that vanilla block's map colour.
     */
    public static final RegistryObject<Block> SUSPICIOUS_BLOCK = register("suspicious_block",
            () -> new SuspiciousBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)));

    // -- Machines and containers
    public static final RegistryObject<Block> BREWING_CAULDRON = register("brewing_cauldron",
            () -> new BrewingCauldronBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50256_)));
    public static final RegistryObject<Block> CONTAINER_BLOCK = register("container_block",
            () -> new ContainerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50087_)));
    /**
     * CENTRIFUGE, REACTOR and TESSERACT copy the same vanilla block's properties, and each one has
     * a block-entity type in CoralineBlockEntities that names it.
     */
    public static final RegistryObject<Block> CENTRIFUGE = register("centrifuge",
            () -> new CentrifugeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> REACTOR = register("reactor",
            () -> new ReactorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> SUBWOOFER = register("subwoofer",
            () -> new SubwooferBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50065_)));

    // -- Brick pyramid: the tesseract sits 7 blocks above its altar
    public static final RegistryObject<Block> ALTAR = register("altar",
            () -> new AltarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50222_)));
    public static final RegistryObject<Block> TESSERACT = register("tesseract",
            () -> new TesseractBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Made only by corrupting a nether portal, so it has no item. Unbreakable and walk-through like
     * the portal it replaces.
     */
    public static final RegistryObject<Block> STATIC_PORTAL_BLOCK = BLOCKS.register("static_portal_block",
            () -> new StaticPortalBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(-1.0F).m_60953_(state -> 11)));

    /**
     * Invisible itself (its renderer draws the state below it), so it must not hide its
     * neighbours' faces.
     */
    public static final RegistryObject<Block> STATIC_BLOCK = register("static_block",
            () -> new StaticBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_()));

    // -- Radiant tree, grown from gamma:radiant_tree and gamma:mega_radiant_tree
    public static final RegistryObject<Block> RADIANT_SAPLING = register("radiant_sapling",
            () -> new RadiantSaplingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));
    /**
     * registerFlammables and registerRenderLayers both refer to this block, and the render layers
     * give it a render type of its own.
     */
    public static final RegistryObject<Block> RADIANT_LEAVES = register("radiant_leaves",
            () -> new RadiantLeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));

    /**
     * Queues the block, then an item whose supplier calls object.get(). That call is valid only
     * because the block registry fires before the item registry. The block's object is returned,
     * so the fields hold blocks, not items.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block) {
        RegistryObject<Block> object = BLOCKS.register(name, block);
        CoralineItems.ITEMS.register(name, () -> new BlockItem(object.get(), new Item.Properties()));
        return object;
    }

    /**
     * Registers the block only, with no item, and passes the leaves tag and the fruit item's
     * object to HangingFruitBlock without resolving them.
     */
    private static RegistryObject<Block> fruit(String name, TagKey<Block> leaves, RegistryObject<Item> fruitItem) {
        // Cocoa-like: random ticks for growth, and it breaks easily.
        return BLOCKS.register(name, () -> new HangingFruitBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50262_), leaves, fruitItem));
    }

    /**
     * Registers "(colour)_(suffix)", for example "sky_blue_wool", for every mod colour.
     */
    private static Map<DyeColor, RegistryObject<Block>> dyed(String suffix, BiFunction<DyeColor, CoralineDyeColors, Block> factory) {
        // Insertion order follows CoralineDyeColors.values(), so loops over these maps, as in
        // registerFlammables, run in that order.
        Map<DyeColor, RegistryObject<Block>> blocks = new LinkedHashMap<>();
        for (CoralineDyeColors color : CoralineDyeColors.values()) {
            // dye is a new local on each pass, so each supplier captures its own colour; the id
            // comes from getName, for example sky_blue_carpet.
            DyeColor dye = color.dyeColor();
            blocks.put(dye, register(color.getName() + "_" + suffix, () -> factory.apply(dye, color)));
        }
        // A read-only view, so the public maps cannot gain or lose colours after the class has
        // loaded.
        return Collections.unmodifiableMap(blocks);
    }

    /**
     * The wool a sheep of this colour is shorn for, or null when the colour is not a mod colour.
     */
    @Nullable
    public static ItemLike getWoolForColor(DyeColor color) {
        // Vanilla colours are never keys, so they take the null branch. A mod colour returns its
        // wool block, and that get() needs registration to be complete.
        RegistryObject<Block> wool = WOOL.get(color);
        return wool == null ? null : wool.get();
    }

    /**
     * Fire odds as for the vanilla wool, carpet and leaves. Called from common setup, after
     * registration.
     */
    public static void registerFlammables() {
        // The field is cast to the FireBlockInvoker accessor to reach the setter for fire odds.
        FireBlockInvoker fire = (FireBlockInvoker) Blocks.f_50083_;
        // Every entry of each dyed map is covered, so a colour added to CoralineDyeColors gets
        // fire odds with no change here.
        WOOL.values().forEach(wool -> fire.invokeSetFlammable(wool.get(), 30, 60));
        CARPET.values().forEach(carpet -> fire.invokeSetFlammable(carpet.get(), 60, 20));
        fire.invokeSetFlammable(RADIANT_LEAVES.get(), 30, 60);
    }

    /**
     * Client only, from client setup.
     */
    public static void registerRenderLayers() {
        // The glass, the panes and the portal share one render type; the torches, fruit and
        // sapling below share a second, and the leaves use a third.
        STAINED_GLASS.values().forEach(glass -> ItemBlockRenderTypes.setRenderLayer(glass.get(), RenderType.m_110466_()));
        STAINED_GLASS_PANE.values().forEach(pane -> ItemBlockRenderTypes.setRenderLayer(pane.get(), RenderType.m_110466_()));
        ItemBlockRenderTypes.setRenderLayer(STATIC_PORTAL_BLOCK.get(), RenderType.m_110466_());

        ItemBlockRenderTypes.setRenderLayer(TORCH.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(WALL_TORCH.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(APPLE_FRUIT.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(BANANA_FRUIT.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(MANGO_FRUIT.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(WALNUT_FRUIT.get(), RenderType.m_110463_());
        ItemBlockRenderTypes.setRenderLayer(RADIANT_SAPLING.get(), RenderType.m_110463_());
        // Every block named in this method must already be registered, because each get() resolves
        // a registry object.
        ItemBlockRenderTypes.setRenderLayer(RADIANT_LEAVES.get(), RenderType.m_110457_());
    }

    /**
     * Must be called with the mod bus before any get() on these objects. CoralineItems.register is
     * needed too, since the block items live in its register.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
