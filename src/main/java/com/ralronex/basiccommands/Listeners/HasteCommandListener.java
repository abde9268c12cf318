package com.ralronex.basiccommands.Listeners;

import com.ralronex.basiccommands.BasicCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Marks haste as off for each joining player, so their first /haste enables it.
 */
public class HasteCommandListener implements Listener {
    private final BasicCommands basicCommands;

    public HasteCommandListener(BasicCommands basicCommands) {
        this.basicCommands = basicCommands;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Every join, including a rejoin, resets the entry to false.
        basicCommands.Haste.put(e.getPlayer().getUniqueId(), false);
    }
}
