/*
 * Drives the VerbList (Conjugations) and EditWord dialogs through the Gui helpers, then checks the
 * results in VOCAB through TestDataBase.value and in the sounds folder. Both tests use the static
 * frame as owner and the database built once before the class. The verb-list test renames and
 * deletes verbs and ends by removing every TYPE '0' row. The create test adds rows. Each test can
 * therefore see what the other left, depending on run order.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.button;
import static com.ralrivik.Gui.click;
import static com.ralrivik.Gui.enter;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.start;
import static com.ralrivik.Gui.type;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;
import com.ralrivik.TestDataBase;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tools > Conjugations (VerbList) and Create New Word / Edit Word, opened as MainGUI opens them.
 */
public class WordToolsTest {

    /**
     * Owner for every dialog opened here; it is never shown.
     */
    static JFrame frame = new JFrame();

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    /**
     * Runs on the event thread and compares view column 0 of each view row. A match replaces the
     * selection, so with several matches the last one stays selected, and with none the selection
     * is left as it was.
     */
    static void select(JTable table, String spanish) throws Exception {
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (spanish.equals(table.getValueAt(row, 0))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
        });
    }

    @Test
    public void verbListFiltersSearchesConjugationsAndFollowsAnEdit() throws Exception {
        start(() -> new VerbList(frame).setVisible(true));
        Window verbList = Gui.window("Conjugations");
        JTable verbs = Gui.find(verbList, JTable.class, t -> true);
        // TYPE '0' marks a verb, as the delete at the end shows; the list should start with one
        // row per verb.
        int all = Integer.parseInt(value("select count(*) from VOCAB where TYPE = '0'"));
        assertEquals(all, (int) get(verbs::getRowCount));

        JTextField filter = Gui.find(verbList, JTextField.class, f -> "Searches both English and Spanish".equals(f.getToolTipText()));
        type(filter, "to be");
        // ser, estar and poder (to be able to).
        assertEquals(3, (int) get(verbs::getRowCount));
        // The field is emptied with setText and followed by key events, a space and then a
        // backspace, so the filter runs on a blank query and on an empty field; the full count
        // must come back.
        onEdt(() -> filter.setText(""));
        type(filter, " ");
        onEdt(() -> filter.setText(""));
        Gui.press(filter, java.awt.event.KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals(all, (int) get(verbs::getRowCount));
        JComboBox<?> category = Gui.find(verbList, JComboBox.class, c -> true);
        onEdt(() -> category.setSelectedItem("Only Irregular"));
        // The test data holds 12 irregular verbs.
        assertEquals(12, (int) get(verbs::getRowCount));
        onEdt(() -> category.setSelectedItem("All"));

        // Which verb does "tengo" come from?
        JTextField search = Gui.find(verbList, JTextField.class, f -> f != filter);
        // Enter starts the search for which verb form "tengo" is.
        type(search, "tengo");
        enter(search);
        // Polls up to 100 times at 50 ms, about 5 seconds, for the answer label; the find on the
        // next line then fails if it never appeared.
        for (int i = 0; i < 100 && Gui.all(verbList, JLabel.class).stream().noneMatch(l -> "1. tener, present, Yo".equals(l.getText())); i++) {
            Thread.sleep(50);
        }
        Gui.find(verbList, JLabel.class, l -> "1. tener, present, Yo".equals(l.getText()));

        // Edit renames a verb, and its sound goes with it.
        Gui.silentSound("comer");
        select(verbs, "comer");
        click(Gui.tip(verbList, "Edit Word"));
        Window rename = Gui.window("Edit Word");
        // The first text field of the form is Spanish, per the field order noted in the other
        // test.
        JTextField renamed = Gui.all(rename, JTextField.class).get(0);
        onEdt(() -> renamed.setText("comerse"));
        click(button(rename, "Save"));
        // Saving under a new Spanish text should move comer.wav to comerse.wav.
        assertTrue(new File("sounds/comerse.wav").exists());
        assertFalse(new File("sounds/comer.wav").exists());
        // Delete Sound after a change of the text deletes the word's sound, and Save moves none.
        Gui.silentSound("vivir");
        select(verbs, "vivir");
        click(Gui.tip(verbList, "Edit Word"));
        Window unsound = Gui.window("Edit Word");
        JTextField unsoundSpanish = Gui.all(unsound, JTextField.class).get(0);
        onEdt(() -> unsoundSpanish.setText("vivirse"));
        click(Gui.tip(unsound, "Delete Sound"));
        click(button(unsound, "Save"));
        // Neither the old name nor the new name may keep a sound file.
        assertFalse(new File("sounds/vivir.wav").exists() || new File("sounds/vivirse.wav").exists());

        // Edit deletes a verb, with its sound: the list follows, and still paints.
        select(verbs, "comerse");
        click(Gui.tip(verbList, "Edit Word"));
        Window edit = Gui.window("Edit Word");
        click(button(edit, "Delete"));
        // Confirms the delete prompt, which has an empty title, with OK.
        answer("", "OK");
        assertNull(value("select ID from VOCAB where SPANISH = 'comerse'"));
        // The rename must not have left the old row behind either.
        assertNull(value("select ID from VOCAB where SPANISH = 'comer'"));
        assertFalse(new File("sounds/comerse.wav").exists());
        // Only comerse is gone; vivirse still counts as a verb.
        assertEquals(all - 1, (int) get(verbs::getRowCount));
        // Paints into an off-screen image on the event thread, so a rendering error after the row
        // removal shows up as an exception.
        onEdt(() -> verbs.paint(new BufferedImage(verbs.getWidth(), verbs.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics()));
        Gui.close(verbList);

        // With no verbs at all the list opens empty.
        update("delete from VOCAB where TYPE = '0'");
        // Reopens after every verb row is deleted, so the table is built from an empty result.
        start(() -> new VerbList(frame).setVisible(true));
        Window empty = Gui.window("Conjugations");
        assertEquals(0, (int) get(Gui.find(empty, JTable.class, t -> true)::getRowCount));
        Gui.close(empty);
    }

    @Test
    public void createNewWordChecksTheFieldsThenSavesAVerbAndItsSound() throws Exception {
        start(() -> new EditWord(frame).setVisible(true));
        Window edit = Gui.window("Create New Word");
        List<JTextField> fields = Gui.all(edit, JTextField.class);
        JTextField spanish = fields.get(0);
        click(button(edit, "Save"));
        // Save with a blank Spanish field must stop at this warning.
        assertEquals("The Spanish field can't be blank", answer("Missing Field", "OK"));

        type(spanish, "correr");
        JComboBox<?> typeCombo = Gui.find(edit, JComboBox.class, c -> "Verb".equals(c.getItemAt(1)));
        onEdt(() -> typeCombo.setSelectedIndex(1));
        // In the order the form holds them: Spanish, English 2, synonyms, English 1.
        JTextField english1 = fields.get(3);
        onEdt(() -> english1.setText("run"));
        click(button(edit, "Save"));
        // A verb's English 1 must start with "to"; "run" is refused.
        assertEquals("English1 must begin with 'to' ", answer("", "OK"));
        onEdt(() -> english1.setText("to run"));
        // The suggestions follow what is typed; correr is conjugated like comer.
        JComboBox<?> follows = Gui.find(edit, JComboBox.class, c -> c.getItemCount() > 0 && String.valueOf(c.getItemAt(0)).startsWith("*not"));
        // Items carry a description added by appendDesc, so the exact text has to be built the
        // same way to select comer.
        onEdt(() -> follows.setSelectedItem(Conjugations.appendDesc("comer")));

        click(Gui.tip(edit, "Record Sound"));
        Thread.sleep(300);
        // Stopping after about 300 ms of recording also plays the take back.
        click(Gui.tip(edit, "Stop Recording and Play"));
        click(button(edit, "Save"));
        // FOLLOWS stores the bare verb, without the description shown in the box.
        assertEquals("comer", value("select FOLLOWS from VOCAB where SPANISH = 'correr'"));
        assertEquals("to run", value("select ENGLISH1 from VOCAB where SPANISH = 'correr' and TYPE = '0'"));
        assertTrue(new File("sounds/correr.wav").exists());

        // The same word again is refused.
        start(() -> new EditWord(frame).setVisible(true));
        Window again = Gui.window("Create New Word");
        List<JTextField> againFields = Gui.all(again, JTextField.class);
        type(againFields.get(0), "correr");
        JComboBox<?> againType = Gui.find(again, JComboBox.class, c -> "Verb".equals(c.getItemAt(1)));
        onEdt(() -> againType.setSelectedIndex(1));
        onEdt(() -> againFields.get(3).setText("to race"));
        click(button(again, "Save"));
        // The same Spanish text with the same type is refused, with the type named in the message.
        assertEquals("'correr' already exists in the list as a 'Verb'", answer("Uniqueness Warning", "OK"));

        // A verb's stem choice left behind by a change to noun does not stop the save; a
        // recording still running is saved with it, and its 15-second stop ends.
        onEdt(() -> againFields.get(0).setText(""));
        type(againFields.get(0), "consolar");
        JComboBox<?> againFollows = Gui.find(again, JComboBox.class, c -> c.getItemCount() > 0 && String.valueOf(c.getItemAt(0)).startsWith("*not"));
        onEdt(() -> againFollows.setSelectedItem(Conjugations.appendDesc("recordar")));
        // Checks that a showing combo box is still at "---Select---" once a follows choice is
        // made; this is the unset choice left behind.
        Gui.find(again, JComboBox.class, c -> c.isShowing() && "---Select---".equals(c.getSelectedItem()));
        // Switches to Noun (index 2) with that choice still pending.
        onEdt(() -> againType.setSelectedIndex(2));
        onEdt(() -> againFields.get(3).setText("consolation"));
        click(Gui.tip(again, "Record Sound"));
        Thread.sleep(300);
        // Saves while the recording started above is still running.
        click(button(again, "Save"));
        assertEquals("1", value("select TYPE from VOCAB where SPANISH = 'consolar'"));
        // The noun is stored with an empty IRREG_PRESENT, so the leftover choice is not saved.
        assertEquals("", value("select IRREG_PRESENT from VOCAB where SPANISH = 'consolar'"));
        // The dialog's timer must have stopped once the save ended the recording.
        assertFalse(((EditWord) again).timer.isRunning());
        assertTrue(new File("sounds/consolar.wav").exists());
    }
}
