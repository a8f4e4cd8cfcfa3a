package eu.ralvaren.rhanvils;

import io.papermc.paper.datacomponent.DataComponentTypes;

import java.io.InputStream;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.view.AnvilView;
import org.bukkit.plugin.java.JavaPlugin;

// Plays the server's part: enables the plug-in, merges two swords in an anvil, takes the result, disables it.
public final class AnvilExample {

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = enable();
        Player player = new Player("Alex", "RHAnvils.use");
        AnvilInventory anvil = new AnvilInventory();
        ItemStack left = item(Enchantment.SHARPNESS, 5, Enchantment.UNBREAKING, 2);
        ItemStack right = item(Enchantment.SHARPNESS, 5, Enchantment.UNBREAKING, 3, Enchantment.MENDING, 1);

        ItemStack result = prepare(player, anvil, left, right, "&6Star&#E9FF62blade", vanillaResult(right));
        System.out.println("Result: " + result.getItemMeta().getEnchants() + ", named '"
                + PlainTextComponentSerializer.plainText().serialize(result.getItemMeta().displayName())
                + "', repair cost " + result.getData(DataComponentTypes.REPAIR_COST));

        // A plain click takes the result: the server puts it on the cursor, the plug-in resets it a tick later.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(anvil, player, 2, ClickType.LEFT));
        player.setItemOnCursor(anvil.getItem(2));
        anvil.setItem(2, null);
        Bukkit.getScheduler().tick();
        System.out.println("Cursor repair cost: " + player.getItemOnCursor().getData(DataComponentTypes.REPAIR_COST));

        plugin.onDisable();
    }

    // As the server does: creates the class that plugin.yml names as main and enables it.
    public static JavaPlugin enable() throws Exception {
        String main;
        try (InputStream in = AnvilExample.class.getResourceAsStream("/plugin.yml")) {
            main = new String(in.readAllBytes()).lines()
                    .filter(line -> line.startsWith("main:")).findFirst().orElseThrow().substring(5).trim();
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    // A diamond sword with the given enchantments, given as enchantment, level, enchantment, level, ...
    public static ItemStack item(Object... enchantments) {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();
        for (int i = 0; i < enchantments.length; i += 2) {
            meta.addEnchant((Enchantment) enchantments[i], (Integer) enchantments[i + 1], true);
        }
        item.setItemMeta(meta);
        return item;
    }

    // Vanilla's result: a copy of an item with the enchantments vanilla kept, that costs more at the next use.
    public static ItemStack vanillaResult(ItemStack kept) {
        ItemStack result = kept.clone();
        result.setData(DataComponentTypes.REPAIR_COST, 3);
        return result;
    }

    // Fires the event for both inputs with vanilla's result; what the listeners leave is the output in slot 2.
    public static ItemStack prepare(Player player, AnvilInventory anvil, ItemStack left, ItemStack right,
                                    String renameText, ItemStack vanillaResult) {
        anvil.setItem(0, left);
        anvil.setItem(1, right);
        PrepareAnvilEvent event = new PrepareAnvilEvent(new AnvilView(player, anvil, renameText), vanillaResult);
        Bukkit.getPluginManager().callEvent(event);
        anvil.setItem(2, event.getResult());
        return event.getResult();
    }
}
