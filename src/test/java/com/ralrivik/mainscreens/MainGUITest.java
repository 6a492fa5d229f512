/*
 * Starts the learner window through MainGUI.main and checks the demo title, the welcome, Demo
 * Over, registration, the Help menu, and resuming a test. The base class builds the database,
 * traps System.exit, and resets options, first-time flags and daily test selections. Here the
 * registration table is also recreated before each test, so every test begins as a new demo. start
 * waits for windows by title and stores the main window in the base's field, which the base
 * disposes after each test.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.button;
import static com.ralrivik.Gui.click;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.showing;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;
import com.ralrivik.databasehelpers.CreateProductRegistrationTable;

import java.awt.Window;
import java.io.File;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The learner window started by its main, on a database the builder made, and its Help menu.
 */
public class MainGUITest extends LearnerWindowTest {

    @Before
    public void unregistered() throws Exception {
        // A recreated registration table is a fresh demo with 30 days left, which the title checks
        // rely on.
        new CreateProductRegistrationTable().run();
    }

    /** Starts the program; the first start shows the welcome, then New Test, which is closed. */
    private MainGUI start(boolean welcome) throws Exception {
        // main shows Welcome only while FIRSTTIME's WELCOME is not yet true, then New Test.
        // Closing New Test leaves the main window.
        MainGUI.main(new String[0]);
        if (welcome) {
            click(button(Gui.window("Welcome"), "OK"));
        }
        Gui.close(Gui.window("New Test"));
        return main = Gui.window(MainGUI.class);
    }

    @Test
    public void startsInTheDemoWithTheWelcomeShownOnce() throws Exception {
        start(true);
        assertTrue(main.getTitle(), main.getTitle().endsWith("- DEMO Version (30 days left)"));
        // Showing the welcome records WELCOME as true, which is why the second start skips it.
        assertEquals("true", value("select VALUE from FIRSTTIME where SETTING = 'WELCOME'"));
        // The first window is disposed, so only the second start's window remains.
        onEdt(main::dispose);

        start(false);
        assertFalse(showing("Welcome"));
        assertTrue(main.getTitle().endsWith("(30 days left)"));
    }

    @Test
    public void anExpiredDemoShowsDemoOverAndClosingItEndsTheProgram() throws Exception {
        // A demo started 31 days ago is past its 30 days, so the title shows 0 days left and Demo
        // Over opens instead of the welcome.
        update("update PRODUCT_REGISTRATION set DEMO_START = ?", Date.valueOf(LocalDate.now().minusDays(31)));
        MainGUI.main(new String[0]);
        Window demoOver = Gui.window("Demo Over");
        main = Gui.window(MainGUI.class);
        assertTrue(main.getTitle().endsWith("- DEMO Version (0 days left)"));
        assertFalse(showing("Welcome"));

        click(button(demoOver, "Register"));
        Window form = Gui.window("Register");
        java.util.List<JTextField> fields = Gui.all(form, JTextField.class);
        onEdt(() -> fields.forEach(field -> field.setText("Jane Doe")));
        click(button(form, "Register"));
        // answer dismisses the message with OK and returns its text. Here that text shows the
        // registration was refused.
        assertEquals("This license key is not valid for this name", answer("Register", "OK"));
        click(button(form, "Cancel"));
        assertTrue(showing("Demo Over"));

        // Clearing the recorded codes leaves only those from Close. Close must end the program
        // with status 0, which the trapped exit records instead of stopping the tests.
        Gui.exits.clear();
        click(button(demoOver, "Close"));
        assertEquals(java.util.Arrays.asList(0), Gui.exits);
    }

    @Test
    public void registerRefusesAnEmptyOrMadeUpKeyAndTheTitleStaysDemo() throws Exception {
        start(true);
        menu("Register...");
        Window form = Gui.window("Register");
        click(button(form, "Register"));
        assertEquals("Enter your name and your license key", answer("Register", "OK"));
        java.util.List<JTextField> fields = Gui.all(form, JTextField.class);
        onEdt(() -> {
            fields.get(0).setText("Jane Doe");
            fields.get(1).setText("JD-2026-0001-ABCD");
        });
        click(button(form, "Register"));
        assertEquals("This license key is not valid for this name", answer("Register", "OK"));
        click(button(form, "Cancel"));
        // A refused registration leaves USER_NAME empty and the title still in demo form.
        assertEquals("", value("select USER_NAME from PRODUCT_REGISTRATION"));
        assertTrue(main.getTitle().endsWith("- DEMO Version (30 days left)"));
    }

    @Test
    public void aboutHelpContentsAndBuyLicense() throws Exception {
        start(true);
        menu("About...");
        Window about = Gui.window("About");
        Gui.find(about, JLabel.class, l -> "Version 1.0".equals(l.getText()));
        Gui.find(about, JLabel.class, l -> "Demo version: 30 days left".equals(l.getText()));
        click(button(about, "OK"));

        menu("Help Contents");
        Window help = Gui.window("Help");
        JEditorPane contents = Gui.find(help, JEditorPane.class, p -> true);
        assertTrue(get(contents::getText).contains("New Test"));
        // Reads the document's plain text rather than getText's HTML, so the check matches what is
        // displayed.
        assertTrue(get(() -> contents.getDocument().getText(0, contents.getDocument().getLength())).contains("Shift+[ then u types \u00fc"));
        onEdt(help::dispose);

        // Points the purchase address at a local page under project.dir. The message shown must
        // end with that page's URI.
        String page = new File(System.getProperty("project.dir"), "stubs/buy-license.html").toURI().toString();
        System.setProperty("license.purchase.url", page);
        menu("Buy License Online");
        assertTrue(answer("Buy License", "OK").endsWith(page));
    }

    @Test
    public void aTestLeftEarlierTodayIsResumedAtTheNextStart() throws Exception {
        // WELCOME set to true skips the welcome, and the stored selections make a vocabulary test
        // of 3 new nouns.
        update("update FIRSTTIME set VALUE = true where SETTING = 'WELCOME'");
        update("update DAILY_TEST set TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 3, NUM_NEW_WORDS = 3 where POSITION = -2");
        MainGUI.main(new String[0]);
        click(button(Gui.window("New Test"), "Start"));
        main = Gui.window(MainGUI.class);
        JTextField input = Gui.find(main, JTextField.class, f -> true);
        // Answering the first word leaves 2. Closing the window saves that count in
        // RESUME_TEST_WORDS_LEFT.
        Gui.type(input, "casa");
        Gui.enter(input);
        Gui.close(main);
        assertEquals("2", value("select VALUE from OPTIONS where SETTING = 'RESUME_TEST_WORDS_LEFT'"));
        onEdt(main::dispose);

        // A second start on the same day resumes the test at the next word, whose English is
        // "dog", without showing New Test.
        MainGUI.main(new String[0]);
        main = Gui.window(MainGUI.class);
        Gui.find(main, JLabel.class, l -> l.isShowing() && "dog".equals(l.getText()));
        Gui.find(main, JLabel.class, l -> l.isShowing() && "Remaining: 2".equals(l.getText()));
        assertFalse(showing("New Test"));

        // File > Exit keeps the place too.
        JTextField resumed = Gui.find(main, JTextField.class, f -> true);
        Gui.type(resumed, "perro");
        Gui.enter(resumed);
        menu("Exit");
        // After perro is answered, 1 word is left, and File > Exit saves that count as well.
        assertEquals("1", value("select VALUE from OPTIONS where SETTING = 'RESUME_TEST_WORDS_LEFT'"));
    }
}
