/*
 * Opens the conjugation grid from the verb list, More Settings and Revise Map through the Gui
 * helper. The tests drive these dialogs by finding components by name, text or tooltip, and check
 * both what is shown and what is written to OPTIONS and to the shared hmOptions map. Component
 * reads and changes go through onEdt or get, so they run on the Swing event thread. The database
 * is built once for the class.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.button;
import static com.ralrivik.Gui.click;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.named;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.start;
import static com.ralrivik.TestDataBase.count;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;
import com.ralrivik.TestDataBase;

import java.awt.Color;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Show conjugations from the verb list, More Settings and Revise Map, opened as MainGUI opens
 * them.
 */
public class DialogsTest {

    /**
     * Owner frame for every dialog opened here; it is never shown.
     */
    static JFrame frame = new JFrame();

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    /**
     * Runs startUp on a new Operations, so hmOptions is loaded before a dialog reads or updates
     * it.
     */
    private static Operations ops() {
        Operations ops = new Operations();
        ops.startUp();
        return ops;
    }

    @Test
    public void verbListShowsTheConjugationGridOfAStemChangingVerb() throws Exception {
        start(() -> new VerbList(frame).setVisible(true));
        Window verbList = Gui.window("Conjugations");
        JTable verbs = Gui.find(verbList, JTable.class, t -> true);
        // Selects the despertar row on the event thread. The Show Conjugations button, found by
        // its tooltip, acts on the selected row.
        onEdt(() -> {
            for (int row = 0; row < verbs.getRowCount(); row++) {
                if ("despertar".equals(verbs.getValueAt(row, 0))) {
                    verbs.setRowSelectionInterval(row, row);
                }
            }
        });
        click(Gui.find(verbList, AbstractButton.class, b -> "Show Conjugations".equals(b.getToolTipText())));

        Window grid = Gui.window("Conjugations of despertar");
        JLabel yo = named(grid, JLabel.class, "presentYo");
        assertEquals("despierto", yo.getText());
        // Forms whose stem changed are drawn in LookupSheet.COLOR_IRREG, and unchanged ones such
        // as despertamos in black.
        assertEquals(LookupSheet.COLOR_IRREG, yo.getForeground());
        JLabel nosotros = named(grid, JLabel.class, "presentNosotros");
        assertEquals("despertamos", nosotros.getText());
        assertEquals(Color.BLACK, nosotros.getForeground());
        assertEquals("despierte", named(grid, JLabel.class, "presentSubjYo").getText());
        assertEquals("despertaría", named(grid, JLabel.class, "conditionalYo").getText());
        assertEquals("no despiertes", named(grid, JLabel.class, "commandTuNeg").getText());
        assertEquals("despertando", named(grid, JLabel.class, "presentPart").getText());
        // Only labels given a name hold forms. There must be 50 of them, the same count per verb
        // as in GRAMMER_MODEL.
        assertEquals(50, Gui.all(grid, JLabel.class).stream().filter(l -> l.getName() != null).count());
        Gui.close(grid);
        Gui.close(verbList);
    }

    @Test
    public void moreSettingsSavesTheOptionsAndResetsProgress() throws Exception {
        Operations ops = ops();
        // The last argument picks the tab the dialog opens on: 3 opens on Sound, as the next check
        // confirms, and 0 is used for the second opening.
        start(() -> new MoreSettings(frame, ops, 3).setVisible(true));
        Window settings = Gui.window("More Settings");
        JTabbedPane tabs = Gui.find(settings, JTabbedPane.class, t -> true);
        assertEquals("Sound", get(() -> tabs.getTitleAt(tabs.getSelectedIndex())));
        // -14 is the slider's value before anything is changed.
        assertEquals(-14, (int) get(() -> named(settings, JSlider.class, "LEVEL_UP_SOUND").getValue()));

        click(named(settings, JCheckBox.class, "SHOW_CORRECT"));
        // The lambda cannot throw checked exceptions, so any failure from named is rethrown as a
        // RuntimeException.
        onEdt(() -> {
            try {
                named(settings, JSpinner.class, "NUMBER_OF_CHANCES").setValue(4);
                named(settings, JSlider.class, "LEVEL_UP_SOUND").setValue(-24);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        click(button(settings, "OK"));
        // OK writes each option to OPTIONS as text and to hmOptions as an Integer. The ticked
        // checkbox is stored as 1.
        assertEquals("1", value("select VALUE from OPTIONS where SETTING = 'SHOW_CORRECT'"));
        assertEquals("4", value("select VALUE from OPTIONS where SETTING = 'NUMBER_OF_CHANCES'"));
        assertEquals("-24", value("select VALUE from OPTIONS where SETTING = 'LEVEL_UP_SOUND'"));
        assertEquals(1, (int) ops.hmOptions.get("SHOW_CORRECT"));
        assertEquals(4, (int) ops.hmOptions.get("NUMBER_OF_CHANCES"));
        // RANDOM was not touched, so it keeps its default of 0.
        assertEquals("0", value("select VALUE from OPTIONS where SETTING = 'RANDOM'"));

        // Gives Reset Progress and Clear Study Times something to remove: level-3 rated words and
        // one study time.
        update("update VOCAB set LEVEL = '3', RATING = 5 where TYPE = '1'");
        update("insert into STUDY_TIME values (CURRENT_DATE, 60000)");
        start(() -> new MoreSettings(frame, ops, 0).setVisible(true));
        Window again = Gui.window("More Settings");
        click(named(again, JCheckBox.class, "RANDOM"));
        click(button(again, "Reset Progress"));
        // Cancelling the confirmation leaves the levels alone, so the maximum is still 3.
        answer("Reset Progress", "Cancel");
        assertEquals("3", value("select max(LEVEL) from VOCAB"));
        click(button(again, "Reset Progress"));
        answer("Reset Progress", "OK");
        // Confirming sets both LEVEL and RATING to 0 for every word.
        assertEquals("0", value("select max(LEVEL) from VOCAB"));
        assertEquals("0", value("select max(RATING) from VOCAB"));
        click(button(again, "Clear Study Times"));
        answer("Clear Study Times", "OK");
        assertEquals(0, count("STUDY_TIME"));
        // Cancel keeps the options as they were.
        click(button(again, "Cancel"));
        assertEquals("0", value("select VALUE from OPTIONS where SETTING = 'RANDOM'"));
        assertEquals(0, (int) ops.hmOptions.get("RANDOM"));
    }

    @Test
    public void reviseMapShowsTheChosenPlaceAndKeepsItsSize() throws Exception {
        Operations ops = ops();
        start(() -> new ReviseMap(frame, ops).setVisible(true));
        Window revise = Gui.window("Revise Map");
        // The dialog opens at 1000 by 600.
        assertEquals(1000, (int) get(revise::getWidth));
        assertEquals(600, (int) get(revise::getHeight));
        java.util.List<JList> lists = Gui.all(revise, JList.class);
        // The first list holds the 32 states.
        assertEquals(32, (int) get(() -> lists.get(0).getModel().getSize()));

        onEdt(() -> lists.get(0).setSelectedValue("Jalisco", true));
        JLabel name = Gui.find(revise, JLabel.class, l -> "Jalisco".equals(l.getText()));
        // The map is the label other than the name label that has an icon. A width over 1 shows
        // that an image with content was loaded.
        ImageIcon map = (ImageIcon) get(() -> Gui.find(revise, JLabel.class, l -> l != name && l.getIcon() != null).getIcon());
        assertNotNull(map);
        assertTrue(map.getIconWidth() > 1);
        onEdt(() -> lists.get(1).setSelectedValue("Guadalajara", true));
        // Choosing a capital in the second list reuses the name label, adding the state in
        // brackets, and clears the state list's selection.
        assertEquals("Guadalajara (Jalisco)", get(name::getText));
        assertEquals(-1, (int) get(lists.get(0)::getSelectedIndex));

        // The window is resized and then closed. Closing stores the new size in OPTIONS and in
        // hmOptions.
        onEdt(() -> revise.setSize(900, 500));
        Gui.close(revise);
        assertEquals("900", value("select VALUE from OPTIONS where SETTING = 'REVISE_MAP_WIDTH'"));
        assertEquals("500", value("select VALUE from OPTIONS where SETTING = 'REVISE_MAP_HEIGHT'"));
        assertEquals(900, (int) ops.hmOptions.get("REVISE_MAP_WIDTH"));
    }
}
