package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.GrammerLabels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal grid of a verb's conjugations as it follows its model verb: the seven tenses by the six
 * persons, then the commands and the two participles. Irregular forms are shown in COLOR_IRREG.
 * Each form's label is named after its GrammerLabels label, e.g. "presentYo".
 */
public class ViewConjugations extends javax.swing.JDialog {

    private static final String[] PERSONS = {"yo", "tú", "él", "nosotros", "vosotros", "ellos"};
    private static final String[] TENSES = {"present", "preterit", "imperfect", "future", "conditional", "present subj", "imperfect subj"};
    private static final String[] COMMANDS = {"tú pos", "tú neg", "usted", "vosotros pos", "vosotros neg", "ustedes"};

    public ViewConjugations(java.awt.Frame parent, String spanish, String follows, String present3rd, boolean only3rd) {
        super(parent, true);
        // A verb without a stored stem choice has a null present3rd.
        initComponents(spanish, follows, Conjugations.getConjuations(spanish, follows, present3rd == null ? "" : present3rd, only3rd));
        pack();
        setLocationRelativeTo(parent);
    }

    private void initComponents(String spanish, String follows, HashMap<String, Conj> hmConj) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Conjugations of " + spanish);

        title = new JLabel(spanish + "  (conjugated like " + Conjugations.appendDesc(follows) + ")");
        title.setFont(new Font("Tahoma", Font.BOLD, 16));
        title.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        tensesPanel = new JPanel(new GridLayout(7, 8, 6, 2));
        commandsPanel = new JPanel(new GridLayout(2, 8, 6, 2));
        tensesPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
        commandsPanel.setBorder(BorderFactory.createTitledBorder("Commands and participles"));

        // Header row of the tenses, then one row per person.
        tensesPanel.add(new JLabel(""));
        for (String tense : TENSES) {
            tensesPanel.add(heading(tense));
        }
        JLabel[][] grid = new JLabel[6][7];
        GrammerLabels labels = new GrammerLabels();
        // Labels 0-41 run tense by tense, six persons each; 42-47 are the commands; 48-49 the
        // participles.
        for (int i = 0; labels.hasNext(); i++) {
            JLabel form = form(hmConj.get(labels.getLabel()), labels.getLabel());
            if (i < 42) {
                grid[i % 6][i / 6] = form;
            } else if (i < 48) {
                commandsPanel.add(heading(COMMANDS[i - 42]));
                commandsPanel.add(form);
            } else {
                commandsPanel.add(heading(i == 48 ? "gerund" : "past part."));
                commandsPanel.add(form);
            }
        }
        for (int person = 0; person < 6; person++) {
            tensesPanel.add(heading(PERSONS[person]));
            for (int tense = 0; tense < 7; tense++) {
                tensesPanel.add(grid[person][tense]);
            }
        }

        getContentPane().setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
        getContentPane().add(title, BorderLayout.NORTH);
        getContentPane().add(tensesPanel, BorderLayout.CENTER);
        getContentPane().add(commandsPanel, BorderLayout.SOUTH);
    }

    private JLabel heading(String text) {
        JLabel heading = new JLabel(text);
        heading.setFont(new Font("Tahoma", Font.ITALIC, 11));
        heading.setForeground(Color.GRAY);
        return heading;
    }

    private JLabel form(Conj conj, String label) {
        JLabel form = new JLabel(conj.getConj());
        form.setName(label);
        form.setFont(new Font("Tahoma", Font.PLAIN, 14));
        form.setForeground(conj.isIrreg() ? LookupSheet.COLOR_IRREG : Color.BLACK);
        return form;
    }

    // Variables declaration
    private JPanel commandsPanel;
    private JPanel tensesPanel;
    private JLabel title;
    // End of variables declaration
}
