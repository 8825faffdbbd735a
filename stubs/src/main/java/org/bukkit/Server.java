// Stand-in for a Minecraft server, with the console that README.md shows.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin.load(server);
		Map<String, Player> players = new HashMap<>();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String[] words = console.nextLine().trim().split("\\s+");
			if (words.length < 2) {
				continue;
			}
			// Unlike a real server, any name a command mentions becomes a player here, created on
			// first use with an empty inventory.
			Player player = players.computeIfAbsent(words[1], Player::new);
			switch (words[0]) {
			case "op":
				player.setOp(true);
				break;
			case "give":
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
				break;
			case "click":
				server.getPluginManager().callEvent(new InventoryClickEvent(player));
				break;
			case "open":
				server.getPluginManager().callEvent(new InventoryOpenEvent(player));
				break;
			case "inv":
				System.out.println(words[1] + ": " + player.getInventory());
				break;
			}
		}
	}
}
