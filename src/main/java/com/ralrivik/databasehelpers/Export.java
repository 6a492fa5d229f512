/*
 * Builds one Excel workbook from database tables and writes it to a file. WriteSheet creates a
 * sheet for one table and adds a grey heading row from the given column names. It then selects
 * every row of that table and copies only the named columns into one spreadsheet row per record.
 * run calls WriteSheet for five tables and writes the whole workbook to the given file name, while
 * createRestore writes only the VOCAB sheet. Each WriteSheet call opens and closes its own
 * connection, so a failure in one table does not stop the others.
 */
package com.ralrivik.databasehelpers;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Creates an excel document of all the data and exports it with the name
 * provided
 */
public class Export
{
	/**
	 * Each heading is used as the sheet's column label and also as the column name read with
	 * getObject, so each name must exist in the table it is paired with in run.
	 */
	String[] grammarScoreHeadings = { "TENSE", "PRONOUN", "LEVEL", "LAST_DATE",
	    "IRREG_BOOL", "FOLLOWS_COM", "CORRECT", "TOTAL", "ACCUM", "RATING" };

	String[] vocabHeadings = { "SPANISH", "ENGLISH1", "ENGLISH2", "SYM",
	    "LEVEL", "TO_LEARN", "TYPE", "CATEGORY", "SPANISH_EX", "ENGLISH_EX",
	    "LAST_DATE", "FOLLOWS", "IRREG_PRESENT", "ONLY_3RD", "ARTICAL",
	    "CORRECT", "TOTAL", "ACCUM", "RATING", "LIST_ORDER", "COMMENTS",
	    "POPULARITY" };

	String[] studyTimeHeadings = { "DAY", "TIME_MILLI" };
	String[] dailyTestHeadings = { "POSITION", "NUM_WORDS", "NUM_NEW_WORDS",
	    "TEST_TYPE", "VERBS", "NOUNS", "ADJADV", "PHRASES", "ALPHABET",
	    "NUMBERS", "QUESTIONS", "present", "preterit", "future", "imperfect",
	    "conditional", "presentSubj", "imperfectSubj", "Yo", "Tu", "El",
	    "Nosotros", "Vosotros", "Ellos", "presentPart", "pastPart",
	    "commandTuPos", "commandTuNeg", "commandVosotrosPos", "commandVosotrosNeg",
	    "commandUd", "commandUds", "pronounTest", "VERBS_COMBO",
	    "VERBS_COMBO_FOLLOWS", "INCLUDE_SIMILAR", "PERCENT_IRREG", "STATES",
	    "CAPITALS" };

	String[] mexicanHeadings = { "MEXSTATE", "MEXCAPITAL", "LEVEL", "LAST_DATE",
	    "CORRECT", "TOTAL", "ACCUM", "RATING", "TYPE_OF_MAP" };

	public HSSFSheet WriteSheet(HSSFWorkbook workbook, String[] headingNames,
	    String table) throws Exception
	{
		HSSFSheet worksheet = workbook.createSheet(table);
		// The sheet's column order follows the headingNames array, not the table, and data starts
		// on row 1 below the headings.
		int rowNumber = 1;
		/*************************** Write headings *********************/
		HSSFRow header = worksheet.createRow(0);
		for (int col = 0; col < headingNames.length; col++)
		{
			HSSFCell cell = header.createCell(col);
			cell.setCellValue(headingNames[col]);
			// A solid fill pattern is needed for the grey foreground colour to show.
			HSSFCellStyle cellStyle = workbook.createCellStyle();
			cellStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
			cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			cell.setCellStyle(cellStyle);
		}
		/************************** write data *************************/
		Statement stmt = null;
		Connection conn = null;
		try
		{
			conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
			stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
			    ResultSet.CONCUR_UPDATABLE);
			// The table name is both the sheet name and part of the query, and every column is
			// selected even though only the listed headings are copied.
			ResultSet rs = stmt.executeQuery("select * from " + table);
			rowNumber = 1;
			while (rs.next())
			{
				HSSFRow row = worksheet.createRow(rowNumber);
				for (int col = 0; col < headingNames.length; col++)
				{
					HSSFCell cell = row.createCell(col);
					Object obj = rs.getObject(headingNames[col]);
					// null columns are left as empty cells
					if (obj == null)
					{
						continue;
					}
					// Types are matched by exact class, so any other type, such as Double or
					// Timestamp, leaves the cell empty like a null value does.
					if (obj.getClass() == String.class)
					{
						cell.setCellValue((String) obj);
					}
					else if (obj.getClass() == Boolean.class)
					{
						cell.setCellValue((Boolean) obj);
					}
					else if (obj.getClass() == Integer.class)
					{
						cell.setCellValue((Integer) obj);
					}
					else if (obj.getClass() == java.lang.Long.class)
					{
						cell.setCellValue((Long) obj);
					}
					else if (obj.getClass() == java.sql.Date.class)
					{
						// A date is stored as text holding its millisecond count, for example
						// getTime() of 86400000 gives the cell text "86400000".
						cell.setCellValue("" + ((java.sql.Date) obj).getTime());
					}
				}
				rowNumber++;
			}
		}
		catch (SQLException e)
		{
			// On a database error the sheet keeps its headings and any rows already written, and
			// the error is only printed.
			System.out.println("Error: export\n     " + e);
		}
		finally
		{
			// Errors while closing are ignored so that the sheet is still returned.
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
				if (conn != null)
				{
					conn.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return worksheet;
	}

	/**
	 * Writes the data tables to an Excel document with the given file name.
	 */
	public void run(String fileName)
	{
		try (FileOutputStream fileOut = new FileOutputStream(fileName))
		{
			HSSFWorkbook workbook = new HSSFWorkbook();
			// Sheets appear in the workbook in the order of these calls, and each call queries its
			// table separately.
			WriteSheet(workbook, vocabHeadings, "VOCAB");
			WriteSheet(workbook, grammarScoreHeadings, "GRAMMER_SCORE");
			WriteSheet(workbook, studyTimeHeadings, "STUDY_TIME");
			WriteSheet(workbook, dailyTestHeadings, "DAILY_TEST");
			WriteSheet(workbook, mexicanHeadings, "MEXMAP");
			workbook.write(fileOut);
			fileOut.flush();
			fileOut.close();
		}
		catch (Exception e)
		{
			// Any failure, including one opening the output file, is only printed, so callers
			// cannot tell that the export failed.
			System.out.println(e);
		}
	}

	public void createRestore()
	{
		// The file named restore is created in the working directory and holds only the VOCAB
		// sheet.
		try (FileOutputStream fileOut = new FileOutputStream("restore"))
		{
			HSSFWorkbook workbook = new HSSFWorkbook();
			WriteSheet(workbook, vocabHeadings, "VOCAB");
			workbook.write(fileOut);
			fileOut.flush();
			fileOut.close();
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
