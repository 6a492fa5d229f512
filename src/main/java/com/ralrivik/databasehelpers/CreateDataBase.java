package com.ralrivik.databasehelpers;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates ./spanishDB in the working directory, the folder the program runs in, and builds every
 * table through its creator. The model verbs come from grammermodel.xls and the starter words
 * from restore, both read from the working directory. It makes a new database only: where
 * ./spanishDB already exists it says so and changes nothing.
 */
public class CreateDataBase {

    public void run() throws SQLException {
        if (new File("spanishDB").exists()) {
            System.out.println("./spanishDB already exists: nothing is changed.");
            return;
        }
        // Created first, so that VocabTableInfo.getDataBaseURL finds it from here on.
        DriverManager.getConnection("jdbc:derby:spanishDB;create=true").close();

        System.out.println("Vocab Table...");
        new VocabTable().createVocabTable();
        System.out.println("Options Table...");
        new CreateOptionsTable().run();
        System.out.println("First Time Table...");
        new CreateFirstTimeTable().createFirstTimeTable();
        System.out.println("Multi Tests...");
        new CreateDailyTestTable().run();
        System.out.println("Map Table...");
        new CreateMapTable().createMapTable();
        System.out.println("Product Registration Table...");
        new CreateProductRegistrationTable().run();
        System.out.println("Study Times...");
        createStudyTimeTable();
        // The grammar score table is worked out from the model verbs, so the models come first.
        System.out.println("Grammar Model Table...");
        new ImportGrammerModel().run();
        System.out.println("Grammar Score Table...");
        new CreateGrammerScoreTable().run();
        System.out.println("Starter words...");
        new Import().restoreVocab();
    }

    /**
     * One row per day: DAY and the milliseconds studied that day, as VocabTable's study-time
     * methods read and write them.
     */
    private void createStudyTimeTable() {
        Statement stmt = null;
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            try {
                stmt.execute("DROP TABLE STUDY_TIME");
            } catch (SQLException e) {}
            stmt.execute("create table STUDY_TIME(DAY date NOT NULL, TIME_MILLI bigint, PRIMARY KEY (DAY))");
        } catch (SQLException e) {
            System.out.println("Error: createStudyTimeTable \n     " + e);
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (Exception e) {
            }
        }
    }

    public static void main(String[] args) throws SQLException {
        new CreateDataBase().run();
    }
}
