// Stand-in for a Minecraft server: runs the plug-in for the players in its arguments on the lines of standard input.
package standin;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, BukkitScheduler, CommandSender {
	static final Logger LOG = Logger.getLogger("Minecraft");
	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) { System.out.println(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long now;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		for (String arg : args) server.new StandInPlayer(arg);
		PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description, new File("plugins", description.getName()));
		Bukkit.setServer(server);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split(" +");
			String label = w[1].substring(1);
			if (w[0].equals("wait")) {
				for (long t = Long.parseLong(w[1]); t > 0; t--, server.now++) server.tasks.forEach(Runnable::run);
			} else {
				plugin.onCommand(w[0].equals("console") ? server : server.players.get(w[0]), new Command() {}, label, Arrays.copyOfRange(w, 2, w.length));
			}
		}
		plugin.onDisable();
	}

	public BukkitScheduler getScheduler() { return this; }

	public void sendMessage(String message) { System.out.println("[console] " + message); }

	public String getName() { return "console"; }

	public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }

	public Player getPlayer(String name) { return players.get(name); }

	/**
	 * Prints a single [all] line instead of sending the message to each player.
	 */
	public int broadcastMessage(String message) {
		System.out.println("[all] " + message);
		return players.size();
	}

	/**
	 * Ignores plugin and counts delay and period in steps of now, which only wait lines advance;
	 * Bukkit runs tasks on real server ticks.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long[] next = {now + delay};
		tasks.add(() -> {
			if (now >= next[0]) {
				next[0] += period;
				task.run();
			}
		});
		return tasks.size();
	}

	class StandInPlayer implements Player {
		final String name;
		final boolean op;
		double health;
		int food;

		// NAME[:HEALTH:FOOD[:op]], health and food 20 when left out
		StandInPlayer(String arg) {
			String[] a = (arg + ":20:20").split(":");
			name = a[0];
			health = Double.parseDouble(a[1]);
			food = Integer.parseInt(a[2]);
			op = arg.endsWith(":op");
			players.put(name, this);
		}

		public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

		public String getName() { return name; }

		/**
		 * Ignores the permission name: ops have every permission and others have none, unlike
		 * Bukkit's per-permission checks.
		 */
		public boolean hasPermission(String permission) { return op; }

		public double getHealth() { return health; }

		public void setHealth(double health) {
			// Like Bukkit for health above the maximum of 20, but negative health passes here,
			// where Bukkit throws.
			if (health > 20) throw new IllegalArgumentException("Health above 20");
			System.out.println(name + " health " + (this.health = health));
		}

		public int getFoodLevel() { return food; }

		public void setFoodLevel(int food) { System.out.println(name + " food " + (this.food = food)); }

		public void setFireTicks(int ticks) { System.out.println(name + " fireTicks " + ticks); }

		public Server getServer() { return StandInServer.this; }
	}
}
