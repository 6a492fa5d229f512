package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * The TO_LEARN tick of the New Words table, shaded by the row's level like GeneralColumnRenderNW.
 */
@SuppressWarnings("serial")
class ToLearnColumnRenderNW extends ToLearnColumnRender{

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {
    setSelected( (Boolean)value );
    // Level "0" gets the new-words colour, any other level the fixed pink.
    if( table.getModel().getValueAt(table.convertRowIndexToModel(row), Model.LEVEL).equals("0") )
      setBackground(LookupSheet.COLOR_TABLE_NEW_WORDS);
    else
      setBackground( new Color(247, 188, 247) );
    if(isSelected)
      setBackground(table.getSelectionBackground());
	  return this;
	}

}
