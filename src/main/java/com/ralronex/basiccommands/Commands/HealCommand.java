/*
 * Handles /heal for players. After permission and argument checks, it enforces a per-player
 * cooldown in the plugin's shared healCooldown map, then restores health to the player's maximum
 * and removes Slowness and Mining Fatigue. The configured message is sent only when
 * sendmessageheal is true. The map holds the time when the next use becomes allowed, and it is
 * written before the player is healed. The permission node, the cooldown seconds and the message
 * texts are read from the plugin config on every call.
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

public class HealCommand implements CommandExecutor {
    private final BasicCommands basicCommands;
    private final Util util;

    public HealCommand(BasicCommands basicCommands, Util util) {
        this.basicCommands = basicCommands;
        this.util = util;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player)sender;
            if (p.hasPermission(basicCommands.getConfig().getString("permissionheal"))){
                if (args.length == 0){
                    // A player with no entry has not used /heal since the map was created, so no
                    // cooldown applies and one is started below.
                    if (basicCommands.healCooldown.containsKey(p.getUniqueId())){
                        // The map holds the expiry time, so this is negative during the cooldown.
                        float t = (System.currentTimeMillis()-basicCommands.healCooldown.get(p.getUniqueId()))/1000f;
                        // Blocks use while any of the cooldown is left.
                        if (t < 0){
                            long longRemaining = (basicCommands.healCooldown.get(p.getUniqueId()))-System.currentTimeMillis();
                            // Truncated toward zero, so 1.9 s left shows as 1.
                            int intRemaining = (int)(longRemaining/1000);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cYou cannot use this command again for another " + util.Convert(intRemaining)));
                            return true;
                        }
                        // Reached once the old expiry is past. For example, healcooldown 30 at
                        // 2,000,000 ms stores 2,030,000 and blocks calls until then.
                        basicCommands.healCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("healcooldown")*1000L));
                    } else {basicCommands.healCooldown.put(p.getUniqueId(),System.currentTimeMillis() +(basicCommands.getConfig().getInt("healcooldown")*1000L));}
                    if (basicCommands.getConfig().getBoolean("sendmessageheal")){
                        // Uses the player's maximum health, so a raised maximum is filled too, not
                        // only a fixed 20.
                        p.setHealth(p.getMaxHealth());
                        p.removePotionEffect(PotionEffectType.SLOW);
                        p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("messageheal")));
                        return true;
                    } else {
                        p.setHealth(p.getMaxHealth());
                        p.removePotionEffect(PotionEffectType.SLOW);
                        p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                        return true;
                    }
                } else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/heal"));
                    return true;
                }
            } else {
                // The argument check comes only after the permission check, so a player lacking
                // permission always gets the no-permission message.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',basicCommands.getConfig().getString("nopermheal")));
                return true;
            }
        }else {
            sender.sendMessage("Only players can execute commands!");
            // Returning false makes Bukkit also print the command's usage text.
            return false;
        }
    }
}
