/*
 * Shows a two-row strip of Swing labels, tenses above and pronouns below, and highlights the
 * current pair by fading the chosen label from grey into colour. Callers drive it through
 * setTenseAndPronoun, which resets a row to the unselected look and starts a SwingWorker fade on
 * the matching label. setLabelVisibility hides the forms not in play, while the shade, work-safe
 * and Spanish-text setters only change backgrounds or text. The unselected colour and both fonts
 * are copied from the designed labels in the constructor, so initComponents must run first.
 */
package com.ralrivik.mainscreens;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class GrammarTestPanel extends javax.swing.JPanel {

    /**
     * Static, so every instance shares these and each constructor overwrites them: the grey (204,
     * 204, 204) and size-9 Tahoma come from the present label, the size-20 selected font from
     * imperfect.
     */
    private static Color COLOR_UNSELECTED;
    private static java.awt.Font FONT_UNSELECTED;
    private static java.awt.Font FONT_SELECTED;
    
    /**
     * Start empty so the first call to setTenseAndPronoun with any non-empty tense or pronoun
     * counts as a change and clears the designed highlight on imperfect and él.
     */
    String currentTense = "";
    String currentPronoun = "";
    /**
     * The fades still running, if any, cancelled when the tense or pronoun changes again.
     */
    private javax.swing.SwingWorker tenseFade;
    private javax.swing.SwingWorker pronounFade;

    public GrammarTestPanel() {
        
        // Must run before the next lines, which read fonts and a colour off the labels it creates.
        initComponents();
        
        //we assign these once here
        COLOR_UNSELECTED = present.getForeground();
        FONT_UNSELECTED = present.getFont();
        // imperfect is designed as the highlighted sample at size 20, so its font becomes the one
        // every fade switches a label to.
        FONT_SELECTED = imperfect.getFont();
        setBackgroundShade(false); //default color;
    }
    
    /**
     * Colours this panel and both row panels alike, since the row panels cover most of it.
     */
    public void setBackgroundShade(boolean darkShade){
        if(darkShade){
            this.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND_DARK);
            tensePanel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND_DARK);
            pronounPanel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND_DARK);
                       
        }else{
            this.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
            tensePanel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
            pronounPanel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
        }
    }
    
    public void setWorkSafe(boolean workSafe){
        if(workSafe){
            this.setBackground(Color.white);
            tensePanel.setBackground(Color.white);
            pronounPanel.setBackground(Color.white);
        }else{
            // Leaving work-safe mode always returns to the light shade, even if the dark one was
            // set before.
            setBackgroundShade(false);
        }
    }
    
    /**
     * Relabels only the seven finite tenses; gerund, past participle and command keep their text.
     * The English branch writes presentSubj and imperfectSubj without the space the designed text
     * has.
     */
    public void setToSpanishText(boolean spanishText){
        if(spanishText){
            present.setText("presente");
            preterit.setText("pretérito");
            imperfect.setText("imperfecto");
            future.setText("futuro");
            conditional.setText("condicional");
            presentSubj.setText("presenteSubj");
            imperfectSubj.setText("imperfectoSubj");
        }else{
            present.setText("present");
            preterit.setText("preterit");
            imperfect.setText("imperfect");
            future.setText("future");
            conditional.setText("conditional");
            presentSubj.setText("presentSubj");
            imperfectSubj.setText("imperfectSubj");
        }
    }

    /**
     * Each argument is compared with the value last shown and acted on only when it differs, so
     * the rows update independently: after (present, Yo), a call with (preterit, Yo) fades
     * preterit in and leaves the pronoun row and its running fade alone. A value with no matching
     * label leaves its row all unselected. Neither argument may be null: a null passes the change
     * test and then fails on the first equals call.
     */
    public void setTenseAndPronoun(String tense, String pronoun) {

        if (!currentTense.equals(tense)) {
            currentTense = tense;
            // A fade still running for the old tense stops, so it cannot recolour that label
            // after the reset below.
            if (tenseFade != null)
                tenseFade.cancel(false);

            // Resets every component in the row, hidden ones included, so only the label faded in
            // below stands out; label text is not restored here.
            for (Component c : tensePanel.getComponents()) {
                c.setForeground(COLOR_UNSELECTED);
                c.setFont(FONT_UNSELECTED);
            }

            // The names all differ, so at most one of these independent ifs matches.
            if (tense.equals("present")) {
                fadeInTense(present);
            }
            if (tense.equals("preterit")) {
                fadeInTense(preterit);
            }
            if (tense.equals("imperfect")) {
                fadeInTense(imperfect);
            }
            if (tense.equals("future")) {
                fadeInTense(future);
            }
            if (tense.equals("conditional")) {
                fadeInTense(conditional);
            }
            if (tense.equals("presentSubj")) {
                fadeInTense(presentSubj);
            }
            if (tense.equals("imperfectSubj")) {
                fadeInTense(imperfectSubj);
            }
            if (tense.equals("presentPart")) {
                fadeInTense(presentPart);
            }
            if (tense.equals("pastPart")) {
                fadeInTense(pastPart);
            }
            
            
            if (tense.equals("command")) {
                fadeInTense(command);
            }
        }

        if (!currentPronoun.equals(pronoun)) {
            currentPronoun = pronoun;
            // cancel(false) does not interrupt the sleeping worker; it stops at its next loop
            // check, and process ignores any colour still queued.
            if (pronounFade != null)
                pronounFade.cancel(false);

            //revert everything back to the unselected look before changing
            for (Component c : pronounPanel.getComponents()) {
                c.setForeground(COLOR_UNSELECTED);
                c.setFont(FONT_UNSELECTED);
            }

            // Several pronouns share a label, so the shared ones rewrite its text each time: tu
            // shows tú or tú pos, el shows él or usted, ellos shows ellos or ustedes, vosotros
            // shows vosotros or vosotros pos. The reset loop leaves text alone, so without these
            // setText calls a label would keep the text of the last alias shown.
            if (pronoun.equals("Yo")) {
                fadeInPronoun(yo);
            }
            if (pronoun.equals("Tu")) {
                fadeInPronoun(tu);
                tu.setText("tú");
            }
            
            if (pronoun.equals("El")) {
                fadeInPronoun(el);
                el.setText("él");
            }
            if (pronoun.equals("Nosotros")) {
                fadeInPronoun(nosotros);
            }

            if (pronoun.equals("Vosotros")) {
                fadeInPronoun(vosotros);
                vosotros.setText("vosotros");
            }
            if (pronoun.equals("Ellos")) {
                fadeInPronoun(ellos);
                ellos.setText("ellos");
            }
            
            
            //now for the commands added, we switch tú to tú pos
            if (pronoun.equals("TuPos")) {
                fadeInPronoun(tu);
                tu.setText("tú pos");
            }
            // TuNeg and VosotrosNeg have labels of their own, so no text change is needed.
            if (pronoun.equals("TuNeg")) {
                fadeInPronoun(tuNeg);
            }
            if (pronoun.equals("Ud")) {
                fadeInPronoun(el);
                el.setText("usted");
            }
            if (pronoun.equals("Uds")) {
                fadeInPronoun(ellos);
                ellos.setText("ustedes");
            }
            if (pronoun.equals("VosotrosPos")) {
                fadeInPronoun(vosotros);
                vosotros.setText("vosotros pos");
            }
            if (pronoun.equals("VosotrosNeg")) {
                
                fadeInPronoun(vosotrosNeg);
            }
        }
    }

    /**
     * Fades a tense label over 9 frames (i = 0..8), 75 ms apart, about 675 ms in all. It runs in a
     * SwingWorker so the sleeps do not happen on the caller's thread; each frame is painted on the
     * event thread, and a cancelled fade paints no more.
     */
    private void fadeInTense(final javax.swing.JLabel label){
    
        // A fresh worker for each call, since a SwingWorker runs only once.
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker<String, Color>() {

            @Override
            public String doInBackground() {
                
                // Frame i sets saturation 0.8*i/8 and brightness 0.8 + 0.2*i/8 at a fixed hue.
                // Frame 0 is saturation 0 at brightness 0.8, which is grey 204, 204, 204, the same
                // as the unselected colour; frame 8 reaches saturation 0.8 at full brightness, so
                // the label brightens into colour without a jump.
                int looplength = 8;
                int timeToComplete = 600;
                
                for (int i = 0; i <= looplength && !isCancelled(); i++) {

                    Color color = new Color(Color.HSBtoRGB(.95555f, (0.80f * i) / looplength, (0.80f + (0.20f * i) / looplength)));
                    publish(color);

                    try {
                        // 600 / 8 is integer division giving 75 ms; the sleep also follows the
                        // last frame, so the worker ends 75 ms after its final colour.
                        Thread.sleep((timeToComplete / looplength));//time to complete
                    } catch (InterruptedException ex) {
                        // An interrupt is only logged; the loop goes on to the next frame unless
                        // the worker was cancelled.
                        Logger.getLogger(GrammarTestPanel.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
                return "done";
            }

            // The font switches with the first colour frame.
            @Override
            protected void process(java.util.List<Color> colors) {
                // Frames published while the event thread was busy arrive together in one list, so
                // only the newest colour is painted.
                if (!isCancelled()) {
                    label.setFont(FONT_SELECTED);
                    label.setForeground(colors.get(colors.size() - 1));
                }
            }
        };
        // Stored before execute so the next change of tense can cancel it.
        tenseFade = worker;
        worker.execute();
    }
    
    /**
     * Same nine-frame fade as fadeInTense but with a different hue, tracked in pronounFade so
     * tense and pronoun fades run and cancel independently.
     */
    private void fadeInPronoun(final javax.swing.JLabel label){
              
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker<String, Color>() {

            @Override
            public String doInBackground() {
                
                int looplength = 8;
                int timeToComplete = 600;
                
                for (int i = 0; i <= looplength && !isCancelled(); i++) {
                    
                    Color color = new Color(Color.HSBtoRGB(.6638f, (0.80f * i) / looplength, (0.80f + (0.20f * i) / looplength)));

                    publish(color);

                    try {
                        Thread.sleep((timeToComplete / looplength));//time to complete
                    } catch (InterruptedException ex) {
                        Logger.getLogger(GrammarTestPanel.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
                return "done";
            }

            @Override
            protected void process(java.util.List<Color> colors) {
                if (!isCancelled()) {
                    label.setFont(FONT_SELECTED);
                    label.setForeground(colors.get(colors.size() - 1));
                }
            }
        };
        pronounFade = worker;
        worker.execute();
    } 
    
    /**
     * Each key named below must be in the map: a missing key gives null, and unboxing it for
     * setVisible or || throws NullPointerException. A shared label shows when either of its forms
     * is enabled, and command shows when any of the six command pronouns is; no command key is
     * read.
     */
    public void setLabelVisibility(HashMap<String, Boolean> hmGrammerTenses){
    
        present.setVisible(hmGrammerTenses.get("present"));
        preterit.setVisible(hmGrammerTenses.get("preterit"));
        imperfect.setVisible(hmGrammerTenses.get("imperfect"));
        future.setVisible(hmGrammerTenses.get("future"));
        conditional.setVisible(hmGrammerTenses.get("conditional"));
        presentSubj.setVisible(hmGrammerTenses.get("presentSubj"));
        imperfectSubj.setVisible(hmGrammerTenses.get("imperfectSubj"));
        
        //pronouns
        yo.setVisible(hmGrammerTenses.get("Yo"));
        tuNeg.setVisible(hmGrammerTenses.get("TuNeg"));
        tu.setVisible(hmGrammerTenses.get("Tu") || hmGrammerTenses.get("TuPos" ));
        el.setVisible(hmGrammerTenses.get("El") || hmGrammerTenses.get("Ud"));
        nosotros.setVisible(hmGrammerTenses.get("Nosotros"));
        
        vosotros.setVisible(hmGrammerTenses.get("Vosotros") || hmGrammerTenses.get("VosotrosPos"));
        vosotrosNeg.setVisible(hmGrammerTenses.get("VosotrosNeg"));
        
        ellos.setVisible(hmGrammerTenses.get("Ellos") || hmGrammerTenses.get("Uds"));
        
        pastPart.setVisible(hmGrammerTenses.get("pastPart"));
        presentPart.setVisible(hmGrammerTenses.get("presentPart"));
        
        command.setVisible(hmGrammerTenses.get("TuPos") || hmGrammerTenses.get("TuNeg")
                || hmGrammerTenses.get("VosotrosPos")|| hmGrammerTenses.get("VosotrosNeg")
                || hmGrammerTenses.get("Ud") || hmGrammerTenses.get("Uds"));
        
    }

    /**
     * Builds both rows as left-aligned flow panels placed absolutely, tenses at y 0 and pronouns
     * at y 30, each 30 high. Every label starts grey at size 9 except imperfect and él, which are
     * drawn as highlighted samples.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        tensePanel = new javax.swing.JPanel();
        present = new javax.swing.JLabel();
        preterit = new javax.swing.JLabel();
        imperfect = new javax.swing.JLabel();
        future = new javax.swing.JLabel();
        conditional = new javax.swing.JLabel();
        presentSubj = new javax.swing.JLabel();
        imperfectSubj = new javax.swing.JLabel();
        presentPart = new javax.swing.JLabel();
        pastPart = new javax.swing.JLabel();
        command = new javax.swing.JLabel();
        pronounPanel = new javax.swing.JPanel();
        yo = new javax.swing.JLabel();
        tu = new javax.swing.JLabel();
        tuNeg = new javax.swing.JLabel();
        el = new javax.swing.JLabel();
        nosotros = new javax.swing.JLabel();
        vosotros = new javax.swing.JLabel();
        vosotrosNeg = new javax.swing.JLabel();
        ellos = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(663, 65));
        setPreferredSize(new java.awt.Dimension(432, 65));
        // AbsoluteLayout keeps the two rows at fixed coordinates, so resizing the panel does not
        // move or stretch them.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tensePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // This grey size-9 look is what the constructor copies, so changing this label's design
        // changes the reset look of every label.
        present.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        present.setForeground(new java.awt.Color(204, 204, 204));
        present.setText("present");
        tensePanel.add(present);

        preterit.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        preterit.setForeground(new java.awt.Color(204, 204, 204));
        preterit.setText("preterit");
        tensePanel.add(preterit);

        // Its size-20 font becomes the selected font for every fade; its pink colour shows only
        // until the first setTenseAndPronoun call.
        imperfect.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        imperfect.setForeground(new java.awt.Color(255, 51, 102));
        imperfect.setText("imperfect");
        tensePanel.add(imperfect);

        future.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        future.setForeground(new java.awt.Color(204, 204, 204));
        future.setText("future");
        tensePanel.add(future);

        conditional.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        conditional.setForeground(new java.awt.Color(204, 204, 204));
        conditional.setText("conditional");
        tensePanel.add(conditional);

        presentSubj.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        presentSubj.setForeground(new java.awt.Color(204, 204, 204));
        presentSubj.setText("present subj");
        tensePanel.add(presentSubj);

        imperfectSubj.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        imperfectSubj.setForeground(new java.awt.Color(204, 204, 204));
        imperfectSubj.setText("imperfect subj");
        tensePanel.add(imperfectSubj);

        presentPart.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        presentPart.setForeground(new java.awt.Color(204, 204, 204));
        presentPart.setText("gerund");
        tensePanel.add(presentPart);

        pastPart.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        pastPart.setForeground(new java.awt.Color(204, 204, 204));
        pastPart.setText("past part.");
        tensePanel.add(pastPart);

        command.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        command.setForeground(new java.awt.Color(204, 204, 204));
        command.setText("command");
        tensePanel.add(command);

        add(tensePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 663, 30));

        pronounPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        yo.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        yo.setForeground(new java.awt.Color(204, 204, 204));
        yo.setText("yo");
        pronounPanel.add(yo);

        tu.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        tu.setForeground(new java.awt.Color(204, 204, 204));
        tu.setText("tú");
        pronounPanel.add(tu);

        tuNeg.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        tuNeg.setForeground(new java.awt.Color(204, 204, 204));
        tuNeg.setText("tú neg");
        pronounPanel.add(tuNeg);

        // él starts highlighted at size 18 in blue, while fades apply imperfect's size-20 font, so
        // after its first fade this label is drawn at 20.
        el.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        el.setForeground(new java.awt.Color(0, 0, 204));
        el.setText("él");
        pronounPanel.add(el);

        nosotros.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        nosotros.setForeground(new java.awt.Color(204, 204, 204));
        nosotros.setText("nosotros");
        pronounPanel.add(nosotros);

        vosotros.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        vosotros.setForeground(new java.awt.Color(204, 204, 204));
        vosotros.setText("vosotros");
        pronounPanel.add(vosotros);

        vosotrosNeg.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        vosotrosNeg.setForeground(new java.awt.Color(204, 204, 204));
        vosotrosNeg.setText("vostros neg");
        pronounPanel.add(vosotrosNeg);

        ellos.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        ellos.setForeground(new java.awt.Color(204, 204, 204));
        ellos.setText("ellos");
        pronounPanel.add(ellos);

        add(pronounPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 547, 30));
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private javax.swing.JLabel command;
    private javax.swing.JLabel conditional;
    private javax.swing.JLabel el;
    private javax.swing.JLabel ellos;
    private javax.swing.JLabel future;
    private javax.swing.JLabel imperfect;
    private javax.swing.JLabel imperfectSubj;
    private javax.swing.JLabel nosotros;
    private javax.swing.JLabel pastPart;
    private javax.swing.JLabel present;
    private javax.swing.JLabel presentPart;
    private javax.swing.JLabel presentSubj;
    private javax.swing.JLabel preterit;
    private javax.swing.JPanel pronounPanel;
    private javax.swing.JPanel tensePanel;
    private javax.swing.JLabel tu;
    private javax.swing.JLabel tuNeg;
    private javax.swing.JLabel vosotros;
    private javax.swing.JLabel vosotrosNeg;
    private javax.swing.JLabel yo;
    // End of variables declaration                   
}
