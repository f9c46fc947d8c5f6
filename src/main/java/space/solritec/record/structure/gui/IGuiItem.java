/*
 * Pairs a displayed item stack with an optional click handler; clicking an item built without a
 * handler, or with a null one, does nothing.
 */
package space.solritec.record.structure.gui;

import javax.annotation.Nullable;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class IGuiItem {
    private ItemStack item;
    private IGuiItemClickHandler click;

    public IGuiItem(ItemStack item, @Nullable IGuiItemClickHandler click){
        this.item=item;
        this.click=click;
    }

    public IGuiItem(ItemStack item){
        this.item=item;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public void click(Player clicker){
        if(click==null){
            return;
        }
        click.onClick(clicker);
    }
}
