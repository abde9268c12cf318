/*
 * Handles /suicide for players. After permission and argument checks, it enforces a per-player
 * cooldown stored as an expiry time in the plugin's shared suicideCooldown map. It then sets the
 * player's health to 0 and sends the configured message only when sendmessagesuicide is true. The
 * permission node, the cooldown seconds and the message text come from the plugin config on every
 * call.
 */
package com.ralronex.basiccommands.Commands;

import com.ralronex.basiccommands.BasicCommands;
import com.ralronex.basiccommands.Utility.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SuicideCommand implements CommandExecutor {
    private final BasicCommands basicCommands;
    private final Util util;

    public SuicideCommand(BasicCommands basicCommands, Util util) {
        this.basicCommands = basicCommands;
        this.util = util;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player)sender;
            if (p.hasPermission(basicCommands.getConfig().getString("permissionsuicide"))){
                if (args.length == 0){
                    if (basicCommands.suicideCooldown.containsKey(p.getUniqueId())){
                        // Negative until the stored expiry passes.
                        float t = (System.currentTimeMillis()-basicCommands.suicideCooldown.get(p.getUniqueId()))/1000f;
                        if (t < 0){
                            long longRemaining = (basicCommands.suicideCooldown.get(p.getUniqueId()))-System.currentTimeMillis();
                            // Truncates toward zero, so 4,999 ms left is passed to Convert as 4.
                            int intRemaining = (int)(longRemaining/1000);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cYou cannot use this command again for another " + util.Convert(intRemaining)));
                            return true;
                        }
                        // The new expiry is written before the player is killed, so the cooldown
                        // starts whether or not the message is sent. The 1000L literal keeps the
                        // multiplication in long.
                        basicCommands.suicideCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("suicidecooldown")*1000L));
                    } else {basicCommands.suicideCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("suicidecooldown")*1000L));}
                    if (basicCommands.getConfig().getBoolean("sendmessagesuicide")){
                        p.setHealth(0);
                        // The message is sent after health reaches 0, so it arrives while the
                        // player is dead.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("messagesuicide")));
                        return true;
                    } else {
                        p.setHealth(0);
                        return true;
                    }
                } else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/suicide"));
                    return true;
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("nopermsuicide")));
                return true;
            }
        }else {
            sender.sendMessage("Only players can execute commands!");
            // Returning false makes Bukkit also print the command's usage text.
            return false;
        }
    }
}
