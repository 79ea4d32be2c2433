/*
 * MySQL access for the rates table, holding per-player vote counters. onConnect probes the table
 * and builds it when the probe fails. getPseudos lists the stored player names.
 */
package fr.melritia.ratepeoples.dao;

import fr.melritia.ratepeoples.system.DAOSystem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RatesDAO extends DAOSystem {

    /**
     * Each rating column starts at 0. id gets no key here; onConnect adds the primary key and
     * AUTO_INCREMENT after creation.
     */
    public static final String query = "CREATE TABLE rates ( id int(11) NOT NULL, pseudo varchar(16) NOT NULL, very_bad int(11) NOT NULL DEFAULT '0', bad int(11) NOT NULL DEFAULT '0', bof int(11) NOT NULL DEFAULT '0', very_good int(11) NOT NULL DEFAULT '0', good int(11) NOT NULL DEFAULT '0') ENGINE=InnoDB DEFAULT CHARSET=latin1";

    public RatesDAO(String name, String host, String user, String pass, String table, String query) {
        super(name, host, user, pass, table, query);
    }

    @Override
    public void onConnect(){
        // Any SQLException from this SELECT is taken to mean the table is absent, including errors
        // that have other causes.
        try {
            setPreparedStatement("SELECT * FROM " + getTable());
            getPreparedStatement().executeQuery();
        } catch (SQLException e) {
            // Table missing: create it, then add its primary key and auto-increment
            super.onConnect();
            try {
                // The primary key must exist before id can be made AUTO_INCREMENT, because MySQL
                // requires an auto-increment column to be a key.
                setPreparedStatement("ALTER TABLE rates ADD PRIMARY KEY (id)");
                getPreparedStatement().executeUpdate();
                setPreparedStatement("ALTER TABLE rates MODIFY id int(11) NOT NULL AUTO_INCREMENT");
                getPreparedStatement().executeUpdate();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Returns one entry per row, in the order the result set yields them, with no de-duplication.
     * On a SQLException it returns whatever was read so far, possibly an empty list.
     */
    public List<String> getPseudos() {
        List<String> pseudos = new ArrayList<String>();
        try {
            setPreparedStatement("SELECT pseudo FROM " + getTable());
            ResultSet rs = getPreparedStatement().executeQuery();
            while (rs.next()) {
                pseudos.add(rs.getString("pseudo"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pseudos;
    }
}
