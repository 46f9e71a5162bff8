// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults, values;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = new Yaml().load(defaults);
		Map<String, Object> values = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()))) : null;
		this.values = values == null ? new LinkedHashMap<>() : values;
	}

	public FileConfigurationOptions options() { return options; }

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		String value = getString(path);
		// Bukkit gives 0 for a non-numeric value and truncates decimals; here both throw
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults()) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) { new Yaml().dump(values, out); }
	}
}
