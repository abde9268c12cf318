package com.ralronex.basiccommands;

import com.ralronex.basiccommands.Commands.BlessCommand;
import com.ralronex.basiccommands.Commands.FeedCommand;
import com.ralronex.basiccommands.Commands.HasteCommand;
import com.ralronex.basiccommands.Commands.HealCommand;
import com.ralronex.basiccommands.Commands.NightVisionCommand;
import com.ralronex.basiccommands.Commands.SuicideCommand;
import com.ralronex.basiccommands.Commands.gmCommand;
import com.ralronex.basiccommands.Listeners.HasteCommandListener;
import com.ralronex.basiccommands.Listeners.NightVisionListener;
import com.ralronex.basiccommands.Utility.Util;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Shared per-player state for all commands. Toggle maps hold the last state set by /nightvision
 * and /haste. Cooldown maps hold the time in epoch milliseconds when the next use is allowed, not
 * the time of the last use. Entries are only added or overwritten, never removed.
 */
public final class BasicCommands extends JavaPlugin {

    public HashMap<UUID, Boolean> NightVision = new HashMap<UUID, Boolean>();
    public HashMap<UUID, Boolean> Haste = new HashMap<UUID, Boolean>();
    public HashMap<UUID, Long> blessCooldown = new HashMap<UUID,Long>();
    public HashMap<UUID, Long> feedCooldown = new HashMap<UUID, Long>();
    public HashMap<UUID,Long> healCooldown = new HashMap<UUID,Long>();
    public HashMap<UUID, Long> suicideCooldown = new HashMap<UUID, Long>();


    @Override
    public void onEnable() {

        // Load defaults before any executor reads permission names, messages or cooldown seconds
        // from the config.
        getConfig().options().copyDefaults();
        // Writes the bundled config.yml only when none exists yet, so server edits survive
        // restarts.
        saveDefaultConfig();

        // Listeners get the plugin instance so they share the same toggle maps as the commands.
        getServer().getPluginManager().registerEvents(new NightVisionListener(this),this);
        getServer().getPluginManager().registerEvents(new HasteCommandListener(this),this);

        // getCommand returns null for a name not declared in plugin.yml, so each name here must
        // match that file.
        getCommand("nightvision").setExecutor(new NightVisionCommand(this));
        getCommand("bless").setExecutor(new BlessCommand(this,new Util()));
        getCommand("gm").setExecutor(new gmCommand(this));
        getCommand("feed").setExecutor(new FeedCommand(this,new Util()));
        getCommand("heal").setExecutor(new HealCommand(this,new Util()));
        getCommand("suicide").setExecutor(new SuicideCommand(this,new Util()));
        getCommand("haste").setExecutor(new HasteCommand(this));
    }

    @Override
    public void onDisable() {

    }
}
