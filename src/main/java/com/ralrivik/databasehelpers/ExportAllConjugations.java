/*
 * Exports every conjugated form of each VOCAB row with TYPE '0' to all_conjugations.xls. run opens
 * a connection into the conn field and then calls WriteSheet, which writes a heading row and then
 * asks getListOfVerbs for the rows. getListOfVerbs uses that shared connection, so it only works
 * after run has opened it. For each verb it fetches a conjugation map from
 * Conjugations.getConjuations and walks GrammerLabels to make one entry per label. run closes the
 * connection once the file has been written.
 */
package com.ralrivik.databasehelpers;

import com.ralrivik.mainscreens.Conj;
import com.ralrivik.mainscreens.Conjugations;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Creates an Excel file of the conjugations of every verb in the VOCAB table.
 */
public class ExportAllConjugations
{		
	/**
	 * Opened by run and read by getListOfVerbs, so WriteSheet must not be called before run sets
	 * it.
	 */
	Connection conn = null;
	VocabTable myVocabTable;
	String sheetName;
	String fileName;
	/**
	 * Next sheet row to fill; it starts below the heading row and is never reset.
	 */
	int rowNumber = 1;	
	HSSFSheet worksheet;

	public void WriteSheet() throws Exception
	{			
		try (FileOutputStream fileOut = new FileOutputStream(fileName))
		{
			HSSFWorkbook workbook = new HSSFWorkbook();
			worksheet = workbook.createSheet(sheetName);
			
			/*** Write headings ***/
			HSSFRow header = worksheet.createRow(0);
			// Nineteen heading cells are written, but getColumnName names only columns 0 to 4, so
			// the others get empty headings.
			for (int col = 0; col < 19; col++)	{
				HSSFCell cell = header.createCell(col);
				cell.setCellValue(getColumnName(col));
				HSSFCellStyle cellStyle = workbook.createCellStyle();
				cellStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
				cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);					
				cell.setCellStyle(cellStyle);
			}
			
			/*** write data ***/
			
			GrammerLabels labels = new GrammerLabels();
			
			// The loop covers the whole array, including unused slots after the last filled entry.
			String[][] verbList = getListOfVerbs();
			for (int i = 0; i < verbList.length; i++)	{
				System.out.println((i+1) + " " + verbList[i][1]);
				HSSFRow row = worksheet.createRow(rowNumber);
				rowNumber++;
				HSSFCell cell = row.createCell(0);
				cell.setCellValue(verbList[i][1]);  // conj e.g. tengo
				// Tense and pronoun come from a separate GrammerLabels instance that advances once
				// per row, so they match column 0 only while its order matches the order
				// getListOfVerbs used to fill the list.
				labels.cycle();
				cell = row.createCell(1);
				cell.setCellValue(labels.tense);
				cell = row.createCell(2);
				cell.setCellValue(labels.pronoun);
				cell = row.createCell(3);
				cell.setCellValue(verbList[i][0]);  // infinative e.g. tener
			}
			
			workbook.write(fileOut);
			fileOut.flush();
			fileOut.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the conjugations of all vocab verbs to all_conjugations.xls.
	 */
	public void run()
	{
		fileName = "all_conjugations.xls";
		sheetName = "Congjugations";
		try
		{			
			// The connection must be open before WriteSheet, because getListOfVerbs queries
			// through this field.
			conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
			WriteSheet();
		}			
		catch (Exception e){
			e.printStackTrace();
		} finally {
			try {if (conn != null) conn.close(); } catch (SQLException e) {/*Ignored*/ }
		}
	}
	

	public String[][] getListOfVerbs()
	{
		Statement stmt = null;
		String[][] verbList = null;
		String query = "select SPANISH, FOLLOWS, IRREG_PRESENT, ONLY_3RD from VOCAB where TYPE = '0'";
		ResultSet rs = null;
		HashMap<String, Conj> hmConjFromFollows = new HashMap<String, Conj>();
		GrammerLabels label = new GrammerLabels();

		try
		{
			// A scrollable result set lets last() and getRow() count the verbs before rewinding
			// with beforeFirst().
			stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery(query);
			rs.last();
			int size = rs.getRow();
			rs.beforeFirst();
			// Each verb gets 50 slots, for example 10 verbs give 500 entries, so a verb whose
			// labels fill more than 50 entries would run past the array.
			verbList = new String[size*50][2];

			int i = 0;
			while (rs.next())
			{
				// Each verb is conjugated from its own FOLLOWS pattern, irregular present and
				// only-third-person flag.
				hmConjFromFollows = Conjugations.getConjuations(rs.getString("SPANISH"), rs.getString("FOLLOWS"), rs.getString("IRREG_PRESENT"), rs.getBoolean("ONLY_3RD"));
				// One entry is filled per label, and setBeforeFirst below rewinds the labels so
				// the next verb walks the same labels again.
				while (label.hasNext()) {
					verbList[i][0] = rs.getString("SPANISH");
					if (!hmConjFromFollows.isEmpty()) {
						Conj conj = hmConjFromFollows.get(label.getLabel());
						verbList[i][1] = conj.getConj();
					}
					else {
						// An empty map means no conjugations came back, and every label of that
						// verb gets this placeholder text.
						verbList[i][1] = "!!NO FOLLOWS ADDED";
					}					
					i++;
				}
				label.setBeforeFirst();
			}

		}
		catch (SQLException sqle)
		{
			// On a query error the method returns whatever was built so far, which is null if the
			// error came before the array was allocated.
			System.out.println("Error: getListOfVerbs \n    " + sqle);
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (SQLException sqle)
			{
			}
		}
		return verbList;
	}

	/**
	 * Returns a fieldname based on the column position
	 *
	 * @param col the column position
	 * @return the field name
	 */
	public String getColumnName(int col)
	{
		// Positions with no case return an empty string.
		String colName = "";
		switch (col)
		{
			case 0:
				colName = "SPANISH";
				break;
			case 1:
				colName = "TENSE";
				break;
			case 2:
				colName = "PRONOUN";
				break;
			case 3:
				colName = "INFINATIVE";
				break;
			case 4:
				colName = "IRREG_BOOL";
				break;
			default:
				break;
		}
		return colName;
	}

	/**
	 * only exists to allow class to be called on its own
	 */
	public static void main(String args[])
	{
		new ExportAllConjugations().run();
	}

}
