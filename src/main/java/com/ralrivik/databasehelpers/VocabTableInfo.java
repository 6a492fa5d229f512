/*
 * Holds character limits for vocabulary text columns, checks text against them, and chooses the
 * Derby connection URL used by the importer.
 */
package com.ralrivik.databasehelpers;

import java.io.File;

public class VocabTableInfo {

	static int  SPANISH_MAX = 50;
	static int  ENGLISH1_MAX = 50;
	static int  ENGLISH2_MAX = 50;
	static int  SYM_MAX = 70;
	static int  FOLLOWS = 30;

	/**
	 * Returns "" when the text fits or the column has no limit; otherwise it returns a message.
	 * For example, 51 characters for SPANISH gives the message with 50.
	 */
	public static String fieldCheck( String colName, String text) {
		String strReturn = "";
		if (colName.equals("SPANISH") && text.length() > SPANISH_MAX) {
			strReturn = "The character limit for the Spanish field is " + SPANISH_MAX;
		}
		if (colName.equals("ENGLISH1") && text.length() > ENGLISH1_MAX) {
			strReturn = "The character limit for the English 1 field is " + ENGLISH1_MAX;
		}
		if (colName.equals("ENGLISH2") && text.length() > ENGLISH2_MAX) {
			strReturn = "The character limit for the English 2 field is " + ENGLISH2_MAX;
		}
		if (colName.equals("SYM") && text.length() > SYM_MAX) {
			strReturn = "The character limit for the Spanish synonyms field is " + SYM_MAX;
		}
		return strReturn;
	}

	/**
	 * A spanishDB directory in the working directory takes precedence; otherwise the URL points
	 * under the APPDATA environment folder, with Windows separators.
	 */
	public static  String getDataBaseURL ()
	{
		String connURL;
		File fileMac = new File( "spanishDB" );  // Will pick up Mac data base here
		if (fileMac.isDirectory())
			connURL = "jdbc:derby:spanishDB";
		else {
			String commonDataFolder = System.getenv( "APPDATA" ); // Windows version
			connURL = "jdbc:derby:" + commonDataFolder + "\\Ensaya\\spanishDB";
		}
		return connURL;

	}

}
