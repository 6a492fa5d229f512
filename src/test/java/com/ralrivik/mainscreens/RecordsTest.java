/*
 * Checks the Study Times, Statistics and Export/Import dialogs and the prepDataBase tool against a
 * database built once for the class. Each test sets up rows with SQL, opens a dialog on a hidden
 * owner frame, reads labels through the Gui helper, and checks what the dialog shows or what it
 * changed in the tables and files. The export test writes a file to the working directory, changes
 * the database, and imports the file back. It also rewrites one cell through Apache POI to make a
 * file the database refuses. All tests share one database, so rows left by one test are seen by
 * later ones.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.answer;
import static com.ralrivik.Gui.button;
import static com.ralrivik.Gui.click;
import static com.ralrivik.Gui.get;
import static com.ralrivik.Gui.onEdt;
import static com.ralrivik.Gui.start;
import static com.ralrivik.TestDataBase.count;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrivik.Gui;
import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.Import;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Date;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.junit.BeforeClass;
import org.junit.Test;

import valnoVia.prepDataBase;

/**
 * Study Times, Statistics, Export / Import and the release reset.
 */
public class RecordsTest {

    /**
     * Owner frame for every dialog opened here; it is never shown.
     */
    static JFrame frame = new JFrame();

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    /**
     * True when any label in the window, shown or not, has exactly this text. The tests use it to
     * tell which week's times are displayed.
     */
    static boolean shows(Window window, String text) throws Exception {
        return Gui.all(window, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
    }

    @Test
    public void studyTimesShowAWeekItsTotalAndTheAllTimeTotal() throws Exception {
        // This date always falls in the Sunday-to-Saturday week before the current one. On a
        // Wednesday, the latest Sunday is 3 days back and this Monday is 9 days back. On a Sunday,
        // the latest Sunday is today and this Monday is 6 days back.
        LocalDate lastWeek = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).minusDays(6);
        // Emptying the table makes the all-time total exactly the two rows added: 90 plus 30
        // minutes.
        update("delete from STUDY_TIME");
        // Times are stored in milliseconds: 90 times 60000 is 90 minutes, shown as 1:30.
        update("insert into STUDY_TIME values (?, ?)", Date.valueOf(LocalDate.now()), 90 * 60000L);
        update("insert into STUDY_TIME values (?, ?)", Date.valueOf(lastWeek), 30 * 60000L);
        start(() -> new ViewStudyTimes(frame).setVisible(true));
        Window times = Gui.window("Study Times");
        // The title sums every row: 90 plus 30 minutes is 120 minutes, shown as 2:00.
        assertEquals("Study Times  (Total 2:00)", Gui.title(times));
        assertTrue(shows(times, "1:30"));
        assertTrue(!shows(times, "0:30"));
        // "<" steps back to the earlier week, which shows only its 30 minutes. ">" steps forward
        // again.
        click(button(times, "<"));
        assertTrue(shows(times, "0:30"));
        assertTrue(!shows(times, "1:30"));
        click(button(times, ">"));
        assertTrue(shows(times, "1:30"));
        Gui.close(times);
    }

    @Test
    public void statisticsCountByLevelAndTheOverallVocabulary() throws Exception {
        // Every word is set to level 0 first, so the counts reflect only the levels set below.
        update("update VOCAB set LEVEL = '0'");
        update("update VOCAB set LEVEL = '3' where SPANISH in ('hablar', 'comer', 'ser')");
        update("update VOCAB set LEVEL = '5' where SPANISH in ('casa', 'perro')");
        update("update MEXMAP set LEVEL = '2' where MEXSTATE = 'Jalisco'");
        start(() -> new Stats(frame).setVisible(true));
        Window stats = Gui.window("Statistics");
        // Level-0 words are left out of the T totals. The 3 level-3 verbs give verbT 3, and with
        // the 2 level-5 nouns, totalT is 5. The Jalisco map row does not add to it.
        assertEquals("3", label(stats, "verb3"));
        assertEquals("3", label(stats, "verbT"));
        assertEquals("2", label(stats, "noun5"));
        assertEquals("5", label(stats, "totalT"));
        Gui.close(stats);
        int[] overall = Stats.getOverallVocabBreakDown();
        assertEquals(3, overall[0]);
        assertEquals(2, overall[2]);
    }

    private static String label(Window stats, String field) throws Exception {
        // Reads Stats' private label fields by reflection, so these strings must match the field
        // names declared in Stats. The text is read on the event thread.
        java.lang.reflect.Field f = Stats.class.getDeclaredField(field);
        f.setAccessible(true);
        return get(() -> ((JLabel) f.get(stats)).getText());
    }

    /** Opens File > Export or File > Import with the file typed in. */
    private static Window exportImport(boolean export, File file) throws Exception {
        // Both calls open the dialog, find its single text field, and type the path into it on the
        // event thread.
        start(() -> new Export_Import(frame, export).setVisible(true));
        Window dialog = Gui.window(export ? "Export" : "Import");
        JTextField location = Gui.find(dialog, JTextField.class, f -> true);
        onEdt(() -> location.setText(file.getPath()));
        return dialog;
    }

    @Test
    public void exportToTheChoosersFolderThenImportItBack() throws Exception {
        start(() -> new Export_Import(frame, true).setVisible(true));
        Window export = Gui.window("Export");
        JTextField location = Gui.find(export, JTextField.class, f -> true);
        File suggested = new File(get(() -> location.getText()));
        // The suggested file lies in the file chooser's default folder, and its name ends with
        // today's date and .esl.
        assertEquals(new JFileChooser().getCurrentDirectory(), suggested.getParentFile());
        assertTrue(suggested.getName().endsWith(LocalDate.now() + ".esl"));

        // The absolute path fixes where the file goes. Deleting it first means exists below proves
        // the export wrote it.
        File saved = new File("userdata.esl").getAbsoluteFile();
        saved.delete();
        onEdt(() -> location.setText(saved.getPath()));
        click(button(export, "Export"));
        assertTrue(saved.exists());

        // Closing the overwrite question keeps the file as it was.
        saved.setLastModified(0);
        Window again = exportImport(true, saved);
        click(button(again, "Export"));
        // Closes the untitled overwrite question without choosing an answer.
        Gui.dismiss("");
        assertEquals(0, saved.lastModified());
        Gui.close(again);

        // These changes after the export give the import something to bring back: the deleted
        // perro row.
        update("delete from VOCAB where SPANISH = 'perro'");
        update("update VOCAB set LEVEL = '4' where SPANISH = 'casa'");
        Window restore = exportImport(false, saved);
        click(button(restore, "Import"));
        // Closing the warning imports nothing.
        Gui.dismiss("Warning");
        // perro is still missing, so the dismissed warning imported nothing.
        assertNull(value("select ENGLISH1 from VOCAB where SPANISH = 'perro'"));
        click(button(restore, "Import"));
        answer("Warning", "OK");
        assertEquals("dog", value("select ENGLISH1 from VOCAB where SPANISH = 'perro'"));
        // 59 is the number of VOCAB rows in the exported file.
        assertEquals(59, count("VOCAB"));

        // A row the database refuses, here a Spanish text over its 50 letters, fails the import.
        HSSFWorkbook book;
        try (FileInputStream in = new FileInputStream(saved)) {
            book = new HSSFWorkbook(in);
        }
        HSSFSheet vocab = book.getSheet("VOCAB");
        for (Cell heading : vocab.getRow(0)) {
            if (heading.getStringCellValue().equals("SPANISH")) {
                // Puts text longer than the column allows into the SPANISH cell of the sheet's
                // last row.
                vocab.getRow(vocab.getLastRowNum()).getCell(heading.getColumnIndex()).setCellValue("a Spanish text far longer than the fifty letters allowed");
            }
        }
        File refused = new File("refused.esl");
        try (FileOutputStream out = new FileOutputStream(refused)) {
            book.write(out);
        }
        // runAll reports the refused file as false and the original as true. VOCAB is still 59
        // after the second import, so the import replaces rows rather than adding to them.
        assertFalse(new Import().runAll(refused.getPath()));
        assertTrue(new Import().runAll(saved.getPath()));
        assertEquals(59, count("VOCAB"));
    }

    @Test
    public void prepDataBaseResetsForReleaseAndWritesRestore() throws Exception {
        update("update VOCAB set LEVEL = '3', RATING = 5");
        update("update OPTIONS set VALUE = 1 where SETTING = 'RANDOM'");
        update("update FIRSTTIME set VALUE = true");
        update("update PRODUCT_REGISTRATION set DEMO_START = CURRENT_DATE");
        // A study time 100 days old, which the reset must also clear.
        update("insert into STUDY_TIME values (?, 1000)", Date.valueOf(LocalDate.now().minusDays(100)));
        new File("restore").delete();

        // prepDataBase.main runs on its own thread because it waits on a confirmation that this
        // thread answers.
        Thread tool = new Thread(() -> prepDataBase.main(new String[0]));
        tool.start();
        // Cancelling the tool's confirmation leaves the data alone, so the maximum level is still
        // 3.
        answer("", "Cancel");
        tool.join(10000);
        assertEquals("3", value("select max(LEVEL) from VOCAB"));

        tool = new Thread(() -> prepDataBase.main(new String[0]));
        tool.start();
        answer("", "OK");
        tool.join(30000);
        assertEquals("0", value("select max(LEVEL) from VOCAB"));
        assertEquals("0", value("select VALUE from OPTIONS where SETTING = 'RANDOM'"));
        assertEquals("0", value("select count(*) from FIRSTTIME where VALUE"));
        assertNull(value("select DEMO_START from PRODUCT_REGISTRATION"));
        assertEquals(0, count("STUDY_TIME"));
        // DAILY_TEST goes back to its two rows, and the restore file is written.
        assertEquals(2, count("DAILY_TEST"));
        assertTrue(new File("restore").exists());

        // The word list comes back from restore.
        update("delete from VOCAB where TYPE = '1'");
        // restoreVocab rebuilds the word list from restore, bringing back the deleted type-1
        // words, so all 59 words return at level 0.
        new Import().restoreVocab();
        assertEquals(59, count("VOCAB"));
        assertEquals("0", value("select max(LEVEL) from VOCAB"));
    }
}
