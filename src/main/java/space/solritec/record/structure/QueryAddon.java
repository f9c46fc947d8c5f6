/*
 * Pairs a column name with a value, both kept as given and read back through the getters.
 */
package space.solritec.record.structure;

public class QueryAddon {
    private String column;
    private String val;

    public QueryAddon(String column,String val){
        this.column=column;
        this.val=val;
    }

    public String getColumn() {
        return column;
    }

    public String getVal() {
        return val;
    }
}
