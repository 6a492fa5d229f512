package com.ralrivik.databasehelpers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Creates an Excel file of the data in the GRAMMER_MODEL table. All data is
 * written as text.
 */
public class ExportGrammerModel
{
	Connection conn = null;
	VocabTable myVocabTable;
	HashMap<String, String> hmData = new HashMap<String, String>();
	String tableName;
	String fileName;

	/**
	 * Writes one row per ID returned by getIDList for tableName, with every cell written as text.
	 */
	public void WriteSheet() throws Exception
	{		
		try (FileOutputStream fileOut = new FileOutputStream(fileName))
		{
			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet worksheet = workbook.createSheet(tableName);
			/*** Write headings ***/
			HSSFRow header = worksheet.createRow(0);
			// Only positions 0 to 4 have names, so columns 5 to 18 get empty headings and look up
			// the key "".
			for (int col = 0; col < 19; col++)	{
				HSSFCell cell = header.createCell(col);
				cell.setCellValue(getColumnName(col));
				HSSFCellStyle cellStyle = workbook.createCellStyle();
				cellStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
				cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);					
				cell.setCellStyle(cellStyle);
			}
			/*** write data ***/
			ArrayList IDList = myVocabTable.getIDList(tableName);
			int rowNumber = 1;
			for (int i = 0; i < IDList.size(); i++)	{
				// The cast requires getIDList to hold Integer values; any other type throws
				// ClassCastException.
				hmData = myVocabTable.getModelData((Integer) IDList.get(i), tableName);
				HSSFRow row = worksheet.createRow(rowNumber);
				for (int col = 0; col < 19; col++)	{
					HSSFCell cell = row.createCell(col);
					// Values are looked up by heading name, and a key missing from hmData gives
					// null.
					cell.setCellValue(hmData.get(getColumnName(col)));
				}
				rowNumber++;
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
	 * Writes the GRAMMER_MODEL table to grammermodel1.xls.
	 */
	public void run()
	{
		fileName = "grammermodel1.xls";
		tableName = "GRAMMER_MODEL";
		// Must be created before WriteSheet, which calls it for both the IDs and the row data.
		myVocabTable = new VocabTable();

		try
		{
			WriteSheet();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns a fieldname based on the column position
	 *
	 * @param col the column position
	 * @return the field name
	 */
	public String getColumnName(int col)
	{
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
		new ExportGrammerModel().run();
	}
}
