/*
 * Runs each export main against a freshly built database. It then reads back the first sheet of
 * the .xls file the main writes in the working folder, checking the row count and a few cells.
 */
package com.ralrivik.databasehelpers;

import static com.ralrivik.TestDataBase.update;
import static org.junit.Assert.assertEquals;

import com.ralrivik.TestDataBase;

import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExportToolsTest {

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    private static HSSFSheet sheet(String file) throws Exception {
        // The constructor reads the whole workbook, so the sheet stays usable after the stream
        // closes.
        try (FileInputStream in = new FileInputStream(file)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    private static String cell(HSSFSheet sheet, int row, int col) {
        return sheet.getRow(row).getCell(col).toString();
    }

    @Test
    public void exportConjugationsWritesEveryModelVerb() throws Exception {
        ExportConjugations.main(new String[0]);
        HSSFSheet sheet = sheet("conjugations.xls");
        // getLastRowNum is zero-based: row 0 comes first, so a value of 4000 means rows 1 to 4000
        // follow it.
        assertEquals(80 * 50, sheet.getLastRowNum());
        assertEquals("compro", cell(sheet, 1, 0));
        assertEquals("present", cell(sheet, 1, 1));
        assertEquals("comprar", cell(sheet, 1, 3));
    }

    @Test
    public void exportAllConjugationsWritesEveryVerbOfTheWordList() throws Exception {
        ExportAllConjugations.main(new String[0]);
        HSSFSheet sheet = sheet("all_conjugations.xls");
        // Rows 1 to 1000 follow row 0 here.
        assertEquals(20 * 50, sheet.getLastRowNum());
        assertEquals("hablo", cell(sheet, 1, 0));
        assertEquals("hablar", cell(sheet, 1, 3));

        // A verb that follows no model verb gets blank forms, and every verb is still written.
        update("update VOCAB set FOLLOWS = 'nadar' where SPANISH = 'hablar'");
        ExportAllConjugations.main(new String[0]);
        // The row is put back before any assert, so a failure still leaves the built VOCAB for the
        // other tests in this class.
        update("update VOCAB set FOLLOWS = 'comprar' where SPANISH = 'hablar'");
        sheet = sheet("all_conjugations.xls");
        assertEquals(20 * 50, sheet.getLastRowNum());
        // A blank form comes back from the cell's toString as the empty string, while the verb in
        // column 3 is still written.
        assertEquals("", cell(sheet, 1, 0));
        assertEquals("hablar", cell(sheet, 1, 3));
    }

    @Test
    public void exportGrammerModelWritesTheTable() throws Exception {
        ExportGrammerModel.main(new String[0]);
        HSSFSheet sheet = sheet("grammermodel1.xls");
        assertEquals(80 * 50, sheet.getLastRowNum());
        assertEquals("SPANISH", cell(sheet, 0, 0));
        assertEquals("compro", cell(sheet, 1, 0));
        assertEquals("Yo", cell(sheet, 1, 2));
    }
}
