/*
 * Drives the learner window the way a user does, through the Gui helpers, with one database shared
 * by every test in the class. Before each test, the progress columns of VOCAB, GRAMMER_SCORE and
 * MEXMAP go back to zero and the WELCOME first-time flag goes to true, so no test sees another's
 * answers. A test sets its options and rows first. Then start writes its selections into
 * DAILY_TEST, launches MainGUI, presses Start in New Test and keeps the window and its text field.
 * Answers are typed and checked by the labels shown and the columns saved.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.click;
import static com.ralrivik.Gui.enter;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.type;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;

import java.awt.Window;
import java.time.LocalDate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests taken in the learner window: started from New Test, answered key by key.
 */
public class AnsweringTest extends LearnerWindowTest {

    /**
     * ISO text (yyyy-MM-dd), the form in which LAST_DATE is read back.
     */
    static final String TODAY = LocalDate.now().toString();
    JTextField input;

    @Before
    public void newProgress() throws Exception {
        update("update FIRSTTIME set VALUE = true where SETTING = 'WELCOME'");
        update("update VOCAB set LEVEL = '0', RATING = 0, CORRECT = '0', TOTAL = '0', ACCUM = '0', LAST_DATE = '0'");
        update("update GRAMMER_SCORE set LEVEL = '0', RATING = '0', CORRECT = '0', TOTAL = '0', ACCUM = '0', LAST_DATE = '0'");
        update("update MEXMAP set LEVEL = '0', RATING = 0, CORRECT = '0', TOTAL = '0', ACCUM = '0', LAST_DATE = '0'");
    }

    /** Starts the program, which opens New Test, and presses Start on the stored selections. */
    void start(String testSettings) throws Exception {
        // The settings are pasted into the SQL as column assignments, for the stored selections in
        // the row with POSITION -2.
        update("update DAILY_TEST set " + testSettings + " where POSITION = -2");
        MainGUI.main(new String[0]);
        click(Gui.button(Gui.window("New Test"), "Start"));
        main = Gui.window(MainGUI.class);
        // The first text field found is taken as the answer field.
        input = Gui.find(main, JTextField.class, f -> true);
    }

    void option(String setting, int value) throws Exception {
        update("update OPTIONS set VALUE = ? where SETTING = ?", value, setting);
    }

    /** The showing label with this text. */
    JLabel shown(String text) throws Exception {
        // Only a label that is showing counts, so a hidden label with the same text cannot satisfy
        // it.
        return Gui.find(main, JLabel.class, l -> text.equals(l.getText()) && l.isShowing());
    }

    boolean showing(String text) throws Exception {
        // Unlike shown, this returns false when no showing label has the text.
        return !Gui.all(main, JLabel.class).stream().filter(l -> text.equals(l.getText()) && l.isShowing()).findAny().isEmpty();
    }

    AbstractButton tip(String toolTip) throws Exception {
        return Gui.tip(main, toolTip);
    }

    String vocab(String column, String spanish) throws Exception {
        // The column name is spliced into the SQL; the word is bound as a parameter.
        return value("select " + column + " from VOCAB where SPANISH = ?", spanish);
    }

    @Test
    public void typingModeGradesAndSavesEachAnswerThenShowsTheSummary() throws Exception {
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        shown("house");
        type(input, "casa");
        enter(input);
        // Right first time today: on to the next word, with the progress saved.
        shown("dog");
        // The counters are stored as text, so a first right answer reads back as "1".
        assertEquals("1", vocab("CORRECT", "casa"));
        assertEquals("1", vocab("TOTAL", "casa"));
        assertEquals("1", vocab("LEVEL", "casa"));
        assertEquals(TODAY, vocab("LAST_DATE", "casa"));

        // A word of the list, but not this one: Try Again, with what it means.
        type(input, "mesa");
        enter(input);
        shown("Try Again");
        shown("noun: mesa = table");
        // With NUMBER_OF_CHANCES at its built value of 2, two wrong tries give Try Again and the
        // third gives Wrong, showing the right answer.
        type(input, "gato");
        enter(input);
        shown("Try Again");
        type(input, "gato");
        enter(input);
        shown("Wrong");
        shown("perro");
        // A wrong answer is saved at once: TOTAL 1, CORRECT 0, today's date.
        assertEquals("0", vocab("CORRECT", "perro"));
        assertEquals("1", vocab("TOTAL", "perro"));
        assertEquals(TODAY, vocab("LAST_DATE", "perro"));

        // The typo button counts it as right after all.
        click(tip("Typo, set answer to correct"));
        shown("Correct!");
        assertEquals("1", vocab("CORRECT", "perro"));
        assertEquals("perro", get(input::getText));
        // Any key moves on. A word got wrong today stays in the test until it is answered.
        type(input, "x");
        // perro comes back after any key; answering it now ends the test, and the summary counts
        // casa and perro as 2 correct.
        shown("dog");
        type(input, "perro");
        enter(input);
        Window summary = Gui.window("Test 1/1");
        Gui.find(summary, JLabel.class, l -> "Correct: 2".equals(l.getText()));
        click(Gui.button(summary, "Finish"));
        shown("Remaining: 0");
    }

    @Test
    public void aLevelUpSaysLevelUpAndShowsItsTip() throws Exception {
        // Level 1 and rating 1, plus one right answer, take casa to level 2, which shows Level
        // Up!.
        update("update VOCAB set LEVEL = '1', RATING = 1 where SPANISH = 'casa'");
        option("SHOW_CORRECT", 1);
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 1, NUM_NEW_WORDS = 1");
        type(input, "casa");
        enter(input);
        shown("Level Up!");
        assertEquals("2", vocab("LEVEL", "casa"));
        assertTrue(Gui.find(main, JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().contains("first word levelup")) != null);
    }

    @Test
    public void synonymsAreNeitherRightNorWrongAndNoEnterSubmitsTheAnswer() throws Exception {
        // Every other noun is dated today, so coche is the word asked.
        update("update VOCAB set LAST_DATE = ? where TYPE = '1' and SPANISH <> 'coche'", TODAY);
        option("NO_ENTER", 1);
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 5, NUM_NEW_WORDS = 5");
        shown("car");
        type(input, "carro");
        enter(input);
        shown("Synonym");
        // carro is only a synonym, counted neither right nor wrong, so TOTAL stays 0.
        assertEquals("0", vocab("TOTAL", "coche"));
        // No Enter: the last letter of the right answer submits it.
        type(input, "coche");
        // No Enter was sent: typing the last letter of coche ended the one-word test.
        click(Gui.button(Gui.window("Test 1/1"), "Finish"));
        assertEquals("1", vocab("CORRECT", "coche"));
    }

    @Test
    public void flashCardsWithTheArrowKeysAndSpanishFirst() throws Exception {
        option("NO_TYPE_MODE", 1);
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        AbstractButton next = Gui.button(main, "Show");
        shown("house");
        assertTrue(!showing("casa"));
        // The down arrow, sent with no key char, works like pressing the button: first it shows
        // the Spanish, then it moves on.
        Gui.press(next, java.awt.event.KeyEvent.VK_DOWN, java.awt.event.KeyEvent.CHAR_UNDEFINED);
        shown("casa");
        assertEquals("Next", get(next::getText));
        // Next takes the word out of the test (Clear as default); Don't Clear keeps it.
        Gui.press(next, java.awt.event.KeyEvent.VK_DOWN, java.awt.event.KeyEvent.CHAR_UNDEFINED);
        shown("dog");
        shown("Remaining: 1");
        click(next);
        // Don't Clear keeps dog in the test, so Remaining stays 1 and the word is shown again.
        click(Gui.button(main, "Don't Clear"));
        shown("dog");
        shown("Remaining: 1");
        // Show and then Next clear dog and end the test.
        click(next);
        click(next);
        click(Gui.button(Gui.window("Test 1/1"), "Finish"));

        // Spanish first: the Spanish is shown and Show gives the English.
        menu("Spanish First Mode");
        // The menu item writes the option to the table at once, turning it from 0 to 1.
        assertEquals("1", value("select VALUE from OPTIONS where SETTING = 'SPANISH_FIRST'"));
    }

    @Test
    public void dontClearMovesOnFromAWordAnsweredWrongWithRepeatWrong() throws Exception {
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        // An empty answer is Wrong at once, with no Try Again.
        enter(input);
        shown("Wrong");
        // After switching to flash cards on a word answered wrong, Don't Clear still moves on to
        // the next word.
        menu("Flash Card Mode");
        click(Gui.button(main, "Show"));
        shown("casa");
        click(Gui.button(main, "Don't Clear"));
        shown("dog");
    }

    @Test
    public void spanishFirstShowsTheSpanishFirst() throws Exception {
        option("SPANISH_FIRST", 1);
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 1, NUM_NEW_WORDS = 1");
        shown("casa");
        assertTrue(!showing("house"));
        click(Gui.button(main, "Show"));
        shown("house");
    }

    @Test
    public void repeatWrongAsksAWrongWordAgainUntilItIsTurnedOff() throws Exception {
        // With no chances, the first wrong answer is Wrong.
        option("NUMBER_OF_CHANCES", 0);
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        type(input, "gato");
        enter(input);
        shown("Wrong");
        type(input, "x");
        // With Repeat Wrong on, as built, the missed word comes straight back.
        shown("house");
        menu("Repeat Wrong");
        assertEquals("0", value("select VALUE from OPTIONS where SETTING = 'REPEAT_WRONG'"));
        type(input, "gato");
        enter(input);
        shown("Wrong");
        type(input, "x");
        // Once Repeat Wrong is off, a wrong answer moves on to dog.
        shown("dog");
    }

    @Test
    public void confidentLevelsTheWordUpAndDontShowAgainSurvivesAClose() throws Exception {
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        click(tip("Force Level to 'Confident'"));
        Window confirm = Gui.window("Level Up Confirmation");
        // The only checkbox in the dialog is the one that stops it showing again.
        click(Gui.find(confirm, javax.swing.JCheckBox.class, b -> true));
        click(Gui.button(confirm, "Level Up"));
        shown("Level Up!");
        // Confident sets level 4 and rating 7, whatever the word had before.
        assertEquals("4", vocab("LEVEL", "casa"));
        assertEquals("7", vocab("RATING", "casa"));
        // Closing saves the options, and "do not show again" stays.
        Gui.close(main);
        assertEquals("0", value("select VALUE from OPTIONS where SETTING = 'SHOW_LEVEL_UP_CONFIRMATION'"));
    }

    @Test
    public void backShowsThePreviousWordAndPlaySoundPlaysIt() throws Exception {
        Gui.silentSound("perro");
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 2, NUM_NEW_WORDS = 2");
        AbstractButton play = tip("Play Sound");
        // casa has no sound, so Play Sound stays off until perro, which has one, is shown.
        assertTrue(!get(play::isEnabled));
        type(input, "casa");
        enter(input);
        shown("dog");
        assertTrue(get(play::isEnabled));
        click(play);
        assertTrue(Gui.soundPlays());
        // Previous Word shows casa again with its result and the answer that was typed.
        click(tip("Previous Word"));
        shown("house");
        shown("Correct!");
        assertEquals("casa", get(input::getText));
        // The sound file for perro is removed so later tests in the class find no sound for it.
        new java.io.File("sounds/perro.wav").delete();
    }

    @Test
    public void grammarTestShowsTheTenseAndPersonAndScoresTheForm() throws Exception {
        update("update VOCAB set LEVEL = '1' where SPANISH = 'hablar'");
        option("SHOW_CORRECT", 1);
        // hablar is set to level 1 so the grammar test asks it; SHOW_CORRECT 1 keeps Correct! on
        // screen.
        start("TEST_TYPE = 3, VERBS_COMBO = 0");
        shown("hablar");
        shown("to speak");
        GrammarTestPanel panel = Gui.find(main, GrammarTestPanel.class, p -> true);
        // The wait lets the highlight of the current tense and person settle: those labels reach
        // size 20, and the others stay smaller.
        Thread.sleep(1000);
        assertEquals(20, (int) get(() -> Gui.find(panel, JLabel.class, l -> "present".equals(l.getText())).getFont().getSize()));
        assertEquals(20, (int) get(() -> Gui.find(panel, JLabel.class, l -> "yo".equals(l.getText())).getFont().getSize()));
        assertTrue(get(() -> Gui.find(panel, JLabel.class, l -> "preterit".equals(l.getText())).getFont().getSize()) < 20);
        type(input, "hablo");
        enter(input);
        shown("Correct!");
        // The score is kept on comprar, the model verb that hablar follows, with the pronoun as
        // stored, Yo.
        assertEquals("1", value("select CORRECT from GRAMMER_SCORE where TENSE = 'present' and PRONOUN = 'Yo' and FOLLOWS_COM = 'comprar'"));
    }

    @Test
    public void aNewTenseAndPersonStopTheFadeOfTheOldOnes() throws Exception {
        // The panel is built on the event thread and never shown; only the colours of its labels
        // are read.
        GrammarTestPanel panel = get(GrammarTestPanel::new);
        java.awt.Color plain = get(() -> Gui.find(panel, JLabel.class, l -> "future".equals(l.getText())).getForeground());
        onEdt(() -> panel.setTenseAndPronoun("preterit", "Tu"));
        // The second call comes before the first fade ends; a second later, the old tense and
        // person are back to the plain colour and only the new ones differ.
        onEdt(() -> panel.setTenseAndPronoun("present", "Yo"));
        Thread.sleep(1000);
        assertEquals(plain, get(() -> Gui.find(panel, JLabel.class, l -> "preterit".equals(l.getText())).getForeground()));
        assertEquals(plain, get(() -> Gui.find(panel, JLabel.class, l -> "tú".equals(l.getText())).getForeground()));
        assertTrue(!plain.equals(get(() -> Gui.find(panel, JLabel.class, l -> "present".equals(l.getText())).getForeground())));
    }

    @Test
    public void mapTestShowsThePlaceOnTheMap() throws Exception {
        start("TEST_TYPE = 5, NUM_WORDS = 1");
        // The state asked is read from the window's current question, so the test does not depend
        // on which state is picked.
        String state = main.ops.hmData.get("MEXSTATE");
        // The map is the showing label with an icon and a width of 600; its image is 380 high.
        JLabel map = Gui.find(main, JLabel.class, l -> l.isShowing() && l.getIcon() != null && l.getWidth() == 600);
        assertEquals(380, map.getIcon().getIconHeight());
        type(input, state);
        enter(input);
        click(Gui.button(Gui.window("Test 1/1"), "Finish"));
        assertEquals("1", value("select CORRECT from MEXMAP where MEXSTATE = ? and TYPE_OF_MAP = 'STATE'", state));
    }

    @Test
    public void firstTimeTipsShowOnceEach() throws Exception {
        // An alphabet test of three letters: the hint shows for the first, hides for the second,
        // and shows again, now about ñ, for the third.
        start("TEST_TYPE = 1, NOUNS = false, ALPHABET = true, NUM_WORDS = 3, NUM_NEW_WORDS = 3");
        JLabel hint = Gui.find(main, JLabel.class, l -> l.isShowing() && String.valueOf(l.getText()).contains("Type the <strong>Spanish</strong> translation"));
        type(input, "a");
        enter(input);
        shown("the letter B");
        assertTrue(!get(hint::isShowing));
        type(input, "be");
        enter(input);
        // eñe: how to type the ñ.
        assertTrue(get(hint::isShowing));
        assertTrue(get(hint::getText).contains("\u00f1"));
        // Once shown, the ñ tip is marked true so it does not show again.
        assertEquals("true", value("select VALUE from FIRSTTIME where SETTING = 'CHAR_N_STROKE'"));
    }

    @Test
    public void theStudyClockPausesWhenIdleAndIsSavedOnClose() throws Exception {
        // Emptied so that today's row holds only this test's time.
        update("delete from STUDY_TIME");
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 1, NUM_NEW_WORDS = 1");
        Thread.sleep(3000);
        // The counter is in milliseconds; expecting 2000 after a 3-second wait leaves room for a
        // slow start-up.
        assertTrue(main.ops.testCounter >= 2000);
        // A minute without a key: the pause timer fires.
        java.lang.reflect.Field pauser = MainGUI.class.getDeclaredField("pauser");
        pauser.setAccessible(true);
        onEdt(() -> {
            try {
                ((javax.swing.Timer) pauser.get(main)).getActionListeners()[0].actionPerformed(null);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        long paused = get(() -> main.ops.testCounter);
        Thread.sleep(1500);
        // After 1.5 seconds of pause, the counter is exactly where it was.
        assertEquals(paused, (long) get(() -> main.ops.testCounter));
        assertTrue(get(() -> Gui.find(main, JLabel.class, l -> "time pauses when inactive.".equals(l.getToolTipText())).isVisible()));
        // Typing starts it again.
        type(input, "c");
        Thread.sleep(2500);
        assertTrue(get(() -> main.ops.testCounter) > paused);

        Gui.close(main);
        // Closing writes the time for CURRENT_DATE, which is at least the 3 seconds counted before
        // the pause.
        assertTrue(Long.parseLong(value("select TIME_MILLI from STUDY_TIME where DAY = CURRENT_DATE")) >= 3000);
    }

    @Test
    public void spanishKeysTypeTheSpanishLetters() throws Exception {
        start("TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 1, NUM_NEW_WORDS = 1");
        onEdt(() -> input.setText(""));
        // ; types ñ and [ marks the next vowel, so e;e a[e gives eñe aé.
        type(input, "e;e a[e");
        assertEquals("e\u00f1e a\u00e9", get(input::getText));
        onEdt(() -> input.setText(""));
        // Shift+[ then u; the plain double quote key types nothing.
        Gui.press(input, java.awt.event.KeyEvent.VK_OPEN_BRACKET, '{', java.awt.event.InputEvent.SHIFT_DOWN_MASK);
        // The double quote types nothing, so only ü is left.
        type(input, "u\"");
        assertEquals("\u00fc", get(input::getText));

        // As More Settings says: unticked, ' and " type themselves and mark the letter after them.
        menu("More Settings...");
        Window settings = Gui.window("More Settings");
        // Found by its component name, not by its label.
        javax.swing.JCheckBox quotes = Gui.named(settings, javax.swing.JCheckBox.class, "UNMAP_ENGLISH_QUOTE");
        assertEquals("Spanish keys: ' and \" type nothing (Shift+[ then u types \u00fc)", get(quotes::getText));
        click(quotes);
        click(Gui.button(settings, "OK"));
        onEdt(() -> input.setText(""));
        type(input, "\"u'e\"");
        // Unticked, " and ' mark the next vowel, and a final " with nothing after it types itself:
        // "u'e" gives üé".
        assertEquals("\u00fc\u00e9\"", get(input::getText));
    }

    @Test
    public void newTestInTheDemoRunsAMultiTestOneTestAfterAnother() throws Exception {
        // Positions 0 and 1 hold a one-noun test and a one-state map test; MULTI_TEST makes New
        // Test run them in turn, shown as 2 words from 2 tests.
        update("update DAILY_TEST set TEST_TYPE = 1, NOUNS = true, NUM_WORDS = 1, NUM_NEW_WORDS = 1 where POSITION = 0");
        update("insert into DAILY_TEST(POSITION, TEST_TYPE, NUM_WORDS, STATES) values (1, 5, 1, true)");
        option("MULTI_TEST", 1);
        MainGUI.main(new String[0]);
        Window newTest = Gui.window("New Test");
        // The object-pronoun test is for the full version only.
        javax.swing.JCheckBox pronoun = Gui.named(newTest, javax.swing.JCheckBox.class, "pronounTest");
        assertTrue(!get(pronoun::isEnabled));
        assertTrue(get(pronoun::getText).endsWith("(full version)"));

        Gui.find(newTest, JLabel.class, l -> "2 words from 2 tests".equals(l.getText()));
        javax.swing.JList<?> tests = Gui.find(newTest, javax.swing.JList.class, l -> true);
        click(Gui.tip(newTest, "Add new test"));
        // Adding a test makes three in the list; deleting the selected one leaves two.
        assertEquals(3, (int) get(() -> tests.getModel().getSize()));
        click(Gui.tip(newTest, "Delete selected test"));
        assertEquals(2, (int) get(() -> tests.getModel().getSize()));

        click(Gui.button(newTest, "Start"));
        main = Gui.window(MainGUI.class);
        input = Gui.find(main, JTextField.class, f -> true);
        shown("house");
        shown("Test 1/2");
        type(input, "casa");
        enter(input);
        // The first test's summary offers Next Test, which opens test 2/2 in the same window.
        click(Gui.button(Gui.window("Test 1/2"), "Next Test"));
        shown("Test 2/2");
        type(input, main.ops.hmData.get("MEXSTATE"));
        enter(input);
        click(Gui.button(Gui.window("Test 2/2"), "Finish"));
        shown("Remaining: 0");
    }

    @Test
    public void editInAGrammarTestChangesOnlyTheExpectedAnswer() throws Exception {
        update("update VOCAB set LEVEL = '1' where SPANISH = 'hablar'");
        start("TEST_TYPE = 3, VERBS_COMBO = 0");
        click(tip("Edit Word"));
        Window edit = Gui.window("Edit Word");
        JTextField form = Gui.find(edit, JTextField.class, f -> true);
        // The edit field holds the expected form of the current question, hablo.
        assertEquals("hablo", get(form::getText));
        // Cancel after a change asks first.
        onEdt(() -> form.setText("yo hablo"));
        click(Gui.button(edit, "Cancel"));
        // Answering No to the question asked on Cancel throws the change away.
        answer("Select an Option", "No");
        assertEquals("hablo", main.ops.hmData.get("SPANISH"));

        // The form is typed, and a recording still running is saved with it, its 15-second stop
        // ending.
        click(tip("Edit Word"));
        Window again = Gui.window("Edit Word");
        JTextField field = Gui.find(again, JTextField.class, f -> true);
        onEdt(() -> field.setText(""));
        type(field, "yo hablo");
        click(Gui.tip(again, "Record Sound"));
        Thread.sleep(200);
        click(Gui.button(again, "Save"));
        assertEquals("yo hablo", main.ops.hmData.get("SPANISH"));
        // Saving stops the recording's 15-second timer.
        assertFalse(((EditLimited) again).timer.isRunning());
        type(input, "yo hablo");
        enter(input);
        assertEquals("1", value("select CORRECT from GRAMMER_SCORE where TENSE = 'present' and PRONOUN = 'Yo' and FOLLOWS_COM = 'comprar'"));
        // Only the expected answer of this question changed: the model table has no row with the
        // new form, and the score is still kept on comprar.
        assertEquals("0", value("select count(*) from GRAMMER_MODEL where SPANISH = 'yo hablo'"));
    }
}
