/*
 * Opens the Full List window (DirectTable) on a freshly started Operations and checks its two
 * tables: rendering, cell-edit checks, sound cells, search and type filters, ticking, moves,
 * delete, sorting, and add and edit dialogs. Before each test the starter vocabulary is restored
 * and three words are set to level 3, which the active-words table should then show. Each test
 * calls open, and the After method closes the window. Rows are located by their Spanish model
 * value, so sorting and filtering do not upset the lookups.
 */
package com.ralrivik.tableview;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.showing;
import static com.ralrivik.Gui.start;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;
import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.Import;
import com.ralrivik.mainscreens.LookupSheet;
import com.ralrivik.mainscreens.Operations;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tools > Full List, as MainGUI opens it: new DirectTable(frame, ops).
 */
public class DirectTableTest {

    private Window fullList;
    private JTable activeWords;
    private JTable newWords;

    /**
     * perro gets a sound file once for the class; the sound icon and sound-cell tests rely on it.
     */
    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
        Gui.silentSound("perro");
    }

    @Before
    public void starterWords() throws Exception {
        // Restores the starter words before every test, so counts and list orders don't carry
        // over; for example, vivir, sent to the bottom in one test, is first again in another.
        new Import().restoreVocab();
        update("update VOCAB set LEVEL = '3' where SPANISH in ('hablar', 'comer', 'casa')");
    }

    private void open() throws Exception {
        Operations ops = new Operations();
        // Operations is started up before the window uses it.
        ops.startUp();
        JFrame frame = new JFrame();
        start(() -> new DirectTable(frame, ops).setVisible(true));
        fullList = Gui.window("Full List");
        List<JTable> tables = Gui.all(fullList, JTable.class);
        // Tables are taken by position: the first is active words, the second new words.
        activeWords = tables.get(0);
        newWords = tables.get(1);
    }

    @After
    public void close() throws Exception {
        Gui.close(fullList);
    }

    /**
     * Walks the view rows, maps each to its model row so any sort or filter is allowed for, and
     * returns the view index whose Spanish value matches, or -1.
     */
    private static int row(JTable table, String spanish) throws Exception {
        return get(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (spanish.equals(table.getModel().getValueAt(table.convertRowIndexToModel(row), Model.SPANISH))) {
                    return row;
                }
            }
            return -1;
        });
    }

    /**
     * Takes a model column and converts it to the view column for both the renderer lookup and
     * prepareRenderer, so the component comes back with its final background and contents, as it
     * would be painted.
     */
    private static Component rendered(JTable table, int row, int modelColumn) throws Exception {
        return get(() -> table.prepareRenderer(table.getCellRenderer(row, table.convertColumnIndexToView(modelColumn)),
                row, table.convertColumnIndexToView(modelColumn)));
    }

    /** Edits a cell as the cell editor ends an edit. */
    private static void edit(JTable table, String spanish, int modelColumn, Object value) throws Exception {
        int row = row(table, spanish);
        // Uses start, the same call the tests use to open dialogs, so a warning the edit raises
        // can be answered afterwards with answer.
        start(() -> table.setValueAt(value, row, table.convertColumnIndexToView(modelColumn)));
    }

    @Test
    public void opensOnTheStarterWordsInTheirTables() throws Exception {
        open();
        assertEquals(3, (int) get(activeWords::getRowCount));
        // With three words at level 3, the other 56 starter words are expected in the new-words
        // table.
        assertEquals(56, (int) get(newWords::getRowCount));
        Gui.find(fullList, JLabel.class, l -> "Displaying 3 entries".equals(l.getText()));
        Gui.find(fullList, JLabel.class, l -> "Displaying 56 entries".equals(l.getText()));

        Component spanish = rendered(activeWords, row(activeWords, "casa"), Model.SPANISH);
        assertTrue(spanish instanceof SpanishColumnRender);
        assertEquals("casa", ((JLabel) spanish).getText());
        // Every column is expected to paint in its table's colour, whatever its renderer.
        assertEquals(LookupSheet.COLOR_TABLE_ACTIVE_WORDS, spanish.getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_ACTIVE_WORDS, rendered(activeWords, 0, Model.ENGLISH1).getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_NEW_WORDS, rendered(newWords, row(newWords, "perro"), Model.SPANISH).getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_NEW_WORDS, rendered(newWords, 0, Model.TO_LEARN).getBackground());
        // The to-learn column renders as a check box, unticked after the restore.
        assertFalse(((JCheckBox) rendered(newWords, 0, Model.TO_LEARN)).isSelected());
        assertNotNull(((JLabel) rendered(newWords, row(newWords, "perro"), Model.HAS_SOUND)).getIcon());
    }

    @Test
    public void overLongEnglishIsRefusedAndKeepsTheOldValue() throws Exception {
        open();
        // The new text is 64 characters, over the 50-character limit.
        edit(newWords, "perro", Model.ENGLISH1, "a dog that is far too long for the fifty characters of English 1");
        assertTrue(answer("Too many characters", "OK").contains("The character limit for the English 1 field is 50"));
        assertEquals("dog", value("select ENGLISH1 from VOCAB where SPANISH = 'perro'"));
        int row = row(newWords, "perro");
        // The table shows the old value too, not only the database.
        assertEquals("dog", get(() -> newWords.getValueAt(row, newWords.convertColumnIndexToView(Model.ENGLISH1))));
    }

    @Test
    public void ambiguityIsCheckedWithEachFieldInItsOwnPlace() throws Exception {
        // Gives gafas the same English as mesa, "table" with no English 2, to set up a clash.
        update("update VOCAB set ENGLISH1 = 'table', ENGLISH2 = '' where SPANISH = 'gafas'");
        open();
        // estar would read "to be (permanent)" like ser.
        edit(newWords, "estar", Model.ENGLISH2, "(permanent)");
        assertTrue(answer("Ambiguity Warning", "OK").contains("ser"));
        assertEquals("(temporary)", value("select ENGLISH2 from VOCAB where SPANISH = 'estar'"));
        // "to eat (to speak)" clashes with nothing, though hablar is "to speak".
        edit(activeWords, "comer", Model.ENGLISH2, "to speak");
        // No warning is answered here, so the value is stored at once.
        assertEquals("to speak", value("select ENGLISH2 from VOCAB where SPANISH = 'comer'"));
        // gafas now reads "table" like mesa: listing mesa as a synonym settles it, anything else
        // does not.
        edit(newWords, "gafas", Model.SYM, "lentes");
        assertTrue(answer("Ambiguity Warning", "OK").contains("mesa"));
        edit(newWords, "gafas", Model.SYM, "mesa");
        // Listing the clashing word as a synonym must not raise the warning again.
        assertFalse(showing("Ambiguity Warning"));
        assertEquals("mesa", value("select SYM from VOCAB where SPANISH = 'gafas'"));
    }

    @Test
    public void clickingASoundCellPlaysTheWord() throws Exception {
        open();
        int row = row(newWords, "perro");
        int column = get(() -> newWords.convertColumnIndexToView(Model.HAS_SOUND));
        // Starting an edit on the sound cell should play the word and leave the cell not editing.
        start(() -> newWords.editCellAt(row, column));
        assertTrue(Gui.soundPlays());
        assertFalse(get(newWords::isEditing));
        assertEquals(Boolean.TRUE, get(() -> newWords.getValueAt(row, column)));

        // New Spanish text takes the sound with it, there and back.
        edit(newWords, "perro", Model.SPANISH, "perros");
        // Renaming the Spanish text renames the sound file, and renaming back restores perro.wav.
        assertTrue(new java.io.File("sounds/perros.wav").exists());
        edit(newWords, "perros", Model.SPANISH, "perro");
        assertTrue(new java.io.File("sounds/perro.wav").exists());
    }

    /**
     * Reads a private DirectTable field by name through reflection and clicks it; renaming that
     * field breaks these tests only when they run, not at compile time.
     */
    private void menuItem(String field) throws Exception {
        java.lang.reflect.Field item = DirectTable.class.getDeclaredField(field);
        item.setAccessible(true);
        Gui.click((javax.swing.JMenuItem) item.get(fullList));
    }

    /**
     * Selects the rows with column 1, then retries up to 100 times at 50 ms to bring the window
     * forward and focus the table; the actions clicked next are expected to work on the focused
     * table's selection.
     */
    private void focus(JTable table, int firstRow, int lastRow) throws Exception {
        onEdt(() -> {
            table.setRowSelectionInterval(firstRow, lastRow);
            table.setColumnSelectionInterval(1, 1);
        });
        for (int i = 0; i < 100 && !get(table::isFocusOwner); i++) {
            onEdt(() -> {
                fullList.toFront();
                table.requestFocus();
            });
            Thread.sleep(50);
        }
        assertTrue(get(table::isFocusOwner));
    }

    private javax.swing.AbstractButton tip(String toolTip) throws Exception {
        return Gui.tip(fullList, toolTip);
    }

    @Test
    public void searchFilterRatingTicksMovesAndDelete() throws Exception {
        open();
        javax.swing.JTextField search = Gui.find(fullList, javax.swing.JTextField.class, f -> true);
        Gui.type(search, "dog");
        // Only perro's English matches "dog".
        assertEquals(1, (int) get(newWords::getRowCount));
        onEdt(() -> search.setText(""));
        Gui.press(search, java.awt.event.KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals(56, (int) get(newWords::getRowCount));
        javax.swing.JComboBox<?> types = Gui.find(fullList, javax.swing.JComboBox.class, c -> true);
        onEdt(() -> types.setSelectedItem("Verb"));
        // The Verb filter leaves 18 new verbs and 2 active ones, hablar and comer.
        assertEquals(18, (int) get(newWords::getRowCount));
        assertEquals(2, (int) get(activeWords::getRowCount));
        onEdt(() -> types.setSelectedItem("All"));

        // A rating sets the level: 8 is Confident.
        edit(newWords, "perro", Model.RATING, 8);
        assertEquals("4", value("select LEVEL from VOCAB where SPANISH = 'perro'"));

        focus(newWords, 0, 2);
        menuItem("tickSelected");
        // Ticking the selected rows 0 to 2 should mark exactly three words.
        assertEquals("3", value("select count(*) from VOCAB where TO_LEARN"));
        menuItem("untickAll");
        assertEquals("0", value("select count(*) from VOCAB where TO_LEARN"));

        // Down one place swaps the list order of two rows; Send to Bottom puts the row last.
        int first = row(newWords, "vivir");
        focus(newWords, first, first);
        String vivir = value("select LIST_ORDER from VOCAB where SPANISH = 'vivir'");
        String below = value("select LIST_ORDER from VOCAB where SPANISH = 'trabajar'");
        // The two rows swap LIST_ORDER values, as the next two assertions show.
        Gui.click(tip("Switch places with row below"));
        assertEquals(below, value("select LIST_ORDER from VOCAB where SPANISH = 'vivir'"));
        assertEquals(vivir, value("select LIST_ORDER from VOCAB where SPANISH = 'trabajar'"));
        Gui.click(tip("Send to Bottom of List"));
        // Send to Bottom gives vivir the highest LIST_ORDER in VOCAB.
        assertEquals(value("select max(LIST_ORDER) from VOCAB"), value("select LIST_ORDER from VOCAB where SPANISH = 'vivir'"));

        int mesa = row(newWords, "mesa");
        focus(newWords, mesa, mesa);
        Gui.click(tip("Delete"));
        answer("", "OK");
        assertEquals(null, value("select ID from VOCAB where SPANISH = 'mesa'"));
        // The row must also leave the table, not only the database.
        assertEquals(-1, row(newWords, "mesa"));
    }

    @Test
    public void sortRestoreSortAddAndEdit() throws Exception {
        open();
        // A header click sorts by that column; the moves wait for Restore sort.
        onEdt(() -> newWords.getRowSorter().toggleSortOrder(Model.SPANISH));
        assertEquals("a", get(() -> newWords.getValueAt(0, newWords.convertColumnIndexToView(Model.SPANISH))));
        // Row moves are disabled while a sort is active.
        assertTrue(!get(tip("Switch places with row below")::isEnabled));
        Gui.click(tip("Redisplay Order"));
        // Redisplay Order brings back list order, in which vivir is first after the restore.
        assertEquals("vivir", get(() -> newWords.getValueAt(0, newWords.convertColumnIndexToView(Model.SPANISH))));
        assertTrue(get(tip("Switch places with row below")::isEnabled));

        Gui.click(tip("Add new entry"));
        Window add = Gui.window("Create New Word");
        java.util.List<javax.swing.JTextField> fields = Gui.all(add, javax.swing.JTextField.class);
        Gui.type(fields.get(0), "gato");
        // Noun is at index 2 of the type box; fields 0 and 3 are Spanish and English 1.
        javax.swing.JComboBox<?> type = Gui.find(add, javax.swing.JComboBox.class, c -> "Noun".equals(c.getItemAt(2)));
        onEdt(() -> {
            type.setSelectedIndex(2);
            fields.get(3).setText("cat");
        });
        Gui.click(Gui.button(add, "Save"));
        // The new word must show up in the open table without reopening it.
        assertTrue(row(newWords, "gato") != -1);

        int gato = row(newWords, "gato");
        focus(newWords, gato, gato);
        Gui.click(tip("Edit Word"));
        Window edit = Gui.window("Edit Word");
        java.util.List<javax.swing.JTextField> editFields = Gui.all(edit, javax.swing.JTextField.class);
        // Field 1 of the edit form is English 2.
        onEdt(() -> editFields.get(1).setText("(animal)"));
        Gui.click(Gui.button(edit, "Save"));
        assertEquals("(animal)", value("select ENGLISH2 from VOCAB where SPANISH = 'gato'"));
        int edited = row(newWords, "gato");
        // The table shows the edit as well as the database.
        assertEquals("(animal)", get(() -> newWords.getValueAt(edited, newWords.convertColumnIndexToView(Model.ENGLISH2))));
    }
}
