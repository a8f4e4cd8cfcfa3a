// Stand-in for the Paper server API: the volume slider a sound plays under.
package org.bukkit;

public enum SoundCategory {
    MASTER
}
