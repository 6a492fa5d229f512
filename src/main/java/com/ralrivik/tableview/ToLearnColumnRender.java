package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * The TO_LEARN tick of the Active Words table; the table's default Boolean editor still edits it.
 */
@SuppressWarnings("serial")
class ToLearnColumnRender extends JCheckBox implements TableCellRenderer{

  public ToLearnColumnRender(){
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {
    setSelected( (Boolean)value );
    setBackground(isSelected ? table.getSelectionBackground() : LookupSheet.COLOR_TABLE_ACTIVE_WORDS);
	  return this;
	}

}
