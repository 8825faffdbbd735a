// Stand-in for the Bukkit API and the server's part of loading a plug-in.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.Properties;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	// Enables the main class that plugin.yml on the class path names.
	public static JavaPlugin load(Server server) throws Exception {
		Properties yml = new Properties();
		try (InputStream input = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml.load(input);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(yml.getProperty("name"));
		plugin.onEnable();
		return plugin;
	}
}
