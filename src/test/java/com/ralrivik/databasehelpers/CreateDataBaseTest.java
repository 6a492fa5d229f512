/*
 * Builds the database once for the class and checks what the builder leaves in each table. It also
 * checks that each table's tool main puts its table back to the built rows, that a second run of
 * the builder leaves an existing database as it is, and what the folder-printing tool prints. The
 * output of a main is caught by printedBy, which swaps System.out for a byte buffer during the
 * call.
 */
package com.ralrivik.databasehelpers;

import static com.ralrivik.TestDataBase.count;
import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralrivik.TestDataBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import landaNex.FindProgramFolders;

import org.junit.BeforeClass;
import org.junit.Test;

public class CreateDataBaseTest {

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    @Test
    public void builderMakesEveryTableWithItsCreatorsRows() throws Exception {
        assertEquals(39, count("OPTIONS"));
        // value returns the column as text, so the number is compared as a string.
        assertEquals("-14", value("select VALUE from OPTIONS where SETTING = 'LEVEL_UP_SOUND'"));
        assertEquals(64, count("MEXMAP"));
        // Half of MEXMAP's 64 rows are of the CAPITAL type.
        assertEquals(32, Integer.parseInt(value("select count(*) from MEXMAP where TYPE_OF_MAP = 'CAPITAL'")));
        assertEquals(14, count("FIRSTTIME"));
        assertEquals(2, count("DAILY_TEST"));
        assertEquals(1, count("PRODUCT_REGISTRATION"));
        assertEquals(0, count("STUDY_TIME"));
        // 4000 rows, the same count that the conjugation and model exports write.
        assertEquals(80 * 50, count("GRAMMER_MODEL"));
        assertEquals(1031, count("GRAMMER_SCORE"));
        assertEquals(59, count("VOCAB"));
        // New words, at level '0' with no last date, number their LIST_ORDER from 1.
        assertEquals("1", value("select min(LIST_ORDER) from VOCAB where LEVEL = '0' and LAST_DATE = '0'"));
    }

    @Test
    public void toolMainsRebuildTheirTablesOnTheBuiltDatabase() throws Exception {
        // Each update moves a table off its built state, so the asserts below can only pass if the
        // matching main rebuilt it: the extra DAILY_TEST row goes, NUMBER_OF_CHANCES goes from 5
        // back to 2, and the levels go back to 0.
        update("update OPTIONS set VALUE = 5 where SETTING = 'NUMBER_OF_CHANCES'");
        update("update MEXMAP set LEVEL = '3'");
        update("update FIRSTTIME set VALUE = true");
        update("insert into DAILY_TEST(POSITION) values (1)");
        update("update GRAMMER_SCORE set LEVEL = '2'");
        CreateOptionsTable.main(new String[0]);
        CreateMapTable.main(new String[0]);
        CreateFirstTimeTable.main(new String[0]);
        CreateDailyTestTable.main(new String[0]);
        CreateGrammerScoreTable.main(new String[0]);
        // VALUE is used as the boolean condition itself, so this counts the rows that are still
        // true.
        assertEquals("0", value("select count(*) from FIRSTTIME where VALUE"));
        assertEquals(14, count("FIRSTTIME"));
        assertEquals(2, count("DAILY_TEST"));
        assertEquals("0", value("select max(LEVEL) from GRAMMER_SCORE"));
        assertEquals(1031, count("GRAMMER_SCORE"));
        assertEquals("2", value("select VALUE from OPTIONS where SETTING = 'NUMBER_OF_CHANCES'"));
        assertEquals(39, count("OPTIONS"));
        assertEquals("0", value("select max(LEVEL) from MEXMAP"));
        assertEquals(64, count("MEXMAP"));
    }

    @Test
    public void builderChangesNothingInAnExistingDatabaseAndNoToolRestartsTheDemo() throws Exception {
        // A known date makes any rebuild visible, since a new registration row would not carry it.
        update("update PRODUCT_REGISTRATION set DEMO_START = '2020-01-01'");
        assertEquals("./spanishDB already exists: nothing is changed." + System.lineSeparator(),
                printedBy(() -> CreateDataBase.main(new String[0])));
        assertEquals("2020-01-01", value("select DEMO_START from PRODUCT_REGISTRATION"));
        // getMethods lists public methods, inherited ones too, so the class has no public main of
        // any kind.
        for (java.lang.reflect.Method method : CreateProductRegistrationTable.class.getMethods()) {
            assertNotEquals("main", method.getName());
        }
    }

    @Test
    public void findProgramFoldersPrintsTheTwoWindowsFolders() throws Exception {
        // The expected text is built from the test run's environment; where a variable is unset,
        // getenv gives null and the expected line reads null.
        assertEquals(System.getenv("APPDATA") + System.lineSeparator() + System.getenv("ALLUSERSPROFILE") + System.lineSeparator(),
                printedBy(() -> FindProgramFolders.main(new String[0])));
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so a main that declares them can be
     * passed as a lambda.
     */
    interface Tool {
        void run() throws Exception;
    }

    private static String printedBy(Tool tool) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            tool.run();
        } finally {
            // Restored in finally so that a throwing tool does not leave later output going into
            // the buffer.
            System.setOut(out);
        }
        return printed.toString();
    }
}
