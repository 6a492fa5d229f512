/*
 * Asks the user to confirm a backup, then rebuilds several helper tables, clears study times,
 * resets vocabulary and grammar progress, and exports a restore file, in that order. The helper
 * classes do all the database work, and each step is announced on standard output before it runs.
 */
package valnoVia;

import com.ralrivik.databasehelpers.CreateDailyTestTable;
import com.ralrivik.databasehelpers.CreateFirstTimeTable;
import com.ralrivik.databasehelpers.CreateOptionsTable;
import com.ralrivik.databasehelpers.CreateProductRegistrationTable;
import com.ralrivik.databasehelpers.Export;
import com.ralrivik.databasehelpers.VocabTable;

import javax.swing.JOptionPane;

public class prepDataBase {

	private void run() {
		// A null parent makes Swing show the dialog without an owning window.
		int choice = JOptionPane.showConfirmDialog(null,
				"Have you backup the current DataBase", "", JOptionPane.OK_CANCEL_OPTION);
		// Cancel or closing the dialog returns another value and leaves the database untouched.
		if(choice == JOptionPane.OK_OPTION){
			System.out.println("Product Registration Table...");
			new CreateProductRegistrationTable().run();
			System.out.println("First Time Table...");
			new CreateFirstTimeTable().createFirstTimeTable();
			System.out.println("Options Table...");
			new CreateOptionsTable().run();
			System.out.println("Multi Tests...");
			new CreateDailyTestTable().run();
			// One VocabTable instance serves both the study-time clearing and the progress reset.
			VocabTable vt = new VocabTable();
			System.out.println("Study Times...");
			vt.clearStudyTimes();
			System.out.println("Zero Progress Vocab and Grammar...");
			vt.zeroProgress();
			System.out.println("Exporting restore file...");
			// The export runs after every reset step has finished.
			new Export().createRestore();

		}

	}

	public static void main(String[] args) {
		new prepDataBase().run();

	}

}
