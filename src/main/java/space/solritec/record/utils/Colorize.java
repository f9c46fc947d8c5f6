/*
 * Turns '&' colour codes into the section-sign form, for single lines and for lists, and fills
 * numbered placeholders before colouring.
 */
package space.solritec.record.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class Colorize {

    public static String line(String text) {
        // A null line stays null instead of throwing, so null entries in a list pass through list
        // unchanged.
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> list(List<String> lines) {
        return lines.stream().map(Colorize::line).collect(Collectors.toList());
    }

    /*
     * Fills {0}, {1}, ... with the values and colorizes
     */
    public static String var(String text, String... values) {
        for (int i = 0; i < values.length; i++) {
            // Each index i replaces every {i}; for example, "&a{0} won {1}" with "x" and "3"
            // becomes "&ax won 3" before colouring.
            text = text.replace("{" + i + "}", values[i]);
        }
        return line(text);
    }

    /*
     * New list, so the template lines stay as they were
     */
    public static List<String> var(List<String> lines, String... values) {
        return lines.stream().map(line -> var(line, values)).collect(Collectors.toList());
    }
}
