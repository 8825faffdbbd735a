/*
 * Strips configured contraband items from the inventories of non-operator players whenever they
 * click in or open an inventory. On enable it registers itself for events, loads a properties file
 * named after the plugin, and either replaces the default list with its ITEMS entry or writes the
 * defaults out when the file is missing, then logs the list. Both event handlers route to
 * confiscate, which matches item material names against the list. The list, properties, logger and
 * description are static state that onEnable must set before any other method runs.
 */
package PeldaTra;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor {

	private static Logger logger = null;
	private static Properties props = new Properties();
	private static PluginDescriptionFile pdfFile = null;

	/**
	 * Default entries, matched case-insensitively as substrings of material names, so one entry
	 * can catch several materials.
	 */
	private static String[] contrabandItems = {"bedrock","command","structure","barrier","debug"};

	@Override
	public void onEnable() {
		pdfFile = this.getDescription();
		// Set up event listeners
		getServer().getPluginManager().registerEvents(this, this);
		// Get server logger
		logger = Logger.getLogger("Minecraft");
		// Get properties file
		getProperties(pdfFile.getName() + ".properties");
		logger.info("[" + pdfFile.getName() + "] Removes contraband items from players' inventories. ");
		// Log what contraband items are configured
		StringBuilder sb = new StringBuilder("Contraband items are: ");
		// Joins the entries with ", ", so {"a","b"} logs as "a, b".
		for (int index = 0; index < contrabandItems.length; index ++) {
			if (index > 0) {
				sb.append(", ");
			}
			sb.append(contrabandItems[index]);
		}
		logger.info("[" + pdfFile.getName() + "] " + sb + ". ");
	}

	private void getProperties(String fileName) {
		InputStream input = null;
		try {
			input = new FileInputStream(fileName);
			props.load(input);
		} catch (FileNotFoundException ok) {
			// A missing file is not an error: the defaults are written out, which also puts ITEMS
			// into props, so the check below re-reads them uppercased.
			saveProperties(fileName);
		} catch (IOException oops) {
			logger.info("[" + pdfFile.getName() + "] Error reading properties file '" + fileName + "'. ");
			oops.printStackTrace(System.err);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException oops) {
					oops.printStackTrace(System.err);
				}
			}
		}
		if (props.getProperty("ITEMS") != null) {
			// Uppercases the value and splits it on commas, dropping surrounding spaces, so
			// "bedrock , barrier" becomes {"BEDROCK","BARRIER"}.
			contrabandItems = props.getProperty("ITEMS").toUpperCase().split("\\s*,\\s*");
		}
	}

	// Write the current contraband list to a new properties file
	private void saveProperties(String fileName) {
		OutputStream output = null;
		try {
			output = new FileOutputStream(fileName);
			// Builds the list with bare commas, so {"a","b"} is stored as "a,b" and parses back to
			// the same entries.
			String itemList = contrabandItems[0];
			for (int naughtyIx = 1; naughtyIx < contrabandItems.length; naughtyIx++) {
				itemList += "," + contrabandItems[naughtyIx];
			}
			props.setProperty("ITEMS", itemList);
			props.store(output, null);
		} catch (IOException oops) {
			logger.info("[" + pdfFile.getName() + "] Error writing properties file '" + fileName + "'. ");
			oops.printStackTrace(System.err);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException oops) {
					oops.printStackTrace(System.err);
				}
			}
		}
	}

	/**
	 * Reports whether Double.parseDouble accepts the string, using the exception as the false
	 * case.
	 */
	public boolean isNumeric(String string) {
		try {
			Double.parseDouble(string);
		}
		catch ( NumberFormatException oops) {
			return false;
		}
		return true;
	}

	/**
	 * Replaces every non-overlapping, case-insensitive match of fromString from left to right, so
	 * ("STONE_BRICK","_"," ") gives "STONE BRICK".
	 */
	private String stringFindReplace(String inString, String fromString, String toString) {
		StringBuilder outString= new StringBuilder("");
		int toIndex = 0;
		for (int stringIndex = 0; stringIndex < inString.length(); stringIndex++) {
			toIndex = stringIndex + fromString.length();
			if (toIndex > inString.length()) {
				toIndex = inString.length();
			}
			String snip = inString.substring(stringIndex, toIndex);
			if(snip.equalsIgnoreCase(fromString)) {
				outString.append(toString);
				// Jumps past the matched text, and the decrement cancels the loop's own increment.
				stringIndex = stringIndex + fromString.length();
				stringIndex--;
			} else {
				outString.append(inString.charAt(stringIndex));
			}
		}
		return(outString.toString());
	}

	private void confiscate(Player player) {
		// Operators are never checked.
		if (player.isOp()) {
			return;
		}
		Inventory inventory = player.getInventory();
		for (int inventoryIx = inventory.getSize()-1; inventoryIx >= 0; inventoryIx--) {
			if (inventory.getItem(inventoryIx) != null) {
				ItemStack item = inventory.getItem(inventoryIx);
				for (int contrabandIx = 0; contrabandIx < contrabandItems.length; contrabandIx++) {
					// Keeps testing the remaining entries after a match, so an item matching two
					// entries produces two messages.
					if (item.getType().name().toUpperCase().contains(contrabandItems[contrabandIx].toUpperCase())) {
						String itemName = stringFindReplace(item.getType().name(),"_"," ");
						player.sendMessage("<CONTRABAND> Possession of " + itemName + " is forbidden. ");
						// Bukkit removes every stack in the inventory equal to this one, not just
						// this slot.
						inventory.remove(item);
					}
				}
			}
		}
	}

	// ----- event processors

	@EventHandler(priority = EventPriority.LOWEST)
	public void inventoryClickEventHandler(InventoryClickEvent event) {
		// Already cancelled clicks are ignored, and LOWEST priority makes this run before other
		// handlers.
		if (event.isCancelled()) {
			return;
		}
		if (event.getWhoClicked() instanceof Player) {
			Player player = (Player) event.getWhoClicked();
			confiscate(player);
		}
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void inventoryOpenEventHandler(InventoryOpenEvent event) {
		if (event.isCancelled()) {
			return;
		}
		// The opener is a HumanEntity, and only players are handed to confiscate.
		if (event.getPlayer() instanceof Player) {
			Player player = (Player) event.getPlayer();
			confiscate(player);
		}
	}
}
