// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	STONE, DIAMOND, BEDROCK, BARRIER, COMMAND_BLOCK, CHAIN_COMMAND_BLOCK, STRUCTURE_BLOCK, DEBUG_STICK
}
