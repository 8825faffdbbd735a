// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/**
	 * Unlike Bukkit, fills just the first empty slot, merges nothing and returns no leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int index = 0; index < slots.length; index++) {
			if (slots[index] == null) {
				slots[index] = item;
				return;
			}
		}
	}

	public void remove(ItemStack item) {
		for (int index = 0; index < slots.length; index++) {
			if (slots[index] == item) {
				slots[index] = null;
			}
		}
	}

	// The filled slots, each as slot:MATERIAL.
	@Override
	public String toString() {
		String text = "";
		for (int index = 0; index < slots.length; index++) {
			if (slots[index] != null) {
				text += " " + index + ":" + slots[index].getType();
			}
		}
		return text.trim();
	}
}
