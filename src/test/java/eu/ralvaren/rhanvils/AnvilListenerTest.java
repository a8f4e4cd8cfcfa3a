/*
 * Tests the anvil listener through the example's helpers: the plug-in is enabled once for the
 * whole class, and events are fired through the plugin manager, as the server would. Each test
 * builds anvil inputs and a vanilla result, fires a prepare or click event, then checks the
 * enchantments, display name, repair cost or captured console text. Click tests call the
 * scheduler's tick to run the listener's delayed reset. ALEX is shared static state, so his cursor
 * and inventory keep whatever earlier tests left. Steve, built without permissions, checks the
 * permission guard.
 */
package eu.ralvaren.rhanvils;

import eu.ralvaren.rhanvils.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static eu.ralvaren.rhanvils.AnvilExample.*;
import static io.papermc.paper.datacomponent.DataComponentTypes.REPAIR_COST;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

class AnvilListenerTest {

    /**
     * Holds RHAnvils.use, so both handlers' permission checks let him through.
     */
    private static final Player ALEX = new Player("Alex", "RHAnvils.use");
    private static JavaPlugin plugin;
    /**
     * Console text printed while the plug-in was enabled, kept for enablingRegistersTheListener to
     * check.
     */
    private static String enabling;

    @BeforeAll
    static void enablePlugin() throws Throwable {
        enabling = console(() -> plugin = enable());
    }

    // What the console and the player's screen show while run runs.
    private static String console(Executable run) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.execute();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static ItemStack merge(ItemStack left, ItemStack right, String renameText) {
        // Vanilla's result is a copy of the left item with repair cost 3, so retainAll keeps only
        // enchantments the left item has.
        return prepare(ALEX, new AnvilInventory(), left, right, renameText, vanillaResult(left));
    }

    private static void click(Inventory inventory, int rawSlot, ClickType click) {
        // Only fires the click; any reset it schedules runs when the test ticks the scheduler.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(inventory, ALEX, rawSlot, click));
    }

    @Test
    void enablingRegistersTheListener() throws Throwable {
        assertSame(plugin, Main.getInstance());
        assertTrue(enabling.contains("Enabling RHAnvils"));
        // Two bare swords with no rename still have cost 3 reset to 0, which proves the prepare
        // handler is registered.
        assertEquals(0, merge(item(), item(), "").getData(REPAIR_COST));
        assertTrue(console(plugin::onDisable).contains("Disabling RHAnvils"));
    }

    @Test
    void twoItemsMergeByTheListenersRules() {
        // Sharpness (max 5) on the left, on the right, and merged.
        int[][] cases = {{5, 5, 6}, {10, 10, 10}, {12, 3, 10}, {12, 5, 12}};
        for (int[] c : cases) {
            assertEquals(Map.of(SHARPNESS, c[2]), merge(item(SHARPNESS, c[0]), item(SHARPNESS, c[1]), "").getItemMeta().getEnchants());
        }
        // One side only keeps its level; unmergeable enchantments are always 1; Smite, which excludes
        // Sharpness, stays out of the result as vanilla left it.
        assertEquals(Map.of(SHARPNESS, 4, SILK_TOUCH, 1, MENDING, 1), prepare(ALEX, new AnvilInventory(), item(SHARPNESS, 4,
                SILK_TOUCH, 2), item(MENDING, 3, SMITE, 2), "", vanillaResult(item(SHARPNESS, 1, SILK_TOUCH, 1, MENDING, 1))).getItemMeta().getEnchants());
    }

    @Test
    void aBookKeepsVanillasEnchantments() {
        // The empty book only has to make the book branch run, and that branch keeps vanilla's
        // enchantments as given.
        ItemStack result = prepare(ALEX, new AnvilInventory(), item(SHARPNESS, 3), new ItemStack(Material.ENCHANTED_BOOK),
                "&aKept", vanillaResult(item(SHARPNESS, 5, UNBREAKING, 1)));
        // Sharpness 5 comes from vanilla's result, not from the left item's level 3.
        assertEquals(Map.of(SHARPNESS, 5, UNBREAKING, 1), result.getItemMeta().getEnchants());
        // compact() flattens the nesting the legacy deserializer may build, so the name compares
        // equal to one green text.
        assertEquals(Component.text("Kept", NamedTextColor.GREEN), result.getItemMeta().displayName().compact());
        assertEquals(0, result.getData(REPAIR_COST));
    }

    @Test
    void renameReadsColourCodes() {
        ItemStack named = merge(item(), item(), "&cRed &#E9FF62Hex");
        Component name = named.getItemMeta().displayName();
        // Each colour code starts its own child: &c colours the first, &#E9FF62 the second.
        assertEquals(NamedTextColor.RED, name.children().get(0).color());
        assertEquals(TextColor.fromHexString("#E9FF62"), name.children().get(1).color());
        // A blank rename leaves the name that vanilla's result carries.
        assertEquals(name, prepare(ALEX, new AnvilInventory(), item(), item(), "  ", named).getItemMeta().displayName());
    }

    @Test
    void takingTheResultResetsItsCostATickLater() throws Throwable {
        AnvilInventory anvil = new AnvilInventory();
        // Starts at cost 3, so only the delayed task can bring it to 0.
        ItemStack result = vanillaResult(item());
        anvil.setItem(2, result);
        String shown = console(() -> {
            click(anvil, 2, ClickType.LEFT);
            // Placed on the cursor after the click and before the tick, which is where the task
            // looks for it with isSimilar.
            ALEX.setItemOnCursor(result);
            // Still 3: the click has only scheduled the reset.
            assertEquals(3, result.getData(REPAIR_COST));
            Bukkit.getScheduler().tick();
        });
        assertEquals(0, result.getData(REPAIR_COST));
        // The player stub prints what it hears and sees, so the captured text holds the log line,
        // the sound and the title.
        assertTrue(shown.contains("Alex hat sein Item ohne Kostenerhöhung modifiziert")
                && shown.contains("Alex hears BLOCK_AMETHYST_BLOCK_BREAK") && shown.contains("Kosten minimiert"), shown);
    }

    @Test
    void shiftClickResetsTheFirstSimilarStack() {
        AnvilInventory anvil = new AnvilInventory();
        ItemStack other = vanillaResult(item());
        // Sharpness 1 makes it unlike other, which the shift-click scan reaches first in slot 0.
        ItemStack result = vanillaResult(item(SHARPNESS, 1));
        anvil.setItem(2, result);
        click(anvil, 2, ClickType.SHIFT_LEFT);
        // The server moves a copy of the result into the first free slot.
        ItemStack moved = result.clone();
        ItemStack twin = result.clone();
        ALEX.getInventory().setItem(0, other);
        ALEX.getInventory().setItem(1, moved);
        ALEX.getInventory().setItem(2, twin);
        Bukkit.getScheduler().tick();
        // The scan skips slot 0, resets slot 1 and breaks, so twin in slot 2 keeps 3.
        assertEquals(3, other.getData(REPAIR_COST));
        assertEquals(0, moved.getData(REPAIR_COST));
        assertEquals(3, twin.getData(REPAIR_COST));
    }

    @Test
    void otherClicksChangeNothing() throws Throwable {
        ItemStack item = vanillaResult(item());
        AnvilInventory anvil = new AnvilInventory();
        anvil.setItem(0, item);
        anvil.setItem(2, item);
        Inventory chest = new Inventory(27);
        chest.setItem(2, item);
        ALEX.setItemOnCursor(item);
        // Neither click passes the guards: raw slot 0 is an input, and the chest is not an anvil
        // inventory.
        click(anvil, 0, ClickType.LEFT);
        click(chest, 2, ClickType.LEFT);
        // Nor for a player without the permission, or a click that is cancelled.
        Player steve = new Player("Steve");
        steve.setItemOnCursor(item);
        // Steve has no permissions, so nothing is scheduled.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(anvil, steve, 2, ClickType.LEFT));
        InventoryClickEvent cancelled = new InventoryClickEvent(anvil, ALEX, 2, ClickType.LEFT);
        cancelled.setCancelled(true);
        // This click passes every guard and is scheduled; the task's isCancelled check a tick
        // later stops it.
        Bukkit.getPluginManager().callEvent(cancelled);
        Bukkit.getScheduler().tick();
        // The same stack sits in every slot and on both cursors, so one unchanged cost covers all
        // five clicks.
        assertEquals(3, item.getData(REPAIR_COST));
        // A taken result that is not on the cursor a tick later: nothing is reset, so nothing is shown.
        ALEX.setItemOnCursor(null);
        // The cursor is empty, so applied stays false and nothing is logged or shown.
        assertEquals("", console(() -> {
            click(anvil, 2, ClickType.LEFT);
            Bukkit.getScheduler().tick();
        }));
    }

    @Test
    void guardsLeaveTheResultUntouched() {
        ItemStack vanilla = vanillaResult(item(SHARPNESS, 5));
        ItemStack before = vanilla.clone();
        Player steve = new Player("Steve");
        // Without the permission the handler returns at once, so the result still matches the
        // clone taken before.
        assertTrue(before.isSimilar(prepare(steve, new AnvilInventory(), item(SHARPNESS, 5), item(SHARPNESS, 5), "&cA", vanilla)));
        // A null vanilla result hits the first guard and comes back null.
        assertNull(prepare(ALEX, new AnvilInventory(), item(), item(), "&cA", null));
        ItemStack air = new ItemStack(Material.AIR);
        // Air also returns early, so no repair cost is set on it.
        assertNull(prepare(ALEX, new AnvilInventory(), item(), item(), "&cA", air).getData(REPAIR_COST));
    }
}
