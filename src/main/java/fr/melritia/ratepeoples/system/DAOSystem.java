/*
 * Wraps one MySQL table with JDBC: connection() opens the link, onConnect() makes sure the table
 * exists, and getId, get, post, put and delete build statements against it. Every query goes
 * through one shared PreparedStatement field that is replaced on each call, so calls on one
 * instance must not overlap. connection() must run first, because every other method prepares on
 * the stored connection. Errors are printed and turned into 0, null or {0, 0}.
 */
package fr.melritia.ratepeoples.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DAOSystem {

	private String url = "jdbc:mysql://", host, name, user, pass, table, query;
	private Connection connection;
	private PreparedStatement preparedStatement;

	public DAOSystem(String name, String host, String user, String pass, String table, String query) {
		this.name = name;
		this.host = host;
		this.user = user;
		this.pass = pass;
		this.table = table;
		this.query = query;
	}

	public void connection() {
		if (isConnected()) {
			return;
		}

		try {
			Class.forName("com.mysql.jdbc.Driver");

			connection = DriverManager.getConnection(url + host + "/" + name, user, pass);

		} catch (SQLException | ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void deconnection() {
		if (isConnected()) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void onConnect() {
		try {
			// Any failure of this probe query is taken as a missing table, and the creation query
			// given to the constructor runs instead.
			setPreparedStatement("SELECT * FROM " + getTable());

			getPreparedStatement().executeQuery();
		} catch (SQLException e) {
			// Table missing: run the creation query
			try {
				setPreparedStatement(query);

				getPreparedStatement().executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	private boolean isConnected() {
		try {
			if (connection == null || connection.isClosed()) {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Returns the id of the first row whose pseudo equals the name, or 0 when there is no such row
	 * or the query fails.
	 */
	public int getId(String player) {
		int id = 0;
		try {
			setPreparedStatement("SELECT * FROM " + getTable() + " WHERE pseudo = ?");

			getPreparedStatement().setString(1, player);

			ResultSet rs = getPreparedStatement().executeQuery();

			if (rs.next()) {
				id = rs.getInt("id");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * The returned result set is already on its first row, so callers such as getRateStorage can
	 * read columns at once; null means no row.
	 */
	public ResultSet get(int id) {
		ResultSet resultSet = null;
		try {
			setPreparedStatement("SELECT * FROM " + getTable() + " WHERE id = ?");

			getPreparedStatement().setInt(1, id);

			ResultSet rs = getPreparedStatement().executeQuery();

			if (rs.next()) {
				resultSet = rs;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return resultSet;
	}

	/**
	 * Example: columns {pseudo} and values {Steve} give INSERT INTO table (pseudo) VALUES (?) with
	 * Steve bound; both arrays must be non-empty, because the trailing-comma trim uses length - 1.
	 */
	public int[] post(String[] columnNames, Object[] objects) {
		try {
			String columns = "";

			for (String column : columnNames) {
				columns += column + ",";
			}

			columns = columns.substring(0, columns.length() - 1);

			String query = "";

			for (int i = 0; i < objects.length; i++) {
				query += "?,";
			}

			query = query.substring(0, query.length() - 1);

			setPreparedStatement("INSERT INTO " + getTable() + " (" + columns + ") VALUES (" + query + ")");

			for (int i = 0; i < objects.length; i++) {
				getPreparedStatement().setObject(i + 1, objects[i]);
			}

			// executeUpdate runs before getLastId because array elements are evaluated left to
			// right, and LAST_INSERT_ID is per connection, so it reports this insert.
			return new int[] { getPreparedStatement().executeUpdate(), getLastId() };
		} catch (SQLException e) {
			e.printStackTrace();

			return new int[2];
		}
	}

	public int put(int id, String column, Object object) {
		try {
			setPreparedStatement("UPDATE " + getTable() + " SET " + column + " = ? WHERE id = ?");

			getPreparedStatement().setObject(1, object);
			getPreparedStatement().setInt(2, id);

			return getPreparedStatement().executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();

			return 0;
		}
	}

	public int delete(int id) {
		try {
			setPreparedStatement("DELETE FROM " + getTable() + " WHERE id = ?");

			getPreparedStatement().setInt(1, id);

			return getPreparedStatement().executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			return 0;
		}
	}

	private int getLastId() {
		int lastId = 0;

		try {
			setPreparedStatement("SELECT LAST_INSERT_ID()");

			ResultSet resultSet = getPreparedStatement().executeQuery();

			while (resultSet.next()) {
				lastId = resultSet.getInt(1);
			}

			return lastId;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return lastId;
	}

	protected PreparedStatement getPreparedStatement() {
		return preparedStatement;
	}

	protected void setPreparedStatement(String query) throws SQLException {
		preparedStatement = getConnection().prepareStatement(query);
	}

	private Connection getConnection() {
		return connection;
	}

	protected String getTable() {
		return table;
	}

	/**
	 * Takes effect only at the next connection(), where the URL is assembled.
	 */
	public void setHost(String host) {
		this.host = host;
	}
}
