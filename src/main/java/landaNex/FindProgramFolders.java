/*
 * Prints two Windows folder paths read from environment variables.
 */
package landaNex;

public class FindProgramFolders {

	public void run() {
		// An unset variable makes getenv return null, printed as "null".
		System.out.println(System.getenv("APPDATA"));
		System.out.println(System.getenv("ALLUSERSPROFILE"));

	}

	public static void main(String[] arg) {
		new FindProgramFolders().run();

	}

}
