/*
 * Callback that IGuiItem.click invokes with the clicking player.
 */
package space.solritec.record.structure.gui;

import org.bukkit.entity.Player;

public interface IGuiItemClickHandler {
    public void onClick(Player clicker);
}
