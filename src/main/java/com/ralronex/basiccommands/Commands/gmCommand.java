/*
 * Lets a player set their own game mode from one argument, either a mode number from 0 to 3 or the
 * mode's name in any letter case. The permission node and the message texts are read from the
 * plug-in's config through the BasicCommands instance given at construction, under the keys
 * permissiongm, sendmessagegm, messagegm and nopermgm. Any sender that is not a player is refused,
 * and the method returns false for it.
 */
package com.ralronex.basiccommands.Commands;

import com.ralronex.basiccommands.BasicCommands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /gm, which sets the sender's game mode by number or by name.
 */
public class gmCommand implements CommandExecutor {
    private final BasicCommands basicCommands;

    public gmCommand(BasicCommands basicCommands) {
        this.basicCommands = basicCommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (sender.hasPermission(basicCommands.getConfig().getString("permissiongm"))){
                GameMode mode = null;
                // Any other number of arguments leaves mode null and falls through to the usage
                // message below. So does an unknown word such as "4" or "creativ".
                if (args.length == 1){
                    switch (args[0].toLowerCase()){
                        case "0": case "survival": mode = GameMode.SURVIVAL; break;
                        case "1": case "creative": mode = GameMode.CREATIVE; break;
                        case "2": case "adventure": mode = GameMode.ADVENTURE; break;
                        case "3": case "spectator": mode = GameMode.SPECTATOR; break;
                    }
                }
                if (mode != null){
                    p.setGameMode(mode);
                    if (basicCommands.getConfig().getBoolean("sendmessagegm")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("messagegm")));
                    }
                    return true;
                }
                else {
                    // Returning true stops the framework from also sending the usage text from
                    // plugin.yml. Only the non-player branch returns false and gets that text.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/gm <0|1|2|3>"));
                    return true;
                }
            }
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("nopermgm")));
                return true;
            }
        }else {
            sender.sendMessage("Only players can execute this command!");
            return false;}
    }
}
