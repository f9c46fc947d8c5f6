/*
 * Holds MySQL connection settings and opens a JDBC connection from them. It keeps the last
 * connection it opened so checkConnection can report whether that connection is still usable.
 */
package space.solritec.record.storage.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
    private String host;
    private String port;
    private String database;
    private String user;
    private String password;
    private Connection connection;

    public MySQL(String host, String port, String database, String user, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    public Connection openConnection() throws ClassNotFoundException, SQLException {
        // Loads the MySQL JDBC driver class so DriverManager can find it; if the driver is not on
        // the classpath, this throws ClassNotFoundException.
        Class.forName("com.mysql.cj.jdbc.Driver");
        connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        return connection;
    }

    public boolean checkConnection() throws SQLException {
        // Gives false until openConnection has been called, because the field starts as null.
        return connection != null && !connection.isClosed();
    }
}
