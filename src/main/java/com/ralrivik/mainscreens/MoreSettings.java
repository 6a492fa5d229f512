/*
 * Builds tabs of controls whose component names are OPTIONS keys, then matches them to
 * ops.hmOptions by name rather than through fields. controls walks the nested panels, loadOptions
 * copies values in during construction, and okActionPerformed copies them back and calls
 * ops.saveOptions once. Cancel and the close box dispose without writing, so edits are kept only
 * on OK. The Progress tab acts at once through ops.zeroProgress and ops.clearStudyTimes after a
 * confirmation, whatever button later closes the dialog.
 */
package com.ralrivik.mainscreens;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog for every option that no other screen sets. Each control is named after its
 * OPTIONS setting, as WordListGen names its boxes after DAILY_TEST columns: a tick box stores 1
 * or 0, a spinner or slider its value. OK puts them into ops.hmOptions and saves them; the caller
 * re-applies them from hmOptions afterwards.
 */
public class MoreSettings extends javax.swing.JDialog {

    /**
     * Shared with the caller: hmOptions is read on opening and written on OK.
     */
    Operations ops;

    /**
     * tab picks the tab shown first: 0 to 4 for Testing through Progress. setSelectedIndex throws
     * for an index past the last tab.
     */
    public MoreSettings(java.awt.Frame parent, Operations ops, int tab) {
        super(parent, true);
        this.ops = ops;
        initComponents();
        // loadOptions must follow initComponents, because it finds the controls inside tabs. pack
        // then sizes the dialog to fit the largest tab.
        loadOptions();
        tabs.setSelectedIndex(tab);
        pack();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("More Settings");
        setResizable(false);

        tabs = new JTabbedPane();
        // Each setting name must match an hmOptions key exactly. A box whose name is not a key is
        // skipped by controls, so it always opens unticked and is never saved.
        tabs.addTab("Testing", tab(
                box("SHOW_CORRECT", "Always show the answer after a correct entry"),
                box("RANDOM", "Ask the words in random order"),
                box("POPULATE_WITH_FIRST_TIME", "Populate tests with only words that haven't appeared today"),
                number("NUMBER_OF_CHANCES", "Chances to try again after a wrong answer", 0, 5),
                number("NUMBER_BEFORE_REMOVE", "Correct answers before a word leaves the test (0: every answered word leaves)", 0, 10),
                box("SHOW_TYPO_BUTTON", "Show the typo button after a wrong answer"),
                box("SHOW_ALT_ANSWER", "Show what a wrong answer means in the word list"),
                box("NO_ENTER", "Enter a correct answer without pressing Enter"),
                box("CLEAR_AS_DEFAULT", "Flash cards: Next removes the word from the test (Don't Clear keeps it)"),
                box("SHOW_LEVEL_UP_CONFIRMATION", "Ask before the Confident button levels a word up"),
                box("NEW_TEST_START_UP", "Open New Test when the program starts")));
        tabs.addTab("Keyboard", tab(
                box("SWITCH_BUTTONS_TO_SPANISH", "Spanish keys: ; types \u00f1, [ then a vowel types an accented vowel"),
                box("UNMAP_ENGLISH_QUOTE", "Spanish keys: ' and \" type nothing (Shift+[ then u types \u00fc)")));
        tabs.addTab("Display", tab(
                box("SHOW_ARTICAL", "Show the article of nouns"),
                box("SHOW_ENGLISH_GRAM", "Show English grammar tips above the word"),
                box("SHOW_VOWEL_CHANGES", "Show the vowel changes of verbs"),
                box("SHOW_VOSOTROS", "Use vosotros (Spain)"),
                box("GRAMMAR_TENSE_LABELS", "Grammar tests: label the tenses in Spanish"),
                box("AT_WORK_MODE", "At work mode: plain white screen")));
        // JSlider(-24, 6) starts at the midpoint, (-24 + 6) / 2 = -9, until loadOptions sets the
        // stored value. The raw slider value is what gets saved.
        levelUpSound = new JSlider(-24, 6);
        // This name is what lets controls find the slider inside its labelled row panel.
        levelUpSound.setName("LEVEL_UP_SOUND");
        levelUpSound.setToolTipText("Far left is off");
        tabs.addTab("Sound", tab(
                labelled("Level up sound volume (dB)", levelUpSound),
                box("SOUND_WHEN_RIGHT", "Play the word's sound after a correct answer"),
                box("SOUND_WHEN_WRONG", "Play the word's sound after a wrong answer"),
                box("SOUND_NO_TYPE_MODE", "Flash cards: play the word's sound with the answer"),
                box("SOUND_DONT_SHOW_TEXT", "Spanish first: play words that have a sound instead of showing them")));

        // These buttons have no name, so controls passes over them and they are never loaded or
        // saved.
        resetProgress = new JButton("Reset Progress");
        resetProgress.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetProgressActionPerformed(evt);
            }
        });
        clearStudyTimes = new JButton("Clear Study Times");
        clearStudyTimes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearStudyTimesActionPerformed(evt);
            }
        });
        tabs.addTab("Progress", tab(resetProgress, clearStudyTimes));

        ok = new JButton("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });
        cancel = new JButton("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // OK is the default button, so Enter applies and saves.
        getRootPane().setDefaultButton(ok);
    }

    /**
     * One column with any number of rows and 4 px between them, so every row of a tab gets the
     * same height.
     */
    private JPanel tab(Component... rows) {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (Component row : rows) {
            panel.add(row);
        }
        return panel;
    }

    private JCheckBox box(String setting, String text) {
        JCheckBox box = new JCheckBox(text);
        box.setName(setting);
        return box;
    }

    /**
     * Starts at min and steps by one between min and max; NUMBER_OF_CHANCES, for example, allows 0
     * to 5.
     */
    private JPanel number(String setting, String text, int min, int max) {
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(min, min, max, 1));
        spinner.setName(setting);
        return labelled(text, spinner);
    }

    /**
     * Wrapping the control in a panel is why controls has to search panels to reach spinners and
     * the slider.
     */
    private JPanel labelled(String text, Component control) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        row.add(control);
        row.add(new JLabel("  " + text));
        return row;
    }

    /** Every named control found in the tabs, as loadOptions and saveOptions walk them. */
    private java.util.List<Component> controls(java.awt.Container container, java.util.List<Component> found) {
        // A named control whose name is a key is collected and not searched further. Any other
        // JPanel is searched, while other components, such as the row labels, are skipped.
        for (Component c : container.getComponents()) {
            if (c.getName() != null && ops.hmOptions.containsKey(c.getName())) {
                found.add(c);
            } else if (c instanceof JPanel) {
                controls((JPanel) c, found);
            }
        }
        return found;
    }

    private void loadOptions() {
        for (Component c : controls(tabs, new java.util.ArrayList<Component>())) {
            // Every key found must hold a non-null value, since it is unboxed to int.
            int value = ops.hmOptions.get(c.getName());
            // Only 1 shows as ticked: a stored 2 opens unticked and is saved back as 0 on OK.
            if (c instanceof JCheckBox) {
                ((JCheckBox) c).setSelected(value == 1);
            } else if (c instanceof JSpinner) {
                ((JSpinner) c).setValue(value);
            } else {
                ((JSlider) c).setValue(value);
            }
        }
    }

    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        for (Component c : controls(tabs, new java.util.ArrayList<Component>())) {
            int value;
            if (c instanceof JCheckBox) {
                value = ((JCheckBox) c).isSelected() ? 1 : 0;
            } else if (c instanceof JSpinner) {
                // The spinner model was built from ints, so its value is an Integer and the cast
                // holds.
                value = (Integer) ((JSpinner) c).getValue();
            } else {
                // A control that is neither a box nor a spinner is taken as the slider, the only
                // other named control.
                value = ((JSlider) c).getValue();
            }
            // Every control found is written back, changed or not, and one saveOptions call after
            // the loop saves the whole map.
            ops.hmOptions.put(c.getName(), value);
        }
        ops.saveOptions();
        dispose();
    }

    /**
     * Only OK goes ahead. Cancel, or closing the confirmation, returns another option and nothing
     * is reset.
     */
    private void resetProgressActionPerformed(java.awt.event.ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this, "This sets every word and verb form back to 'Never Tested'. Continue?",
                "Reset Progress", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            ops.zeroProgress();
        }
    }

    private void clearStudyTimesActionPerformed(java.awt.event.ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this, "This deletes all study times. Continue?",
                "Clear Study Times", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            ops.clearStudyTimes();
        }
    }

    // Variables declaration
    private JButton cancel;
    private JButton clearStudyTimes;
    private JSlider levelUpSound;
    private JButton ok;
    private JButton resetProgress;
    private JTabbedPane tabs;
    // End of variables declaration
}
