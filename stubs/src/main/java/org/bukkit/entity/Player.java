// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {

	private final String name;
	private final Inventory inventory = new Inventory(36);
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Bukkit sends this to the player's chat; here it prints.
	 */
	public void sendMessage(String message) {
		System.out.println(name + " < " + message);
	}
}
