/*
 * Steps an index through 50 grammar positions, 0 to 49, and cycleLabels maps each position to a
 * tense and pronoun pair that callers read from the public fields or through getLabel. hasNext
 * advances and stops after the last position, cycle wraps back to the first, and setBeforeFirst
 * rewinds so the next advance lands on position 0. addReflexPron uses the current pair to build a
 * reflexive verb form. tense and pronoun stay empty until the first advance, so hasNext or cycle
 * must run before either is read.
 */
package com.ralrivik.databasehelpers;

public class GrammerLabels {

	/**
	 * -1 means before the first position; it is also the value that setBeforeFirst restores.
	 */
	int index = -1;
	public String tense = "";
	public String pronoun = "";
	/**
	 * When true, only3rdPerson accepts only El and the two participles; when false it accepts
	 * every position.
	 */
	private boolean only3rd = false;

	public GrammerLabels()  {

	}

	/**
	 * Returns true and moves on for each of the 50 positions. Once index is 49 it returns false
	 * and leaves the labels as they are, so a while (hasNext()) loop visits each position once and
	 * then keeps getting false until setBeforeFirst is called.
	 */
	public boolean hasNext() {
		if (index < 49) {
			index++;
			cycleLabels();
			return true;
		}
		else
			return false;
	}

	public void set3rdPersonOnly(boolean only3rd) {
		this.only3rd  = only3rd;
	}

	public boolean only3rdPerson() {
		if (only3rd)
			return (pronoun.equals("El") || tense.equals("presentPart") || tense.equals("pastPart"));
		else
			return true;
	}

	// This loops over each row in the total grammer model including all the forms of Possitive, Negative, Ud, Uds.
	public void cycle() {
		// Unlike hasNext this never stops: from 49 it wraps to 0, and from -1 it also lands on 0.
		if (index < 49) {
			index++;
			cycleLabels();
		}
		else {
			index = 0;
			cycleLabels();
		}
	}

	/**
	 * For example, index 2 gives "presentEl", and the participles give only the tense, such as
	 * "presentPart".
	 */
	public String getLabel() {
		return (tense + pronoun);
	}

	// Excludes the negative ones
	public boolean isOneWord() {
		// Per cycleLabels, 43 is the TuNeg command and 46 is VosotrosNeg; every other index,
		// including -1, returns true.
		if (index == 43 || index == 46)
			return false;
		else
			return true;
	}

	/**
	 * Places the reflexive pronoun before the verb for conjugated forms. For TuPos, Ud, Uds and
	 * the present participle it is attached after the verb with a written accent added. The past
	 * participle gets no pronoun, because its check comes after the pronoun checks.
	 */
	public String addReflexPron(String stem, String ending) {
		// Default with no pronoun; VosotrosPos and the participles keep it until the later steps.
		String together = stem + ending;

		if (pronoun.equals("Yo") )  together = "me "  + stem + ending;
		if (pronoun.equals("Tu") )  together = "te "  + stem + ending;
		if (pronoun.equals("El") )  together = "se "  + stem + ending;
		if (pronoun.equals("Nosotros") )  together = "nos "  + stem + ending;
		if (pronoun.equals("Vosotros") )  together = "os "  + stem + ending;
		if (pronoun.equals("Ellos") )   together = "se "  + stem + ending;
		if (pronoun.equals("TuNeg") )  together = "te "  + stem + ending;
		if (pronoun.equals("VosotrosNeg") )  together = "os "  + stem + ending;

		if (tense.equals("pastPart") )  together = stem + ending;

		if (pronoun.equals("TuPos") || pronoun.equals("Ud") || pronoun.equals("Uds") ||
				 tense.equals("presentPart")) {
			// i starts at the last character and the scan walks backward. i = 0 skips the loop, so
			// no accent is added.
			int i = together.length() - 1;
			// No accent is placed when the word already has an accented 'i' or is a TuPos ending in 'n'
			if ( (together.endsWith("n") && pronoun.equals("TuPos"))
				|| together.contains("í") )
				i = 0;
			// Existing acute accents are removed so that the scan, which matches only plain
			// vowels, still counts them and the word ends up with a single accent.
			together = together.replace('á', 'a');
			together = together.replace('é', 'e');
			together = together.replace('ó', 'o');
			together = together.replace('ú', 'u');
			boolean  countingVowels = false;

			while (i > 0) {
				// A 'u' after 'q' or 'g' is not counted as a vowel. The first vowel counted only
				// arms countingVowels; the accent goes on the next vowel found further back.
				// Example: TuPos "levanta" skips the final 'a', accents the 'a' at index 3 to give
				// "levánta", and then becomes "levántate".
				if ((together.charAt(i) == 'a') || (together.charAt(i) == 'e') ||
						(together.charAt(i) == 'i') || (together.charAt(i) == 'o') ||
						(together.charAt(i) == 'u' && together.charAt(i-1) != 'q' && together.charAt(i-1) != 'g')  ) {
					if (countingVowels) {
						if (together.charAt(i) == 'a')
							together = together.substring(0,i)+"á"+together.substring(i+1,together.length());
						if (together.charAt(i) == 'e')
							together = together.substring(0,i)+"é"+together.substring(i+1,together.length());
						// An 'i' right after 'a', 'e' or 'o' passes its accent to that earlier
						// vowel; the string length is unchanged.
						if (together.charAt(i) == 'i') {
							if (together.charAt(i-1) == 'a')
								together = together.substring(0,i-1)+"á"+together.substring(i,together.length());
							else if (together.charAt(i-1) == 'e')
								together = together.substring(0,i-1)+"é"+together.substring(i,together.length());
							else if (together.charAt(i-1) == 'o')
								together = together.substring(0,i-1)+"ó"+together.substring(i,together.length());
							else
								together = together.substring(0,i)+"í"+together.substring(i+1,together.length());
						}
						if (together.charAt(i) == 'o')
							together = together.substring(0,i)+"ó"+together.substring(i+1,together.length());
						if (together.charAt(i) == 'u')
							together = together.substring(0,i)+"ú"+together.substring(i+1,together.length());
						// Only one accent is placed per word.
						break;
					}
					// A final 'a' or 'e' after an 'i' does not arm the count, so the 'i' does
					// instead. Example: "cambia" skips the 'a', arms on the 'i' and accents the
					// first 'a', giving "cámbia" and then "cámbiate".
					if (!((i != 0) && ((together.charAt(i-1) == 'i') && (together.charAt(i)=='a' || together.charAt(i) == 'e') )))
						countingVowels = true;
				}
				--i;
			}
		}
		// The suffixes are added after the accent step, so their vowels never enter the count.
		if (pronoun.equals("TuPos"))   together = together + "te";
		if (pronoun.equals("Ud"))   together = together + "se";
		if (pronoun.equals("Uds"))   together = together + "se";
		if (tense.equals("presentPart"))   together = together + "se";

		// VosotrosPos is not in the accent branch. Examples: "levantad" becomes "levantaos", and
		// "vestid" becomes "vestíos".
		if (pronoun.equals("VosotrosPos")) {
			if (together.endsWith("ad") ) {
				together = together.substring(0, together.length() - 1);  // drop the 'd' before adding "os"
				together = together + "os";
			}
			if (together.endsWith("ed") ) {
				together = together.substring(0, together.length() - 1);  // drop the 'd' before adding "os"
				together = together + "os";
			}
			if (together.endsWith("id") ) {
				together = together.substring(0, together.length() - 2);  // drop the "id" before adding "íos"
				together = together + "íos";
			}
 		}
		return together;

	}

	/**
	 * Positions 0 to 41 hold seven tenses, six persons each, in the order Yo, Tu, El, Nosotros,
	 * Vosotros, Ellos. Then come six commands and the two participles. An index outside 0 to 49
	 * leaves both fields unchanged.
	 */
	private void cycleLabels() {
		if (index == 0)  {
			tense = "present";
			pronoun = "Yo";
		}
		if (index == 1)  {
			tense = "present";
			pronoun = "Tu";
		}
		if (index == 2)  {
			tense = "present";
			pronoun = "El";
		}
		if (index == 3)  {
			tense = "present";
			pronoun = "Nosotros";
		}
		if (index == 4)  {
			tense = "present";
			pronoun = "Vosotros";
		}
		if (index == 5)  {
			tense = "present";
			pronoun = "Ellos";
		}

		if (index == 6)  {
			tense = "preterit";
			pronoun = "Yo";
		}
		if (index == 7)  {
			tense = "preterit";
			pronoun = "Tu";
		}
		if (index == 8)  {
			tense = "preterit";
			pronoun = "El";
		}
		if (index == 9)  {
			tense = "preterit";
			pronoun = "Nosotros";
		}
		if (index == 10)  {
			tense = "preterit";
			pronoun = "Vosotros";
		}
		if (index == 11)  {
			tense = "preterit";
			pronoun = "Ellos";
		}

		if (index == 12)  {
			tense = "imperfect";
			pronoun = "Yo";
		}
		if (index == 13)  {
			tense = "imperfect";
			pronoun = "Tu";
		}
		if (index == 14)  {
			tense = "imperfect";
			pronoun = "El";
		}
		if (index == 15)  {
			tense = "imperfect";
			pronoun = "Nosotros";
		}
		if (index == 16)  {
			tense = "imperfect";
			pronoun = "Vosotros";
		}
		if (index == 17)  {
			tense = "imperfect";
			pronoun = "Ellos";
		}

		if (index == 18)  {
			tense = "future";
			pronoun = "Yo";
		}
		if (index == 19)  {
			tense = "future";
			pronoun = "Tu";
		}
		if (index == 20)  {
			tense = "future";
			pronoun = "El";
		}
		if (index == 21)  {
			tense = "future";
			pronoun = "Nosotros";
		}
		if (index == 22)  {
			tense = "future";
			pronoun = "Vosotros";
		}
		if (index == 23)  {
			tense = "future";
			pronoun = "Ellos";
		}

		if (index == 24)  {
			tense = "conditional";
			pronoun = "Yo";
		}
		if (index == 25)  {
			tense = "conditional";
			pronoun = "Tu";
		}
		if (index == 26)  {
			tense = "conditional";
			pronoun = "El";
		}
		if (index == 27)  {
			tense = "conditional";
			pronoun = "Nosotros";
		}
		if (index == 28)  {
			tense = "conditional";
			pronoun = "Vosotros";
		}
		if (index == 29)  {
			tense = "conditional";
			pronoun = "Ellos";
		}

		if (index == 30)  {
			tense = "presentSubj";
			pronoun = "Yo";
		}
		if (index == 31)  {
			tense = "presentSubj";
			pronoun = "Tu";
		}
		if (index == 32)  {
			tense = "presentSubj";
			pronoun = "El";
		}
		if (index == 33)  {
			tense = "presentSubj";
			pronoun = "Nosotros";
		}
		if (index == 34)  {
			tense = "presentSubj";
			pronoun = "Vosotros";
		}
		if (index == 35)  {
			tense = "presentSubj";
			pronoun = "Ellos";
		}

		if (index == 36)  {
			tense = "imperfectSubj";
			pronoun = "Yo";
		}
		if (index == 37)  {
			tense = "imperfectSubj";
			pronoun = "Tu";
		}
		if (index == 38)  {
			tense = "imperfectSubj";
			pronoun = "El";
		}
		if (index == 39)  {
			tense = "imperfectSubj";
			pronoun = "Nosotros";
		}
		if (index == 40)  {
			tense = "imperfectSubj";
			pronoun = "Vosotros";
		}
		if (index == 41)  {
			tense = "imperfectSubj";
			pronoun = "Ellos";
		}
		// Imperative forms
		if (index == 42)  {
			tense = "command";
			pronoun = "TuPos";
		}
		if (index == 43)  {
			tense = "command";
			pronoun = "TuNeg";
		}
		if (index == 44)  {
			tense = "command";
			pronoun = "Ud";
		}
		if (index == 45)  {
			tense = "command";
			pronoun = "VosotrosPos";
		}
		if (index == 46)  {
			tense = "command";
			pronoun = "VosotrosNeg";
		}
		if (index == 47)  {
			tense = "command";
			pronoun = "Uds";
		}
		if (index == 48)  {
			tense = "presentPart";
			pronoun = "";
		}
		if (index == 49)  {
			tense = "pastPart";
			pronoun = "";
		}
	}

	/**
	 * Only the index is reset; tense and pronoun keep their last values until the next advance.
	 */
	public void setBeforeFirst() {
		index = -1;
 	}

}
