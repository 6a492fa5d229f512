/*
 * Shows the TYPE column by letting GeneralColumnRender set up the cell first, then replacing the
 * stored numeric code with a short word-class label in a small bold font.
 */
package com.ralrivik.tableview;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

@SuppressWarnings("serial")
class TypeColumnRender extends GeneralColumnRender{
	
	public TypeColumnRender(){
    super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus,
			int row, int column){
		super.getTableCellRendererComponent(table, value, isSelected,
        hasFocus, row, column);
		
	  // Null or empty values keep whatever text the base renderer set.
	  if ( (value == null) || value.equals("") ) {}
		else {
			// The value must be numeric text, since it is parsed as an int. Codes 0 to 13 map to
			// labels and any other number is shown as stored, e.g. "4" shows phrase and "20" shows
			// 20.
			switch (Integer.parseInt( (String) value )) {
				case 0:
					this.setText("verb");
					break;
				case 1:
					this.setText("noun");
					break;
				case 2:
					this.setText("adj");
					break;
				case 3:
					this.setText("adv");
					break;
				case 4:
					this.setText("phrase");
					break;
        case 5:
          this.setText("prep");
          break;
        case 6:
          this.setText("conj");
          break;
        case 7:
          this.setText("indef pronoun");
          break;
        case 8:
          this.setText("relative pronoun");
          break;
        case 9:
          this.setText("personal pronoun");
          break;
        case 10:
          this.setText("alphabet");
          break;
        case 11:
          this.setText("number");
          break;
        case 12:
          this.setText("quesion word");
          break;
        case 13:
          this.setText("other");
          break;
				default:
					this.setText((String) value);
					break;
			}
		}
	  // Set after the super call so this is the font the cell ends with.
	  Font font = new Font("Tahoma", Font.BOLD, 10);
		this.setFont( font );

		return this;
	}
	
}
