/*
 * Holds an item's display name, lore lines, material and short sub id, set once in the constructor
 * and read only through getters.
 */
package space.solritec.record.structure.gui.objects;

import java.util.List;

import org.bukkit.Material;

public class StorageItem {

    private String name;
    private List<String> lore;
    private Material material;
    private short subId;

    public StorageItem(String name, List<String> lore, Material material, short subId) {
        this.name = name;
        // The list reference is kept as given, so later caller changes show through getLore.
        this.lore = lore;
        this.material = material;
        this.subId = subId;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getLore() {
        return this.lore;
    }

    public Material getMaterial() {
        return this.material;
    }

    public short getSubId() {
        return this.subId;
    }
}
