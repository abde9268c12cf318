package com.ralronex.basiccommands.Listeners;

import com.ralronex.basiccommands.BasicCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Marks night vision as off for each joining player, so their first /nightvision enables it.
 */
public class NightVisionListener implements Listener {
    private final BasicCommands basicCommands;

    public NightVisionListener(BasicCommands basicCommands) {
        this.basicCommands = basicCommands;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Every join, including a rejoin, resets the entry to false.
        basicCommands.NightVision.put(e.getPlayer().getUniqueId(), false);
    }
}
