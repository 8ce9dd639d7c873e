/* Stand-in for the game server's plugin API: an SQLite file, through JDBC. */
package net.risingworld.api.database;

import java.sql.*;

public class Database {
	private final Connection connection;
	public Database(String file) {
		try { connection = DriverManager.getConnection("jdbc:sqlite:" + file); } catch (SQLException e) { throw new IllegalStateException(e); }
	}
	public void execute(String sql) {
		try (Statement statement = connection.createStatement()) { statement.execute(sql); } catch (SQLException e) { throw new IllegalStateException(e); }
	}
	/** The number of rows changed. */
	public int executeUpdate(String sql) {
		try (Statement statement = connection.createStatement()) { return statement.executeUpdate(sql); } catch (SQLException e) { throw new IllegalStateException(e); }
	}
	/** Closing the result closes its statement. */
	public ResultSet executeQuery(String sql) throws SQLException {
		Statement statement = connection.createStatement();
		statement.closeOnCompletion();
		return statement.executeQuery(sql);
	}
	public void close() {
		try { connection.close(); } catch (SQLException e) { throw new IllegalStateException(e); }
	}
}
