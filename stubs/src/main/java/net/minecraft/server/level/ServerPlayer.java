// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.RecipeBook;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * Server-side player whose game mode, menus, recipes and respawn point live only in memory,
 * reaching a client solely through the optional local connection.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    private GameType gameType = GameType.SURVIVAL;
    private BlockPos respawnPosition;
    private final ServerStatsCounter stats;
    private final RecipeBook recipeBook = new RecipeBook();
    private int containerCounter;
    /** The client this player joined from, when it plays in the same process (the integrated server's local player). */
    @Nullable
    public ClientGamePacketListener connection;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), level.m_220361_(), profile);
        this.f_8924_ = server;
        this.stats = server.m_6846_().m_11239_(this);
    }
    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) this.m_9236_();
    }
    public ServerStatsCounter m_8951_() { // getStats
        return this.stats;
    }
    @Override
    public void awardStat(Stat<?> stat, int amount) {
        this.stats.m_13022_(this, stat, amount);
    }
    public RecipeBook getRecipeBook() {
        return this.recipeBook;
    }
    /** Teaches the player the recipes it does not know yet, and tells its client. */
    public void awardRecipes(Collection<Recipe<?>> recipes) {
        List<Recipe<?>> learned = recipes.stream().filter(recipe -> !this.recipeBook.m_12709_(recipe)).toList();
        learned.forEach(this.recipeBook::add);
        // Nothing is returned and no recipe-unlocked trigger fires here, unlike the game's method,
        // which fires it and returns the count learned.
        if (this.connection != null && !learned.isEmpty()) this.connection.handleAddRecipes(learned);
    }
    /** The client clicked a recipe in the book of its open menu: a recipe-book menu places it in its grid. */
    public void handlePlaceRecipe(int containerId, ResourceLocation id) {
        Recipe<?> recipe = this.f_8924_.getRecipeManager().byKey(id).orElse(null);
        if (recipe != null && this.f_36096_.containerId == containerId && this.f_36096_ instanceof RecipeBookMenu<?> menu) menu.handlePlacement(recipe, this);
    }
    public String m_6302_() { // getScoreboardName
        return this.getGameProfile().getName();
    }
    /** Sets the player's game mode and tells its client. */
    public void setGameMode(GameType gameMode) {
        this.gameType = gameMode;
        if (this.connection != null) this.connection.handleGameMode(gameMode);
    }
    @Override
    public boolean m_5833_() {
        return this.gameType == GameType.SPECTATOR;
    }
    @Override
    public boolean m_7500_() {
        return this.gameType == GameType.CREATIVE;
    }
    @Override
    public boolean m_6109_() {
        return false;
    }
    public void m_9230_() { // doCloseContainer
        this.f_36096_.m_6877_(this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Close(this, this.f_36096_));
        this.f_36096_ = this.f_36095_;
    }
    @Override
    public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) { // openMenu
        if (provider == null) return java.util.OptionalInt.empty();
        if (this.f_36096_ != this.f_36095_) this.m_6915_();
        this.containerCounter = this.containerCounter % 100 + 1;
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null) return java.util.OptionalInt.empty();
        this.f_36096_ = menu;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Open(this, menu));
        return java.util.OptionalInt.of(this.containerCounter);
    }
    @Override
    public void m_6915_() {
        this.m_9230_();
    }
    public BlockPos m_8961_() { // getRespawnPosition
        return this.respawnPosition;
    }
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) { // setRespawnPosition
        if (pos != null) {
            // Only the position is stored; the dimension, angle, forced flag and sendMessage are
            // ignored, unlike the game, which keeps them and may send a set-spawn message.
            this.respawnPosition = pos;
        } else {
            this.respawnPosition = null;
        }
    }
}
