/*
 * Suggests which model verb a Spanish infinitive follows, judging by its ending, and conjugates
 * the verb by copying that model's forms from the GRAMMER_MODEL table. Suggestion strings from
 * getFollowsSuggestions carry a description, which onlyInfinative strips to give the model
 * infinitive that getConjuations (all labels, one query) or getConjugation (one form, one query
 * per call) take as follows. Both pass through getConjugationInternal, which puts the verb's own
 * stem in front of the model form's ending and repeats any stem-vowel change. Reflexive forms and
 * command forms then get their pronouns placed, with accents moved, by addReflexPron and
 * addObjPronounsCommands. The static verbs table is the only shared state; it supplies
 * descriptions, irregular flags and markers.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.GrammerLabels;
import com.ralrivik.databasehelpers.VocabTableInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class Conjugations {

	//suggests which model verbs the given verb may be conjugated like
	public static ArrayList getFollowsSuggestions(String spanish) {
		// Reflexive infinitives lose their trailing "se" first, so the ending rules below see the
		// bare infinitive: "lavarse" is matched as "lavar".
		if(spanish.endsWith("se")) {
			spanish = spanish.substring(0, spanish.length()-2);
		}
		ArrayList<String> followsList = new ArrayList<String>();
		// These verbs are model verbs with their own pattern, so the result is that verb alone
		// with its description, for example a single "tener (Unique)".
		if(spanish.equals("andar") || spanish.equals("caber") || spanish.equals("dar") || spanish.equals("estar") || 
				spanish.equals("freír") || spanish.equals("haber") || spanish.equals("ir") || spanish.equals("jugar") || 
				spanish.equals("morir") || spanish.equals("oler") || spanish.equals("poder") || spanish.equals("poner") || 
				spanish.equals("querer") || spanish.equals("reunir") || spanish.equals("romper") || spanish.equals("saber") || 
				spanish.equals("salir") || spanish.equals("satisfacer") || spanish.equals("ser") || spanish.equals("tener") || 
				spanish.equals("valer") || spanish.equals("ver") || spanish.equals("venir")  || spanish.equals("rehacer") || 
				spanish.equals("adquirir") || spanish.equals("entrever")) {
			followsList.clear();
			followsList.add(appendDesc(spanish));
			return followsList;
		}
		
		// These suffix rules are independent of each other, so one verb can collect several
		// models: "hacer" ends in both "hacer" and "acer" and gets hacer and nacer.
		if(spanish.endsWith("abrir")) {
			followsList.add(appendDesc("abrir"));
		}
		if(spanish.endsWith("almorzar")) {
			followsList.add(appendDesc("almorzar"));
		}
		if(spanish.endsWith("averiguar")) {
			followsList.add(appendDesc("averiguar"));
		}
		if(spanish.endsWith("avergonzar")) {
			followsList.add(appendDesc("avergonzar"));
		}
		if(spanish.endsWith("buscar")) {
			followsList.add(appendDesc("buscar"));
		}
		if(spanish.endsWith("colgar")) {
			followsList.add(appendDesc("colgar"));
		}
		if(spanish.endsWith("coger")) {
			followsList.add(appendDesc("coger"));
		}
		if(spanish.endsWith("comer")) {
			followsList.add(appendDesc("comer"));
		}
		if(spanish.endsWith("comprar")) {
			followsList.add(appendDesc("comprar"));
		}
		// Partial endings such as "ocer", "ecer" and "scribir" let related and compound verbs
		// match a model; "reconocer" matches conocer here.
		if(spanish.endsWith("ocer")) {
			followsList.add(appendDesc("conocer"));
		}
		if(spanish.endsWith("construir")) {
			followsList.add(appendDesc("construir"));
		}
		if(spanish.endsWith("continuar")) {
			followsList.add(appendDesc("continuar"));
		}
		if(spanish.endsWith("corregir")) {
			followsList.add(appendDesc("corregir"));
		}
		if(spanish.endsWith("ecer")) {
			followsList.add(appendDesc("crecer"));
		}
		if(spanish.endsWith("cruzar")) {
			followsList.add(appendDesc("cruzar"));
		}
		if(spanish.endsWith("decidir")) {
			followsList.add(appendDesc("decidir"));
		}
		if(spanish.endsWith("dirigir")) {
			followsList.add(appendDesc("dirigir"));
		}
		if(spanish.endsWith("distinguir")) {
			followsList.add(appendDesc("distinguir"));
		}
		if(spanish.endsWith("dormir")) {
			followsList.add(appendDesc("dormir"));
		}
		if(spanish.endsWith("empezar")) {
			followsList.add(appendDesc("empezar"));
		}
		if(spanish.endsWith("enviar")) {
			followsList.add(appendDesc("enviar"));
		}
		if(spanish.endsWith("traer")) {
			followsList.add(appendDesc("traer"));
		}
		if(spanish.endsWith("caer")) {
			followsList.add(appendDesc("caer"));
		}
		if(spanish.endsWith("hacer")) {
			followsList.add(appendDesc("hacer"));
		}
		if(spanish.endsWith("volver")) {
			followsList.add(appendDesc("volver"));
		}
		if(spanish.endsWith("scribir")) {
			followsList.add(appendDesc("escribir"));
		}
		if(spanish.endsWith("oír")) {
			followsList.add(appendDesc("oír"));
		}
		if(spanish.endsWith("reír")) {
			followsList.add(appendDesc("reír"));
		}
		if(spanish.endsWith("pagar")) {
			followsList.add(appendDesc("pagar"));
		}
		if(spanish.endsWith("apaciguar")) {
			followsList.add(appendDesc("apaciguar"));
		}
		if(spanish.endsWith("recordar")) {
			followsList.add(appendDesc("recordar"));
		}
		if(spanish.endsWith("perder")) {
			followsList.add(appendDesc("perder"));
		}
		if(spanish.endsWith("seguir")) {
			followsList.add(appendDesc("seguir"));
		}
		if(spanish.endsWith("sentir")) {
			followsList.add(appendDesc("sentir"));
		}
		if(spanish.endsWith("ohibir")) {
			followsList.add(appendDesc("prohibir"));
		}
		// A verb ending in "volver" already has volver from the rule above.
		if(spanish.endsWith("olver") && !spanish.endsWith("volver")) {
			followsList.add(appendDesc("volver"));
		}
		if(spanish.endsWith("acer")) {
			followsList.add(appendDesc("nacer"));
		}
		if(spanish.endsWith("ncer") || spanish.endsWith("rcer")) {
			followsList.add(appendDesc("vencer"));
		}
		if(spanish.endsWith("ducir")) {
			followsList.add(appendDesc("conducir"));
		}
		if(spanish.endsWith("leer")) {
			followsList.add(appendDesc("leer"));
		}
		if(spanish.endsWith("morder")) {
			followsList.add(appendDesc("morder"));
		}
		// Unlike the rules around it, pensar is matched only on an exact match.
		if(spanish.equals("pensar")) {
			followsList.add(appendDesc("pensar"));
		}
		if(spanish.endsWith("pedir")) {
			followsList.add(appendDesc("pedir"));
		}
		if(spanish.endsWith("fregar")) {
			followsList.add(appendDesc("fregar"));
		}
		if(spanish.endsWith("tener")) {
			followsList.add(appendDesc("mantener"));
		}
		if(spanish.endsWith("poner")) {
			followsList.add(appendDesc("suponer"));
		}
		if(spanish.endsWith("venir")) {
			followsList.add(appendDesc("prevenir"));
		}
		// Any verb ending in "decir" gets all three decir models, in this order.
		if(spanish.endsWith("decir")) {
			followsList.add(appendDesc("decir"));
		}
		if(spanish.endsWith("decir")) {
			followsList.add(appendDesc("bendecir"));
		}
		if(spanish.endsWith("decir")) {
			followsList.add(appendDesc("contradecir"));
		}
		if(spanish.endsWith("zurcir")) {
			followsList.add(appendDesc("zurcir"));
		}
		if(spanish.endsWith("reñir")) {
			followsList.add(appendDesc("reñir"));
		}
		if(spanish.endsWith("llir")) {
			followsList.add(appendDesc("bullir"));
		}
		if(spanish.endsWith("ehusar")) {
			followsList.add(appendDesc("rehusar"));
		}
		if(spanish.endsWith("lucir")) {
			followsList.add(appendDesc("lucir"));
		}
		
		
		// A match from the specific rules ends the search, and such a result never receives the
		// "*not specified*" header that is added at the end.
		if(!followsList.isEmpty()) {
			return followsList;
		}
		
		// The fallback works by general ending: spelling-change endings are tested before the
		// plain "ar", and any "o" or "e" in the word adds the stem-changing models. "contar" gets
		// comprar and recordar.
		if(spanish.endsWith("car")) {
			followsList.add(appendDesc("buscar"));
		} else if(spanish.endsWith("gar")) {
			followsList.add(appendDesc("pagar"));
			if(spanish.contains("o")) {
				followsList.add(appendDesc("colgar"));
			}
			if(spanish.contains("e")) {
				followsList.add(appendDesc("fregar"));
			}
		} else if(spanish.endsWith("guar")) {
			followsList.add(appendDesc("averiguar"));
		} else if(spanish.endsWith("zar")) {
			followsList.add(appendDesc("cruzar"));
			if(spanish.contains("e")) {
				followsList.add(appendDesc("empezar"));
			}
			if(spanish.contains("o")) {
				followsList.add(appendDesc("almorzar"));
			}
			if(spanish.contains("go")) {
				followsList.add(appendDesc("avergonzar"));
			}
		} else if(spanish.endsWith("ar")) {
			followsList.add(appendDesc("comprar"));
			if(spanish.contains("e")) {
				followsList.add(appendDesc("pensar"));
			}
			if(spanish.contains("o")) {
				followsList.add(appendDesc("recordar"));
			}
		}
		// These tests sit outside the chain above, so "actuar" gets continuar as well as comprar,
		// and "cambiar" gets enviar as well as comprar.
		if(spanish.endsWith("uar")) {
			followsList.add(appendDesc("continuar"));
		}
		if(spanish.endsWith("iar")) {
			followsList.add(appendDesc("enviar"));
		}
		if(spanish.endsWith("ger")) {
			followsList.add(appendDesc("coger"));
		} else if(spanish.endsWith("eer")) {
			followsList.add(appendDesc("leer"));
		} else if(spanish.endsWith("er")) {
			followsList.add(appendDesc("comer"));
			if(spanish.contains("o")) {
				followsList.add(appendDesc("morder"));
			}
			// The "er" ending itself contains an "e", so only the part before it is searched:
			// "toser" checks "tos", gets comer and morder, and gets no perder.
			if(spanish.substring(0, spanish.length()-2).contains("e")) {
				followsList.add(appendDesc("perder"));
			}
		}
		// "guir" is tested before "gir" and "uir" because a "guir" verb also ends in both of
		// those.
		if(spanish.endsWith("guir")) {
			followsList.add(appendDesc("distinguir"));
			if(spanish.contains("e")) {
				followsList.add(appendDesc("seguir"));
			}
		} else if(spanish.endsWith("gir")) {
			followsList.add(appendDesc("dirigir"));
			if(spanish.contains("e")) {
				followsList.add(appendDesc("corregir"));
			}
		} else if(spanish.endsWith("uir")) {
			followsList.add(appendDesc("construir"));
		} else if(spanish.endsWith("cir")) {
			followsList.add(appendDesc("zurcir"));
		} else if(spanish.endsWith("ñir")) {
			followsList.add(appendDesc("gruñir"));
			if(spanish.contains("e")) {
				followsList.add(appendDesc("reñir"));
			}
		} else if(spanish.endsWith("ir")) {
			followsList.add(appendDesc("decidir"));
			if(spanish.contains("o")) {
				followsList.add(appendDesc("dormir"));
			}
			if(spanish.contains("e")) {
				followsList.add(appendDesc("sentir"));
			}
			if(spanish.contains("e")) {
				followsList.add(appendDesc("pedir"));
			}
		}
		// This test is separate from the chain, so "cubrir" gets both decidir and abrir.
		if(spanish.endsWith("rir")) {
			followsList.add(appendDesc("abrir"));
		}
		
		// The header goes first when the fallback finds no model or more than one, so no model is
		// preselected. A single suggestion, as for "hablar" giving comprar, is returned alone, and
		// a word with no verb ending returns only the header.
		if(followsList.size() != 1) {
			followsList.add(0, "*not specified*");
		}

		return followsList;
	}
	
	public static boolean isValidVerb(String spanish) {
		// Only the ending is checked and the word itself is never looked up; any word ending in
		// "se" passes.
		return spanish.endsWith("ar") || spanish.endsWith("ir") || spanish.endsWith("er") || spanish.endsWith("se");
	}
	
	//strips the description from a suggestion, leaving only the infinitive
	public static String onlyInfinative(String item) {
		if(item == null) {
			return null;
		}
		// The header maps to an empty infinitive, which getConjugationInternal treats as "no
		// model" and answers with a blank form.
		if(item.equals("*not specified*")) {
			return "";
		}
		// The description starts after the first space, so "recordar (ue)" gives "recordar";
		// "rehusar", whose description begins with a space, still splits at the first one.
		int i = item.indexOf(" ");
		if(i != -1) {
			return item.substring(0, i);
		}
		return item;
	}
		
	/**
	 * Adds the table description after one space, so "pagar" becomes "pagar (Spelling changes)"; a
	 * verb that is not in the table comes back unchanged. The loop does not stop at a match, so if
	 * a row were repeated, the last one would win.
	 */
	public static String appendDesc(String item) {
		String desc = item;
		for(Object[] obj : verbs) {
			if(obj[0].equals(item)) {
				desc = item + " " + obj[1];
			}
		}
		return desc;
	}
	
	/**
	 * Returns the optional fourth column, the short marker such as "(ue)" for recordar. It returns
	 * an empty string when the verb is unknown or its row has only three columns.
	 */
	public static String getDesc(String item) {
		String desc = "";
		for(Object[] obj : verbs) {
			if(obj[0].equals(item)) {
				if(obj.length == 4) {
					desc = "" + obj[3];
				}
			}
		}
		return desc;
	}
	
	/**
	 * Reads the flag from the first matching row; a verb that is not in the table gives false.
	 */
	public static boolean isIrregular(String item) {
		for(Object[] obj : verbs) {
			if(obj[0].equals(item)) {
				return (boolean)obj[2];
			}
		}
		return false;
	}
	
	/**
	 * Loads every model form in one query, then builds one Conj per label. Labels missing from the
	 * table give a null conjModel and a blank form.
	 */
	public static HashMap<String, Conj> getConjuations(String spanish, String follows, String present3rd, Boolean only3rd) {
		HashMap<String, Conj> hmConj = new HashMap<String, Conj>();
		GrammerLabels labels = new GrammerLabels();
		
		// One query fetches all of the model's forms, keyed by tense plus pronoun, where
		// getConjugation would run one query per label.
		HashMap<String, Conj> hmConjFromDB = getConjsFromTable(follows);
		
		// Every label visited gets an entry, and it is blank where the model has no form for that
		// label.
		while (labels.hasNext()) {
			Conj conj;
			Conj conjModel = hmConjFromDB.get(labels.getLabel());
			conj = getConjugationInternal(spanish, follows, labels.tense, labels.pronoun, present3rd, only3rd, conjModel);
			hmConj.put(labels.getLabel(), conj);
		}
		return hmConj;
	}
	
	/**
	 * Single-form path: it opens a database connection for just this tense and pronoun, then
	 * conjugates the same way as for one label in getConjuations.
	 */
	public static Conj getConjugation(String spanish, String follows, String tense, String pronoun, String present3rd, Boolean only3rd) {
		Conj conjModel = getConjFromModel(follows, tense, pronoun);
		return getConjugationInternal(spanish, follows, tense, pronoun, present3rd, only3rd, conjModel);
	}
	
	//conjugates spanish the same way the model verb follows is conjugated in conjModel
	private static Conj getConjugationInternal(String spanish, String follows, String tense, String pronoun, String present3rd, Boolean only3rd, Conj conjModel) {
		follows = follows.trim();
		//if follows isn't defined, or has no model form here (not a model verb, or the query failed), return blank
		if(follows.equals("") || conjModel == null) {
			return new Conj("");
		}
		
		//if only the 3rd person is wanted, return blank for the other pronouns
		if(only3rd && !pronoun.equals("El") && !tense.equals("presentPart") && !tense.equals("pastPart")) {
			return new Conj("");
		}
		
		//strip "se" from reflexive verbs, the reflexive pronoun is added at the end
		Boolean reflexive = false;
		if(spanish.endsWith("se")) {
			spanish = spanish.substring(0, spanish.length()-2);	
			reflexive = true;
		}
		
		//remove the infinitive endings
		spanish = spanish.substring(0,spanish.length()-2);
		follows = follows.substring(0,follows.length()-2);
		
		// i will mark where spanish's own stem ends and j where the model's stem ends; -1 keeps
		// the search loop below running until a position is found.
		int j = -1;
		int i = 0;
		
		//find where spanish and follows stop sharing the same trailing letters
		int spanishIdx = spanish.length()-1;
		int followsIdx = follows.length()-1;
		if(spanishIdx > -1 && followsIdx > -1) {
			// Walks both stems from their last letters until they differ or either one reaches its
			// first letter. The differing letter stays in the stem, and the shared tail comes from
			// the model form, so spelling changes in it carry over: "sacar" after buscar compares
			// "sac" with "busc", shares "c" and differs at "a"/"s", which gives the stem "sa".
			while(j == -1) {
				if(spanish.charAt(spanishIdx) != follows.charAt(followsIdx)) {
					i = spanishIdx + 1;
					j = followsIdx + 1;
				}
				if(spanishIdx == 0 || followsIdx == 0) {
					i = spanishIdx + 1;
					j = followsIdx + 1;
				}
				spanishIdx--;
				followsIdx--;
			}
			//this is to correctly get j below to index off of
			spanishIdx++;
			followsIdx++;
		}
		
		String stem = spanish.substring(0, i);
		String entry = conjModel.conjString;
		
		// j is recomputed from followsIdx and replaces the loop's value; an empty model form uses
		// no model stem at all.
		if(entry.equals("")) {
			j = 0;
		} else {
			j = followsIdx+1;
		}		
		
		// When the model form is not longer than the model stem, the whole form becomes the ending
		// after spanish's stem.
		if(j >= entry.length()) {
			j=0;
		}
		String followsStem = entry.substring(0, j);
		String followsInfinStem = follows.substring(0, j);
		stem = spanish.substring(0, i);
		
		// Negative command forms begin with "no ", so the model stem is read three characters
		// further in.
		if(!isOneWord(pronoun)  && !entry.equals("")) {
			followsStem = entry.substring(3, j+3);
		}
		
		char chr = '1';
		char chr2 = '2';
		//the model's stem changes in this conjugation, so apply the same change to spanish
		if(!followsStem.equals(followsInfinStem)) {
			//loop through follows and conjModel and find the char diff
			int s = 0;
			// The first position where the model form departs from the model infinitive gives the
			// old letter chr, the new letter chr2 and their position s. For "contar" after
			// recordar with the form "recuerdo", "recuer" differs from "record" at index 3, where
			// o becomes u.
			for(int sel = 0; sel < j; sel++) {
				if(followsStem.charAt(sel) != follows.substring(0, j).charAt(sel)) {
					chr = follows.substring(0, j).charAt(sel);
					chr2 = followsStem.charAt(sel);
					s = sel;
					sel = j;
				}
			}
			int r = 0;
			//use the given 3rd person present form to find the changed letter
			if(!present3rd.equals("")) {
				// The verb's stem is compared letter by letter with the given form. For "cont"
				// against "cuenta", index 1 differs, so only that position changes and the stem
				// becomes "cunt".
				for(int sel = 0; sel < (present3rd).length(); sel++) {
					if(spanish.charAt(sel) != (present3rd).charAt(sel)) {
						chr = spanish.charAt(sel);
						chr2 = present3rd.charAt(sel);
						r = sel;
						sel = (present3rd).length();
					}
				}
				stem = spanish.substring(0, r) + chr2 + spanish.substring(r+1, i);
			} else {
				// Without present3rd, every occurrence of the old letter in the stem is replaced,
				// and r is the first one: "cont" becomes "cunt" with r at 1.
				r = stem.indexOf(chr);
				stem = stem.replace(chr, chr2);
			}
			
			//two letter changes (ue, ie): add the "e" after the changed letter
			if(!isOneWord(pronoun) && entry.charAt(s + 3 + 1) == 'e') {
				stem = stem.substring(0, r + 1) + "e" + stem.substring(r + 1, stem.length());
				j = followsIdx + 2;
			}
			// In one-word forms, an "e" right after the changed letter marks ue or ie. Inserting
			// it after r turns "cunt" into "cuent", and moving j one place keeps that "e" out of
			// the copied ending, so "recuerdo" yields "cuento". The first test keeps s + 1 inside
			// the form.
			if(s != entry.length() - 1 && entry.charAt(s + 1) == 'e' && isOneWord(pronoun)) {
				stem = stem.substring(0, r + 1) + "e" + stem.substring(r + 1, stem.length());
				j = followsIdx + 2;
			}
			
		}
				
		
		//initial values to overwrite
		Conj conjReturn = new Conj();
		// The irregular flag is copied from the model form's row, not from the verbs table.
		conjReturn.conjIrreg = conjModel.conjIrreg;
		
		//TuNeg and VosotrosNeg are stored with a leading "no " in the database, so skip it and add it back at the front
		if(isOneWord(pronoun)) {
			// The ending is everything in the model form after the model stem: with "busqué" and j
			// at 3 it is "qué", and "sa" plus that gives "saqué".
			String ending = entry.substring(j, entry.length());
			String together = stem+ending;
			if(reflexive) {
				together = addReflexPron(stem, ending, tense,  pronoun);
			}
			conjReturn.conjString = together;
		} else {
			// The stored "no " is skipped before the ending is taken, then put back in front of
			// the whole form, including any reflexive pronoun, giving "no te ...".
			String ending = entry.substring(j+3, entry.length());
			String together = stem+ending;
			if(reflexive) {
				together = addReflexPron(stem, ending, tense,  pronoun);
			}
			conjReturn.conjString = "no " +  together;
		}
		
		return conjReturn;
	}
	
	/**
	 * Returns null when no row matches or the query fails, and getConjugationInternal turns that
	 * into a blank form. The participle query has no pronoun, so the first row for that tense is
	 * used.
	 */
	private static Conj getConjFromModel(String infinative, String tense, String pronoun){
		PreparedStatement stmt = null;
	    ResultSet rs = null;
	    String query = "";
	    if(tense.equals("presentPart") || tense.equals("pastPart")) {
	    	query = "select SPANISH, IRREG_BOOL from GRAMMER_MODEL where INFINATIVE = ? and TENSE = ?";
	    } else {
	    	query = "select SPANISH, IRREG_BOOL from GRAMMER_MODEL where INFINATIVE = ? and TENSE = ? and PRONOUN = ?";	    	
	    }
	    Connection conn = null;
	    Conj conj = null;
	    try {
	    	conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
	    	stmt = conn.prepareStatement(query);
	    	stmt.setString(1, infinative);
	    	stmt.setString(2, tense);
	    	// The pronoun placeholder exists only in the finite-tense query, so binding a third
	    	// parameter for participles would throw.
	    	if(!tense.equals("presentPart") && !tense.equals("pastPart")) {
	    		stmt.setString(3, pronoun);
	    	}
	    	rs = stmt.executeQuery();
	    	if (rs.next()) {
	    		conj = new Conj();
	    		conj.conjString = rs.getString("SPANISH");
	    		conj.conjIrreg = rs.getBoolean("IRREG_BOOL");	    		
	        }
	    } catch (SQLException e) {
	    	String errMsg = "Error: getConjFromModel \n    " + e;
	    	System.out.println(errMsg);
	    } finally {
	   	    // Under JDBC, closing the statement also closes its result set; close errors are
	   	    // ignored, so a form already found is still returned.
	   	    try {
	   	    		if (stmt != null) { stmt.close(); }
	   	    		if (conn != null) { conn.close(); }
	   	     } catch (Exception e) {}
        }
	    return conj;
	}

	private static boolean isOneWord(String pronoun) {
		// Only the two negative command pronouns have model forms that start with "no "; every
		// other pronoun counts as one word here.
		return (!pronoun.equals("TuNeg") && !pronoun.equals("VosotrosNeg"));
	}
	
	//joins stem and ending and adds the reflexive pronoun, moving the accent where the pronoun is attached at the end
	private static String addReflexPron(String stem, String ending, String tense, String pronoun) {
		// Conjugated forms get the reflexive pronoun in front with a space; a pronoun not listed
		// below keeps the plain joined form.
		String together = stem + ending;
		if(pronoun.equals("Yo")){
			together = "me " + stem + ending;			
		}
		if(pronoun.equals("Tu")){
			together = "te " + stem + ending;			
		}
		if(pronoun.equals("El")){
			together = "se " + stem + ending;
		}
		if(pronoun.equals("Nosotros")){
			together = "nos " + stem + ending;
		}
		if(pronoun.equals("Vosotros")){
			together = "os " + stem + ending;
		}
		if(pronoun.equals("Ellos")){
			//same as El
			together = "se " + stem + ending;
		}		
		if(pronoun.equals("TuNeg")){
			together = "te " + stem + ending;
		}
		if(pronoun.equals("VosotrosNeg")){
			together = "os " + stem + ending;
		}

		// Past participles never take the pronoun, and this undoes any prefix chosen above.
		if(tense.equals("pastPart")) {
			together = stem + ending;
		} 
		// Affirmative commands and the present participle attach the pronoun at the end, which can
		// call for a written accent. The accents á, é, ó and ú are removed, the vowels are scanned
		// from the end, and the vowel after the first counted one is accented: "hablando" becomes
		// "hablándose".
		if(pronoun.equals("TuPos") || pronoun.equals("Ud") || pronoun.equals("Uds") || tense.equals("presentPart")) {
			int i = together.length()-1;
			// There is no accent search when the form already has "í", or for a TuPos form ending
			// in "n": "pon" stays "ponte".
			if(together.endsWith("n") && pronoun.equals("TuPos") || together.contains("í")) {
				i = 0;
			}
			together = together.replace('á', 'a');
			together = together.replace('é', 'e');
			together = together.replace('ó', 'o');
			together = together.replace('ú', 'u');
			
			boolean b = false;
			// A "u" after "q" or "g" is silent and is not counted. An "a" or "e" right after "i"
			// does not set b, so the pair counts as one syllable: "limpia" becomes "límpiate".
			// Setting i = 0 ends the loop after one accent.
			while(i > 0) {
				if(together.charAt(i) == 'a' || together.charAt(i) == 'e' ||  together.charAt(i) == 'i' || together.charAt(i) == 'o' || 
						(together.charAt(i) == 'u' && together.charAt(i-1) != 'q' && together.charAt(i-1) != 'g')) {
					if(b) {
						if(together.charAt(i) == 'a') { together = together.substring(0, i) + "á" + together.substring(i+1, together.length()); }
						if(together.charAt(i) == 'e') { together = together.substring(0, i) + "é" + together.substring(i+1, together.length()); }
						// An "i" right after a, e or o puts the accent on that earlier vowel
						// instead, so "ai" becomes "ái".
						if(together.charAt(i) == 'i') { 
							if(together.charAt(i-1) == 'a') {
								together = together.substring(0, i-1) + "á" + together.substring(i, together.length());
							} else if(together.charAt(i-1) == 'e') {
								together = together.substring(0, i-1) + "é" + together.substring(i, together.length());
							} else if(together.charAt(i-1) == 'o'){
								together = together.substring(0, i-1) + "ó" + together.substring(i, together.length());
							} else {
								together = together.substring(0, i) + "í" + together.substring(i+1, together.length());
							}
						}
						if(together.charAt(i) == 'o') { together = together.substring(0, i) + "ó" + together.substring(i+1, together.length()); }
						if(together.charAt(i) == 'u') { together = together.substring(0, i) + "ú" + together.substring(i+1, together.length()); }
						i = 0;
					}
					if(!(i == 0)) {
						if(together.charAt(i-1) != 'i' || (together.charAt(i) != 'a' && together.charAt(i) != 'e')) {
							b = true;
						}
					}
				}
				i--;
			}
			// The suffix is added after accenting, so its vowel never counts in the scan.
			if(pronoun.equals("TuPos")){
				together = together + "te";
			}
			if(pronoun.equals("Ud")){
				together = together + "se";
			}
			if(pronoun.equals("Uds")){
				together = together + "se";
			}
			if(tense.equals("presentPart")) {
				together = together + "se";
			}
		}
		// Affirmative vosotros drops the final "d" before "os", so "sentad" becomes "sentaos"; the
		// "id" forms become "íos", so "vestid" becomes "vestíos".
		if(pronoun.equals("VosotrosPos")){
			if(together.endsWith("ad")) {
				together = together.substring(0, together.length()-1);
				together = together + "os";
			}
			if(together.endsWith("ed")) {
				together = together.substring(0, together.length()-1);
				together = together + "os";
			}
			if(together.endsWith("id")) {
				together = together.substring(0, together.length()-2);
				together = together + "íos";
			}
		}
		return together;	
	}
	
	//returns modified word
	public static String addObjPronounsCommands(String word, String subject, String indirObj, String dirObj){
		// Negative commands arrive with a leading "no ", which is cut off so the pronouns can go
		// between it and the verb: "no digas" with "me" and "lo" becomes "no me lo digas".
		if(subject.equals("TuNeg")){
			word = word.substring(3, word.length());
			if(!indirObj.equals("")) {
				indirObj = indirObj + " ";
			}
			if(!dirObj.equals("")) {
				dirObj = dirObj + " ";
			}
			word = "no " + indirObj + dirObj + word;
		}
		if(subject.equals("VosotrosNeg")){
			word = word.substring(3, word.length());
			if(!indirObj.equals("")) {
				indirObj = indirObj + " ";
			}
			if(!dirObj.equals("")) {
				dirObj = dirObj + " ";
			}
			word = "no " + indirObj + dirObj + word;
		}
		if(subject.equals("TuPos") || subject.equals("Ud") || subject.equals("Uds") || subject.equals("VosotrosPos")) {
			int i = word.length()-1;
			// The accent search is skipped when the word already has "í", for a TuPos form ending
			// in "n", and for VosotrosPos unless both pronouns are given.
			if(word.endsWith("n") && subject.equals("TuPos") || word.contains("í") || 
					(subject.equals("VosotrosPos") && (indirObj.equals("") || dirObj.equals("")))) {
				i = 0;
			}
			
			//remove existing accents, they are re-added below
			word = word.replace('á', 'a');
			word = word.replace('é', 'e');
			word = word.replace('ó', 'o');
			word = word.replace('ú', 'u');
			
			boolean b = false;
			
			//with both object pronouns attached, decide whether the accent goes on the last vowel
			if(!indirObj.equals("") && !dirObj.equals("")) {
				if(subject.equals("VosotrosPos")) {
					b = true;
				} else {
					int j;
					if(word.endsWith("n")) {
						j = word.length()-3;
					} else {
						j = word.length()-2;
					}
					b = true;
					while(j > 0) {
						if(word.charAt(j) == 'a' || word.charAt(j) == 'e' ||  word.charAt(j) == 'i' || word.charAt(j) == 'o') {
							b = false;
						}
						j--;	
					}
				}
			}
			
			while(i > 0) {
				if(word.charAt(i) == 'a' || word.charAt(i) == 'e' ||  word.charAt(i) == 'i' || word.charAt(i) == 'o' || 
						(word.charAt(i) == 'u' && word.charAt(i-1) != 'q' && word.charAt(i-1) != 'g')) {
					if(b) {
						if(word.charAt(i) == 'a') { word = word.substring(0, i) + "á" + word.substring(i+1, word.length()); }
						if(word.charAt(i) == 'e') { word = word.substring(0, i) + "é" + word.substring(i+1, word.length()); }
						if(word.charAt(i) == 'i') { 
							if(word.charAt(i-1) == 'a') {
								word = word.substring(0, i-1) + "á" + word.substring(i, word.length());
							} else if(word.charAt(i-1) == 'e') {
								word = word.substring(0, i-1) + "é" + word.substring(i, word.length());
							} else if(word.charAt(i-1) == 'o'){
								word = word.substring(0, i-1) + "ó" + word.substring(i, word.length());
							} else {
								word = word.substring(0, i) + "í" + word.substring(i+1, word.length());
							}
						}
						if(word.charAt(i) == 'o') { word = word.substring(0, i) + "ó" + word.substring(i+1, word.length()); }
						if(word.charAt(i) == 'u') { word = word.substring(0, i) + "ú" + word.substring(i+1, word.length()); }
						i = 0;
					}
					if(!(i == 0)) {
						if(word.charAt(i-1) != 'i' || (word.charAt(i) != 'a' && word.charAt(i) != 'e')) {
							b = true;
						}
					}
				}
				i--;
			}			
			// Pronouns are attached without spaces, indirect before direct, the same order the
			// negative branch uses.
			word = word +indirObj + dirObj;
		}
		return word;
	}
	
	/**
	 * The array has one slot per table row; the regular verbs fill the front in table order and
	 * the remaining slots stay null.
	 */
	public static String[] getRegVerbs() {
		String[] regVerbs = new String[verbs.length];
		int i = 0;
		for(Object[] obj : verbs) {
			if(!(boolean)obj[2]) {
				regVerbs[i++] = (String)obj[0];
			}
		}
		return regVerbs;
	}
	
	/**
	 * Same layout as getRegVerbs: the irregular verbs in table order, followed by null slots.
	 */
	public static String[] getIrregVerbs() {
		String[] irregVerbs = new String[verbs.length];
		int i = 0;
		for(Object[] obj : verbs) {
			if((boolean)obj[2]) {
				irregVerbs[i++] = (String)obj[0];
			}
		}
		return irregVerbs;
	}
	
	/**
	 * Every row's infinitive in table order, with no null slots.
	 */
	public static String[] getVerbs() {
		String[] allVerbs = new String[verbs.length];
		int i = 0;
		for(Object[] obj: verbs) {
			allVerbs[i++] = (String)obj[0];
		}
		return allVerbs;
		
	}
	
	//returns hash map of tense + pronoun to conj
	private static  HashMap<String, Conj> getConjsFromTable(String infinative){
		// Keys are TENSE and PRONOUN joined with no separator, and a later row with the same key
		// replaces the earlier one. On a database error the map holds whatever rows were read
		// before it, possibly none, and getConjuations then blanks the missing labels.
		HashMap<String, Conj> hmConjFromTable = new HashMap<String, Conj>();
		PreparedStatement stmt = null;
	    ResultSet rs = null;
	    String query = "select TENSE, PRONOUN, SPANISH, IRREG_BOOL from GRAMMER_MODEL where INFINATIVE = ?";
	    Connection conn = null;
	    try {
	    	conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
	    	stmt = conn.prepareStatement(query);
	    	stmt.setString(1, infinative);
	    	rs = stmt.executeQuery();
	    	while (rs.next()) {
	    		hmConjFromTable.put(rs.getString("TENSE") + rs.getString("PRONOUN"), new Conj(rs.getString("SPANISH"), rs.getBoolean("IRREG_BOOL")) );    		
	        }
	    } catch (SQLException e) {
	    	System.out.println("Error: getConjsFromTable \n    " + e);
	    } finally {
	   	    try {
	   	    		if (stmt != null) { stmt.close(); }
	   	    		if (conn != null) { conn.close(); }
	   	     } catch (Exception e) {}
        }
	    return hmConjFromTable;
	}
	
	/**
	 * Each row holds the infinitive, the description used by appendDesc, the irregular flag read
	 * by isIrregular and the verb lists, and an optional fourth marker read by getDesc. Lookups
	 * use equals on the first column, so an infinitive must match exactly, accents included.
	 */
	private static Object[][] verbs = {{"comprar", "(Regular)", false}, {"comer", "(Regular)", false}, {"decidir", "(Regular)", false}, {"pagar", "(Spelling changes)", false},
			{"buscar", "(Spelling changes)", false}, {"cruzar", "(Spelling changes)", false}, {"averiguar", "(Spelling changes)", false},
			{"coger", "(Spelling changes)", false}, {"vencer", "(Spelling changes)", false}, {"zurcir", "(Spelling changes)", false},
			{"dirigir", "(Spelling changes)", false}, {"distinguir", "(Spelling changes)", false}, {"rehusar", " (Spelling changes)", true},
			{"prohibir", " (Spelling changes)", true}, {"continuar", "(ú)", true, "(accent ú)"}, {"enviar", "(í)", true, "(accent í)"},
			
			{"recordar", "(ue)", true, "(ue)"}, {"colgar", "(ue)", true, "(ue)"}, {"almorzar", "(ue)", true, "(ue)"}, {"avergonzar", "(üe)", true, "(üe)"}, 
			{"morder", "(ue)", true, "(ue)"}, {"pensar", "(ie)", true, "(ie)"}, {"fregar", "(ie)", true, "(ie)"}, {"empezar", "(ie)", true, "(ie)"},
			{"perder", "(ie)", true, "(ie)"}, {"dormir", "(ue)", true, "(ue)"}, {"sentir", "(ie)", true, "(ie)"}, 
			
			{"pedir", "(i)", true, "(i)"}, {"seguir", "(i)", true, "(i)"}, {"corregir", "(i)", true, "(i)"}, {"reñir", "(i)", true, "(i)"},
			
			{"conocer", "(sound changes)", true}, {"crecer", "(sound changes)", true}, {"nacer", "(sound changes)", true},
			{"lucir", "(sound changes)", true}, {"leer", "(sound changes)", true}, {"bullir", "(sound changes)", true},
			{"gruñir", "(sound changes)", true}, {"construir", "(sound changes)", true},
			
			{"abrir", "(past part. abierto)", true}, {"escribir", "(past part. escrito)", true},
			
			{"entrever", "(Unique)", true}, {"caer", "(Irregular)", true}, {"conducir", "(Irregular)", true}, 
			{"decir", "(Irregular)", true, "(i)"}, {"bendecir", "(Irregular)", true, "(i)"}, {"contradecir", "(Irregular)", true, "(i)"}, 
			{"rehacer", "(Unique)", true}, {"mantener", "(Irregular)", true, "(ie)"}, {"prevenir", "(Irregular)", true, "(ie)"},
			{"reír", "(Irregular)", true, "(i)"}, {"suponer", "(Irregular)", true, "(ue)"},
			{"traer", "(Irregular)", true}, {"volver", "(Irregular)", true, "(ue)"},
			
			{"adquirir", "(Unique)", true, "(ie)"}, {"andar", "(Unique)", true}, {"caber", "(Unique)", true}, {"dar", "(Unique)", true},
			{"estar", "(Unique)", true}, {"haber", "(Unique)", true}, {"ir", "(Unique)", true}, {"jugar", "(Unique)", true, "(ue)"},
			{"morir", "(Unique)", true, "(ue)"}, {"oler", "(Unique)", true, "(hue)"}, {"poder", "(Unique)", true, "(ue)"},
			{"poner", "(Unique)", true}, {"querer", "(Unique)", true, "(ie)"}, {"reunir", "(Unique)", true, "(accent ú)"},
			{"romper", "(Unique)", true}, {"saber", "(Unique)", true}, {"salir", "(Unique)", true}, {"satisfacer", "(Unique)", true},
			{"ser", "(Unique)", true}, {"tener", "(Unique)", true, "(ie)"}, {"valer", "(Unique)", true}, {"venir", "(Unique)", true, "(ie)"},
			{"ver", "(Unique)", true}, {"hacer", "(Irregular)", true}, {"oír", "(Irregular)", true}, {"freír", "(Unique)", true, "(i)"}};
}
