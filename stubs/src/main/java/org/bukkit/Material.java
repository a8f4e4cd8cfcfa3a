// Stand-in for the Paper server API.
package org.bukkit;

public enum Material {
    AIR,
    DIAMOND_SWORD,
    ENCHANTED_BOOK
}
