// Stand-in for the Paper server API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_AMETHYST_BLOCK_BREAK
}
