/*
 * Writes console messages through Bukkit's console sender, each prefixed with [Records] and
 * coloured green for info, yellow for warnings, red for errors.
 */
package space.solritec.record.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Logger {

    public static void info(String text) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[Records] " + text);
    }

    public static void warn(String text) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[Records] " + text);
    }

    public static void error(String text) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[Records] " + text);
    }
}
