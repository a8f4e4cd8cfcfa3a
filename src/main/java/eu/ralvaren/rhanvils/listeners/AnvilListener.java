package eu.ralvaren.rhanvils.listeners;

import eu.ralvaren.rhanvils.handlers.ColorFormatHandler;
import eu.ralvaren.rhanvils.main.Main;

import io.papermc.paper.datacomponent.DataComponentTypes;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import static java.util.Map.entry;

public class AnvilListener implements Listener {

    /**
     * Enchantments, die niemals zusammengerechnet werden dürfen (unmergebar).
     * Ergebnis ist bei diesen Enchantments immer Level 1.
     */
    private static final Set<Enchantment> UNMERGEABLE_ENCHANTS = Set.of(
            Enchantment.AQUA_AFFINITY,
            Enchantment.CHANNELING,
            Enchantment.BINDING_CURSE,
            Enchantment.VANISHING_CURSE,
            Enchantment.FLAME,
            Enchantment.INFINITY,
            Enchantment.MENDING,
            Enchantment.SILK_TOUCH,
            Enchantment.MULTISHOT
    );

    /**
     * Regel 2: Vanilla Maximum-Level pro Enchantment für die Zusammenfassungslogik.
     * Wenn ein Level das Vanilla-Max übersteigt und das andere es mindestens erreicht,
     * wird das höhere Level übernommen (ohne Cap). Sonst wird normal gemergt.
     */
    private static final Map<Enchantment, Integer> VANILLA_MAX_LEVELS = Map.ofEntries(
            entry(Enchantment.AQUA_AFFINITY,      1),
            entry(Enchantment.BINDING_CURSE,      1),
            entry(Enchantment.VANISHING_CURSE,    1),
            entry(Enchantment.FLAME,              1),
            entry(Enchantment.INFINITY,           1),
            entry(Enchantment.MENDING,            1),
            entry(Enchantment.MULTISHOT,          1),
            entry(Enchantment.FIRE_ASPECT,        2),
            entry(Enchantment.FROST_WALKER,       2),
            entry(Enchantment.KNOCKBACK,          2),
            entry(Enchantment.PUNCH,              2),
            entry(Enchantment.DEPTH_STRIDER,      3),
            entry(Enchantment.FORTUNE,            3),
            entry(Enchantment.LOOTING,            3),
            entry(Enchantment.LOYALTY,            3),
            entry(Enchantment.LUCK_OF_THE_SEA,   3),
            entry(Enchantment.LURE,               3),
            entry(Enchantment.QUICK_CHARGE,       3),
            entry(Enchantment.RESPIRATION,        3),
            entry(Enchantment.RIPTIDE,            3),
            entry(Enchantment.SOUL_SPEED,         3),
            entry(Enchantment.SWEEPING_EDGE,      3),
            entry(Enchantment.SWIFT_SNEAK,        3),
            entry(Enchantment.THORNS,             3),
            entry(Enchantment.UNBREAKING,         3),
            entry(Enchantment.WIND_BURST,         3),
            entry(Enchantment.PROTECTION,         4),
            entry(Enchantment.BLAST_PROTECTION,   4),
            entry(Enchantment.FIRE_PROTECTION,    4),
            entry(Enchantment.PROJECTILE_PROTECTION, 4),
            entry(Enchantment.PIERCING,           4),
            entry(Enchantment.FEATHER_FALLING,    4),
            entry(Enchantment.BREACH,             4),
            entry(Enchantment.EFFICIENCY,         5),
            entry(Enchantment.SHARPNESS,          5),
            entry(Enchantment.SMITE,              5),
            entry(Enchantment.BANE_OF_ARTHROPODS, 5),
            entry(Enchantment.DENSITY,            5),
            entry(Enchantment.IMPALING,           5),
            entry(Enchantment.POWER,              5)
    );

    /**
     * Enchantments missing from the table fall back to the enchantment's own max level.
     * Unmergeable ones never reach this lookup because they are settled before it.
     */
    private int getVanillaMaxLevel(Enchantment ench) {
        return VANILLA_MAX_LEVELS.getOrDefault(ench, ench.getMaxLevel());
    }

    /**
     * Regel 3: Repair-Kosten immer auf 0 setzen (hier als Fallback, da Enchant-Books
     * das Event ebenfalls feuern; der primäre Reset liegt in onAnvilResultTake).
     */
    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {

        AnvilInventory inv = event.getInventory();
        Player player = (Player) event.getView().getPlayer();

        // Nur für Spieler mit RHAnvils.use
        if (!player.hasPermission("RHAnvils.use")) return;

        ItemStack result = event.getResult();
        // Without a vanilla result the anvil refused the combination, so nothing is added. Only
        // outputs vanilla already allows are reshaped.
        if (result == null || result.getType() == Material.AIR) return;

        ItemStack left  = inv.getItem(0);
        ItemStack right = inv.getItem(1);

        boolean leftIsBook  = left  != null && left.getType()  == Material.ENCHANTED_BOOK;
        boolean rightIsBook = right != null && right.getType() == Material.ENCHANTED_BOOK;

        // Only non-book pairs get the custom merge. With a book on either side, the enchantments
        // vanilla put on the result are kept.
        if (!leftIsBook && !rightIsBook) {
            // === Regel 2: Eigene Enchant-Zusammenfassungslogik ===
            ItemMeta leftMeta   = (left  != null && left.hasItemMeta())  ? left.getItemMeta()  : null;
            ItemMeta rightMeta  = (right != null && right.hasItemMeta()) ? right.getItemMeta() : null;
            ItemMeta resultMeta = result.getItemMeta();

            if (resultMeta != null) {
                Map<Enchantment, Integer> merged = new HashMap<>();

                // A missing or meta-less input counts as having no enchantments. An enchantment on
                // one side only then reads 0 on the other and keeps its level, capped at 10.
                Map<Enchantment, Integer> leftEnchants  = leftMeta  != null ? leftMeta.getEnchants()  : Map.of();
                Map<Enchantment, Integer> rightEnchants = rightMeta != null ? rightMeta.getEnchants() : Map.of();

                Set<Enchantment> allEnchants = new HashSet<>();
                allEnchants.addAll(leftEnchants.keySet());
                allEnchants.addAll(rightEnchants.keySet());
                // Vanilla's result already left out what conflicts or does not fit; it stays out.
                allEnchants.retainAll(resultMeta.getEnchants().keySet());

                for (Enchantment ench : allEnchants) {
                    int lvlL = leftEnchants.getOrDefault(ench, 0);
                    int lvlR = rightEnchants.getOrDefault(ench, 0);

                    // Unmergebare Enchants: immer Level 1
                    if (UNMERGEABLE_ENCHANTS.contains(ench)) {
                        // Forced to level 1 even when an input carries a higher level.
                        merged.put(ench, 1);
                        continue;
                    }

                    int vanillaMax = getVanillaMaxLevel(ench);
                    int newLvl;

                    // An above-max level wins uncapped when the other side is at least at max.
                    // With Sharpness (max 5), 7 + 5 gives 7 and 12 + 5 gives 12.
                    if ((lvlL >= vanillaMax && lvlR > vanillaMax) || (lvlR >= vanillaMax && lvlL > vanillaMax)) {
                        // Einer übertrifft das Vanilla-Max, der andere erreicht es mindestens → Max nehmen
                        newLvl = Math.max(lvlL, lvlR);

                    } else if (lvlR > vanillaMax && lvlL >= vanillaMax) {
                        newLvl = lvlR;

                    } else if (lvlL > vanillaMax && lvlR >= vanillaMax) {
                        newLvl = lvlL;

                    } else {
                        // Normales Mergen (Vanilla-Logik)
                        // Beide haben Level >= 1 und gleiches Level (und ist kein unmergeable) → +1
                        if (lvlL > 0 && lvlL == lvlR) {
                            // Equal levels step up by one, even past the vanilla max, but never
                            // above 10. Sharpness 3 + 3 gives 4, 5 + 5 gives 6, and 10 + 10 stays
                            // 10.
                            newLvl = Math.min(lvlL + 1, 10);
                        } else {
                            // Unequal levels take the higher one, capped at 10. Sharpness 7 + 3
                            // gives 7, and 12 + 3 gives 10.
                            newLvl = Math.min(Math.max(lvlL, lvlR), 10);
                        }
                    }

                    merged.put(ench, newLvl);
                }

                // alle bestehenden Enchants vom Result entfernen und neue setzen
                resultMeta.getEnchants().keySet().forEach(resultMeta::removeEnchant);
                for (Map.Entry<Enchantment, Integer> entry : merged.entrySet()) {
                    // Passing true allows levels beyond the enchantment's own maximum to be
                    // stored.
                    resultMeta.addEnchant(entry.getKey(), entry.getValue(), true);
                }

                // Meta changes only take effect once the meta is written back to the stack.
                result.setItemMeta(resultMeta);
            }

            // Umbenennung: eingegebenen Namen formatiert übernehmen
            String renameText = event.getView().getRenameText();
            // A blank or whitespace-only rename leaves the display name as vanilla set it.
            if (renameText != null && !(renameText = renameText.trim()).isEmpty()) {
                // The meta is fetched again because the merge above already wrote its own copy
                // back to the stack.
                resultMeta = result.getItemMeta();
                if (resultMeta != null) {
                    Component displayName = ColorFormatHandler.formatComponent(renameText);
                    resultMeta.displayName(displayName);
                    result.setItemMeta(resultMeta);
                }
            }

            // Regel 3 (Fallback): Repair-Kosten auf 0 setzen
            result.setData(DataComponentTypes.REPAIR_COST, 0);
            event.setResult(result);
            return;
        }

        // === Regel 3: Bei Enchant-Books keine Enchant-Änderung, nur Umbenennung und Repair-Kosten entfernen ===
        String renameText = event.getView().getRenameText();
        ItemMeta resultMeta = result.getItemMeta();
        if (resultMeta != null && renameText != null && !(renameText = renameText.trim()).isEmpty()) {
            Component displayName = ColorFormatHandler.formatComponent(renameText);
            resultMeta.displayName(displayName);
            result.setItemMeta(resultMeta);
        }

        // Regel 3: Repair-Kosten IMMER auf 0 setzen
        result.setData(DataComponentTypes.REPAIR_COST, 0);
        event.setResult(result);
    }


    /**
     * Regel 3 (primär): Wenn der Spieler das Ergebnis entnimmt, wird Repair-Cost auf 0 gesetzt.
     * InventoryClickEvent mit Slot 2 (Result-Slot im AnvilGUI).
     */
    @EventHandler
    public void onAnvilResultTake(InventoryClickEvent event) {
        if (!(event.getInventory() instanceof AnvilInventory)) return;
        // Raw slot 2 is the anvil output; the two inputs are raw slots 0 and 1.
        if (event.getRawSlot() != 2) return; // Result-Slot

        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!player.hasPermission("RHAnvils.use")) return;

        ItemStack taken = event.getCurrentItem();
        if (taken == null || taken.getType() == Material.AIR) return;

        // Kleines Delay (1 Tick), damit Bukkit das Ergebnis schon ins Inventar gelegt hat
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
            // Checked a tick later, after every handler: a cancelled click took nothing.
            if (event.isCancelled()) return;

            // Item finden in dem das Ergebnis gelandet ist
            boolean applied = false;

            if (event.getClick().isShiftClick()) {
                // Shift-Click: Ergebnis wandert direkt ins Spielerinventar
                for (int i = 0; i < player.getInventory().getSize(); i++) {
                    ItemStack invItem = player.getInventory().getItem(i);
                    // Only the first stack similar to the taken one gets the reset. isSimilar
                    // ignores the amount.
                    if (invItem != null && invItem.isSimilar(taken)) {
                        invItem.setData(DataComponentTypes.REPAIR_COST, 0);
                        player.getInventory().setItem(i, invItem);
                        applied = true;
                        break;
                    }
                }
            } else {
                // Normaler Click: Ergebnis liegt auf dem Cursor
                ItemStack cursor = player.getItemOnCursor();
                // The item on the cursor one tick later is the taken result only if it is similar to it.
                if (cursor != null && cursor.getType() != Material.AIR && cursor.isSimilar(taken)) {
                    cursor.setData(DataComponentTypes.REPAIR_COST, 0);
                    player.setItemOnCursor(cursor);
                    applied = true;
                }
            }

            // Log, sound and title happen only when a stack was actually updated.
            if (applied) {
                Bukkit.getConsoleSender().sendMessage(
                        MiniMessage.miniMessage().deserialize(
                                "<dark_gray>[<b><gradient:#E9FF62:#F662FF>RHAnvils</gradient></b>] <gray>Der Spieler <yellow>"
                                        + player.getName() + "</yellow> hat sein Item ohne Kostenerhöhung modifiziert"
                        )
                );
                player.playSound(player.getLocation(), Sound.BLOCK_AMETHYST_BLOCK_BREAK, SoundCategory.MASTER, 0.8f, 1.3f);
                // The title fades in over 200 ms, stays 2 s and fades out over 200 ms.
                player.showTitle(Title.title(
                        Component.empty(),
                        MiniMessage.miniMessage().deserialize("<gradient:#E9FF62:#F662FF>Kosten minimiert</gradient>"),
                        Title.Times.times(Duration.ofMillis(200), Duration.ofSeconds(2), Duration.ofMillis(200))
                ));
            }

        }, 1L);
    }
}
