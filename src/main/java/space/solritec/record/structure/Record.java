/*
 * Groups one record's settings: two strings, a slot, a count, the Query and QueryAddon that
 * DB.getCount takes, a Permission and reward strings. Fields are set once in the constructor and
 * have no setters.
 */
package space.solritec.record.structure;

import java.util.List;

public class Record {
    private String name;
    private String target;
    private int slot;
    private int count;
    private Query query;
    private QueryAddon addon;
    private Permission permission;
    private List<String> rewards;

    public Record(String name, String target, int slot, int count, Query query, QueryAddon addon, Permission permission, List<String> rewards){
        this.name = name;
        this.target = target;
        this.slot = slot;
        this.count = count;
        this.query = query;
        this.addon = addon;
        this.permission = permission;
        // The caller's list itself is kept, not a copy, so later changes to it show through
        // getRewards.
        this.rewards = rewards;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public int getSlot() {
        return slot;
    }

    public int getCount() {
        return count;
    }

    public Query getQuery() {
        return query;
    }

    public QueryAddon getAddon() {
        return addon;
    }

    public Permission getPermission() {
        return permission;
    }

    public List<String> getRewards() {
        return rewards;
    }

    @Override
    public String toString() {
        // Query and Permission do not override toString, so they print as class name plus hash
        // code.
        return "Record{" +
                "name='" + name + '\'' +
                ", target='" + target + '\'' +
                ", slot=" + slot +
                ", count=" + count +
                ", query=" + query +
                ", addon=" + addon +
                ", permission=" + permission +
                ", rewards=" + rewards +
                '}';
    }
}
