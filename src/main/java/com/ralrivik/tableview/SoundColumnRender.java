/*
 * Shows a centred play icon with a tooltip in the sound column when the row's hasSound value is
 * true, on a fixed active-words background.
 */
package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
class SoundColumnRender extends JLabel implements TableCellRenderer{
  
  public SoundColumnRender(){
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
    setBackground(LookupSheet.COLOR_TABLE_ACTIVE_WORDS);
  }

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) { 
  
    if( (Boolean)value ){
      setIcon( new ImageIcon( getClass().getResource("/com/ralrivik/resources/labelPlaySound.png") ) );
      setToolTipText("Play Sound");
    }
    else {
      // One component draws every cell, so the icon and tooltip are cleared here; otherwise the
      // last row with a sound would leave its icon behind.
      setIcon(null);
      setToolTipText(null);
    } 
	  return this;
	} 
}
