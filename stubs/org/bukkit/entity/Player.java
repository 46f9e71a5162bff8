// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	boolean hasPermission(String name);
	double getHealth();
	void setHealth(double health);
	int getFoodLevel();
	void setFoodLevel(int value);
	void setFireTicks(int ticks);
	Server getServer();
}
