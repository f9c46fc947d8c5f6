/*
 * Wraps one JDBC connection to a MySQL database for storing records and reading per-user counts.
 * The constructor connects and creates the records table straight away, so building a DB does I/O.
 * Each public method first calls checkConnection, which may reconnect once. It then builds a
 * PreparedStatement through createQuery or executeQuery. Failures are logged and turned into
 * false, an empty list or 0 instead of exceptions.
 */
package space.solritec.record.storage.mysql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import space.solritec.record.structure.Query;
import space.solritec.record.structure.QueryAddon;
import space.solritec.record.utils.Logger;

public class DB {
    /**
     * Replaced by each connect call; checkConnection asks it whether the link is alive.
     */
    private MySQL mysql;
    private String host;
    private String name;
    private String pass;
    private String login;
    private int port;
    /**
     * Set only when openConnection succeeds; a failed connect keeps the previous value, which is
     * null before any success.
     */
    private Connection connection;

    public DB(String host, String name, String login, String pass, int port) {
        this.host = host;
        this.name = name;
        this.login = login;
        this.pass = pass;
        this.port = port;
        // connect must come first, because createTables goes through checkConnection, which
        // dereferences mysql.
        connect();
        createTables();
    }

    /**
     * If the first check reports a dead link, connect is tried once and the answer comes from a
     * second check; an SQLException from either check is logged and gives false.
     */
    private boolean checkConnection(){
        try {
            if(!mysql.checkConnection()){
                this.connect();
            }
            return mysql.checkConnection();
        } catch (SQLException ex){
            Logger.error("Произошла ошибка при проверке соединения с MySQL:");
            Logger.error("§e"+ex.getMessage());
            return false;
        }

    }

    private void connect(){
        mysql= new MySQL(host,String.valueOf(port),name,login,pass);
        try {
            connection = mysql.openConnection();
            Logger.info("Соединение с базой данных успешно установлено!");
        } catch (ClassNotFoundException | SQLException e) {
            Logger.error("Ошибка при соединении с базой данных: "+e.getMessage());
            return;
        }
    }

    private void createTables(){
        if(checkConnection()) {
            // IF NOT EXISTS makes this a no-op on later starts. Columns are username (up to 16
            // chars), then record (up to 50), both nullable with no key, so duplicate rows are
            // kept.
            executeQuery("CREATE TABLE IF NOT EXISTS `records` (`username` VARCHAR(16) NULL DEFAULT NULL COLLATE 'utf8mb4_unicode_ci',`record` VARCHAR(50) NULL DEFAULT NULL COLLATE 'utf8mb4_unicode_ci' ) COLLATE='utf8mb4_unicode_ci' ENGINE=InnoDB;");
        }
    }

    public boolean addRecord(String user,String record){
        if(checkConnection()) {
            // Values bind by position, so user fills username and record fills record, following
            // the column order created above.
            return executeQuery("INSERT INTO records VALUES(?, ?);", user,record);
        }
        return false;
    }

    /**
     * Collects every record value stored for the user, in result order; on a failure it returns
     * whatever was gathered, often an empty list.
     */
    public List<String> getReceivedRecords(String user){
        List<String> achievements = new ArrayList<>();
        if(checkConnection()){
            PreparedStatement statement = createQuery("SELECT `record` FROM records WHERE `username` = ?;",user);
            ResultSet result = createResultSet(statement);
            if(statement!=null&&result!=null){
                try {
                    while (result.next()){
                        achievements.add(result.getString(1));
                    }
                    result.close();
                    statement.close();
                } catch (SQLException ex){
                    Logger.error("Произошла ошибка во время выполнения ResultSet");
                    Logger.error("Ошибка: §e"+ex.getMessage());
                    return achievements;
                }
            } else {
                return achievements;
            }
        }
        return achievements;
    }

    /**
     * Reads the first column of the first matching row as an int; no row or any failure gives 0.
     * Example: table stats, columns kills and name, no addon, gives SELECT `kills` FROM stats
     * WHERE `name` = ?.
     */
    public int getCount(String user, Query query, QueryAddon addon){
        int count = 0;
        if(checkConnection()){
            // Table and column names are concatenated into the SQL text because placeholders bind
            // only values; user and addon.getVal() are bound as parameters.
            PreparedStatement statement = addon==null?createQuery("SELECT `"+query.getGettableColumn()+"` FROM "+query.getTable()+"  WHERE `"+query.getUserColumn()+"` = ?;",user):createQuery("SELECT `"+query.getGettableColumn()+"` FROM "+query.getTable()+"  WHERE `"+query.getUserColumn()+"` = ? AND `"+addon.getColumn()+"` = ?;",user,addon.getVal());
            ResultSet result = createResultSet(statement);
            if(statement!=null&&result!=null){
                try {
                    if(result.next()){
                        count=result.getInt(1);
                    }
                    result.close();
                    statement.close();
                } catch (SQLException ex){
                    Logger.error("Произошла ошибка во время выполнения ResultSet");
                    Logger.error("Ошибка: §e"+ex.getMessage());
                    return 0;
                }
            } else {
                return 0;
            }
        }
        return count;
    }

    private ResultSet createResultSet(PreparedStatement statement){
        if(statement==null){
            return null;
        }
        try {
            return statement.executeQuery();
        } catch (SQLException ex){
            Logger.error("Произошла ошибка при создании ResultSet");
            Logger.error("Ошибка: §e"+ex.getMessage());
            return null;
        }
    }

    /**
     * Binds each argument with setObject at 1-based index i+1, runs the statement and closes it;
     * true means nothing threw. The callers shown run it only after checkConnection succeeds.
     */
    private boolean executeQuery(String query, Object... objects){
        try {
            PreparedStatement statement = connection.prepareStatement(query);
            for(int i=0;i<objects.length;i++){
                statement.setObject(i+1,objects[i]);
            }
            statement.execute();
            statement.close();
            return true;
        } catch (SQLException ex){
            Logger.error("Произошла ошибка при выполении SQL запроса!");
            Logger.error("Запрос: §d"+query);
            if(objects!=null&&objects.length>0){
                Logger.error("Аргументы: §b"+Arrays.toString(objects));
            }
            Logger.error("Ошибка: §e"+ex.getMessage());
            return false;
        }
    }

    /**
     * Returns an unexecuted statement with its string parameters bound, or null after logging; the
     * caller executes and closes it.
     */
    private PreparedStatement createQuery(String query, String... objects){
        try {
            PreparedStatement statement = connection.prepareStatement(query);
            for(int i=0;i<objects.length;i++){
                statement.setString(i+1,objects[i]);
            }
            return statement;
        } catch (SQLException ex){
            Logger.error("Произошла ошибка при создании выражения для SQL запроса!");
            Logger.error("Запрос: §a"+query);
            if(objects!=null&&objects.length>0){
                Logger.error("Аргументы: §b"+Arrays.toString(objects));
            }
            Logger.error("Ошибка: §e"+ex.getMessage());
            return null;
        }
    }
}
