/*
 * Lays out an advancement tab's widget tree on a grid of cells and draws a shaded tile backdrop
 * behind it. addWidget only marks the layout dirty, and the next drawContents runs the relayout
 * before drawing. The relayout weighs each subtree and puts the root at (0,0). It then places
 * every parent's children, heaviest first, each at the lowest-scoring cell found by hop,
 * sibling-branch and detour searches, inserting an empty row or column when nothing fits.
 * applyLayout turns the cells into pixel positions and routes on the widgets and rebuilds the
 * f_97138_ to f_97141_ bounds. f_97136_ and f_97137_ are saved per f_97130_ id after each draw and
 * restored before one.
 */
package net.lanneza.coralinesystems.mixin.advancement;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.lanneza.coralinesystems.client.advancement.AdvancementBackdrop;
import net.lanneza.coralinesystems.client.advancement.GridDirection;
import net.lanneza.coralinesystems.client.advancement.GridPos;
import net.lanneza.coralinesystems.client.advancement.LayoutCandidate;
import net.lanneza.coralinesystems.client.advancement.PlacementContext;
import net.lanneza.coralinesystems.util.interfaces.IAdvancementWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementTab.class)
public abstract class AdvancementTabMixin {

    /**
     * The id from m_138327_ keys coraline$savedScroll, so scroll values are kept per tab across
     * instances.
     */
    @Shadow @Final private Advancement f_97130_;
    /**
     * Placement root: it goes to grid (0,0), and relayout, the scoring and the child walk all
     * start from it.
     */
    @Shadow @Final private AdvancementWidget f_97134_;
    /**
     * applyLayout sets f_97138_ to the smallest widget pixel X and f_97140_ to the largest X plus
     * WIDGET_SPAN.
     */
    @Shadow private int f_97138_;
    @Shadow private int f_97140_;
    /**
     * applyLayout sets f_97139_ to the smallest widget pixel Y and f_97141_ to the largest Y plus
     * WIDGET_SPAN.
     */
    @Shadow private int f_97139_;
    @Shadow private int f_97141_;
    /**
     * Pixel offsets that drawProceduralTile subtracts from tile positions; they are the values
     * saved to and restored from coraline$savedScroll.
     */
    @Shadow private double f_97136_;
    @Shadow private double f_97137_;
    /**
     * While true, prepareContents does not restore or center the offsets again.
     */
    @Shadow private boolean f_97143_;

    // -------------------------------------------------------------------------
    // Layout & Spacing Constants
    // -------------------------------------------------------------------------
    @Unique private static final int MIN_HOP = 2;
    /**
     * Serves as the length of a reserved outlet in cells, the cap on outlets per node, and the hop
     * search radius.
     */
    @Unique private static final int OUTLET_DEPTH = 3;
    /**
     * Pixel size added to a widget's top-left corner when the right and bottom bounds are widened.
     */
    @Unique private static final int WIDGET_SPAN = 28;
    /**
     * Viewport size in pixels; content larger than this on an axis is clamped to the saved scroll,
     * smaller content is centered.
     */
    @Unique private static final int VIEW_WIDTH = 234;
    @Unique private static final int VIEW_HEIGHT = 113;
    /**
     * Brightness at the top and bottom rows of the backdrop.
     */
    @Unique private static final float BACKDROP_TOP_BRIGHTNESS = 0.5F;
    @Unique private static final float BACKDROP_BOTTOM_BRIGHTNESS = 0.3F;
    /**
     * Cached once, because values() returns a new array on each call.
     */
    @Unique
    private static final GridDirection[] ALL_DIRECTIONS = GridDirection.values();
    /**
     * Neighbor order in findRoute; the first visit to a cell wins, so this order picks among
     * equally short paths.
     */
    @Unique
    private static final GridDirection[] BFS_ORDER = {
            GridDirection.RIGHT, GridDirection.LEFT, GridDirection.DOWN, GridDirection.UP
    };

    // -------------------------------------------------------------------------
    // State & Caches
    // -------------------------------------------------------------------------
    @Unique
    private static final Map<ResourceLocation, double[]> coraline$savedScroll = new HashMap<>();

    /**
     * Starts true so the first draw lays the tab out even before any widget is added.
     */
    @Unique private boolean coraline$layoutDirty = true;
    /**
     * Directions kept free next to a placed node for its own children; a node's entry is removed
     * once all its children are placed.
     */
    @Unique private final Map<AdvancementWidget, List<GridDirection>> coraline$reservedOutlets = new HashMap<>();
    /**
     * The direction of the last step of each node's route, used to bias its outlets and its
     * children's scores.
     */
    @Unique private final Map<AdvancementWidget, GridDirection> coraline$arrivalDirections = new HashMap<>();

    // -------------------------------------------------------------------------
    // Injections & Lifecycle Hooks
    // -------------------------------------------------------------------------

    @Redirect(method = "drawContents", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"))
    private void coraline$drawProceduralTile(GuiGraphics guiGraphics, ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        // Turns a tile's pixel position into a grid index by removing the scroll offset; with an
        // offset of 16.0 and x = 48, gridX is 2.
        int gridX = (x - Mth.m_14107_(this.f_97136_)) / 16;
        int gridY = (y - Mth.m_14107_(this.f_97137_)) / 16;
        // f_97141_ is the bottom pixel bound from applyLayout, so maxGridY counts 16-pixel rows
        // down to it.
        int maxGridY = this.f_97141_ / 16;

        // AdvancementBackdrop picks the sprite from the tile's grid cell and the row count, and it
        // is looked up in the atlas named by InventoryMenu.f_39692_.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(AdvancementBackdrop.pickTileSprite(gridX, gridY, maxGridY));

        // Tiles darken towards the bottom of the tab
        float verticalProgress = (float) gridY / (float) maxGridY;
        // Clamping keeps rows above the top or past maxGridY at the end brightness instead of
        // going beyond it.
        float brightness = Mth.m_14036_(verticalProgress, 0.0F, 1.0F);
        float finalBrightness = Mth.m_14179_(brightness, BACKDROP_TOP_BRIGHTNESS, BACKDROP_BOTTOM_BRIGHTNESS);

        // The same value goes to all three color channels for a grey tint; the call after drawing
        // puts back 1.0 so later draws in this GuiGraphics are not darkened.
        guiGraphics.m_280246_(finalBrightness, finalBrightness, finalBrightness, 1.0F);
        // Draws the atlas sprite at the tile's position and size; the redirected call's texture,
        // UV and texture size arguments are not used.
        guiGraphics.m_280159_(x, y, 0, width, height, sprite);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Only marks the layout dirty, so adding many widgets costs one relayout at the next draw.
     */
    @Inject(method = "addWidget", at = @At("TAIL"))
    private void coraline$markLayoutDirty(AdvancementWidget widget, Advancement advancement, CallbackInfo ci) {
        this.coraline$layoutDirty = true;
    }

    @Inject(method = "drawContents", at = @At("HEAD"))
    private void coraline$prepareContents(GuiGraphics guiGraphics, int x, int y, CallbackInfo ci) {
        // The flag is cleared before relayout so one draw triggers at most one layout pass.
        if (this.coraline$layoutDirty) {
            this.coraline$layoutDirty = false;
            this.coraline$relayout();
        }

        // Restore the previous scroll position, or center the content if it fits the view
        double[] savedScroll = coraline$savedScroll.get(this.f_97130_.m_138327_());
        // Runs only when a saved position exists for this tab and f_97143_ is still false; it sets
        // f_97143_ at the end.
        if (!this.f_97143_ && savedScroll != null) {
            // Content wider than the view keeps its saved offset; for example bounds 0 to 400 give
            // 400 > 234.
            boolean hugeX = this.f_97140_ - this.f_97138_ > VIEW_WIDTH;
            boolean hugeY = this.f_97141_ - this.f_97139_ > VIEW_HEIGHT;
            // With f_97140_ = 400, a saved -300 is clamped to -166, so the right edge can't pass
            // the view. Narrower content is centered: bounds 0 to 100 give 117 - 50 = 67.
            this.f_97136_ = hugeX ? Mth.m_14008_(savedScroll[0], -(this.f_97140_ - VIEW_WIDTH), 0.0D)
                    : 117 - (this.f_97140_ + this.f_97138_) / 2;
            // The same rule vertically, with 56 (half of 113) as the center line.
            this.f_97137_ = hugeY ? Mth.m_14008_(savedScroll[1], -(this.f_97141_ - VIEW_HEIGHT), 0.0D)
                    : 56 - (this.f_97141_ + this.f_97139_) / 2;
            this.f_97143_ = true;
        }
    }

    @Inject(method = "drawContents", at = @At("TAIL"))
    private void coraline$rememberScroll(GuiGraphics guiGraphics, int x, int y, CallbackInfo ci) {
        // Writes the offsets after every draw; the array is made on first use, and the static map
        // keeps it after the tab is gone.
        double[] state = coraline$savedScroll.computeIfAbsent(this.f_97130_.m_138327_(), id -> new double[2]);
        state[0] = this.f_97136_;
        state[1] = this.f_97137_;
    }


    @Unique
    private void coraline$relayout() {
        // Weight is the number of widgets in a subtree, the node included.
        Map<AdvancementWidget, Integer> subtreeWeights = new HashMap<>();
        coraline$computeWeights(this.f_97134_, subtreeWeights);

        Map<AdvancementWidget, GridPos> positions = new HashMap<>();
        Set<GridPos> occupied = new HashSet<>();
        Map<AdvancementWidget, List<GridPos>> committedRoutes = new LinkedHashMap<>();

        // The root is fixed at the origin; applyLayout later shifts every cell so the smallest
        // coordinates become zero.
        GridPos rootPos = new GridPos(0, 0);
        positions.put(this.f_97134_, rootPos);
        occupied.add(rootPos);
        // Clears the per-tab state from any earlier layout before the root reserves its outlets
        // ahead of its children.
        coraline$arrivalDirections.clear();
        coraline$reservedOutlets.clear();
        coraline$reserveOutlets(this.f_97134_, positions, occupied);

        // placeChildren records every non-root widget in positions, its route in committedRoutes,
        // and its cells in occupied.
        coraline$placeChildren(this.f_97134_, positions, occupied, committedRoutes, subtreeWeights);

        coraline$applyLayout(positions, committedRoutes);
    }

    @Unique
    private void coraline$applyLayout(Map<AdvancementWidget, GridPos> positions, Map<AdvancementWidget, List<GridPos>> committedRoutes) {
        // positions always holds the root, so both minima exist.
        int minX = positions.values().stream().mapToInt(GridPos::x).min().getAsInt();
        int minY = positions.values().stream().mapToInt(GridPos::y).min().getAsInt();

        // Extremes reset so the loop below can widen them from any widget.
        this.f_97138_ = Integer.MAX_VALUE;
        this.f_97139_ = Integer.MAX_VALUE;
        this.f_97140_ = Integer.MIN_VALUE;
        this.f_97141_ = Integer.MIN_VALUE;

        for (Map.Entry<AdvancementWidget, GridPos> entry : positions.entrySet()) {
            IAdvancementWidget access = (IAdvancementWidget) entry.getKey();
            // Grid cells are 34 pixels wide and 30 pixels tall
            int pixelX = (entry.getValue().x() - minX) * GridPos.CELL_WIDTH;
            // For a cell (-1, 2) with minX -1 and minY 0, the widget lands at pixel X 0 and pixel
            // Y 2 * CELL_HEIGHT.
            int pixelY = (entry.getValue().y() - minY) * GridPos.CELL_HEIGHT;

            access.setX(pixelX);
            access.setY(pixelY);

            // The root has no route; other routes get the same shift as the widgets so they stay
            // aligned with them.
            List<GridPos> route = committedRoutes.get(entry.getKey());
            if (route != null) {
                access.setIncomingRoute(route.stream().map(cell -> new GridPos(cell.x() - minX, cell.y() - minY)).toList());
            }

            this.f_97138_ = Math.min(this.f_97138_, pixelX);
            this.f_97140_ = Math.max(this.f_97140_, pixelX + WIDGET_SPAN);
            this.f_97139_ = Math.min(this.f_97139_, pixelY);
            this.f_97141_ = Math.max(this.f_97141_, pixelY + WIDGET_SPAN);
        }
    }

    @Unique
    private void coraline$placeChildren(AdvancementWidget parent, Map<AdvancementWidget, GridPos> positions, Set<GridPos> occupied,
                                    Map<AdvancementWidget, List<GridPos>> committedRoutes, Map<AdvancementWidget, Integer> subtreeWeights) {
        // Copies the child list so sorting doesn't reorder the widget's own list.
        var accessor = (IAdvancementWidget) parent;
        List<AdvancementWidget> children = new ArrayList<>(accessor.getChildren());

        // Heaviest subtrees first, so the largest branches get the first pick of open space.
        children.sort((a, b) -> Integer.compare(subtreeWeights.get(b), subtreeWeights.get(a)));

        // All siblings are placed before any grandchild, so grid space goes out one family at a
        // time.
        for (AdvancementWidget child : children) {
            coraline$placeNode(child, parent, positions, occupied, committedRoutes, subtreeWeights);
        }

        // After its children are placed, the parent's outlets stop blocking others.
        coraline$reservedOutlets.remove(parent);

        for (AdvancementWidget child : children) {
            coraline$placeChildren(child, positions, occupied, committedRoutes, subtreeWeights);
        }
    }

    @Unique
    private void coraline$placeNode(AdvancementWidget node, AdvancementWidget parent, Map<AdvancementWidget, GridPos> positions,
                                    Set<GridPos> occupied, Map<AdvancementWidget, List<GridPos>> committedRoutes, Map<AdvancementWidget, Integer> subtreeWeights) {

        // blossomRadius is ceil(sqrt(weight)): a subtree of 5 widgets gives 3.
        PlacementContext context = new PlacementContext();
        context.parent = parent;
        context.subtreeWeight = subtreeWeights.get(node);
        int blossomRadius = coraline$blossomRadius(context.subtreeWeight);

        int spliceAttempts = 0;
        while (true) {
            // Read again on each pass because a splice moves cells.
            context.parentPos = positions.get(parent);
            context.rootPos = positions.get(this.f_97134_);
            // Only widget cells, not route cells; the scoring uses this for crowding penalties.
            context.nodeCells = new HashSet<>(positions.values());
            context.bounds = coraline$boundsOf(occupied);

            List<GridDirection> directions = new ArrayList<>(Arrays.asList(ALL_DIRECTIONS));
            // Directions with the most free cells in the cone ahead come first; this order drives
            // the detours and later splices.
            directions.sort(Comparator.comparingInt((GridDirection dir) -> coraline$countOpenCone(dir, context.parentPos, blossomRadius, occupied)).reversed());

            coraline$searchCandidates(context, directions, positions, occupied, committedRoutes);

            if (context.best != null) break;
            // After 11 splices and a twelfth failed search, the node goes one cell below its
            // parent with a one-cell route and score 0, without checking occupied.
            if (spliceAttempts > 10) {
                GridPos fallback = context.parentPos.step(GridDirection.DOWN, 1);
                context.best = new LayoutCandidate(fallback, List.of(fallback), 0);
                break;
            }

            // No room found: insert an empty row/column next to the parent and try again
            GridDirection dirToSplice = (spliceAttempts == 0)
                    ? Collections.min(directions, Comparator.comparingInt(dir -> coraline$countStretchedLinks(context.parentPos, dir, positions, committedRoutes)))
                    : directions.get(spliceAttempts % directions.size());

            coraline$spliceGrid(positions, committedRoutes, context.parentPos, dirToSplice);

            // spliceGrid moves positions and routes but not occupied, so it is rebuilt from both.
            occupied.clear();
            occupied.addAll(positions.values());
            committedRoutes.values().forEach(occupied::addAll);
            spliceAttempts++;
        }

        // Commit: the node's cell and route cells block later searches, and its outlets are
        // reserved for its own children.
        positions.put(node, context.best.pos());
        occupied.addAll(context.best.route());
        committedRoutes.put(node, context.best.route());
        coraline$arrivalDirections.put(node, coraline$arrivalDirection(context.parentPos, context.best.route()));
        coraline$reserveOutlets(node, positions, occupied);
    }

    @Unique
    private void coraline$searchCandidates(PlacementContext context, List<GridDirection> directions, Map<AdvancementWidget, GridPos> positions,
                                           Set<GridPos> occupied, Map<AdvancementWidget, List<GridPos>> committedRoutes) {

        // First pass respects other nodes' reserved outlets, second pass ignores them
        for (int attempt = 0; attempt < 2 && context.best == null; attempt++) {
            // A fresh copy each pass, so pass 0's reserved cells don't carry into pass 1.
            context.blocked = new HashSet<>(occupied);
            if (attempt == 0) {
                // The parent's own outlets are left open, since they were reserved for this node
                // and its siblings.
                context.blocked.addAll(coraline$reservedCellsExcept(context.parent, positions));
            } else {
                // With nothing reserved, pass 1 would block the same cells as pass 0, so it is
                // skipped.
                if (coraline$reservedOutlets.isEmpty()) break;
            }

            // Each later strategy runs only if the earlier ones found no candidate.
            coraline$tryHops(context);
            if (context.best == null) coraline$tryBranchOffSiblings(context, committedRoutes);
            if (context.best == null) coraline$tryDetours(context, directions);
        }
    }

    @Unique
    private void coraline$tryHops(PlacementContext context) {
        GridPos p = context.parentPos;

        // Offsets count down from +3, so on a tie the first one offered stays best.
        for (int dx = OUTLET_DEPTH; dx >= -OUTLET_DEPTH; dx--) {
            for (int dy = OUTLET_DEPTH; dy >= -OUTLET_DEPTH; dy--) {
                // Keeps offsets at least 2 cells away on one axis and at most 4 steps in all:
                // (2,0), (3,1) and (2,2) pass, (1,1) and (3,2) fail.
                if (Math.max(Math.abs(dx), Math.abs(dy)) >= MIN_HOP && Math.abs(dx) + Math.abs(dy) <= OUTLET_DEPTH + 1) {
                    GridPos direct = new GridPos(p.x() + dx, p.y() + dy);
                    if (context.blocked.contains(direct)) continue;

                    // Both L shapes are tried; for (1,3) only vertical-first works, since the
                    // first leg must be at least 2 cells long.
                    for (boolean horizontalFirst : new boolean[]{true, false}) {
                        List<GridPos> route = coraline$findElbowRoute(p, direct, context.blocked, horizontalFirst);
                        if (route != null) {
                            coraline$offer(context, direct, route, 0);
                        }
                    }
                }
            }
        }
    }

    @Unique
    private void coraline$tryBranchOffSiblings(PlacementContext context, Map<AdvancementWidget, List<GridPos>> committedRoutes) {
        for (Map.Entry<AdvancementWidget, List<GridPos>> entry : committedRoutes.entrySet()) {
            // Only routes of already placed siblings can be shared.
            if (((IAdvancementWidget) entry.getKey()).getParentWidget() != context.parent) continue;

            List<GridPos> siblingRoute = entry.getValue();
            // The last route cell is the sibling itself, so it can't be a branch point.
            for (int i = 0; i < siblingRoute.size() - 1; i++) {
                GridPos branchPoint = siblingRoute.get(i);

                for (GridDirection dir : ALL_DIRECTIONS) {
                    for (int dist = 2; dist <= 4; dist++) {
                        GridPos target = branchPoint.step(dir, dist);
                        if (context.blocked.contains(target)) continue;

                        // findRoute leaves out its start cell, so the branch point appears once in
                        // the combined route.
                        List<GridPos> tailRoute = coraline$findRoute(branchPoint, target, context.blocked);
                        if (tailRoute == null) continue;

                        List<GridPos> fullRoute = new ArrayList<>(siblingRoute.subList(0, i + 1));
                        fullRoute.addAll(tailRoute);

                        // Adds 8 per shared step, favoring branches close to the parent.
                        coraline$offer(context, target, fullRoute, i * 8);
                    }
                }
            }
        }
    }

    @Unique
    private void coraline$tryDetours(PlacementContext context, List<GridDirection> directions) {
        // Straight targets 2 to 4 cells away in cone order, each reached by a breadth-first route
        // that may bend around blocked cells.
        for (GridDirection dir : directions) {
            for (int dist = 2; dist <= 4; dist++) {
                GridPos target = context.parentPos.step(dir, dist);
                if (context.blocked.contains(target)) continue;

                List<GridPos> route = coraline$findRoute(context.parentPos, target, context.blocked);
                if (route != null) {
                    coraline$offer(context, target, route, 0);
                }
            }
        }
    }

    @Unique
    private void coraline$offer(PlacementContext context, GridPos candidate, List<GridPos> route, int extraPenalty) {
        int score = coraline$scorePlacement(context, candidate, route) + extraPenalty;
        // Strict comparison keeps the earlier candidate when scores are equal.
        if (context.best == null || score < context.best.score()) {
            context.best = new LayoutCandidate(candidate, route, score);
        }
    }

    @Unique
    private void coraline$reserveOutlets(AdvancementWidget node, Map<AdvancementWidget, GridPos> positions, Set<GridPos> occupied) {
        var access = (IAdvancementWidget) node;
        int childCount = access.getChildren().size();
        GridPos pos = positions.get(node);
        // Other nodes' reservations count as blocked, but this node's own earlier ones do not.
        Set<GridPos> taken = coraline$reservedCellsExcept(node, positions);
        GridDirection arrival = coraline$arrivalDirections.get(node);

        List<GridDirection> openDirections = new ArrayList<>();
        // A direction is open only if all OUTLET_DEPTH cells along it are free of occupied cells
        // and others' outlets.
        for (GridDirection dir : ALL_DIRECTIONS) {
            boolean clear = true;
            for (int i = 1; i <= OUTLET_DEPTH && clear; i++) {
                GridPos cell = pos.step(dir, i);
                if (occupied.contains(cell) || taken.contains(cell)) clear = false;
            }
            if (clear) openDirections.add(dir);
        }

        // With 3 children the cone radius is ceil(sqrt(4)) = 2.
        int radius = coraline$blossomRadius(childCount + 1);
        // A bonus of 3 for the arrival direction favors branches that keep going the same way.
        openDirections.sort(Comparator.comparingInt((GridDirection dir) ->
                coraline$countOpenCone(dir, pos, radius, occupied) + (dir == arrival ? 3 : 0)
        ).reversed());

        // At most min(children, 3) outlets, fewer when fewer directions are open; a leaf reserves
        // none and gets no entry.
        int need = Math.min(childCount, OUTLET_DEPTH);
        int outletCount = Math.min(openDirections.size(), need);

        if (outletCount > 0) {
            coraline$reservedOutlets.put(node, List.copyOf(openDirections.subList(0, outletCount)));
        }
    }

    @Unique
    private Set<GridPos> coraline$reservedCellsExcept(AdvancementWidget except, Map<AdvancementWidget, GridPos> positions) {
        // Expands each reserved direction into its OUTLET_DEPTH cells, skipping the excepted node.
        Set<GridPos> cells = new HashSet<>();
        for (Map.Entry<AdvancementWidget, List<GridDirection>> entry : coraline$reservedOutlets.entrySet()) {
            if (entry.getKey() == except) continue;
            GridPos pos = positions.get(entry.getKey());
            for (GridDirection dir : entry.getValue()) {
                for (int i = 1; i <= OUTLET_DEPTH; i++) {
                    cells.add(pos.step(dir, i));
                }
            }
        }
        return cells;
    }

    // -------------------------------------------------------------------------
    // Spatial Algorithms
    // -------------------------------------------------------------------------

    @Unique
    private static int coraline$countStretchedLinks(GridPos parent, GridDirection dir, Map<AdvancementWidget, GridPos> positions, Map<AdvancementWidget, List<GridPos>> committedRoutes) {
        // Counts route steps that a splice in dir at parent would stretch.
        int count = 0;
        int selfCoord = dir.along(parent);

        for (Map.Entry<AdvancementWidget, List<GridPos>> entry : committedRoutes.entrySet()) {
            GridPos currentPos = positions.get(((IAdvancementWidget) entry.getKey()).getParentWidget());
            for (GridPos stepPos : entry.getValue()) {
                int prev = dir.along(currentPos);
                int cur = dir.along(stepPos);
                // A step counts when one end's along value is at most the pivot's and the other's
                // is greater. That is the split shiftPastOrigin uses, so one end moves and the
                // other doesn't.
                if (Math.min(prev, cur) <= selfCoord && Math.max(prev, cur) > selfCoord) {
                    count++;
                }
                currentPos = stepPos;
            }
        }
        return count;
    }

    @Unique
    private static void coraline$spliceGrid(Map<AdvancementWidget, GridPos> positions, Map<AdvancementWidget, List<GridPos>> committedRoutes, GridPos pivot, GridDirection dir) {
        // Cells past the pivot move one step in dir; the pivot and everything at or behind it
        // stay, which opens a free line beside it.
        positions.replaceAll((key, pos) -> coraline$shiftPastOrigin(pos, pivot, dir));

        for (Map.Entry<AdvancementWidget, List<GridPos>> entry : committedRoutes.entrySet()) {
            // Starts from the parent's already shifted position so the first step is checked too.
            GridPos prev = positions.get(((IAdvancementWidget) entry.getKey()).getParentWidget());
            List<GridPos> updated = new ArrayList<>();

            for (GridPos path : entry.getValue()) {
                GridPos shifted = coraline$shiftPastOrigin(path, pivot, dir);
                // Fill the gap left by the inserted row/column
                if (Math.abs(prev.x() - shifted.x()) + Math.abs(prev.y() - shifted.y()) > 1) {
                    updated.add(new GridPos((prev.x() + shifted.x()) / 2, (prev.y() + shifted.y()) / 2));
                }
                updated.add(shifted);
                prev = shifted;
            }
            entry.setValue(updated);
        }
    }

    @Unique
    private static GridPos coraline$shiftPastOrigin(GridPos pos, GridPos origin, GridDirection dir) {
        return dir.along(pos) > dir.along(origin) ? pos.step(dir, 1) : pos;
    }

    @Unique
    private static List<GridPos> coraline$findRoute(GridPos fromPos, GridPos toPos, Set<GridPos> occupied) {
        // The search is limited to a box 3 cells around both ends, so routes needing wider detours
        // give null.
        int minX = Math.min(fromPos.x(), toPos.x()) - 3;
        int maxX = Math.max(fromPos.x(), toPos.x()) + 3;
        int minY = Math.min(fromPos.y(), toPos.y()) - 3;
        int maxY = Math.max(fromPos.y(), toPos.y()) + 3;

        Queue<GridPos> queue = new ArrayDeque<>();
        Map<GridPos, GridPos> visited = new HashMap<>();
        queue.add(fromPos);
        // A null parent marks the start; rebuilding the path stops there, so the route leaves out
        // fromPos.
        visited.put(fromPos, null);

        while (!queue.isEmpty()) {
            GridPos current = queue.poll();
            // Stops once the target is taken from the queue; breadth-first order makes its path a
            // shortest one in the box.
            if (current.equals(toPos)) break;

            for (GridDirection dir : BFS_ORDER) {
                GridPos neighbor = current.step(dir, 1);
                if (visited.containsKey(neighbor) || neighbor.x() < minX || neighbor.x() > maxX || neighbor.y() < minY || neighbor.y() > maxY) continue;
                // Occupied cells block the search except the target itself; callers skip blocked
                // targets before calling.
                if (!neighbor.equals(toPos) && occupied.contains(neighbor)) continue;

                visited.put(neighbor, current);
                queue.add(neighbor);
            }
        }

        // The route runs from the first step to the target: (0,0) to (2,0) gives [(1,0),(2,0)].
        if (!visited.containsKey(toPos)) return null;

        List<GridPos> path = new ArrayList<>();
        GridPos current = toPos;
        while (visited.get(current) != null) {
            path.add(current);
            current = visited.get(current);
        }
        Collections.reverse(path);
        return path;
    }

    @Unique
    private static List<GridPos> coraline$findElbowRoute(GridPos fromPos, GridPos toPos, Set<GridPos> occupied, boolean horizontalFirst) {
        int majorSpan = horizontalFirst ? Math.abs(toPos.x() - fromPos.x()) : Math.abs(toPos.y() - fromPos.y());
        // The first leg must span at least 2 cells, or there is no route.
        if (majorSpan < 2) return null;

        List<GridPos> route = new ArrayList<>();
        int curX = fromPos.x();
        int curY = fromPos.y();
        int dirX = Integer.signum(toPos.x() - fromPos.x());
        int dirY = Integer.signum(toPos.y() - fromPos.y());

        for (int leg = 0; leg < 2; leg++) {
            // Leg 0 moves on the axis chosen by horizontalFirst, leg 1 on the other. From (0,0) to
            // (2,1) horizontal-first gives (1,0), (2,0), (2,1).
            boolean moveX = (leg == 0) == horizontalFirst;
            while (moveX ? curX != toPos.x() : curY != toPos.y()) {
                if (moveX) curX += dirX; else curY += dirY;
                GridPos cell = new GridPos(curX, curY);
                // Any occupied cell, the target included, gives null; there is no detour.
                if (occupied.contains(cell)) return null;
                route.add(cell);
            }
        }
        return route;
    }

    @Unique
    private int coraline$scorePlacement(PlacementContext context, GridPos candidate, List<GridPos> route) {
        GridPos parentPos = context.parentPos;
        // Lower scores win: 10 per route cell, plus penalties below.
        int score = route.size() * 10;

        int turns = coraline$countTurns(parentPos, route);
        // One turn earns a 4-point bonus, so an L beats a straight line of the same length; each
        // turn beyond that costs 14.
        score += (turns == 1) ? -4 : (turns * 14);

        // Widgets near the candidate add 80 when adjacent or diagonal (distance squared up to 2),
        // 25 at two cells straight (4), and 8 up to (2,2) (8). The parent is exempt.
        for (GridPos other : context.nodeCells) {
            if (other.equals(parentPos)) continue;
            int dx = other.x() - candidate.x();
            int dy = other.y() - candidate.y();
            int distSq = dx * dx + dy * dy;
            if (distSq <= 2) score += 80;
            else if (distSq <= 4) score += 25;
            else if (distSq <= 8) score += 8;
        }

        // Each side of a route cell that touches another widget's cell adds 14; the end cell is
        // skipped.
        for (int i = 0; i < route.size() - 1; i++) {
            for (GridDirection dir : ALL_DIRECTIONS) {
                GridPos adj = route.get(i).step(dir, 1);
                if (context.nodeCells.contains(adj) && !adj.equals(parentPos)) {
                    score += 14;
                }
            }
        }

        // Below the root's direct children, landing within 2 cells of the root on both axes costs
        // 60.
        if (context.parent != this.f_97134_) {
            int rootDist = Math.max(Math.abs(candidate.x() - context.rootPos.x()), Math.abs(candidate.y() - context.rootPos.y()));
            if (rootDist <= 2) score += 60;
        }

        // Weight 1 gives radius 1 and a 5x5 area; this is capped at 3, a 7x7 area. Each blocked
        // cell in it costs 2.
        int roomRadius = Math.min(3, coraline$blossomRadius(context.subtreeWeight) + 1);
        int crowded = 0;
        for (int dx = -roomRadius; dx <= roomRadius; dx++) {
            for (int dy = -roomRadius; dy <= roomRadius; dy++) {
                if (context.blocked.contains(new GridPos(candidate.x() + dx, candidate.y() + dy))) crowded++;
            }
        }
        score += crowded * 2;

        // bounds holds minX, maxX, minY, maxY of occupied cells; each column outside costs 13 and
        // each row 12, so growing sideways costs a bit more.
        int excessX = Math.max(0, context.bounds[0] - candidate.x()) + Math.max(0, candidate.x() - context.bounds[1]);
        int excessY = Math.max(0, context.bounds[2] - candidate.y()) + Math.max(0, candidate.y() - context.bounds[3]);
        score += excessX * 13 + excessY * 12;

        // Lowers the score by 3 for each step past the parent along the way the parent was
        // reached, so the tree keeps growing outward.
        GridDirection parentArrival = coraline$arrivalDirections.get(context.parent);
        if (parentArrival != null) {
            int alongParent = parentArrival.along(parentPos);
            int alongCandidate = parentArrival.along(candidate);
            score -= Math.max(0, alongCandidate - alongParent) * 3;
        }

        return score;
    }

    @Unique
    private static int coraline$countTurns(GridPos origin, List<GridPos> route) {
        // Counts changes in step vector from the first step on: origin (0,0) and route (1,0),
        // (2,0), (2,1) give 1 turn.
        int lastDx = 0, lastDy = 0, turns = 0;
        GridPos prev = origin;
        for (GridPos p : route) {
            int dx = p.x() - prev.x();
            int dy = p.y() - prev.y();
            if ((lastDx != 0 || lastDy != 0) && (dx != lastDx || dy != lastDy)) turns++;
            lastDx = dx; lastDy = dy; prev = p;
        }
        return turns;
    }

    @Unique
    private static GridDirection coraline$arrivalDirection(GridPos parentPos, List<GridPos> route) {
        // With a one-cell route the direction comes from the parent; a last step that doesn't
        // change X is read as DOWN or UP.
        GridPos end = route.get(route.size() - 1);
        GridPos beforeEnd = route.size() > 1 ? route.get(route.size() - 2) : parentPos;
        if (end.x() > beforeEnd.x()) return GridDirection.RIGHT;
        if (end.x() < beforeEnd.x()) return GridDirection.LEFT;
        return end.y() > beforeEnd.y() ? GridDirection.DOWN : GridDirection.UP;
    }

    @Unique
    private static int[] coraline$boundsOf(Set<GridPos> cells) {
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (GridPos p : cells) {
            minX = Math.min(minX, p.x()); maxX = Math.max(maxX, p.x());
            minY = Math.min(minY, p.y()); maxY = Math.max(maxY, p.y());
        }
        // The order minX, maxX, minY, maxY is what scorePlacement reads.
        return new int[]{minX, maxX, minY, maxY};
    }

    @Unique
    private static int coraline$blossomRadius(int subtreeWeight) {
        // Weight 1 gives 1, weights 2 to 4 give 2, and 5 to 9 give 3.
        return (int) Math.ceil(Math.sqrt(subtreeWeight));
    }

    @Unique
    private static int coraline$countOpenCone(GridDirection dir, GridPos from, int radius, Set<GridPos> occupied) {
        // Checks a block radius deep and 2 * radius + 1 wide ahead of from in dir; radius 2 checks
        // 10 cells.
        boolean alongX = dir.dx != 0;
        int openCells = 0;
        for (int depth = 1; depth <= radius; depth++) {
            for (int w = -radius; w <= radius; w++) {
                GridPos p = new GridPos(alongX ? from.x() + depth * dir.dx : from.x() + w, alongX ? from.y() + w : from.y() + dir.dy * depth);
                if (!occupied.contains(p)) openCells++;
            }
        }
        return openCells;
    }

    @Unique
    private static int coraline$computeWeights(AdvancementWidget node, Map<AdvancementWidget, Integer> out) {
        // Post-order sum: a leaf weighs 1 and a parent with two leaves weighs 3; every widget in
        // the tree gets an entry.
        int total = 1;
        for (AdvancementWidget child : ((IAdvancementWidget) node).getChildren()) {
            total += coraline$computeWeights(child, out);
        }
        out.put(node, total);
        return total;
    }
}
