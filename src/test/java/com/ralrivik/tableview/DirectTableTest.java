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
import com.ralrivik.mainscreens.LookupSheet;
import com.ralrivik.mainscreens.Operations;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tools > Full List, as MainGUI opens it: new DirectTable(frame, ops).
 */
public class DirectTableTest {

    private Window fullList;
    private JTable activeWords;
    private JTable newWords;

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
        update("update VOCAB set LEVEL = '3' where SPANISH in ('hablar', 'comer', 'casa')");
        // Four seconds of silence, so that its playback line stays open a while.
        AudioFormat format = new AudioFormat(16000, 16, 1, true, false);
        new File("sounds").mkdirs();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[128000]), format, 64000),
                AudioFileFormat.Type.WAVE, new File("sounds/perro.wav"));
    }

    private void open() throws Exception {
        Operations ops = new Operations();
        ops.startUp();
        JFrame frame = new JFrame();
        start(() -> new DirectTable(frame, ops).setVisible(true));
        fullList = Gui.window("Full List");
        List<JTable> tables = Gui.all(fullList, JTable.class);
        activeWords = tables.get(0);
        newWords = tables.get(1);
    }

    @After
    public void close() throws Exception {
        Gui.close(fullList);
    }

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

    private static Component rendered(JTable table, int row, int modelColumn) throws Exception {
        return get(() -> table.prepareRenderer(table.getCellRenderer(row, table.convertColumnIndexToView(modelColumn)),
                row, table.convertColumnIndexToView(modelColumn)));
    }

    /** Edits a cell as the cell editor ends an edit. */
    private static void edit(JTable table, String spanish, int modelColumn, Object value) throws Exception {
        int row = row(table, spanish);
        start(() -> table.setValueAt(value, row, table.convertColumnIndexToView(modelColumn)));
    }

    @Test
    public void opensOnTheStarterWordsInTheirTables() throws Exception {
        open();
        assertEquals(3, (int) get(activeWords::getRowCount));
        assertEquals(56, (int) get(newWords::getRowCount));
        Gui.find(fullList, JLabel.class, l -> "Displaying 3 entries".equals(l.getText()));
        Gui.find(fullList, JLabel.class, l -> "Displaying 56 entries".equals(l.getText()));

        Component spanish = rendered(activeWords, row(activeWords, "casa"), Model.SPANISH);
        assertTrue(spanish instanceof SpanishColumnRender);
        assertEquals("casa", ((JLabel) spanish).getText());
        assertEquals(LookupSheet.COLOR_TABLE_ACTIVE_WORDS, spanish.getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_ACTIVE_WORDS, rendered(activeWords, 0, Model.ENGLISH1).getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_NEW_WORDS, rendered(newWords, row(newWords, "perro"), Model.SPANISH).getBackground());
        assertEquals(LookupSheet.COLOR_TABLE_NEW_WORDS, rendered(newWords, 0, Model.TO_LEARN).getBackground());
        assertFalse(((JCheckBox) rendered(newWords, 0, Model.TO_LEARN)).isSelected());
        assertNotNull(((JLabel) rendered(newWords, row(newWords, "perro"), Model.HAS_SOUND)).getIcon());
    }

    @Test
    public void overLongEnglishIsRefusedAndKeepsTheOldValue() throws Exception {
        open();
        edit(newWords, "perro", Model.ENGLISH1, "a dog that is far too long for the fifty characters of English 1");
        assertTrue(answer("Too many characters", "OK").contains("The character limit for the English 1 field is 50"));
        assertEquals("dog", value("select ENGLISH1 from VOCAB where SPANISH = 'perro'"));
        int row = row(newWords, "perro");
        assertEquals("dog", get(() -> newWords.getValueAt(row, newWords.convertColumnIndexToView(Model.ENGLISH1))));
    }

    @Test
    public void ambiguityIsCheckedWithEachFieldInItsOwnPlace() throws Exception {
        update("update VOCAB set ENGLISH1 = 'table', ENGLISH2 = '' where SPANISH = 'gafas'");
        open();
        // estar would read "to be (permanent)" like ser.
        edit(newWords, "estar", Model.ENGLISH2, "(permanent)");
        assertTrue(answer("Ambiguity Warning", "OK").contains("ser"));
        assertEquals("(temporary)", value("select ENGLISH2 from VOCAB where SPANISH = 'estar'"));
        // "to eat (to speak)" clashes with nothing, though hablar is "to speak".
        edit(activeWords, "comer", Model.ENGLISH2, "to speak");
        assertEquals("to speak", value("select ENGLISH2 from VOCAB where SPANISH = 'comer'"));
        // gafas now reads "table" like mesa: listing mesa as a synonym settles it, anything else
        // does not.
        edit(newWords, "gafas", Model.SYM, "lentes");
        assertTrue(answer("Ambiguity Warning", "OK").contains("mesa"));
        edit(newWords, "gafas", Model.SYM, "mesa");
        assertFalse(showing("Ambiguity Warning"));
        assertEquals("mesa", value("select SYM from VOCAB where SPANISH = 'gafas'"));
    }

    @Test
    public void clickingASoundCellPlaysTheWord() throws Exception {
        open();
        int row = row(newWords, "perro");
        int column = get(() -> newWords.convertColumnIndexToView(Model.HAS_SOUND));
        start(() -> newWords.editCellAt(row, column));
        boolean played = false;
        for (int i = 0; i < 60 && !played; i++) {
            played = AudioSystem.getMixer(null).getSourceLines().length > 0;
            Thread.sleep(50);
        }
        assertTrue(played);
        assertFalse(get(newWords::isEditing));
        assertEquals(Boolean.TRUE, get(() -> newWords.getValueAt(row, column)));
    }
}
