/*
 * Toggles a long Night Vision effect for players through /nightvision and keeps each player's last
 * state in the plugin's shared NightVision map. A stored false applies the effect and records
 * true. Any other value, including a missing entry, removes the effect and records false, so a
 * player without an entry gets no Night Vision until a second use. The single sendmessagenv flag
 * governs the enable, disable and no-permission messages.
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

public class NightVisionCommand implements CommandExecutor {
    private final BasicCommands basicCommands;

    public NightVisionCommand(BasicCommands basicCommands) {
        this.basicCommands = basicCommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (sender.hasPermission(basicCommands.getConfig().getString("permissionnv"))){
                if (args.length == 0){
                    // The listener stores false for each joining player, so the first use enables.
                    if (Boolean.FALSE.equals(basicCommands.NightVision.get(p.getUniqueId()))){
                        if (basicCommands.getConfig().getBoolean("sendmessagenv")){
                            // A duration of 9999999 ticks at 20 per second is nearly 139 hours, so
                            // in practice the effect stays until it is removed.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,9999999,2,false));
                            basicCommands.NightVision.put(p.getUniqueId(), true);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("messageenablenv")));
                            return true;
                        } else
                        {
                            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,9999999,2,false));
                            basicCommands.NightVision.put(p.getUniqueId(), true);
                            return true;
                        }
                    }
                    else {
                        if (basicCommands.getConfig().getBoolean("sendmessagenv")){
                            // The removal applies to the effect type whatever its source, so Night
                            // Vision from a potion is removed too.
                            p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                            basicCommands.NightVision.put(p.getUniqueId(),false);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("messagedisablenv")));
                        } else
                        {
                            basicCommands.NightVision.put(p.getUniqueId(),false);
                            p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                        }
                        return true;
                    }
                }
                else {
                    // Lists both /nv and /nightvision, as /nv is an alias in plugin.yml.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l(!) &cIncorrect Usage!" + "\n/nv\n/nightvision"));
                    return true;
                }
            }
            else {
                if (basicCommands.getConfig().getBoolean("sendmessagenv")){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', basicCommands.getConfig().getString("nopermnv")));
                    // When sendmessagenv is false, a player lacking permission gets no reply, and
                    // the command still returns true.
                    return true;} else {return true;}}
        }else {
            sender.sendMessage("Only players can execute this command!");
            // Returning false makes Bukkit also print the command's usage text.
            return false;}
    }
}
