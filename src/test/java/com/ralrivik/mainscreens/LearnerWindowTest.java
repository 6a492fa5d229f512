package com.ralrivik.mainscreens;

import static com.ralrivik.Gui.onEdt;

import com.ralrivik.Gui;
import com.ralrivik.TestDataBase;
import com.ralrivik.databasehelpers.CreateDailyTestTable;
import com.ralrivik.databasehelpers.CreateFirstTimeTable;
import com.ralrivik.databasehelpers.CreateOptionsTable;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests that start the learner window: one database for the class, the window's
 * System.exit kept from ending the tests, default options, unseen tips and stored test
 * selections before each test, and the started window disposed after it.
 */
public abstract class LearnerWindowTest {

    MainGUI main;

    @BeforeClass
    public static void build() throws Exception {
        TestDataBase.build();
        Gui.trapExit();
    }

    @AfterClass
    public static void letTheTestsEnd() {
        Gui.releaseExit();
    }

    @Before
    public void defaultTables() throws Exception {
        new CreateOptionsTable().run();
        new CreateFirstTimeTable().createFirstTimeTable();
        new CreateDailyTestTable().run();
    }

    /** Clicks the main window's menu item with this text. */
    void menu(String item) throws Exception {
        Gui.click(Gui.find(main, JMenuItem.class, m -> item.equals(m.getText())));
    }

    @After
    public void dispose() throws Exception {
        if (main != null) {
            onEdt(main::dispose);
        }
    }
}
