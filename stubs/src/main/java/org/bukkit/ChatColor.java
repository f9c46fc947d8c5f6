// Stand-in for Bukkit's chat colours: only those the plug-in names
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), YELLOW('e'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/*
	 * Turns altColorChar followed by a colour or format code into the § form
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
