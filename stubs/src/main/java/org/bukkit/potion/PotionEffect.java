// Stand-in for the Bukkit API and server: only what BasicCommands calls, plus the host. Not Bukkit.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    /** The ambient flag only changes how the effect is drawn, which this stand-in does not do. */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " level " + (amplifier + 1) + " for " + duration + " ticks";
    }
}
