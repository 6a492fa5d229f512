/*
 * Shows a modal Swing dialog that either creates a vocabulary entry or edits the one held in an
 * Operations object's hmData map, together with a recorded sound for it. initForm loads the fields
 * from hmData, or clears them for a new entry. saveChanges trims and validates the fields, then
 * either inserts a fresh map or writes hmData back through editRow. Cancel compares the fields
 * with what was loaded to decide whether to ask about saving. Choosing Verb shows a panel for
 * picking a pattern verb, and for patterns with a vowel change ambiguousCong offers candidate
 * present stems. A SoundManager records, plays and deletes the sound kept under the Spanish text,
 * and a Swing timer ends any recording after 15 seconds.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

/**
 * Holds the state shared by every handler: the Operations whose hmData is the word being edited,
 * the newEntry switch that picks the create or edit path, and a SoundManager whose running flag
 * decides what the record button does.
 */
public class EditWord extends javax.swing.JDialog {

    /**
     * Created anew by each initForm call with a 15000 ms delay. When it fires it calls record(),
     * which stops a running recording and stops the timer, so a recording lasts at most about 15
     * seconds.
     */
    Timer timer;
    /**
     * Supplies hmData, read here as a map from field names such as SPANISH to string values, plus
     * hmOptions and the database calls used by delete and save. In edit mode it is the caller's
     * object, so saving changes the caller's hmData in place.
     */
    Operations ops;
    /**
     * Set true only by the one-argument constructor. It decides whether initForm clears or loads
     * the fields, what cancel compares against, which text keys the sound file, and whether save
     * inserts or edits.
     */
    Boolean newEntry = false;
    /**
     * Set true only after saveChanges finishes and false when cancel closes the dialog; delete
     * leaves it untouched. Because the dialog is modal, the opener can read it once
     * setVisible(true) returns.
     */
    public Boolean saved = false;
    /**
     * Filled only for a new entry, with zeroed counters plus the form values, and handed to
     * ops.insertRow.
     */
    HashMap<String, String> hmNew = new HashMap<>();
    /**
     * Its soundUnchanged result decides whether cancel asks to save and whether save writes a
     * sound file.
     */
    SoundManager soundManager = new SoundManager();
    /**
     * At 580 pixels wide only the left columns show, because the examples and comments areas start
     * at x 580.
     */
    Dimension sizeSmall = new Dimension(580, 430);
    /**
     * At 830 pixels wide the dialog reaches past the right edge of the examples and comments
     * column, which ends at x 580 + 220 = 800.
     */
    Dimension sizeBig = new Dimension(830, 430);
    
    
    /**
     * New-entry dialog: it builds its own Operations and runs startUp before anything reads it.
     * Setting the minimum size first enlarges the unshown dialog to 580 by 430, so getSize gives
     * the width used for centring. For a 1000-pixel-wide parent at x 100 this gives 100 + (1000 -
     * 580) / 2 = 310. Math.max keeps the corner from going negative when the dialog is wider than
     * the parent.
     */
    public EditWord(JFrame parent) {
        super(parent, true);
        newEntry = true;
        ops = new Operations();
        ops.startUp();
        setMinimumSize(sizeSmall);
        //Centers the window on the 'parent' JFrame
        java.awt.Rectangle parentBounds = parent.getBounds();
        java.awt.Dimension size = getSize();
        int x = Math.max(0, parentBounds.x + (parentBounds.width - size.width) / 2);
        int y = Math.max(0, parentBounds.y + (parentBounds.height - size.height) / 2);
        setLocation(new java.awt.Point(x, y));
        initComponents();
        pack();
        initForm();
        // Resetting the minimum to zero lets setFormSize shrink the dialog from 830 back to 580
        // wide later, because Window.setSize would otherwise be raised to the minimum.
        setMinimumSize(new Dimension(0, 0)); 
    }

    /**
     * Edit dialog for the word already loaded in ops.hmData; newEntry stays false. COMMENTS,
     * SPANISH_EX and ENGLISH_EX must be present, because a missing key gives null and the .equals
     * call then throws NullPointerException.
     */
    public EditWord(JFrame parent, Operations ops) {
        super(parent, true);
        this.ops = ops; 
        // The wide size is chosen here when any of the three extra texts is non-empty, so centring
        // uses the width the dialog opens at. initForm later selects the more toggle by the same
        // test.
        if (ops.hmData.get("COMMENTS").equals("") && ops.hmData.get("SPANISH_EX").equals("") && ops.hmData.get("ENGLISH_EX").equals("")) {
            setMinimumSize(sizeSmall);
        } else {
            setMinimumSize(sizeBig);
        }      
        //Centers the window on the 'parent' JFrame
        java.awt.Rectangle parentBounds = parent.getBounds();
        java.awt.Dimension size = getSize();
        int x = Math.max(0, parentBounds.x + (parentBounds.width - size.width) / 2);
        int y = Math.max(0, parentBounds.y + (parentBounds.height - size.height) / 2);
        setLocation(new java.awt.Point(x, y));
        initComponents();
        pack();
        initForm();
        setMinimumSize(new Dimension(0, 0)); 
    }

    /**
     * Builds every component, places each one with AbsoluteLayout at fixed pixel positions, and
     * wires each listener to its handler method. The unchecked warnings come from the raw
     * JComboBox and DefaultComboBoxModel types.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        spanish = new javax.swing.JTextField();
        english2 = new javax.swing.JTextField();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        sym = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        deleteWord = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        conjugationPanel = new javax.swing.JPanel();
        conjugations = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        suggestionsCombo = new javax.swing.JComboBox();
        present3rdLabel = new javax.swing.JLabel();
        present3rdPerson = new javax.swing.JComboBox();
        only3rdPerson = new javax.swing.JCheckBox();
        articalCombo = new javax.swing.JComboBox();
        typeCombo = new javax.swing.JComboBox();
        jPanel1 = new javax.swing.JPanel();
        recordButton = new javax.swing.JButton();
        playButton = new javax.swing.JButton();
        deleteSoundButton = new javax.swing.JButton();
        english1 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        more = new javax.swing.JToggleButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        comment = new javax.swing.JTextArea();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        spanishEx = new javax.swing.JTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        englishEx = new javax.swing.JTextArea();

        setModal(true);
        setResizable(false);
        // windowOpened runs initForm a second time once the dialog is shown.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // AbsoluteConstraints take x, y, width and height in pixels; -1 leaves that size to the
        // component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        spanish.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        spanish.setText("Spanish");
        // Tab order runs spanish, english1, english2, sym.
        spanish.setNextFocusableComponent(english1);
        // Each key release rebuilds the verb-pattern suggestions from the Spanish text, so the
        // list follows the word as it is typed.
        spanish.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                spanishKeyReleased(evt);
            }
        });
        getContentPane().add(spanish, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 260, -1));

        english2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        english2.setText("English 2");
        english2.setNextFocusableComponent(sym);
        getContentPane().add(english2, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 130, 260, -1));

        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        getContentPane().add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 350, 80, 30));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        getContentPane().add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 350, 80, 30));

        sym.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        sym.setText("Sym");
        sym.setToolTipText("Multiply entries can be added separated by a coma.");
        getContentPane().add(sym, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 200, 260, 30));

        jLabel1.setText("Example in English");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 130, -1, -1));

        jLabel2.setText("Spanish");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        jLabel3.setText("English 2 - Secondary definition or clarification");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 110, -1, -1));

        jLabel4.setText("Sounds");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 250, -1, -1));

        deleteWord.setText("Delete");
        deleteWord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteWordActionPerformed(evt);
            }
        });
        getContentPane().add(deleteWord, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 350, 80, 30));

        jLabel5.setText("Type");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        conjugations.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonConjugate.png"))); // NOI18N
        conjugations.setToolTipText("show conjugations");
        conjugations.setFocusable(false);
        conjugations.setPreferredSize(new java.awt.Dimension(45, 45));
        conjugations.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conjugationsActionPerformed(evt);
            }
        });

        jLabel6.setText("Conjugation follows:");

        // Placeholder items; changeSuggestions replaces them with suggestions for the Spanish
        // text.
        suggestionsCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        suggestionsCombo.setFocusable(false);
        // Item events fire on every selection change, including when changeSuggestions refills the
        // combo, and each event rebuilds the present-stem choices.
        suggestionsCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                suggestionsComboItemStateChanged(evt);
            }
        });

        present3rdLabel.setText("present stem:");

        // Placeholder items; ambiguousCong empties this combo and refills it only for a pattern
        // whose vowel occurs at least twice.
        present3rdPerson.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        only3rdPerson.setText("3rd person only");
        only3rdPerson.setToolTipText("Only conjugate in 3rd person");

        javax.swing.GroupLayout conjugationPanelLayout = new javax.swing.GroupLayout(conjugationPanel);
        conjugationPanel.setLayout(conjugationPanelLayout);
        conjugationPanelLayout.setHorizontalGroup(
            conjugationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conjugationPanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(conjugationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(suggestionsCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(conjugationPanelLayout.createSequentialGroup()
                        .addGroup(conjugationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(only3rdPerson)
                            .addComponent(present3rdLabel)
                            .addComponent(present3rdPerson, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(conjugations, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        conjugationPanelLayout.setVerticalGroup(
            conjugationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conjugationPanelLayout.createSequentialGroup()
                .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(suggestionsCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(conjugationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conjugationPanelLayout.createSequentialGroup()
                        .addComponent(only3rdPerson)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(present3rdLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(present3rdPerson, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(conjugations, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(40, 40, 40))
        );

        // The verb panel and articalCombo share the area near y 160. Once initForm has run, the
        // panel shows only for Verb and the combo only for Noun, so at most one of them is
        // visible.
        getContentPane().add(conjugationPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 230, 140));

        // Index 0 is a placeholder, which saveChanges stores as an empty ARTICAL.
        articalCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "---Artical---", "el", "la", "el or la", "el (fem)", "los", "las", "los (fem)" }));
        getContentPane().add(articalCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 160, -1, -1));

        typeCombo.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // Index 0 is a placeholder. Index i is stored as TYPE i - 1, so Verb at index 1 is TYPE 0
        // and Noun at index 2 is TYPE 1.
        typeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "---Select-----", "Verb", "Noun", "Adjective", "Adverb", "Phrase", "Preposition", "Conjuction", "Indefinate Pronoun", "Relative Pronoun", "Personal Pronoun", "Alphabet", "Number", "Question Word", "Other" }));
        typeCombo.setFocusable(false);
        // Also fires when initForm calls setSelectedIndex, so the verb and noun controls match a
        // loaded type.
        typeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeComboActionPerformed(evt);
            }
        });
        getContentPane().add(typeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 190, -1));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        recordButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonRecord.png"))); // NOI18N
        recordButton.setToolTipText("Record Sound");
        recordButton.setFocusable(false);
        recordButton.setPreferredSize(new java.awt.Dimension(45, 45));
        recordButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recordButtonActionPerformed(evt);
            }
        });
        jPanel1.add(recordButton);

        playButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonPlaySound.png"))); // NOI18N
        playButton.setToolTipText("Play Sound");
        playButton.setFocusable(false);
        playButton.setPreferredSize(new java.awt.Dimension(45, 45));
        playButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                playButtonActionPerformed(evt);
            }
        });
        jPanel1.add(playButton);

        deleteSoundButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonSoundDelete.png"))); // NOI18N
        deleteSoundButton.setToolTipText("Delete Sound");
        deleteSoundButton.setFocusable(false);
        deleteSoundButton.setMaximumSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.setMinimumSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.setPreferredSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteSoundButtonActionPerformed(evt);
            }
        });
        jPanel1.add(deleteSoundButton);

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 270, 160, -1));

        english1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        english1.setText("English 1");
        english1.setNextFocusableComponent(english2);
        getContentPane().add(english1, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 60, 260, -1));

        jLabel7.setText("English 1 - Primary definition");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 40, -1, -1));

        jLabel8.setText("Spanish synonyms");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 180, -1, -1));

        more.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        more.setText("more >>");
        more.setFocusable(false);
        // Toggles between the narrow and wide sizes, which hides or reveals the examples and
        // comments column.
        more.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moreActionPerformed(evt);
            }
        });
        getContentPane().add(more, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 270, -1, -1));

        comment.setColumns(20);
        comment.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        comment.setLineWrap(true);
        comment.setRows(3);
        jScrollPane1.setViewportView(comment);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 240, 220, -1));

        jLabel9.setText("Comments");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 220, -1, -1));

        jLabel10.setText("Example in Spanish");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 40, -1, -1));

        spanishEx.setColumns(20);
        spanishEx.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        spanishEx.setLineWrap(true);
        spanishEx.setRows(3);
        jScrollPane2.setViewportView(spanishEx);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 60, 220, -1));

        englishEx.setColumns(20);
        englishEx.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        englishEx.setLineWrap(true);
        englishEx.setRows(3);
        jScrollPane3.setViewportView(englishEx);

        getContentPane().add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 150, 220, -1));

    }

    /**
     * Runs after the constructor's own call to initForm. The fields are loaded again from hmData,
     * or cleared, and a fresh timer and playback listener are installed.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        initForm();
    }

    /**
     * Closes at once when nothing differs from what was loaded, and otherwise asks whether to
     * save. The fields are trimmed in place first, so extra spacing alone never counts as a
     * change.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        spanish.setText(spanish.getText().trim());
        english1.setText(english1.getText().trim());
        english2.setText(english2.getText().trim());
        sym.setText(sym.getText().trim());
        englishEx.setText(englishEx.getText().trim());
        spanishEx.setText(spanishEx.getText().trim());
        comment.setText(comment.getText().trim());

        Boolean unchanged = true;
        // For a new entry only the seven text fields and the sound are compared against empty, so
        // choosing only a type or a combo value does not prompt.
        if (newEntry) {
            unchanged = unchanged && spanish.getText().equals("");
            unchanged = unchanged && english1.getText().equals("");
            unchanged = unchanged && english2.getText().equals("");
            unchanged = unchanged && sym.getText().equals("");
            unchanged = unchanged && englishEx.getText().equals("");
            unchanged = unchanged && spanishEx.getText().equals("");
            unchanged = unchanged && comment.getText().equals("");
        } else {
            // The && chain leaves unchanged true only if every field equals its stored text.
            unchanged = unchanged && spanish.getText().equals(ops.hmData.get("SPANISH"));
            unchanged = unchanged && english1.getText().equals(ops.hmData.get("ENGLISH1"));
            unchanged = unchanged && english2.getText().equals(ops.hmData.get("ENGLISH2"));
            unchanged = unchanged && sym.getText().equals(ops.hmData.get("SYM"));
            // Uses the same mapping as initForm: an empty TYPE means placeholder index 0,
            // otherwise TYPE + 1, so a stored "1" expects Noun at index 2.
            unchanged = unchanged && typeCombo.getSelectedIndex() == (ops.hmData.get("TYPE").equals("") ? 0 : (Integer.parseInt(ops.hmData.get("TYPE")) + 1));
            unchanged = unchanged && englishEx.getText().equals(ops.hmData.get("ENGLISH_EX"));
            unchanged = unchanged && spanishEx.getText().equals(ops.hmData.get("SPANISH_EX"));
            unchanged = unchanged && comment.getText().equals(ops.hmData.get("COMMENTS"));
            // Verb and noun controls are compared only while they show, so values left in a hidden
            // panel never trigger the save prompt.
            if (suggestionsCombo.isShowing()) {
                // appendDesc turns the stored FOLLOWS into the same text initForm selects with, so
                // both sides are compared in that form.
                unchanged = unchanged && suggestionsCombo.getSelectedItem().equals(Conjugations.appendDesc(ops.hmData.get("FOLLOWS")));
            }
            if (present3rdPerson.isShowing()) {
                unchanged = unchanged && present3rdPerson.getSelectedItem().equals(ops.hmData.get("IRREG_PRESENT"));
            }
            if (articalCombo.isShowing()) {
                // The placeholder at index 0 stands for the "" that saveChanges stores.
                unchanged = unchanged && (articalCombo.getSelectedIndex() == 0 ? "" : articalCombo.getSelectedItem()).equals(ops.hmData.get("ARTICAL"));
            }
            if (only3rdPerson.isShowing()) {
                // ONLY_3RD is stored as the text "true" or "false"; Boolean.parseBoolean gives
                // false for anything else, including null.
                unchanged = unchanged && (only3rdPerson.isSelected() == Boolean.parseBoolean(ops.hmData.get("ONLY_3RD")));
            }
        }
        unchanged = unchanged && soundManager.soundUnchanged();
        if (unchanged) { //No changes so close 
            // Stopping the timer and any recording before hiding keeps record() from firing on a
            // closed dialog.
            timer.stop();
            soundManager.stopRecording();
            saved = false;
            setVisible(false);
        } else { //offer to save then close                  
            // The prompt offers Yes, No and Cancel. Yes saves, and the dialog closes only if
            // validation passes. No closes without saving. Cancel, or closing the prompt, leaves
            // the dialog open.
            int choice = JOptionPane.showConfirmDialog(null, newEntry ? "Save New Entry" : "Save Changes?");
            if (choice == JOptionPane.YES_OPTION) {
                saveChanges();
            } else if (choice == JOptionPane.NO_OPTION) { //close
                timer.stop();
                soundManager.stopRecording();
                saved = false;
                setVisible(false);
            }
        }
    }

    /**
     * After confirmation it removes the sound file and the database row, then drops the word from
     * the run list. It then picks the next layout mode from the options and moves ops on to a new
     * word before hiding.
     */
    private void deleteWordActionPerformed(java.awt.event.ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(null, "Are you sure you wish to delete this entry?", "", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            // The sound file is looked up by the stored Spanish text, not by an edit not yet saved.
            soundManager.deleteSoundFile(ops.hmData.get("SPANISH"));
            ops.deleteRow(Integer.parseInt(ops.hmData.get("ID")));
            ops.removeIndexFromRunList();
            // hmOptions values act as switches compared with 1. SPANISH_FIRST is checked before
            // NO_TYPE_MODE, so it wins when both are set.
            if (ops.hmOptions.get("SPANISH_FIRST") == 1) {
                ops.layoutMode = 4;
            } else if (ops.hmOptions.get("NO_TYPE_MODE") == 1) {
                ops.layoutMode = 8;
            } else {
                ops.layoutMode = 1;
            }
            ops.answerEntered = false;
            ops.newWord();
            ops.clearInputBox = false;
            setVisible(false);
        }
    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        saveChanges();
    }

    private void spanishKeyReleased(java.awt.event.KeyEvent evt) {
        changeSuggestions();
    }

    /**
     * Opens ViewConjugations for the Spanish word, following the chosen pattern verb and stem.
     * thirdPerson is true only while the stem combo still shows its "---Select---" placeholder,
     * and in that case the window is refused.
     */
    private void conjugationsActionPerformed(java.awt.event.ActionEvent evt) {
        boolean thirdPerson = false;
        String present3rdString = "";
        // An emptied stem combo, as ambiguousCong leaves it for a pattern with no vowel change,
        // gives a null selection, and the stem is then passed as an empty string.
        if (present3rdPerson.getSelectedItem() != null) {
            present3rdString = (String) present3rdPerson.getSelectedItem();
            thirdPerson = present3rdString.equals("---Select---");
        }

        if (suggestionsCombo.getSelectedItem() == null || suggestionsCombo.getSelectedItem().equals("*not specified*")) {
            JOptionPane.showMessageDialog(null, "You must first select a verb for the conjugations to follow", "", JOptionPane.PLAIN_MESSAGE);
        } else if (thirdPerson) {
            JOptionPane.showMessageDialog(null, "You must first select how to conjugate in the present tense", "", JOptionPane.PLAIN_MESSAGE);
        } else {
            // The cast holds because both constructors pass a JFrame as the owner. The selected
            // pattern goes through Conjugations.onlyInfinative, the same conversion saveChanges
            // applies before storing FOLLOWS.
            new ViewConjugations((java.awt.Frame) this.getParent(), spanish.getText(), Conjugations.onlyInfinative((String) suggestionsCombo.getSelectedItem()), present3rdString, only3rdPerson.isSelected()).setVisible(true);
        }
    }

    private void suggestionsComboItemStateChanged(java.awt.event.ItemEvent evt) {
        ambiguousCong();
    }

    private void typeComboActionPerformed(java.awt.event.ActionEvent evt) {
        conjugationPanel.setVisible(typeCombo.getSelectedIndex() == 1); //verb
        articalCombo.setVisible(typeCombo.getSelectedIndex() == 2); //Noun
    }

    private void recordButtonActionPerformed(java.awt.event.ActionEvent evt) {
        record();
    }

    private void playButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Uses the typed text for a new entry but the stored Spanish when editing, because a
        // changed word's sound file is renamed only on save. All three sound buttons stay disabled
        // until playbackFinished enables them again.
        soundManager.playAudio(newEntry ? spanish.getText() : ops.hmData.get("SPANISH"));
        playButton.setEnabled(false);
        recordButton.setEnabled(false);
        deleteSoundButton.setEnabled(false);
    }

    private void deleteSoundButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Uses the same key choice as play. The record button stays enabled, so a new sound can be
        // taken straight away.
        soundManager.deleteSoundFile(newEntry ? spanish.getText() : ops.hmData.get("SPANISH"));
        playButton.setEnabled(false);
        deleteSoundButton.setEnabled(false);
    }
    
    private void moreActionPerformed(java.awt.event.ActionEvent evt) {
        setFormSize();
    }

    /**
     * Fills the form from hmData or clears it, sizes the dialog, and enables the sound buttons by
     * whether a sound exists. It also builds the recording timer and the playback listener, and it
     * runs in the constructor and again on windowOpened.
     */
    public final void initForm() {
        if (newEntry) {
            setTitle("Create New Word");
            // Only the four main fields are cleared here; the examples and comment are empty from
            // construction.
            spanish.setText("");
            english1.setText("");
            english2.setText("");
            sym.setText("");
            deleteWord.setVisible(false);
            conjugationPanel.setVisible(typeCombo.getSelectedIndex() == 1);
        } else {
            setTitle("Edit Word");
            spanish.setText(ops.hmData.get("SPANISH"));
            english1.setText(ops.hmData.get("ENGLISH1"));
            english2.setText(ops.hmData.get("ENGLISH2"));
            sym.setText(ops.hmData.get("SYM"));
            typeCombo.setSelectedIndex(ops.hmData.get("TYPE").equals("") ? 0 : (Integer.parseInt(ops.hmData.get("TYPE")) + 1));
            spanishEx.setText(ops.hmData.get("SPANISH_EX"));
            englishEx.setText(ops.hmData.get("ENGLISH_EX"));
            comment.setText(ops.hmData.get("COMMENTS"));

            // The combo has to be refilled for this word before the stored pattern is selected.
            // Selecting it fires ambiguousCong, which decides whether present3rdPerson is shown,
            // so the visibility check that follows depends on this order.
            changeSuggestions();
            suggestionsCombo.setSelectedItem(Conjugations.appendDesc(ops.hmData.get("FOLLOWS")));
            if (present3rdPerson.isVisible()) {
                present3rdPerson.setSelectedItem(ops.hmData.get("IRREG_PRESENT"));
            }
            // setSelectedItem on an uneditable combo ignores a value not in its list, such as an
            // empty ARTICAL, so the current selection stays.
            articalCombo.setSelectedItem(ops.hmData.get("ARTICAL"));
            only3rdPerson.setSelected(Boolean.parseBoolean(ops.hmData.get("ONLY_3RD")));

            deleteWord.setVisible(true);
            conjugationPanel.setVisible(typeCombo.getSelectedIndex() == 1);
        }
        // The extra column opens expanded whenever the comment or either example has text.
        more.setSelected(!comment.getText().equals("") || !spanishEx.getText().equals("") || !englishEx.getText().equals(""));
        setFormSize();
        // Play and delete are enabled only when getSoundType for the current Spanish text is not
        // -1. When editing, this text is the stored Spanish, the same key the play button uses.
        playButton.setEnabled(SoundManager.getSoundType(spanish.getText()) != -1);
        deleteSoundButton.setEnabled(SoundManager.getSoundType(spanish.getText()) != -1);
        articalCombo.setVisible(typeCombo.getSelectedIndex() == 2); //Noun

        ActionListener recordingTimer = new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                record();
            }
        };
        // javax.swing.Timer repeats by default, but record() stops it whenever it ends a
        // recording.
        timer = new Timer(15000, recordingTimer);

        // Keeps play disabled while a sound plays and enables all three buttons when playback
        // ends. This is the only place here that enables the record button again after a recording
        // is stopped.
        soundManager.setPlayBackListener(new PlaybackListener() {

            public void playbackStarted(PlaybackEvent evt) {
                playButton.setEnabled(false);
            }

            public void playbackFinished(PlaybackEvent evt) {
                playButton.setEnabled(true);
                recordButton.setEnabled(true);
                deleteSoundButton.setEnabled(true);
            }
        });
    }
    
    /**
     * Applies the more toggle: narrow with "more >>" or wide with "less <<". The shrink works
     * because both constructors reset the minimum size to zero.
     */
    private void setFormSize() {
        if (more.isSelected()) {
            more.setText("less <<");
            setSize(sizeBig);
        } else {
            more.setText("more >>");
            setSize(sizeSmall);            
        }        
    }
    
    /**
     * Toggles recording. A running recording is stopped and the button disabled; otherwise a
     * capture starts and the timer restarts. When captureAudio returns false, every button stays
     * as it was.
     */
    private void record() {
        if (soundManager.running) {
            soundManager.stopRecording();
            recordButton.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonRecord.png")));
            recordButton.setToolTipText("Record Sound");
            // The record button stays off until playbackFinished, the only code here that enables
            // it again.
            recordButton.setEnabled(false);
            timer.stop();
        } else {
            if (soundManager.captureAudio()) { //Successfully started recording 
                recordButton.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonStop.png")));
                recordButton.setToolTipText("Stop Recording and Play");
                playButton.setEnabled(false);
                deleteSoundButton.setEnabled(false);
                // restart is used rather than start so the 15-second limit counts from this press,
                // even if the timer was already running.
                timer.restart(); //recording stops in 15 seconds
            }
        }
    }

    /**
     * Trims the fields and runs the checks in order, stopping at the first failure with a message
     * and focus on the field, so the dialog stays open. On success it inserts or updates the row,
     * renames or saves the sound, sets saved and hides the dialog.
     */
    private void saveChanges() {
        spanish.setText(spanish.getText().trim());
        english1.setText(english1.getText().trim());
        english2.setText(english2.getText().trim());
        sym.setText(sym.getText().trim());
        englishEx.setText(englishEx.getText().trim());
        spanishEx.setText(spanishEx.getText().trim());
        comment.setText(comment.getText().trim());

        if (spanish.getText().equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, "The Spanish field can't be blank", "Missing Field", javax.swing.JOptionPane.PLAIN_MESSAGE);
            spanish.grabFocus();
            return;        
        }
        if (english1.getText().equals("") && english2.getText().equals("") && sym.getText().equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, "English 1, English 2 and Spanish synonyms can't all be blank", "Missing Field", javax.swing.JOptionPane.PLAIN_MESSAGE);
            english1.grabFocus();
            return;
        }
        if (typeCombo.getSelectedIndex() == 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "You must select a type", "Missing Field", javax.swing.JOptionPane.PLAIN_MESSAGE);
            typeCombo.grabFocus();
            return;
        }
        // A verb must end in ar, er, ir, ír or the reflexive se; for example "hablarse" passes and
        // "hablo" is refused.
        if (typeCombo.getSelectedIndex() ==1 && !spanish.getText().endsWith("ar") && !spanish.getText().endsWith("er") && !spanish.getText().endsWith("ir") && !spanish.getText().endsWith("se") && !spanish.getText().endsWith("ír")) {
            javax.swing.JOptionPane.showMessageDialog(null, "The verb must be written in the infinative form", "Verb not infinative", javax.swing.JOptionPane.PLAIN_MESSAGE);
            typeCombo.grabFocus();
            return;
        }

        // The check includes the space, so "to speak" passes while "speak" or a bare "to" fails.
        if (typeCombo.getSelectedIndex() == 1 && !english1.getText().startsWith("to ")) {
            javax.swing.JOptionPane.showMessageDialog(null, "English1 must begin with 'to' ", "", javax.swing.JOptionPane.PLAIN_MESSAGE);
            english1.grabFocus();
            return;
        }
        // Only a shown stem combo is checked, so a placeholder left behind by a change of type
        // does not block the save.
        if (present3rdPerson.isShowing() && present3rdPerson.getSelectedItem() != null){
            String present3rdString = (String) present3rdPerson.getSelectedItem();
                if (present3rdString.equals("---Select---")) {
                    JOptionPane.showMessageDialog(null, "You must first select how to conjugate in the present tense", "", JOptionPane.PLAIN_MESSAGE);
                    present3rdPerson.grabFocus();
                    return;
                }
        }
        // fieldCheck returns an empty string when the value passes and otherwise a message. The
        // message is shown and the offending text is selected.
        String ok = VocabTableInfo.fieldCheck("SPANISH", spanish.getText());
        if (!ok.equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, ok, "Too many characters", javax.swing.JOptionPane.PLAIN_MESSAGE);
            spanish.grabFocus();
            spanish.selectAll();
            return;
        }
        ok = VocabTableInfo.fieldCheck("ENGLISH1", english1.getText());
        if (!ok.equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, ok, "Too many characters", javax.swing.JOptionPane.PLAIN_MESSAGE);
            english1.grabFocus();
            english1.selectAll();
            return;
        }
        ok = VocabTableInfo.fieldCheck("ENGLISH2", english2.getText());
        if (!ok.equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, ok, "Too many characters", javax.swing.JOptionPane.PLAIN_MESSAGE);
            english2.grabFocus();
            english2.selectAll();
            return;
        }
        ok = VocabTableInfo.fieldCheck("SYM", sym.getText());
        if (!ok.equals("")) {
            javax.swing.JOptionPane.showMessageDialog(null, ok, "Too many characters", javax.swing.JOptionPane.PLAIN_MESSAGE);
            sym.grabFocus();
            sym.selectAll();
            return;
        }
        // The uniqueness and ambiguity checks take the type as its stored number, index - 1, and
        // an ID: 0 for a new entry, or the stored ID for an edit.
        int ID;
        if (newEntry) {
            ID = 0;
        } else {
            ID = Integer.parseInt(ops.hmData.get("ID"));
        }
        
        boolean unique = ops.isUnique(spanish.getText(), Integer.toString(typeCombo.getSelectedIndex() -1), ID);
        if (!unique) {
            JOptionPane.showMessageDialog(null, "'" + spanish.getText() + "' already exists in the list as a '" + typeCombo.getSelectedItem() +"'", "Uniqueness Warning", JOptionPane.PLAIN_MESSAGE);
            return;            
        }
        
        // A non-empty result is the clashing word. The user can only add that word to the synonyms
        // and go on, or abandon the save.
        String ambiguous = ops.isAmbiguous(english1.getText(), english2.getText(), sym.getText(), Integer.toString(typeCombo.getSelectedIndex() - 1), ID);
        if (!ambiguous.equals("")) {
            Object[] options = {"<html>Add <strong>" + ambiguous + "</strong> to synonyms and save</html>", "Cancel"};
            int n = JOptionPane.showOptionDialog(null, "<html>This combination of English1 and English2 already exists as <strong>" + ambiguous + "</strong></html>", "Ambiguity Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            // Option 0 is the add choice; Cancel (1) and closing the prompt (-1) both return. With
            // sym "caminar" and clash "andar" the result is "caminar, andar"; an empty sym becomes
            // just "andar".
            if (n == 0) {
                if (sym.getText().equals("")) {
                    sym.setText(ambiguous);
                } else {
                    sym.setText(sym.getText() + ", " + ambiguous);
                }
                // The synonyms are checked again with the clashing word added.
                ok = VocabTableInfo.fieldCheck("SYM", sym.getText());
                if (!ok.equals("")) {
                    javax.swing.JOptionPane.showMessageDialog(null, ok, "Too many characters", javax.swing.JOptionPane.PLAIN_MESSAGE);
                    sym.grabFocus();
                    sym.selectAll();
                    return;
                }
            } else { //no option elected
                return;
            }
        }
        // Any type other than Noun resets the article to the placeholder, so an article chosen
        // before a type change is stored as empty.
        if (typeCombo.getSelectedIndex() !=2){
           articalCombo.setSelectedIndex(0);
        }

        if (newEntry) {
            // A new row starts with its counters at "0" and takes its list order from
            // getNextListOrder(true).
            hmNew.put("LEVEL", "0");
            hmNew.put("ACCUM", "0");
            hmNew.put("CORRECT", "0");
            hmNew.put("TOTAL", "0");
            hmNew.put("LIST_ORDER", "" + ops.getNextListOrder(true));

            hmNew.put("SPANISH", spanish.getText());
            hmNew.put("ENGLISH1", english1.getText());
            hmNew.put("ENGLISH2", english2.getText());
            hmNew.put("SYM", sym.getText());
            hmNew.put("TYPE", Integer.toString(typeCombo.getSelectedIndex() - 1));
            // The pattern and stem are stored only while the verb panel shows, and as empty
            // strings otherwise. ONLY_3RD is stored as "true" or "false" whatever the type.
            hmNew.put("FOLLOWS", suggestionsCombo.isShowing() ? Conjugations.onlyInfinative((String) suggestionsCombo.getSelectedItem()) : "");
            hmNew.put("IRREG_PRESENT", !present3rdPerson.isShowing() || present3rdPerson.getSelectedItem() == null ? "" : (String) present3rdPerson.getSelectedItem());
            hmNew.put("ARTICAL", articalCombo.getSelectedIndex() == 0 ? "" : (String) articalCombo.getSelectedItem());
            hmNew.put("ONLY_3RD", "" + only3rdPerson.isSelected());
            hmNew.put("SPANISH_EX", spanishEx.getText());
            hmNew.put("ENGLISH_EX", englishEx.getText());
            hmNew.put("COMMENTS", comment.getText());
            ops.insertRow(hmNew);
        } else {
            // A sound kept under the old Spanish text moves to the new one.
            SoundManager.renameSoundFile(ops.hmData.get("SPANISH"), spanish.getText());
            // hmData is updated in place before editRow, so the caller's Operations holds the new
            // values as well as the table.
            ops.hmData.put("SPANISH", spanish.getText());
            ops.hmData.put("ENGLISH1", english1.getText());
            ops.hmData.put("ENGLISH2", english2.getText());
            ops.hmData.put("SYM", sym.getText());
            ops.hmData.put("TYPE", Integer.toString(typeCombo.getSelectedIndex() - 1));
            ops.hmData.put("FOLLOWS", suggestionsCombo.isShowing() ? Conjugations.onlyInfinative((String) suggestionsCombo.getSelectedItem()) : "");
            ops.hmData.put("IRREG_PRESENT", !present3rdPerson.isShowing() || present3rdPerson.getSelectedItem() == null ? "" : (String) present3rdPerson.getSelectedItem());
            ops.hmData.put("ARTICAL", articalCombo.getSelectedIndex() == 0 ? "" : (String) articalCombo.getSelectedItem());
            ops.hmData.put("ONLY_3RD", "" + only3rdPerson.isSelected());
            ops.hmData.put("COMMENTS", comment.getText());
            ops.hmData.put("ENGLISH_EX", englishEx.getText());
            ops.hmData.put("SPANISH_EX", spanishEx.getText());
            ops.myVocabTable.editRow(ops.hmData, Operations.VOCAB_TEST);
        }
        
        timer.stop();
        // The sound is saved under the final Spanish text, after any rename above.
        if (!soundManager.soundUnchanged()) {
            soundManager.running = false; //Stop the recording now rather than wait x seconds
            soundManager.saveSound(spanish.getText());
        }
        
        saved = true;
        setVisible(false);
    }

    /**
     * Rebuilds the present-stem choices for the selected pattern verb. It first hides and empties
     * the stem controls, then tries each of the thirteen patterns. The controls end up shown only
     * for a matching pattern whose vowel occurs at least twice in the stem.
     */
    private void ambiguousCong() {
        present3rdLabel.setVisible(false);
        present3rdPerson.removeAllItems();
        present3rdPerson.setVisible(false);

        // true turns the vowel into a diphthong, o to ue or e to ie; the last three patterns pass
        // false, which changes e to i.
        ambiguousCongHelper("recordar", "o", true);
        ambiguousCongHelper("colgar", "o", true);
        ambiguousCongHelper("almorzar", "o", true);
        ambiguousCongHelper("morder", "o", true);
        ambiguousCongHelper("pensar", "e", true);
        ambiguousCongHelper("fregar", "e", true);
        ambiguousCongHelper("empezar", "e", true);
        ambiguousCongHelper("perder", "e", true);
        ambiguousCongHelper("sentir", "e", true);
        ambiguousCongHelper("dormir", "o", true);
        ambiguousCongHelper("pedir", "e", false);
        ambiguousCongHelper("seguir", "e", false);
        ambiguousCongHelper("corregir", "e", false);
    }

    /**
     * For a matching pattern, strips the infinitive ending and counts the vowel in the stem. With
     * two or more, it offers one candidate for each of the first three occurrences, each with only
     * that occurrence changed, so the user can pick the vowel that changes.
     */
    private void ambiguousCongHelper(String follows, String vowel, boolean twoLetters) {
        String str1;
        String str2;
        String str3;
        int loc;
        int next;

        String infinative = Conjugations.onlyInfinative((String) suggestionsCombo.getSelectedItem());
        if (infinative == null) {//typing the conjugation rather than choosing from list
            return;
        }
        if (spanish.getText().endsWith(follows)) {
            return; //The word will only add its self
        }
        // Only the helper whose pattern equals the chosen infinitive does anything, so at most one
        // of the calls in ambiguousCong fills the combo.
        if (infinative.equals(follows)) {           
            String test;
            // A reflexive ending drops four characters (acordarse gives acord), and any other
            // ending drops two (consolar gives consol).
            if (spanish.getText().endsWith("se")) {
                test = spanish.getText().substring(0, spanish.getText().length() - 4);
            } else {
                test = spanish.getText().substring(0, spanish.getText().length() - 2);
            }            
            int i = test.length();
            // Counts by removal: consol is 6 characters long and 4 without its o's, so the vowel
            // occurs 2 times.
            test = test.replace(vowel, "");
            if ((i - test.length()) >= 2) { //more than one vowel found
                present3rdLabel.setVisible(true);
                present3rdPerson.setVisible(true);

                if (spanish.getText().endsWith("se")) { //get the first part of the conjugated verb. Lop off the ending
                    test = spanish.getText().substring(0, spanish.getText().length() - 4);
                } else {
                    test = spanish.getText().substring(0, spanish.getText().length() - 2);
                }
                //Replace the first vowel with a different vowel
                loc = test.indexOf(vowel);
                // replaceFirst takes the vowel as a regex, which for a single plain letter matches
                // just that letter; for consol and o this gives cuensol.
                if (twoLetters) {
                    if (vowel.equals("o")) {
                        str1 = test.replaceFirst(vowel, "ue");
                    } else { //"e"
                        str1 = test.replaceFirst(vowel, "ie");
                    }
                } else {
                    str1 = test.replaceFirst(vowel, "i");
                }

                // loc moves past the first occurrence so the next search starts after it. For
                // consol, loc goes from 1 to 2, and str2 becomes co + nsuel, that is consuel.
                loc++;
                //Replace the second vowel with a different vowel 
                str2 = test.substring(loc, test.length());
                next = str2.indexOf(vowel);
                if (twoLetters) {
                    if (vowel.equals("o")) {
                        str2 = test.substring(0, loc) + (test.substring(loc, test.length())).replaceFirst(vowel, "ue");
                    } else { //"e"
                        str2 = test.substring(0, loc) + (test.substring(loc, test.length())).replaceFirst(vowel, "ie");
                    }
                } else {
                    str2 = test.substring(0, loc) + (test.substring(loc, test.length())).replaceFirst(vowel, "i");
                }
                // next is the second occurrence's offset from loc, plus one, so loc + next is the
                // index just after it. For consol that is 2 + 3 = 5, where only l is left, so no
                // third candidate is made.
                next++;
                //Replace the third vowel with a different vowel 
                str3 = "";
                if (test.substring(loc + next, test.length()).contains(vowel)) { //third
                    str3 = test.substring(loc + next, test.length());

                    if (twoLetters) {
                        if (vowel.equals("o")) {
                            str3 = test.substring(0, loc + next) + (test.substring(loc + next, test.length())).replaceFirst(vowel, "ue");
                        } else { //"e"
                            str3 = test.substring(0, loc + next) + (test.substring(loc + next, test.length())).replaceFirst(vowel, "ie");
                        }
                    } else {
                        str3 = test.substring(0, loc + next) + (test.substring(loc + next, test.length())).replaceFirst(vowel, "i");
                    }
                }

                // The placeholder comes first so that a choice has to be made. For consol the
                // items are ---Select---, cuensol, consuel.
                present3rdPerson.removeAllItems();
                present3rdPerson.addItem("---Select---");
                present3rdPerson.addItem(str1);
                present3rdPerson.addItem(str2);
                if (!str3.equals("")){
                    present3rdPerson.addItem(str3);
                }
            }
            
            
        }
    }

    /**
     * Refills the pattern suggestions for the current Spanish text. Adding the first item to the
     * emptied combo selects it, which fires the item listener and so ambiguousCong. The stem
     * choices therefore follow the first suggestion until another one is picked.
     */
    private void changeSuggestions() {
        ArrayList suggestions = Conjugations.getFollowsSuggestions(spanish.getText());
        suggestionsCombo.removeAllItems();
        for (int i = 0; i < suggestions.size(); i++) {
            suggestionsCombo.addItem(suggestions.get(i));
        }
    }

    /**
     * Components created by initComponents; the handlers above read and change them.
     */
    private javax.swing.JComboBox articalCombo;
    private javax.swing.JButton cancelButton;
    private javax.swing.JTextArea comment;
    private javax.swing.JPanel conjugationPanel;
    private javax.swing.JButton conjugations;
    private javax.swing.JButton deleteSoundButton;
    private javax.swing.JButton deleteWord;
    private javax.swing.JTextField english1;
    private javax.swing.JTextField english2;
    private javax.swing.JTextArea englishEx;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JToggleButton more;
    private javax.swing.JCheckBox only3rdPerson;
    private javax.swing.JButton playButton;
    private javax.swing.JLabel present3rdLabel;
    private javax.swing.JComboBox present3rdPerson;
    private javax.swing.JButton recordButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField spanish;
    private javax.swing.JTextArea spanishEx;
    private javax.swing.JComboBox suggestionsCombo;
    private javax.swing.JTextField sym;
    private javax.swing.JComboBox typeCombo;
}
