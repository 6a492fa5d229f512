/*
 * Holds the vocabulary list as an in-memory grid of twelve columns for a Swing table, loaded from
 * the VOCAB database table and written back cell by cell. Creating the model loads the grid at
 * once through getFromDataBase. Edits go through setValueAt, which runs uniqueness, ambiguity and
 * length checks, writes accepted values to both the grid and the database through putData, and
 * fires a cell update. Row deletion, outside inserts and update() reload the whole grid from the
 * database, so a row index held from before a reload may point at a different word.
 */
package com.ralrivik.tableview;

import com.ralrivik.databasehelpers.VocabTable;
import com.ralrivik.databasehelpers.VocabTableInfo;
import com.ralrivik.mainscreens.SoundManager;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings("serial")
class Model extends AbstractTableModel {

  /**
   * Column indexes into each row array; they match the order of columnNamesDB, the display headers
   * and the fill order in getFromDataBase, so all four must change together.
   */
  static int ID = 0;
  static int TO_LEARN = 1;
  static int SPANISH = 2;
  static int ENGLISH1 = 3;
  static int ENGLISH2 = 4;
  static int SYM = 5;
  static int TYPE = 6;
  static int LEVEL = 7;
  static int LIST_ORDER = 8;
  static int RATING = 9;
  static int NEW_TODAY = 10;
  static int HAS_SOUND = 11;
  
  /**
   * Filled when the model is created, so constructing the model opens a database connection.
   */
  private Object[][] data = getFromDataBase();
//{ID, TO_LEARN, SPANISH, ENGLISH1, ENGLISH2, SYM, TYPE, LEVEL, LIST_ORDER, RATING, LAST_DATE}
  private String[] columnNamesDB = {"ID", "TO_LEARN", "SPANISH", "ENGLISH1", "ENGLISH2", "SYM", "TYPE", "LEVEL", "LIST_ORDER", "RATING", "NEW_TODAY", "hasSoundNotDB"};
  /**
   * Display headers; fieldCheck takes the database names instead.
   */
  private String[] columnNames = {"ID", "", "Spanish", "English 1",  "English 2", "Snonyms", "TYPE", "Level", "LIST_ORDER", "Rating", "NEW_TODAY", ""};

  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    return data.length;
  }

  public String getColumnName(int col) {
    return columnNames[col];
  }
  public String getColumnNameDB(int col){
    return columnNamesDB[col];
  }

  public Object getValueAt(int row, int col) {
    return data[row][col];
  }


  /**
   * Takes the class of the value in row 0, so a column must hold one type in every row for sorting
   * and default renderers to match.
   */
  public Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

  /**
   * LEVEL is read-only here because it only changes as a side effect of editing RATING.
   */
  public boolean isCellEditable(int row, int col) {
    if( col == ID || col == TYPE || col == LEVEL)
      return false;
    else{
      return true;
    }
  }//end isCellEditable

  /**
   * Each check below may clear update, but all checks still run, so one edit can raise several
   * warnings. Entering the value already in the cell also clears update, so nothing is written.
   */
  public void setValueAt(Object value, int row, int col) {
 
    boolean update = true;

    boolean unique = true;    
    if(col == SPANISH){
      if( getValueAt(row, SPANISH).equals(value) ) //this is the existing word, no need to test
        update = false;
      else
        unique = new VocabTable().isUnique( (String)value, (String)getValueAt(row, TYPE), (Integer)getValueAt(row, ID) );
    }
    if( ! unique){
      JOptionPane.showMessageDialog(null, "'"+value + "' already exists in the list as this type, change was lost",  "Uniqueness Warning", JOptionPane.PLAIN_MESSAGE);
      update = false;
    }

    String ambiguous = "";
    if(col == ENGLISH1){
      if( getValueAt(row, ENGLISH1).equals(value) ) //this is the existing word, no need to test
        update = false;
      else      
        ambiguous = new VocabTable().isAmbiguous( (String)value, (String)getValueAt(row, ENGLISH2), (String)getValueAt(row, SYM), (String)getValueAt(row, TYPE), (Integer)getValueAt(row, ID));
    }
    if(col == ENGLISH2){
      if( getValueAt(row, ENGLISH2).equals(value) ) //this is the existing word, no need to test
        update = false;
      else
        ambiguous = new VocabTable().isAmbiguous( (String)getValueAt(row, ENGLISH1), (String)value, (String)getValueAt(row, SYM), (String)getValueAt(row, TYPE), (Integer)getValueAt(row, ID) );
    } 
    if(col == SYM) {
      if( getValueAt(row, SYM).equals(value) ) //this is the existing word, no need to test
        update = false;
      else
        ambiguous = new VocabTable().isAmbiguous( (String)getValueAt(row, ENGLISH1), (String)getValueAt(row, ENGLISH2), (String)value, (String)getValueAt(row, TYPE), (Integer)getValueAt(row, ID) );
    }

    if ( ! ambiguous.equals(""))  {
      JOptionPane.showMessageDialog(null, "This combination of English1 and English2 already exisits in the table as "+ambiguous+ ".\n Add this word(s) to the 'Spanish synonyms' field or try modifying English1 or English2 to something not ambiguous, change was lost", "Ambiguity Warning", JOptionPane.PLAIN_MESSAGE);
      update = false;
    }
    
    String ok = "";
    if( col == SPANISH || col == ENGLISH1 || col == ENGLISH2 || col == SYM )
      ok = VocabTableInfo.fieldCheck(getColumnNameDB(col), (String)value);

    if ( ! ok.equals(""))  {
      JOptionPane.showMessageDialog(null, ok + ", changes lost", "Too many characters", JOptionPane.PLAIN_MESSAGE);
      update = false;
    }

    // The new level goes to the database and grid straight away, apart from the update flag.
    // Example: rating 5 is above 3 and at most 6, giving level "3"; 0 or below gives "1", and
    // above 9 gives "5".
    if(col == RATING) {   //update the level because the rating changed
      int ratingInt = (Integer)value;
      String level = "0";

      if ( ratingInt <= 1) level = "1";//'New';
      if ( ratingInt > 1 && ratingInt <= 3) level = "2";//'Needs work';
      if ( ratingInt > 3 && ratingInt <= 6) level = "3";//'Average';
      if ( ratingInt > 6 && ratingInt <= 9) level = "4";//'Confident';
      if ( ratingInt > 9) level = "5";//'Mastered';

      int id = (Integer)getValueAt(row, ID);
      putData(id, getColumnNameDB(LEVEL), level); 
      data[row][LEVEL] = level;
    }
    
    // The old Spanish text is still in the grid at this point, which lets the sound file be
    // renamed from old to new before the cell is overwritten.
    if(update) {
      if(col == SPANISH) //the word's sound follows its new Spanish text
        SoundManager.renameSoundFile((String)data[row][col], (String)value);
      data[row][col] = value;
      int id = (Integer)getValueAt(row, ID);
      String colName = getColumnNameDB(col);
      putData(id, colName, value);
      fireTableCellUpdated(row, col);
    }

  }//end setValueAt

  public void update() {
    data = getFromDataBase();
  }

  /**
   * selected must hold at least one entry, since its first and last entries bound the deletion
   * event.
   */
  public void removeRows(int[] selected, int[] ids) {
    //note: when the rows are deleted, selected holds the row that exist in the view (which
    //might be sorted new data) ids holds the current row Id for the row, which is related 
    //to the row index in the model (unsorted)
    Statement stmt = null;
    // Each id adds an OR clause to a WHERE that starts from ID = -1. For ids {5, 9} the statement
    // is DELETE FROM VOCAB WHERE ID = -1 OR ID = 5 OR ID = 9; with no ids it matches only ID -1.
    String idString = ""; 
    for( int id : ids)
      idString += " OR ID = " + id; 
    
    Connection conn = null;
    try {
      conn = DriverManager.getConnection( VocabTableInfo.getDataBaseURL() );
      stmt = conn.createStatement();
      stmt.executeUpdate( "DELETE FROM VOCAB WHERE ID = -1"+ idString); 
    } catch (SQLException sqle) {
      System.out.println("Error: removeRows\n     "+sqle); 
    } finally {
      try {
        if (stmt != null)
          stmt.close();
        if (conn != null)
          conn.close();
      } catch (SQLException sqle) {
      }
    }

    // Reloading after the delete makes the grid and row count match the database before listeners
    // hear of the removal.
    data = getFromDataBase();
    fireTableRowsDeleted(selected[0], selected[selected.length - 1]);

  }

  public void rowInsertedByOutsideSource(){
    data = getFromDataBase();
    fireTableRowsInserted(0,0); //less efficient than adding row at same time as outside source
    //since all table data is refreshed.
  }

  
  /**
   * Returns the model row of the first row whose value in col equals value, or -1. Only Integer
   * values are searched, so any other type returns -1.
   */
  public int findValue(Object value, int col){
    int modelRow = -1;
    if( value.getClass().equals(Integer.class) ){
      for(int i = 0; i<getRowCount(); i++){
        int temp = (Integer)getValueAt(i, col);

        if ( temp == (Integer)value ) {
          modelRow = i;
          // Setting i to the row count ends the loop at the first match.
          i = getRowCount(); 
        }
      } //end for
    }//end if Integer
    return modelRow;
  }//end findValue

  //data manipulation methods
  private void putData(int id, String col, Object value) {
    Statement updateEntry = null;
    Connection conn = null;
    try {
      conn = DriverManager.getConnection( VocabTableInfo.getDataBaseURL() );

      // Strings go in as a bound parameter, while Integer and Boolean values become SQL text. For
      // example, RATING 7 for ID 12 gives UPDATE VOCAB SET RATING = 7 where ID =12.
      String query = "";
      if( value.getClass().equals(String.class) )
        query = "UPDATE " + "VOCAB" + " SET " + col + " = ?" + " where ID =" + id;
      else
        query = "UPDATE " + "VOCAB" + " SET " + col + " = " + value + " where ID =" + id;

      PreparedStatement prepared = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
      updateEntry = prepared;
      //text values are bound as a parameter rather than spliced into the SQL
      if( value.getClass().equals(String.class) )
        prepared.setString(1, (String) value);
      prepared.execute(); 

    } catch (SQLException sqle) {
      System.out.println("Error: putData \n     "+sqle);
    } finally {
      try {
        if (updateEntry != null) {
          conn.close();
          updateEntry.close();
        }
      } catch ( SQLException sqle) {
      }
    }

  }//end putData

  private Object[][] getFromDataBase() {
    Statement stmt = null;
    Statement stCount = null;
    ResultSet rs = null;
    ResultSet rsCount = null;
    Object[][] rows = null;

    // Eleven database columns are read; the twelfth grid column, hasSound, is worked out from the
    // sound files.
    String query = "select ID, TO_LEARN, SPANISH, ENGLISH1, ENGLISH2, SYM, TYPE, LEVEL, LIST_ORDER, RATING, LAST_DATE from VOCAB";
    Connection conn = null;
    try {

      conn = DriverManager.getConnection( VocabTableInfo.getDataBaseURL() );
      stCount = conn.createStatement();
      rsCount = stCount
          .executeQuery("select count (*) as \"NumEntries\" from VOCAB");
      // The count is read first so the array can be sized before the rows are fetched.
      rsCount.next();
      int count = rsCount.getInt("NumEntries");
      rows = new Object[count][12];

      stmt = conn.createStatement();
      rs = stmt.executeQuery(query);
      int r = 0;
      int c = 0;
      // Today's date as yyyy-mm-dd text, the form java.sql.Date.toString gives, for comparison
      // with LAST_DATE below.
      String today = new java.sql.Date(System.currentTimeMillis()).toString();
      while (rs.next()) {
        c = 0;

        rows[r][c++] = rs.getInt("ID"); // Integer
        rows[r][c++] = rs.getBoolean("TO_LEARN");//this will be true or false
        rows[r][c++] = rs.getString("SPANISH"); // String
        rows[r][c++] = rs.getString("ENGLISH1"); // String
        rows[r][c++] = rs.getString("ENGLISH2"); // String
        rows[r][c++] = rs.getString("SYM"); // String
        rows[r][c++] = rs.getString("TYPE"); // String
        rows[r][c++] = rs.getString("LEVEL"); // String
        rows[r][c++] = rs.getInt("LIST_ORDER"); // Integer
        // A null RATING becomes 0, so the rating column holds an Integer in every row.
        rows[r][c++] = rs.getString("RATING") == null ? 0 : Integer.parseInt(rs.getString("RATING")); // int,string
        // NEW_TODAY is false when LAST_DATE is today's date and true otherwise.
        rows[r][c++] = rs.getString("LAST_DATE").equals(today) ? false: true; // boolean
        // hasSound is true unless SoundManager reports type -1 for the row's Spanish word.
        rows[r][c++] = SoundManager.getSoundType((String)rows[r][SPANISH]) == -1 ? false : true; //hasSound
        
        r++;
      }

    } catch (SQLException sqle) {
      System.out.println("Error: getFromDataBase \n    "+sqle);
    } finally {
      try {
        if (stmt != null)
          stmt.close();
        if (stCount != null)
          stCount.close();
        if (conn != null)
          conn.close();
      } catch ( SQLException sqle) {
      }
    }

    // On an SQL error the partly filled array is returned, or null if the error came before
    // sizing.
    return rows;

  }//end getFromDataBase

  /**
   * Sets TO_LEARN for every row in one UPDATE, then copies the value into the grid instead of
   * reloading. No table event is fired here.
   */
  public void setAllToLearn(boolean toLearn){

    Statement updateEntry = null;
    Connection conn = null;
    try {
      conn = DriverManager.getConnection( VocabTableInfo.getDataBaseURL() );

      String query = "";
       query = "UPDATE " + "VOCAB" + " SET " + "TO_LEARN" + " = " + toLearn;

      updateEntry = conn.createStatement();
      updateEntry.execute(query); 
      //now update table data so no need to pull from database
      for(int i=0; i<data.length; i++)
        data[i][TO_LEARN] = toLearn;

    } catch (SQLException sqle) {
      System.out.println("Error: putData \n     "+sqle);
    } finally {
      try {
        if (updateEntry != null) {
          conn.close();
          updateEntry.close();
        }
      } catch ( SQLException sqle) {
      }
    }



  }

}//end Model
