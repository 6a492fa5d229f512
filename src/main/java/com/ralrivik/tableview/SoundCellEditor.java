package com.ralrivik.tableview;

import com.ralrivik.mainscreens.SoundManager;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * A click on a HAS_SOUND cell that holds true plays that row's word. The edit is then cancelled:
 * stopping it would have Model.setValueAt write the cell to a column VOCAB does not have.
 */
@SuppressWarnings("serial")
class SoundCellEditor extends AbstractCellEditor implements TableCellEditor{

  private Object value;

  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column) {
    this.value = value;
    if( (Boolean)value )
      new SoundManager().playAudio( (String)table.getModel().getValueAt(table.convertRowIndexToModel(row), Model.SPANISH) );
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        cancelCellEditing();
      }
    });
    return new SoundColumnRender().getTableCellRendererComponent(table, value, true, true, row, column);
  }

  public Object getCellEditorValue() {
    return value;
  }

}
