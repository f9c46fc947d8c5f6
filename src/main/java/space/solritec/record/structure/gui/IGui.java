/*
 * Builds a Bukkit inventory whose holder is the IGui itself, so code that holds the inventory can
 * reach the GUI through getHolder. The GUI also maps slots to IGuiItem objects. setItem keeps that
 * map and the visible inventory in step, and clickItem looks up the slot and forwards the click.
 */
package space.solritec.record.structure.gui;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class IGui implements InventoryHolder {
    private Inventory inventory;
    private HashMap<Integer,IGuiItem> items;

    public IGui(String title, int size){
        this.inventory = Bukkit.createInventory(this,size,title);
        this.items=new HashMap<>();
    }

    public void setItem(int slot, IGuiItem item){
        items.put(slot,item);
        inventory.setItem(slot,item.getItemStack());
    }

    public void openFor(Player p){
        p.openInventory(inventory);
    }

    public void clickItem(int slot, Player clicker){
        IGuiItem item = items.get(slot);
        if(item==null){
            return;
        }
        item.click(clicker);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
