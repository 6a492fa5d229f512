/*
 * Exports conjugation rows for each verb in Conjugations.getVerbs() to conjugations.xls without
 * reading the database. run sets the file and sheet names and then calls WriteSheet, which creates
 * the workbook and heading row and calls gen once per verb. gen appends rows through the shared
 * worksheet and rowNumber fields, so it depends on WriteSheet having created the sheet first. Each
 * row holds the conjugated form, its tense and pronoun, the infinitive and an irregular flag.
 */
package com.ralrivik.databasehelpers;

import com.ralrivik.mainscreens.Conj;
import com.ralrivik.mainscreens.Conjugations;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Creates an Excel file of the conjugations of the verbs listed in
 * Conjugations.
 */
public class ExportConjugations
{
	Connection conn = null;
	VocabTable myVocabTable;
	String tableName;
	String fileName;
	/**
	 * Shared by every gen call, so each verb's rows continue directly below the previous verb's
	 * rows.
	 */
	int rowNumber = 1;	
	HSSFSheet worksheet;

	public void WriteSheet() throws Exception
	{			
		try (FileOutputStream fileOut = new FileOutputStream(fileName))
		{
			HSSFWorkbook workbook = new HSSFWorkbook();
			worksheet = workbook.createSheet(tableName);
			
			/*** Write headings ***/
			HSSFRow header = worksheet.createRow(0);
			// Only columns 0 to 4 get names, so the remaining 14 heading cells are empty.
			for (int col = 0; col < 19; col++)	{
				HSSFCell cell = header.createCell(col);
				cell.setCellValue(getColumnName(col));
				HSSFCellStyle cellStyle = workbook.createCellStyle();
				cellStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
				cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);					
				cell.setCellStyle(cellStyle);
			}
			
			/*** write data ***/
			
			for (String infinative : Conjugations.getVerbs())	{
				// gen writes straight into the worksheet field, so it must run after the sheet is
				// created above.
				gen(infinative);               // Just runs the Conjugations.class conjugations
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

	private void gen(String infinative) 
	{
		// The infinitive is passed as its own follows pattern, with an empty irregular-present
		// value and the only-third-person flag false.
		HashMap<String, Conj> hmConj = Conjugations.getConjuations(infinative, infinative, "", false) ;
		// A new GrammerLabels for each verb starts from the first label, so every verb yields one
		// row per label.
		GrammerLabels labels = new GrammerLabels();
		while (labels.hasNext()) {
			HSSFRow row = worksheet.createRow(rowNumber);
			rowNumber++;
			HSSFCell cell = row.createCell(0);
			cell.setCellValue(hmConj.get(labels.getLabel()).getConj());  // conj e.g. tengo
			cell = row.createCell(1);
			cell.setCellValue(labels.tense);
			cell = row.createCell(2);
			cell.setCellValue(labels.pronoun);
			cell = row.createCell(3);
			cell.setCellValue(infinative);  // infinative e.g. tener
			cell = row.createCell(4);
			// Column 4 is a boolean cell taken from the same map entry as column 0.
			cell.setCellValue(hmConj.get(labels.getLabel()).isIrreg());  // is irregular
		}
		
	}

	/**
	 * Writes the conjugations to conjugations.xls.
	 */
	public void run()
	{
		fileName = "conjugations.xls";
		// This value names the sheet, not a table that is read.
		tableName = "GRAMMER_MODEL";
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
		new ExportConjugations().run();
	}

}
