// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	/**
	 * Bukkit validates name, version and main; this stub doesn't.
	 */
	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

	public String getName() { return (String) map.get("name"); }

	public String getVersion() { return String.valueOf(map.get("version")); }

	public String getMain() { return (String) map.get("main"); }
}
