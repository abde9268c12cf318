/*
 * Handles /feed for players. After permission and argument checks, it enforces a per-player
 * cooldown stored as an expiry time in the plugin's shared feedCooldown map. It then sets the food
 * level to 20, a full hunger bar, and sends the configured message only when sendmessagefeed is
 * true. The permission node, the cooldown seconds and the messages are read from the plugin config
 * on every call.
 */
package com.ralronex.basiccommands.Commands;

import com.ralronex.basiccommands.BasicCommands;
import com.ralronex.basiccommands.Utility.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {
    private final BasicCommands basicCommands;
    private final Util util;

    public FeedCommand(BasicCommands basicCommands,Util util) {
        this.basicCommands = basicCommands;
        this.util = util;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player)sender;
            if (p.hasPermission(basicCommands.getConfig().getString("permissionfeed"))){
                if (args.length == 0){
                    if (basicCommands.feedCooldown.containsKey(p.getUniqueId())){
                        // Negative while the cooldown runs, because the map holds the expiry time.
                        float t = (System.currentTimeMillis()-basicCommands.feedCooldown.get(p.getUniqueId()))/1000f;
                        if (t < 0){
                            long longRemaining = (basicCommands.feedCooldown.get(p.getUniqueId()))-System.currentTimeMillis();
                            // Integer division drops the fraction, so 0.4 s left becomes 0, and
                            // the message reports zero seconds while use is still blocked.
                            int intRemaining = (int)(longRemaining/1000);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cYou cannot use this command again for another " + util.Convert(intRemaining)));
                            return true;
                        }
                        // Runs only after the previous expiry has passed and replaces it with now
                        // plus feedcooldown seconds. A feedcooldown of 0 stores the current time,
                        // so the next call is allowed at once.
                        basicCommands.feedCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("feedcooldown")*1000L));
                    } else {basicCommands.feedCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("feedcooldown")*1000L));}
                    if (basicCommands.getConfig().getBoolean("sendmessagefeed")){
                        // Only the food level changes; saturation is left as it was.
                        p.setFoodLevel(20);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("messagefeed")));
                        return true;
                    } else {
                        p.setFoodLevel(20);
                        return true;
                    }
                } else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/feed"));
                    return true;
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("nopermfeed")));
                return true;
            }
        }else {
            sender.sendMessage("Only players can execute commands!");
            // Returning false makes Bukkit also print the command's usage text.
            return false;
        }
    }
}
