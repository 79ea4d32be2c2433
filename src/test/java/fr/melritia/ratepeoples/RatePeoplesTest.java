/*
 * Drives the plug-in through a console server over a temporary folder and checks both what it
 * prints and the YAML files it writes there. A new server is made before each test, with alice
 * holding all three permissions and bob holding rate.rate and rate.receivevote. Votes are read
 * back from rates.yml, and vote times are read back from logs.yml.
 */
package fr.melritia.ratepeoples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each command typed at the console server, which loads the plug-in from plugin.yml and enables it. */
class RatePeoplesTest {

    @TempDir
    File folder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void enable() throws Exception {
        // Everything the server and the players are sent goes into output as UTF-8.
        server = new ConsoleServer(folder, new PrintStream(output, true, "UTF-8"));
        run("join alice rate.rate rate.receivevote rate.admin", "join bob rate.rate rate.receivevote");
    }

    /** What the server prints for the lines typed at its console. */
    private String run(String... lines) {
        // Clearing output first means each run returns only what its own lines printed, not the
        // joins typed in enable.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    private File file(String name) {
        return new File(folder, "plugins/RatePeoples/" + name);
    }

    @Test
    void enablingWritesTheConfigFilesWithTheirDefaults() throws Exception {
        // Each of the four files must begin with the same header comment.
        for (String name : new String[] {"config.yml", "messages.yml", "logs.yml", "rates.yml"}) {
            assertTrue(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8)
                    .startsWith("# Plugin created by SampleDev for mc-server.example"), name);
        }
        assertEquals("file", YamlConfiguration.loadConfiguration(file("config.yml")).getString("storage"));
        assertEquals("&aYour rate has been send. Thank you",
                YamlConfiguration.loadConfiguration(file("messages.yml")).getString("rate_sended"));
        // The test only asserts that "stop" makes handle return false.
        assertFalse(server.handle("stop"));
    }

    @Test
    void rateOpensTheTargetsMenu() {
        String menu = run("alice rate bob");

        assertTrue(menu.contains("[alice] opens §7Reputation from§c bob\n"), menu);
        // Slot 19 shows the target's head, and slots 21 to 25 hold the five scores from Very bad
        // to Very good, each a clay block with its own colour.
        assertTrue(menu.contains("  19 SKULL_ITEM:3 §cbob\n"), menu);
        assertTrue(menu.contains("  21 STAINED_CLAY:14 §4Very bad\n  22 STAINED_CLAY:6 §cBad\n  23 STAINED_CLAY:4 §eBof\n"
                + "  24 STAINED_CLAY:5 §aGood\n  25 STAINED_CLAY:13 §aVery good\n"), menu);
    }

    @Test
    void clickOnAScoreCountsOneVoteADay() {
        // Clicks on an empty slot (4) and on the head (19) are cancelled but record no vote, so
        // rates.yml still has no entry for bob.
        assertTrue(run("alice rate bob", "click alice 4", "click alice 19").contains("click on slot 19 cancelled"));
        assertFalse(YamlConfiguration.loadConfiguration(file("rates.yml")).contains("bob"));

        // Slot 22 is Bad: the voter is thanked, the menu closes, and the click is cancelled.
        String vote = run("click alice 22");
        assertTrue(vote.contains("[alice] §f[§6§lRate§f] §7§aYour rate has been send. Thank you\n[alice] closes the inventory\n"
                + "[alice] click on slot 22 cancelled"), vote);
        // logs.yml keeps, under voter.target, the vote time in Unix seconds, which must be within
        // five seconds of now.
        long logged = YamlConfiguration.loadConfiguration(file("logs.yml")).getLong("alice.bob");
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - logged) < 5);

        // The next allowed vote is one day later; e.g. logged 1000 gives 87400 seconds, which is
        // times 1000 for Date's milliseconds and shown to the minute.
        String next = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date((logged + 86400) * 1000L));
        assertTrue(run("alice rate bob").contains("You can't rate for now. Next rate -> §7" + next));

        run("join carol rate.rate", "carol rate bob", "click carol 22", "bob rate alice", "click bob 25");
        YamlConfiguration rates = YamlConfiguration.loadConfiguration(file("rates.yml"));
        // bob.bad is 2, alice's vote plus carol's; bob's Very good click is counted under
        // alice.very_good.
        assertEquals(2, rates.getInt("bob.bad"));
        assertEquals(1, rates.getInt("alice.very_good"));
    }

    @Test
    void adminMenuListsEachRatedPlayerWithItsCounts() throws Exception {
        run("alice rate bob", "click alice 22");

        // Slot 9 is the first head of the admin menu, and clicking it is cancelled like the clicks
        // in a player's menu.
        String menu = run("alice rate admin", "click alice 9");
        assertTrue(menu.contains("[alice] opens Staff's reputation\n"), menu);
        assertTrue(menu.contains("  9 SKULL_ITEM:3 §cbob [§1, §4Very bad: §f0, §cBad: §f1, §eBof: §f0, §aGood: §f0, "
                + "§aVery good: §f0, §1]\n"), menu);
        assertTrue(menu.contains("click on slot 9 cancelled"), menu);
        assertTrue(run("bob rate admin").contains("You don't have the permission"));

        YamlConfiguration rates = YamlConfiguration.loadConfiguration(file("rates.yml"));
        // Adds players p10 to p49, forty more, each with one good vote, so 41 players are rated.
        for (int i = 10; i < 50; i++) {
            rates.set("p" + i + ".good", 1);
        }
        rates.save(file("rates.yml"));
        // The reload comes before the menu so the edited rates.yml is in use; with 41 players the
        // heads reach slot 35 and slot 36 holds glass.
        String full = run("alice rate reload", "alice rate admin");
        assertTrue(full.contains("  35 SKULL_ITEM:3 ") && full.contains("  36 STAINED_GLASS:"), full);
    }

    @Test
    void reloadReadsTheEditedMessages() throws Exception {
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(file("messages.yml"));
        // The new text starts with &a, which shows up as §a in the chat line below.
        messages.set("config_reload", "&aAll read again");
        messages.save(file("messages.yml"));

        // bob lacks rate.admin, so he is refused the reload.
        assertTrue(run("bob rate reload").contains("You don't have the permission"));
        assertTrue(run("alice rate reload").contains("[alice] §f[§6§lRate§f] §7§aAll read again"));
    }

    @Test
    void rateAnswersEachGuardWithItsMessage() {
        // dave has no permissions, and eve can vote but lacks rate.receivevote.
        run("join dave", "join eve rate.rate");

        assertTrue(run("console rate bob").contains("[console] §f[§6§lRate§f] §7§cYou must be a player"));
        assertTrue(run("dave rate bob").contains("You don't have the permission"));
        assertEquals("[bob] §f[§6§lRate§f] §7§7Usage -> §c/rate <player>\n", run("bob rate"));
        // Two arguments are answered with both usage lines, the player form and then the admin
        // form.
        assertEquals("[alice] §f[§6§lRate§f] §7§7Usage -> §c/rate <player>\n[alice] §f[§6§lRate§f] §7§7Usage -> §c/rate <admin>\n",
                run("alice rate bob alice"));
        assertTrue(run("alice rate carol").contains("The selected user is not online"));
        // The self check ignores case, so ALICE is taken to be alice.
        assertTrue(run("alice rate ALICE").contains("You can't vote for yourself"));
        assertTrue(run("alice rate eve").contains("The selected user can't receive rate"));
    }
}
