// Stand-in for the Bukkit API and server: only what BasicCommands calls, plus the host. Not Bukkit.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player who joined the stand-in server; each change to it is printed. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    /**
     * A new random UUID is made for each Player object, so a name gets a different id on each run.
     * In Bukkit, a player's UUID stays the same across logins.
     */
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);
    private boolean op;
    private double health = 20;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    private void changed(String change) {
        server.print("* " + name + " " + change);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** As on a server without a permissions plug-in, a permission no plugin.yml declares is held by operators only. */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Any value is stored. Bukkit throws IllegalArgumentException for health below zero or
        // above the maximum.
        this.health = health;
        changed("health " + health);
    }

    public double getMaxHealth() {
        return 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        changed("food level " + foodLevel);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        changed("game mode " + gameMode);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        changed("effect added " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            changed("effect removed " + type);
        }
    }
}
