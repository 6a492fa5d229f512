/*
 * Builds a modal statistics dialog with three tabs (Vocab, Grammar and Geography), each a grid of
 * labels that counts items at levels 1 to 5 along with row and column totals. The constructor
 * builds the widgets, centres the dialog over its parent, then fills the tabs in turn. Each init
 * method asks its matching get method for a map from a category string to a six-slot count array,
 * then copies those counts into labels. Each get method opens a JDBC connection to the URL from
 * VocabTableInfo, runs its queries, tallies rows by LEVEL and closes the statement and connection.
 * A public static method counts vocab entries at levels 3, 4 and 5 without needing a dialog
 * instance.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * A modal Swing dialog whose numbers live only in its JLabel fields. The database is read once,
 * from the constructor, so the counts do not refresh while the dialog stays open.
 */
public class Stats extends javax.swing.JDialog {

    /**
     * Needs a non-null parent. Its bounds are read for centring, so a null frame would throw a
     * NullPointerException at parent.getBounds() after initComponents has already run.
     */
    public Stats(java.awt.Frame parent) {
        // The true argument makes the dialog modal: once shown, it blocks input to the parent
        // frame until it is disposed by the Close button or the window's close box.
        super(parent, true);
        // Must run first. Every label the init methods write to is created here, and pack() below
        // measures the layout built here.
        initComponents();
        
        // pack() sizes the window from its layout, and raises it to the 690 by 510 minimum if
        // needed, before getSize() is read. Without it the size would not reflect the layout and
        // the centring arithmetic would be off.
        pack();
	Rectangle parentBounds = parent.getBounds();
	Dimension size = getSize();
	// Centres horizontally over the parent and clamps at 0 so the dialog does not start left of
	// the screen edge. Example: a parent at x 100 and width 800 with a dialog width of 690 gives
	// 100 + (800 - 690) / 2 = 155; a parent at x 0 that is 600 wide gives (600 - 690) / 2 = -45,
	// which is clamped to 0.
	int x = Math.max(0, parentBounds.x + (parentBounds.width - size.width) / 2);
	// The same rule applies vertically: a parent at y 50 and height 600 with a dialog height of
	// 510 gives 50 + (600 - 510) / 2 = 95.
	int y = Math.max(0, parentBounds.y + (parentBounds.height - size.height) / 2);
	setLocation(new Point(x, y));
        
        // Each fill opens and closes its own connection. An SQLException in one is caught inside
        // its get method, so the later fills still run and only that tab shows partial or zero
        // counts.
        initVocab();
        initGrammar();
        initGeography();
        
        
    }

    /**
     * Fills the Vocab tab. Keys are TYPE text such as "0" or "12", so they must match VOCAB.TYPE
     * exactly. Key "0" fills the verb row, "1" the noun row, the adjEtc keys are summed into the
     * adj row, "4" fills the phrase row, "10" and "11" are summed into the alf row, and keys "0"
     * to "15" are summed into the total row.
     */
    private void initVocab(){

        // hmStats holds an entry only for a TYPE that has at least one row above level 0. A type
        // with no such rows is absent, not mapped to zeros.
        HashMap < String, int[] > hmStats = getVocabStats();
        
        int[] levelArr;
        
        // A missing key skips this block, so the verb labels keep the "0" text set in
        // initComponents.
        levelArr = hmStats.get("0");
        if(levelArr != null){
            // The label with suffix n shows levelArr[n]. Slot 0 is not displayed, since the query
            // filters out level 0 and it stays 0.
            verb1.setText(""+levelArr[1]);
            verb2.setText(""+levelArr[2]);
            verb3.setText(""+levelArr[3]);
            verb4.setText(""+levelArr[4]);
            verb5.setText(""+levelArr[5]);
            // addArray also adds slot 0, which is 0 here, so the row total equals the five shown
            // counts. Example: [0, 4, 2, 1, 0, 3] gives 10.
            verbT.setText(""+addArray(levelArr));
        }
        
        // Nouns come from the single key "1" and are handled the same way as verbs.
        levelArr = hmStats.get("1");
        if(levelArr != null){
            noun1.setText(""+levelArr[1]);
            noun2.setText(""+levelArr[2]);
            noun3.setText(""+levelArr[3]);
            noun4.setText(""+levelArr[4]);
            noun5.setText(""+levelArr[5]);
            nounT.setText(""+addArray(levelArr));
        }
        
        // Running sums for the rows that merge several TYPE keys. They are reset to 0 before the
        // alf row reuses them.
        int temp1 = 0;
        int temp2 = 0;
        int temp3 = 0;
        int temp4 = 0;
        int temp5 = 0;
        int tempT = 0;
        // vocab types shown together on the "Adj, Adv, etc" row
        int adjEtc[] = {2, 3, 5, 6, 7, 8, 9, 12, 13};
        
        // Keys absent from the map add nothing. Example: type "2" with [0, 3, 1, 0, 0, 0] and type
        // "5" with [0, 1, 0, 2, 0, 0] give adj1 = 4, adj2 = 1, adj3 = 2, adj4 = adj5 = 0 and adjT
        // = 7.
        for(int i : adjEtc){
            levelArr = hmStats.get(""+i);
            if(levelArr != null){
                temp1+=levelArr[1];
                temp2+=levelArr[2];
                temp3+=levelArr[3];
                temp4+=levelArr[4];
                temp5+=levelArr[5];
                tempT += addArray(levelArr);
            }
        }
        
        // Unlike the single-key rows, the merged rows are written whether or not any key was
        // found, so they show 0 when none of their keys appear.
        adj1.setText(""+temp1);
        adj2.setText(""+temp2);
        adj3.setText(""+temp3);
        adj4.setText(""+temp4);
        adj5.setText(""+temp5);
        adjT.setText(""+tempT);
        
        // Phrases come from the single key "4", which is why 4 is not in adjEtc.
        levelArr = hmStats.get("4");
        if(levelArr != null){
            phrase1.setText(""+levelArr[1]);
            phrase2.setText(""+levelArr[2]);
            phrase3.setText(""+levelArr[3]);
            phrase4.setText(""+levelArr[4]);
            phrase5.setText(""+levelArr[5]);
            phraseT.setText(""+addArray(levelArr));
        }
        
        // The reset is required; without it the alf row would start from the adj row's sums.
        temp1 = 0;
        temp2 = 0;
        temp3 = 0;
        temp4 = 0;
        temp5 = 0;
        tempT = 0;
        // Keys "10" and "11" together make the row captioned "Alph & Num".
        int alfArr[] = {10, 11};
        
        // Same accumulation as the adj loop. Example: "10" with [0, 2, 0, 0, 0, 1] and no "11"
        // entry gives alf1 = 2, alf5 = 1, alfT = 3, and 0 in the other columns.
        for(int i : alfArr){
            levelArr = hmStats.get(""+i);
            if(levelArr != null){
                temp1+=levelArr[1];
                temp2+=levelArr[2];
                temp3+=levelArr[3];
                temp4+=levelArr[4];
                temp5+=levelArr[5];
                tempT += addArray(levelArr);
            }
        }
        
        alf1.setText(""+temp1);
        alf2.setText(""+temp2);
        alf3.setText(""+temp3);
        alf4.setText(""+temp4);
        alf5.setText(""+temp5);
        alfT.setText(""+tempT);
        
        // Column totals are computed straight from the map, not from the row sums written above.
        int tot1 = 0, tot2 = 0, tot3 = 0, tot4 = 0, tot5 = 0;
        // Covers keys "0" through "15". Keys 14 and 15 belong to no displayed row, so counts under
        // them appear only in the total row. A key outside 0 to 15 is not counted anywhere on this
        // tab.
        for(int i = 0; i < 16; i++){
             int[] levelArr2 = hmStats.get(""+i);
             if(levelArr2 != null){
                tot1 += levelArr2[1];
                tot2 += levelArr2[2];
                tot3 += levelArr2[3];
                tot4 += levelArr2[4];
                tot5 += levelArr2[5];
             }
        }
        
        // The grand total is the sum of the five column totals, so it counts the same entries as
        // the total row.
        int totT = tot1 + tot2 + tot3 + tot4 + tot5;
        
        // Written unconditionally, so an empty map shows zeros across the whole total row.
        total1.setText(tot1+"");
        total2.setText(tot2+"");
        total3.setText(tot3+"");
        total4.setText(tot4+"");
        total5.setText(tot5+"");
        totalT.setText(totT+"");
        
        
    }
    
    /**
     * Fills the Geography tab from counts keyed by TYPE_OF_MAP. Only "STATE" and "CAPITAL" are
     * read here; any other map type is tallied by getGeographyStats but not shown. The geo row is
     * the per-level sum of those two keys.
     */
    private void initGeography(){
        
        HashMap < String, int[] > hmStats = getGeographyStats();
        
        int[] levelArr;
        
        // Exact, case-sensitive match against the stored TYPE_OF_MAP text. A missing key leaves
        // the states labels at "0".
        levelArr = hmStats.get("STATE");
        if(levelArr != null){
            states1.setText(""+levelArr[1]);
            states2.setText(""+levelArr[2]);
            states3.setText(""+levelArr[3]);
            states4.setText(""+levelArr[4]);
            states5.setText(""+levelArr[5]);
            statesT.setText(""+addArray(levelArr));
        }
        
        levelArr = hmStats.get("CAPITAL");
        if(levelArr != null){
            capitals1.setText(""+levelArr[1]);
            capitals2.setText(""+levelArr[2]);
            capitals3.setText(""+levelArr[3]);
            capitals4.setText(""+levelArr[4]);
            capitals5.setText(""+levelArr[5]);
            capitalsT.setText(""+addArray(levelArr));
        }
        
        // A second lookup of the same two keys builds the total row, repeating the null checks so
        // that a missing type adds nothing. Example: STATE [0, 5, 2, 0, 0, 1] and CAPITAL [0, 3,
        // 0, 0, 0, 0] give geo1 = 8, geo2 = 2, geo5 = 1 and geoT = 11.
        int tot1 = 0, tot2 = 0, tot3 = 0, tot4 = 0, tot5 = 0;
        int[] levelArr2;
        levelArr2 = hmStats.get("STATE");
        if(levelArr2 != null){
            tot1 += levelArr2[1];
            tot2 += levelArr2[2];
            tot3 += levelArr2[3];
            tot4 += levelArr2[4];
            tot5 += levelArr2[5];
        }
        levelArr2 = hmStats.get("CAPITAL");
        if(levelArr2 != null){
            tot1 += levelArr2[1];
            tot2 += levelArr2[2];
            tot3 += levelArr2[3];
            tot4 += levelArr2[4];
            tot5 += levelArr2[5];
        }
        int totT = tot1 + tot2 + tot3 + tot4 + tot5;
        
        // Totals are written even when both keys are missing, in which case they show zeros.
        geo1.setText(tot1+"");
        geo2.setText(tot2+"");
        geo3.setText(tot3+"");
        geo4.setText(tot4+"");
        geo5.setText(tot5+"");
        geoT.setText(totT+"");
        
        
    }
    
    /**
     * Fills the Grammar tab. Each of ten tense keys fills one row and, in the same block, adds its
     * five level counts into tot1 to tot5, so the total row covers exactly these ten keys. Keys
     * must match GRAMMER_SCORE.TENSE text exactly; other tense values are tallied by
     * getGrammarStats but not shown.
     */
    private void initGrammar(){
        
        HashMap < String, int[] > hmStats = getGrammarStats();
        
        // Accumulated inside each found-key block, so a missing tense neither writes its row nor
        // changes the totals.
        int tot1 = 0, tot2 = 0, tot3 = 0, tot4 = 0, tot5 = 0;
        int[] levelArr;
        
        // Code order here matches the on-screen order, which comes from the y offsets in
        // initComponents: present at the top, then down through command at the bottom.
        levelArr = hmStats.get("present");
        if(levelArr != null){
            present1.setText(""+levelArr[1]);
            present2.setText(""+levelArr[2]);
            present3.setText(""+levelArr[3]);
            present4.setText(""+levelArr[4]);
            present5.setText(""+levelArr[5]);
            presentT.setText(""+addArray(levelArr));
            
            // Adds the present counts to the running column totals that total6 to total10 display.
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("preterit");
        if(levelArr != null){
            preterit1.setText(""+levelArr[1]);
            preterit2.setText(""+levelArr[2]);
            preterit3.setText(""+levelArr[3]);
            preterit4.setText(""+levelArr[4]);
            preterit5.setText(""+levelArr[5]);
            preteritT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("imperfect");
        if(levelArr != null){
            imper1.setText(""+levelArr[1]);
            imper2.setText(""+levelArr[2]);
            imper3.setText(""+levelArr[3]);
            imper4.setText(""+levelArr[4]);
            imper5.setText(""+levelArr[5]);
            imperT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("future");
        if(levelArr != null){
            future1.setText(""+levelArr[1]);
            future2.setText(""+levelArr[2]);
            future3.setText(""+levelArr[3]);
            future4.setText(""+levelArr[4]);
            future5.setText(""+levelArr[5]);
            futureT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("conditional");
        if(levelArr != null){
            cond1.setText(""+levelArr[1]);
            cond2.setText(""+levelArr[2]);
            cond3.setText(""+levelArr[3]);
            cond4.setText(""+levelArr[4]);
            cond5.setText(""+levelArr[5]);
            condT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        // The presentSubj key fills the psub labels, shown beside the "Present Subj." caption.
        levelArr = hmStats.get("presentSubj");
        if(levelArr != null){
            psub1.setText(""+levelArr[1]);
            psub2.setText(""+levelArr[2]);
            psub3.setText(""+levelArr[3]);
            psub4.setText(""+levelArr[4]);
            psub5.setText(""+levelArr[5]);
            psubT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("imperfectSubj");
        if(levelArr != null){
            isub1.setText(""+levelArr[1]);
            isub2.setText(""+levelArr[2]);
            isub3.setText(""+levelArr[3]);
            isub4.setText(""+levelArr[4]);
            isub5.setText(""+levelArr[5]);
            isubT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        // The presentPart key fills the row captioned "Gerund".
        levelArr = hmStats.get("presentPart");
        if(levelArr != null){
            presentPart1.setText(""+levelArr[1]);
            presentPart2.setText(""+levelArr[2]);
            presentPart3.setText(""+levelArr[3]);
            presentPart4.setText(""+levelArr[4]);
            presentPart5.setText(""+levelArr[5]);
            presentPartT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("pastPart");
        if(levelArr != null){
            pastPart1.setText(""+levelArr[1]);
            pastPart2.setText(""+levelArr[2]);
            pastPart3.setText(""+levelArr[3]);
            pastPart4.setText(""+levelArr[4]);
            pastPart5.setText(""+levelArr[5]);
            pastPartT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        levelArr = hmStats.get("command");
        if(levelArr != null){
            command1.setText(""+levelArr[1]);
            command2.setText(""+levelArr[2]);
            command3.setText(""+levelArr[3]);
            command4.setText(""+levelArr[4]);
            command5.setText(""+levelArr[5]);
            commandT.setText(""+addArray(levelArr));
            
            tot1 += levelArr[1];
            tot2 += levelArr[2];
            tot3 += levelArr[3];
            tot4 += levelArr[4];
            tot5 += levelArr[5];
        }
        
        // Example: present [0, 2, 1, 0, 0, 0] and future [0, 1, 0, 0, 3, 0], with no other tenses
        // present, give tot1 = 3, tot2 = 1, tot4 = 3 and totT = 7.
        int totT = tot1 + tot2 + tot3 + tot4 + tot5;
        
        // total6 to total10 are the Grammar tab's level 1 to 5 totals and totalT1 is its grand
        // total. They are separate from total1 to total5 and totalT on the Vocab tab.
        total6.setText(tot1+"");
        total7.setText(tot2+"");
        total8.setText(tot3+"");
        total9.setText(tot4+"");
        total10.setText(tot5+"");
        totalT1.setText(totT+"");
        
    }
    
    // Counts entries per vocab TYPE; each array is indexed by LEVEL (0-5).
    private HashMap < String, int[] > getVocabStats(){
     
        // Builds the map by reading each row above level 0 and adding 1 to one slot per row. An
        // empty table or a query that fails at once returns an empty map, not null.
        HashMap < String, int[] > hmStats = new HashMap<>();
        Connection conn = null;
        Statement stmt = null;
        // LEVEL is compared with the string '0', treating the column as text. Level 0 rows are
        // excluded, so slot 0 of every array stays 0.
        String query = "select TYPE, LEVEL from VOCAB where LEVEL != '0'";
        
        ResultSet rs = null;
                
        try {
            
            // The connection URL comes from VocabTableInfo and is the same for all four query
            // methods in this class.
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            int[] levelArr;
            int level = 0;
            
            // One pass over the result set; each row adds exactly 1 to the array for its TYPE.
            while(rs.next()){
                
                // A fresh zeroed array is made for every row but kept only on the first row of a
                // TYPE. Later rows swap in the stored array and increment it in place. The
                // explicit zero assignments repeat Java's default of 0 for a new int array.
                levelArr = new int[6];
                
                // Looks up the TYPE text on each row. An SQL NULL TYPE comes back as null, which
                // HashMap accepts as a key; initVocab only asks for keys "0" to "15".
                if(hmStats.get(rs.getString("TYPE")) == null){
                    levelArr[0] = 0;
                    levelArr[1] = 0;
                    levelArr[2] = 0;
                    levelArr[3] = 0;
                    levelArr[4] = 0;
                    levelArr[5] = 0;
                }else{
                    levelArr = hmStats.get(rs.getString("TYPE"));
                }
                
                // LEVEL must be numeric text from 1 to 5. Non-numeric text throws
                // NumberFormatException and a value outside 0 to 5 throws
                // ArrayIndexOutOfBoundsException; the SQLException catch does not handle either.
                // Example: LEVEL "3" increments levelArr[3].
                level = Integer.parseInt(rs.getString("LEVEL"));
                levelArr[level]++;
                
                // For a TYPE already in the map this stores the same array again. It only changes
                // the map on the first row of each TYPE.
                hmStats.put(rs.getString("TYPE"), levelArr);
            }
            
        } catch (SQLException e) {
            // The error is printed to standard output and then swallowed. Whatever was counted
            // before the failure is still returned, so the tab may show partial counts.
            System.out.println("Error: getStats \n    " + e);
        } finally {
            // Under JDBC, closing the Statement also closes its ResultSet. Exceptions raised while
            // closing are ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return hmStats;
    }
    
    /**
     * Same tally as getVocabStats, but over MEXMAP and keyed by TYPE_OF_MAP, with the same LEVEL
     * rules and error behaviour.
     */
    private HashMap < String, int[] > getGeographyStats(){
     
        HashMap < String, int[] > hmStats = new HashMap<>();
        Connection conn = null;
        Statement stmt = null;
        // Both columns are needed: TYPE_OF_MAP picks the array and LEVEL picks the slot.
        String query = "select TYPE_OF_MAP, LEVEL from MEXMAP where LEVEL != '0'";
        
        ResultSet rs = null;
                
        try {
            
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            int[] levelArr;
            int level = 0;
            
            while(rs.next()){
                
                levelArr = new int[6];
                
                if(hmStats.get(rs.getString("TYPE_OF_MAP")) == null){
                    levelArr[0] = 0;
                    levelArr[1] = 0;
                    levelArr[2] = 0;
                    levelArr[3] = 0;
                    levelArr[4] = 0;
                    levelArr[5] = 0;
                }else{
                    levelArr = hmStats.get(rs.getString("TYPE_OF_MAP"));
                }
                
                // Example: a row with TYPE_OF_MAP "STATE" and LEVEL "2" increments
                // hmStats.get("STATE")[2].
                level = Integer.parseInt(rs.getString("LEVEL"));
                levelArr[level]++;
                
                hmStats.put(rs.getString("TYPE_OF_MAP"), levelArr);
            }
            
        } catch (SQLException e) {
            // This message names getGeographyStats, while the vocab and grammar methods both print
            // "getStats".
            System.out.println("Error: getGeographyStats \n    " + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return hmStats;
    }
    
    /**
     * Runs two queries on one Statement: first the vosotros option, then the tense tally. Keys are
     * TENSE text and slots are levels, as in getVocabStats.
     */
    private HashMap < String, int[] > getGrammarStats(){

        HashMap < String, int[] > hmStats = new HashMap<>();
        Statement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
                
        try {
            
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            // Reads the SHOW_VOSOTROS setting from OPTIONS. If several rows match, only the first
            // is used.
            rs = stmt.executeQuery("select VALUE FROM OPTIONS WHERE SETTING = 'SHOW_VOSOTROS'");
            // Defaults to true, so if OPTIONS has no such row, vosotros rows are counted.
            boolean showVosotros = true;
            
            if (rs.next()) {
                // Any VALUE other than 1 hides vosotros rows, including 0 and SQL NULL (getInt
                // reads NULL as 0).
                showVosotros = (rs.getInt("VALUE") ==1);
            }
            
            // vosotros forms are left out of the counts when hidden in the options
            String query = "select TENSE, LEVEL from GRAMMER_SCORE where level !='0' "
                    + (showVosotros ? "" : " and PRONOUN != 'Vosotros'");
            // Executing again on the same Statement closes the options ResultSet before rs is
            // reassigned. With vosotros hidden, the query gains a second condition that drops rows
            // whose PRONOUN is exactly 'Vosotros'.
            rs = stmt.executeQuery(query);
            int[] levelArr;
            int level = 0;
            
            while(rs.next()){
                
                levelArr = new int[6];
                
                if(hmStats.get(rs.getString("TENSE")) == null){
                    levelArr[0] = 0;
                    levelArr[1] = 0;
                    levelArr[2] = 0;
                    levelArr[3] = 0;
                    levelArr[4] = 0;
                    levelArr[5] = 0;
                }else{
                    levelArr = hmStats.get(rs.getString("TENSE"));
                }
                
                // Same LEVEL precondition as the vocab tally: numeric text from 1 to 5.
                level = Integer.parseInt(rs.getString("LEVEL"));
                levelArr[level]++;
                
                hmStats.put(rs.getString("TENSE"), levelArr);
            }
        } catch (SQLException e) {
            // Prints the same "getStats" label as getVocabStats, so in the log the two can only be
            // told apart by context.
            System.out.println("Error: getStats \n    " + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        return hmStats;
    }
    
    
    /**
     * Sums every slot, including slot 0. For arrays from the stat methods slot 0 is 0, so the
     * result is the level 1 to 5 total. An empty array gives 0.
     */
    private int addArray(int[] arr){
        
        int total = 0;
        
        for(int i : arr){
            total += i;
        }
        
        return total;
    }
    
    
    // Number of vocab entries at levels 3, 4 and 5.
    public static int[] getOverallVocabBreakDown(){
	
        // Returns a three-slot array: [0] counts level 3, [1] level 4, [2] level 5. It opens its
        // own connection, so no dialog is needed. On an SQLException, any slots not yet filled
        // stay 0.
        Connection conn = null;
	Statement stmt = null;
        String query;
        
        int arr[] = new int[3];
        
	try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            
            ResultSet rsCount;
            
            // i + 3 maps each slot to its level: i = 0 queries level '3', i = 1 level '4', i = 2
            // level '5'.
            for(int i = 0; i <= 2; i++){
                
                // The level is joined into the SQL text as a digit from 3 to 5 produced by the
                // loop, never from outside input.
                query = "select count (*) as \"NumEntries\" from VOCAB where LEVEL = '" + (i+3) + "'";
                // Executing on the same Statement closes the previous iteration's result set.
                rsCount = stmt.executeQuery(query);
                // count(*) without GROUP BY returns exactly one row even when nothing matches, so
                // next() finds a row and an empty level reads as 0.
                rsCount.next();
                // Reads the count through the alias NumEntries given in the query text.
                arr[i] = rsCount.getInt("NumEntries");
            }
            
        } catch (SQLException e) {
            System.out.println("Error: getOverallVocabBreakDown \n    " + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        // Example: 12 entries at level 3, none at level 4 and 5 at level 5 return [12, 0, 5].
        return arr;
    }
    

    /**
     * Builds the whole widget tree with absolute pixel positions: a header strip of five level
     * bars, a pane with Vocab, Grammar and Geography tabs along the bottom, and a Close button.
     * Every count label starts as "0", which is what a row keeps when its key is missing. A width
     * or height of -1 in AbsoluteConstraints takes the component's preferred size, here mostly 30
     * by 16.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel5 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jProgressBar5 = new javax.swing.JProgressBar();
        jProgressBar3 = new javax.swing.JProgressBar();
        jProgressBar4 = new javax.swing.JProgressBar();
        jProgressBar2 = new javax.swing.JProgressBar();
        jProgressBar6 = new javax.swing.JProgressBar();
        statsTabbedPane = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jPanel1 = new javax.swing.JPanel();
        verb1 = new javax.swing.JLabel();
        verb2 = new javax.swing.JLabel();
        verb3 = new javax.swing.JLabel();
        verb4 = new javax.swing.JLabel();
        verb5 = new javax.swing.JLabel();
        verbT = new javax.swing.JLabel();
        noun1 = new javax.swing.JLabel();
        noun2 = new javax.swing.JLabel();
        noun3 = new javax.swing.JLabel();
        noun4 = new javax.swing.JLabel();
        noun5 = new javax.swing.JLabel();
        nounT = new javax.swing.JLabel();
        adj1 = new javax.swing.JLabel();
        adj2 = new javax.swing.JLabel();
        adj3 = new javax.swing.JLabel();
        adj4 = new javax.swing.JLabel();
        adj5 = new javax.swing.JLabel();
        adjT = new javax.swing.JLabel();
        total1 = new javax.swing.JLabel();
        total2 = new javax.swing.JLabel();
        total3 = new javax.swing.JLabel();
        total4 = new javax.swing.JLabel();
        total5 = new javax.swing.JLabel();
        totalT = new javax.swing.JLabel();
        phrase1 = new javax.swing.JLabel();
        phrase2 = new javax.swing.JLabel();
        phrase3 = new javax.swing.JLabel();
        phrase4 = new javax.swing.JLabel();
        phrase5 = new javax.swing.JLabel();
        phraseT = new javax.swing.JLabel();
        alf1 = new javax.swing.JLabel();
        alf2 = new javax.swing.JLabel();
        alf3 = new javax.swing.JLabel();
        alf4 = new javax.swing.JLabel();
        alf5 = new javax.swing.JLabel();
        alfT = new javax.swing.JLabel();
        verbs = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jPanel3 = new javax.swing.JPanel();
        present1 = new javax.swing.JLabel();
        present2 = new javax.swing.JLabel();
        present3 = new javax.swing.JLabel();
        present4 = new javax.swing.JLabel();
        present5 = new javax.swing.JLabel();
        presentT = new javax.swing.JLabel();
        preterit1 = new javax.swing.JLabel();
        preterit2 = new javax.swing.JLabel();
        preterit3 = new javax.swing.JLabel();
        preterit4 = new javax.swing.JLabel();
        preterit5 = new javax.swing.JLabel();
        preteritT = new javax.swing.JLabel();
        imper1 = new javax.swing.JLabel();
        imper2 = new javax.swing.JLabel();
        imper3 = new javax.swing.JLabel();
        imper4 = new javax.swing.JLabel();
        imper5 = new javax.swing.JLabel();
        imperT = new javax.swing.JLabel();
        total6 = new javax.swing.JLabel();
        total7 = new javax.swing.JLabel();
        total8 = new javax.swing.JLabel();
        total9 = new javax.swing.JLabel();
        total10 = new javax.swing.JLabel();
        totalT1 = new javax.swing.JLabel();
        future1 = new javax.swing.JLabel();
        future2 = new javax.swing.JLabel();
        future3 = new javax.swing.JLabel();
        future4 = new javax.swing.JLabel();
        future5 = new javax.swing.JLabel();
        futureT = new javax.swing.JLabel();
        cond1 = new javax.swing.JLabel();
        cond2 = new javax.swing.JLabel();
        cond3 = new javax.swing.JLabel();
        cond4 = new javax.swing.JLabel();
        cond5 = new javax.swing.JLabel();
        condT = new javax.swing.JLabel();
        psub1 = new javax.swing.JLabel();
        psub2 = new javax.swing.JLabel();
        psub3 = new javax.swing.JLabel();
        psub4 = new javax.swing.JLabel();
        psub5 = new javax.swing.JLabel();
        psubT = new javax.swing.JLabel();
        isub1 = new javax.swing.JLabel();
        isub2 = new javax.swing.JLabel();
        isub3 = new javax.swing.JLabel();
        isub4 = new javax.swing.JLabel();
        isub5 = new javax.swing.JLabel();
        isubT = new javax.swing.JLabel();
        presentPart1 = new javax.swing.JLabel();
        presentPart2 = new javax.swing.JLabel();
        presentPart3 = new javax.swing.JLabel();
        presentPart4 = new javax.swing.JLabel();
        presentPart5 = new javax.swing.JLabel();
        presentPartT = new javax.swing.JLabel();
        pastPart1 = new javax.swing.JLabel();
        pastPart2 = new javax.swing.JLabel();
        pastPart3 = new javax.swing.JLabel();
        pastPart4 = new javax.swing.JLabel();
        pastPart5 = new javax.swing.JLabel();
        pastPartT = new javax.swing.JLabel();
        command1 = new javax.swing.JLabel();
        command2 = new javax.swing.JLabel();
        command3 = new javax.swing.JLabel();
        command4 = new javax.swing.JLabel();
        command5 = new javax.swing.JLabel();
        commandT = new javax.swing.JLabel();
        presentLabel = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        presentSubjLabel = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        conditionalLabel = new javax.swing.JLabel();
        imperfectSubjLabel = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        pastPartLabel = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jSeparator5 = new javax.swing.JSeparator();
        jSeparator6 = new javax.swing.JSeparator();
        jPanel7 = new javax.swing.JPanel();
        states1 = new javax.swing.JLabel();
        states2 = new javax.swing.JLabel();
        states3 = new javax.swing.JLabel();
        states4 = new javax.swing.JLabel();
        states5 = new javax.swing.JLabel();
        statesT = new javax.swing.JLabel();
        capitals1 = new javax.swing.JLabel();
        capitals2 = new javax.swing.JLabel();
        capitals3 = new javax.swing.JLabel();
        capitals4 = new javax.swing.JLabel();
        capitals5 = new javax.swing.JLabel();
        capitalsT = new javax.swing.JLabel();
        geo1 = new javax.swing.JLabel();
        geo2 = new javax.swing.JLabel();
        geo3 = new javax.swing.JLabel();
        geo4 = new javax.swing.JLabel();
        geo5 = new javax.swing.JLabel();
        geoT = new javax.swing.JLabel();
        verbs1 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        close = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog, with the same effect as the Close
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Statistics");
        setFocusable(false);
        // pack() in the constructor will not size the dialog below 690 by 510, and
        // setResizable(false) stops the user from changing the size.
        setMinimumSize(new java.awt.Dimension(690, 510));
        setResizable(false);
        // NetBeans AbsoluteLayout places each child at the fixed x and y in its constraints, so
        // moving or adding a widget means editing those numbers by hand.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // jPanel5 is added to the content pane before the tabbed pane, so it has the lower index
        // and is drawn over it. Being non-opaque, it lets the tab content show around its captions
        // and bars.
        jPanel5.setOpaque(false);
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // If the named font is not installed, Java falls back to a default logical font, so the
        // caption still appears.
        jLabel15.setFont(new java.awt.Font("Old English Text MT", 0, 12));
        jLabel15.setText("Average");
        jPanel5.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 20, -1, 20));

        jLabel16.setFont(new java.awt.Font("Old English Text MT", 0, 12));
        jLabel16.setText("Confident");
        jPanel5.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(403, 20, -1, 20));

        jLabel14.setFont(new java.awt.Font("Old English Text MT", 0, 12));
        jLabel14.setText("Needs work");
        jPanel5.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(218, 20, -1, 20));

        jLabel13.setFont(new java.awt.Font("Old English Text MT", 0, 12));
        // The five captions sit over the five bars at y 20: New at x 140 over the bar at 120,
        // Needs work 218 over 210, Average 315 over 300, Confident 403 over 390, Mastered 495 over
        // 480.
        jLabel13.setText("New");
        jPanel5.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, -1, 20));

        jLabel12.setFont(new java.awt.Font("Old English Text MT", 0, 12));
        jLabel12.setText("Mastered");
        jPanel5.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(495, 20, -1, 20));

        // Each bar has a maximum of 10 and a fixed value, so its fill grows from left to right: 0
        // for New, then 2, 4 and 7, and 10 for Mastered. The values are constants and are not
        // computed from any stats.
        jProgressBar5.setMaximum(10);
        jProgressBar5.setValue(10);
        // Every bar takes its border from the same LookupSheet constant.
        jProgressBar5.setBorder(LookupSheet.LEVEL_NEW_TODAY);
        jPanel5.add(jProgressBar5, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 20, 70, 22));

        jProgressBar3.setMaximum(10);
        jProgressBar3.setBorder(LookupSheet.LEVEL_NEW_TODAY);
        // No setValue call, so this bar keeps JProgressBar's default value of 0 and draws empty.
        jPanel5.add(jProgressBar3, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 70, 22));

        jProgressBar4.setMaximum(10);
        jProgressBar4.setValue(7);
        jProgressBar4.setBorder(LookupSheet.LEVEL_NEW_TODAY);
        jPanel5.add(jProgressBar4, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 20, 70, 22));

        jProgressBar2.setMaximum(10);
        jProgressBar2.setValue(4);
        jProgressBar2.setBorder(LookupSheet.LEVEL_NEW_TODAY);
        jPanel5.add(jProgressBar2, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 70, 22));

        jProgressBar6.setMaximum(10);
        jProgressBar6.setValue(2);
        jProgressBar6.setBorder(LookupSheet.LEVEL_NEW_TODAY);
        jPanel5.add(jProgressBar6, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 70, 22));

        // The header strip is at x 20, y 20 in the content pane and 550 wide; its height comes
        // from its preferred size.
        getContentPane().add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 550, -1));

        // Tabs sit along the bottom edge, so there is no tab row at the top of the tab area where
        // the header strip is drawn.
        statsTabbedPane.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
        statsTabbedPane.setFocusable(false);
        statsTabbedPane.setFont(new java.awt.Font("Tahoma", 0, 13));

        jPanel2.setFont(new java.awt.Font("Tahoma", 0, 14));
        jPanel2.setMinimumSize(new java.awt.Dimension(0, 0));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Horizontal rule at y 280 of the Vocab page. With jPanel1 at y 50, it falls between the
        // alf row at 240 and the total row at 296.
        jPanel2.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 280, 540, 10));

        jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Vertical rule at x 560, from y 50 down to 290, in front of the row-total column, which
        // sits at 130 + 451 = 581.
        jPanel2.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 50, 10, 240));

        // Holds the six-by-six grid of Vocab count labels. Its origin is offset by (130, 50)
        // inside jPanel2, and the row captions are positioned against that offset.
        jPanel1.setMaximumSize(new java.awt.Dimension(1200, 1200));
        // The 800 by 173 preferred size is overridden by the explicit 510 by 280 in the
        // constraints used when jPanel1 is added to jPanel2.
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 173));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Template for every count label: right-aligned text in a 30 by 16 preferred box, so
        // numbers of different widths share a right edge. The 12 by 6 maximum and minimum sizes
        // have no effect here, because the -1 constraints take the preferred size.
        verb1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verb1.setText("0");
        verb1.setMaximumSize(new java.awt.Dimension(12, 6));
        verb1.setMinimumSize(new java.awt.Dimension(12, 6));
        verb1.setPreferredSize(new java.awt.Dimension(30, 16));
        // Columns are 90 px apart at x 5, 95, 185, 275 and 365 for levels 1 to 5, with 451 for the
        // row total. Their right edges are at 35, 125, 215, 305, 395 and 481.
        jPanel1.add(verb1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        verb2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verb2.setText("0");
        verb2.setMaximumSize(new java.awt.Dimension(12, 6));
        verb2.setMinimumSize(new java.awt.Dimension(12, 6));
        verb2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(verb2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 10, -1, -1));

        verb3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verb3.setText("0");
        verb3.setMaximumSize(new java.awt.Dimension(12, 6));
        verb3.setMinimumSize(new java.awt.Dimension(12, 6));
        verb3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(verb3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 10, -1, -1));

        verb4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verb4.setText("0");
        verb4.setMaximumSize(new java.awt.Dimension(12, 6));
        verb4.setMinimumSize(new java.awt.Dimension(12, 6));
        verb4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(verb4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 10, -1, -1));

        verb5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verb5.setText("0");
        verb5.setMaximumSize(new java.awt.Dimension(12, 6));
        verb5.setMinimumSize(new java.awt.Dimension(12, 6));
        verb5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(verb5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 10, -1, -1));

        // Row totals use bold 11-point Tahoma (style 1 is Font.BOLD) to set them apart from the
        // plain level counts.
        verbT.setFont(new java.awt.Font("Tahoma", 1, 11));
        verbT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        verbT.setText("0");
        verbT.setMaximumSize(new java.awt.Dimension(12, 6));
        verbT.setMinimumSize(new java.awt.Dimension(12, 6));
        verbT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(verbT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 10, -1, -1));

        noun1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noun1.setText("0");
        noun1.setMaximumSize(new java.awt.Dimension(12, 6));
        noun1.setMinimumSize(new java.awt.Dimension(12, 6));
        noun1.setPreferredSize(new java.awt.Dimension(30, 16));
        // Vocab rows are 45 px apart: verbs at inner y 10, nouns 55, adj 100, phrases 145, alf
        // 190.
        jPanel1.add(noun1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, -1, -1));

        noun2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noun2.setText("0");
        noun2.setMaximumSize(new java.awt.Dimension(12, 6));
        noun2.setMinimumSize(new java.awt.Dimension(12, 6));
        noun2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(noun2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 55, -1, -1));

        noun3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noun3.setText("0");
        noun3.setMaximumSize(new java.awt.Dimension(12, 6));
        noun3.setMinimumSize(new java.awt.Dimension(12, 6));
        noun3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(noun3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 55, -1, -1));

        noun4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noun4.setText("0");
        noun4.setMaximumSize(new java.awt.Dimension(12, 6));
        noun4.setMinimumSize(new java.awt.Dimension(12, 6));
        noun4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(noun4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 55, -1, -1));

        noun5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        noun5.setText("0");
        noun5.setMaximumSize(new java.awt.Dimension(12, 6));
        noun5.setMinimumSize(new java.awt.Dimension(12, 6));
        noun5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(noun5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 55, -1, -1));

        nounT.setFont(new java.awt.Font("Tahoma", 1, 11));
        nounT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        nounT.setText("0");
        nounT.setMaximumSize(new java.awt.Dimension(12, 6));
        nounT.setMinimumSize(new java.awt.Dimension(12, 6));
        nounT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(nounT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 55, -1, -1));

        adj1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adj1.setText("0");
        adj1.setMaximumSize(new java.awt.Dimension(12, 6));
        adj1.setMinimumSize(new java.awt.Dimension(12, 6));
        adj1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adj1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, -1, -1));

        adj2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adj2.setText("0");
        adj2.setMaximumSize(new java.awt.Dimension(12, 6));
        adj2.setMinimumSize(new java.awt.Dimension(12, 6));
        adj2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adj2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 100, -1, -1));

        adj3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adj3.setText("0");
        adj3.setMaximumSize(new java.awt.Dimension(12, 6));
        adj3.setMinimumSize(new java.awt.Dimension(12, 6));
        adj3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adj3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 100, -1, -1));

        adj4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adj4.setText("0");
        adj4.setMaximumSize(new java.awt.Dimension(12, 6));
        adj4.setMinimumSize(new java.awt.Dimension(12, 6));
        adj4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adj4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 100, -1, -1));

        adj5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adj5.setText("0");
        adj5.setMaximumSize(new java.awt.Dimension(12, 6));
        adj5.setMinimumSize(new java.awt.Dimension(12, 6));
        adj5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adj5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 100, -1, -1));

        adjT.setFont(new java.awt.Font("Tahoma", 1, 11));
        adjT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        adjT.setText("0");
        adjT.setMaximumSize(new java.awt.Dimension(12, 6));
        adjT.setMinimumSize(new java.awt.Dimension(12, 6));
        adjT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(adjT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 100, -1, -1));

        // Column totals sit lower, at inner y 246, below the horizontal rule (y 280 in jPanel2,
        // which is 230 in this panel), and are all bold.
        total1.setFont(new java.awt.Font("Tahoma", 1, 11));
        total1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total1.setText("0");
        total1.setMaximumSize(new java.awt.Dimension(12, 6));
        total1.setMinimumSize(new java.awt.Dimension(12, 6));
        total1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(total1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 246, -1, -1));

        total2.setFont(new java.awt.Font("Tahoma", 1, 11));
        total2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total2.setText("0");
        total2.setMaximumSize(new java.awt.Dimension(12, 6));
        total2.setMinimumSize(new java.awt.Dimension(12, 6));
        total2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(total2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 246, -1, -1));

        total3.setFont(new java.awt.Font("Tahoma", 1, 11));
        total3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total3.setText("0");
        total3.setMaximumSize(new java.awt.Dimension(12, 6));
        total3.setMinimumSize(new java.awt.Dimension(12, 6));
        total3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(total3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 246, -1, -1));

        total4.setFont(new java.awt.Font("Tahoma", 1, 11));
        total4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total4.setText("0");
        total4.setMaximumSize(new java.awt.Dimension(12, 6));
        total4.setMinimumSize(new java.awt.Dimension(12, 6));
        total4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(total4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 246, -1, -1));

        total5.setFont(new java.awt.Font("Tahoma", 1, 11));
        total5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total5.setText("0");
        total5.setMaximumSize(new java.awt.Dimension(12, 6));
        total5.setMinimumSize(new java.awt.Dimension(12, 6));
        total5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(total5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 246, -1, -1));

        // The grand total uses a larger 14-point font and is centred in a 70 px box running from x
        // 440 to 510, instead of right-aligned like the other totals.
        totalT.setFont(new java.awt.Font("Tahoma", 1, 14));
        totalT.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalT.setText("0");
        totalT.setMaximumSize(new java.awt.Dimension(12, 6));
        totalT.setMinimumSize(new java.awt.Dimension(12, 6));
        totalT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(totalT, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 246, 70, -1));

        phrase1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phrase1.setText("0");
        phrase1.setMaximumSize(new java.awt.Dimension(12, 6));
        phrase1.setMinimumSize(new java.awt.Dimension(12, 6));
        phrase1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phrase1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 145, -1, -1));

        phrase2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phrase2.setText("0");
        phrase2.setMaximumSize(new java.awt.Dimension(12, 6));
        phrase2.setMinimumSize(new java.awt.Dimension(12, 6));
        phrase2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phrase2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 145, -1, -1));

        phrase3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phrase3.setText("0");
        phrase3.setMaximumSize(new java.awt.Dimension(12, 6));
        phrase3.setMinimumSize(new java.awt.Dimension(12, 6));
        phrase3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phrase3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 145, -1, -1));

        phrase4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phrase4.setText("0");
        phrase4.setMaximumSize(new java.awt.Dimension(12, 6));
        phrase4.setMinimumSize(new java.awt.Dimension(12, 6));
        phrase4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phrase4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 145, -1, -1));

        phrase5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phrase5.setText("0");
        phrase5.setMaximumSize(new java.awt.Dimension(12, 6));
        phrase5.setMinimumSize(new java.awt.Dimension(12, 6));
        phrase5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phrase5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 145, -1, -1));

        phraseT.setFont(new java.awt.Font("Tahoma", 1, 11));
        phraseT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        phraseT.setText("0");
        phraseT.setMaximumSize(new java.awt.Dimension(12, 6));
        phraseT.setMinimumSize(new java.awt.Dimension(12, 6));
        phraseT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(phraseT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 145, -1, -1));

        alf1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alf1.setText("0");
        alf1.setMaximumSize(new java.awt.Dimension(12, 6));
        alf1.setMinimumSize(new java.awt.Dimension(12, 6));
        alf1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alf1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 190, -1, -1));

        alf2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alf2.setText("0");
        alf2.setMaximumSize(new java.awt.Dimension(12, 6));
        alf2.setMinimumSize(new java.awt.Dimension(12, 6));
        alf2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alf2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 190, -1, -1));

        alf3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alf3.setText("0");
        alf3.setMaximumSize(new java.awt.Dimension(12, 6));
        alf3.setMinimumSize(new java.awt.Dimension(12, 6));
        alf3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alf3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 190, -1, -1));

        alf4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alf4.setText("0");
        alf4.setMaximumSize(new java.awt.Dimension(12, 6));
        alf4.setMinimumSize(new java.awt.Dimension(12, 6));
        alf4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alf4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 190, -1, -1));

        alf5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alf5.setText("0");
        alf5.setMaximumSize(new java.awt.Dimension(12, 6));
        alf5.setMinimumSize(new java.awt.Dimension(12, 6));
        alf5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alf5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 190, -1, -1));

        alfT.setFont(new java.awt.Font("Tahoma", 1, 11));
        alfT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        alfT.setText("0");
        alfT.setMaximumSize(new java.awt.Dimension(12, 6));
        alfT.setMinimumSize(new java.awt.Dimension(12, 6));
        alfT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel1.add(alfT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 190, -1, -1));

        // The (130, 50) offset turns inner positions into page positions: the verbs row at inner y
        // 10 lands at 60, and the first column at inner x 5 lands at 135.
        jPanel2.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 510, 280));

        // Row captions sit 2 px above their row's page y: Verbs 58 for the row at 60, Nouns 103
        // for 105, Adj 148 for 150, Phrases 193 for 195, Alph & Num 238 for 240.
        verbs.setFont(new java.awt.Font("Meiryo", 1, 14));
        verbs.setText("Verbs");
        jPanel2.add(verbs, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 58, -1, -1));

        jLabel2.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel2.setText("Nouns");
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 103, -1, -1));

        jLabel3.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel3.setText("Alph & Num");
        jPanel2.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 238, -1, -1));

        jLabel9.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel9.setText("Adj, Adv, etc");
        // This caption gets an explicit width of 100, while the other captions use their preferred
        // width.
        jPanel2.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 148, 100, -1));

        jLabel10.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel10.setText("Phrases");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 193, -1, -1));

        // Added first, so it gets tab index 0 and is the tab selected when the dialog opens.
        statsTabbedPane.addTab("Vocab", jPanel2);

        // The Grammar page has the same structure as Vocab, but with ten rows 30 px apart, inside
        // jPanel3 at (130, 50).
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Both rules reach further than on Vocab because this grid has ten rows. The horizontal
        // rule at y 360 falls between the command row at 330 and the total row at 370.
        jPanel4.add(jSeparator4, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 50, 10, 320));
        jPanel4.add(jSeparator3, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 360, 530, 10));

        // jPanel3 is later added with a height of 350, taller than jPanel1's 280, so the total row
        // at inner y 320 fits.
        jPanel3.setMaximumSize(new java.awt.Dimension(1200, 1200));
        jPanel3.setPreferredSize(new java.awt.Dimension(800, 173));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The present row is at inner y 10 (page y 60), and the ten rows step down by 30 each,
        // ending with command at 280.
        present1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        present1.setText("0");
        present1.setMaximumSize(new java.awt.Dimension(12, 6));
        present1.setMinimumSize(new java.awt.Dimension(12, 6));
        present1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(present1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        present2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        present2.setText("0");
        present2.setMaximumSize(new java.awt.Dimension(12, 6));
        present2.setMinimumSize(new java.awt.Dimension(12, 6));
        present2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(present2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 10, -1, -1));

        present3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        present3.setText("0");
        present3.setMaximumSize(new java.awt.Dimension(12, 6));
        present3.setMinimumSize(new java.awt.Dimension(12, 6));
        present3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(present3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 10, -1, -1));

        present4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        present4.setText("0");
        present4.setMaximumSize(new java.awt.Dimension(12, 6));
        present4.setMinimumSize(new java.awt.Dimension(12, 6));
        present4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(present4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 10, -1, -1));

        present5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        present5.setText("0");
        present5.setMaximumSize(new java.awt.Dimension(12, 6));
        present5.setMinimumSize(new java.awt.Dimension(12, 6));
        present5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(present5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 10, -1, -1));

        presentT.setFont(new java.awt.Font("Tahoma", 1, 11));
        presentT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentT.setText("0");
        presentT.setMaximumSize(new java.awt.Dimension(12, 6));
        presentT.setMinimumSize(new java.awt.Dimension(12, 6));
        presentT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 10, -1, -1));

        preterit1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preterit1.setText("0");
        preterit1.setMaximumSize(new java.awt.Dimension(12, 6));
        preterit1.setMinimumSize(new java.awt.Dimension(12, 6));
        preterit1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preterit1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40, -1, -1));

        preterit2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preterit2.setText("0");
        preterit2.setMaximumSize(new java.awt.Dimension(12, 6));
        preterit2.setMinimumSize(new java.awt.Dimension(12, 6));
        preterit2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preterit2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 40, -1, -1));

        preterit3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preterit3.setText("0");
        preterit3.setMaximumSize(new java.awt.Dimension(12, 6));
        preterit3.setMinimumSize(new java.awt.Dimension(12, 6));
        preterit3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preterit3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 40, -1, -1));

        preterit4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preterit4.setText("0");
        preterit4.setMaximumSize(new java.awt.Dimension(12, 6));
        preterit4.setMinimumSize(new java.awt.Dimension(12, 6));
        preterit4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preterit4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 40, -1, -1));

        preterit5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preterit5.setText("0");
        preterit5.setMaximumSize(new java.awt.Dimension(12, 6));
        preterit5.setMinimumSize(new java.awt.Dimension(12, 6));
        preterit5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preterit5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 40, -1, -1));

        preteritT.setFont(new java.awt.Font("Tahoma", 1, 11));
        preteritT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        preteritT.setText("0");
        preteritT.setMaximumSize(new java.awt.Dimension(12, 6));
        preteritT.setMinimumSize(new java.awt.Dimension(12, 6));
        preteritT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(preteritT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 40, -1, -1));

        imper1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imper1.setText("0");
        imper1.setMaximumSize(new java.awt.Dimension(12, 6));
        imper1.setMinimumSize(new java.awt.Dimension(12, 6));
        imper1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imper1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 70, -1, -1));

        imper2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imper2.setText("0");
        imper2.setMaximumSize(new java.awt.Dimension(12, 6));
        imper2.setMinimumSize(new java.awt.Dimension(12, 6));
        imper2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imper2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 70, -1, -1));

        imper3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imper3.setText("0");
        imper3.setMaximumSize(new java.awt.Dimension(12, 6));
        imper3.setMinimumSize(new java.awt.Dimension(12, 6));
        imper3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imper3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 70, -1, -1));

        imper4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imper4.setText("0");
        imper4.setMaximumSize(new java.awt.Dimension(12, 6));
        imper4.setMinimumSize(new java.awt.Dimension(12, 6));
        imper4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imper4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 70, -1, -1));

        imper5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imper5.setText("0");
        imper5.setMaximumSize(new java.awt.Dimension(12, 6));
        imper5.setMinimumSize(new java.awt.Dimension(12, 6));
        imper5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imper5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 70, -1, -1));

        imperT.setFont(new java.awt.Font("Tahoma", 1, 11));
        imperT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        imperT.setText("0");
        imperT.setMaximumSize(new java.awt.Dimension(12, 6));
        imperT.setMinimumSize(new java.awt.Dimension(12, 6));
        imperT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(imperT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 70, -1, -1));

        // Grammar totals are at inner y 320 (page y 370), 40 px below the command row.
        total6.setFont(new java.awt.Font("Tahoma", 1, 11));
        total6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total6.setText("0");
        total6.setMaximumSize(new java.awt.Dimension(12, 6));
        total6.setMinimumSize(new java.awt.Dimension(12, 6));
        total6.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(total6, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 320, -1, -1));

        total7.setFont(new java.awt.Font("Tahoma", 1, 11));
        total7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total7.setText("0");
        total7.setMaximumSize(new java.awt.Dimension(12, 6));
        total7.setMinimumSize(new java.awt.Dimension(12, 6));
        total7.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(total7, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 320, -1, -1));

        total8.setFont(new java.awt.Font("Tahoma", 1, 11));
        total8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total8.setText("0");
        total8.setMaximumSize(new java.awt.Dimension(12, 6));
        total8.setMinimumSize(new java.awt.Dimension(12, 6));
        total8.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(total8, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 320, -1, -1));

        total9.setFont(new java.awt.Font("Tahoma", 1, 11));
        total9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total9.setText("0");
        total9.setMaximumSize(new java.awt.Dimension(12, 6));
        total9.setMinimumSize(new java.awt.Dimension(12, 6));
        total9.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(total9, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 320, -1, -1));

        total10.setFont(new java.awt.Font("Tahoma", 1, 11));
        total10.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        total10.setText("0");
        total10.setMaximumSize(new java.awt.Dimension(12, 6));
        total10.setMinimumSize(new java.awt.Dimension(12, 6));
        total10.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(total10, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 320, -1, -1));

        // The centred grand total is 70 px wide, from x 442 to 512, two pixels right of the Vocab
        // and Geography grand totals at 440.
        totalT1.setFont(new java.awt.Font("Tahoma", 1, 14));
        totalT1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalT1.setText("0");
        totalT1.setMaximumSize(new java.awt.Dimension(12, 6));
        totalT1.setMinimumSize(new java.awt.Dimension(12, 6));
        totalT1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(totalT1, new org.netbeans.lib.awtextra.AbsoluteConstraints(442, 320, 70, -1));

        future1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        future1.setText("0");
        future1.setMaximumSize(new java.awt.Dimension(12, 6));
        future1.setMinimumSize(new java.awt.Dimension(12, 6));
        future1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(future1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, -1, -1));

        future2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        future2.setText("0");
        future2.setMaximumSize(new java.awt.Dimension(12, 6));
        future2.setMinimumSize(new java.awt.Dimension(12, 6));
        future2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(future2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 100, -1, -1));

        future3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        future3.setText("0");
        future3.setMaximumSize(new java.awt.Dimension(12, 6));
        future3.setMinimumSize(new java.awt.Dimension(12, 6));
        future3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(future3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 100, -1, -1));

        future4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        future4.setText("0");
        future4.setMaximumSize(new java.awt.Dimension(12, 6));
        future4.setMinimumSize(new java.awt.Dimension(12, 6));
        future4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(future4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 100, -1, -1));

        future5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        future5.setText("0");
        future5.setMaximumSize(new java.awt.Dimension(12, 6));
        future5.setMinimumSize(new java.awt.Dimension(12, 6));
        future5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(future5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 100, -1, -1));

        futureT.setFont(new java.awt.Font("Tahoma", 1, 11));
        futureT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        futureT.setText("0");
        futureT.setMaximumSize(new java.awt.Dimension(12, 6));
        futureT.setMinimumSize(new java.awt.Dimension(12, 6));
        futureT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(futureT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 100, -1, -1));

        cond1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cond1.setText("0");
        cond1.setMaximumSize(new java.awt.Dimension(12, 6));
        cond1.setMinimumSize(new java.awt.Dimension(12, 6));
        cond1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(cond1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 130, -1, -1));

        cond2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cond2.setText("0");
        cond2.setMaximumSize(new java.awt.Dimension(12, 6));
        cond2.setMinimumSize(new java.awt.Dimension(12, 6));
        cond2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(cond2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 130, -1, -1));

        cond3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cond3.setText("0");
        cond3.setMaximumSize(new java.awt.Dimension(12, 6));
        cond3.setMinimumSize(new java.awt.Dimension(12, 6));
        cond3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(cond3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 130, -1, -1));

        cond4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cond4.setText("0");
        cond4.setMaximumSize(new java.awt.Dimension(12, 6));
        cond4.setMinimumSize(new java.awt.Dimension(12, 6));
        cond4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(cond4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 130, -1, -1));

        cond5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cond5.setText("0");
        cond5.setMaximumSize(new java.awt.Dimension(12, 6));
        cond5.setMinimumSize(new java.awt.Dimension(12, 6));
        cond5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(cond5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 130, -1, -1));

        condT.setFont(new java.awt.Font("Tahoma", 1, 11));
        condT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        condT.setText("0");
        condT.setMaximumSize(new java.awt.Dimension(12, 6));
        condT.setMinimumSize(new java.awt.Dimension(12, 6));
        condT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(condT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 130, -1, -1));

        // The psub row sets sizes differently from the other rows. psub1 has no preferred size,
        // but its constraints give an explicit width of 30, so it still ends at 35 like the other
        // first-column labels.
        psub1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psub1.setText("0");
        jPanel3.add(psub1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 160, 30, -1));

        psub2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psub2.setText("0");
        psub2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(psub2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 160, 30, -1));

        psub3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psub3.setText("0");
        psub3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(psub3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 160, -1, -1));

        psub4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psub4.setText("0");
        psub4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(psub4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 160, -1, -1));

        psub5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psub5.setText("0");
        psub5.setMaximumSize(new java.awt.Dimension(12, 6));
        psub5.setMinimumSize(new java.awt.Dimension(12, 6));
        psub5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(psub5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 160, -1, -1));

        // At x 440 with a width of 40, the right edge is at 480, one pixel left of the 481 edge
        // the other row totals get from 451 + 30.
        psubT.setFont(new java.awt.Font("Tahoma", 1, 11));
        psubT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        psubT.setText("0");
        psubT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(psubT, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 160, 40, -1));

        isub1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isub1.setText("0");
        isub1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(isub1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 190, -1, -1));

        isub2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isub2.setText("0");
        isub2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(isub2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 190, -1, -1));

        isub3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isub3.setText("0");
        isub3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(isub3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 190, -1, -1));

        isub4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isub4.setText("0");
        isub4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(isub4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 190, -1, -1));

        isub5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isub5.setText("0");
        isub5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(isub5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 190, -1, -1));

        // No preferred size is set, but a width of 30 at x 450 again puts the right edge at 480.
        isubT.setFont(new java.awt.Font("Tahoma", 1, 11));
        isubT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        isubT.setText("0");
        jPanel3.add(isubT, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 190, 30, -1));

        presentPart1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPart1.setText("0");
        presentPart1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 220, -1, -1));

        presentPart2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPart2.setText("0");
        presentPart2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPart2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 220, -1, -1));

        presentPart3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPart3.setText("0");
        presentPart3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPart3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 220, -1, -1));

        presentPart4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPart4.setText("0");
        presentPart4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPart4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 220, -1, -1));

        presentPart5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPart5.setText("0");
        presentPart5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPart5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 220, -1, -1));

        presentPartT.setFont(new java.awt.Font("Tahoma", 1, 11));
        presentPartT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        presentPartT.setText("0");
        presentPartT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(presentPartT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 220, -1, -1));

        pastPart1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPart1.setText("0");
        pastPart1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 250, -1, -1));

        pastPart2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPart2.setText("0");
        pastPart2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPart2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 250, -1, -1));

        pastPart3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPart3.setText("0");
        pastPart3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPart3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 250, -1, -1));

        pastPart4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPart4.setText("0");
        pastPart4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPart4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 250, -1, -1));

        pastPart5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPart5.setText("0");
        pastPart5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPart5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 250, -1, -1));

        pastPartT.setFont(new java.awt.Font("Tahoma", 1, 11));
        pastPartT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        pastPartT.setText("0");
        pastPartT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(pastPartT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 250, -1, -1));

        command1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        command1.setText("0");
        command1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(command1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 280, -1, -1));

        command2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        command2.setText("0");
        command2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(command2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 280, -1, -1));

        command3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        command3.setText("0");
        command3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(command3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 280, -1, -1));

        command4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        command4.setText("0");
        command4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(command4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 280, -1, -1));

        command5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        command5.setText("0");
        command5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(command5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 280, -1, -1));

        commandT.setFont(new java.awt.Font("Tahoma", 1, 11));
        commandT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        commandT.setText("0");
        commandT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel3.add(commandT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 280, -1, -1));

        // Same (130, 50) offset as the other tabs: inner y 10 becomes 60, and inner y 320 becomes
        // 370 for the totals.
        jPanel4.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 510, 350));

        // Grammar captions sit exactly at their row's page y rather than 2 px above: Present 60,
        // Preterit 90, Imperfect 120, Future 150.
        presentLabel.setFont(new java.awt.Font("Meiryo", 1, 14));
        presentLabel.setText("Present");
        jPanel4.add(presentLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, -1, -1));

        jLabel11.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel11.setText("Preterit");
        jPanel4.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 90, -1, -1));

        presentSubjLabel.setFont(new java.awt.Font("Meiryo", 1, 14));
        // Beside the psub row (160 + 50 = 210).
        presentSubjLabel.setText("Present Subj.");
        jPanel4.add(presentSubjLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, -1, -1));

        jLabel18.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel18.setText("Imperfect");
        // Imperfect caption, beside the imper row at 70 + 50 = 120.
        jPanel4.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 120, -1, -1));

        jLabel19.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel19.setText("Future");
        jPanel4.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 150, -1, -1));

        conditionalLabel.setFont(new java.awt.Font("Meiryo", 1, 14));
        // Beside the cond row (130 + 50 = 180).
        conditionalLabel.setText("Conditional");
        jPanel4.add(conditionalLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 180, -1, -1));

        imperfectSubjLabel.setFont(new java.awt.Font("Meiryo", 1, 14));
        // Beside the isub row (190 + 50 = 240).
        imperfectSubjLabel.setText("Imperfect Subj.");
        jPanel4.add(imperfectSubjLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, -1, -1));

        jLabel4.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel4.setText("Gerund");
        // Gerund caption, beside the presentPart row at 220 + 50 = 270; that row is filled from
        // the "presentPart" key.
        jPanel4.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 270, -1, -1));

        pastPartLabel.setFont(new java.awt.Font("Meiryo", 1, 14));
        // The "Command" caption is jLabel21 below it.
        pastPartLabel.setText("Past Part.");
        jPanel4.add(pastPartLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 300, -1, -1));

        jLabel21.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel21.setText("Command");
        // Command caption, beside the command row at 280 + 50 = 330.
        jPanel4.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 330, -1, -1));

        // Second tab, index 1.
        statsTabbedPane.addTab("Grammar", jPanel4);

        // The Geography page has the same layout as Vocab, with two data rows and a total row, in
        // jPanel7 at (130, 50).
        jPanel6.setFont(new java.awt.Font("Tahoma", 0, 14));
        jPanel6.setMinimumSize(new java.awt.Dimension(0, 0));
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Horizontal rule at y 140, between the capitals row at 105 and the totals at 156. The
        // vertical rule is correspondingly short, running from 50 to 150.
        jPanel6.add(jSeparator5, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 140, 540, 10));

        jSeparator6.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel6.add(jSeparator6, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 50, 10, 100));

        jPanel7.setMaximumSize(new java.awt.Dimension(1200, 1200));
        jPanel7.setPreferredSize(new java.awt.Dimension(800, 173));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The states row is at inner y 10 (page 60), capitals at 55 (page 105) and totals at 106
        // (page 156).
        states1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        states1.setText("0");
        states1.setMaximumSize(new java.awt.Dimension(12, 6));
        states1.setMinimumSize(new java.awt.Dimension(12, 6));
        states1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(states1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        states2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        states2.setText("0");
        states2.setMaximumSize(new java.awt.Dimension(12, 6));
        states2.setMinimumSize(new java.awt.Dimension(12, 6));
        states2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(states2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 10, -1, -1));

        states3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        states3.setText("0");
        states3.setMaximumSize(new java.awt.Dimension(12, 6));
        states3.setMinimumSize(new java.awt.Dimension(12, 6));
        states3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(states3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 10, -1, -1));

        states4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        states4.setText("0");
        states4.setMaximumSize(new java.awt.Dimension(12, 6));
        states4.setMinimumSize(new java.awt.Dimension(12, 6));
        states4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(states4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 10, -1, -1));

        states5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        states5.setText("0");
        states5.setMaximumSize(new java.awt.Dimension(12, 6));
        states5.setMinimumSize(new java.awt.Dimension(12, 6));
        states5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(states5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 10, -1, -1));

        statesT.setFont(new java.awt.Font("Tahoma", 1, 11));
        statesT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        statesT.setText("0");
        statesT.setMaximumSize(new java.awt.Dimension(12, 6));
        statesT.setMinimumSize(new java.awt.Dimension(12, 6));
        statesT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(statesT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 10, -1, -1));

        capitals1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitals1.setText("0");
        capitals1.setMaximumSize(new java.awt.Dimension(12, 6));
        capitals1.setMinimumSize(new java.awt.Dimension(12, 6));
        capitals1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitals1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, -1, -1));

        capitals2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitals2.setText("0");
        capitals2.setMaximumSize(new java.awt.Dimension(12, 6));
        capitals2.setMinimumSize(new java.awt.Dimension(12, 6));
        capitals2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitals2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 55, -1, -1));

        capitals3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitals3.setText("0");
        capitals3.setMaximumSize(new java.awt.Dimension(12, 6));
        capitals3.setMinimumSize(new java.awt.Dimension(12, 6));
        capitals3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitals3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 55, -1, -1));

        capitals4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitals4.setText("0");
        capitals4.setMaximumSize(new java.awt.Dimension(12, 6));
        capitals4.setMinimumSize(new java.awt.Dimension(12, 6));
        capitals4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitals4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 55, -1, -1));

        capitals5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitals5.setText("0");
        capitals5.setMaximumSize(new java.awt.Dimension(12, 6));
        capitals5.setMinimumSize(new java.awt.Dimension(12, 6));
        capitals5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitals5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 55, -1, -1));

        capitalsT.setFont(new java.awt.Font("Tahoma", 1, 11));
        capitalsT.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        capitalsT.setText("0");
        capitalsT.setMaximumSize(new java.awt.Dimension(12, 6));
        capitalsT.setMinimumSize(new java.awt.Dimension(12, 6));
        capitalsT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(capitalsT, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 55, -1, -1));

        // Geography totals are bold, like the column totals on the other tabs.
        geo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        geo1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        geo1.setText("0");
        geo1.setMaximumSize(new java.awt.Dimension(12, 6));
        geo1.setMinimumSize(new java.awt.Dimension(12, 6));
        geo1.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geo1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 106, -1, -1));

        geo2.setFont(new java.awt.Font("Tahoma", 1, 11));
        geo2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        geo2.setText("0");
        geo2.setMaximumSize(new java.awt.Dimension(12, 6));
        geo2.setMinimumSize(new java.awt.Dimension(12, 6));
        geo2.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geo2, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 106, -1, -1));

        geo3.setFont(new java.awt.Font("Tahoma", 1, 11));
        geo3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        geo3.setText("0");
        geo3.setMaximumSize(new java.awt.Dimension(12, 6));
        geo3.setMinimumSize(new java.awt.Dimension(12, 6));
        geo3.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geo3, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 106, -1, -1));

        geo4.setFont(new java.awt.Font("Tahoma", 1, 11));
        geo4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        geo4.setText("0");
        geo4.setMaximumSize(new java.awt.Dimension(12, 6));
        geo4.setMinimumSize(new java.awt.Dimension(12, 6));
        geo4.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geo4, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 106, -1, -1));

        geo5.setFont(new java.awt.Font("Tahoma", 1, 11));
        geo5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        geo5.setText("0");
        geo5.setMaximumSize(new java.awt.Dimension(12, 6));
        geo5.setMinimumSize(new java.awt.Dimension(12, 6));
        geo5.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geo5, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 106, -1, -1));

        // The centred grand total is 70 px wide from x 440, matching totalT on the Vocab tab.
        geoT.setFont(new java.awt.Font("Tahoma", 1, 14));
        geoT.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        geoT.setText("0");
        geoT.setMaximumSize(new java.awt.Dimension(12, 6));
        geoT.setMinimumSize(new java.awt.Dimension(12, 6));
        geoT.setPreferredSize(new java.awt.Dimension(30, 16));
        jPanel7.add(geoT, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 106, 70, -1));

        // Added with the same 510 by 280 bounds as jPanel1 on the Vocab page, although its labels
        // end near inner y 122.
        jPanel6.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 510, 280));

        // Caption for the states row, at x 14 and y 60, level with the row.
        verbs1.setFont(new java.awt.Font("Meiryo", 1, 14));
        verbs1.setText("Mexican States");
        jPanel6.add(verbs1, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 60, -1, -1));

        jLabel5.setFont(new java.awt.Font("Meiryo", 1, 14));
        jLabel5.setText("Mexican Capitals");
        // Capitals caption at y 103, 2 px above its row at 105; at x 0 it is the leftmost caption
        // on any tab.
        jPanel6.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 103, -1, -1));

        // Third tab, index 2.
        statsTabbedPane.addTab("Geography", jPanel6);

        // The tabbed pane sits at (10, 11) and is 670 wide; its height comes from its preferred
        // size.
        getContentPane().add(statsTabbedPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 11, 670, -1));

        close.setText("Close");
        // No focus rectangle is painted, but the button can still take focus and receive key
        // presses.
        close.setFocusPainted(false);
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });
        // keyPressed fires for any key while the button has focus, not only Enter or Space, so
        // pressing any key there closes the dialog.
        close.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                closeKeyPressed(evt);
            }
        });
        // Placed at x 318, y 440, near the horizontal middle of the 690 px minimum width.
        getContentPane().add(close, new org.netbeans.lib.awtextra.AbsoluteConstraints(318, 440, -1, -1));

    }//GEN-END:initComponents

    /**
     * dispose() releases the window. If the dialog was shown with setVisible(true), that modal
     * call returns once it is disposed.
     */
    private void closeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeActionPerformed
        dispose();
    }//GEN-LAST:event_closeActionPerformed

    /**
     * Same effect as the click handler. The event is not inspected, so which key was pressed makes
     * no difference.
     */
    private void closeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_closeKeyPressed
        dispose();
    }//GEN-LAST:event_closeKeyPressed


    
    /**
     * Count labels follow one naming rule: a row prefix, then 1 to 5 for the level column or T for
     * the row total. adj is the merged row for the adjEtc keys.
     */
    private javax.swing.JLabel adj1;
    private javax.swing.JLabel adj2;
    private javax.swing.JLabel adj3;
    private javax.swing.JLabel adj4;
    private javax.swing.JLabel adj5;
    private javax.swing.JLabel adjT;
    /**
     * The alf labels show the sums of vocab keys 10 and 11.
     */
    private javax.swing.JLabel alf1;
    private javax.swing.JLabel alf2;
    private javax.swing.JLabel alf3;
    private javax.swing.JLabel alf4;
    private javax.swing.JLabel alf5;
    private javax.swing.JLabel alfT;
    /**
     * Geography capitals row, filled from the CAPITAL key.
     */
    private javax.swing.JLabel capitals1;
    private javax.swing.JLabel capitals2;
    private javax.swing.JLabel capitals3;
    private javax.swing.JLabel capitals4;
    private javax.swing.JLabel capitals5;
    private javax.swing.JLabel capitalsT;
    /**
     * The only button in the dialog; its click and key handlers both dispose it.
     */
    private javax.swing.JButton close;
    /**
     * Caption with the text Past Part., beside the pastPart row at page y 300.
     */
    private javax.swing.JLabel pastPartLabel;
    /**
     * Command row, filled from the command key.
     */
    private javax.swing.JLabel command1;
    private javax.swing.JLabel command2;
    private javax.swing.JLabel command3;
    private javax.swing.JLabel command4;
    private javax.swing.JLabel command5;
    private javax.swing.JLabel commandT;
    /**
     * Conditional row, filled from the conditional key.
     */
    private javax.swing.JLabel cond1;
    private javax.swing.JLabel cond2;
    private javax.swing.JLabel cond3;
    private javax.swing.JLabel cond4;
    private javax.swing.JLabel cond5;
    private javax.swing.JLabel condT;
    /**
     * Captions for the psub, cond and isub rows, in that order.
     */
    private javax.swing.JLabel presentSubjLabel;
    private javax.swing.JLabel conditionalLabel;
    private javax.swing.JLabel imperfectSubjLabel;
    /**
     * Future row, filled from the future key.
     */
    private javax.swing.JLabel future1;
    private javax.swing.JLabel future2;
    private javax.swing.JLabel future3;
    private javax.swing.JLabel future4;
    private javax.swing.JLabel future5;
    private javax.swing.JLabel futureT;
    /**
     * The geo labels form the Geography total row: states plus capitals at each level.
     */
    private javax.swing.JLabel geo1;
    private javax.swing.JLabel geo2;
    private javax.swing.JLabel geo3;
    private javax.swing.JLabel geo4;
    private javax.swing.JLabel geo5;
    private javax.swing.JLabel geoT;
    /**
     * Imperfect row, filled from the imperfect key.
     */
    private javax.swing.JLabel imper1;
    private javax.swing.JLabel imper2;
    private javax.swing.JLabel imper3;
    private javax.swing.JLabel imper4;
    private javax.swing.JLabel imper5;
    private javax.swing.JLabel imperT;
    /**
     * isub row, filled from the imperfectSubj key.
     */
    private javax.swing.JLabel isub1;
    private javax.swing.JLabel isub2;
    private javax.swing.JLabel isub3;
    private javax.swing.JLabel isub4;
    private javax.swing.JLabel isub5;
    private javax.swing.JLabel isubT;
    /**
     * Caption and header labels; none of them is written after initComponents.
     */
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel9;
    /**
     * jPanel1, jPanel3 and jPanel7 hold the count grids for Vocab, Grammar and Geography. jPanel2,
     * jPanel4 and jPanel6 are the tab pages, and jPanel5 is the header strip.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    /**
     * Header level bars with fixed values; nothing updates them after initComponents.
     */
    private javax.swing.JProgressBar jProgressBar2;
    private javax.swing.JProgressBar jProgressBar3;
    private javax.swing.JProgressBar jProgressBar4;
    private javax.swing.JProgressBar jProgressBar5;
    private javax.swing.JProgressBar jProgressBar6;
    /**
     * Separators 1 and 2 belong to Vocab, 3 and 4 to Grammar, and 5 and 6 to Geography.
     */
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    /**
     * Noun row, filled from vocab key "1".
     */
    private javax.swing.JLabel noun1;
    private javax.swing.JLabel noun2;
    private javax.swing.JLabel noun3;
    private javax.swing.JLabel noun4;
    private javax.swing.JLabel noun5;
    private javax.swing.JLabel nounT;
    /**
     * pastPart row, filled from the pastPart key.
     */
    private javax.swing.JLabel pastPart1;
    private javax.swing.JLabel pastPart2;
    private javax.swing.JLabel pastPart3;
    private javax.swing.JLabel pastPart4;
    private javax.swing.JLabel pastPart5;
    private javax.swing.JLabel pastPartT;
    /**
     * Phrase row, filled from vocab key "4".
     */
    private javax.swing.JLabel phrase1;
    private javax.swing.JLabel phrase2;
    private javax.swing.JLabel phrase3;
    private javax.swing.JLabel phrase4;
    private javax.swing.JLabel phrase5;
    private javax.swing.JLabel phraseT;
    /**
     * Present row labels; presentLabel is its caption.
     */
    private javax.swing.JLabel present1;
    private javax.swing.JLabel present2;
    private javax.swing.JLabel present3;
    private javax.swing.JLabel present4;
    private javax.swing.JLabel present5;
    private javax.swing.JLabel presentLabel;
    /**
     * presentPart row, shown beside the Gerund caption.
     */
    private javax.swing.JLabel presentPart1;
    private javax.swing.JLabel presentPart2;
    private javax.swing.JLabel presentPart3;
    private javax.swing.JLabel presentPart4;
    private javax.swing.JLabel presentPart5;
    private javax.swing.JLabel presentPartT;
    private javax.swing.JLabel presentT;
    /**
     * Preterit row, filled from the preterit key.
     */
    private javax.swing.JLabel preterit1;
    private javax.swing.JLabel preterit2;
    private javax.swing.JLabel preterit3;
    private javax.swing.JLabel preterit4;
    private javax.swing.JLabel preterit5;
    private javax.swing.JLabel preteritT;
    /**
     * psub row, filled from the presentSubj key.
     */
    private javax.swing.JLabel psub1;
    private javax.swing.JLabel psub2;
    private javax.swing.JLabel psub3;
    private javax.swing.JLabel psub4;
    private javax.swing.JLabel psub5;
    private javax.swing.JLabel psubT;
    /**
     * Geography states row, filled from the STATE key.
     */
    private javax.swing.JLabel states1;
    private javax.swing.JLabel states2;
    private javax.swing.JLabel states3;
    private javax.swing.JLabel states4;
    private javax.swing.JLabel states5;
    private javax.swing.JLabel statesT;
    /**
     * Holds three tabs, added in the order Vocab, Grammar, Geography.
     */
    private javax.swing.JTabbedPane statsTabbedPane;
    /**
     * total1 to total5 and totalT are the Vocab column totals; total6 to total10 and totalT1 are
     * the Grammar ones. Declarations are in alphabetical order, which puts total10 next to total1.
     */
    private javax.swing.JLabel total1;
    private javax.swing.JLabel total10;
    private javax.swing.JLabel total2;
    private javax.swing.JLabel total3;
    private javax.swing.JLabel total4;
    private javax.swing.JLabel total5;
    private javax.swing.JLabel total6;
    private javax.swing.JLabel total7;
    private javax.swing.JLabel total8;
    private javax.swing.JLabel total9;
    private javax.swing.JLabel totalT;
    private javax.swing.JLabel totalT1;
    /**
     * Verb row, filled from vocab key "0".
     */
    private javax.swing.JLabel verb1;
    private javax.swing.JLabel verb2;
    private javax.swing.JLabel verb3;
    private javax.swing.JLabel verb4;
    private javax.swing.JLabel verb5;
    private javax.swing.JLabel verbT;
    /**
     * verbs and verbs1 are captions: Verbs on the Vocab tab and Mexican States on the Geography
     * tab.
     */
    private javax.swing.JLabel verbs;
    private javax.swing.JLabel verbs1;
    // End of variables declaration//GEN-END:variables
    
}
