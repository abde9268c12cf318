// Stand-in for the Bukkit API and server: only what BasicCommands calls, plus the host. Not Bukkit.
package org.bukkit.potion;

/**
 * An enum only in this stub; in Bukkit it is a class with static constants.
 */
public enum PotionEffectType {
    SLOW, SLOW_DIGGING, FAST_DIGGING, NIGHT_VISION
}
