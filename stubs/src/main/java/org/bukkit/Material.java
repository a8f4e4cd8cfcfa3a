// Stand-in for the Paper server API: the item types the plug-in, the example and the tests use.
package org.bukkit;

public enum Material {
    AIR,
    DIAMOND_SWORD,
    ENCHANTED_BOOK
}
