/*
 * Rebuilds the FIRSTTIME settings table in the database whose URL comes from VocabTableInfo, then
 * seeds it with fourteen named flags, all FALSE. Any existing table is dropped first, so rerunning
 * it resets every flag. The main method lets it run standalone.
 */
package com.ralrivik.databasehelpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class CreateFirstTimeTable{

    public void createFirstTimeTable(){

        Statement stmt = null;
        Connection conn = null;
        try{
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();

            //Drop the main table if it exists
            try{
                // If the table does not exist yet, this throws. The empty catch ignores that so a
                // first run can still create the table.
                stmt.execute("DROP TABLE FIRSTTIME");
            } catch(Exception e) {}

            String statement = "";
            // SETTING is the primary key, so each setting name can be stored only once.
            statement = "create table " + "FIRSTTIME"
                    + "(SETTING varchar(64) NOT NULL, "
                    + "VALUE BOOLEAN, "
                    + "PRIMARY KEY (SETTING))";
            stmt.execute(statement);

            String insert = "";

            // If any insert throws, the later inserts are skipped and control jumps to the catch
            // below. Rows already inserted stay, leaving a partial set of flags.
            insert = "insert into FIRSTTIME values('FIRST_MAIN_GUI', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('FIRST_NEW_LIST', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('LEVELUP', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('LEVELDOWN', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('CHAR_N_STROKE', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('CHAR_VOWEL_ACCENT', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('CHAR_U_DOUBLE_DOT', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('VOCAB_1', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('VOCAB_100', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('VOCAB_500', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('VOCAB_1000', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('MINUTES_20', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('FIRST_MASTERED', FALSE)";
            stmt.executeUpdate(insert);
            insert = "insert into FIRSTTIME values('WELCOME', FALSE)";
            stmt.executeUpdate(insert);

        }catch(SQLException e){
            // Errors are only printed, so callers get no signal that the table may be missing or
            // incomplete.
            System.out.println("Error: createFirstTimeTable \n     " + e );
        } finally {
            try{
                // The statement is closed before its connection. Failures while closing are
                // ignored.
                if(stmt != null) stmt.close();
                if(conn != null) conn.close();
            }catch(Exception e){
            }
        }
    }

    /**
     * Runs the reset directly from the command line.
     */
    public static void main(String[] args){
        CreateFirstTimeTable table = new CreateFirstTimeTable();
        table.createFirstTimeTable();
    }
}
