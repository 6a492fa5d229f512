/*
 * Exercises Operations.runDailyTest for each test type. Each test writes its chosen settings into
 * the POSITION -2 row of DAILY_TEST, starts a run, and checks runList and the current row held in
 * hmData. Before each test the stored selections are recreated, and every VOCAB word is set back
 * to level 0 and unticked, so levels or ticks changed by one test do not reach the next. The
 * database itself is built once for the class.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.CreateDailyTestTable;

import java.util.HashSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * New Test's Start: WordListGen stores the form in the POSITION -2 row of DAILY_TEST, sets
 * multiTestPosition to -3 and calls Operations.runDailyTest.
 */
public class DailyTestTest {

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    @Before
    public void storedSelectionsAtTheirDefaults() throws Exception {
        // Recreating the table puts the POSITION -2 row back to its defaults, which start then
        // edits. Without this, settings from an earlier test would stay in force.
        new CreateDailyTestTable().run();
        update("update VOCAB set LEVEL = '0', TO_LEARN = false");
    }

    private static Operations start(String settings) throws Exception {
        // settings is a raw SQL SET clause pasted into the statement, so column names and values
        // must be written as SQL literals, as the callers do.
        update("update DAILY_TEST set " + settings + " where POSITION = -2");
        Operations ops = new Operations();
        // The order follows New Test's Start: startUp first, then multiTestPosition -3, then
        // runDailyTest.
        ops.startUp();
        ops.multiTestPosition = -3;
        ops.runDailyTest();
        return ops;
    }

    @Test
    public void vocabularyTestTakesTheChosenWordTypes() throws Exception {
        Operations ops = start("TEST_TYPE = 1, NOUNS = false, VERBS = true, NUM_WORDS = 30, NUM_NEW_WORDS = 30");
        // 30 words are asked for but only 20 come back, so the run is capped by the words
        // available of the chosen types. The HashSet check shows that no word repeats.
        assertEquals(20, ops.runList.size());
        assertEquals("0", ops.hmData.get("TYPE"));
        assertEquals(new HashSet<>(ops.runList).size(), ops.runList.size());
    }

    @Test(timeout = 20000)
    public void vocabularyTestFillsUpFromLevelTwoWordsBeyondTheirShare() throws Exception {
        // Level 2 alone gives 70% of the test; with nothing at levels 3 to 5 the rest comes from
        // the level-2 words left.
        update("update VOCAB set LEVEL = '2', RATING = 2");
        // Every word is at level 2 and no new words are asked for, so all 20 places must come from
        // level 2 without repeating a word.
        Operations ops = start("TEST_TYPE = 1, VERBS = true, ADJADV = true, NUM_WORDS = 20, NUM_NEW_WORDS = 0");
        assertEquals(20, ops.runList.size());
        assertEquals(20, new HashSet<>(ops.runList).size());

        // A new word first, then every level-2 word, when the test asks for all of them.
        update("update VOCAB set LEVEL = '0' where SPANISH = 'hablar'");
        // Counts the words of the types this selection is expected to cover. The run must contain
        // each of them once.
        int all = Integer.parseInt(value("select count(*) from VOCAB where TYPE in ('0', '2', '3', '5', '6', '7', '8', '9', '13')"));
        ops = start("TEST_TYPE = 1, VERBS = true, NOUNS = false, ADJADV = true, NUM_WORDS = 100, NUM_NEW_WORDS = 1");
        assertEquals(all, new HashSet<>(ops.runList).size());
    }

    @Test(timeout = 20000)
    public void aWordDeletedDuringItsTestLeavesTheRun() throws Exception {
        // One ticked word makes a custom test of exactly one word.
        update("update VOCAB set TO_LEARN = true where SPANISH = 'mesa'");
        Operations ops = start("TEST_TYPE = 2");
        // The only word of the run, deleted where the run does not see it, as by Conjugations' Edit.
        update("delete from VOCAB where SPANISH = 'mesa'");
        // refreshData rereads the database and drops the deleted word, leaving the run empty.
        ops.refreshData();
        assertTrue(ops.runList.isEmpty());
        // With the run over, a word deleted in the Full List is not looked for in it.
        ops.checkAndRemove(new int[] {Integer.parseInt(value("select ID from VOCAB where SPANISH = 'casa'"))});
        assertTrue(ops.runList.isEmpty());
    }

    @Test
    public void customTestTakesTheTickedWords() throws Exception {
        // With no ticked words, a custom test has nothing to run.
        assertTrue(start("TEST_TYPE = 2").runList.isEmpty());
        update("update VOCAB set TO_LEARN = true where SPANISH in ('casa', 'perro', 'hablar')");
        Operations ops = start("TEST_TYPE = 2");
        assertEquals(3, ops.runList.size());
        // TO_LEARN "true" on the current row shows that it was drawn from the ticked words.
        assertEquals("true", ops.hmData.get("TO_LEARN"));
    }

    @Test
    public void grammarTestsOfVerbsBeingLearnt() throws Exception {
        // Present, Yo: the defaults of the stored selections.
        assertTrue(start("TEST_TYPE = 3, VERBS_COMBO = 0").runList.isEmpty());
        // Level 1 marks these three verbs as being learnt, which is what grammar tests draw from.
        update("update VOCAB set LEVEL = '1' where SPANISH in ('hablar', 'tener', 'contar')");

        Operations all = start("TEST_TYPE = 3, VERBS_COMBO = 0");
        assertEquals(3, all.runList.size());
        HashSet<String> forms = new HashSet<>();
        for (Object hm : all.myVocabTable.grammerData) {
            forms.add((String) ((java.util.HashMap) hm).get("SPANISH"));
        }
        // VERBS_COMBO 0 gives one present Yo form per learnt verb, read from the SPANISH field of
        // each grammerData row.
        assertEquals(new HashSet<>(java.util.Arrays.asList("hablo", "tengo", "cuento")), forms);

        // VERBS_COMBO 1 still yields three questions, and the current one is in the present tense.
        Operations mix = start("TEST_TYPE = 3, VERBS_COMBO = 1, PERCENT_IRREG = 5");
        assertEquals(3, mix.runList.size());
        assertEquals("present", mix.hmData.get("TENSE"));
    }

    @Test
    public void grammarTestOfOneVerb() throws Exception {
        // Ticking preterit and Tu on top of the present and Yo defaults gives 2 tenses times 2
        // pronouns, so 4 forms of tener.
        Operations ops = start("TEST_TYPE = 3, VERBS_COMBO = 60, VERBS_COMBO_FOLLOWS = 'tener', preterit = true, Tu = true");
        assertEquals(4, ops.runList.size());
        assertEquals("tener", ops.hmData.get("INFINATIVE"));
    }

    @Test
    public void mapTestsOfStatesAndCapitals() throws Exception {
        Operations states = start("TEST_TYPE = 5, NUM_WORDS = 100");
        // All 32 states come back even though 100 are asked for. In a states test, the answer
        // field SPANISH holds the state name.
        assertEquals(32, states.runList.size());
        assertEquals(states.hmData.get("MEXSTATE"), states.hmData.get("SPANISH"));
        // Adding capitals enlarges the pool, so the 40 asked for are all filled.
        Operations both = start("TEST_TYPE = 5, NUM_WORDS = 40, CAPITALS = true");
        assertEquals(40, both.runList.size());
    }

    @Test
    public void objectPronounTest() throws Exception {
        // pronounTest switches the run to the object-pronoun test type, which gives 14 questions,
        // each with Spanish and English text.
        Operations ops = start("TEST_TYPE = 3, pronounTest = true, preterit = true");
        assertEquals(Operations.PRONOUN_TEST, ops.testType);
        assertEquals(14, ops.runList.size());
        assertFalse(ops.hmData.get("SPANISH").isEmpty());
        assertFalse(ops.hmData.get("ENGLISH1").isEmpty());
    }
}
