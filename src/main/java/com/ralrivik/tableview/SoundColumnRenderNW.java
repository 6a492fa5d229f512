/*
 * Shows a centred play icon in the sound column when hasSound is true. The background follows the
 * row's level: the new-words colour for level "0" and a fixed pink otherwise.
 */
package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
class SoundColumnRenderNW extends JLabel implements TableCellRenderer{
  
  public SoundColumnRenderNW(){
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) { 
  
    if( (Boolean)value ){
      setIcon( new ImageIcon( getClass().getResource("/com/ralrivik/resources/labelPlaySound.png") ) );
      setToolTipText("Play Sound");
    }
    else {
      // The shared component is reset for rows without a sound so no icon carries over from an
      // earlier cell.
      setIcon(null);
      setToolTipText(null);
    } 
    
    // The view row is converted to a model row so the shade stays with its word after sorting.
    if( table.getModel().getValueAt(table.convertRowIndexToModel(row), Model.LEVEL).equals("0") ) {
      setBackground(LookupSheet.COLOR_TABLE_NEW_WORDS);
    }
    else
      setBackground( new Color(247, 188, 247) );
    
    
	  return this;
	} 

}
