// Stand-in for the Bukkit API.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * Bukkit throws when the server is already set; this stub replaces it.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
}
