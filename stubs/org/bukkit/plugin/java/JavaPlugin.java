// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public final void initialize(Server server, PluginDescriptionFile description, File dataFolder) throws IOException {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		// Read at once here; Bukkit loads it on the first getConfig.
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
	}

	public final PluginDescriptionFile getDescription() { return description; }

	public final Server getServer() { return server; }

	public FileConfiguration getConfig() { return config; }

	public void saveConfig() {
		// Bukkit logs a failed save; this stub throws UncheckedIOException instead.
		try { config.save(configFile); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
