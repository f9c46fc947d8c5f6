/*
 * Opens the record GUI on page 1 for today's weekday when a player runs the command; any other
 * sender gets a text reply instead.
 */
package space.solritec.record.commands;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import space.solritec.record.RecordPlugin;

public class RecordCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {

			RecordPlugin.getGUIManager().openRecordGUIFor((Player) sender, getCurrentDay(), 1);
			return true;

		}
		sender.sendMessage("This command can be execute only from Player");
		// Both branches return true, so Bukkit never prints the command's usage text.
		return true;
	}

	/*
	 * Get current day
	 */
	private String getCurrentDay() {
		// Yields the uppercase enum name such as MONDAY, which must match a top-level day key in
		// records.yml for the GUI to open.
		return DayOfWeek.from(LocalDate.now()).name();
	}

}
