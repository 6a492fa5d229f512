/*
 * Resets the application's stored settings by rebuilding the OPTIONS table in the database at
 * VocabTableInfo.getDataBaseURL() and inserting one integer default for each named setting. main
 * creates an instance and calls run, which calls the private createOptionsTable. That method opens
 * a connection and creates a statement, then drops and recreates the table and runs the inserts in
 * order. In finally it closes the statement and then the connection. SQL errors, apart from the
 * ignored drop, are printed to standard output rather than thrown, so callers cannot tell whether
 * the table was built.
 */
package com.ralrivik.databasehelpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * CreateOptionsTable.java
 *
 * This class creates all the options available to the application and populates
 * the database with default values.  
 */

public class CreateOptionsTable
{
	/*
	 * Populates the database with default options used by the program.
	 */
	private void createOptionsTable()
    {
		// Declared outside the try so the finally block can reach them; a null here means that
		// resource was never opened and must not be closed.
		Statement stmt = null;
	    Connection conn = null;
	    
	    try 
	    {
		   // If the connection fails, control goes straight to the catch with both variables still
		   // null, so nothing is dropped or inserted.
		   conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
		   stmt = conn.createStatement();
		   // Dropping first replaces any saved settings with the defaults below. On a new
		   // database there is nothing to drop, and that error is ignored. The other statements
		   // share one try block, so the first SQLException skips the rest.
		   try
		   {
			   stmt.execute("DROP TABLE OPTIONS");
		   }
		   catch (SQLException e) {}
		   // SETTING is the primary key, so an insert that repeats a setting name would throw, and
		   // every insert after it would be skipped.
		   stmt.execute("create table OPTIONS(SETTING varchar(64) NOT NULL, VALUE integer NOT NULL, " +
		                                      "PRIMARY KEY (SETTING))");
		            
		   // Populate table with options
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_CORRECT', 0)");
		   // Every row pairs a setting name with an integer, so on/off choices, counts and window
		   // sizes all share the single VALUE column.
		   stmt.executeUpdate("insert into OPTIONS values('SPANISH_FIRST', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('REPEAT_WRONG', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('NO_TYPE_MODE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('NUMBER_BEFORE_REMOVE', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_TYPO_BUTTON', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('NUMBER_OF_CHANCES', 2)");
		   stmt.executeUpdate("insert into OPTIONS values('SWITCH_BUTTONS_TO_SPANISH', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('UNMAP_ENGLISH_QUOTE', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_ALT_ANSWER', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_ENGLISH_GRAM', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('LEVEL_UP_SOUND', -14)");
		   stmt.executeUpdate("insert into OPTIONS values('AT_WORK_MODE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('DIRECT_TABLE_FILTER_TYPE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_ARTICAL', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('NEW_TEST_START_UP', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('DIRECT_TABLE_WIDTH', 1000)");
		   stmt.executeUpdate("insert into OPTIONS values('DIRECT_TABLE_HEIGHT', 600)");
		   stmt.executeUpdate("insert into OPTIONS values('REVISE_MAP_WIDTH', 1000)");
		   stmt.executeUpdate("insert into OPTIONS values('REVISE_MAP_HEIGHT', 600)");		   
		   stmt.executeUpdate("insert into OPTIONS values('LAST_TEST_TYPE', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_LEVEL_UP_CONFIRMATION', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_VOSOTROS', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SHOW_VOWEL_CHANGES', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('CLEAR_AS_DEFAULT', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('RANDOM', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('POPULATE_WITH_FIRST_TIME', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SOUND_WHEN_RIGHT', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SOUND_WHEN_WRONG', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SOUND_DONT_SHOW_TEXT', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('SOUND_NO_TYPE_MODE', 1)");
		   stmt.executeUpdate("insert into OPTIONS values('GRAMMAR_TENSE_LABELS', 0)");
		   
		   // Multiple test mode and resume options
		   stmt.executeUpdate("insert into OPTIONS values('MULTI_TEST', 0)");
		   // The resume entries are grouped after the general settings; their order has no effect
		   // on the table, since rows are found by SETTING.
		   stmt.executeUpdate("insert into OPTIONS values('RESUME_TEST_DATE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('RESUME_TEST_POSITION', -2)");
		   stmt.executeUpdate("insert into OPTIONS values('RESUME_TEST_POS_CONSECUTIVE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('RESUME_TEST_WORDS_LEFT', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('RESUME_TEST_SIZE', 0)");
		   stmt.executeUpdate("insert into OPTIONS values('NO_ENTER', 0)");
		   
	    }
	    catch (SQLException ex) 
	    {
           // The error is only logged and the method returns normally, so the table may be missing
           // or only partly filled.
           System.out.println("Error: populateOptionsTable \n     " + ex);
        }
        finally
        {
	        try
	        {
	      	  // The statement is closed before the connection it came from; any exception while
	      	  // closing is discarded.
	      	  if (stmt != null)
	              stmt.close();
	          if (conn != null)
	              conn.close();
	        }
	        catch (Exception e) {}
         }
    }
    
    /**
     * Each call drops and rebuilds the table, so any saved option values are replaced by the
     * defaults above.
     */
    public void run() 
    {
       createOptionsTable();
    }

    public static void main(String args[])
    {    
       // Running this class on its own resets the options without starting the rest of the
       // application.
       CreateOptionsTable options = new CreateOptionsTable();
       options.run();
    }

   
}
