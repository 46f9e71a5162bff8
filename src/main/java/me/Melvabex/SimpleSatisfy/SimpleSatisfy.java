/*
 * Runs a server plugin that heals and feeds players on demand through chat commands and, when
 * enabled in the config, also on a repeating timer. At startup onEnable writes any missing default
 * config keys, reads the two timer lengths and schedules one repeating task for each feature that
 * is switched on. onCommand accepts only player senders, checks a permission per command and acts
 * on the sender or on one named online player. The timed tasks and the healrandom and feedrandom
 * commands use the same random top-up logic and share the heal and playerHealth scratch fields.
 */
package me.Melvabex.SimpleSatisfy;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSatisfy extends JavaPlugin {
public final Logger logger = Logger.getLogger("Minecraft");
public static SimpleSatisfy plugin;
public Random rand = new Random();
/**
 * Scratch values reused by every random-heal pass, in the timed task and in the healrandom
 * command; they hold no state between passes.
 */
public int heal;
public int playerHealth;
/**
 * Repeat periods in server ticks, set only when the matching feature is enabled; they stay 0
 * otherwise, but no task is then scheduled with them.
 */
public int healTimer;
public int feedTimer;


public void onDisable() {
	PluginDescriptionFile pdfFile = this.getDescription();
	this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Disabled!");
}

public void onEnable(){
	PluginDescriptionFile pdfFile = this.getDescription();
	this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
	// Copying defaults before saving puts keys missing from the server's config file in from the
	// bundled defaults, so the reads below find a value.
	this.getConfig().options().copyDefaults(true);
	saveConfig();
	// Timers are configured in minutes; 1200 ticks per minute
	if("true".equals(getConfig().getString("random_auto_heal"))) {healTimer = getConfig().getInt("auto_heal_timer") * 1200;}
	if("true".equals(getConfig().getString("random_auto_feed"))) {feedTimer = getConfig().getInt("auto_feed_timer") * 1200;}
	if("true".equals(getConfig().getString("random_auto_heal"))) {
	// Sync repeating tasks run on the main server thread, so they never overlap the command
	// handler's use of the shared scratch fields; a delay of 0 makes the first heal happen right
	// at enable.
	this.getServer().getScheduler().scheduleSyncRepeatingTask (this, new Runnable() {
        public void run(){
			Bukkit.broadcastMessage(ChatColor.AQUA + "[Random Satisfy]" + ChatColor.GREEN + " All players have now been randomly healed!");
		    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
		    	// Rounding health up keeps the bound below at most the remaining gap; at 13.5
		    	// health with max_heal 20, ceil gives 14 and nextInt(7) adds 0 to 6, so the result
		    	// is at most 19.5.
		    	playerHealth = (int) Math.ceil(p.getHealth());
				if (playerHealth < getConfig().getInt("max_heal")){
	               		// The +1 makes reaching max_heal exactly possible, because nextInt
	               		// excludes its upper bound.
	               		heal = rand.nextInt(getConfig().getInt("max_heal") - playerHealth + 1);
	               		p.setHealth(heal + p.getHealth());
	               	}
		    }
	   }
	},0L,healTimer);
}
	if("true".equals(getConfig().getString("random_auto_feed"))) {
	this.getServer().getScheduler().scheduleSyncRepeatingTask (this, new Runnable() {
        public void run(){
			Bukkit.broadcastMessage(ChatColor.AQUA + "[Random Satisfy]" + ChatColor.GREEN + " All players have now been randomly fed!");
		    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
	               // The random part ranges from 0 to max_feed minus 1, and the total is capped at
	               // 20; food 15 with max_feed 10 adds 0 to 9 and stops at 20.
	               p.setFoodLevel(Math.min(20, p.getFoodLevel() + rand.nextInt(getConfig().getInt("max_feed"))));
	            }
	   }
	},0L,feedTimer);
	}
}
/**
 * The label checks are separate if blocks rather than else-ifs, but a label can equal only one
 * name, so at most one branch runs per call.
 */
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and command-block senders stop here, so every branch below may treat the sender
        // as a player.
        if (!(sender instanceof Player)) {sender.sendMessage("You must be a player to use this command!"); return true;}
        Player player = (Player)sender;
        if(commandLabel.equalsIgnoreCase("simplefuture")){
        	if (player.hasPermission("simplesatisfy.future")){
        	player.sendMessage(ChatColor.GOLD + "[SimplePluginHelper]" + ChatColor.GREEN + " To leave feedback or to leave ideas please go to http://plugins.example/feedback/ !");
        	}
		}
        if(commandLabel.equalsIgnoreCase("simpleinfo")){
        	if (player.hasPermission("simplesatisfy.info")){
    		player.sendMessage(ChatColor.GOLD + "[SimplePluginHelper] " + ChatColor.GREEN + "SimpleSatisfy is a very simple Feeding and Healing plugin! Simple Satisfy is now Version 2.0 and works for craftbukkit 1.6.4!");
        	}
		}
        if(commandLabel.equalsIgnoreCase("sheal")){
        	if (player.hasPermission("simplesatisfy.sheal")){
        	// Zero arguments acts on the sender and one acts on the named player; any other count
        	// does nothing.
        	if (args.length == 0){
        		player.sendMessage(ChatColor.GREEN + "You have been healed!");
        		// The sender's health is set to the configured max_heal value, not to the player's
        		// own maximum health.
        		player.setHealth(getConfig().getInt("max_heal"));
        	}
        	if (args.length == 1){
        		// An unknown or offline name makes getPlayer return null, and the command then
        		// ends without sending any message.
        		if (player.getServer().getPlayer(args[0]) != null){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
				player.sendMessage(ChatColor.GREEN + "They have been healed!");
				targetPlayer.sendMessage(ChatColor.GREEN + "You have been healed!"); 
				targetPlayer.setHealth(getConfig().getInt("max_heal"));
        		}
        	}
        	}
        }
         if(commandLabel.equalsIgnoreCase("sfeed")){
        	if (player.hasPermission("simplesatisfy.sfeed")){
        	if (args.length == 0){
        		player.sendMessage(ChatColor.GREEN + "You have been fed!");
        		player.setFoodLevel(getConfig().getInt("max_feed"));
        	}
        	if (args.length == 1){
        		if (player.getServer().getPlayer(args[0]) != null){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
				player.sendMessage(ChatColor.GREEN + "They have been fed!");
				targetPlayer.sendMessage(ChatColor.GREEN + "You have been fed!");
				targetPlayer.setFoodLevel(getConfig().getInt("max_feed"));
        		}
        	}
        	}
        }
         if(commandLabel.equalsIgnoreCase("stopburn")){
        	if (player.hasPermission("simplesatisfy.stopburn")){
        	if (args.length == 0){
        		player.sendMessage(ChatColor.GREEN + "You have stopped burning!");
        		// A fire-tick count of 0 puts out the player's fire at once.
        		player.setFireTicks(0);
        	}
        	if (args.length == 1){
        		if (player.getServer().getPlayer(args[0]) != null){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
				player.sendMessage(ChatColor.GREEN + "They have stopped burning!");
				targetPlayer.sendMessage(ChatColor.GREEN + "You have stopped burning!");
				targetPlayer.setFireTicks(0);
        		}
        	}
        	}
        }
         // Combines the heal, stop-burn and feed actions, using the same config values as sheal
         // and sfeed.
         if(commandLabel.equalsIgnoreCase("satisfy")){
        	if (player.hasPermission("simplesatisfy.satisfy")){
        	if (args.length == 0){
        		player.sendMessage(ChatColor.GREEN + "You have been satisfied!");
        		player.setHealth(getConfig().getInt("max_heal"));
        		player.setFireTicks(0);
        		player.setFoodLevel(getConfig().getInt("max_feed"));
        	}
        	if (args.length == 1){
        		if (player.getServer().getPlayer(args[0]) != null){
        		Player targetPlayer = player.getServer().getPlayer(args[0]);
				player.sendMessage(ChatColor.GREEN + "They have been satisfied!");
				targetPlayer.sendMessage(ChatColor.GREEN + "You have been healed!");
				targetPlayer.setHealth(getConfig().getInt("max_heal"));
        		targetPlayer.setFireTicks(0);
        		targetPlayer.setFoodLevel(getConfig().getInt("max_feed"));
        		}
        	}
        	}
        }
		// Runs the same random heal as the timed task once, right away, for all online players,
		// and then names the sender in a broadcast.
		if(commandLabel.equalsIgnoreCase("healrandom")){
        	if (player.hasPermission("simplesatisfy.healrandom")){
        		if(sender instanceof Player){
        			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
               		playerHealth = (int) Math.ceil(p.getHealth());
               		if (playerHealth < getConfig().getInt("max_heal")){
	               		heal = rand.nextInt(getConfig().getInt("max_heal") - playerHealth + 1);
	               		p.setHealth(heal + p.getHealth());
	               	}
            	}	
        		String name = sender.getName();
        		Bukkit.broadcastMessage(ChatColor.AQUA + "[Random Satisfy]" + ChatColor.GREEN + " All players have been granted an extra random heal by " + name + "!");
        		}else{
        		sender.sendMessage("You must be a player to use this command!");
        		}
        	}
		}
        // Uses the same capped random top-up as the timed feed task, so max_feed bounds the random
        // increment here and does not set the food level.
        if(commandLabel.equalsIgnoreCase("feedrandom")){
        	if (player.hasPermission("simplesatisfy.feedrandom")){
        		if(sender instanceof Player){
        			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
               		p.setFoodLevel(Math.min(20, p.getFoodLevel() + rand.nextInt(getConfig().getInt("max_feed"))));
        		}
        		String name = sender.getName();
        		Bukkit.broadcastMessage(ChatColor.AQUA + "[Random Satisfy]" + ChatColor.GREEN + " All players have been granted an extra random feeding by " + name + "!");
        		}else{
        		sender.sendMessage("You must be a player to use this command!");
        		}
        	}
		}
		// Returning true in every case stops the server from printing the command's usage text,
		// even when a permission was missing or nothing was done.
		return true;
    }
}
