// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file){
		try{
			// An empty file leaves values null, so later lookups throw, whereas Bukkit treats it
			// as an empty configuration.
			values = new Yaml().load(Files.readString(file.toPath()));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public int getInt(String path){
		return ((Number)values.getOrDefault(path, 0)).intValue();
	}

	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
