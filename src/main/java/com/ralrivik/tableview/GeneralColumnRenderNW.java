/*
 * Draws text cells as an opaque label whose background follows the row's LEVEL value in the table
 * model. Rows at level "0" take the new-words colour, every other level takes a fixed pink, and a
 * selected row takes the table's selection colour instead.
 */
package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
/*
 * Renders text cells, shading the background by the row's level
 * */
public class GeneralColumnRenderNW extends JLabel implements TableCellRenderer{
  
  public GeneralColumnRenderNW(){
    setOpaque(true);
  }

	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) { 
    
    setText( (String)value);
    setForeground(Color.DARK_GRAY);
    
    // The view row is converted to a model row so the shade follows the right word when the table
    // is sorted.
    if( table.getModel().getValueAt(table.convertRowIndexToModel(row), Model.LEVEL).equals("0") ) {
    setBackground(LookupSheet.COLOR_TABLE_NEW_WORDS);
    }
    else
    setBackground( new Color(247, 188, 247) );
    
    
    if(isSelected) {
      setBackground(table.getSelectionBackground());
    }
		
    Font font = new Font("Tahoma", Font.PLAIN, 14);
    setFont( font );
		
		return this;
			
	} 
	
}
