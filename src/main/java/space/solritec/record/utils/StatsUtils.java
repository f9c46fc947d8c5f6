/*
 * Reads a player's Bukkit statistic chosen by constant name, with an optional entity or material
 * qualifier, and returns 0 after logging an error when a lookup throws IllegalArgumentException.
 */
package space.solritec.record.utils;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StatsUtils {

    public static int getStatisticCount(Player player, String statistic, String additionalParam) {
        Statistic stats;
        try {
            // valueOf needs the exact constant name, such as MINE_BLOCK; an unknown name is logged
            // and yields 0.
            stats = Statistic.valueOf(statistic);
        } catch (IllegalArgumentException ex) {
            Logger.error("Ошибка при получении статистики " + statistic + ". Такой статистики не существует");
            return 0;
        }

        if (additionalParam == null) {
            try {
                // A statistic that needs a qualifier throws here, which is reported as a missing
                // parameter.
                return player.getStatistic(stats);
            } catch (IllegalArgumentException ex) {
                Logger.error("Ошибка. Для статистики " + statistic + " необходим дополнительный параметр. Укажите его через ;");
                return 0;
            }
        }else{
            EntityType entityType = null;
            try {
                // The same text is tried as both an entity type and a material; whichever lookup
                // fails stays null.
                entityType = EntityType.valueOf(additionalParam);
            } catch (IllegalArgumentException ignored){}

            Material materialType = null;
            try {
                materialType = Material.valueOf(additionalParam);
            } catch (IllegalArgumentException ignored){}

            try {
                // The entity overload is used only when the text names an entity and the statistic
                // is of entity type; otherwise the material overload is called.
                if (entityType == null || stats.getType() != Statistic.Type.ENTITY) {
                    return player.getStatistic(stats, materialType);
                } else {
                    return player.getStatistic(stats, entityType);
                }
            } catch (IllegalArgumentException ex) {
                Logger.error("Ошибка. Для статистики " + statistic + " дополнительный параметр " + additionalParam + " не является корректным!");
                return 0;
            }
        }
    }
}
