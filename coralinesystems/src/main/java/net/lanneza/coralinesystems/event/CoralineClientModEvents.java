package net.lanneza.coralinesystems.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.lanneza.coralinesystems.block.CentrifugeRenderer;
import net.lanneza.coralinesystems.block.TesseractBlockEntityRenderer;
import net.lanneza.coralinesystems.client.color.CoralineBlockColors;
import net.lanneza.coralinesystems.client.color.CoralineItemColors;
import net.lanneza.coralinesystems.client.entity.render.ObsidianBoatRenderer;
import net.lanneza.coralinesystems.client.entity.render.brume.BrumeRenderer;
import net.lanneza.coralinesystems.client.entity.render.cryptid.CryptidModel;
import net.lanneza.coralinesystems.client.entity.render.cryptid.CryptidRenderer;
import net.lanneza.coralinesystems.client.entity.render.helper.HelperRenderer;
import net.lanneza.coralinesystems.client.entity.render.monster.MonsterRenderer;
import net.lanneza.coralinesystems.client.entity.render.orb.OrbModel;
import net.lanneza.coralinesystems.client.entity.render.orb.OrbPulseRenderer;
import net.lanneza.coralinesystems.client.entity.render.orb.OrbRenderer;
import net.lanneza.coralinesystems.client.entity.render.star.StarRenderer;
import net.lanneza.coralinesystems.client.gui.ContainerBlockMenu;
import net.lanneza.coralinesystems.client.gui.ContainerBlockScreen;
import net.lanneza.coralinesystems.client.gui.creative_tabs.CoralineCreativeTabLoader;
import net.lanneza.coralinesystems.client.model.BrewingCauldronGeometry;
import net.lanneza.coralinesystems.client.model.CartStorageModel;
import net.lanneza.coralinesystems.client.model.CartStorageRenderer;
import net.lanneza.coralinesystems.client.particle.BloodDropletParticle;
import net.lanneza.coralinesystems.client.particle.CauldronBubbleParticle;
import net.lanneza.coralinesystems.client.particle.CauldronFizzParticle;
import net.lanneza.coralinesystems.client.particle.CauldronSplashParticle;
import net.lanneza.coralinesystems.client.particle.OrbShieldBurstParticle;
import net.lanneza.coralinesystems.client.particle.OrbSparkleParticle;
import net.lanneza.coralinesystems.client.particle.ShardBurstParticle;
import net.lanneza.coralinesystems.client.render.StaticBlockRenderer;
import net.lanneza.coralinesystems.event.static_portal.StaticPortalOverlay;
import net.lanneza.coralinesystems.mixin.accessor.BiomeColorsAccessor;
import net.lanneza.coralinesystems.mixin.accessor.EntityAccessor;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.CoralineKeyMappings;
import net.lanneza.coralinesystems.registry.CoralineMenuTypes;
import net.lanneza.coralinesystems.registry.CoralineModelLayers;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.IsotopicEntities;
import net.lanneza.coralinesystems.util.CoralineDyeColors;
import net.lanneza.coralinesystems.worldgen.CoralineBiomeColors;

/**
 * Coraline: Systems — Client Mod Event Handlers
 * <p>
 * Responds to mod-bus events that fire only on the physical client:
 * registers key mappings, entity renderers, block entity renderers, mob model
 * layers, particle providers, custom block model geometries, and block/item
 * colour handlers.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CoralineClientModEvents {
    /**
     * The search for both the bleed check and the closest target is box-shaped, so this radius
     * gives a cube 3 blocks on a side centred on the particle, not a sphere.
     */
    private static final double DAMAGE_INDICATOR_BLEED_RADIUS = 1.5;
    /**
     * This many puffs are spawned for each suppressed indicator particle, so the total scales with
     * however many indicators a hit emits.
     */
    private static final int SMOKE_PUFFS_PER_INDICATOR = 3;
    /**
     * Only a quarter of the indicator's own velocity carries over to each puff; for example, a dy
     * of 0.1 becomes 0.025 before the rise and jitter are added.
     */
    private static final double SMOKE_VELOCITY_SCALE = 0.25;
    /**
     * This upward bias is added to every puff. With the 0 to 0.1 random term on top and dy at
     * zero, vertical speed lands between 0.02 and 0.12.
     */
    private static final double SMOKE_RISE_SPEED = 0.02;
    /**
     * The fallback puffs are centred this far above the indicator's y, with up to ±0.1 jitter on
     * each axis.
     */
    private static final double SMOKE_FALLBACK_HEIGHT_OFFSET = 0.4;

    /**
     * Registers the mod's keybindings so Minecraft's {@code KeyMapping} registry
     * knows about them.
     *
     * @param event the Forge registration event for key mappings
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // A mapping only appears in the controls screen and keeps its binding if it is registered
        // in this event.
        event.register(CoralineKeyMappings.TOGGLE_RECIPE_BOOK);
    }

    /**
     * Reads the creative tab manifests on every client resource reload, the first one included.
     *
     * @param event the Forge registration event for client reload listeners
     */
    @SubscribeEvent
    public static void onRegisterClientReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener((ResourceManagerReloadListener) resourceManager -> CoralineCreativeTabLoader.INSTANCE.reload());
    }

    /**
     * Fires during client-side setup.
     *
     * <p><b>Biome colour resolver:</b> Replaces the grass colour resolver
     * with the mod's resolver via {@link BiomeColorsAccessor}.
     *
     * <p><b>Particle types:</b> Populates the {@code TYPE} static fields in
     * {@link CauldronSplashParticle}, {@link CauldronBubbleParticle}, and
     * {@link CauldronFizzParticle} from their registry wrappers.
     *
     * <p><b>Render layers:</b> Registers the mod's block render layers via
     * {@link CoralineBlocks#registerRenderLayers()}.
     *
     * @param event the client setup lifecycle event
     */
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Everything below mutates static client state, so it is deferred to the main thread
        // rather than run in the setup handler directly.
        event.enqueueWork(() -> {
            // Register the mod's grass colour resolver, overwriting the vanilla one.
            BiomeColorsAccessor.coraline$setGrassColorResolver(CoralineBiomeColors.GRASS_RESOLVER);

            // Populate the static type fields of the cauldron particles.
            CauldronSplashParticle.TYPE = CoralineParticles.CAULDRON_SPLASH.get();
            // The registry entries can only be resolved after registration has finished. These
            // TYPE fields must be set here, before any of the three cauldron particles is created.
            CauldronBubbleParticle.TYPE = CoralineParticles.CAULDRON_BUBBLE.get();
            CauldronFizzParticle.TYPE   = CoralineParticles.CAULDRON_FIZZ.get();

            // Register the block render layers.
            CoralineBlocks.registerRenderLayers();

            // Initialise the Static Portal overlay.
            StaticPortalOverlay.init();

            // Register the screen for the Container block's menu. Runs on the
            // main thread via enqueueWork because MenuScreens mutates a static
            // registry that isn't thread-safe.
            // The type witness is needed: javac cannot infer the screen type from an implicit lambda.
            MenuScreens.<ContainerBlockMenu, ContainerBlockScreen>m_96206_(
                CoralineMenuTypes.CONTAINER_BLOCK.get(),
                (menu, inventory, title) ->
                    new ContainerBlockScreen(menu, inventory, title)
            );
        });
    }

    /**
     * Registers entity renderers and block entity renderers.
     *
     * @param event the renderer registration event
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {

        // ── Mob renderers ───────────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.HELPER.get(), HelperRenderer::new);
        event.registerEntityRenderer(IsotopicEntities.MONSTER.get(), MonsterRenderer::new);
        event.registerEntityRenderer(IsotopicEntities.BRUME.get(), BrumeRenderer::new);

        // ── Orb renderer ────────────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.ORB.get(), OrbRenderer::new);

        // ── Cryptid renderer ─────────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.CRYPTID.get(), CryptidRenderer::new);

        // ── Orb pulse renderer ───────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.ORB_PULSE.get(), OrbPulseRenderer::new);

        // ── Thrown item renderers ────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.THROWN_PLATYPUS_EGG.get(), ThrownItemRenderer::new);
        // ThrownItemRenderer draws the entity's item, so every entity type passed to it must also
        // implement ItemSupplier.
        event.registerEntityRenderer(IsotopicEntities.THROWN_CAIMAN_EGG.get(),   ThrownItemRenderer::new);
        event.registerEntityRenderer(IsotopicEntities.THROWN_DIMENSIONAL_SHARD.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(IsotopicEntities.THROWN_TURTLE_EGG.get(),   ThrownItemRenderer::new);

        // ── Obsidian boat ─────────────────────────────────────────────────────
        event.registerEntityRenderer(IsotopicEntities.OBSIDIAN_BOAT.get(), ObsidianBoatRenderer::new);

        // Star projectile
        event.registerEntityRenderer(IsotopicEntities.STAR.get(), StarRenderer::new);

        // Stick projectile
        event.registerEntityRenderer(IsotopicEntities.THROWN_STICK.get(), ThrownItemRenderer::new);

        // Chest minecart: replaces the vanilla renderer with the mod's storage cart
        event.registerEntityRenderer(EntityType.f_20470_, CartStorageRenderer::new);

        // ── Block entity renderers ───────────────────────────────────────────
        // Centrifuge
        event.registerBlockEntityRenderer(
                CoralineBlockEntities.CENTRIFUGE.get(),
                CentrifugeRenderer::new);

        // Tesseract
        event.registerBlockEntityRenderer(
                CoralineBlockEntities.TESSERACT.get(),
                TesseractBlockEntityRenderer::new);

        // Static block: draws the state it copied from below
        event.registerBlockEntityRenderer(
                CoralineBlockEntities.STATIC_BLOCK_ENTITY.get(),
                StaticBlockRenderer::new);
    }

    /**
     * Registers mob model {@link net.minecraft.client.model.geom.ModelLayerLocation}
     * definitions.
     *
     * @param event the layer definition registration event
     */
    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer a renderer bakes must be registered here, or building that renderer fails.
        event.registerLayerDefinition(CoralineModelLayers.ORB_LAYER,                OrbModel::createBodyLayer);
        // The obsidian boat layer reuses BoatModel's own layer factory instead of a mod model
        // class.
        event.registerLayerDefinition(CoralineModelLayers.OBSIDIAN_BOAT_LAYER,      BoatModel::m_246613_);
        event.registerLayerDefinition(CoralineModelLayers.CRYPTID,                  CryptidModel::createBodyLayer);
        event.registerLayerDefinition(CartStorageModel.LAYER_LOCATION,            CartStorageModel::createBodyLayer);
    }

    /**
     * Registers particle factories for all mod particle types and overrides the
     * provider of the vanilla damage indicator particle.
     * <p>
     * Uses {@link net.minecraftforge.client.event.RegisterParticleProvidersEvent#registerSpecial}
     * for the providers that are constructed directly rather than from a sprite set.
     *
     * @param event the particle provider registration event
     */
    @SubscribeEvent
    public static void onRegisterParticleProviders(net.minecraftforge.client.event.RegisterParticleProvidersEvent event) {
        // Orb shield burst
        event.registerSpecial(CoralineParticles.ORB_SHIELD_BURST.get(), new OrbShieldBurstParticle.Factory());

        // Time-dust sparkle
        event.registerSpriteSet(CoralineParticles.TIMEDUST_SPARKLE.get(), OrbSparkleParticle.TimeDustFactory::new);

        // Star sparkle
        event.registerSpriteSet(CoralineParticles.STAR_SPARKLE.get(), OrbSparkleParticle.StarFactory::new);

        // Orb sparkle
        event.registerSpriteSet(CoralineParticles.ORB_SPARKLE.get(), OrbSparkleParticle.Factory::new);

        // Blaze sparkle
        event.registerSpriteSet(CoralineParticles.BLAZE_SPARKLE.get(), OrbSparkleParticle.BlazeFactory::new);

        // Brewing Cauldron particles
        event.registerSpriteSet(CoralineParticles.CAULDRON_SPLASH.get(), CauldronSplashParticle.Provider::new);
        event.registerSpriteSet(CoralineParticles.CAULDRON_BUBBLE.get(), CauldronBubbleParticle.Provider::new);
        event.registerSpriteSet(CoralineParticles.CAULDRON_FIZZ.get(),   CauldronFizzParticle.Provider::new);

        // Blood droplet
        event.registerSpriteSet(CoralineParticles.BLOOD_DROPLET.get(), BloodDropletParticle.Provider::new);

        // Shard burst
        event.registerSpecial(CoralineParticles.SHARD_BURST.get(), new ShardBurstParticle.Factory());

        // ── Damage indicator override ────────────────────────────────────────
        //
        // Replaces the provider of the vanilla damage indicator particle. When
        // any BLEEDS-tagged entity is within DAMAGE_INDICATOR_BLEED_RADIUS of
        // the particle position, nothing is spawned. Otherwise a few puffs are
        // spawned from the body of the closest living entity in range, or just
        // above the indicator position when no entity is in range. The
        // indicator particle itself is never created.
        event.registerSpriteSet(net.minecraft.core.particles.ParticleTypes.f_123798_,
            spriteSet -> (net.minecraft.core.particles.SimpleParticleType typeIn,
                          net.minecraft.client.multiplayer.ClientLevel world,
                          double x, double y, double z,
                          double dx, double dy, double dz) -> {
                // This zero-size box at the particle point is widened by
                // DAMAGE_INDICATOR_BLEED_RADIUS. It is the search range for both decisions below.
                net.minecraft.world.phys.AABB box =
                    new net.minecraft.world.phys.AABB(x, y, z, x, y, z).m_82400_(DAMAGE_INDICATOR_BLEED_RADIUS);
                // One list feeds both the bleed test and the target pick, so both see the same set
                // of entities.
                java.util.List<net.minecraft.world.entity.LivingEntity> nearby =
                    world.m_45976_(net.minecraft.world.entity.LivingEntity.class, box);

                // A single bleeder anywhere in range suppresses all smoke, even when a non-bleeder
                // is closer. For example, a non-bleeder at 0.3 and a bleeder at 1.4 still yield
                // nothing.
                boolean anyBleeder = nearby.stream().anyMatch(e ->
                    e.m_6095_().m_204039_(net.lanneza.coralinesystems.registry.CoralineTags.BLEEDS));
                // Returning null from a provider means no particle is added, which is how the
                // indicator is dropped.
                if (anyBleeder) return null;

                // Non-bleeder hit: pick the closest living target and spawn the
                // puffs from its body.
                @org.jetbrains.annotations.Nullable
                net.minecraft.world.entity.LivingEntity target = nearby.stream()
                    .min(java.util.Comparator.comparingDouble(e ->
                        e.m_20275_(x, y, z)))
                    .orElse(null);
                // The list is empty when nothing is in range; min then yields null and the
                // fallback branch runs.
                if (target != null) {
                    // Puffs near an entity draw from that entity's own random source, while the
                    // fallback uses the level's.
                    net.minecraft.util.RandomSource r =
                        ((EntityAccessor) (Object) target).coraline$getRandom();
                    for (int i = 0; i < SMOKE_PUFFS_PER_INDICATOR; i++) {
                        // (random - 0.5) spans ±0.5, so each puff sits up to half of m_20205_
                        // either side of the entity on x, and likewise on z.
                        double px = target.m_20185_() + (r.m_188500_() - 0.5) * target.m_20205_();
                        // The vertical offset is a fraction from 0 to 1 of m_20206_ added to
                        // m_20186_, so puffs never start below that base.
                        double py = target.m_20186_() + r.m_188500_() * target.m_20206_();
                        double pz = target.m_20189_() + (r.m_188500_() - 0.5) * target.m_20205_();
                        // Horizontal velocity gets ±0.05 jitter on top of the scaled indicator
                        // velocity.
                        world.m_7106_(
                            net.minecraft.core.particles.ParticleTypes.f_123762_,
                            px, py, pz,
                            dx * SMOKE_VELOCITY_SCALE + (r.m_188500_() - 0.5) * 0.1,
                            dy * SMOKE_VELOCITY_SCALE + SMOKE_RISE_SPEED + r.m_188500_() * 0.1,
                            dz * SMOKE_VELOCITY_SCALE + (r.m_188500_() - 0.5) * 0.1);
                    }
                } else {
                    // No target found — fall back to a small puff at the indicator position.
                    for (int i = 0; i < SMOKE_PUFFS_PER_INDICATOR; i++) {
                        // These puffs use the same velocity formula as the entity branch, only
                        // with a fixed position spread.
                        world.m_7106_(
                            net.minecraft.core.particles.ParticleTypes.f_123762_,
                            x + (world.f_46441_.m_188500_() - 0.5) * 0.2,
                            y + SMOKE_FALLBACK_HEIGHT_OFFSET + (world.f_46441_.m_188500_() - 0.5) * 0.2,
                            z + (world.f_46441_.m_188500_() - 0.5) * 0.2,
                            dx * SMOKE_VELOCITY_SCALE + (world.f_46441_.m_188500_() - 0.5) * 0.1,
                            dy * SMOKE_VELOCITY_SCALE + SMOKE_RISE_SPEED + world.f_46441_.m_188500_() * 0.1,
                            dz * SMOKE_VELOCITY_SCALE + (world.f_46441_.m_188500_() - 0.5) * 0.1);
                    }
                }
                // Both branches end here, so the vanilla indicator never renders, even when no
                // smoke was spawned.
                return null; // the indicator particle itself is never created
            });
    }

    /**
     * Registers custom {@link net.minecraftforge.client.model.geometry.IUnbakedGeometry} loaders with
     * Forge's baking pipeline.
     * @param event the geometry loader registration event
     */
    @SubscribeEvent
    public static void onRegisterGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // The loader name is registered under this mod's namespace, so a model JSON must reference
        // it with the mod id prefix.
        event.register("brewing_cauldron", BrewingCauldronGeometry.Loader.INSTANCE);
    }

    /**
     * Registers per-block color providers for blocks whose tint is computed
     * at render time rather than baked into the model.
     * <p>
     * <b>Brewing Cauldron:</b> Tinted by {@link CoralineBlockColors#CAULDRON_CONTENT}.
     *
     * <p><b>Stained Glass / Stained Glass Pane:</b> Uses the {@code CoralineDyeColors}
     * texture diffuse colours rather than vanilla's dye colours.
     *
     * @param event the block color registration event
     */
    @SubscribeEvent
    public static void onRegisterBlockColorHandlers(RegisterColorHandlersEvent.Block event) {
        event.register(CoralineBlockColors.CAULDRON_CONTENT, CoralineBlocks.BREWING_CAULDRON.get());

        // One handler is registered per colour entry. The tint is computed once at registration
        // and captured, so the lambda only returns a constant.
        for (CoralineDyeColors color : CoralineDyeColors.values()) {
            int tint = coraline$tintOf(color);
            // Every dye returned by dyeColor() must have an entry in both STAINED_GLASS and
            // STAINED_GLASS_PANE.
            DyeColor dye = color.dyeColor();
            // State, position and tintIndex are ignored, so every tinted face of the block gets
            // the same colour.
            event.register(
                (state, level, pos, tintIndex) -> tint,
                CoralineBlocks.STAINED_GLASS.get(dye).get(),
                CoralineBlocks.STAINED_GLASS_PANE.get(dye).get()
            );
        }
    }

    /**
     * Registers per-item color providers for tinted items.
     *
     * <p><b>Mulberry Juice / Wine / Tea / Kombucha / Dregs Bottles</b> — each
     * tinted by its handler in {@link CoralineItemColors}.
     *
     * <p><b>Stained Glass / Stained Glass Pane</b> — tinted with the same
     * per-colour diffuse colour as the matching block.
     *
     * @param event the item color registration event
     */
    @SubscribeEvent
    public static void onRegisterItemColorHandlers(RegisterColorHandlersEvent.Item event) {
        // Each bottle has its own handler in CoralineItemColors.
        event.register(
                CoralineItemColors.MULBERRY_JUICE,
                CoralineItems.MULBERRY_JUICE_BOTTLE.get());
        event.register(
                CoralineItemColors.WINE,
                CoralineItems.WINE_BOTTLE.get());
        event.register(
                CoralineItemColors.TEA,
                CoralineItems.TEA_BOTTLE.get());
        event.register(
                CoralineItemColors.KOMBUCHA,
                CoralineItems.KOMBUCHA_BOTTLE.get());
        event.register(
                CoralineItemColors.DREGS,
                CoralineItems.DREGS_BOTTLE.get());

        // The blocks are passed as ItemLike, so this tints their block items with the same value
        // as the placed blocks.
        for (CoralineDyeColors color : CoralineDyeColors.values()) {
            int tint = coraline$tintOf(color);
            DyeColor dye = color.dyeColor();
            event.register(
                (stack, tintIndex) -> tint,
                CoralineBlocks.STAINED_GLASS.get(dye).get(),
                CoralineBlocks.STAINED_GLASS_PANE.get(dye).get()
            );
        }
    }

    /**
     * Packs a {@link CoralineDyeColors} entry's 0-1 float RGB diffuse tint into the
     * {@code 0xRRGGBB} int format expected by the colour handlers.
     */
    private static int coraline$tintOf(CoralineDyeColors color) {
        // Each channel must lie in 0..1 and the array must hold at least three entries. Values are
        // scaled by 255 and truncated, so {1.0, 0.5, 0.0} packs to 0xFF7F00. No alpha byte is set.
        float[] rgb = color.getTextureDiffuseColors();
        return ((int) (rgb[0] * 0xFF) << 16)
             | ((int) (rgb[1] * 0xFF) << 8)
             |  (int) (rgb[2] * 0xFF);
    }
}
