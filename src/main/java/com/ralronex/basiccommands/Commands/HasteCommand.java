/*
 * Toggles a long Haste effect for players through /haste and keeps each player's last toggle state
 * in the plugin's shared Haste map. A stored false switches the effect on and records true. Any
 * other stored value, including no entry at all, removes the effect and records false, so a player
 * with no entry needs two uses before Haste is applied. The single sendmessagehaste flag decides
 * whether the enable, disable and no-permission messages are sent.
 */
package com.ralronex.basiccommands.Commands;

import com.ralronex.basiccommands.BasicCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HasteCommand implements CommandExecutor {
    private final BasicCommands basicCommands;

    public HasteCommand(BasicCommands basicCommands) {
        this.basicCommands = basicCommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (sender.hasPermission(basicCommands.getConfig().getString("permissionhaste"))){
                if (args.length == 0){
                    // Only an explicit false enables Haste. The listener stores false for each
                    // joining player, so the first use enables.
                    if (Boolean.FALSE.equals(basicCommands.Haste.get(p.getUniqueId()))){
                        if (basicCommands.getConfig().getBoolean("sendmessagehaste")){
                            // A duration of 9999999 ticks at 20 ticks per second is nearly 139
                            // hours, amplifier 2 is Haste III, and ambient false keeps the normal
                            // particles.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,9999999,2,false));
                            basicCommands.Haste.put(p.getUniqueId(), true);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("messageenablehaste")));
                            return true;
                        } else
                        {
                            p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,9999999,2,false));
                            basicCommands.Haste.put(p.getUniqueId(), true);
                            return true;
                        }
                    }
                    else {
                        if (basicCommands.getConfig().getBoolean("sendmessagehaste")){
                            p.removePotionEffect(PotionEffectType.FAST_DIGGING);
                            // Storing false means the next /haste applies the effect again.
                            basicCommands.Haste.put(p.getUniqueId(),false);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("messagedisablehaste")));
                        } else
                        {
                            basicCommands.Haste.put(p.getUniqueId(),false);
                            p.removePotionEffect(PotionEffectType.FAST_DIGGING);
                        }
                        return true;
                    }
                }
                else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/haste"));
                    return true;
                }
            }
            else {
                if (basicCommands.getConfig().getBoolean("sendmessagehaste")){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("nopermhaste")));
                    // Unlike the cooldown commands, a sender without permission gets no reply at
                    // all when sendmessagehaste is false, and the command still counts as handled.
                    return true;} else {return true;}}
        }else {
            sender.sendMessage("Only players can execute this command!");
            // Returning false makes Bukkit also print the command's usage text.
            return false;}
    }
}
