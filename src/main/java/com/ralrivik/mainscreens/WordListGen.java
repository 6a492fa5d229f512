/*
 * Sets up a practice test in a modal dialog before it runs. The user picks one of four test types
 * (vocab, custom, grammar or geography) with radio buttons; each type shows its own panel of
 * options beside a shared word-count slider and Start button. All selections are stored in
 * DAILY_TEST rows. The row with POSITION -2 holds the single-test form, and rows with POSITION
 * above -1 form the ordered multi-test list, which the inner TestListModel reads and reorders.
 * Check box names equal column names, so saveCheckBoxes and restoreCheckBoxes copy whole panels by
 * looping over their components. Most actions follow one order: verify the form, save it to the
 * row at ops.multiTestPosConsecutive, move that index, then reload the form from the newly
 * selected row.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.FirstTimeMessages;
import com.ralrivik.databasehelpers.VocabTableInfo;
import com.ralrivik.tableview.DirectTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Modal dialog, because the constructor passes true to JDialog, so the caller's setVisible call
 * blocks until Start or the window's close button disposes it. ops.startPressed is cleared in
 * initialize and set only at the end of the Start handler, so it tells the two exits apart.
 */
public class WordListGen extends javax.swing.JDialog {

    /**
     * Shared Operations object. This dialog reads and writes its option map hmOptions, its
     * multi-test position fields and its startPressed flag directly, and calls it to run the test.
     */
    Operations ops;
    MainGUI myMainGUI;
    /**
     * Current test type, one of the Operations *_TEST constants. setPanelVisiblity sets it from
     * the selected radio and restoreCheckBoxes sets it from a stored row. saveCheckBoxes writes it
     * to TEST_TYPE.
     */
    int testType = Operations.VOCAB_TEST;
    /**
     * Field initializers run before the constructor body, so the list model queries DAILY_TEST
     * while the dialog is being created, before any component exists.
     */
    WordListGen.TestListModel model = new WordListGen.TestListModel();

    /**
     * Creates new form WordListGen
     */
    public WordListGen(javax.swing.JFrame parent, Operations ops) {
        // Passing true makes the dialog modal over the parent frame.
        super(parent, true);

        // Must be set before initialize(), which reads ops.hmOptions, ops.multiTestPosConsecutive,
        // ops.fullVersion and the custom word count.
        this.ops = ops;

        // Build the form components
        initComponents();

        // Populate checkboxes etc and Operation settings
        initialize();

        // Save the settings whenever a radio button or check box is clicked
        addClickListenertoAll();

        // Show form centred on the parent
        this.pack();
        // pack() has already run, so getSize() is the laid-out size. Example: parent at x=100 with
        // width 800 and dialog width 380 gives x = 100 + (800 - 380) / 2 = 310. Math.max keeps the
        // corner on screen when the dialog is larger than a parent near the left or top edge.
        java.awt.Rectangle parentBounds = parent.getBounds();
        Dimension size = getSize();
        // Integer division floors the half-difference, so an odd leftover pixel goes to the right
        // side.
        int x = Math.max(0, parentBounds.x + ((parentBounds.width - size.width) / 2));
        int y = Math.max(0, parentBounds.y + ((parentBounds.height - size.height) / 2));
        setLocation(new Point(x, y));

        // Selects the radio for testType and shows its panel, then packs again. This also covers
        // the case where restoreCheckBoxes found no row and never called it. The second pack can
        // change the size after the dialog was centred with the first size.
        lastTestType();

    }

    /**
     * Builds every widget, hooks each listener to a handler method below, and lays out the panels.
     * Components placed through a GroupLayout become children of that panel automatically, which
     * is why the grammar check boxes appear in panelGrammar.getComponents() without an explicit
     * add. Any plain JCheckBox added directly to panelVocab, panelGrammar or panelMaps is read and
     * written by name in saveCheckBoxes and restoreCheckBoxes, so it needs a matching DAILY_TEST
     * column.
     */
    private void initComponents() {

        // Popup shared by Select All and Deselect All. formMouseReleased shows it on a
        // right-button release over the dialog.
        rightClick = new JPopupMenu();
        selectAll = new JMenuItem();
        deselectAll = new JMenuItem();
        jPanel1 = new JPanel();
        grammarRadio = new JRadioButton();
        customRadio = new JRadioButton();
        vocabRadio = new JRadioButton();
        mapsRadio = new JRadioButton();
        jPanel2 = new JPanel();
        goButton = new JButton();
        wordsSlider = new JSlider();
        labelNumberWords = new JLabel();
        multiTest = new JToggleButton();
        panelMultiTest = new JPanel();
        jScrollPane1 = new JScrollPane();
        listOfTests = new JList();
        jToolBar1 = new JToolBar();
        testUp = new JButton();
        testDown = new JButton();
        addTest = new JButton();
        deleteTest = new JButton();
        testTotals = new JLabel();
        hint = new JLabel();
        panelGrammar = new JPanel();
        present = new JCheckBox();
        preterit = new JCheckBox();
        imperfect = new JCheckBox();
        future = new JCheckBox();
        conditional = new JCheckBox();
        presentSubj = new JCheckBox();
        imperfectSubj = new JCheckBox();
        presentPart = new JCheckBox();
        pastPart = new JCheckBox();
        jSeparator1 = new JSeparator();
        tuPositive = new JCheckBox();
        tuNegative = new JCheckBox();
        usted = new JCheckBox();
        ustedes = new JCheckBox();
        jSeparator3 = new JSeparator();
        vosotrosNeg = new JCheckBox();
        vosotrosPos = new JCheckBox();
        yo = new JCheckBox();
        tu = new JCheckBox();
        el = new JCheckBox();
        nosotros = new JCheckBox();
        vosotros = new JCheckBox();
        ellos = new JCheckBox();
        pronounTest = new JCheckBox();
        grammarComboPanel = new JPanel();
        verbsCombo = new JComboBox();
        includeSimilar = new JCheckBox();
        percentIrreg = new JSlider();
        percentIrregLabel = new JLabel();
        panelCustom = new JPanel();
        jLabel1 = new JLabel();
        customText = new JLabel();
        fullListButton = new JButton();
        panelMaps = new JPanel();
        states = new JCheckBox();
        capitals = new JCheckBox();
        reviseMap = new JButton();
        panelVocab = new JPanel();
        verbs = new JCheckBox();
        nouns = new JCheckBox();
        adjAdv = new JCheckBox();
        phrases = new JCheckBox();
        alfabet = new JCheckBox();
        numbers = new JCheckBox();
        questionWords = new JCheckBox();
        newWordsLabel = new JLabel();
        newWordsSlider = new JSlider();

        // Right click pop up
        selectAll.setText("Select All");
        // Select All ticks the enabled boxes of the panel for the selected test type through
        // tickAll(true). Nothing is written to the database until the next save.
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAllActionPerformed(evt);
            }
        });
        rightClick.add(selectAll);

        deselectAll.setText("Deselect All");
        deselectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deselectAllActionPerformed(evt);
            }
        });
        rightClick.add(deselectAll);

        // Closing through the title bar only disposes the dialog. Start is skipped, so
        // ops.startPressed stays false.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New Test");
        setBackground(new Color(0, 0, 255));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setFocusable(false);
        setForeground(new Color(102, 102, 255));
        // Lower bound for the size that each pack() in setPanelVisiblity can shrink the dialog to.
        setMinimumSize(new Dimension(380, 400));
        // Listener on the dialog itself. It reacts only to the right button, in formMouseReleased.
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        // Fires on every activation, including the return from the DirectTable and ReviseMap
        // windows, so Start regains keyboard focus each time.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        // Test type radio buttons
        grammarRadio.setFont(new Font("Tahoma", Font.PLAIN, 14));
        grammarRadio.setText("Grammar");
        // The four radios are in no ButtonGroup, so each action handler deselects the other three
        // itself. They are not focusable, so the mouse is the only way to change them.
        grammarRadio.setFocusable(false);
        grammarRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grammarRadioActionPerformed(evt);
            }
        });

        customRadio.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Only the builder default. lastTestType later selects the radio that matches the stored
        // TEST_TYPE.
        customRadio.setSelected(true);
        customRadio.setText("Custom");
        customRadio.setFocusable(false);
        customRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                customRadioActionPerformed(evt);
            }
        });

        vocabRadio.setFont(new Font("Tahoma", Font.PLAIN, 14));
        vocabRadio.setText("Vocab");
        vocabRadio.setFocusable(false);
        vocabRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vocabRadioActionPerformed(evt);
            }
        });

        mapsRadio.setFont(new Font("Tahoma", Font.PLAIN, 14));
        mapsRadio.setText("Geography");
        mapsRadio.setFocusable(false);
        mapsRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mapsRadioActionPerformed(evt);
            }
        });

        // One row holding the four type radios, left to right in the order vocab, custom, grammar,
        // geography.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The trailing container gap may stretch up to Short.MAX_VALUE, so extra width gathers to
        // the right of the radios.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(vocabRadio)
                        .addGap(18, 18, 18)
                        .addComponent(customRadio)
                        .addGap(18, 18, 18)
                        .addComponent(grammarRadio)
                        .addGap(18, 18, 18)
                        .addComponent(mapsRadio)
                        .addContainerGap(22, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(vocabRadio)
                                .addComponent(customRadio)
                                .addComponent(grammarRadio)
                                .addComponent(mapsRadio)))
        );

        // Start panel
        jPanel2.setLayout(new AbsoluteLayout());

        // Start runs goButtonActionPerformed. That handler may refuse to start when
        // verifyCheckBoxes fails.
        goButton.setFont(new Font("Monotype Corsiva", Font.BOLD, 24));
        goButton.setForeground(new Color(0, 153, 0));
        goButton.setText("Start");
        goButton.setToolTipText("Start Testing");
        goButton.setFocusPainted(false);
        goButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goButtonActionPerformed(evt);
            }
        });
        // Absolute placement inside jPanel2, which uses AbsoluteLayout.
        jPanel2.add(goButton, new AbsoluteConstraints(70, 10, 100, 40));

        // The JSlider default maximum of 100 is left in place, so the word count ranges from 1 to
        // 100.
        wordsSlider.setMajorTickSpacing(25);
        wordsSlider.setMinimum(1);
        wordsSlider.setMinorTickSpacing(5);
        wordsSlider.setPaintTicks(true);
        // Set before any listener is attached, so the label keeps its placeholder text here.
        // initialize() writes the real count.
        wordsSlider.setValue(5);
        // Release and key events persist the final value through testListSelectionChanged. The
        // change listener fires on every intermediate value and only updates the label and the
        // TEST_NUMBER option.
        wordsSlider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                wordsSliderMouseReleased(evt);
            }
        });
        wordsSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                wordsSliderStateChanged(evt);
            }
        });
        wordsSlider.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                wordsSliderKeyReleased(evt);
            }
        });
        jPanel2.add(wordsSlider, new AbsoluteConstraints(60, 80, 110, -1));

        labelNumberWords.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Placeholder text. initialize() replaces it with the slider's value.
        labelNumberWords.setText("Number of Words: 6");
        jPanel2.add(labelNumberWords, new AbsoluteConstraints(60, 60, -1, -1));

        // Toggles the multi-test panel. Its state is saved as the MULTI_TEST option only when
        // Start is pressed.
        multiTest.setText("Show Multi-Test");
        multiTest.setFocusable(false);
        multiTest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                multiTestActionPerformed(evt);
            }
        });
        jPanel2.add(multiTest, new AbsoluteConstraints(60, 130, -1, -1));

        // Multi test panel
        panelMultiTest.setBorder(BorderFactory.createEtchedBorder());
        panelMultiTest.setLayout(new AbsoluteLayout());

        // Removes the horizontal scroll bar, so long test descriptions are clipped rather than
        // scrolled sideways.
        jScrollPane1.setHorizontalScrollBar(null);

        // Placeholder list. initialize() swaps in the database-backed model before the dialog is
        // shown.
        listOfTests.setModel(new AbstractListModel() {
            String[] strings = {"Test 1", "Test 2", "Test 3", " "};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        // Single selection, because only one list index is tracked, in
        // ops.multiTestPosConsecutive.
        listOfTests.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On mouse release the new selection is already in place. testListSelectionChanged then
        // saves the form to the previously tracked row and loads the clicked one.
        listOfTests.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                listOfTestsMouseReleased(evt);
            }
        });
        listOfTests.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                listOfTestsKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(listOfTests);

        panelMultiTest.add(jScrollPane1, new AbsoluteConstraints(10, 10, 180, 190));

        // Vertical, non-floating toolbar with move up, move down, add and delete, placed to the
        // right of the list.
        jToolBar1.setFloatable(false);
        jToolBar1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jToolBar1.setRollover(true);

        testUp.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonUpSmaller.png")));
        testUp.setFocusable(false);
        testUp.setPreferredSize(new Dimension(30, 30));
        testUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                testUpActionPerformed(evt);
            }
        });
        jToolBar1.add(testUp);

        testDown.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonDownSmaller.png")));
        testDown.setFocusable(false);
        testDown.setPreferredSize(new Dimension(30, 30));
        testDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                testDownActionPerformed(evt);
            }
        });
        jToolBar1.add(testDown);

        addTest.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonNewEntrySmaller.png")));
        addTest.setToolTipText("Add new test");
        addTest.setFocusable(false);
        addTest.setPreferredSize(new Dimension(30, 30));
        addTest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addTestActionPerformed(evt);
            }
        });
        jToolBar1.add(addTest);

        deleteTest.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonDeleteSmaller.png")));
        deleteTest.setToolTipText("Delete selected test");
        deleteTest.setFocusable(false);
        deleteTest.setMaximumSize(new Dimension(29, 29));
        deleteTest.setMinimumSize(new Dimension(29, 29));
        deleteTest.setPreferredSize(new Dimension(30, 30));
        deleteTest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteTestActionPerformed(evt);
            }
        });
        jToolBar1.add(deleteTest);

        panelMultiTest.add(jToolBar1, new AbsoluteConstraints(193, 10, -1, -1));

        testTotals.setForeground(new Color(102, 102, 102));
        // Placeholder. getTestTotalsDesc() replaces it in initialize and after every list change.
        testTotals.setText("94xx words, 5xx tests");
        panelMultiTest.add(testTotals, new AbsoluteConstraints(20, 200, -1, 20));

        // Sits below Start and the slider. It is hidden or shown by the multi-test toggle and by
        // the MULTI_TEST option.
        jPanel2.add(panelMultiTest, new AbsoluteConstraints(0, 160, 230, 220));

        // Hint
        hint.setBackground(new Color(255, 255, 153));
        hint.setFont(new Font("Tempus Sans ITC", Font.PLAIN, 13));
        hint.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelLightBulb.png")));
        // Default hint. hintScreen() replaces it with the first-time message or hides the label.
        hint.setText("<html><p>Welcome. To begin testing: <br>1. Select the type of word, eg <strong>verb, noun, </strong>etc.<br>2. Select the <strong>Number of Words</strong><br>3.  Press <strong>Start</strong></p><html>");
        hint.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 3));
        hint.setOpaque(true);
        jPanel2.add(hint, new AbsoluteConstraints(0, 390, 230, -1));

        // Grammar panel; the check box names are the DAILY_TEST column names
        panelGrammar.setFocusable(false);
        // The grammar panel lays out all tense, pronoun and command boxes plus the nested
        // grammarComboPanel.
        panelGrammar.setPreferredSize(new Dimension(300, 300));

        present.setText("Present");
        present.setFocusable(false);
        present.setName("present");

        preterit.setText("Preterit");
        preterit.setFocusable(false);
        preterit.setName("preterit");

        imperfect.setText("Imperfect");
        imperfect.setFocusable(false);
        imperfect.setName("imperfect");

        future.setText("Future");
        future.setFocusable(false);
        future.setName("future");

        conditional.setText("Conditional");
        conditional.setFocusable(false);
        conditional.setName("conditional");

        presentSubj.setText("Present Subj.");
        presentSubj.setFocusable(false);
        presentSubj.setName("presentSubj");

        imperfectSubj.setText("Imperfect Subj.");
        imperfectSubj.setFocusable(false);
        imperfectSubj.setName("imperfectSubj");

        presentPart.setText("Gerund");
        presentPart.setFocusable(false);
        presentPart.setName("presentPart");

        pastPart.setText("Past Participle");
        pastPart.setFocusable(false);
        pastPart.setName("pastPart");

        // The larger top margin puts space between the separator and the first command box.
        tuPositive.setText("t\u00fa Positive Command");
        tuPositive.setFocusable(false);
        tuPositive.setMargin(new Insets(8, 2, 2, 2));
        tuPositive.setName("commandTuPos");

        tuNegative.setText("t\u00fa Negative Command");
        tuNegative.setFocusable(false);
        // This name differs in case from commandTuNeg in getFromDataBase. JDBC treats column
        // labels case-insensitively in getters and updaters, so both names reach the same column.
        tuNegative.setName("CommandTuNeg");

        usted.setText("usted Command");
        usted.setFocusable(false);
        usted.setName("commandUd");

        ustedes.setText("ustedes Command");
        ustedes.setFocusable(false);
        ustedes.setName("commandUds");

        vosotrosNeg.setText("vosotros Negative Command");
        vosotrosNeg.setFocusable(false);
        vosotrosNeg.setName("commandVosotrosNeg");

        vosotrosPos.setText("vosotros Positive Command");
        vosotrosPos.setFocusable(false);
        vosotrosPos.setName("commandVosotrosPos");

        yo.setText("yo");
        yo.setFocusable(false);
        // Pronoun boxes are named Yo, Tu, El and so on. verifyCheckBoxes requires at least one of
        // them whenever a tense is ticked.
        yo.setName("Yo");

        tu.setText("t\u00fa");
        tu.setFocusable(false);
        tu.setName("Tu");

        el.setText("\u00e9l/Ud");
        el.setFocusable(false);
        el.setName("El");

        nosotros.setText("nosotros");
        nosotros.setFocusable(false);
        nosotros.setName("Nosotros");

        vosotros.setText("vosotros");
        vosotros.setFocusable(false);
        vosotros.setName("Vosotros");

        ellos.setText("ellos/Uds");
        ellos.setFocusable(false);
        ellos.setName("Ellos");

        // Switches the grammar test between two modes. Ticking it hides grammarComboPanel and
        // changes which boxes verifyCheckBoxes requires.
        pronounTest.setText("Test Direct & Indirect Object Pronouns");
        pronounTest.setToolTipText("Uses a set number of verbs");
        pronounTest.setFocusable(false);
        pronounTest.setName("pronounTest");
        pronounTest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pronounTestActionPerformed(evt);
            }
        });

        // Placeholder model. initialize() refills it with two fixed options at indexes 0 and 1 and
        // then one entry per verb.
        verbsCombo.setModel(new DefaultComboBoxModel(new String[]{"*All verbs currently being learnt"}));
        verbsCombo.setFocusable(false);
        // Also fires when restoreCheckBoxes sets the stored index, and when the first item goes
        // into the emptied combo, so the visibility of the dependent controls follows the
        // selection.
        verbsCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                verbsComboActionPerformed(evt);
            }
        });

        includeSimilar.setText("Include similar");
        includeSimilar.setFocusable(false);

        // Runs from 0 to 10 in steps of 1 with snapping. The label shows value times 10 percent,
        // so 5 reads "Show 50% irregular words".
        percentIrreg.setMajorTickSpacing(5);
        percentIrreg.setMaximum(10);
        percentIrreg.setMinorTickSpacing(1);
        percentIrreg.setPaintTicks(true);
        percentIrreg.setPaintTrack(false);
        percentIrreg.setSnapToTicks(true);
        percentIrreg.setValue(5);
        percentIrreg.setFocusable(false);
        percentIrreg.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                percentIrregStateChanged(evt);
            }
        });

        percentIrregLabel.setText("Percentage of Irregular words");
        percentIrregLabel.setAlignmentX(0.5F);
        percentIrregLabel.setFocusable(false);

        // Nested panel for the verb choice, include-similar box and irregular-percent slider.
        // Because it is a child of grammarComboPanel rather than panelGrammar, the includeSimilar
        // box is skipped by the panel loops and saved separately as INCLUDE_SIMILAR.
        GroupLayout grammarComboPanelLayout = new GroupLayout(grammarComboPanel);
        grammarComboPanel.setLayout(grammarComboPanelLayout);
        grammarComboPanelLayout.setHorizontalGroup(
                grammarComboPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(grammarComboPanelLayout.createSequentialGroup()
                        .addGroup(grammarComboPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(grammarComboPanelLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(percentIrreg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(grammarComboPanelLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(grammarComboPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(includeSimilar)
                                                .addComponent(verbsCombo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(grammarComboPanelLayout.createSequentialGroup()
                                        .addGap(46, 46, 46)
                                        .addComponent(percentIrregLabel)))
                        .addContainerGap(44, Short.MAX_VALUE))
        );
        grammarComboPanelLayout.setVerticalGroup(
                grammarComboPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(grammarComboPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(verbsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(includeSimilar, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentIrreg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentIrregLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tenses and pronouns sit in two side-by-side columns. Participles and commands follow
        // below a separator, then the pronoun-test box and the combo panel.
        GroupLayout panelGrammarLayout = new GroupLayout(panelGrammar);
        panelGrammar.setLayout(panelGrammarLayout);
        panelGrammarLayout.setHorizontalGroup(
                panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelGrammarLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jSeparator3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                                .addGroup(GroupLayout.Alignment.TRAILING, panelGrammarLayout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addGroup(panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(presentPart)
                                                .addComponent(pastPart)
                                                .addComponent(tuPositive)
                                                .addComponent(tuNegative)
                                                .addComponent(vosotrosPos)
                                                .addComponent(vosotrosNeg)
                                                .addComponent(usted)
                                                .addComponent(ustedes)
                                                .addComponent(imperfectSubj)
                                                .addGroup(panelGrammarLayout.createSequentialGroup()
                                                        .addGap(44, 44, 44)
                                                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(panelGrammarLayout.createSequentialGroup()
                                                        .addGroup(panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(present)
                                                                .addComponent(preterit)
                                                                .addComponent(future)
                                                                .addComponent(imperfect)
                                                                .addComponent(conditional)
                                                                .addComponent(presentSubj))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 86, Short.MAX_VALUE)
                                                        .addGroup(panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(ellos)
                                                                .addComponent(vosotros)
                                                                .addComponent(nosotros)
                                                                .addComponent(el)
                                                                .addComponent(tu)
                                                                .addComponent(yo))
                                                        .addGap(24, 24, 24))
                                                .addComponent(pronounTest)))
                                .addComponent(grammarComboPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        panelGrammarLayout.setVerticalGroup(
                panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelGrammarLayout.createSequentialGroup()
                        .addGroup(panelGrammarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(panelGrammarLayout.createSequentialGroup()
                                        .addComponent(present)
                                        .addComponent(preterit)
                                        .addComponent(future)
                                        .addComponent(imperfect)
                                        .addComponent(conditional)
                                        .addComponent(presentSubj)
                                        .addComponent(imperfectSubj))
                                .addGroup(panelGrammarLayout.createSequentialGroup()
                                        .addComponent(yo)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tu)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(el)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(nosotros)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(vosotros)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(ellos)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(presentPart)
                        .addComponent(pastPart)
                        .addComponent(tuPositive)
                        .addComponent(tuNegative)
                        .addComponent(vosotrosPos)
                        .addComponent(vosotrosNeg)
                        .addComponent(usted)
                        .addComponent(ustedes)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pronounTest)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grammarComboPanel, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Custom panel
        panelCustom.setPreferredSize(new Dimension(300, 300));
        // The custom panel holds only labels and the full-list button. Its test draws from words
        // ticked in the table opened by that button.
        panelCustom.setLayout(new AbsoluteLayout());

        jLabel1.setForeground(new Color(0, 51, 102));
        jLabel1.setText("<html>Any words ticked in the 'full list' will be tested at random<br><html>");
        panelCustom.add(jLabel1, new AbsoluteConstraints(40, 50, 179, -1));

        customText.setForeground(new Color(0, 51, 102));
        // Placeholder. initialize() writes ops.getToLearnCustomCount() into it.
        customText.setText("Currently there are xx words ticked.");
        panelCustom.add(customText, new AbsoluteConstraints(40, 100, -1, -1));

        // Opens the full word table. setPanelVisiblity shows it for every test type except
        // geography.
        fullListButton.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonFullList.png")));
        fullListButton.setToolTipText("Full Table");
        fullListButton.setFocusable(false);
        fullListButton.setPreferredSize(new Dimension(45, 45));
        fullListButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fullListButtonActionPerformed(evt);
            }
        });
        panelCustom.add(fullListButton, new AbsoluteConstraints(40, 140, -1, -1));

        // Maps panel
        panelMaps.setPreferredSize(new Dimension(300, 300));
        panelMaps.setLayout(new AbsoluteLayout());

        states.setFont(new Font("Tahoma", Font.PLAIN, 14));
        states.setText("States of Mexico");
        states.setFocusable(false);
        // The names STATES and CAPITALS are the DAILY_TEST columns for the two geography options.
        states.setName("STATES");
        panelMaps.add(states, new AbsoluteConstraints(60, 80, -1, -1));

        capitals.setFont(new Font("Tahoma", Font.PLAIN, 14));
        capitals.setText("Capital States of Mexico");
        capitals.setFocusable(false);
        capitals.setName("CAPITALS");
        panelMaps.add(capitals, new AbsoluteConstraints(60, 110, -1, -1));

        // Opens the map revision window. setPanelVisiblity shows it only for the geography test.
        reviseMap.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonReviseMap.png")));
        reviseMap.setToolTipText("Revise Map");
        reviseMap.setFocusable(false);
        reviseMap.setPreferredSize(new Dimension(45, 45));
        reviseMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reviseMapActionPerformed(evt);
            }
        });
        panelMaps.add(reviseMap, new AbsoluteConstraints(60, 160, -1, -1));

        // Vocab panel
        panelVocab.setFocusable(false);
        panelVocab.setMinimumSize(new Dimension(0, 0));
        // Taller than the other option panels. The vertical layout caps it at 450 by default.
        panelVocab.setPreferredSize(new Dimension(300, 600));
        panelVocab.setLayout(new AbsoluteLayout());

        verbs.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Builder default only. restoreCheckBoxes overwrites it from the stored row.
        verbs.setSelected(true);
        verbs.setText("Verbs");
        verbs.setFocusable(false);
        verbs.setName("VERBS");
        panelVocab.add(verbs, new AbsoluteConstraints(60, 20, -1, -1));

        nouns.setFont(new Font("Tahoma", Font.PLAIN, 14));
        nouns.setText("Nouns");
        nouns.setFocusable(false);
        nouns.setName("NOUNS");
        panelVocab.add(nouns, new AbsoluteConstraints(60, 50, -1, -1));

        adjAdv.setFont(new Font("Tahoma", Font.PLAIN, 14));
        adjAdv.setText("Adj, Adv & Other");
        adjAdv.setFocusable(false);
        adjAdv.setName("ADJADV");
        panelVocab.add(adjAdv, new AbsoluteConstraints(60, 80, -1, -1));

        phrases.setFont(new Font("Tahoma", Font.PLAIN, 14));
        phrases.setText("Phrases");
        phrases.setFocusable(false);
        phrases.setName("PHRASES");
        panelVocab.add(phrases, new AbsoluteConstraints(60, 110, -1, -1));

        alfabet.setFont(new Font("Tahoma", Font.PLAIN, 14));
        alfabet.setText("Alphabet");
        alfabet.setFocusable(false);
        alfabet.setName("ALPHABET");
        panelVocab.add(alfabet, new AbsoluteConstraints(60, 140, -1, -1));

        numbers.setFont(new Font("Tahoma", Font.PLAIN, 14));
        numbers.setText("Numbers");
        numbers.setFocusable(false);
        numbers.setName("NUMBERS");
        panelVocab.add(numbers, new AbsoluteConstraints(60, 170, -1, -1));

        questionWords.setFont(new Font("Tahoma", Font.PLAIN, 14));
        questionWords.setText("Question Words");
        questionWords.setFocusable(false);
        questionWords.setName("QUESTIONS");
        panelVocab.add(questionWords, new AbsoluteConstraints(60, 200, -1, -1));

        newWordsLabel.setText("New Words");
        panelVocab.add(newWordsLabel, new AbsoluteConstraints(50, 290, -1, -1));

        // No range is set, so the JSlider defaults apply: 0 to 100 starting at 50. The value is
        // stored only in the NUM_NEW_WORDS column.
        newWordsSlider.setMajorTickSpacing(25);
        newWordsSlider.setMinorTickSpacing(5);
        newWordsSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                newWordsSliderStateChanged(evt);
            }
        });
        panelVocab.add(newWordsSlider, new AbsoluteConstraints(40, 310, 120, -1));

        // Main layout
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(2, 2, 2)
                                        .addComponent(panelCustom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(panelGrammar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(panelVocab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(36, 36, 36)
                                        .addComponent(panelMaps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(10, 10, 10)
                                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE)
                                        .addContainerGap())
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(panelGrammar, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                                        .addComponent(panelCustom, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(panelVocab, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                                        .addComponent(panelMaps, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE))))
        );
    }

    /**
     * A mouse click fires this action on release, before the shared mouseClicked listener runs. So
     * testType already matches the new radio when testListSelectionChanged saves the form.
     */
    private void vocabRadioActionPerformed(java.awt.event.ActionEvent evt) {
        vocabRadio.setSelected(true);
        grammarRadio.setSelected(false);
        customRadio.setSelected(false);
        mapsRadio.setSelected(false);
        setPanelVisiblity();
    }

    private void grammarRadioActionPerformed(java.awt.event.ActionEvent evt) {
        grammarRadio.setSelected(true);
        customRadio.setSelected(false);
        vocabRadio.setSelected(false);
        mapsRadio.setSelected(false);
        setPanelVisiblity();
    }

    private void percentIrregStateChanged(javax.swing.event.ChangeEvent evt) {
        // Example: slider value 3 makes the label read "Show 30% irregular words".
        percentIrregLabel.setText("Show " + percentIrreg.getValue() * 10 + "% irregular words");
    }


    /**
     * Index 1, the regular and irregular mix, shows the percent controls. includeSimilar shows
     * only for individual verbs, from index 2 up, so index 0 hides both.
     */
    private void verbsComboActionPerformed(java.awt.event.ActionEvent evt) {
        int ind = verbsCombo.getSelectedIndex();
        boolean isMixOption = (ind == 1);
        percentIrreg.setVisible(isMixOption);
        percentIrregLabel.setVisible(isMixOption);
        includeSimilar.setVisible(verbsCombo.getSelectedIndex() != 0 && verbsCombo.getSelectedIndex() != 1);


    }

    /**
     * Fires on every value change, including setValue calls from restoreCheckBoxes and the
     * arrow-key handler. TEST_NUMBER reaches permanent storage only when Start calls
     * ops.saveOptions().
     */
    private void wordsSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        labelNumberWords.setText("Number of Words: " + wordsSlider.getValue());
        ops.hmOptions.put("TEST_NUMBER", wordsSlider.getValue());
    }

    /**
     * Start runs in this order: validate and save the form, set the multi-test fields on ops, save
     * options, run the test, then mark Start as pressed and close.
     */
    private void goButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // verifyCheckBoxes also writes the form to its row when it passes. A failed check shows
        // its own message and leaves the dialog open.
        if (!verifyCheckBoxes())
            return;

        // In multi-test mode multiTestPosition becomes -2 and multiTestSize the number of listed
        // tests. In single mode it becomes -3 with size 1. Both paths reset
        // multiTestPosConsecutive to -1.
        if (panelMultiTest.isVisible()) {
            ops.multiTestPosition = -2;
            ops.multiTestPosConsecutive = -1;
            ops.multiTestSize = model.getSize();
        } else {
            ops.multiTestPosConsecutive = -1;
            ops.multiTestSize = 1;
            ops.multiTestPosition = -3;
        }

        // Remembers whether the multi-test toggle was on, so initialize restores it next time the
        // dialog opens.
        ops.hmOptions.put("MULTI_TEST", multiTest.isSelected() ? 1 : 0);
        ops.saveOptions();

        // runDailyTest runs on the event thread inside this handler, so the wait cursor shows
        // until it returns.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ops.runDailyTest();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Set only after runDailyTest returns, and just before dispose, so the caller sees true
        // only when Start ran.
        ops.startPressed = true;
        this.dispose();
    }

    private void customRadioActionPerformed(java.awt.event.ActionEvent evt) {
        customRadio.setSelected(true);
        vocabRadio.setSelected(false);
        grammarRadio.setSelected(false);
        mapsRadio.setSelected(false);
        setPanelVisiblity();
    }

    // Right click
    private void formMouseReleased(java.awt.event.MouseEvent evt) {
        // BUTTON3 is the right button. The popup opens at the release point, in the coordinates of
        // the component that received the event.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            rightClick.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    private void selectAllActionPerformed(java.awt.event.ActionEvent evt) {
        tickAll(true);
    }

    private void deselectAllActionPerformed(java.awt.event.ActionEvent evt) {
        tickAll(false);
    }

    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        // Called on each window activation, so Start holds focus after child windows close too.
        goButton.grabFocus();
    }

    private void fullListButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // getParent() is the JFrame given to the constructor, so the cast holds. The table opens
        // with the same Operations object.
        new DirectTable((JFrame) this.getParent(), ops).setVisible(true);
    }

    private void pronounTestActionPerformed(java.awt.event.ActionEvent evt) {
        // The verb choice does not apply to the pronoun test, so its panel is hidden while the box
        // is ticked. setSelected calls do not fire this handler, which is why initialize syncs the
        // panel after restoring.
        grammarComboPanel.setVisible(!pronounTest.isSelected());
    }

    private void mapsRadioActionPerformed(java.awt.event.ActionEvent evt) {
        customRadio.setSelected(false);
        vocabRadio.setSelected(false);
        grammarRadio.setSelected(false);
        mapsRadio.setSelected(true);
        setPanelVisiblity();
    }

    private void reviseMapActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the map revision window over the same parent frame and Operations object.
        new ReviseMap((JFrame) this.getParent(), ops).setVisible(true);
    }

    private void newWordsSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        // Example: value 30 gives "30 New Words". The value is not kept in ops.hmOptions, only in
        // NUM_NEW_WORDS.
        newWordsLabel.setText(newWordsSlider.getValue() + " New Words");
    }

    /**
     * Saves the current form into its own row first, so the edits survive switching away. It then
     * appends a new row, selects it and loads its stored values into the form.
     */
    private void addTestActionPerformed(java.awt.event.ActionEvent evt) {
        if (verifyCheckBoxes()) {
            saveCheckBoxes();
        } else
            return;

        model.add();
        // add() gives the new row the highest POSITION, and the list is sorted by POSITION, so the
        // new test is always the last index.
        ops.multiTestPosConsecutive = model.getSize() - 1;
        listOfTests.setSelectedIndex(ops.multiTestPosConsecutive);
        restoreCheckBoxes();
    }

    private void listOfTestsKeyReleased(java.awt.event.KeyEvent evt) {

        int key = evt.getKeyCode();

        // JList moves the selection on key press, so by key release the new row is selected.
        // testListSelectionChanged then saves the form to the old index and loads the new one.
        if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) {
            testListSelectionChanged();
        } else if (key == KeyEvent.VK_LEFT) {
            // Left and right change the word count by one and save it to the current row. Example:
            // 10 becomes 9 on left, or 11 on right. Right stops at the slider maximum.
            if (wordsSlider.getValue() == 0)
                return;
            wordsSlider.setValue(wordsSlider.getValue() - 1);
            testListSelectionChanged();
        } else if (key == KeyEvent.VK_RIGHT) {
            if (wordsSlider.getValue() == wordsSlider.getMaximum())
                return;
            wordsSlider.setValue(wordsSlider.getValue() + 1);
            testListSelectionChanged();
        }

    }

    private void deleteTestActionPerformed(java.awt.event.ActionEvent evt) {
        // At least one test always remains in the list.
        if (model.getSize() == 1)
            return;

        // The selected index is deleted. Every selection change also copies that index into
        // ops.multiTestPosConsecutive, so the two normally agree.
        model.delete(listOfTests.getSelectedIndex());
        // Only deleting the last row shifts the tracked index. Example: with 3 tests and index 2,
        // the size drops to 2 and the index becomes 1. Deleting index 0 keeps index 0, which now
        // holds the former second test.
        if (model.getSize() == ops.multiTestPosConsecutive) {
            ops.multiTestPosConsecutive = ops.multiTestPosConsecutive - 1;
        }
        // The form is reloaded from the row now at the tracked index. The deleted test's values
        // are no longer in the database to save.
        listOfTests.setSelectedIndex(ops.multiTestPosConsecutive);
        restoreCheckBoxes();
    }

    private void multiTestActionPerformed(java.awt.event.ActionEvent evt) {
        // Showing the panel jumps to the first test and loads it into the form, replacing the
        // values of the POSITION -2 row. Focus goes to the list so the arrow keys work at once.
        if (multiTest.isSelected()) {
            panelMultiTest.setVisible(true);
            multiTest.setText("Hide Multi-Test");
            ops.multiTestPosConsecutive = 0;
            listOfTests.setSelectedIndex(ops.multiTestPosConsecutive);
            restoreCheckBoxes();
            listOfTests.grabFocus();

        } else {
            // Hiding does not reload the form. The next save goes to the POSITION -2 row because
            // saveCheckBoxes checks isShowing().
            multiTest.setText("Show Multi-Test");
            panelMultiTest.setVisible(false);
        }
    }

    private void testUpActionPerformed(java.awt.event.ActionEvent evt) {
        // moveRow swaps POSITION values in the database and reloads the list. It does nothing for
        // the first row or for no selection.
        model.moveRow(listOfTests.getSelectedIndex(), true);
        // Follows the moved test. Example: selected 2 moves to 1, so 1 is selected. At index 0 the
        // selection stays at 0.
        listOfTests.setSelectedIndex(listOfTests.getSelectedIndex() - 1 > 0 ? listOfTests.getSelectedIndex() - 1 : 0);

        // The form still shows the same test, so the tracked index follows it to its new place.
        // The form is not saved or reloaded here.
        ops.multiTestPosConsecutive = listOfTests.getSelectedIndex();
    }

    private void testDownActionPerformed(java.awt.event.ActionEvent evt) {
        model.moveRow(listOfTests.getSelectedIndex(), false);
        // Mirror of the up case. Example: with 4 tests, selected 1 becomes 2. The last row stays
        // last.
        listOfTests.setSelectedIndex(listOfTests.getSelectedIndex() < model.getSize() - 1 ? listOfTests.getSelectedIndex() + 1 : model.getSize() - 1);

        ops.multiTestPosConsecutive = listOfTests.getSelectedIndex();
    }

    private void listOfTestsMouseReleased(java.awt.event.MouseEvent evt) {
        // The click has already changed the selection, so this saves the form to the old row and
        // loads the clicked one.
        testListSelectionChanged();
    }

    private void wordsSliderMouseReleased(java.awt.event.MouseEvent evt) {
        // Persists the slider's final value once the drag ends, rather than on every intermediate
        // change.
        testListSelectionChanged();
    }

    private void wordsSliderKeyReleased(java.awt.event.KeyEvent evt) {
        testListSelectionChanged();
    }

    /**
     * Also runs after clicks on radios and check boxes with no change in list selection. The form
     * is then saved to and reloaded from the same row.
     */
    private void testListSelectionChanged() {
        // On a failed check the list selection snaps back to the tracked row. The user cannot move
        // to another test while the current one is incomplete.
        if (verifyCheckBoxes()) {
            saveCheckBoxes();
        } else {
            listOfTests.setSelectedIndex(ops.multiTestPosConsecutive);
            return;
        }

        // The new index is adopted only after the old row has been saved.
        ops.multiTestPosConsecutive = listOfTests.getSelectedIndex();
        restoreCheckBoxes();

        // Rebuilds the descriptions so the saved row's text shows its new settings. updateUI then
        // forces the list to repaint.
        model.updateData();
        listOfTests.updateUI();

        // Totals are recomputed because NUM_WORDS may have changed.
        testTotals.setText(getTestTotalsDesc());

    }

    /**
     * data[i][0] is the description shown in the list and data[i][1] is the row ID as an Integer.
     * Rows are sorted by POSITION, so index i is the i-th listed test. Each change goes to the
     * database first; the array is then rebuilt from the database, never edited in place.
     */
    class TestListModel extends AbstractListModel {

        // Holds the description and the ID of each test

        Object[][] data = getFromDataBase();

        public int getSize() {
            // Number of DAILY_TEST rows with POSITION above -1, as counted when data was last
            // loaded.
            return data.length;
        }

        public Object getElementAt(int index) {
            return data[index][0];
        }

        /**
         * Reloads every row and fires one contents-changed event over the whole range. With no
         * rows the range is 0 to -1.
         */
        private void updateData() {
            data = getFromDataBase();
            fireContentsChanged(this, 0, getSize() - 1);
        }

        /**
         * Converts a list position into the row ID used in the DELETE, UPDATE and SELECT queries.
         * The stored Integer is unboxed here.
         */
        public int getId(int index) {
            // index is the position in the list, not the item's id
            return (Integer) data[index][1];
        }

        /**
         * Deletes the row whose ID sits at index, reloads all rows, and reports a single removed
         * interval, so the JList shifts later rows up by one.
         */
        public void delete(int index) {

            Statement stmt = null;
            Connection conn = null;

            try {

                conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                stmt = conn.createStatement();

                // The ID is taken from the array before the reload, so it is the row the user saw
                // at that index.
                int id = (Integer) data[index][1];

                stmt.executeUpdate("delete from DAILY_TEST where ID = " + id);

            } catch (SQLException ex) {
                System.out.println("Error: addTestTable \n     " + ex);
            } finally {
                try {

                    if (stmt != null)
                        stmt.close();

                    if (conn != null)
                        conn.close();

                } catch (Exception e) {
                }
            }

            // The reload happens even when the delete failed and was only printed. The list then
            // shows what the table actually holds.
            data = getFromDataBase();
            fireIntervalRemoved(this, index, index);
        }

        /**
         * Appends a test whose POSITION is one above the current highest. Example: positions 0, 1
         * and 2 give the new row 3. Only POSITION is set in the insert; every other column gets
         * whatever the table defines for it.
         */
        public void add() {

            Statement stmt = null;
            Connection conn = null;

            try {

                conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());

                stmt = conn.createStatement();

                // The subquery finds MAX(POSITION). The outer query returns that value, and
                // rs.next() moves onto its first row.
                ResultSet rs = stmt.executeQuery("SELECT POSITION FROM DAILY_TEST WHERE POSITION = (SELECT MAX(POSITION) FROM DAILY_TEST)");
                rs.next();

                int pos = rs.getInt("POSITION") + 1;

                stmt.executeUpdate("insert into DAILY_TEST(POSITION)" + " values(" + pos + ")");

                data = getFromDataBase();
                // The new row sorts last, so the added interval is the final index.
                fireIntervalAdded(this, getSize() - 1, getSize() - 1);

            } catch (SQLException ex) {
                System.out.println("Error: addTestTable \n     " + ex);
            } finally {
                try {

                    if (stmt != null)
                        stmt.close();

                    if (conn != null)
                        conn.close();

                } catch (Exception e) {
                }
            }
        }

        /**
         * Runs two queries on one connection. A count sizes the array, then a POSITION-ordered
         * select fills it. Both use the same POSITION > -1 filter, which keeps the POSITION -2 row
         * out of the list. If an SQLException occurs before the array exists, the method returns
         * null; if it occurs during the loop, the remaining slots stay null.
         */
        private Object[][] getFromDataBase() {

            Statement stmt = null;
            Object[][] result = null;
            ResultSet rs = null;
            Statement stCount = null;
            Connection conn = null;

            try {
                conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                stCount = conn.createStatement();
                ResultSet rsCount = stCount.executeQuery("select count (*) as \"NumEntries\" from DAILY_TEST where POSITION > -1");

                rsCount.next();
                int count = rsCount.getInt("NumEntries");

                result = new Object[count][2]; // 2 Columns

                stmt = conn.createStatement();

                // Ordering by POSITION makes array index, list index and move order all follow
                // POSITION.
                rs = stmt.executeQuery("select * from DAILY_TEST where POSITION > -1 ORDER BY POSITION");

                int rowIndex = 0;
                // Loop through ResultSet
                while (rs.next()) {
                    // A TEST_TYPE matching none of the four constants leaves the description
                    // empty.
                    String desc = "";
                    // The word count from NUM_WORDS follows the type name in every description.
                    int wordNum = rs.getInt("NUM_WORDS");
                    if (rs.getInt("TEST_TYPE") == Operations.VOCAB_TEST) {
                        desc = "Vocab " + wordNum + ": ";

                        if (rs.getBoolean("VERBS"))
                            desc += "Verbs, ";
                        if (rs.getBoolean("NOUNS"))
                            desc += "Nouns, ";
                        if (rs.getBoolean("ADJADV"))
                            desc += "Adj & Adv, ";
                        if (rs.getBoolean("PHRASES"))
                            desc += "Phrases, ";
                        if (rs.getBoolean("ALPHABET"))
                            desc += "Alphabet, ";
                        if (rs.getBoolean("NUMBERS"))
                            desc += "Numbers, ";
                        if (rs.getBoolean("QUESTIONS"))
                            desc += "Questions, ";

                        // Each ticked option adds its label plus ", ", and the last two characters
                        // are removed. Example: 10 words with VERBS and NOUNS gives "Vocab 10:
                        // Verbs, Nouns". With nothing ticked, "Vocab 10: " becomes "Vocab 10".
                        desc = desc.substring(0, desc.length() - 2);

                    } else if (rs.getInt("TEST_TYPE") == Operations.GRAMMAR_TEST) {

                        desc = "Grammar " + wordNum + ": ";

                        // The grammar description lists the pronoun test, then tenses, pronouns,
                        // participles and commands, each in a fixed order.
                        if (rs.getBoolean("pronounTest"))
                            desc += "Pronoun Test, ";
                        if (rs.getBoolean("present"))
                            desc += "Present, ";
                        if (rs.getBoolean("preterit"))
                            desc += "Preterit, ";
                        if (rs.getBoolean("future"))
                            desc += "Future, ";
                        if (rs.getBoolean("imperfect"))
                            desc += "Imperfect, ";
                        if (rs.getBoolean("conditional"))
                            desc += "Conditional, ";
                        if (rs.getBoolean("presentSubj"))
                            desc += "Present Subj, ";
                        if (rs.getBoolean("imperfectSubj"))
                            desc += "Imperfect Subj, ";

                        if (rs.getBoolean("Yo"))
                            desc += "yo, ";
                        if (rs.getBoolean("Tu"))
                            desc += "t\u00fa, ";
                        if (rs.getBoolean("El"))
                            desc += "\u00e9l, ";
                        if (rs.getBoolean("Nosotros"))
                            desc += "nosotros, ";
                        if (rs.getBoolean("Vosotros"))
                            desc += "vosotros, ";
                        if (rs.getBoolean("Ellos"))
                            desc += "ellos, ";

                        if (rs.getBoolean("presentPart"))
                            desc += "Gerund, ";
                        if (rs.getBoolean("pastPart"))
                            desc += "Past Participle, ";
                        if (rs.getBoolean("commandTuPos"))
                            desc += "Cmd t\u00fa pos, ";
                        if (rs.getBoolean("commandTuNeg"))
                            desc += "Cmd t\u00fa neg, ";
                        if (rs.getBoolean("commandVosotrosPos"))
                            desc += "Cmd Vosotros pos, ";
                        if (rs.getBoolean("commandVosotrosNeg"))
                            desc += "Cmd Vosotros neg, ";
                        if (rs.getBoolean("commandUd"))
                            desc += "Cmd Ud, ";
                        if (rs.getBoolean("commandUds"))
                            desc += "Cmd Uds, ";

                        // Same trimming as the vocab case. Example: 8 words with present and yo
                        // gives "Grammar 8: Present, yo".
                        desc = desc.substring(0, desc.length() - 2);

                    } else if (rs.getInt("TEST_TYPE") == Operations.MAPS_TEST) {
                        desc = "Geography " + wordNum + ": ";

                        if (rs.getBoolean("STATES"))
                            desc += "States, ";
                        if (rs.getBoolean("CAPITALS"))
                            desc += "Capitals, ";

                        desc = desc.substring(0, desc.length() - 2);

                    } else if (rs.getInt("TEST_TYPE") == Operations.CUSTOM_TEST) {
                        // Custom tests have no options in this table, so no separator is added and
                        // nothing is trimmed.
                        desc = "Custom " + wordNum;

                    }
                    result[rowIndex][0] = desc;
                    // The ID is stored autoboxed. getId unboxes it, and delete and moveRow read
                    // it.
                    result[rowIndex][1] = rs.getInt("ID");

                    // Now on to next row of data.
                    rowIndex++;

                }
            } catch (SQLException ex) {
                System.out.println("Error: getFromDataBase \n    " + ex);
            } finally {
                try {
                    // Closing each Statement also closes the ResultSet it produced.
                    if (stmt != null)
                        stmt.close();

                    if (stCount != null)
                        stCount.close();

                    if (conn != null)
                        conn.close();

                } catch (SQLException ex) {
                }
            }

            return result;
        }

        /**
         * Swaps the POSITION values of the test at index and of its neighbour in POSITION order,
         * then reloads the list.
         */
        private void moveRow(int index, boolean up) {
            if (index < 0)
                return;
            // Moving the last row down or the first row up has no neighbour to swap with, so both
            // return without touching the database.
            if (index == getSize() - 1 && up == false)
                return;
            if (index == 0 && up == true)
                return;

            Statement stmt = null;
            Connection conn = null;

            try {

                conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());

                // A scrollable result set is needed because rs.previous() is used to step back for
                // an upward move.
                stmt = conn.createStatement(
                        ResultSet.TYPE_SCROLL_SENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

                // This query has no POSITION filter, so the POSITION -2 row sorts first here. The
                // guard against moving list index 0 up keeps rs.previous() from landing on it.
                ResultSet rs = stmt.executeQuery("select ID, POSITION FROM DAILY_TEST ORDER BY POSITION");

                rs.first();
                // Walks the rows until the ID at index is found. If the ID is missing, stepping
                // past the end makes getInt throw, and the error is printed in the catch.
                while (true) {
                    if (rs.getInt("ID") == getId(index))
                        break;
                    rs.next();
                }

                int pos1 = rs.getInt("POSITION");
                int id1 = rs.getInt("ID");

                // Step to the neighbouring row and swap the two positions
                boolean moved = up ? rs.previous() : rs.next();

                int pos2 = rs.getInt("POSITION");
                int id2 = rs.getInt("ID");

                // Both UPDATEs run on fresh statements of the same connection, while stmt keeps
                // the read-only scrolling cursor.
                conn.createStatement().execute("UPDATE DAILY_TEST SET POSITION = " + pos1 + " WHERE ID =  " + id2);
                conn.createStatement().execute("UPDATE DAILY_TEST SET POSITION = " + pos2 + " WHERE ID =  " + id1);

                // Reloads the descriptions in the new order and tells the list that every row may
                // have changed.
                updateData();

            } catch (SQLException ex) {
                System.out.println("Error: moveRow\n     " + ex);
            } finally {
                try {

                    if (stmt != null)
                        stmt.close();

                    if (conn != null)
                        conn.close();

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Acts only on the panel of the selected test type. It changes only components whose class is
     * exactly JCheckBox and that are enabled, so boxes disabled by demoVersion keep their state.
     * It does not save; the change reaches the database with the next verify or save.
     */
    private void tickAll(boolean selectOn) {

        if (vocabRadio.isSelected()) {
            for (Component c : panelVocab.getComponents()) {
                if (c.getClass().equals(JCheckBox.class))
                    if (c.isEnabled()) {
                        JCheckBox cbox = (JCheckBox) c;
                        cbox.setSelected(selectOn);
                    }
            }

        } else if (grammarRadio.isSelected()) {
            boolean pronounTestTemp = pronounTest.isSelected();

            for (Component c : panelGrammar.getComponents()) {
                // Grammar also requires visibility, so vosotros boxes hidden by the SHOW_VOSOTROS
                // option are left unchanged.
                if (c.getClass().equals(JCheckBox.class))
                    if (c.isVisible())
                        if (c.isEnabled()) {
                            JCheckBox cbox = (JCheckBox) c;
                            cbox.setSelected(selectOn);
                        }
            }
            // pronounTest is captured before the loop and put back afterwards. Select All then
            // never switches the grammar test into or out of pronoun mode.
            pronounTest.setSelected(pronounTestTemp); // Keep the pronoun test setting unchanged

        } else if (customRadio.isSelected()) {
            for (Component c : panelCustom.getComponents()) {
                if (c.getClass().equals(JCheckBox.class))
                    if (c.isEnabled()) {
                        JCheckBox cbox = (JCheckBox) c;
                        cbox.setSelected(selectOn);
                    }
            }
        } else if (mapsRadio.isSelected()) {
            for (Component c : panelMaps.getComponents()) {
                if (c.getClass().equals(JCheckBox.class))
                    if (c.isEnabled()) {
                        JCheckBox cbox = (JCheckBox) c;
                        cbox.setSelected(selectOn);
                    }
            }
        }
    }

    // Displays the correct panel of options
    private void setPanelVisiblity() {

        // Exactly one option panel is shown, matching the first selected radio in the order
        // grammar, vocab, custom, geography. testType is set to that type. With no radio selected,
        // only the pack runs.
        if (grammarRadio.isSelected()) {

            panelGrammar.setVisible(true);
            panelVocab.setVisible(false);
            panelCustom.setVisible(false);
            panelMaps.setVisible(false);
            // fullListButton is a child of panelCustom, so it shows only while the custom panel is
            // visible.
            fullListButton.setVisible(true);
            reviseMap.setVisible(false);

            testType = Operations.GRAMMAR_TEST;
        } else if (vocabRadio.isSelected()) {

            panelGrammar.setVisible(false);
            panelVocab.setVisible(true);
            panelCustom.setVisible(false);
            panelMaps.setVisible(false);
            fullListButton.setVisible(true);
            reviseMap.setVisible(false);

            testType = Operations.VOCAB_TEST;
        } else if (customRadio.isSelected()) {

            panelCustom.setVisible(true);
            panelGrammar.setVisible(false);
            panelVocab.setVisible(false);
            panelMaps.setVisible(false);
            fullListButton.setVisible(true);
            reviseMap.setVisible(false);

            testType = Operations.CUSTOM_TEST;
        } else if (mapsRadio.isSelected()) {

            panelCustom.setVisible(false);
            panelGrammar.setVisible(false);
            panelVocab.setVisible(false);
            panelMaps.setVisible(true);
            fullListButton.setVisible(false);
            reviseMap.setVisible(true);

            testType = Operations.MAPS_TEST;
        }

        // Resizes the dialog to the one visible panel. Hidden panels take no space in the
        // GroupLayout.
        this.pack();
    }

    // Returns 'true' if the form is alright
    private boolean verifyCheckBoxes() {

        // The form is written only once it passes the checks below, so an incomplete form that
        // cannot be saved leaves the stored test as it was.
        boolean atLeastOne = false;
        // Title for every refusal dialog below. Each dialog has a null parent, so it is not placed
        // over this dialog.
        String generalTitle = "Can not save, form is incomplete";

        if (vocabRadio.isSelected()) {

            // A vocab test needs at least one word group ticked. Any one is enough.
            if (verbs.isSelected())
                atLeastOne = true;
            if (nouns.isSelected())
                atLeastOne = true;
            if (adjAdv.isSelected())
                atLeastOne = true;
            if (phrases.isSelected())
                atLeastOne = true;
            if (alfabet.isSelected())
                atLeastOne = true;
            if (numbers.isSelected())
                atLeastOne = true;
            if (questionWords.isSelected())
                atLeastOne = true;

            if (!atLeastOne) {
                JOptionPane.showMessageDialog(null,
                        "You must select atleast one type of word",
                        generalTitle,
                        JOptionPane.PLAIN_MESSAGE);

                return false;
            }
        } else if (grammarRadio.isSelected()) {
            // Pronoun-test mode. If any tense or either participle is ticked, a pronoun is also
            // required. Otherwise at least one command must be ticked.
            if (pronounTest.isSelected()) {
                if (present.isSelected())
                    atLeastOne = true;
                if (preterit.isSelected())
                    atLeastOne = true;
                if (imperfect.isSelected())
                    atLeastOne = true;
                if (future.isSelected())
                    atLeastOne = true;
                if (conditional.isSelected())
                    atLeastOne = true;
                if (presentSubj.isSelected())
                    atLeastOne = true;
                if (imperfectSubj.isSelected())
                    atLeastOne = true;
                if (presentPart.isSelected())
                    atLeastOne = true;
                if (pastPart.isSelected())
                    atLeastOne = true;

                if (atLeastOne) {
                    // Reused for the pronoun check. Example: present ticked with yo passes;
                    // present alone shows the pronoun message.
                    atLeastOne = false;
                    // Make sure at least one pronoun is selected
                    if (yo.isSelected())
                        atLeastOne = true;
                    if (tu.isSelected())
                        atLeastOne = true;
                    if (el.isSelected())
                        atLeastOne = true;
                    if (nosotros.isSelected())
                        atLeastOne = true;
                    if (vosotros.isSelected())
                        atLeastOne = true;
                    if (ellos.isSelected())
                        atLeastOne = true;

                    if (!atLeastOne) {
                        JOptionPane.showMessageDialog(null,
                                "You must select atleast one type of pronoun, eg. yo, tu, etc",
                                generalTitle,
                                JOptionPane.PLAIN_MESSAGE);
                        return false;
                    }
                } else {
                    if (tuPositive.isSelected())
                        atLeastOne = true;
                    if (tuNegative.isSelected())
                        atLeastOne = true;
                    if (usted.isSelected())
                        atLeastOne = true;
                    if (ustedes.isSelected())
                        atLeastOne = true;
                    if (vosotrosPos.isSelected())
                        atLeastOne = true;
                    if (vosotrosNeg.isSelected())
                        atLeastOne = true;

                    if (!atLeastOne) {
                        JOptionPane.showMessageDialog(null,
                                "You must make a selection",
                                generalTitle,
                                JOptionPane.PLAIN_MESSAGE);
                        return false;
                    }
                }
            } else {
                // Normal grammar mode counts only the seven tenses here. Gerund and past
                // participle belong with the commands in the else branch, so they pass without any
                // pronoun.
                if (present.isSelected())
                    atLeastOne = true;
                if (preterit.isSelected())
                    atLeastOne = true;
                if (imperfect.isSelected())
                    atLeastOne = true;
                if (future.isSelected())
                    atLeastOne = true;
                if (conditional.isSelected())
                    atLeastOne = true;
                if (presentSubj.isSelected())
                    atLeastOne = true;
                if (imperfectSubj.isSelected())
                    atLeastOne = true;

                if (atLeastOne) {
                    atLeastOne = false;
                    // Make sure at least one pronoun is selected
                    if (yo.isSelected())
                        atLeastOne = true;
                    if (tu.isSelected())
                        atLeastOne = true;
                    if (el.isSelected())
                        atLeastOne = true;
                    if (nosotros.isSelected())
                        atLeastOne = true;
                    if (vosotros.isSelected())
                        atLeastOne = true;
                    if (ellos.isSelected())
                        atLeastOne = true;

                    if (!atLeastOne) {
                        JOptionPane.showMessageDialog(null,
                                "You must select atleast one type of pronoun, eg. yo, tu, etc",
                                generalTitle,
                                JOptionPane.PLAIN_MESSAGE);
                        return false;
                    }
                } else {
                    // Reached only when no tense is ticked. Any command or participle passes.
                    // Example: only past participle ticked passes.
                    if (tuPositive.isSelected())
                        atLeastOne = true;
                    if (tuNegative.isSelected())
                        atLeastOne = true;
                    if (usted.isSelected())
                        atLeastOne = true;
                    if (ustedes.isSelected())
                        atLeastOne = true;
                    if (vosotrosPos.isSelected())
                        atLeastOne = true;
                    if (vosotrosNeg.isSelected())
                        atLeastOne = true;
                    if (presentPart.isSelected())
                        atLeastOne = true;
                    if (pastPart.isSelected())
                        atLeastOne = true;


                    if (!atLeastOne) {
                        JOptionPane.showMessageDialog(null,
                                "You must make a selection",
                                generalTitle,
                                JOptionPane.PLAIN_MESSAGE);
                        return false;
                    }
                }

                // Options requiring verbs are in vocab table (all or mix)
                // Make sure there are verbs in table
                if (verbsCombo.getSelectedIndex() == 0 || verbsCombo.getSelectedIndex() == 1) {
                    // Indexes 0 and 1 draw verbs from the vocab table, so at least one qualifying
                    // VOCAB row must exist. Individual verbs, from index 2 up, skip this query,
                    // and so does pronoun-test mode, which never reaches this block.
                    if (isTableEmptyOfVerbs()) {
                        JOptionPane.showMessageDialog(null,
                                "<html><p>You have not yet started learning any verbs in the Vocab Test."
                                + " Therefore you can not <br>use the settings <strong>" + verbsCombo.getItemAt(0) + "</strong> and <strong>" + verbsCombo.getItemAt(1) + "</strong>"
                                + "<br>Either do a Vacab test with verbs first or select a particular word to practise. </p></html>",
                                generalTitle,
                                JOptionPane.PLAIN_MESSAGE);
                        return false;
                    }
                }


            }
        } else if (mapsRadio.isSelected()) {

            // A geography test needs at least one of states and capitals.
            if (!states.isSelected() && !capitals.isSelected()) {
                JOptionPane.showMessageDialog(null,
                        "You must select atleast one type of test",
                        generalTitle,
                        JOptionPane.PLAIN_MESSAGE);

                return false;
            }

        } else if (customRadio.isSelected()) {

            // Check some words are ticked in the full table
            if (ops.getToLearnCustomCount() == 0) {

                JOptionPane.showMessageDialog(null,
                        "You don't have any words ticked in the full table. To open the full table click on its button.",
                        generalTitle,
                        JOptionPane.PLAIN_MESSAGE);

                return false;
            }
        }
        // Every successful path writes the form to its row before returning true.
        saveCheckBoxes();
        return true;
    
    }

    /**
     * Counts VOCAB rows with TYPE '0' and LEVEL other than '0'. It returns true when the count is
     * zero. An SQLException leaves noVerbs at its initial true, so verifyCheckBoxes then refuses
     * the all and mix options.
     */
    private boolean isTableEmptyOfVerbs() {

        boolean noVerbs = true;

        Statement stmt = null;
        Connection conn = null;

        try {

            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());

            stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            ResultSet rsCount = stmt.executeQuery("select count (*) as \"NumEntries\" from VOCAB where TYPE = '0' and LEVEL != '0'");
            rsCount.next();
            // Example: a count of 3 gives false (verbs exist); a count of 0 gives true.
            noVerbs = !(rsCount.getInt("NumEntries") > 0);

        } catch (SQLException ex) {
            System.out.println("Error: verbsComboList\n     " + ex);
        } finally {
            try {

                if (stmt != null)
                    stmt.close();

                if (conn != null)
                    conn.close();

            } catch (Exception e) {
            }
        }

        return noVerbs;
    }

    /**
     * Sums NUM_WORDS over the listed tests. Example: tests of 10, 5 and 20 words give "35 words
     * from 3 tests". After an SQLException, whatever was summed before it is returned.
     */
    private String getTestTotalsDesc() {

        Statement stmt = null;
        Connection conn = null;
        int wordCount = 0;
        int testCount = 0;

        try {

            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());

            stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            // Same POSITION > -1 filter as the list, so the POSITION -2 row is not counted.
            ResultSet rs = stmt.executeQuery("select NUM_WORDS from DAILY_TEST where POSITION > -1");
            while (rs.next()) {

                // Loop through ResultSet
                testCount++;
                wordCount += rs.getInt("NUM_WORDS");
            }


        } catch (SQLException ex) {
            System.out.println("Error: verbsComboList\n     " + ex);
        } finally {
            try {

                if (stmt != null)
                    stmt.close();

                if (conn != null)
                    conn.close();

            } catch (Exception e) {
            }
        }
        return wordCount + " words from " + testCount + " tests";
    }

    //
    // INITIALIZATION
    //
    private void initialize() {

        // Initialize the list contents
        listOfTests.setModel(model);

        // Tells the user how many are irregular as it increases sliderbar
        percentIrregLabel.setText("Show " + percentIrreg.getValue() * 10 + "% irregular words");

        // Add the verbs in the table
        verbsCombo.removeAllItems();
        // The two fixed options must stay at indexes 0 and 1. verbsComboActionPerformed, the verbs
        // check in verifyCheckBoxes, and the stored VERBS_COMBO index all rely on these positions.
        // Individual verbs start at index 2.
        verbsCombo.addItem("All verbs currently being learnt");
        verbsCombo.addItem("Regular and Irregular mix");

        // Filled before restoreCheckBoxes runs, so the stored VERBS_COMBO index refers to an
        // existing entry.
        String[] verbNames = Conjugations.getVerbs();

        for (int i = 0; i < verbNames.length; i++) {
            String verb = verbNames[i];
            // Each entry is the verb as returned by Conjugations.appendDesc. saveCheckBoxes later
            // passes the selected entry through Conjugations.onlyInfinative before storing it.
            verb = Conjugations.appendDesc(verb);
            verbsCombo.addItem(verb);
        }

        // Set Custom List text
        customText.setText("Currently there are " + ops.getToLearnCustomCount() + " words ticked.");

        // ops.hmOptions must contain SHOW_VOSOTROS and MULTI_TEST, because each comparison unboxes
        // the stored value. A value of 0 hides the three vosotros boxes, which tickAll then skips.
        if (ops.hmOptions.get("SHOW_VOSOTROS") == 0) {
            vosotros.setVisible(false);
            vosotrosNeg.setVisible(false);
            vosotrosPos.setVisible(false);
        }

        // Multi test screen
        multiTest.setSelected(ops.hmOptions.get("MULTI_TEST") == 1);
        // The list selection is set before restoreCheckBoxes, which reads the row at the selected
        // index when the toggle is on.
        if (multiTest.isSelected()) {
            panelMultiTest.setVisible(true);
            multiTest.setText("Hide Multi-Test");
            listOfTests.setSelectedIndex(ops.multiTestPosConsecutive);
        } else {
            multiTest.setText("Show Multi-Test");
            panelMultiTest.setVisible(false);
        }

        // Selects the last test chosen by the user
        restoreCheckBoxes();


        // setSelected on pronounTest during the restore fires no action event, so the combo panel
        // is synced here by hand.
        grammarComboPanel.setVisible(!pronounTest.isSelected());

        // Runs after the restore, so demo-disabled boxes keep their stored tick but cannot be
        // changed.
        demoVersion();

        // Slider initialization
        labelNumberWords.setText("Number of Words: " + wordsSlider.getValue());

        // A restored value equal to the slider's current value fires no change event. Without
        // these explicit updates, a word count of 5 would leave the "6" placeholder and 50 new
        // words would leave the plain "New Words" text.
        newWordsLabel.setText(newWordsSlider.getValue() + " New Words");
        // Hint screen
        hintScreen();


        // Cleared on every opening. Only the Start handler sets it back to true.
        ops.startPressed = false;
        // The initial totals come straight from the table, before any list change.
        testTotals.setText(getTestTotalsDesc());

    }

    /**
     * Writes the whole form into one DAILY_TEST row through an updatable result set. When the
     * multi-test panel is showing, the target is the row whose ID is at
     * ops.multiTestPosConsecutive; otherwise it is the POSITION -2 row. If no row matches, nothing
     * is written.
     */
    private void saveCheckBoxes() {

        Statement stmt = null;
        Connection conn = null;

        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

            String query;

            // isShowing() is true only while both the panel and the dialog are on screen.
            // restoreCheckBoxes picks its row from the toggle's state instead.
            if (panelMultiTest.isShowing()) {
                int id = model.getId(ops.multiTestPosConsecutive);
                query = "SELECT * FROM DAILY_TEST where ID = " + id;
            } else {
                query = "SELECT * FROM DAILY_TEST where POSITION = -2"; // "Stored Test Selections"
            }

            ResultSet uprs = stmt.executeQuery(query);

            if (uprs.next()) {

                // Vocab Tests
                for (Component c : panelVocab.getComponents()) {
                    // Every plain JCheckBox is written, including hidden and disabled ones, under
                    // the column named by getName(). A box whose name has no column makes
                    // updateBoolean throw, and then nothing is saved for this call.
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        uprs.updateBoolean(cbox.getName(), cbox.isSelected());
                    }
                }

                // Grammar tests
                for (Component c : panelGrammar.getComponents()) {
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        uprs.updateBoolean(cbox.getName(), cbox.isSelected());
                    }
                }

                // Verbs Combo Selection
                uprs.updateInt("VERBS_COMBO", verbsCombo.getSelectedIndex());
                // includeSimilar is a child of grammarComboPanel, not panelGrammar, so the loop
                // above misses it and it gets its own column.
                uprs.updateBoolean("INCLUDE_SIMILAR", includeSimilar.isSelected());
                uprs.updateInt("PERCENT_IRREG", percentIrreg.getValue());

                // The stored text comes from the selected combo entry through
                // Conjugations.onlyInfinative, alongside the index kept in VERBS_COMBO.
                String verbsStem = Conjugations.onlyInfinative((String) verbsCombo.getSelectedItem());
                uprs.updateString("VERBS_COMBO_FOLLOWS", verbsStem);

                // Map Test Options
                for (Component c : panelMaps.getComponents()) {
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        uprs.updateBoolean(cbox.getName(), cbox.isSelected());
                    }
                }

                uprs.updateInt("NUM_WORDS", wordsSlider.getValue());
                uprs.updateInt("NUM_NEW_WORDS", newWordsSlider.getValue());
                // testType already reflects the selected radio, because setPanelVisiblity runs in
                // each radio handler before this save.
                uprs.updateInt("TEST_TYPE", testType);

                // updateRow sends the pending update* values to the database. Without it they are
                // discarded when the statement closes.
                uprs.updateRow();
            }

        } catch (SQLException ex) {
            System.out.println("Error: saveCheckBoxes \n     " + ex);
        } finally {
            try {

                if (stmt != null)
                    stmt.close();

                if (conn != null)
                    conn.close();

            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads one DAILY_TEST row into the form, field by field, mirroring saveCheckBoxes. When the
     * multi-test toggle is on, the row is the one whose ID is at the list's selected index;
     * otherwise it is the POSITION -2 row. If no row matches, the form is left as it was.
     */
    private void restoreCheckBoxes() {

        Statement stmt = null;
        String query;

        if (multiTest.isSelected()) {
            int id = model.getId(listOfTests.getSelectedIndex());
            query = "select * from DAILY_TEST where ID = " + id;
        } else {
            // "- 2" is the unary minus applied to 2, so this matches the same POSITION -2 row that
            // saveCheckBoxes writes.
            query = "select * from DAILY_TEST where POSITION = - 2"; // "Stored Test Selections"
        }

        ResultSet rs = null;
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());

            stmt = conn.createStatement();

            rs = stmt.executeQuery(query);

            if (rs.next()) {

                // Database options to components

                for (Component c : panelVocab.getComponents()) {
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        // Boxes are found by the same getName() column names used when saving, so
                        // the two methods stay symmetric.
                        cbox.setSelected(rs.getBoolean(cbox.getName()));
                    }
                }

                for (Component c : panelGrammar.getComponents()) {
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        cbox.setSelected(rs.getBoolean(cbox.getName()));
                    }
                }

                // Setting the index fires verbsComboActionPerformed, which shows or hides the
                // percent controls and includeSimilar for the restored choice.
                verbsCombo.setSelectedIndex(rs.getInt("VERBS_COMBO"));
                includeSimilar.setSelected(rs.getBoolean("INCLUDE_SIMILAR"));
                // A changed value fires percentIrregStateChanged, so the percent label follows.
                percentIrreg.setValue(rs.getInt("PERCENT_IRREG"));

                // Map Test Options
                for (Component c : panelMaps.getComponents()) {
                    if (c.getClass().equals(JCheckBox.class)) {
                        JCheckBox cbox = (JCheckBox) c;
                        cbox.setSelected(rs.getBoolean(cbox.getName()));
                    }
                }


                newWordsSlider.setValue(rs.getInt("NUM_NEW_WORDS"));

                // A changed value fires wordsSliderStateChanged, which updates the label and the
                // TEST_NUMBER option in ops.hmOptions.
                wordsSlider.setValue(rs.getInt("NUM_WORDS"));

                // Set last, then lastTestType selects the matching radio and shows its panel.
                testType = rs.getInt("TEST_TYPE");
                lastTestType();
            }
        } catch (SQLException ex) {
            System.out.println("Error: restoreCheckBoxes \n    " + ex);
        } finally {
            try {

                if (stmt != null)
                    stmt.close();

                if (conn != null)
                    conn.close();

            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Selects the radio that matches testType. setPanelVisiblity then shows its panel and packs.
     * For a value matching no constant the radios stay as they were, and setPanelVisiblity
     * overwrites testType with the type of whichever radio is selected.
     */
    private void lastTestType() {
        if (testType == Operations.VOCAB_TEST) {
            vocabRadio.setSelected(true);
            customRadio.setSelected(false);
            grammarRadio.setSelected(false);
            mapsRadio.setSelected(false);
        }

        if (testType == Operations.GRAMMAR_TEST) {
            vocabRadio.setSelected(false);
            customRadio.setSelected(false);
            grammarRadio.setSelected(true);
            mapsRadio.setSelected(false);
        }

        if (testType == Operations.CUSTOM_TEST) {
            vocabRadio.setSelected(false);
            customRadio.setSelected(true);
            grammarRadio.setSelected(false);
            mapsRadio.setSelected(false);
        }

        if (testType == Operations.MAPS_TEST) {
            vocabRadio.setSelected(false);
            customRadio.setSelected(false);
            grammarRadio.setSelected(false);
            mapsRadio.setSelected(true);
        }

        // Also resets testType from the radio, so it always agrees with the visible panel
        // afterwards.
        setPanelVisiblity();

    }


    /**
     * In the demo mode (ops.fullVersion false), relabels and disables the listed grammar boxes.
     * Present, preterit, both participles, tú positive command and the pronoun boxes stay usable.
     * Disabled boxes keep their current tick.
     */
    private void demoVersion() {

        // The full version leaves every box as initComponents built it.
        if (ops.fullVersion)
            return;

        future.setText("Future (full version)");
        future.setEnabled(false);

        imperfect.setText("Imperfect (full version)");
        imperfect.setEnabled(false);

        conditional.setText("Conditional (full version)");
        conditional.setEnabled(false);

        presentSubj.setText("Present Subj. (full version)");
        presentSubj.setEnabled(false);

        imperfectSubj.setText("Imperfect Subj. (full version)");
        imperfectSubj.setEnabled(false);

        tuNegative.setText("t\u00fa Negative Command (full version)");
        tuNegative.setEnabled(false);

        vosotrosPos.setText("vosotros Positive Command (full version)");
        vosotrosPos.setEnabled(false);

        vosotrosNeg.setText("vosotros Negative Command (full version)");
        vosotrosNeg.setEnabled(false);

        usted.setText("usted Command (full version)");
        usted.setEnabled(false);

        ustedes.setText("ustedes Command (full version)");
        ustedes.setEnabled(false);

        pronounTest.setText("Test Direct & Indirect Object Pronouns (full version)");
        pronounTest.setEnabled(false);
    }

    /**
     * Takes the message from FirstTimeMessages.setFirstNewList and also keeps it on ops. An empty
     * message hides the hint label; any other text replaces the built-in welcome text.
     */
    private void hintScreen() {
        // First time messages
        String message = FirstTimeMessages.setFirstNewList();
        // Stored before the empty check, so ops holds the message even when the label is hidden.
        ops.firstTimeMessage = message;      // Keep a copy in ops too
        if (message.equals("")) {
            hint.setVisible(false);
        } else {
            hint.setText(message);
        }
    }

    /**
     * Attaches one listener that saves and reloads through testListSelectionChanged after each
     * mouse click. It goes on the four radios and on every plain JCheckBox directly inside the
     * vocab, grammar and maps panels.
     */
    private void addClickListenertoAll() {
        // One anonymous listener shared by the radio buttons and check boxes
        MouseListener mouseClick = new MouseListener() {

            // mouseClicked follows the release on which the button toggles, so the save captures
            // the new tick state or radio choice.
            public void mouseClicked(MouseEvent e) {
                testListSelectionChanged();
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        };

        // For radios, the action handler has already set testType before this click listener
        // saves.
        vocabRadio.addMouseListener(mouseClick);
        grammarRadio.addMouseListener(mouseClick);
        mapsRadio.addMouseListener(mouseClick);
        customRadio.addMouseListener(mouseClick);


        // The boxes are not focusable, so clicks are the way they change, and each click is saved
        // at once. includeSimilar, the sliders and the combo are not covered here.
        for (Component c : panelVocab.getComponents()) {
            if (c.getClass().equals(JCheckBox.class))
                c.addMouseListener(mouseClick);
        }

        // Children of panelGrammar include its GroupLayout children, so every tense, pronoun,
        // participle and command box gets the listener.
        for (Component c : panelGrammar.getComponents()) {
            if (c.getClass().equals(JCheckBox.class))
                c.addMouseListener(mouseClick);
        }

        for (Component c : panelMaps.getComponents()) {
            if (c.getClass().equals(JCheckBox.class))
                c.addMouseListener(mouseClick);
        }
    }

    private javax.swing.JCheckBox adjAdv;
    private javax.swing.JCheckBox alfabet;
    private javax.swing.JCheckBox capitals;
    private javax.swing.JCheckBox conditional;
    private javax.swing.JRadioButton customRadio;
    private javax.swing.JLabel customText;
    private javax.swing.JCheckBox el;
    private javax.swing.JCheckBox ellos;
    private javax.swing.JButton fullListButton;
    private javax.swing.JCheckBox future;
    private javax.swing.JButton goButton;
    private javax.swing.JPanel grammarComboPanel;
    private javax.swing.JRadioButton grammarRadio;
    private javax.swing.JCheckBox imperfect;
    private javax.swing.JCheckBox imperfectSubj;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JRadioButton mapsRadio;
    private javax.swing.JCheckBox nosotros;
    private javax.swing.JCheckBox nouns;
    private javax.swing.JCheckBox numbers;
    private javax.swing.JCheckBox pastPart;
    private javax.swing.JCheckBox phrases;
    private javax.swing.JCheckBox present;
    private javax.swing.JCheckBox presentPart;
    private javax.swing.JCheckBox presentSubj;
    private javax.swing.JCheckBox preterit;
    /**
     * Pronoun-test mode flag. It hides grammarComboPanel and changes the checks in
     * verifyCheckBoxes. tickAll leaves it unchanged.
     */
    private javax.swing.JCheckBox pronounTest;
    private javax.swing.JCheckBox questionWords;
    private javax.swing.JCheckBox states;
    private javax.swing.JCheckBox tu;
    private javax.swing.JCheckBox tuNegative;
    private javax.swing.JCheckBox tuPositive;
    private javax.swing.JCheckBox usted;
    private javax.swing.JCheckBox ustedes;
    private javax.swing.JCheckBox verbs;
    /**
     * Index 0 is all verbs being learnt, index 1 is the mix, and indexes from 2 are single verbs.
     * The index is saved as VERBS_COMBO.
     */
    private javax.swing.JComboBox verbsCombo;
    private javax.swing.JRadioButton vocabRadio;
    private javax.swing.JCheckBox vosotros;
    private javax.swing.JCheckBox vosotrosNeg;
    private javax.swing.JCheckBox vosotrosPos;
    private javax.swing.JCheckBox yo;

    private javax.swing.JPopupMenu rightClick;
    private javax.swing.JMenuItem selectAll;
    private javax.swing.JMenuItem deselectAll;

    private javax.swing.JPanel panelCustom;
    private javax.swing.JPanel panelGrammar;
    private javax.swing.JPanel panelMaps;
    private javax.swing.JPanel panelVocab;

    private javax.swing.JButton reviseMap;


    private javax.swing.JCheckBox includeSimilar;
    /**
     * Ranges 0 to 10 and is saved as PERCENT_IRREG. The label shows ten times the value as a
     * percent.
     */
    private javax.swing.JSlider percentIrreg;
    private javax.swing.JLabel percentIrregLabel;

    private javax.swing.JLabel hint;

    private javax.swing.JLabel labelNumberWords;
    /**
     * Number of words per test, 1 to 100. It is saved as NUM_WORDS and mirrored into the
     * TEST_NUMBER option.
     */
    private javax.swing.JSlider wordsSlider;

    private javax.swing.JLabel newWordsLabel;
    /**
     * New-word count, 0 to 100. It is saved only as NUM_NEW_WORDS.
     */
    private javax.swing.JSlider newWordsSlider;

    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows one description per DAILY_TEST row with POSITION above -1. In normal use its selected
     * index matches ops.multiTestPosConsecutive.
     */
    private javax.swing.JList listOfTests;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton testDown;
    private javax.swing.JButton addTest;
    private javax.swing.JButton deleteTest;
    private javax.swing.JButton testUp;
    /**
     * Visible only in multi-test mode. saveCheckBoxes checks isShowing() on it to pick the target
     * row.
     */
    private javax.swing.JPanel panelMultiTest;
    /**
     * Selected means multi-test mode. restoreCheckBoxes uses it to pick its source row, and Start
     * saves it as the MULTI_TEST option.
     */
    private javax.swing.JToggleButton multiTest;
    /**
     * Shows the word and test totals from getTestTotalsDesc. It is refreshed on opening and after
     * each list change.
     */
    private javax.swing.JLabel testTotals;
}
