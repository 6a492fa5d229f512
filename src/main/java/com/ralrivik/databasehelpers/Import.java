/*
 * Copies worksheets from an .xls workbook, read with Apache POI, into database tables of the same
 * name. For each table, ReadSheet empties the table and then inserts every row after the header
 * through an updatable result set, using the header cells' text as column names. runAll imports
 * five tables in a fixed order and stops at the first exception. restoreVocab reloads only VOCAB
 * from a file named "restore".
 */
package com.ralrivik.databasehelpers;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Import {

	/**
	 * Set by runAll or restoreVocab before ReadSheet runs, since ReadSheet takes no path of its
	 * own.
	 */
	String fileName;

	public void ReadSheet(String table) throws Exception
	{

		  FileInputStream fis = null;

	      fis= new FileInputStream(fileName);


	        //Get the workbook instance for XLS file
	        HSSFWorkbook workbook = new HSSFWorkbook (fis);

	        //Get the sheet named after the table
	        HSSFSheet sheet = workbook.getSheet(table);
	        // A missing sheet returns before the delete, so that table keeps its current rows.
	        if (sheet == null)
	        	return;


	        //Iterate the rows, but don't use the title row
	         Iterator rows = sheet.rowIterator();


		        // get the header
		        ArrayList <String> headings = new ArrayList <String> (); // field names

		        // The first row holds the column names, and all of its cells are read as text.
		        HSSFRow row = (HSSFRow) rows.next();
		        Iterator cells = row.cellIterator();
		        while ( cells.hasNext() ) {
		            HSSFCell cell = (HSSFCell) cells.next();
		            String value =cell.getStringCellValue();
		            value = value.trim();

		            headings.add(value);
		        }

	       Statement stmt = null;
	       Connection conn = null;
	       String forDebugging = "";
		   try {

			conn =  DriverManager.getConnection(VocabTableInfo.getDataBaseURL() );

			stmt = conn.createStatement( ResultSet.TYPE_SCROLL_INSENSITIVE,
                                           ResultSet.CONCUR_UPDATABLE);
			// The import replaces the table's contents rather than merging with them.
			stmt.execute ("delete from "+table);
	        ResultSet uprs = stmt.executeQuery(
		            "SELECT * FROM "+table);
	       while (rows.hasNext()) {
	    	   uprs.moveToInsertRow();
	            row = (HSSFRow) rows.next();
	            //Iterate the cells
	             cells = row.cellIterator();
	             // col is the cell's place in iteration order, so a row's n-th cell is stored
	             // under the n-th heading.
	             for (int col = 0; cells.hasNext() ; col++) {
	                HSSFCell cell = (HSSFCell) cells.next();
	                int cellType = cell.getCellType();
	                // DAY is stored in the sheet as text holding milliseconds, which become a
	                // java.sql.Date. For example, "0" gives the epoch.
	                if (headings.get(col).equals("DAY")) {
	                	String value = cell.getStringCellValue();
	                	Long l = new Long(value);
	                	Date date = new Date(l);
	                	uprs.updateDate(headings.get(col), date);
	                	forDebugging = value + "";
	                }
	                else if (headings.get(col).equals("TIME_MILLI")) {
	                	Double value = cell.getNumericCellValue();
	                	uprs.updateDouble( headings.get(col), value);
	                }

	                else if (cellType == HSSFCell.CELL_TYPE_STRING) {
	                	String value =cell.getStringCellValue();
	                	value = value.trim();
	                	 uprs.updateString(headings.get(col), value) ;
	                }
	                else if (cellType == HSSFCell.CELL_TYPE_NUMERIC) {
	                	Double value =cell.getNumericCellValue();
	                	uprs.updateInt(headings.get(col), value.intValue()) ;

	                }
	                else if (cellType == HSSFCell.CELL_TYPE_BOOLEAN) {
	                	Boolean value =cell.getBooleanCellValue();
	                	uprs.updateBoolean(headings.get(col), value);
	                }
	                else
	                	System.out.print("Cell Type" + cellType + " not found");

	             }
	             uprs.insertRow();
                 uprs.beforeFirst();
	   		   }
			} catch (SQLException e) {
			// forDebugging holds the last DAY text read before the failure. The error goes on to
			// the caller, so runAll reports the failed import.
			System.out.println("Error: import\n     "+e);
			System.out.println(forDebugging);
			throw e;
			} finally {
				try { if (stmt!= null) stmt.close(); } catch (Exception e) {};
				try { if (conn!= null)conn.close(); } catch (Exception e) {};
			}

		return;
	}

	public boolean runAll(String fileName)
	{
		this.fileName = fileName;
		// A failure in any sheet skips the sheets after it, and earlier sheets stay imported.
		try {
			ReadSheet("VOCAB");
			ReadSheet("GRAMMER_SCORE");
			ReadSheet("STUDY_TIME");
			ReadSheet("DAILY_TEST");
			ReadSheet("MEXMAP");
			return true;
		} catch (Exception e) {
			System.out.println("Problems with data base");
			return false;
			}
	}

	public void restoreVocab()
	{
		// A relative path, resolved against the working directory.
		fileName = "restore";
		try {
			ReadSheet("VOCAB");
			} catch (Exception e) {
				System.out.println(e);
			}
		}

}
