/*
 * Handles /bless for players. After permission and argument checks, it enforces a per-player
 * cooldown kept in the plugin's shared blessCooldown map, then removes Mining Fatigue and Slowness
 * and optionally sends a configured message. The permission node, the cooldown length and every
 * message text are read from the plugin config on each call. The cooldown is written before the
 * effects are removed, so each successful use starts a fresh period.
 */
package com.ralronex.basiccommands.Commands;

import com.ralronex.basiccommands.BasicCommands;
import com.ralronex.basiccommands.Utility.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class BlessCommand implements CommandExecutor {
    private final BasicCommands basicCommands;
    private final Util util;
    public BlessCommand(BasicCommands basicCommands,Util util) {
        this.basicCommands = basicCommands;
        this.util = util;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player)sender;
            if (p.hasPermission(basicCommands.getConfig().getString("permissionbless"))){
                if (args.length == 0){
                    if (basicCommands.blessCooldown.containsKey(p.getUniqueId())){
                        // The stored value is an expiry time, so t is negative while the cooldown
                        // runs, down to its last millisecond.
                        float t = (System.currentTimeMillis()-basicCommands.blessCooldown.get(p.getUniqueId()))/1000f;
                        // Blocks use while any of the cooldown is left.
                        if (t < 0){
                            // Recomputes the remaining time from the stored expiry rather than
                            // from t. For example, a 60 s cooldown set at 1,000,000 ms and checked
                            // at 1,030,500 ms leaves 29,500 ms, which integer division turns into
                            // 29 s.
                            long longRemaining = (basicCommands.blessCooldown.get(p.getUniqueId()))-System.currentTimeMillis();
                            int intRemaining = (int)(longRemaining/1000);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cYou cannot use this command again for another " + util.Convert(intRemaining)));
                            return true;
                        }
                    // Reached only once the old expiry has passed. The long literal 1000L keeps
                    // the seconds-to-milliseconds product from overflowing int for large
                    // configured values.
                    basicCommands.blessCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("blesscooldown")*1000L));
                    } else {basicCommands.blessCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("blesscooldown")*1000L));}
                    if (basicCommands.getConfig().getBoolean("sendmessagebless")){
                        p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                        p.removePotionEffect(PotionEffectType.SLOW);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("messagebless")));
                        return true;
                    } else {
                        p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                        p.removePotionEffect(PotionEffectType.SLOW);
                        return true;
                    }
                } else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/bless"));
                    return true;
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("nopermbless")));
                return true;
            }
        }else {
            // Returning false makes Bukkit also show the command's usage text to a console or
            // command-block sender.
            sender.sendMessage("Only players can execute commands!");
            return false;
        }
    }
}
