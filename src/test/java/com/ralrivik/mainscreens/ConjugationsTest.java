/*
 * Checks verb conjugation against the database the test builder loads. Each conjugation test reads
 * a starter verb's irregular-present data and its FOLLOWS model from VOCAB, conjugates it, and
 * compares chosen forms, looked up by tense-and-pronoun labels, with the expected Spanish. The
 * last test queries GRAMMER_MODEL and GRAMMER_SCORE directly to check row counts, the "no " prefix
 * of negative commands, and which model a form is recorded as following. The database is built
 * once, before any test in the class runs.
 */
package com.ralrivik.mainscreens;

import static com.ralrivik.TestDataBase.count;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;

import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.VocabTable;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model verbs of grammermodel.xls and the starter words of restore, as the builder loads them.
 */
public class ConjugationsTest {

    /**
     * Builds the shared database once, since every test here reads VOCAB or GRAMMER_MODEL.
     */
    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    /** Conjugates a starter verb the way VerbList's Show conjugations does. */
    private static HashMap<String, Conj> conjugate(String spanish) throws Exception {
        // GetIrregPresent's array is used by position: element 0 is cast to the irregular-present
        // String and element 1 to its Boolean flag, and both go to getConjuations in that order.
        Object[] irregPresent = new VocabTable().GetIrregPresent(spanish);
        // Only rows with TYPE '0' are searched, so the FOLLOWS value comes from the verb's own
        // row.
        String follows = value("select FOLLOWS from VOCAB where TYPE = '0' and SPANISH = ?", spanish);
        return Conjugations.getConjuations(spanish, follows, (String) irregPresent[0], (Boolean) irregPresent[1]);
    }

    /**
     * Arguments come in label/form pairs: each even index is a key of the conjugation map and the
     * next one is its expected form. The label is also the assertion message, so a failure names
     * the form. An odd count throws at the last label, and a label missing from the map throws a
     * NullPointerException instead of failing the assertion.
     */
    private static void assertForms(HashMap<String, Conj> conj, String... labelsAndForms) {
        for (int i = 0; i < labelsAndForms.length; i += 2) {
            assertEquals(labelsAndForms[i], labelsAndForms[i + 1], conj.get(labelsAndForms[i]).getConj());
        }
    }

    @Test
    public void regularVerbFollowsComprar() throws Exception {
        // One form from each tense group of a regular -ar verb, including the negative tú command,
        // which is the present subjunctive with "no " in front.
        assertForms(conjugate("hablar"), "presentYo", "hablo", "preteritYo", "hablé", "imperfectNosotros", "hablábamos",
                "futureEllos", "hablarán", "presentSubjTu", "hables", "imperfectSubjNosotros", "habláramos",
                "commandTuPos", "habla", "commandTuNeg", "no hables", "commandVosotrosPos", "hablad",
                "presentPart", "hablando", "pastPart", "hablado");
    }

    @Test
    public void stemChangingVerbsChangeOnlyTheStressedStem() throws Exception {
        // despertar has two e's, so its IRREG_PRESENT says which one changes.
        assertForms(conjugate("despertar"), "presentYo", "despierto", "presentNosotros", "despertamos",
                "presentSubjEllos", "despierten", "commandTuPos", "despierta", "preteritEl", "despertó");
        // contar's o to ue change shows in the stressed forms cuento and cuente but not in the
        // unstressed vosotros form contáis.
        assertForms(conjugate("contar"), "presentYo", "cuento", "presentVosotros", "contáis",
                "commandTuNeg", "no cuentes", "commandUd", "cuente");
        // pedir's e to i change also reaches the third-person preterit and the present participle,
        // where the stem is not stressed.
        assertForms(conjugate("pedir"), "presentTu", "pides", "preteritEl", "pidió", "presentPart", "pidiendo");
    }

    @Test
    public void irregularVerbsTakeTheirModelsForms() throws Exception {
        // tener's irregular forms span several tenses: the yo present, the tuve preterit stem, the
        // tendr- future stem, and the short positive command ten.
        assertForms(conjugate("tener"), "presentYo", "tengo", "presentTu", "tienes", "preteritYo", "tuve",
                "futureNosotros", "tendremos", "presentSubjEl", "tenga", "imperfectSubjYo", "tuviera",
                "commandTuPos", "ten", "commandTuNeg", "no tengas", "pastPart", "tenido");
        // ir takes suppletive forms: the present voy, the preterit shared with ser, and the
        // participle yendo.
        assertForms(conjugate("ir"), "presentYo", "voy", "preteritEllos", "fueron", "imperfectNosotros", "íbamos",
                "commandTuPos", "ve", "presentPart", "yendo");
        assertForms(conjugate("decir"), "presentYo", "digo", "futureYo", "diré", "commandTuPos", "di", "pastPart", "dicho");
    }

    @Test
    public void reflexiveAndThirdPersonOnlyVerbs() throws Exception {
        // Reflexive verbs carry their pronoun: before the conjugated form, after the negative
        // "no", attached with an accent to the positive command and the present participle, and
        // left off the past participle.
        assertForms(conjugate("levantarse"), "presentYo", "me levanto", "commandTuPos", "levántate",
                "commandTuNeg", "no te levantes", "presentPart", "levantándose", "pastPart", "levantado");
        // gustar is conjugated only in the third person, so its Yo entry exists but holds the
        // empty string.
        assertForms(conjugate("gustar"), "presentEl", "gusta", "presentYo", "", "presentPart", "gustando");
    }

    @Test
    public void everyModelVerbHasAllFiftyFormsAsGrammerLabelsSpellsThem() throws Exception {
        // 80 model verbs times 50 forms gives 4000 rows. The loop then confirms that each verb
        // returned by getVerbs has exactly its 50.
        assertEquals(80 * 50, count("GRAMMER_MODEL"));
        for (String verb : Conjugations.getVerbs()) {
            assertEquals(verb, "50", value("select count(*) from GRAMMER_MODEL where INFINATIVE = ?", verb));
        }
        // Each negative tú and vosotros command row must begin with "no ".
        assertEquals("0", value("select count(*) from GRAMMER_MODEL where PRONOUN in ('TuNeg', 'VosotrosNeg') and SPANISH not like 'no %'"));
        // 160 is 80 verbs times 2 participles. Participle rows are stored with an empty PRONOUN.
        assertEquals("160", value("select count(*) from GRAMMER_MODEL where PRONOUN = '' and TENSE in ('presentPart', 'pastPart')"));
        // FOLLOWS_COM is the first model the form agrees with; IRREG_BOOL is that model's flag.
        assertEquals("mantener", value("select FOLLOWS_COM from GRAMMER_MODEL where INFINATIVE = 'tener' and TENSE = 'preterit' and PRONOUN = 'Yo'"));
        // IRREG_BOOL is compared as the text "true", as the value helper returns it.
        assertEquals("true", value("select IRREG_BOOL from GRAMMER_MODEL where INFINATIVE = 'tener' and TENSE = 'preterit' and PRONOUN = 'Yo'"));
        assertEquals("comprar", value("select FOLLOWS_COM from GRAMMER_MODEL where INFINATIVE = 'recordar' and TENSE = 'preterit' and PRONOUN = 'Yo'"));
        assertEquals("false", value("select IRREG_BOOL from GRAMMER_MODEL where INFINATIVE = 'recordar' and TENSE = 'preterit' and PRONOUN = 'Yo'"));
        // GRAMMER_SCORE keeps a single row per tense, pronoun and model, here present, Yo and
        // comprar.
        assertEquals("1", value("select count(*) from GRAMMER_SCORE where TENSE = 'present' and PRONOUN = 'Yo' and FOLLOWS_COM = 'comprar'"));
    }
}
