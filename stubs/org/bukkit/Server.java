// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	BukkitScheduler getScheduler();
	Player[] getOnlinePlayers();
	Player getPlayer(String name);
	int broadcastMessage(String message);
}
