/*
 * Names a table, the column whose value is read and the column matched against a user; DB.getCount
 * splices all three into its SELECT text.
 */
package space.solritec.record.structure;

public class Query {
    private String table;
    private String gettableColumn;
    private String userColumn;

    public Query(String table,String gettableColumn,String userColumn){
        this.table=table;
        this.gettableColumn=gettableColumn;
        this.userColumn=userColumn;
    }

    public String getTable() {
        return table;
    }

    public String getGettableColumn() {
        return gettableColumn;
    }

    public String getUserColumn() {
        return userColumn;
    }
}
