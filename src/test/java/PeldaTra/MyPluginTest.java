/*
 * Runs MyPlugin through the stub server: each test writes Contraband.properties, loads the plug-in
 * as the server would, gives alex items, fires an inventory event and checks alex's filled slots.
 * Because alex is a field, items left by one keeps call are still there in the next within a test,
 * and each enable replaces the listener an earlier one registered.
 */
package PeldaTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MyPluginTest {

	private final Server server = new Server();
	private final Path file = Path.of("Contraband.properties");
	private final Player alex = new Player("alex");

	/**
	 * Overwrites the file in the working directory, then loads whatever class plugin.yml names and
	 * casts it to MyPlugin.
	 */
	private MyPlugin enable(String items) throws Exception {
		Files.writeString(file, "ITEMS=" + items);
		return (MyPlugin) JavaPlugin.load(server);
	}

	// Gives alex the materials, fires the event, lists alex's slots.
	private String keeps(Event event, Material... materials) throws Exception {
		for (Material material : materials) {
			alex.getInventory().addItem(new ItemStack(material));
		}
		server.getPluginManager().callEvent(event);
		return alex.getInventory().toString();
	}

	@Test
	public void firstStartWritesTheListInUse() throws Exception {
		enable("debug,barrier");
		Files.delete(file);
		// With the file deleted, this second load has none to read and must write one.
		JavaPlugin.load(server);
		assertTrue(Files.readString(file).contains("ITEMS=DEBUG,BARRIER"));
	}

	@Test
	public void configuredItemsReplaceTheDefaults() throws Exception {
		enable("bedrock , command");
		// Bedrock and the command block sit in slots 0 and 1 and are removed; BARRIER is not
		// listed, so it stays in slot 2.
		assertEquals("2:BARRIER", keeps(new InventoryClickEvent(alex), Material.BEDROCK, Material.COMMAND_BLOCK, Material.BARRIER));
	}

	@Test
	public void clickRemovesContrabandAndTellsThePlayerUnlessCancelled() throws Exception {
		enable("command");
		PrintStream out = System.out;
		ByteArrayOutputStream told = new ByteArrayOutputStream();
		// Player.sendMessage prints to System.out, so this captures what alex is told.
		System.setOut(new PrintStream(told));
		String kept = keeps(new InventoryClickEvent(alex), Material.DIAMOND, Material.CHAIN_COMMAND_BLOCK, Material.COMMAND_BLOCK, Material.STONE);
		System.setOut(out);
		assertEquals("0:DIAMOND 3:STONE", kept);
		assertTrue(told.toString().contains("alex < <CONTRABAND> Possession of CHAIN COMMAND BLOCK is forbidden. "));
		Event cancelled = new InventoryClickEvent(alex);
		cancelled.setCancelled(true);
		// The new command block takes slot 1, the first empty one, and the cancelled click leaves
		// it there.
		assertEquals("0:DIAMOND 1:COMMAND_BLOCK 3:STONE", keeps(cancelled, Material.COMMAND_BLOCK));
	}

	@Test
	public void openRemovesContrabandUnlessCancelledOrAnOperatorsOwn() throws Exception {
		enable("command");
		assertEquals("1:STONE", keeps(new InventoryOpenEvent(alex), Material.COMMAND_BLOCK, Material.STONE));
		alex.setOp(true);
		// The operator's command block refills the now empty slot 0 and is kept.
		assertEquals("0:COMMAND_BLOCK 1:STONE", keeps(new InventoryOpenEvent(alex), Material.COMMAND_BLOCK));
		alex.setOp(false);
		Event cancelled = new InventoryOpenEvent(alex);
		cancelled.setCancelled(true);
		assertEquals("0:COMMAND_BLOCK 1:STONE", keeps(cancelled));
	}

	@Test
	public void isNumericTellsNumbersFromWords() throws Exception {
		MyPlugin plugin = enable("command");
		assertTrue(plugin.isNumeric("-12.5"));
		assertFalse(plugin.isNumeric("bedrock"));
	}
}
