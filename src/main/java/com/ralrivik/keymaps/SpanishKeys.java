/*
 * Rebinds typed characters in a Swing Keymap so that an English keyboard produces Spanish letters,
 * and removes those bindings again. switchToSpanishKeymap installs one TextAction per key, and
 * switchBackToStandardEnglish removes the same keystrokes so the keymap's default handling takes
 * over again. Each action rebuilds the component's whole text with the new character at the caret,
 * then puts the caret back just after it. Accents take two keystrokes: [ or Shift+[ first inserts
 * an apostrophe or double quote, and the next vowel action checks the character left of the caret
 * and replaces that mark with the accented letter. The actions hold no state, so a pending accent
 * exists only as a mark in the document text.
 */
package com.ralrivik.keymaps;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.TextAction;

/**
* Binds keys in a text component's keymap so that Spanish characters can be
* typed on an English keyboard:
* ñ is just ;
* Ñ is just :
* [ types an apostrophe and Shift+[ a double quote; a vowel typed right after
* an apostrophe becomes the accented vowel, and u or U typed right after a
* double quote becomes ü or Ü.
* { is ignored.
*/
public final class SpanishKeys {

    /**
    * Switches from any English keymap to Spanish keymap.
    */
    public void switchToSpanishKeymap(Keymap myKeymap,Boolean unMapEnglishQuote){
        // getKeyStroke(char) builds a key-typed stroke, so these bindings replace what gets
        // inserted for that character rather than reacting to the physical key press.
        KeyStroke semicolon = KeyStroke.getKeyStroke(';');
        Action semicolonAction = new SemicolonAction();
        myKeymap.addActionForKeyStroke(semicolon,semicolonAction);
        KeyStroke colon = KeyStroke.getKeyStroke(':');
        Action colonAction = new ColonAction();
        myKeymap.addActionForKeyStroke(colon,colonAction);                                
        KeyStroke squareB = KeyStroke.getKeyStroke('[');
        Action squareBAction = new SquareBAction();
        myKeymap.addActionForKeyStroke(squareB,squareBAction);    
        // Lowercase a, e, i and o go through generalAccent; u has its own action because it also
        // turns a preceding double quote into a diaeresis.
        KeyStroke accent_a = KeyStroke.getKeyStroke('a');
        Action accentAAction = new AccentAAction();
        myKeymap.addActionForKeyStroke(accent_a,accentAAction);    
        KeyStroke accent_e = KeyStroke.getKeyStroke('e');
        Action accentEAction = new AccentEAction();
        myKeymap.addActionForKeyStroke(accent_e,accentEAction);    
        KeyStroke accent_i = KeyStroke.getKeyStroke('i');
        Action accentIAction = new AccentIAction();
        myKeymap.addActionForKeyStroke(accent_i,accentIAction);
        KeyStroke accent_o = KeyStroke.getKeyStroke('o');
        Action accentOAction = new AccentOAction();
        myKeymap.addActionForKeyStroke(accent_o,accentOAction);                                       
        KeyStroke accent_u = KeyStroke.getKeyStroke('u');
        Action accentUAction = new AccentUAction();
        myKeymap.addActionForKeyStroke(accent_u,accentUAction);    
        //Capitals:
        KeyStroke cap_A = KeyStroke.getKeyStroke('A');
        Action capAAction = new CapAAction();
        myKeymap.addActionForKeyStroke(cap_A,capAAction);    
        KeyStroke cap_E = KeyStroke.getKeyStroke('E');
        Action capEAction = new CapEAction();
        myKeymap.addActionForKeyStroke(cap_E,capEAction);    
        KeyStroke cap_I = KeyStroke.getKeyStroke('I');
        Action capIAction = new CapIAction();
        myKeymap.addActionForKeyStroke(cap_I,capIAction);
        KeyStroke cap_O = KeyStroke.getKeyStroke('O');
        Action capOAction = new CapOAction();
        myKeymap.addActionForKeyStroke(cap_O,capOAction);                                       
        KeyStroke cap_U = KeyStroke.getKeyStroke('U');
        Action capUAction = new CapUAction();
        myKeymap.addActionForKeyStroke(cap_U,capUAction);    
        // Unlike the others, this is a key-pressed stroke matched by key code plus Shift mask, so
        // it fires on the press itself; the key-typed brace that follows is handled by the curly
        // binding below.
        KeyStroke shiftSquareB = KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.SHIFT_DOWN_MASK);
        Action shiftSquareBAction = new ShiftSquareBAction();
        myKeymap.addActionForKeyStroke(shiftSquareB,shiftSquareBAction);                    
        // Consumes the typed brace that Shift+[ would otherwise add after ShiftSquareBAction has
        // already inserted a double quote.
        KeyStroke curly = KeyStroke.getKeyStroke('{');
        Action curlyAction = new CurlyAction();
        myKeymap.addActionForKeyStroke(curly,curlyAction);                    
        // The Boolean is unboxed here, so passing null throws NullPointerException. True binds
        // actions that swallow ' and ", leaving [ and Shift+[ as the only way to type the marks;
        // false drops any local binding so the quotes type normally and, because the vowel actions
        // only inspect the preceding character, also act as accent marks.
        if(unMapEnglishQuote){
          KeyStroke quote = KeyStroke.getKeyStroke('\'');
          Action quoteAction = new QuoteAction();
          myKeymap.addActionForKeyStroke(quote,quoteAction);     
          KeyStroke doubleQuote = KeyStroke.getKeyStroke('\"');
          Action doubleQuoteAction = new DoubleQuoteAction();
          myKeymap.addActionForKeyStroke(doubleQuote,doubleQuoteAction); 
        }else{
          // completely removes the quote keystrokes from the keymap
          KeyStroke quote = KeyStroke.getKeyStroke('\'');
          myKeymap.removeKeyStrokeBinding(quote); 
          KeyStroke doubleQuote = KeyStroke.getKeyStroke('\"');
          myKeymap.removeKeyStrokeBinding(doubleQuote);
        }     
    }

    /**
    * Switches from any Spanish keymap to standard English keymap
    */
    public void switchBackToStandardEnglish(Keymap myKeymap)  { 
        // Removes every stroke switchToSpanishKeymap can bind, including both quote strokes
        // whichever branch ran there; afterwards these keys resolve through the keymap's defaults
        // or its parent.
        KeyStroke semicolon = KeyStroke.getKeyStroke(';');
        myKeymap.removeKeyStrokeBinding(semicolon);
        KeyStroke colon = KeyStroke.getKeyStroke(':');
        myKeymap.removeKeyStrokeBinding(colon);                                
        KeyStroke squareB = KeyStroke.getKeyStroke('[');
        myKeymap.removeKeyStrokeBinding(squareB);  
        KeyStroke acent_a = KeyStroke.getKeyStroke('a');
        myKeymap.removeKeyStrokeBinding(acent_a);    
        KeyStroke acent_e = KeyStroke.getKeyStroke('e');
        myKeymap.removeKeyStrokeBinding(acent_e);    
        KeyStroke acent_i = KeyStroke.getKeyStroke('i');
        myKeymap.removeKeyStrokeBinding(acent_i); 
        KeyStroke acent_o = KeyStroke.getKeyStroke('o');
        myKeymap.removeKeyStrokeBinding(acent_o);                                   
        KeyStroke acent_u = KeyStroke.getKeyStroke('u');
        myKeymap.removeKeyStrokeBinding(acent_u);
        //Capitals:
        KeyStroke cap_A = KeyStroke.getKeyStroke('A');
        myKeymap.removeKeyStrokeBinding(cap_A);    
        KeyStroke cap_E = KeyStroke.getKeyStroke('E');
        myKeymap.removeKeyStrokeBinding(cap_E);    
        KeyStroke cap_I = KeyStroke.getKeyStroke('I');
        myKeymap.removeKeyStrokeBinding(cap_I); 
        KeyStroke cap_O = KeyStroke.getKeyStroke('O');
        myKeymap.removeKeyStrokeBinding(cap_O);                                   
        KeyStroke cap_U = KeyStroke.getKeyStroke('U');
        myKeymap.removeKeyStrokeBinding(cap_U); 
        // Must match the stroke built in switchToSpanishKeymap exactly, key code and Shift mask,
        // or the lookup finds no binding to remove.
        KeyStroke shiftSquareB = KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.SHIFT_DOWN_MASK);
        myKeymap.removeKeyStrokeBinding(shiftSquareB);  
        KeyStroke curly = KeyStroke.getKeyStroke('{');
        myKeymap.removeKeyStrokeBinding(curly);
        KeyStroke quote = KeyStroke.getKeyStroke('\'');
        myKeymap.removeKeyStrokeBinding(quote); 
        KeyStroke doubleQuote = KeyStroke.getKeyStroke('\"');
        myKeymap.removeKeyStrokeBinding(doubleQuote);
    }


/*** Spanish keyboard keys (and symbols) and methods that deal with them ***/  
      
    public class SemicolonAction extends TextAction {
        /**
         * Inserts the letter that the class documentation assigns to the semicolon key.
         */
        public SemicolonAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            // getTextComponent yields null when neither the event source nor the focused component
            // is a text component; the keystroke is then dropped.
            if(comp==null) return;
            // The caret is read before setText because the whole document is replaced; the saved
            // pos restores it one place to the right. Example: "ab" with caret 1 becomes a
            // three-character text with the new letter at index 1 and the caret at 2.
            int pos=comp.getCaret().getDot();
            // The dot inside insert is evaluated before setText runs, so it equals pos.
            comp.setText(new StringBuilder(comp.getText()).insert(
                comp.getCaret().getDot(),(char)241 )+"");
            comp.getCaret().setDot(pos+1);    
        }
    }

    public class ColonAction extends TextAction {
        /**
         * Same steps as SemicolonAction, inserting the uppercase letter assigned to the colon key.
         */
        public ColonAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            if(comp==null) return;
            int pos=comp.getCaret().getDot();
            comp.setText(new StringBuilder(comp.getText()).insert(
                comp.getCaret().getDot(),(char)209)+"");
            comp.getCaret().setDot(pos+1); 
        }
    }

    public class SquareBAction extends TextAction {
        /**
         * Inserts a plain apostrophe; it is not converted here but waits for the next vowel action
         * to replace it with the accented letter.
         */
        public SquareBAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            if(comp==null) return;
            int pos=comp.getCaret().getDot();
            comp.setText(new StringBuilder(comp.getText()).insert(
                comp.getCaret().getDot(),"\'")+"");
            comp.getCaret().setDot(pos+1); 
        }
    }

    public class ShiftSquareBAction extends TextAction {
        /**
         * Inserts a double quote, which only the u and U actions replace (with the diaeresis
         * letter); other vowels typed after it stay plain.
         */
        public ShiftSquareBAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            if(comp==null) return;
            int pos=comp.getCaret().getDot();
            comp.setText(new StringBuilder(comp.getText()).insert(
                comp.getCaret().getDot(),"\"")+"");
            comp.getCaret().setDot(pos+1); 
        }
    }
      
    /*** curly: just ignored ***/
    private class CurlyAction extends TextAction {
        /**
         * The empty body means the brace keystroke changes nothing.
         */
        public CurlyAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {}
    }

    // shared by the vowel actions: replaces a preceding apostrophe with the
    // accented vowel, otherwise types the plain vowel
    private void generalAccent(JTextComponent comp, String standardChar,String accentChar){
        // Works on a copy of the text and writes it back with setText, so the caret has to be
        // restored explicitly on each path that moves it.
        if(comp==null) return; 
        StringBuilder strBuilder = new StringBuilder(comp.getText());
        int pos = comp.getCaret().getDot(); // assume pointing to next char
        char c;
        // With empty text there is nothing to the left of the caret, so the plain letter alone
        // becomes the whole text.
        if(strBuilder.length()==0){
            comp.setText(standardChar);
            return;
        }
        // At the start of the text there is no preceding mark to check, and charAt(pos-1) would
        // throw StringIndexOutOfBoundsException.
        if(pos==0){
            comp.setText(strBuilder.insert(0,standardChar)+""); 
            comp.getCaret().setDot(pos+1);
            return;     
        }
        // Only the single character just left of the caret decides the case, so an apostrophe from
        // any source, pasted or typed, triggers the accent.
        c = strBuilder.charAt(pos-1);
        // Replacement keeps the length unchanged, so the caret stays at pos, right after the
        // accented letter. Example: "caf'" with caret 4 and e typed: index 3 is deleted giving
        // "caf", the accented e is inserted at getDot()-1 = 3, and the caret stays at 4.
        if(c=='\''){
            // delete apostrophe
            strBuilder.deleteCharAt(pos-1);
            // add the accented letter:
            strBuilder.insert(comp.getCaret().getDot()-1,accentChar);
            comp.setText(strBuilder+"");
            comp.getCaret().setDot(pos); 
        }else{//just type normally
            // Example: "ab" with caret 1 and o typed gives "aob" with the caret at 2.
            comp.setText(strBuilder.insert(
                comp.getCaret().getDot(),standardChar)+""); 
            comp.getCaret().setDot(pos+1); 
        }			 			 
    }

    public class AccentAAction extends TextAction {
        /**
         * Each lowercase vowel action only supplies its plain and accented pair to generalAccent.
         */
        public AccentAAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);   
            // A null component is passed straight through; generalAccent returns on null.
            generalAccent(comp,"a",""+(char)225);
        }
    }

    public class AccentEAction extends TextAction {
        public AccentEAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"e",""+(char)233);
        }
    }

    public class AccentIAction extends TextAction {
        public AccentIAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"i",""+(char)237);
        }
    }

    // O has LATIN SMALL LETTER O WITH ACUTE
    public class AccentOAction extends TextAction {
        public AccentOAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"o",""+(char)243);
        }
    }

    public class AccentUAction extends TextAction {
        /**
         * Repeats generalAccent's steps but adds a second mark: a preceding double quote gives the
         * diaeresis letter instead of the acute one.
         */
        public AccentUAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            if(comp==null) return; 
            StringBuilder strBuilder = new StringBuilder(comp.getText());
            int pos = comp.getCaret().getDot(); // assume pointing to next char
            char c;
            if(strBuilder.length()==0){
                comp.setText("u");
                return;
            }
            if(pos==0){
                comp.setText(strBuilder.insert(0,"u")+""); 
                comp.getCaret().setDot(pos+1);
                return;     
            }
            c = strBuilder.charAt(pos-1);
            if(c=='\''){
            // delete apostrophe
            strBuilder.deleteCharAt(pos-1);
                // add the lowercase accented letter:
                strBuilder.insert(comp.getCaret().getDot()-1,""+(char)250);
                comp.setText(strBuilder+"");
                comp.getCaret().setDot(pos); 
            }else if(c=='\"'){
                // Same in-place swap as the apostrophe branch. Example: "g\"" with caret 2 gives
                // "g" plus the diaeresis u, caret still 2.
                strBuilder.deleteCharAt(pos-1);
                strBuilder.insert(comp.getCaret().getDot()-1,""+(char)252);
                comp.setText(strBuilder+"");
                comp.getCaret().setDot(pos);    
            }else{//just type normally
                comp.setText(strBuilder.insert(
                    comp.getCaret().getDot(),"u")+""); 
                comp.getCaret().setDot(pos+1); 
            }         
        }
    }

    public class CapAAction extends TextAction {
        /**
         * Capital vowels use the same helper with an uppercase pair, so an apostrophe before A
         * gives the uppercase accented letter.
         */
        public CapAAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"A",""+(char)193);
        }
    }

    public class CapEAction extends TextAction {
        public CapEAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"E",""+(char)201);
        }
    }

    public class CapIAction extends TextAction {
        public CapIAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"I",""+(char)205);
        }
    }

    public class CapOAction extends TextAction {
        public CapOAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            generalAccent(comp,"O",""+(char)211);
        }
    }

    // CapU is basically the same code as Action U
    public class CapUAction extends TextAction {
        /**
         * Mirrors AccentUAction with the uppercase plain letter, acute letter and diaeresis
         * letter.
         */
        public CapUAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {
            JTextComponent comp = getTextComponent(e);
            if(comp==null) return; 
            StringBuilder strBuilder = new StringBuilder(comp.getText());
            int pos = comp.getCaret().getDot(); // assume pointing to next char
            char c;
            if(strBuilder.length()==0){
                comp.setText("U");
                return;
            }
            if(pos==0){
                comp.setText(strBuilder.insert(0,"U")+""); 
                comp.getCaret().setDot(pos+1);
                return;     
            }
            c = strBuilder.charAt(pos-1);
            if(c=='\''){
                // delete apostrophe
                strBuilder.deleteCharAt(pos-1);
                // add the uppercase accented letter:
                strBuilder.insert(comp.getCaret().getDot()-1,""+(char)218);
                comp.setText(strBuilder+"");
                comp.getCaret().setDot(pos); 
            }else if(c=='\"'){
                // delete double quote
                strBuilder.deleteCharAt(pos-1);
                // add the uppercase letter with diaeresis:
                strBuilder.insert(comp.getCaret().getDot()-1,""+(char)220);
                comp.setText(strBuilder+"");
                comp.getCaret().setDot(pos);            
            }else{//just type normally
                comp.setText(strBuilder.insert(
                    comp.getCaret().getDot(),"U")+""); 
                comp.getCaret().setDot(pos+1); 
            }         
        }    
    }



/***         English keys and symbols and methods that handle them       ***/

    /***
    * Swallows the apostrophe key.
    */
    public class QuoteAction extends TextAction {
        /**
         * Bound only when switchToSpanishKeymap gets true; the empty body consumes the typed
         * apostrophe so it can no longer start an accent directly.
         */
        public QuoteAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {}      
    }


    /***
    * Swallows the double quote key.
    */
    public class DoubleQuoteAction  extends TextAction {
        /**
         * Like QuoteAction, consumes the typed double quote, so a diaeresis can then come only
         * from Shift+[.
         */
        public DoubleQuoteAction() { super("uppercase-word-action"); }
        @Override
        public void actionPerformed(ActionEvent e) {}
    }        

}
