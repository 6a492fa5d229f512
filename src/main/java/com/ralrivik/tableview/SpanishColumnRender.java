package com.ralrivik.tableview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * The Spanish column of the Active Words table: the general look, in bold black.
 */
@SuppressWarnings("serial")
class SpanishColumnRender extends GeneralColumnRender{

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setForeground(Color.BLACK);
		setFont( new Font("Tahoma", Font.BOLD, 14) );
		return this;
	}

}
