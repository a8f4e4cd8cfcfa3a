// Stand-in for the Paper server API.
package org.bukkit.enchantments;

/**
 * Paper's Enchantment is registry-backed, not an enum; the stub lists just these constants.
 */
public enum Enchantment {
    AQUA_AFFINITY(1), BANE_OF_ARTHROPODS(5), BINDING_CURSE(1), BLAST_PROTECTION(4), BREACH(4),
    CHANNELING(1), DENSITY(5), DEPTH_STRIDER(3), EFFICIENCY(5), FEATHER_FALLING(4), FIRE_ASPECT(2),
    FIRE_PROTECTION(4), FLAME(1), FORTUNE(3), FROST_WALKER(2), IMPALING(5), INFINITY(1), KNOCKBACK(2),
    LOOTING(3), LOYALTY(3), LUCK_OF_THE_SEA(3), LURE(3), MENDING(1), MULTISHOT(1), PIERCING(4), POWER(5),
    PROJECTILE_PROTECTION(4), PROTECTION(4), PUNCH(2), QUICK_CHARGE(3), RESPIRATION(3), RIPTIDE(3),
    SHARPNESS(5), SILK_TOUCH(1), SMITE(5), SOUL_SPEED(3), SWEEPING_EDGE(3), SWIFT_SNEAK(3), THORNS(3),
    UNBREAKING(3), VANISHING_CURSE(1), WIND_BURST(3);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
