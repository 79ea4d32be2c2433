/*
 * Runs the plug-in with storage set to mysql and checks the database directly over JDBC. Before
 * each test the rates table is dropped and a config.yml naming the server is written under the
 * temporary folder. Each start builds a new console server over that same folder, so two starts in
 * one test behave as a restart that keeps the database.
 */
package fr.melritia.ratepeoples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfEnvironmentVariable;
import org.junit.jupiter.api.io.TempDir;

/**
 * storage: mysql against the server that RATE_MYSQL_HOST, _USER, _PASSWORD and _DATABASE name (.ci/run starts a
 * MariaDB on this machine and sets them), on an emptied database.
 */
@EnabledIfEnvironmentVariable(named = "RATE_MYSQL_HOST", matches = ".+")
class MySqlStorageTest {

    /**
     * Server root for every ConsoleServer in a test; the plug-in's files go under
     * plugins/RatePeoples inside it.
     */
    @TempDir
    File folder;

    /**
     * Shared by every start call, so it is cleared at the top of each call.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + System.getenv("RATE_MYSQL_HOST") + "/" + System.getenv("RATE_MYSQL_DATABASE"),
                System.getenv("RATE_MYSQL_USER"), System.getenv("RATE_MYSQL_PASSWORD"));
    }

    @BeforeEach
    void configure() throws Exception {
        try (Connection connection = connect()) {
            // Dropping the table means the plug-in has to create rates itself, which lets the
            // first test check how its id column is declared.
            connection.createStatement().executeUpdate("DROP TABLE IF EXISTS rates");
        }
        YamlConfiguration config = new YamlConfiguration();
        config.set("storage", "mysql");
        for (String key : new String[] {"host", "user", "password", "database"}) {
            // The key names map one-to-one onto the environment, e.g. "host" is set as mysql.host
            // from RATE_MYSQL_HOST.
            config.set("mysql." + key, System.getenv("RATE_MYSQL_" + key.toUpperCase()));
        }
        new File(folder, "plugins/RatePeoples").mkdirs();
        // Written before any server starts, so the plug-in finds storage: mysql at enable instead
        // of the default "file" that RatePeoplesTest expects.
        config.save(new File(folder, "plugins/RatePeoples/config.yml"));
    }

    /** Enables the plug-in on a new console server and types the lines; what it printed. */
    private String start(String... lines) throws Exception {
        // Without the reset, a second start in the same test would also return the first server's
        // output.
        output.reset();
        ConsoleServer server = new ConsoleServer(folder, new PrintStream(output, true, "UTF-8"));
        for (String line : lines) {
            server.handle(line);
        }
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String row(String pseudo) throws SQLException {
        try (Connection connection = connect()) {
            ResultSet rs = connection.createStatement().executeQuery(
                    "SELECT bad, very_good FROM rates WHERE pseudo = '" + pseudo + "'");
            // Gives the bad and very_good counts joined by a space, e.g. "1 1", or "none" when the
            // player has no row.
            return rs.next() ? rs.getInt("bad") + " " + rs.getInt("very_good") : "none";
        }
    }

    @Test
    void votesAreKeptInTheRatesTableAcrossRestarts() throws Exception {
        // Slot 22 is the Bad score and slot 25 Very good, so carol gets one of each; "stop" ends
        // this server before the second start.
        start("join alice rate.rate", "join bob rate.rate", "join carol rate.receivevote",
                "alice rate carol", "click alice 22", "bob rate carol", "click bob 25", "stop");
        assertEquals("1 1", row("carol"));
        try (Connection connection = connect()) {
            ResultSet id = connection.createStatement().executeQuery("SHOW COLUMNS FROM rates WHERE Field = 'id'");
            assertTrue(id.next());
            // SHOW COLUMNS puts the key type in Key and auto_increment in Extra.
            assertEquals("PRI auto_increment", id.getString("Key") + " " + id.getString("Extra"));
        }

        start("join dave rate.rate", "join carol rate.receivevote", "dave rate carol", "click dave 22");
        // A second Bad click on the restarted server adds to the stored row: bad goes from 1 to 2
        // while very_good stays 1.
        assertEquals("2 1", row("carol"));
    }

    @Test
    void adminMenuShowsTheCountsOfTheTable() throws Exception {
        String menu = start("join alice rate.rate rate.admin", "join bob rate.receivevote",
                "alice rate bob", "click alice 22", "alice rate admin");

        // Slot 9 holds bob's head, and its lore lists the five counts read from the table, with
        // Bad at 1 from alice's click on slot 22.
        assertTrue(menu.contains("  9 SKULL_ITEM:3 §cbob [§1, §4Very bad: §f0, §cBad: §f1, §eBof: §f0, §aGood: §f0, "
                + "§aVery good: §f0, §1]\n"), menu);
    }
}
