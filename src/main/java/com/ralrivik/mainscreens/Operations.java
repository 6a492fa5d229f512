package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.FirstTimeMessages;
import com.ralrivik.databasehelpers.VocabTable;
import com.ralrivik.databasehelpers.VocabTableInfo;
import com.ralrivik.help.KeyGen;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Drives one study session: holds the run list of word IDs, the current word in hmData, and the
 * layout mode the screen should show after each action.
 */
public class Operations
{
	//----------------General variables-----------------------
	VocabTable myVocabTable;
	HashMap<String,String> hmData;// maintains current word
	HashMap<String,String> hmTypo;// maintains current word after first time it is wrong. Used for typo button
	HashMap<String,Boolean> hmGrammarTenses = new HashMap<String,Boolean>();
	public HashMap<String,Integer> hmOptions;
	int index = 0;
	int layoutMode;
	boolean answerEntered;
	boolean answerCorrect;
	boolean answerCorrectTypo;
	boolean clearInputBox;
	boolean playLevelUpSound = false;
	boolean showBackButton = false;
	Integer id;
	Integer idOld;//corresponds to id of previous word
	String answerOld;
	int layoutModeBack;
	boolean backPressed = false;
	boolean typoPushed = false;
	ArrayList runList = new ArrayList();
	String prefsToLearn = "or TYPE = '0'";
	int grammarListTypeCreation = 1;//0 means go through entire list, 1 means enough irregulars, variety of pronouns etc
	Object[][] summaryList;
	ArrayList summaryListIndices = new ArrayList(); 
	int summaryIndex = 0;
	boolean summaryListChanged = false;
	int chancesLeft = 0;
	int testType;
		public static int VOCAB_TEST = 1;
		public static int CUSTOM_TEST = 2;
		public static int GRAMMAR_TEST = 3;
		public static int PRONOUN_TEST = 4;
		public static int MAPS_TEST = 5;
	int multiTestPosition = -1;
	String firstTimeMessage = "";//initialized to show nothing
	long testCounter;//is a counter of time tested or studied today
	Date todaysDateNonString;
	boolean fullVersion;
	boolean wrongAnswerShown;
	boolean newWordHint = true; 
	String hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
	int multiTestPosConsecutive = 0;
	int multiTestSize = 1;
	boolean startPressed;
	long testingTimeForSummary;
	
	/**
	 * Options must be loaded before resetForm, which reads them.
	 */
	public void startUp()
	{
		myVocabTable = new VocabTable();
		hmOptions = myVocabTable.loadOptions();
		resetForm();
		fullVersion = KeyGen.isProductRegisted();
	}
	
	public void resetForm()
	{
		// Picks the starting layout: 4 for Spanish-first, 8 for no-type mode, otherwise 1.
		if(hmOptions.get("SPANISH_FIRST")==1)
			layoutMode=4;
		else
		{
			if(hmOptions.get("NO_TYPE_MODE") == 1)
				layoutMode=8;
			else
				layoutMode=1;//Layout that shows english and asks for ansewr input
		}
		answerEntered=false;//False means you have to press enter to continue
		answerCorrect=true;
	}
	
	/**
	 * Grades one entry and sets layoutMode and answerEntered for the next screen. The branches
	 * below return early, so only a graded answer reaches the rating, level and summary updates.
	 */
	public void enterPressed(String enteredWord)
	{
		if(runList.isEmpty())
		{
			//Backup: for when the no type mode is on and you clear the last word, and you press enter, defaults to mode 1 for safety
			layoutMode=1;
			return;
		}
		Boolean removeIndex = false;
		layoutModeBack=layoutMode;//record previous mode
		showBackButton=false;//assume not in previous word mode, unless overwritten by one of the if statements
		answerOld=enteredWord;
		
		//go to previous word mode
		if(backPressed)//in the previous mode which shows answer in the background 
		{
			backPressed = false;
			clearInputBox = true;
			index = runList.indexOf(id);	
			refreshData();
			layoutMode = 1;
			showBackButton = true;
			answerEntered = false;
			return;
		}
		
		// A second Enter after the answer is shown moves on. Retry layout 7, or a typed synonym,
		// goes back to input on the same word instead.
		if(answerEntered)//Path #1 or #3. User sees the answer in the background, then asks for input. Then they can press enter, continue working, or show answer
		{
			//go to next word mode
			if(!isSym(enteredWord) && layoutMode !=7)//accepted and refresh data
			{
				newWord();
			}
			
			layoutMode=1;//Stay on the page, specifically to layout option 1
			answerEntered=false;
			return;
			
		}
		
		// A synonym is neither right nor wrong: nothing is scored and the synonym layout is shown.
		if(isSym(enteredWord))//enter sym mode
		{
			layoutMode=6;//sym layout
			answerEntered=true;
			
			return;
		}
		
		
		//---------------------PATH #0--------------------------//
		String lastDate = hmData.get("LAST_DATE");
		// Date.toString gives yyyy-mm-dd, the same form written to LAST_DATE, so equality means
		// the word was already graded today.
		Date today = new Date(System.currentTimeMillis());
		String todaysDate = today.toString();
		
		if(enteredWord.equals(hmData.get("SPANISH")))
		{
			//---------------------PATH #2--------------------------//
			if(answerCorrect==true)
			{
				// Rating rises only on the first graded answer today and only with no chance used.
				// Such a word also leaves the run.
				if(!todaysDate.equals(lastDate) && chancesLeft == hmOptions.get("NUMBER_OF_CHANCES"))//if first time today putting in correct question
				{
					Integer ratingInt = Integer.parseInt(hmData.get("RATING"));
					ratingInt = ratingInt+1;
					hmData.put("RATING", ratingInt.toString());
					removeIndex = true;
				}
				Integer accumInt = Integer.parseInt(hmData.get("ACCUM"));
				if(chancesLeft == hmOptions.get("NUMBER_OF_CHANCES"))//doesn't increase accum if answer right into backup mode
				{
					accumInt = accumInt+1;
					hmData.put("ACCUM", accumInt.toString());
				}
				if(accumInt>=hmOptions.get("NUMBER_BEFORE_REMOVE"))
				{
					removeIndex = true;
				}

				
				Integer correctInt = Integer.parseInt(hmData.get("CORRECT"));
				correctInt = correctInt+1;
				hmData.put("CORRECT", correctInt.toString());
			}
			// TOTAL counts once per presentation, because answerCorrect stays true only until the
			// first wrong entry.
			if(answerCorrect==true)
			{
				Integer totalInt = Integer.parseInt(hmData.get("TOTAL"));
				totalInt = totalInt+1;
				hmData.put("TOTAL", totalInt.toString());			
			}	
			answerCorrect=true;

		}
		else//if wrong or category test
		{	
			//only on wrong. used for the typo button. 
			hmTypo = new HashMap<String,String>(hmData);
			
			hmData.put("ALT_ANSWER", getAnswerInEntireTable(enteredWord));
			//end only on wrong
			hmData.put("ACCUM","0");
			// While chances remain and something was typed, show retry layout 7 and return before
			// rating, level or storage are touched.
			if(hmOptions.get("NO_ENTER") != 1)
			{
				if(chancesLeft >= 1 && !enteredWord.equals(""))
				{
					layoutMode = 7;
					answerEntered = true;	
					chancesLeft--;	
					return;
				}
			}
			
			answerCorrectTypo = answerCorrect;
			// The first wrong grade of the day costs 2 rating points, floored at 0. LAST_DATE is
			// then set to today, so later wrong answers the same day cost nothing more.
			if(!todaysDate.equals(lastDate))
			{
				Integer ratingInt = Integer.parseInt(hmData.get("RATING"));
				ratingInt = ratingInt-2;
				if(ratingInt<0)
				{
					ratingInt=0;
				}
				hmData.put("RATING", ratingInt.toString());
			}
			chancesLeft = 0;
			layoutMode=3;
			answerEntered=true;
			
			
			if(answerCorrect==true)
			{
				Integer totalInt = Integer.parseInt(hmData.get("TOTAL"));
				totalInt = totalInt+1;
				hmData.put("TOTAL", totalInt.toString());			
			}
			
			answerCorrect=false;
			hmData.put("LAST_DATE", new Date(System.currentTimeMillis()).toString());
			wrongAnswerShown = true;
		}
		
		hmData.put("LAST_DATE", new Date(System.currentTimeMillis()).toString());
		
		
		
		String oldLevel = hmData.get("LEVEL");
		Integer ratingInt = Integer.parseInt(hmData.get("RATING"));
		// Rating to level: 0-1 gives 1, 2-3 gives 2, 4-6 gives 3, 7-9 gives 4, 10 and up gives 5.
		// E.g. rating 6 graded wrong on a new day drops to 4, still level 3; the next day it drops
		// to 2, level 2.
		int levelBefore = Integer.parseInt(hmData.get("LEVEL"));
		
		//Formula for calculating level from rating
		if(ratingInt<=1)
		{hmData.put("LEVEL", "1");}
		
		if(ratingInt>1 && ratingInt<=3)
		{hmData.put("LEVEL", "2");}
		
		if(ratingInt>3 && ratingInt<=6)
		{hmData.put("LEVEL", "3");}
		
		if(ratingInt>6 && ratingInt<=9)
		{hmData.put("LEVEL", "4");}
		
		if(ratingInt>9)
		{hmData.put("LEVEL", "5");}

		
		myVocabTable.editRowFast(hmData, testType);
		
		// levelBefore 0 marks a word never graded, so its first level assignment shows no level-up
		// message or sound.
		if(Integer.parseInt(hmData.get("LEVEL")) > levelBefore && levelBefore!=0)
		{
			firstTimeMessage = FirstTimeMessages.setLevelup();
			hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
		}
		if(Integer.parseInt(hmData.get("LEVEL")) < levelBefore)
		{
			firstTimeMessage = FirstTimeMessages.setLeveldown();
			hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
		}


		if(!(oldLevel.equals("0"))&&Integer.parseInt(oldLevel)<Integer.parseInt(hmData.get("LEVEL")))
		{
			playLevelUpSound = true;
		}
		
		//put values in summary list
		if(!summaryListIndices.contains(hmData.get("ID")))//don't add the word into the summary list if already asked
		{
			// summaryList has one row per run-list entry at test start, filled once per distinct
			// ID in the order first graded. Its columns are Spanish, correct flag, new level and a
			// try-again marker.
			summaryListIndices.add(hmData.get("ID"));
			summaryList[summaryIndex][0]=hmData.get("SPANISH");
			summaryList[summaryIndex][1]=answerCorrect;
			
			// The level column stays null the first time a word is ever asked (TOTAL 1) or when
			// its level did not change.
			if(!(oldLevel.equals(hmData.get("LEVEL")))&&!(hmData.get("TOTAL").equals("1")))
				summaryList[summaryIndex][2]=hmData.get("LEVEL");
			
			// TRY_AGAIN marks a correct answer reached after using at least one chance.
			if(answerCorrect&&chancesLeft!=hmOptions.get("NUMBER_OF_CHANCES"))
				summaryList[summaryIndex][3]="TRY_AGAIN";
			else
				summaryList[summaryIndex][3]="";
			
			summaryIndex++;
			summaryListChanged = true;
		}
		else
		{
			summaryListChanged = false;
		}
		
		//---------------------PATH #1--------------------------//
		if(hmOptions.get("NUMBER_BEFORE_REMOVE") == 0)
			removeIndex = !typoPushed;
		
		// Above, NUMBER_BEFORE_REMOVE 0 makes every graded word leave the run, right or wrong,
		// except during a typo replay.
		if(removeIndex)
		{
			removeIndexFromRunList();
			// Removing forces answerCorrect true unless NUMBER_BEFORE_REMOVE is 0, so newWord
			// moves on even with REPEAT_WRONG set.
			answerCorrect = hmOptions.get("NUMBER_BEFORE_REMOVE")!=0||answerCorrect;
		}
		//---------------------------------------------------------//	
		
		
		if(enteredWord.equals(hmData.get("SPANISH")))
		{
			// && binds tighter than ||. The answer is shown when SHOW_CORRECT is 1, or during a
			// typo replay, or when SHOW_CORRECT is 0, no wrong answer was shown and a chance was
			// used.
			if(hmOptions.get("SHOW_CORRECT") == 1 || hmOptions.get("SHOW_CORRECT") == 0 && !wrongAnswerShown && chancesLeft < hmOptions.get("NUMBER_OF_CHANCES") || typoPushed)
			{
				layoutMode=2;//stay on same screen, with the correct answer appearing
				answerEntered=true;
			}
			else
			{
				layoutMode=1;
				answerEntered=false;
				if(runList.size()>0)
					newWord();
			}	
		}
		
	}
	
	/**
	 * Advances to the next word unless REPEAT_WRONG is on and the last answer was wrong, in which
	 * case the same word stays. Resets chances and the back button.
	 */
	public void newWord()
	{	
		if(runList.isEmpty())
			return;
		if(hmOptions.get("REPEAT_WRONG") == 0 || answerCorrect)
		{
			answerCorrect=true;
			wrongAnswerShown = false;
			if(hmOptions.get("RANDOM")==1)
			{	
				// With one word the loop is skipped and index is set to 0 below. With more, a
				// different index is always chosen.
				Integer indexOld = index;
				//keep on looping until a random number that is diff from indexOld
				while(indexOld==index&&runList.size()>1)
	        	{	            
	                index=new Random().nextInt(runList.size());
	               
	        	}
			}
			else//in order
			{
				// In-order mode wraps to 0 after the last entry. An index of -1, from dailyTest or
				// removeIndexFromRunList, steps to the right next slot.
				if(index>=runList.size()-1)
					index=0;
				else
					index++;
			}
			chancesLeft = hmOptions.get("NUMBER_OF_CHANCES");
			if(runList.size()==1)
				index=0;
			
			clearInputBox=true;
			// id -1, set by dailyTest, marks no previous word, so the back button stays hidden for
			// the first word of a test.
			idOld = id;
			refreshData();
			
			if(idOld!=-1)//ID -1 means no words to ask, so don't turn on the back button
			{
				showBackButton=true;
			}
			else
			{
				showBackButton=false;
			}
		
			newWordHint = true;
		}
	
		return;
	}
	
	//Used for when over riding the test word with another db word, and also for when pressing back and next button
	public void refreshData()
	{
		if(runList.isEmpty())
			return;
		if(index<0)
			index=0;
		if(backPressed)
			hmData=myVocabTable.getData(idOld, testType);
		else
		{
			id = (Integer)runList.get(index);
			hmData=myVocabTable.getData(id, testType);
		}
		
		// An empty result means the word was deleted: drop it and move on. newWord calls back
		// here, so successive deleted words are skipped one by one. The ID looked up is put back
		// so that removeIndexFromRunList finds the word.
		if(hmData.isEmpty())
		{
			hmData.put("ID", "" + (backPressed ? idOld : id));
			removeIndexFromRunList();
			answerCorrect = true;//clear also sets answerCorrect to true, this might sometimes be false in the case of del/EDIT for a word that has been previous
			newWord();//won't crash when word gets deleted
			clearInputBox=false;//don't clear the input box for previous editing f(x), this way old words don't get spelled wrong
		}
	}
	
	public void refreshPage()//Used when changing options to refresh the page
	{
		if(runList.isEmpty())
			return;
		if(index<0)
			index=0;
		if(backPressed)
			hmData=myVocabTable.getData(idOld, testType);
		else
		{
			// Reloads by the ID in hmData rather than by index, so the shown word is kept even if
			// index has moved.
			hmData=myVocabTable.getData(Integer.parseInt(hmData.get("ID")), testType);
		}
		
		if(hmData.isEmpty())
		{
			hmData.put("ID", "" + (backPressed ? idOld : id));
			removeIndexFromRunList();
			answerCorrect = true;//clear also sets answerCorrect to true, this might sometimes be false in the case of del/EDIT for a word that has been previous
			newWord();//won't crash when word gets deleted
			clearInputBox=false;//don't clear the input box for previous editing f(x), this way old words don't get spelled wrong
		}
	}
	
	public void runDailyTest()
	{
		dailyTest(0);
	}
	
	/**
	 * Loads the next DAILY_TEST row after multiTestPosition and builds runList from it; numRequ 0
	 * means use the row's NUM_WORDS. With no row left, the position wraps to -1 so the next call
	 * starts from the first row.
	 */
	public void dailyTest(int numRequ)
	{
		id=-1;//reset value
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
	   	Statement stCount = null;
	   		
		try
		{
			conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
			stmt=conn.createStatement();
			rs = stmt.executeQuery("select * from DAILY_TEST where POSITION > " + multiTestPosition +  "order by POSITION");
			if(rs.next())
			{
				multiTestPosition = rs.getInt("POSITION");
				testType = rs.getInt("TEST_TYPE");
					
				if(numRequ==0)//if there isn't a custom number specified
					numRequ = rs.getInt("NUM_WORDS");
				
				if(testType == VOCAB_TEST)
				{			
					//--------------SET PREFERENCES IN STRING-------------------//
					prefsToLearn = "TYPE = 'dummy' ";
					// The 'dummy' term starts each OR chain, so every selected option can append
					// "or ..." no matter which is chosen first.
					if(rs.getBoolean("VERBS"))
						prefsToLearn=prefsToLearn+"or TYPE = '0'";
					if(rs.getBoolean("NOUNS"))
						prefsToLearn=prefsToLearn+"or TYPE = '1'";
					if(rs.getBoolean("ADJADV"))
						prefsToLearn=prefsToLearn+"or TYPE = '2' or TYPE = '3' or TYPE = '5' or TYPE = '6' or TYPE = '7' or TYPE = '8' or TYPE = '9' or TYPE = '13' ";
					if(rs.getBoolean("PHRASES"))
						prefsToLearn=prefsToLearn+"or TYPE = '4'";
					if(rs.getBoolean("ALPHABET"))
						prefsToLearn=prefsToLearn+"or TYPE = '10'";
					if(rs.getBoolean("NUMBERS"))
						prefsToLearn=prefsToLearn+"or TYPE = '11'";
					if(rs.getBoolean("QUESTIONS"))//question type is type 12
						prefsToLearn=prefsToLearn+"or TYPE = '12'";
					
					runListVocab(numRequ, rs.getInt("NUM_NEW_WORDS"));
				}
				else if(testType == GRAMMAR_TEST)
				{
					
					hmGrammarTenses.put("present", rs.getBoolean("present"));
					hmGrammarTenses.put("preterit", rs.getBoolean("preterit"));
					hmGrammarTenses.put("imperfect", rs.getBoolean("imperfect"));
					hmGrammarTenses.put("future", rs.getBoolean("future"));
					hmGrammarTenses.put("conditional", rs.getBoolean("conditional"));
					hmGrammarTenses.put("presentSubj", rs.getBoolean("presentSubj"));
					hmGrammarTenses.put("imperfectSubj", rs.getBoolean("imperfectSubj"));
					
					//If no tenses chosen, clear all the pronouns
					if(!(hmGrammarTenses.get("present")||hmGrammarTenses.get("preterit")||hmGrammarTenses.get("imperfect")||hmGrammarTenses.get("future")
							||hmGrammarTenses.get("conditional")||hmGrammarTenses.get("presentSubj")||hmGrammarTenses.get("imperfectSubj")))
					{
						hmGrammarTenses.put("Yo", false);
						hmGrammarTenses.put("Tu", false);
						hmGrammarTenses.put("El", false);
						hmGrammarTenses.put("Nosotros", false);
						hmGrammarTenses.put("Vosotros", false);
						hmGrammarTenses.put("Ellos", false);
					}
					else
					{
						hmGrammarTenses.put("Yo", rs.getBoolean("Yo"));
						hmGrammarTenses.put("Tu", rs.getBoolean("Tu"));
						hmGrammarTenses.put("El", rs.getBoolean("El"));
						hmGrammarTenses.put("Nosotros", rs.getBoolean("Nosotros"));
						hmGrammarTenses.put("Vosotros", rs.getBoolean("Vosotros"));
						hmGrammarTenses.put("Ellos", rs.getBoolean("Ellos"));
					}
					hmGrammarTenses.put("pastPart", rs.getBoolean("pastPart"));
					hmGrammarTenses.put("presentPart", rs.getBoolean("presentPart"));
					hmGrammarTenses.put("TuPos", rs.getBoolean("commandTuPos"));
					hmGrammarTenses.put("TuNeg", rs.getBoolean("commandTuNeg"));
					hmGrammarTenses.put("Ud", rs.getBoolean("commandUd"));
					hmGrammarTenses.put("Uds", rs.getBoolean("commandUds"));
					hmGrammarTenses.put("VosotrosPos", rs.getBoolean("commandVosotrosPos"));
					hmGrammarTenses.put("VosotrosNeg", rs.getBoolean("commandVosotrosNeg"));
					
					//--------------SET PREFERENCES IN STRING-------------------//
					//Pronouns and tenses
					prefsToLearn = "(((PRONOUN = 'dummy' ";
					// Filter shape: ((subject pronoun and tense) or command form) or participle
					// tense, with the VERBS_COMBO condition ANDed after.
					if(rs.getBoolean("Yo"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Yo'";
					if(rs.getBoolean("Tu"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Tu'";
					if(rs.getBoolean("El"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'El'";
					if(rs.getBoolean("Nosotros"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Nosotros'";
					if(rs.getBoolean("Vosotros"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Vosotros'";
					if(rs.getBoolean("Ellos"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Ellos'";
					prefsToLearn=prefsToLearn+" ) and ( TENSE = 'dummy' ";
					if(rs.getBoolean("present"))
						prefsToLearn=prefsToLearn+"or TENSE = 'present'";
					if(rs.getBoolean("preterit"))
						prefsToLearn=prefsToLearn+"or TENSE = 'preterit'";
					if(rs.getBoolean("imperfect"))
						prefsToLearn=prefsToLearn+"or TENSE = 'imperfect'";
					if(rs.getBoolean("future"))
						prefsToLearn=prefsToLearn+"or TENSE = 'future'";
					if(rs.getBoolean("conditional"))
						prefsToLearn=prefsToLearn+"or TENSE = 'conditional'";
					if(rs.getBoolean("presentSubj"))
						prefsToLearn=prefsToLearn+"or TENSE = 'presentSubj'";
					if(rs.getBoolean("imperfectSubj"))
						prefsToLearn=prefsToLearn+"or TENSE = 'imperfectSubj'";
					prefsToLearn=prefsToLearn+")) or (( PRONOUN = 'dummy' ";
					if(rs.getBoolean("commandTuPos"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'TuPos'";
					if(rs.getBoolean("commandTuNeg"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'TuNeg'";
					if(rs.getBoolean("commandUd"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Ud'";
					if(rs.getBoolean("commandUds"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'Uds'";
					if(rs.getBoolean("commandVosotrosPos"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'VosotrosPos'";
					if(rs.getBoolean("commandVosotrosNeg"))
						prefsToLearn=prefsToLearn+"or PRONOUN = 'VosotrosNeg'";
					prefsToLearn=prefsToLearn+")";
					prefsToLearn=prefsToLearn+")";
					prefsToLearn=prefsToLearn+" or ( TENSE = 'dummy' ";
					if(rs.getBoolean("presentPart"))
						prefsToLearn=prefsToLearn+"or TENSE = 'presentPart'";
					if(rs.getBoolean("pastPart"))
						prefsToLearn=prefsToLearn+"or TENSE = 'pastPart'";
					prefsToLearn=prefsToLearn+"))";

					// VERBS_COMBO 0 takes every match. 1 takes only words already seen (LEVEL not
					// 0). Anything else takes the one verb named in VERBS_COMBO_FOLLOWS, plus,
					// with INCLUDE_SIMILAR, seen verbs that follow it.
					if(rs.getInt("VERBS_COMBO") == 0)
					{
						grammarListTypeCreation = 0;
						//takes entire list
					}
					else if(rs.getInt("VERBS_COMBO") == 1)
					{
						grammarListTypeCreation = 1;
						
						prefsToLearn=prefsToLearn+" and LEVEL != '0'";
					}
					else
					{
						grammarListTypeCreation = 1;
						if(rs.getBoolean("INCLUDE_SIMILAR"))
							prefsToLearn = prefsToLearn + " and ( VOCAB.SPANISH = '"  + rs.getString("VERBS_COMBO_FOLLOWS") + "' " + "or (VOCAB.FOLLOWS = '" + rs.getString("VERBS_COMBO_FOLLOWS") + "' and LEVEL != '0' ))";
						else
							prefsToLearn = prefsToLearn + " and (VOCAB.SPANISH = '" + rs.getString("VERBS_COMBO_FOLLOWS") + "') ";
					}
					
					// A pronoun test ignores prefsToLearn and switches testType, so later grading
					// uses PRONOUN_TEST.
					if(rs.getBoolean("pronounTest"))
					{
						ArrayList subjectArr = new ArrayList();
						
						if(rs.getBoolean("Yo"))
							subjectArr.add("Yo");
						if(rs.getBoolean("Tu"))
							subjectArr.add("Tu");
						if(rs.getBoolean("El"))
							subjectArr.add("El");
						if(rs.getBoolean("Nosotros"))
							subjectArr.add("Nosotros");
						if(rs.getBoolean("Vosotros"))
							subjectArr.add("Vosotros");
						if(rs.getBoolean("Ellos"))
							subjectArr.add("Ellos");
						
						ArrayList tenseArr = new ArrayList();
						
						if(rs.getBoolean("present"))
							tenseArr.add("present");
						if(rs.getBoolean("preterit"))
							tenseArr.add("preterit");
						if(rs.getBoolean("imperfect"))
							tenseArr.add("imperfect");
						if(rs.getBoolean("future"))
							tenseArr.add("future");
						if(rs.getBoolean("conditional"))
							tenseArr.add("conditional");
						if(rs.getBoolean("presentSubj"))
							tenseArr.add("presentSubj");
						if(rs.getBoolean("imperfectSubj"))
							tenseArr.add("imperfectSubj");
						if(rs.getBoolean("presentPart"))
							tenseArr.add("presentPart");
						if(rs.getBoolean("pastPart"))
							tenseArr.add("pastPart");
						if(rs.getBoolean("commandTuPos"))
							tenseArr.add("commandTuPos");
						if(rs.getBoolean("commandTuNeg"))
							tenseArr.add("commandTuNeg");
						if(rs.getBoolean("commandVosotrosPos"))
							tenseArr.add("commandVosotrosPos");
						if(rs.getBoolean("commandVosotrosNeg"))
							tenseArr.add("commandVosotrosNeg");
						if(rs.getBoolean("commandUd"))
							tenseArr.add("commandUd");
						if(rs.getBoolean("commandUds"))
							tenseArr.add("commandUds");
						testType = PRONOUN_TEST;
						runList = myVocabTable.getPronounRunList(numRequ, tenseArr, subjectArr, hmOptions.get("SHOW_VOSOTROS")==1);
					}
					else
					{
						if(grammarListTypeCreation==0)
							runList=myVocabTable.getGrammarRunListAllWords(numRequ, prefsToLearn);
						else
							runList=myVocabTable.getGrammarRunListMixed(numRequ, prefsToLearn, rs.getInt("PERCENT_IRREG"));
					}
				}
				else if(testType == MAPS_TEST)
				{
					prefsToLearn = " WHERE TYPE_OF_MAP = 'dummy' ";
					if(rs.getBoolean("STATES"))
						prefsToLearn=prefsToLearn+"OR TYPE_OF_MAP = 'STATE' ";
					if(rs.getBoolean("CAPITALS"))
						prefsToLearn=prefsToLearn+"OR TYPE_OF_MAP = 'CAPITAL'";
					runList=myVocabTable.getMapsRunList(numRequ, prefsToLearn);
				}
				else if(testType == CUSTOM_TEST)
				{
					runList=myVocabTable.getCustomRunList(numRequ);
				}
				
				// Set to -1 so the in-order step in newWord lands on index 0.
				index = -1;
				newWord();//overriding test word with another db word
				clearInputBox=false;//don't clear the input box for next test, this way old words don't get spelled wrong
				multiTestPosConsecutive++;
				testingTimeForSummary = testCounter;
			}
			else
			{
				multiTestPosition = -1;
				multiTestPosConsecutive = 0;
			}
			// summaryList is rebuilt after every call and sized to the new runList, since
			// enterPressed writes one row per distinct word.
			summaryIndex = 0;
			summaryList = new Object[runList.size()][4];
			summaryListIndices.clear();
		}
		catch(SQLException e)
		{System.out.println ("Error: dailyTest \n    "+ e);}
		finally{
		 try
	        {
	         if (stmt != null) { stmt.close(); }
	         if (stCount != null) { stCount.close(); }
	         if (conn != null) { conn.close(); }
	        }
	        catch (SQLException ignore){}
		}
	}
	
	/**
	 * Fills runList with up to numReq IDs, cycling through levels: new words (0 and 1) first, then
	 * 2, 3, 4, 5 and back. newWords 0 starts at level 2.
	 */
	private void runListVocab(int numReq, int newWords)
	{
		ArrayList toLearnList = new ArrayList();
		int countLevel0=0;
		int countLevel1=0;
		int countLevel2=0;
		int countLevel3=0;
		int countLevel4=0;
		int countLevel5=0;
		
		try
		{
			toLearnList=myVocabTable.getToLearnListVocab(prefsToLearn, hmOptions.get("POPULATE_WITH_FIRST_TIME")==1);
			
			ToLearnElement tle;
			
			if(toLearnList.isEmpty())
			{
				runList.clear();
				return;
			}
			
			for(int j=0; j<toLearnList.size(); j++)
			{
				tle = (ToLearnElement)toLearnList.get(j);
				switch(tle.level)
				{
					case 0: countLevel0++; break;
					case 1: countLevel1++; break;
					case 2: countLevel2++; break;
					case 3: countLevel3++; break;
					case 4: countLevel4++; break;
					case 5: countLevel5++; break;
				}
			}
		
			int numLevel = 0;
			if(newWords==0)//no new words
				numLevel=2;
			int numLoops = 0;
			
			runList.clear();
			
			int i = 0;
			
			//Runlist can't contain more words even if numNew greater
			if(numReq>toLearnList.size())
				numReq=toLearnList.size();
			
			// numReq was capped to the candidate count so this loop can end.
			while(runList.size()<numReq)
			{
				tle = (ToLearnElement)toLearnList.get(i);
				if((tle.level==0 || tle.level==1) && (numLevel==0 || numLevel==1))
				{
					runList.add(tle.id);
					// i-- offsets the i++ below, so the element that slid into the removed slot is
					// checked next.
					toLearnList.remove(i--);
					numLoops++;
					// The new-word stage ends once all level 0/1 words, or newWords of them, are
					// taken.
					if(numLoops==countLevel1+countLevel0 || numLoops==newWords)
					{
						// The counts keep only the level 0/1 words left, so the skip checks pass
						// over this stage once they are all taken.
						countLevel1+=countLevel0-numLoops;
						countLevel0=0;
						numLevel=2;
						numLoops=0;
					}
				}
				// Levels 2-5 are taken at random: nextInt(20)+prob*4 must exceed 18. So prob 0
				// passes 1 time in 20, prob 1 passes 5 in 20, and prob 5 always passes.
				if(tle.level==2 && numLevel==2 && new Random().nextInt(20)+(tle.prob*4)>18)
				{
					runList.add(tle.id);
					toLearnList.remove(i--);
					numLoops++;
					// Level 2 also ends after more than 70% of numReq is taken, e.g. at 15 of 20.
					if(numLoops==countLevel2 || numLoops > numReq*0.7)
					{
						// The count keeps only the level-2 words left, so the skip checks come
						// back to them once the other levels are done.
						countLevel2-=numLoops;
						numLevel=3;
						numLoops=0;
					}
				}
				if(tle.level==3 && numLevel==3 && new Random().nextInt(20)+(tle.prob*4)>18)
				{
					runList.add(tle.id);
					toLearnList.remove(i--);
					numLoops++;
					if(numLoops==countLevel3)
					{
						countLevel3=0;
						numLevel=4;
						numLoops=0;
					}
				}
				if(tle.level==4 && numLevel==4 && new Random().nextInt(20)+(tle.prob*4)>18)
				{
					runList.add(tle.id);
					toLearnList.remove(i--);
					numLoops++;
					if(numLoops==countLevel4)
					{
						countLevel4=0;
						numLevel=5;
						numLoops=0;
					}
				}
				if(tle.level==5 && numLevel==5 && new Random().nextInt(20)+(tle.prob*4)>18)
				{
					runList.add(tle.id);
					toLearnList.remove(i--);
					numLoops++;
					if(numLoops==countLevel5)
					{
						countLevel5=0;
						numLevel=0;
						numLoops=0;
					}
				}
				i++;
				if(i>=toLearnList.size())
					i=0;
				// skip levels that have no rows left
				if(countLevel0==0 && numLevel==0)
					numLevel=1;
				if(countLevel1==0 && numLevel==1)
					numLevel=2;
				if(countLevel2==0 && numLevel==2)
					numLevel=3;
				if(countLevel3==0 && numLevel==3)
					numLevel=4;
				if(countLevel4==0 && numLevel==4)
					numLevel=5;
				if(countLevel5==0 && numLevel==5)
					numLevel=0;
			}
		}
		catch(SQLException e)
		{
			
		}
	}
	
	/**
	 * Clears backPressed so the next action does not reload the deleted previous word.
	 */
	public void deleteRow(int id)
	{
		try
		{
			myVocabTable.deleteRow(id);
		}
		catch(SQLException e)
		{}
		
		backPressed = false;
	}
	
	//Removes the current word knowledge from either the daily or overall test.
	public void removeIndexFromRunList()
	{
		if(runList.isEmpty())
			return;
		// Removal decrements index so the in-order step in newWord lands on the word that took its
		// place. E.g. [5,8,9] with index 1: removing 8 leaves [5,9] with index 0, and the next
		// word is 9.
		int i = -1;
		if(hmData.get("ID")!=null)
			i = runList.indexOf(Integer.parseInt(hmData.get("ID")));
		if(i>=0)
		{
			runList.remove(i);
			index--;
		}
	}
	
	public void saveOptions()
	{
		try
		{
			myVocabTable.saveOptions(hmOptions);
		}
		catch(SQLException e)
		{}
		
	}
	
	public void insertRow(HashMap<String,String> hmNew)
	{
		try{
			myVocabTable.insertRow(hmNew,"VOCAB");
		}
        catch(SQLException e)
		{
		}
	}
	
	/**
	 * Drops the given IDs from runList. If one is the word on screen (or the previous word in back
	 * mode), moves to a new word and resets the layout.
	 */
	public void checkAndRemove(int[] toRemove)
	{
		if(id == null)
			return;
		boolean displayingWord = false;
		
		for(int i : toRemove)
		{
			if(backPressed)
				displayingWord = displayingWord || idOld ==i;
			else
				displayingWord = displayingWord || id ==i;
			Object obj = i;//boxed so remove(Object) is used instead of remove(int index)
			// Taken before removal so index can be found again for the same word after the list
			// shifts. An index off the list, as after the last word of a test left it, has no word.
			Object objDisplaying = index >= 0 && index < runList.size() ? runList.get(index) : null;
			
			if(runList.remove(obj) && !displayingWord)
				index = runList.indexOf(objDisplaying);
			
			if(displayingWord)
			{
				answerEntered = false;
	        	clearInputBox = false;
				newWord();
				backPressed = false;
				if(hmOptions.get("SPANISH_FIRST")==1)
					layoutMode=4;
				else
				{
					if(hmOptions.get("NO_TYPE_MODE") == 1)
						layoutMode=8;
					else
						layoutMode=1;//Layout that shows english and asks for ansewr input
				}
			}
		}
	}
		
	/**
	 * Treats the last wrong answer as a typo. In layout 3 (graded wrong), restores the snapshot
	 * and replays Enter with the correct Spanish. In layout 7 (retry), gives the chance back.
	 */
	public void typoPushed()
	{
		typoPushed = true;
		boolean tempBack;
		if(layoutMode==3)
		{
			hmData = new HashMap<String,String>(hmTypo);
			answerCorrect=answerCorrectTypo;
			answerEntered = false;
			if(summaryListChanged)
			{
				// summaryIndex-1 is the row enterPressed just added for this word.
				summaryList[summaryIndex-1][1]=true;
			}
			// backPressed is cleared for the replay so enterPressed grades instead of leaving back
			// mode.
			tempBack = backPressed;
			backPressed = false;
			enterPressed(hmData.get("SPANISH"));
			backPressed = tempBack;
		}
		else if(layoutMode==7)
		{
			hmData = new HashMap<String,String>(hmTypo);
			
			answerEntered = false;	
			
			chancesLeft++;
			layoutMode=1;//Layout that shows english and asks for ansewr input
		}
		
		
		
		// typoPushed is true only during the replay. There it keeps the word in the run when
		// NUMBER_BEFORE_REMOVE is 0 and shows the correct-answer layout.
		typoPushed = false;
	}
	
	
	/**
	 * Shows the previous word. Layout 1 becomes 2 so the answer is visible; Spanish-first and
	 * no-type modes use 5 and 9.
	 */
	public void backPushed()
	{
		if(layoutModeBack==1)
			layoutModeBack=2;
		layoutMode = layoutModeBack;
		if(hmOptions.get("SPANISH_FIRST")==1)
			layoutMode=5;
		else if(hmOptions.get("NO_TYPE_MODE") == 1)
			layoutMode=9;
		
		//reverse data
		hmData=myVocabTable.getData(idOld, testType);
		backPressed=true;
		showBackButton=false;
	}
	
	public void nextButtonPressed()
	{
		if(backPressed)//take you back from the previous button
		{
			backPressed = false;
			index = runList.indexOf(id);	
			refreshData();
			if(hmOptions.get("SPANISH_FIRST")==1)
				layoutMode=4;
			else
				layoutMode=8;
			showBackButton = true;
			answerEntered = false;
			return;
		}
		if(answerEntered)
		{
			showBackButton=true;
			// CLEAR_AS_DEFAULT swaps the buttons' roles: when 1, Next removes the word and Clear
			// keeps it; when 0, Clear removes it.
			if(hmOptions.get("CLEAR_AS_DEFAULT")==1)
			{
				removeIndexFromRunList();
			}
			if(hmOptions.get("SPANISH_FIRST")==1)
				layoutMode=4;
			else
				layoutMode=8;
			answerEntered=false;
			answerCorrect=true;
			newWord();
		}
		else
		{
			showBackButton=false;
			if(hmOptions.get("SPANISH_FIRST")==1)
				layoutMode=5;
			else
				layoutMode=9;
			answerEntered=true;
		}
	}
	
	public void clearButtonPressed()
	{
		if(hmOptions.get("CLEAR_AS_DEFAULT") == 0)
		{
			removeIndexFromRunList();
		}
		answerCorrect=true;
		newWord();
		answerEntered=false;
		if(hmOptions.get("SPANISH_FIRST")==1)
			layoutMode=4;
		else
			layoutMode=8;
	}
	
	public void zeroProgress()
	{
		myVocabTable.zeroProgress();
		
		runList.clear();
	}
	
	public boolean isUnique(String spanish, String type, int ID)
	{
		return myVocabTable.isUnique(spanish, type, ID);
	}
	
	public String isAmbiguous(String english1, String english2, String sym, String type, int ID)
	{
		return myVocabTable.isAmbiguous(english1, english2, sym, type, ID);
	}

	/**
	 * True when enteredWord matches SYM, or one of its comma-separated entries after trim; e.g.
	 * SYM "casa, hogar" matches "hogar". Vocab and custom tests only.
	 */
	private boolean isSym(String enteredWord)
	{
		if(testType == VOCAB_TEST || testType == CUSTOM_TEST)
		{
			// Blank, double-space and lone-comma input never counts as a synonym.
			if((enteredWord.equals("") || enteredWord.equals(" ") || enteredWord.equals("  ") || enteredWord.equals(",")))
			{
				return false;
			}
			else
			{
				String sym = hmData.get("SYM");
				sym = sym.trim();
				if(!sym.contains(","))
				{
					if(sym.equals(enteredWord))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					int i;
					int s = 0;
					String word;
					
					for(i=0;i<sym.length();i++)
					{
						if(sym.charAt(i)==',')
						{
							word = sym.substring(s, i);
							word = word.trim();
							if(word.equals(enteredWord))
							{
								return true;
							}
							else
							{
								s=i+1;
							}
						}
					}
					word = sym.substring(s, i);
					word = word.trim();
					if(word.equals(enteredWord))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
		}
		else
		{
			return false;
		}
	}
	
	private String getAnswerInEntireTable(String enteredWord)
	{
		//Chooses not to collect the data when sql apostrophe error
		if(enteredWord.contains("'"))
			return "";
		
		if(hmOptions.get("SHOW_ALT_ANSWER").equals(0))
			return "";
		
		if(testType == GRAMMAR_TEST)
			return "";
		
		String altAnswer = "";
		try
		{
			altAnswer = myVocabTable.getAnswerInEntireTable(enteredWord);
		}
		catch(SQLException e)
		{
		}
		return altAnswer;
	}
	
	
	public void fetchDataDirectTable(int id)
	{
		hmData=myVocabTable.getData(id, VOCAB_TEST);
	}
	
	public void getTodaysStudyTime()
	{
		testCounter = myVocabTable.getTodaysStudyTime();
	}
	
	public void saveTodaysStudyTime()
	{
		myVocabTable.saveTodaysStudyTime(testCounter, todaysDateNonString);
	}
	
	public int getNextListOrder(boolean up)
	{
		return myVocabTable.getNextListOrder(up);
	}

	public int getToLearnCustomCount()
	{
		return myVocabTable.getToLearnCustomCount();
	}
	
	public void clearStudyTimes()
	{
		myVocabTable.clearStudyTimes();
		testCounter = 0;
	}
	
	public void saveBeforeClosing()
	{
		// DAY_OF_YEAR carries no year, so the same day a year later gives the same value.
		hmOptions.put("RESUME_TEST_DATE", Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR));//Day of year
		hmOptions.put("RESUME_TEST_POSITION",multiTestPosition);
		hmOptions.put("RESUME_TEST_POS_CONSECUTIVE",multiTestPosConsecutive);
		hmOptions.put("RESUME_TEST_WORDS_LEFT",runList.size());
		hmOptions.put("RESUME_TEST_SIZE",multiTestSize);
		
		saveOptions();
	}
}
