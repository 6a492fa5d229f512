package com.ralrivik.tableview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * The Spanish column of the New Words table: shaded by level like the other columns, in bold
 * black.
 */
@SuppressWarnings("serial")
class SpanishColumnRenderNW extends GeneralColumnRenderNW{

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setForeground(Color.BLACK);
		setFont( new Font("Tahoma", Font.BOLD, 14) );
		return this;
	}

}
