package com.ralrivik.tableview;

import com.ralrivik.mainscreens.LookupSheet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the text cells of the Active Words table on its background colour; the same instance
 * is reused for every cell, so each call sets all state.
 */
@SuppressWarnings("serial")
public class GeneralColumnRender extends JLabel implements TableCellRenderer{

  public GeneralColumnRender(){
    // Without this the background colours would never be painted.
    setOpaque(true);
  }

	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {

    setText( (String)value);
    setForeground(Color.DARK_GRAY);
    setBackground(LookupSheet.COLOR_TABLE_ACTIVE_WORDS);

    if(isSelected) {
      setBackground(table.getSelectionBackground());
    }

    setFont( new Font("Tahoma", Font.PLAIN, 14) );

		return this;
	}

}
