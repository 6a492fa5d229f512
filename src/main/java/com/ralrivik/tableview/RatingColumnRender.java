/*
 * Draws a row's rating as a progress bar on a 0 to 10 scale. A tooltip names the row's level, and
 * a border marks words whose LAST_DATE is today.
 */
package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
class RatingColumnRender extends JProgressBar implements TableCellRenderer{
  
  public RatingColumnRender(){
    setOpaque(true);
  }

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {
    
    setMaximum(10);
    int rating = (Integer)value;
    setValue(rating);
    String toolTip = "";
    int rowModel = table.convertRowIndexToModel(row);
    // An empty LEVEL counts as 0, and levels outside 0 to 5 leave the tooltip text empty. Example:
    // level "3" with rating 5 gives "Average, rating =  5".
    int level = (table.getModel().getValueAt(rowModel, Model.LEVEL)).equals("") ? 0 : Integer.parseInt((String)table.getModel().getValueAt(rowModel, Model.LEVEL));
    switch (level){
      case 0:
        toolTip = "Never Tested"; 
        break;
      case 1:
        toolTip = "New";
        break;
      case 2:
        toolTip = "Needs Work";
        break;
      case 3:
        toolTip = "Average"; 
        break;
      case 4:
        toolTip = "Confident"; 
        break;
      case 5:
        toolTip = "Mastered";  
        break;
    }
    setToolTipText(toolTip+", rating =  "+rating);
   
    setBorder(LookupSheet.LEVEL_TESTED_TODAY); 
    Boolean newToday = (Boolean) table.getModel().getValueAt(rowModel, Model.NEW_TODAY);
    // NEW_TODAY is false for words last seen today, so only those rows get the border painted.
    setBorderPainted(!newToday);

    return this;
  }
	
}
