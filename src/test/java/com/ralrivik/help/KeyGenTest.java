/*
 * Checks the demo countdown and key registration against a registration table made new before each
 * test, in a database built once for the class. Days left are worked out from the DEMO_START
 * stored in the table. When that column is empty, the first call fills it with today.
 */
package com.ralrivik.help;

import static com.ralrivik.TestDataBase.update;
import static com.ralrivik.TestDataBase.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.CreateProductRegistrationTable;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Base64;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class KeyGenTest {

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
    }

    @Before
    public void newRegistrationTable() {
        // Runs before every test, so each one starts with DEMO_START null and an empty USER_NAME,
        // whatever the previous test stored or deleted.
        new CreateProductRegistrationTable().run();
    }

    @Test
    public void newTableIsUnregisteredWith30DaysStartingToday() throws Exception {
        assertNull(value("select DEMO_START from PRODUCT_REGISTRATION"));
        assertFalse(KeyGen.isProductRegisted());
        assertEquals(30, KeyGen.daysLeftDemo());
        assertEquals(LocalDate.now().toString(), value("select DEMO_START from PRODUCT_REGISTRATION"));
    }

    @Test
    public void demoCountsDownFromTheStoredFirstDay() throws Exception {
        update("update PRODUCT_REGISTRATION set DEMO_START = ?", Date.valueOf(LocalDate.now().minusDays(10)));
        // Ten days ago leaves 30 - 10 = 20; 31 days ago gives 30 - 31 = -1, so a past end is not
        // held at zero.
        assertEquals(20, KeyGen.daysLeftDemo());
        update("update PRODUCT_REGISTRATION set DEMO_START = ?", Date.valueOf(LocalDate.now().minusDays(31)));
        assertEquals(-1, KeyGen.daysLeftDemo());
    }

    @Test
    public void aFirstDayAfterTodayOrAMissingRowEndsTheDemo() throws Exception {
        update("update PRODUCT_REGISTRATION set DEMO_START = ?", Date.valueOf(LocalDate.now().plusDays(1)));
        // A first day in the future counts as no days left, not as a longer demo.
        assertEquals(0, KeyGen.daysLeftDemo());
        update("delete from PRODUCT_REGISTRATION");
        assertEquals(0, KeyGen.daysLeftDemo());
    }

    @Test
    public void madeUpNamesAndKeysAreRefusedAndNotStored() throws Exception {
        String signatureShaped = Base64.getEncoder().encodeToString(new byte[64]);
        assertFalse(KeyGen.register("Jane Doe", "ABCD-EFGH-1234-5678"));
        // Refused even though it has the length and alphabet of an encoded signature.
        assertFalse(KeyGen.register("Jane Doe", signatureShaped));
        assertFalse(KeyGen.register("", ""));
        assertEquals("", value("select USER_NAME from PRODUCT_REGISTRATION"));

        // A pair written straight into the table is checked again on every read.
        update("update PRODUCT_REGISTRATION set USER_NAME = 'Jane Doe', LICENSE_KEY = ?", signatureShaped);
        // Having a name and key stored is not enough: the stored pair must pass the check again.
        assertFalse(KeyGen.isProductRegisted());
    }
}
