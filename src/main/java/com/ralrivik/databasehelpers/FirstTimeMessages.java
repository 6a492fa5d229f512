/*
 * Shows first-time messages, each only once. Each public method asks goToTable about its own
 * FIRSTTIME setting. The first time, goToTable marks that setting TRUE and the method returns its
 * HTML-formatted text. After that, or on a database error, it returns an empty string, or false
 * for setWelcome. The flags live in the FIRSTTIME table, so they last between runs, and each check
 * opens and closes its own connection.
 */
package com.ralrivik.databasehelpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * For first time only messages to be displayed
 */
public class FirstTimeMessages
{
	/**
	 * Returns the flag itself instead of a message, so the caller decides what to show on first
	 * use.
	 */
	public static boolean setWelcome()
	{
		return goToTable("WELCOME");
	}
	
	public static String setFirstMainGUI()
	{
		// True only on the first call for this setting, because that call marks the setting as
		// shown.
		if (goToTable("FIRST_MAIN_GUI"))
		{
			return "<html><p>Type the <strong>Spanish</strong> translation "
			    + "and press enter. Pressing enter with an empty box will go "
			    + "straight to the answer.</p><html>";
		}
		// An empty string tells the caller there is nothing to show.
		return "";
	}

	public static String setFirstNewList()
	{
		if (goToTable("FIRST_NEW_LIST"))
		{
			return "<html><p>Welcome. To begin testing: <br>1. Select the type of words, eg "
			    + "<strong>Verbs, Nouns, </strong>etc.<br>2. Select the <strong>Number of Words</strong>"
			    + "<br>3.  Press <strong>Start</strong></p><html>";
		}
		return "";
	}

	public static String setLevelup()
	{
		if (goToTable("LEVELUP"))
		{
			return "<html><p>Congratulations, you have successfully made your"
			    + " first word levelup to 'Needs Word'.</p><html>";
		}
		return "";
	}

	public static String setLeveldown()
	{
		if (goToTable("LEVELDOWN"))
		{
			return "<html><p>You have made your first word go down a level. \n"
			    + "But don't worry, you just need more practise</p><html>";
		}
		return "";
	}

	public static String setCharNStroke()
	{
		if (goToTable("CHAR_N_STROKE"))
		{
			return "<html><p>To type the "
			    + "<big><strong style=\"font-family: Arial;\">ñ</strong></big>\n"
			    + "character press the <big><strong style=\"font-family: Arial;\">;</strong></big>"
			    + "\nkey on a standard US keyboard.</p><html>";
		}
		return "";
	}

	public static String setCharVowelAccent(String character, String accentChar)
	{
		if (goToTable("CHAR_VOWEL_ACCENT"))
		{
			// Both arguments are inserted into the HTML as given, so any markup characters in them
			// are not escaped.
			return "<html><p>To type the <big><strong style=\"font-family: Arial;\">"
			    + accentChar
			    + "</strong></big>"
			    + "\ncharacter press <big><span style=\"font-weight: bold; font-family: Arial;\"></span></big>"
			    + "\nthe<big style=\"font-family: Arial;\"><span style=\"font-weight: bold;\"> [</span></big>"
			    + "\nkey, and then press <big style=\"font-family: Arial;\"><span"
			    + "\nstyle=\"font-weight: bold;\">" + character + "</span></big></p></html>";
		}
		return "";
	}

	public static String setCharUDoubleDot()
	{
		if (goToTable("CHAR_U_DOUBLE_DOT"))
		{
			return "<html><p>To type <big><strong style=\"font-family: Arial;\">ü</strong></big>"
			    + "\npress <big><span style=\"font-weight: bold; font-family: Arial;\">SHIFT</span>"
			    + "</big>\nand&nbsp; the<big style=\"font-family: Arial;\"><span"
			    + "\nstyle=\"font-weight: bold;\"> [</span></big>\nkey together, then "
			    + "press <big style=\"font-family: Arial;\"><span\nstyle=\"font-weight: bold;\">u</span>"
			    + "</big></p></html>";
		}
		return "";
	}

	public static String setVocab1()
	{
		if (goToTable("VOCAB_1"))
		{
			return "<html><p>Congratulations! You have made your first word go "
			    + "to level 'Average'. Notice how your 'Overall Vocabulary' is "
			    + "no longer 0</p><html>";
		}
		return "";
	}

	public static String setVocab100()
	{
		if (goToTable("VOCAB_100"))
		{
			return "<html><p>Well done!! Your 'Overall Vocabulary' is now 100 words</p><html>";
		}
		return "";
	}

	public static String setVocab500()
	{
		if (goToTable("VOCAB_500"))
		{
			return "<html><p>Excellent!! Your 'Overall Vocabulary' is now 500 words</p><html>";
		}
		return "";
	}

	public static String setVocab1000()
	{
		if (goToTable("VOCAB_1000"))
		{
			return "<html><p>WOW!! You now have an Overall Vocabulary of <strong>1000</strong> words</p></html>";
		}
		return "";
	}

	public static String set20Mins()
	{
		if (goToTable("MINUTES_20"))
		{
			return "<html><p>Way too go!! You have clocked up more than 20 minutes today</p><html>";
		}
		return "";
	}

	public static String setFirstMastered()
	{
		if (goToTable("FIRST_MASTERED"))
		{
			return "<html><p>Nice one champ!! Your first word has gone to "
			    + "'mastered'</p><html>";
		}
		return "";
	}

	/**
	 * Returns true only the first time a setting is seen, marking it as shown.
	 */
	private static boolean goToTable(String setting)
	{
		// The setting is joined into both SQL strings, and the callers here pass fixed names only.
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		try
		{
			conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT * FROM FIRSTTIME WHERE SETTING = '"
			    + setting + "'");
			// If there is no row for the setting, nothing is updated and the method returns false.
			if (rs.next())
			{
				boolean value = rs.getBoolean("VALUE");
				if (!value)
				{
					// The flag is set before returning true, so the next call for the same setting
					// returns false. Running the update on the same statement closes the open
					// result set, which is no longer needed at this point.
					stmt.execute("update FIRSTTIME SET VALUE = TRUE where SETTING = '" + setting + "'");
					return true;
				}				
			}
		}
		catch (SQLException sqle)
		{
			// A database error is printed and treated as already shown, so no message appears.
			System.out.println("Error: goToTable \n    " + sqle);
		}
		finally
		{
			try
			{
				if (stmt != null)
					stmt.close();
				if (conn != null)
					conn.close();
			}
			catch (SQLException e)
			{
			}
		}
		// Reached when the row is missing, when VALUE is already true, or after an error.
		return false;
	}
}
