/*
 * Holds one permission node that both hasPermission overloads test against the given player or
 * sender, plus an access prefix that is only stored and returned.
 */
package space.solritec.record.structure;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Permission {
    private String permission;
    private String accessPrefix;

    public Permission(String permission, String accessPrefix){
        this.permission=permission;
        this.accessPrefix=accessPrefix;
    }

    public boolean hasPermission(Player p){
        return p.hasPermission(permission);
    }

    public boolean hasPermission(CommandSender sender){
        return sender.hasPermission(permission);
    }

    public String getAccessPrefix() {
        return accessPrefix;
    }
}
