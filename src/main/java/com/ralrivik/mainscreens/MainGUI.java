/*
 * Runs the main drill window of a Spanish vocabulary and grammar trainer. It shows one word at a
 * time from ops, an Operations object, takes the typed answer or a button press, passes it to ops
 * and then redraws the form from ops state through updateForm. Most handlers follow the same
 * pattern: call an ops method, possibly set ops.layoutMode, then call updateForm. updateForm picks
 * which labels, buttons and colours each mode shows and fills them from the current word's fields
 * in ops.hmData and the integer options in ops.hmOptions. Three Swing timers run beside this: a
 * one-second study clock, a sixty-second inactivity pauser that typing or Next restarts, and a
 * thirty-second check for a new calendar day. When ops.runList empties, updateForm shows a summary
 * and may load the next test of a multi-test run.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.FirstTimeMessages;
import com.ralrivik.help.DemoOver;
import com.ralrivik.help.EnsayaAbout;
import com.ralrivik.help.HelpLauncher;
import com.ralrivik.help.KeyGen;
import com.ralrivik.help.ProductRegForm;
import com.ralrivik.help.WelcomePage;
import com.ralrivik.keymaps.SpanishKeys;
import com.ralrivik.tableview.DirectTable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Calendar;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class MainGUI extends javax.swing.JFrame {
    /**
     * Holds the test state, the current word's fields and the options that the handlers and
     * updateForm read and change; it is created in the constructor right after the widgets exist.
     */
    Operations ops;
    /**
     * Level-up sound, loaded once in initForm. It stays null if no audio clip can be opened, which
     * is why updateSettings checks for null before setting its volume.
     */
    Clip levelupClip;
    /**
     * Set true by the pauser timer after sixty seconds without a key press in the answer box or a
     * Next action. While it is true, the clock timer adds nothing to ops.testCounter and shows the
     * pause icon instead.
     */
    boolean paused;
    /**
     * Repeating 60 000 ms timer. Each restart() in the input and Next handlers moves the pause a
     * full minute past that moment, so only a whole minute of no such activity stops the clock.
     */
    private Timer pauser;
    /**
     * Day of the year when the program started, or when the new-day timer last saw the date
     * change; formWindowOpened compares it with the saved resume date.
     */
    int dayOfYear;
    GrammarTestPanel gramPanel;
    /**
     * Last position of the frame outside maps tests, which resizeForm restores after setting the
     * fixed size. It stays null until the window first moves, so until then the form is centred on
     * the screen.
     */
    Point lastLocation;
    SoundManager soundManager;
    /**
     * Start time for the two millisecond figures in timeMes. updateForm shows the time since this
     * value, resets it, and then appends how long the redraw itself took; inputBoxKeyPressed also
     * resets it when a key goes down.
     */
    Long timeMeasure = System.currentTimeMillis();
    /**
     * Counts from Stats.getOverallVocabBreakDown, read at indexes 0, 1 and 2 as the three levels
     * named in the overall-vocabulary tooltip. updateForm sums them to choose milestone hints, so
     * setOverallVocab must run before that.
     */
    int[] vocabArr;
    SwingWorker worker;
    
    /**
     * Set true by a Backspace only while NO_ENTER is 1. It blocks the automatic submit in
     * inputBoxKeyReleased and shows backSpaceIndicator until an answer is entered with Enter.
     */
    boolean backSpacePressed;

    /**
     * The order here matters. ops must exist before setOverallVocab, and initForm must create
     * gramPanel, levelupClip and the timers before updateSettings and updateForm use them.
     */
    public MainGUI() {
        // Builds and places every widget. The placeholder texts set in it are replaced by
        // updateForm before the user sees a word.
        initComponents();
        ops = new Operations();
        ops.startUp();
        setOverallVocab();
        initForm();
        updateSettings();
        updateForm();
        resizeForm();
        // The word panel is hidden again after the first redraw. formWindowOpened redraws it once
        // the startup checks and any resumed test are done; on the demo-over path no redraw
        // happens there, so the panel stays hidden.
        panel.setVisible(false);
        // initForm makes timeMes visible, so it is hidden again here, after that call.
        timeMes.setVisible(false);
    }
    
    private void initComponents() {

        panel = new javax.swing.JPanel();
        sym = new javax.swing.JLabel();
        english1 = new javax.swing.JLabel();
        english2 = new javax.swing.JLabel();
        spanish = new javax.swing.JLabel();
        inputBox = new javax.swing.JTextField();
        type = new javax.swing.JLabel();
        rightOrWrong = new javax.swing.JLabel();
        wordScore = new javax.swing.JLabel();
        levelLabel = new javax.swing.JLabel();
        level = new javax.swing.JProgressBar();
        nextButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        altAnswer = new javax.swing.JLabel();
        infinative = new javax.swing.JLabel();
        irregular = new javax.swing.JLabel();
        textTop = new javax.swing.JLabel();
        reflex = new javax.swing.JLabel();
        artical = new javax.swing.JLabel();
        typo = new javax.swing.JButton();
        hint = new javax.swing.JLabel();
        backSpaceIndicator = new javax.swing.JLabel();
        jSeparator6 = new javax.swing.JSeparator();
        jSeparator7 = new javax.swing.JSeparator();
        remaining = new javax.swing.JLabel();
        overallVocab = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        playSound = new javax.swing.JButton();
        backIcon = new javax.swing.JButton();
        confident = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        iconNewList = new javax.swing.JButton();
        fullListIcon = new javax.swing.JButton();
        conjugationsIcon = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        studyTimesIcon = new javax.swing.JButton();
        stats = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        clockPanel = new javax.swing.JPanel();
        testingTime = new javax.swing.JLabel();
        testingTimeSecs = new javax.swing.JLabel();
        pausedLabel = new javax.swing.JLabel();
        blankScreenMessage = new javax.swing.JLabel();
        map = new javax.swing.JLabel();
        testNumberText = new javax.swing.JLabel();
        timeMes = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        export = new javax.swing.JMenuItem();
        importMenu = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        exitMenuItem = new javax.swing.JMenuItem();
        toolsMenu = new javax.swing.JMenu();
        newTest = new javax.swing.JMenuItem();
        fullListMenuItem = new javax.swing.JMenuItem();
        verbList = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        editWord = new javax.swing.JMenuItem();
        newWord1 = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        studyTimes = new javax.swing.JMenuItem();
        statistics = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        reviseMap = new javax.swing.JMenuItem();
        settings = new javax.swing.JMenu();
        repeatWrong1 = new javax.swing.JCheckBoxMenuItem();
        spanishFirst = new javax.swing.JCheckBoxMenuItem();
        noTypeMode = new javax.swing.JCheckBoxMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        moreSettings = new javax.swing.JMenuItem();
        help = new javax.swing.JMenu();
        helpItem = new javax.swing.JMenuItem();
        buyLicense = new javax.swing.JMenuItem();
        registerMenuItem = new javax.swing.JMenuItem();
        about = new javax.swing.JMenuItem();

        // Closing the window ends the program, but windowClosing is still delivered first, so
        // formWindowClosing saves the study time and the resume position.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(null);
        setBackground(new java.awt.Color(204, 255, 204));
        setForeground(new java.awt.Color(255, 255, 0));
        setMinimumSize(new java.awt.Dimension(580, 400));
        setName("Ensaya"); // NOI18N
        // The frame cannot be resized by the user; resizeForm sets its size in code, fixed for
        // word tests and packed for maps tests.
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });
        // AbsoluteLayout places each component at the x, y, width and height given in its
        // AbsoluteConstraints, where −1 means the preferred size. Nothing moves when sizes change,
        // so overlapping bounds stay overlapping.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        panel.setBackground(new java.awt.Color(220, 250, 220));
        panel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        panel.setFocusable(false);
        panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sym.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        sym.setForeground(new java.awt.Color(204, 0, 204));
        sym.setText("sym");
        panel.add(sym, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 40, -1, -1));

        english1.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        english1.setForeground(new java.awt.Color(0, 51, 153));
        english1.setText("english1");
        panel.add(english1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, -1, -1));

        english2.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        english2.setForeground(new java.awt.Color(0, 102, 204));
        english2.setText("english2");
        panel.add(english2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 130, -1, -1));

        spanish.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        spanish.setText("spanish");
        panel.add(spanish, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 250, -1, 50));

        inputBox.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        inputBox.setBorder(null);
        // All three key events of the answer box take part in answering: keyPressed submits,
        // keyReleased handles submitting without Enter, and keyTyped swallows the key that clears
        // old text.
        inputBox.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                inputBoxKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                inputBoxKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                inputBoxKeyTyped(evt);
            }
        });
        panel.add(inputBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 180, 340, -1));

        type.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        type.setForeground(new java.awt.Color(0, 153, 51));
        type.setText("indef. pron.");
        panel.add(type, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, -1, 20));

        rightOrWrong.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        rightOrWrong.setForeground(new java.awt.Color(255, 204, 51));
        rightOrWrong.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        rightOrWrong.setText("Try Again");
        panel.add(rightOrWrong, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 180, 160, 30));

        wordScore.setFont(new java.awt.Font("Sylfaen", 0, 14)); // NOI18N
        wordScore.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        wordScore.setText("Score: 43/299");
        wordScore.setToolTipText("Score for this particular word");
        panel.add(wordScore, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 330, 90, -1));

        levelLabel.setFont(new java.awt.Font("Old English Text MT", 0, 24)); // NOI18N
        levelLabel.setForeground(new java.awt.Color(84, 3, 16));
        levelLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        levelLabel.setText("Never Tested");
        levelLabel.setAlignmentX(0.5F);
        levelLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        panel.add(levelLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(431, 10, 160, 40));

        level.setForeground(new java.awt.Color(158, 237, 90));
        // The bar holds the word's RATING from 0 to 10. It sits at the same bounds as levelLabel,
        // so the label text is drawn over the bar, and updateForm hides and reshows the label to
        // keep it on top.
        level.setMaximum(10);
        level.setValue(2);
        level.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        level.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        level.setOpaque(true);
        level.setString("");
        panel.add(level, new org.netbeans.lib.awtextra.AbsoluteConstraints(431, 10, 160, 40));

        nextButton.setText("Next");
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });
        nextButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                nextButtonKeyPressed(evt);
            }
        });
        panel.add(nextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 310, 100, 40));

        clearButton.setText("Clear");
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });
        clearButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                clearButtonKeyPressed(evt);
            }
        });
        panel.add(clearButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 310, 100, 40));

        altAnswer.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        altAnswer.setForeground(new java.awt.Color(0, 102, 102));
        altAnswer.setText("verb: descubrir =  to discover");
        panel.add(altAnswer, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 230, -1, 20));

        infinative.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        infinative.setText("infinative");
        panel.add(infinative, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 120, -1, -1));

        irregular.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        irregular.setForeground(new java.awt.Color(204, 102, 255));
        irregular.setText("Irregular");
        panel.add(irregular, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 230, -1, -1));

        textTop.setFont(new java.awt.Font("Footlight MT Light", 0, 14)); // NOI18N
        textTop.setForeground(new java.awt.Color(102, 102, 102));
        // Placeholder; updateForm fills textTop for each word with a grammar tip or an English
        // example sentence, or leaves it empty.
        textTop.setText("<html>Do you regret not buying the t-shirt? Do you regret not buying the t-shirt?<html>");
        textTop.setMaximumSize(new java.awt.Dimension(325, 17));
        textTop.setMinimumSize(new java.awt.Dimension(325, 17));
        textTop.setPreferredSize(new java.awt.Dimension(325, 17));
        panel.add(textTop, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 0, 280, 50));

        reflex.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
        reflex.setForeground(new java.awt.Color(51, 51, 51));
        reflex.setText("reflex.");
        panel.add(reflex, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 160, -1, -1));

        artical.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        artical.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        artical.setText("el or la");
        panel.add(artical, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 200, 50, -1));

        typo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonTypoFirst.png"))); // NOI18N
        typo.setToolTipText("Typo, set answer to correct");
        // Toolbar and overlay buttons are made unfocusable, so clicking them does not take
        // keyboard focus away from the answer box or from Next.
        typo.setFocusable(false);
        typo.setPreferredSize(new java.awt.Dimension(45, 45));
        typo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typoActionPerformed(evt);
            }
        });
        panel.add(typo, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 220, -1, -1));

        hint.setBackground(new java.awt.Color(255, 255, 153));
        hint.setFont(new java.awt.Font("Tempus Sans ITC", 0, 13)); // NOI18N
        hint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/labelLightBulb.png"))); // NOI18N
        hint.setText("<html><p>To type the <big><strong style=\"font-family: Arial;\">á</strong></big>\ncharacter press <big><span style=\"font-weight: bold; font-family: Arial;\"></span></big>\nthe<big style=\"font-family: Arial;\"><span style=\"font-weight: bold;\"> [</span></big>\nkey, and then press <big style=\"font-family: Arial;\"><span\nstyle=\"font-weight: bold;\">a</span></big></p></html>");
        hint.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        hint.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 3));
        hint.setOpaque(true);
        panel.add(hint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 300, 270, 80));

        backSpaceIndicator.setForeground(new java.awt.Color(102, 102, 102));
        backSpaceIndicator.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/labelBackPressed.png"))); // NOI18N
        panel.add(backSpaceIndicator, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 160, -1, -1));

        // The word panel takes the left 610 pixels below the toolbars. The map label added further
        // down starts at x 610, to the right of it, and only fits in the frame when resizeForm
        // packs it for a maps test.
        getContentPane().add(panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(1, 50, 610, 380));
        getContentPane().add(jSeparator6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 48, 1210, 5));
        getContentPane().add(jSeparator7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 430, 1210, -1));

        remaining.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        remaining.setForeground(new java.awt.Color(51, 51, 51));
        remaining.setText("Remaining: 0");
        remaining.setToolTipText("Number of words remaining in the current test");
        getContentPane().add(remaining, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 430, -1, 30));

        overallVocab.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        overallVocab.setForeground(new java.awt.Color(0, 0, 153));
        overallVocab.setText("Overall Vocabulary: 77777");
        overallVocab.setToolTipText("");
        getContentPane().add(overallVocab, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 430, -1, 30));

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        playSound.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonPlaySound.png"))); // NOI18N
        playSound.setToolTipText("Play Sound");
        playSound.setFocusable(false);
        playSound.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        playSound.setMaximumSize(new java.awt.Dimension(45, 45));
        playSound.setMinimumSize(new java.awt.Dimension(45, 45));
        playSound.setPreferredSize(new java.awt.Dimension(45, 45));
        playSound.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        playSound.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                playSoundActionPerformed(evt);
            }
        });
        jToolBar1.add(playSound);

        backIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonBack.png"))); // NOI18N
        backIcon.setToolTipText("Previous Word");
        backIcon.setBorder(null);
        backIcon.setFocusable(false);
        backIcon.setMaximumSize(new java.awt.Dimension(45, 45));
        backIcon.setMinimumSize(new java.awt.Dimension(45, 45));
        backIcon.setPreferredSize(new java.awt.Dimension(45, 45));
        backIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backIconActionPerformed(evt);
            }
        });
        jToolBar1.add(backIcon);

        confident.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonLevelup.png"))); // NOI18N
        confident.setToolTipText("Force Level to 'Confident'");
        confident.setBorder(null);
        confident.setFocusable(false);
        confident.setMaximumSize(new java.awt.Dimension(45, 45));
        confident.setMinimumSize(new java.awt.Dimension(45, 45));
        confident.setPreferredSize(new java.awt.Dimension(45, 45));
        confident.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confidentActionPerformed(evt);
            }
        });
        jToolBar1.add(confident);

        getContentPane().add(jToolBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 0, -1, -1));

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);

        iconNewList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonNewList.png"))); // NOI18N
        iconNewList.setToolTipText("New Test");
        iconNewList.setBorder(null);
        iconNewList.setFocusable(false);
        iconNewList.setMaximumSize(new java.awt.Dimension(45, 45));
        iconNewList.setMinimumSize(new java.awt.Dimension(45, 45));
        iconNewList.setPreferredSize(new java.awt.Dimension(45, 45));
        iconNewList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iconNewListActionPerformed(evt);
            }
        });
        jToolBar2.add(iconNewList);

        fullListIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonFullList.png"))); // NOI18N
        fullListIcon.setToolTipText("Full List");
        fullListIcon.setBorder(null);
        fullListIcon.setFocusable(false);
        fullListIcon.setMaximumSize(new java.awt.Dimension(45, 45));
        fullListIcon.setMinimumSize(new java.awt.Dimension(45, 45));
        fullListIcon.setPreferredSize(new java.awt.Dimension(45, 45));
        fullListIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullListIconActionPerformed(evt);
            }
        });
        jToolBar2.add(fullListIcon);

        conjugationsIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonConjugations.png"))); // NOI18N
        conjugationsIcon.setToolTipText("Conjugations");
        conjugationsIcon.setBorder(null);
        conjugationsIcon.setFocusable(false);
        conjugationsIcon.setMaximumSize(new java.awt.Dimension(45, 45));
        conjugationsIcon.setMinimumSize(new java.awt.Dimension(45, 45));
        conjugationsIcon.setPreferredSize(new java.awt.Dimension(45, 45));
        conjugationsIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conjugationsIconActionPerformed(evt);
            }
        });
        jToolBar2.add(conjugationsIcon);

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonEdit.png"))); // NOI18N
        editButton.setToolTipText("Edit Word");
        editButton.setBorder(null);
        editButton.setFocusable(false);
        editButton.setMaximumSize(new java.awt.Dimension(45, 45));
        editButton.setMinimumSize(new java.awt.Dimension(45, 45));
        editButton.setPreferredSize(new java.awt.Dimension(45, 45));
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });
        jToolBar2.add(editButton);

        studyTimesIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/date-and-timesmallpng.png"))); // NOI18N
        studyTimesIcon.setToolTipText("Study Times");
        studyTimesIcon.setBorder(null);
        studyTimesIcon.setFocusable(false);
        studyTimesIcon.setMaximumSize(new java.awt.Dimension(45, 45));
        studyTimesIcon.setMinimumSize(new java.awt.Dimension(45, 45));
        studyTimesIcon.setPreferredSize(new java.awt.Dimension(45, 45));
        studyTimesIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                studyTimesIconActionPerformed(evt);
            }
        });
        jToolBar2.add(studyTimesIcon);

        stats.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonStats.png"))); // NOI18N
        stats.setToolTipText("Statistics");
        stats.setBorder(null);
        stats.setFocusable(false);
        stats.setMaximumSize(new java.awt.Dimension(45, 45));
        stats.setMinimumSize(new java.awt.Dimension(45, 45));
        stats.setPreferredSize(new java.awt.Dimension(45, 45));
        stats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statsActionPerformed(evt);
            }
        });
        jToolBar2.add(stats);

        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonSettings.png.png"))); // NOI18N
        settingsButton.setToolTipText("More Settings");
        settingsButton.setFocusable(false);
        settingsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        settingsButton.setPreferredSize(new java.awt.Dimension(45, 45));
        settingsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });
        jToolBar2.add(settingsButton);

        getContentPane().add(jToolBar2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        // Holds the minutes label, the smaller seconds label and the pause icon side by side; the
        // clock timer in initForm updates all three.
        clockPanel.setPreferredSize(new java.awt.Dimension(73, 20));
        clockPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 2, 0));

        testingTime.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        testingTime.setForeground(new java.awt.Color(51, 51, 51));
        testingTime.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        testingTime.setText("00:00");
        testingTime.setToolTipText("The time spent studying today.");
        clockPanel.add(testingTime);

        testingTimeSecs.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        testingTimeSecs.setForeground(new java.awt.Color(0, 153, 204));
        testingTimeSecs.setText(":00");
        clockPanel.add(testingTimeSecs);

        pausedLabel.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pausedLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/labelPause.png"))); // NOI18N
        pausedLabel.setToolTipText("time pauses when inactive.");
        clockPanel.add(pausedLabel);

        getContentPane().add(clockPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 438, -1, -1));

        blankScreenMessage.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        blankScreenMessage.setForeground(new java.awt.Color(51, 51, 51));
        // Shown while the form starts, until formWindowOpened hides it, and again while
        // runDailyTest builds a test.
        blankScreenMessage.setText("loading ...");
        getContentPane().add(blankScreenMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 220, -1, -1));

        map.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        getContentPane().add(map, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 50, 600, 380));

        testNumberText.setFont(new java.awt.Font("Tw Cen MT", 0, 14)); // NOI18N
        testNumberText.setText("Test 1/1");
        getContentPane().add(testNumberText, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 435, -1, 20));

        // Receives the redraw timings from updateForm; the constructor hides it after initForm has
        // made it visible.
        timeMes.setText("time mes");
        getContentPane().add(timeMes, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 10, -1, -1));

        fileMenu.setText("File");

        export.setText("Export...");
        export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportActionPerformed(evt);
            }
        });
        fileMenu.add(export);

        importMenu.setText("Import...");
        importMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importMenuActionPerformed(evt);
            }
        });
        fileMenu.add(importMenu);
        fileMenu.add(jSeparator5);

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        toolsMenu.setText("Tools");

        newTest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuNewList.png"))); // NOI18N
        newTest.setText("New Test...");
        newTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newTestActionPerformed(evt);
            }
        });
        toolsMenu.add(newTest);

        fullListMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuFullList.png"))); // NOI18N
        fullListMenuItem.setText("Full List...");
        fullListMenuItem.setActionCommand("Word List");
        fullListMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullListMenuItemActionPerformed(evt);
            }
        });
        toolsMenu.add(fullListMenuItem);

        verbList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuConjugations.png"))); // NOI18N
        verbList.setText("Conjugations...");
        verbList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verbListActionPerformed(evt);
            }
        });
        toolsMenu.add(verbList);
        toolsMenu.add(jSeparator1);

        editWord.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuEdit.png"))); // NOI18N
        editWord.setText("Edit Current Word...");
        editWord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editWordActionPerformed(evt);
            }
        });
        toolsMenu.add(editWord);

        newWord1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuNewEntry.png"))); // NOI18N
        newWord1.setText("Create New Word...");
        newWord1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newWord1ActionPerformed(evt);
            }
        });
        toolsMenu.add(newWord1);
        toolsMenu.add(jSeparator4);

        studyTimes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuStudyTimes.png"))); // NOI18N
        studyTimes.setText("Study Times...");
        studyTimes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                studyTimesActionPerformed(evt);
            }
        });
        toolsMenu.add(studyTimes);

        statistics.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuStats.png"))); // NOI18N
        statistics.setText("Statistics...");
        statistics.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statisticsActionPerformed(evt);
            }
        });
        toolsMenu.add(statistics);
        toolsMenu.add(jSeparator3);

        reviseMap.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuReviseMap.png"))); // NOI18N
        reviseMap.setText("Revise Map");
        reviseMap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reviseMapActionPerformed(evt);
            }
        });
        toolsMenu.add(reviseMap);

        menuBar.add(toolsMenu);

        settings.setText("Settings");

        repeatWrong1.setText("Repeat Wrong");
        repeatWrong1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                repeatWrong1ActionPerformed(evt);
            }
        });
        settings.add(repeatWrong1);

        // These two starting selections only last until updateSettings copies the stored
        // SPANISH_FIRST and NO_TYPE_MODE options into the menu items.
        spanishFirst.setSelected(true);
        spanishFirst.setText("Spanish First Mode");
        spanishFirst.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spanishFirstActionPerformed(evt);
            }
        });
        settings.add(spanishFirst);

        noTypeMode.setSelected(true);
        noTypeMode.setText("Flash Card Mode");
        noTypeMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noTypeModeActionPerformed(evt);
            }
        });
        settings.add(noTypeMode);
        settings.add(jSeparator2);

        moreSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuSettings.png"))); // NOI18N
        moreSettings.setText("More Settings...");
        moreSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moreSettingsActionPerformed(evt);
            }
        });
        settings.add(moreSettings);

        menuBar.add(settings);

        help.setText("Help");

        helpItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/menuHelp.png"))); // NOI18N
        helpItem.setText("Help Contents");
        helpItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpItemActionPerformed(evt);
            }
        });
        help.add(helpItem);

        buyLicense.setText("Buy License Online");
        buyLicense.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buyLicenseActionPerformed(evt);
            }
        });
        help.add(buyLicense);

        registerMenuItem.setText("Register...");
        registerMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                registerMenuItemActionPerformed(evt);
            }
        });
        help.add(registerMenuItem);

        about.setText("About...");
        about.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutActionPerformed(evt);
            }
        });
        help.add(about);

        menuBar.add(help);

        setJMenuBar(menuBar);

        getAccessibleContext().setAccessibleName("Ensaya");

        // After packing, the frame is centred as (screen − frame) / 2 on each axis; for example a
        // 1920-pixel-wide screen and a 617-pixel frame give x = 651.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }

    /**
     * Enter submits the typed answer. In layout modes 2, 3, 6 and 7, which show the verdict on an
     * entered answer, any key press goes to ops.enterPressed, not only Enter. Either way the key
     * counts as activity: the pauser restarts and the clock runs again.
     */
    private void inputBoxKeyPressed(java.awt.event.KeyEvent evt) {
        timeMeasure = System.currentTimeMillis();
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || ops.layoutMode == 2 || ops.layoutMode == 3 || ops.layoutMode == 6 || ops.layoutMode == 7){
            // The box is set to the trimmed text before judging, so " casa " is both shown and
            // judged as "casa".
            inputBox.setText(inputBox.getText().trim());
            ops.enterPressed(inputBox.getText());
            // Entering an answer clears the Backspace flag and hides its indicator, so automatic
            // submitting can work again on the next word.
            backSpacePressed = false;
            updateForm();
            backSpaceIndicator.setVisible(false);
        }
        pauser.restart();
        paused = false;   
    }                                     

    /**
     * System.exit does not fire windowClosing, so today's study time and the test's resume
     * position are saved here before exiting, as formWindowClosing saves them.
     */
    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {                                             
        ops.saveTodaysStudyTime();
        ops.saveBeforeClosing();
        System.exit(0);
    }                                            

    private void fullListMenuItemActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        fullList();
    }                                                

    private void newTestActionPerformed(java.awt.event.ActionEvent evt) {                                        
        newTest();
    }                                       

    private void editWordActionPerformed(java.awt.event.ActionEvent evt) {                                         
        editWord();
    }                                        

    private void newWord1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        EditWord myEditWord = new EditWord(this);
        myEditWord.setVisible(true);
    }                                        

    private void aboutActionPerformed(java.awt.event.ActionEvent evt) {                                      
        new EnsayaAbout(this).setVisible(true);
    }                                     

    private void statisticsActionPerformed(java.awt.event.ActionEvent evt) {                                           
        new Stats(this).setVisible(true);
    }                                          

    private void typoActionPerformed(java.awt.event.ActionEvent evt) {                                     
        // ops.typoPushed runs first; the box is then filled with the stored Spanish answer, so the
        // shown text matches the word before the redraw.
        ops.typoPushed();
        inputBox.setText(ops.hmData.get("SPANISH"));
        updateForm();
    }                                    

    private void nextButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // A Next click counts as activity, like a key press in the box: the inactivity timer
        // restarts and the clock resumes.
        ops.nextButtonPressed();
        updateForm();  
        pauser.restart();
        paused = false;
    }                                          

    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {                                            
        ops.clearButtonPressed();
        updateForm();
    }                                           

    private void inputBoxKeyReleased(java.awt.event.KeyEvent evt) {                                     
        // With NO_ENTER off this always leaves the flag false.
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE)
            backSpacePressed = ops.hmOptions.get("NO_ENTER") == 1;
        // Submits without Enter: with NO_ENTER set to 1 and mode 1 showing, the answer is entered
        // as soon as the typed text equals the spanish label, which updateForm fills with the
        // answer even while it is hidden. For the answer "casa", releasing the final "a" submits.
        // After a Backspace the flag blocks this until Enter submits normally.
        if(!backSpacePressed && ops.hmOptions.get("NO_ENTER") == 1 && inputBox.getText().equals(spanish.getText()) 
             && ops.layoutMode == 1){
            ops.enterPressed(inputBox.getText());
            updateForm();
            // Clearing clearInputBox keeps inputBoxKeyTyped from emptying the box and dropping the
            // next key typed.
            ops.clearInputBox = false;
            backSpacePressed = false;
        }
        backSpaceIndicator.setVisible(backSpacePressed);
    }                                    

    private void exportActionPerformed(java.awt.event.ActionEvent evt) {                                       
        new Export_Import(this, true).setVisible(true);
    }                                      

    private void importMenuActionPerformed(java.awt.event.ActionEvent evt) {                                           
        Export_Import importDialog = new Export_Import(this, false);
        importDialog.setVisible(true);
        // Only a completed import resets the test. The three assignments below make the redraw
        // take the end-of-tests branch, which empties the panel and, with multiTestPosition at −1,
        // returns without a summary.
        if(importDialog.getImportCompleted()){
            ops.runList.clear(); //get rid of leftover test data, if any.
            ops.layoutMode = 1; // be sure to leave test data and re-refresh
            ops.multiTestPosition = -1;
            updateForm();
        }
    }                                          

    private void verbListActionPerformed(java.awt.event.ActionEvent evt) {                                         
        new VerbList(this).setVisible(true);
    }                                        

    private void iconNewListActionPerformed(java.awt.event.ActionEvent evt) {                                            
        newTest();
    }                                           

    private void fullListIconActionPerformed(java.awt.event.ActionEvent evt) {                                             
        fullList();
        updateForm();
    }                                            

    /**
     * Forces the current word to LEVEL 4 and RATING 7 and writes it with editRow; the button is
     * only enabled while LEVEL is below 4. When SHOW_LEVEL_UP_CONFIRMATION is 1, a confirmation
     * dialog comes first, and a false choice leaves the word unchanged.
     */
    private void confidentActionPerformed(java.awt.event.ActionEvent evt) {                                          
        boolean cont = true;
        // Options are reloaded from the table first, so the confirmation check reads the stored
        // flag rather than the copy held since startup.
        ops.hmOptions = ops.myVocabTable.loadOptions();
        
        if(ops.hmOptions.get("SHOW_LEVEL_UP_CONFIRMATION") == 1)
        {
            LevelUpConfirmation confirm = new LevelUpConfirmation(this);
            confirm.setVisible(true);
            cont = confirm.getChoice();
            confirm.dispose();
            // "Do not show again" is saved to OPTIONS by the dialog; reloading keeps the next
            // saveOptions from writing the old value back.
            ops.hmOptions = ops.myVocabTable.loadOptions();
        }
           
        if(cont){
            ops.hmData.put("LEVEL", "4"); //confident
            ops.hmData.put("RATING", "7");
            ops.myVocabTable.editRow(ops.hmData, ops.testType);
            // Mode 2 with playLevelUpSound set makes updateForm show "Level Up!" and play the clip
            // once. The word is removed from runList only after that redraw, so the panel still
            // shows it.
            ops.layoutMode = 2;
            ops.answerEntered = true;
            ops.playLevelUpSound = true;
            updateForm();
            ops.removeIndexFromRunList();
        }
    }                                         

    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        ops.saveTodaysStudyTime();   
        ops.saveBeforeClosing();
    }                                  

    private void statsActionPerformed(java.awt.event.ActionEvent evt) {                                      
        new Stats(this).setVisible(true);
    }                                     

    private void studyTimesActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Today's time is saved before the viewer opens, so the stored total includes the running
        // session.
        ops.saveTodaysStudyTime();
        new ViewStudyTimes(this).setVisible(true);
    }                                          

    private void moreSettingsActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // MoreSettings gets ops and 0. Afterwards updateSettings reapplies the options to the
        // menus, keymap and volume, and updateForm redraws the word.
        new MoreSettings(this, ops, 0).setVisible(true);
        updateSettings();
        updateForm();
    }                                            

    /**
     * Turning Spanish-first on switches to mode 4 and greys out the other two mode items. Turning
     * it off returns to mode 8 if flash-card mode is still ticked and otherwise to mode 1, the
     * same precedence updateForm uses when a test ends. The choice is saved as SPANISH_FIRST, 1 or
     * 0.
     */
    private void spanishFirstActionPerformed(java.awt.event.ActionEvent evt) {                                             
        int n = 0;
        if (spanishFirst.isSelected()){
            n = 1;
            nextButton.setVisible(true);
            ops.answerEntered = false; 
            ops.layoutMode = 4;
            updateForm();
            repeatWrong1.setEnabled(false);
            noTypeMode.setEnabled(false);
        }
        else 
        {
            noTypeMode.setEnabled(true);
            ops.answerEntered = false;
            if(noTypeMode.isSelected())
            {
                ops.layoutMode = 8;
                repeatWrong1.setEnabled(false);
            }
            else
            {
                // With clearInputBox off, the first key typed in the returned answer box is kept,
                // not swallowed.
                ops.clearInputBox = false;
                ops.layoutMode = 1;
                repeatWrong1.setEnabled(true);
            }
            updateForm();
        }
        
        ops.hmOptions.put("SPANISH_FIRST", n);
        ops.saveOptions();
    }                                            

    private void repeatWrong1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        int n = 0;
        // Stored as 1 when ticked and 0 otherwise, like the other menu options.
        if (repeatWrong1.isSelected()) n = 1;
        ops.hmOptions.put("REPEAT_WRONG", n);
        ops.saveOptions();
    }                                            

    private void studyTimesIconActionPerformed(java.awt.event.ActionEvent evt) {                                               
        ops.saveTodaysStudyTime();
        new ViewStudyTimes(this).setVisible(true);
    }                                              

    private void conjugationsIconActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        new VerbList(this).setVisible(true);
    }                                                

    private void backIconActionPerformed(java.awt.event.ActionEvent evt) {                                         
        ops.backPushed();
        updateForm();
        // updateForm can clear the box (mode 1 does), so ops.answerOld is written back only after
        // the redraw.
        inputBox.setText(ops.answerOld);
    }                                        

    private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        editWord();
    }                                          

    /**
     * Flash-card mode switches to mode 8, where nothing is typed, and disables Repeat Wrong;
     * turning it off returns to typed mode 1 and enables Repeat Wrong again. Either way the choice
     * is saved as NO_TYPE_MODE, 1 or 0.
     */
    private void noTypeModeActionPerformed(java.awt.event.ActionEvent evt) {                                           
        int n = 0;
        if(noTypeMode.isSelected())
        {
            n = 1;
            nextButton.setVisible(true);
            ops.answerEntered = false; 
            ops.layoutMode = 8;
            updateForm();
            repeatWrong1.setEnabled(false);
        }
        else
        {
            ops.clearInputBox = false;
            ops.answerEntered = false;
            ops.layoutMode = 1;
            updateForm();
            repeatWrong1.setEnabled(true);
        }
        ops.hmOptions.put("NO_TYPE_MODE", n);
        ops.saveOptions();
    }                                          

    /**
     * Arrow keys on the focused Next button: Right moves to Clear, Down acts as Next, Up goes back
     * a word.
     */
    private void nextButtonKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT)
            clearButton.grabFocus();
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
        {
            ops.nextButtonPressed();
            updateForm();
            pauser.restart();
            paused = false;
        }
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP)
        {
            ops.backPushed();
            updateForm();
        }
    }                                     

    /**
     * Arrow keys on the focused Clear button: Left moves to Next, Down acts as Clear, Up goes back
     * a word.
     */
    private void clearButtonKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT)
            nextButton.grabFocus();
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
        {
            ops.clearButtonPressed();
            updateForm();   
        }
        if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_UP)
        {
            ops.backPushed();
            updateForm();
        }
    }                                      

    private void helpItemActionPerformed(java.awt.event.ActionEvent evt) {                                         
        new HelpLauncher().run();
    }                                        

    private void settingsButtonActionPerformed(java.awt.event.ActionEvent evt) {                                               
        new MoreSettings(this, ops, 0).setVisible(true);
        updateSettings();
        updateForm();
    }                                              

    private void reviseMapActionPerformed(java.awt.event.ActionEvent evt) {                                          
        new ReviseMap(this, ops).setVisible(true);
    }                                         

    /**
     * The button is disabled at once; the playback listener set in initForm re-enables it when
     * playback finishes.
     */
    private void playSoundActionPerformed(java.awt.event.ActionEvent evt) {                                          
        soundManager.playAudio(ops.hmData.get("SPANISH"));
        playSound.setEnabled(false);
    }                                         

    private void registerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        // Registration is checked again afterwards, so the title and the two licence menu items
        // follow the stored registration state.
        new ProductRegForm(this).setVisible(true);
        checkRegistration();
    }                                                

    private void buyLicenseActionPerformed(java.awt.event.ActionEvent evt) {                                           
        ProductRegForm.buyLicense(this);
    }                                          

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {                                    
        // Maps tests pack and centre the frame themselves, so moves during them are not stored; at
        // other times every move updates lastLocation for resizeForm.
        if(ops.testType != Operations.MAPS_TEST)
            lastLocation = getLocation();
    }                                   

    /**
     * Runs when the frame is first shown. If the product is unregistered and KeyGen reports fewer
     * than one demo day left, only the DemoOver dialog and the registration check run, and the
     * panel stays hidden. Otherwise it may show the welcome page, then either resumes today's
     * saved test or, with NEW_TEST_START_UP at 1, opens the new-test dialog, and then redraws.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {                                  
        if(!ops.fullVersion && KeyGen.daysLeftDemo() < 1)
        {
            new DemoOver(this).setVisible(true);
            checkRegistration();
        }
        else
        {
            if(FirstTimeMessages.setWelcome())
                new WelcomePage(this).setVisible(true);

            // RESUME_TEST_DATE is compared with a day-of-year number, so a test saved on day 45 is
            // resumed only when the program opens on day 45. A saved position of −1 skips
            // resuming.
            if(ops.hmOptions.get("RESUME_TEST_DATE") == dayOfYear && ops.hmOptions.get("RESUME_TEST_POSITION") != -1)
            {
                //still on the same day, resume the word list at the saved position
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The stored position and consecutive count are each lowered by one before
                // ops.dailyTest rebuilds the list from RESUME_TEST_WORDS_LEFT; a saved position of
                // 3 goes back into ops as 2.
                ops.multiTestPosition = ops.hmOptions.get("RESUME_TEST_POSITION") - 1;
                ops.multiTestPosConsecutive = ops.hmOptions.get("RESUME_TEST_POS_CONSECUTIVE") - 1;
                ops.multiTestSize = ops.hmOptions.get("RESUME_TEST_SIZE");
                ops.dailyTest(ops.hmOptions.get("RESUME_TEST_WORDS_LEFT"));
                ops.refreshData();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            else
            {
                if(ops.hmOptions.get("NEW_TEST_START_UP") == 1)
                    newTest();
            }
            updateForm();
        }

        // Hidden on both paths, so the loading text never stays over the form.
        blankScreenMessage.setVisible(false);
    }                                 

    private void inputBoxKeyTyped(java.awt.event.KeyEvent evt) {                                  
        //trap clear char when clearInputBox mode set and spacebar pressed
        if(ops.clearInputBox || (inputBox.getText().equals("") && evt.getKeyChar() == ' ') )
        {
            inputBox.setText("");
            ops.clearInputBox = false;
            evt.consume();
        }
    }                                
    
    //draw the form
    private void updateForm()
    {
        timeMes.setText((System.currentTimeMillis() - timeMeasure) + "");
        timeMeasure = System.currentTimeMillis();
        // End-of-tests branch: it runs when no words remain, except in mode 2, so a word showing
        // Correct or Level Up stays on screen even when runList is empty.
        if(ops.runList.isEmpty() && ops.layoutMode != 2)
        {
            //end of all tests 
            remaining.setText("Remaining: 0");
            // The level-up clip is played here because this branch can return before the check
            // after the mode switch.
            if(ops.playLevelUpSound)
               playLevelUpSound();
            ops.testType = Operations.VOCAB_TEST;
            resizeForm();
            panel.setVisible(false);
            ops.answerEntered = false;
            ops.wrongAnswerShown = false;
            inputBox.setText("");
            editWord.setEnabled(false);
            editButton.setEnabled(false);
            backIcon.setEnabled(false);
            confident.setEnabled(false);
            playSound.setEnabled(false);
            testNumberText.setText("");
            // The next mode follows the same precedence as the menus: Spanish-first before
            // flash-card before typed, so with both options set to 1, mode 4 is chosen.
            if(ops.hmOptions.get("SPANISH_FIRST") == 1)
                ops.layoutMode = 4;
            else if(ops.hmOptions.get("NO_TYPE_MODE") == 1)
                ops.layoutMode = 8;
            else
                ops.layoutMode = 1;
            
            setOverallVocab();
            
            // At −1 the method returns right after blanking the panel, with no summary; the import
            // handler and the −2 path below both leave the value there.
            if(ops.multiTestPosition == -1)
                return;
            else
            {
                // For any other value the summary dialog opens with ops before the next test is
                // decided.
                new Summary(this, ops).setVisible(true); //complete both multi and single
                
                if(ops.multiTestPosition == -2)
                {
                    //test that has been called for only did not complete 
                    ops.multiTestPosition = -1;
                    return;
                }
                else
                {
                    // Builds the next test of the run; if multiTestPosition has gone negative
                    // afterwards, the panel stays blank and the method returns.
                    runDailyTest();
                    if(ops.multiTestPosition < 0)
                        return;
                    // Each empty test shows the message and builds the next one, until a test has
                    // words or the position turns negative.
                    while(ops.runList.isEmpty())
                    {
                        //this test was empty
                        JOptionPane.showMessageDialog(null, "<html><p>This test was empty, this could be because you have the setting<br><strong>"
                            + "Populate tests with only words that haven't appeared today</strong> on</p></html>", "No untested words for today", 
                        javax.swing.JOptionPane.PLAIN_MESSAGE);
                        runDailyTest();
                        if(ops.multiTestPosition < 0)
                            return;
                    }
                }   
            }
        }
    
        // From here the panel is drawn for the current word, including a word from a test just
        // loaded above.
        panel.setVisible(true);
        map.setVisible(true);
        editWord.setEnabled(true);
        editButton.setEnabled(true);
        resizeForm();
        // The counter is shown 1-based: multiTestPosConsecutive 0 with multiTestSize 3 reads "Test
        // 1/3".
        testNumberText.setText("Test " + (ops.multiTestPosConsecutive + 1) + "/" + ops.multiTestSize);

        // Each mode sets only the visibility, colours and texts it needs. Modes 6, 7 and 9 change
        // just a few widgets and keep the rest as the previous mode drew them, so the mode order
        // set by ops matters.
        switch(ops.layoutMode)
        {
            case 1:         
                // Typed mode: English shown, the answer hidden, and an empty white box with caret
                // and focus ready for typing.
                spanish.setVisible(false);
                english1.setVisible(true);
                english2.setVisible(true);
                sym.setVisible(true);
                inputBox.setVisible(true);
                rightOrWrong.setText("");
                typo.setVisible(false);
                nextButton.setVisible(false);
                clearButton.setVisible(false);
                inputBox.setBackground(Color.WHITE);
                inputBox.getCaret().setVisible(true);
                inputBox.grabFocus();
                inputBox.setText("");
                altAnswer.setText("");
                infinative.setVisible(true);
                irregular.setVisible(false);
                gramPanel.setVisible(ops.testType == Operations.GRAMMAR_TEST);
                break;

            case 2:
                // Correct answer: green box, no caret, the Spanish still hidden; the label reads
                // "Level Up!" while playLevelUpSound is set, and SOUND_WHEN_RIGHT at 1 plays the
                // word.
                inputBox.setVisible(true);
                spanish.setVisible(false);
                if (ops.playLevelUpSound)
                    rightOrWrong.setText("Level Up!");
                else
                    rightOrWrong.setText("Correct!");
                rightOrWrong.setForeground(Color.GREEN);
                typo.setVisible(false);
                nextButton.setVisible(false);
                inputBox.setBackground(new Color(210,245,210));
                inputBox.getCaret().setVisible(false);
                altAnswer.setText("");
                infinative.setVisible(true);
                irregular.setVisible(true);
                if(ops.hmOptions.get("SOUND_WHEN_RIGHT") == 1)
                    new SoundManager().playAudio(ops.hmData.get("SPANISH"));
                break;
            case 3:
                // Wrong answer: reveals the Spanish and the alternative answer on a red box. The
                // typo button gets its wrong-answer icon and shows only when SHOW_TYPO_BUTTON is
                // 1; SOUND_WHEN_WRONG at 1 plays the word.
                inputBox.setVisible(true);
                spanish.setVisible(true);
                rightOrWrong.setText("Wrong");
                rightOrWrong.setForeground(Color.RED);
                typo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonTypoWrong.png")));
                typo.setVisible(ops.hmOptions.get("SHOW_TYPO_BUTTON").equals(1));
                nextButton.setVisible(false);
                inputBox.setBackground(new Color(245,210,210));
                altAnswer.setText(ops.hmData.get("ALT_ANSWER"));
                inputBox.getCaret().setVisible(false);
                infinative.setVisible(false);
                irregular.setVisible(true);
                if(ops.hmOptions.get("SOUND_WHEN_WRONG") == 1)
                    new SoundManager().playAudio(ops.hmData.get("SPANISH"));
                break;

           case 4:
                //spanish first mode
                clearButton.setVisible(false);
                inputBox.setVisible(false);
                english1.setVisible(false);
                english2.setVisible(false);
                sym.setVisible(false);
                typo.setVisible(false);
                nextButton.setText("Show");
                nextButton.setVisible(true);
                rightOrWrong.setText("");
                altAnswer.setText("");
                infinative.setVisible(false);
                irregular.setVisible(true);
                gramPanel.setVisible(false);
                nextButton.grabFocus();
                if(ops.hmOptions.get("SOUND_DONT_SHOW_TEXT") == 1)
                {
                    if(SoundManager.getSoundType(ops.hmData.get("SPANISH")) != -1)
                    {
                        soundManager.playAudio(ops.hmData.get("SPANISH"));
                        spanish.setVisible(false);
                    }
                    else
                        spanish.setVisible(true);
                }
                else
                    spanish.setVisible(true);
                break;
           case 5:
                //spanish first mode word shown
                clearButton.setVisible(true);
                inputBox.setVisible(false);
                spanish.setVisible(true);
                english1.setVisible(true);
                english2.setVisible(true);
                sym.setVisible(true);
                typo.setVisible(false);
                nextButton.setText("Next");
                nextButton.setVisible(true);
                rightOrWrong.setText("");
                altAnswer.setText("");
                infinative.setVisible(true);
                gramPanel.setVisible(ops.testType == Operations.GRAMMAR_TEST);
                break;
           case 6:
                //answer is synonym
                rightOrWrong.setForeground(Color.MAGENTA);
                rightOrWrong.setText("Synonym");
                inputBox.setBackground(new Color(255,102,255));
                inputBox.getCaret().setVisible(false);
                altAnswer.setText("");
                infinative.setVisible(true);
                break;
           case 7:
                //try again
                rightOrWrong.setForeground(Color.ORANGE);
                rightOrWrong.setText("Try Again");
                inputBox.setBackground(new Color(255,204,51));
                altAnswer.setText(ops.hmData.get("ALT_ANSWER"));
                inputBox.getCaret().setVisible(false);
                infinative.setVisible(true);
                typo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonTypoFirst.png")));
                typo.setVisible(true);
                break;

            case 8:
                //no type mode
                spanish.setVisible(false);
                english1.setVisible(true);
                english2.setVisible(true);
                sym.setVisible(true);
                inputBox.setVisible(false);
                rightOrWrong.setText("");
                typo.setVisible(false);
                nextButton.setVisible(true);
                nextButton.setText("Show");
                clearButton.setVisible(false);
                altAnswer.setText("");
                infinative.setVisible(true);
                irregular.setVisible(false);
                gramPanel.setVisible(ops.testType == Operations.GRAMMAR_TEST);
                nextButton.grabFocus();
                break;
            case 9:
                //no type mode word show
                spanish.setVisible(true);
                nextButton.setText("Next");
                clearButton.setVisible(true);
                irregular.setVisible(true);
                if(ops.hmOptions.get("SOUND_NO_TYPE_MODE") == 1)
                    new SoundManager().playAudio(ops.hmData.get("SPANISH"));
                break;
            default:
                break;
        }
        // Played after the switch, since playing clears the flag that case 2 reads.
        if(ops.playLevelUpSound)
            playLevelUpSound();
        if(ops.hmOptions.get("SHOW_ENGLISH_GRAM") == 1)
            textTop.setText(ops.hmData.get("ENGLISH_GRAM")); //display any english tips particular to this word.
        else
            textTop.setText("");
        // The labels are filled after the mode switch; the spanish text set here is what
        // inputBoxKeyReleased compares typed text with.
        spanish.setText(ops.hmData.get("SPANISH"));
        english1.setText(ops.hmData.get("ENGLISH1"));
        english2.setText(ops.hmData.get("ENGLISH2"));
        sym.setText(ops.hmData.get("SYM"));
        type.setText(ops.hmData.get("TYPE"));
        remaining.setText("Remaining: " + ops.runList.size());
        // Shows CORRECT over TOTAL for the current word, for example "Score: 43/299".
        wordScore.setText("Score: " + ops.hmData.get("CORRECT") + "/" + ops.hmData.get("TOTAL"));
        // The reflexive marker shows only for verbs (TYPE "0") whose Spanish ends in "se", outside
        // maps and grammar tests: "lavarse" shows it, "lavar" does not.
        reflex.setVisible(ops.testType != Operations.MAPS_TEST && ops.hmData.get("SPANISH").endsWith("se") && 
            ops.testType != Operations.GRAMMAR_TEST && ops.hmData.get("TYPE").equals("0"));
        // RATING is parsed into the bar, whose maximum is 10; a non-numeric RATING throws
        // NumberFormatException here.
        level.setValue(Integer.parseInt(ops.hmData.get("RATING")));
        infinative.setText(ops.hmData.get("INFINATIVE"));
        setOverallVocab();
        artical.setText(ops.hmOptions.get("SHOW_ARTICAL").equals(1) ? ops.hmData.get("ARTICAL") : "");
        backIcon.setEnabled(ops.showBackButton);
        
        // While a previous word is shown, the panel darkens, Next reads "Back" and Clear is
        // hidden.
        if(ops.backPressed)
        {
            panel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND_DARK);
            nextButton.setText("Back");
            clearButton.setVisible(false);
        }
        else
            panel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
        
        // Force-confident is offered only for words below level 4, since it sets level 4.
        confident.setEnabled(Integer.parseInt(ops.hmData.get("LEVEL")) < 4);
        
        // java.sql.Date.toString gives yyyy-mm-dd, so a word whose LAST_DATE has today's string in
        // that form gets the tested-today border.
        if(ops.hmData.get("LAST_DATE").equals(new Date(System.currentTimeMillis()).toString()))
            level.setBorder(LookupSheet.LEVEL_TESTED_TODAY); 
        else
            level.setBorder(LookupSheet.LEVEL_NEW_TODAY);

        if(ops.testType == Operations.GRAMMAR_TEST)
        {
            // Grammar tests pass the enabled tenses, the current tense and pronoun, and the
            // back-pressed shade to gramPanel.
            gramPanel.setLabelVisibility(ops.hmGrammarTenses);
            gramPanel.setTenseAndPronoun(ops.hmData.get("TENSE"), ops.hmData.get("PRONOUN"));
            irregular.setText(ops.hmData.get("IRREG_LABEL"));
            gramPanel.setBackgroundShade(ops.backPressed);
        }
        else if(ops.testType == Operations.VOCAB_TEST || ops.testType == Operations.CUSTOM_TEST)
        {
            // For vocabulary and custom tests the English example replaces whatever textTop
            // received above, and verbs get the vowel-change description from Conjugations.getDesc
            // for their FOLLOWS value when SHOW_VOWEL_CHANGES is 1.
            textTop.setText("<html>" + ops.hmData.get("ENGLISH_EX") +"</html>"); //display English example
            irregular.setVisible(true);
            if(ops.hmOptions.get("SHOW_VOWEL_CHANGES") == 1 && ops.hmData.get("TYPE").equals("0") )
            {
                String desc = Conjugations.getDesc(ops.hmData.get("FOLLOWS"));
                irregular.setText(desc);
            }
            else
                irregular.setText("");
        }
        else if(ops.testType == Operations.PRONOUN_TEST)
            irregular.setText(ops.hmData.get("IRREG_LABEL"));
        
        // Maps tests show a state or capital image named after MEXSTATE or MEXCAPITAL, or the
        // unselected map in mode 4, scaled to the map label.
        if(ops.testType == Operations.MAPS_TEST)
        {
            
            //draw mex map
            map.setVisible(true);
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Image image;
            if(ops.layoutMode == 4)//spanish first mode
                 image = toolkit.getImage(getClass().getResource("/com/ralrivik/mexstates/mapNoSelection.png"));
            else if(ops.hmData.get("TYPE_OF_MAP").equals("STATE"))
            {
                String state = ops.hmData.get("MEXSTATE");
                image = toolkit.getImage(getClass().getResource("/com/ralrivik/mexstates/" + state + ".png"));
            }
            else
            {
                String capital = ops.hmData.get("MEXCAPITAL");
                image = toolkit.getImage(getClass().getResource("/com/ralrivik/mexcapitals/" + capital + ".png"));
            }

            // The image is scaled to the label's current width and height, which the constraints
            // set to 600 by 380.
            Image scaledImage = image.getScaledInstance(map.getWidth(), map.getHeight(), Image.SCALE_DEFAULT);
            ImageIcon icon = new ImageIcon(scaledImage);
            map.setIcon(icon);
            irregular.setText("");
        }
    
        levelLabel.setToolTipText("Rating = " + ops.hmData.get("RATING") +
            " \n(Rating will only change when the word appears for the first time each day, ie when not yellow)");
        
        // Called after the panel background was chosen above, so the white background of work-safe
        // mode takes effect.
        atWorkMode();
        
        // Levels 0 to 5 have names; any other LEVEL leaves the text from the previous word.
        switch(Integer.parseInt(ops.hmData.get("LEVEL")))
        {
            case 0: levelLabel.setText("Never Tested");
                break;
            case 1: levelLabel.setText("New");
                break;
            case 2: levelLabel.setText("Needs Work");
                break;
            case 3: levelLabel.setText("Average");
                break;
            case 4: levelLabel.setText("Confident");
                break;
            case 5: levelLabel.setText("Mastered");
                break;
        }

        // levelLabel shares its bounds with the level bar.
        levelLabel.setVisible(false); //force repaint, in case another label is on top.
        levelLabel.setVisible(true);
    
        if(ops.testType == Operations.VOCAB_TEST || ops.testType == Operations.CUSTOM_TEST)
        {
            // TYPE codes 0 to 13 map to the short word-class names; any other code leaves the
            // previous text.
            switch(Integer.parseInt(ops.hmData.get("TYPE"))){
                case 0: type.setText("verb");
                        break;
                case 1: type.setText("noun");
                        break;
                case 2: type.setText("adj");
                        break;
                case 3: type.setText("adv");
                        break;
                case 4: type.setText("phrase");
                        break;
                case 5: type.setText("prep");
                        break;
                case 6: type.setText("conj");
                        break;
                case 7: type.setText("indef. pron.");
                        break;
                case 8: type.setText("rel. pron.");
                        break;
                case 9: type.setText("pers. pron.");
                        break;
                case 10: type.setText("alphabet");
                        break;
                case 11: type.setText("number");
                        break;
                case 12: type.setText("quesion");
                        break;
                case 13: type.setText("other");
                        break;
            }
        }
        else if(ops.testType == Operations.PRONOUN_TEST)
        {
            type.setText(ops.hmData.get("SUBJECT"));
        }

        // Pronoun tests hide both the level bar and its label.
        level.setVisible(ops.testType != Operations.PRONOUN_TEST);
        levelLabel.setVisible(ops.testType != Operations.PRONOUN_TEST);
        
        // Hints are evaluated only while ops.newWordHint is set; otherwise the hint keeps whatever
        // visibility the previous redraw gave it.
        if(ops.newWordHint){
            //Tips appear only when learning new sight words
            
            if(ops.hmOptions.get("SPANISH_FIRST") == 0 && ops.hmOptions.get("NO_TYPE_MODE") == 0){
                // Total of the three counts, the same number shown as overall vocabulary.
                int vocabNumber = vocabArr[0] + vocabArr[1] + vocabArr[2]; 
                
                // A pending first-window message comes first. Only if none is waiting are the
                // character hints checked in the order ñ, á, é, í, ó, ú, ü, first match winning:
                // "añadí" gets the ñ hint.
                if(ops.firstTimeMessage.equals(""))
                    ops.firstTimeMessage = FirstTimeMessages.setFirstMainGUI();
                
                if(ops.firstTimeMessage.equals("")){
                    //when none of the other messages are waiting
                    if(spanish.getText().contains("ñ")){
                        // Character hints clear newWordHint, so at most one is shown per new word;
                        // milestone hints below leave it set.
                        ops.firstTimeMessage = FirstTimeMessages.setCharNStroke();
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("á")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharVowelAccent("a","á");
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("é")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharVowelAccent("e","é");
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("í")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharVowelAccent("i","í");
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("ó")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharVowelAccent("o","ó");
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("ú")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharVowelAccent("u","ú");
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if(spanish.getText().contains("ü")){
                        ops.firstTimeMessage = FirstTimeMessages.setCharUDoubleDot();
                        ops.newWordHint = false;
                        ops.hintIcon = LookupSheet.HINT_ICON_LIGHTBULB;
                    }
                    else if (vocabNumber == 1){
                        ops.firstTimeMessage = FirstTimeMessages.setVocab1();
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    } else 
                    if (vocabNumber == 100){
                        ops.firstTimeMessage = FirstTimeMessages.setVocab100();
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    }
                    else if (vocabNumber == 500){
                        ops.firstTimeMessage = FirstTimeMessages.setVocab500();
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    }
                    else if (vocabNumber == 1000){
                        ops.firstTimeMessage = FirstTimeMessages.setVocab1000();  
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    }
                    else if (vocabArr[2] == 1){
                        ops.firstTimeMessage = FirstTimeMessages.setFirstMastered();
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    }
                    else if(ops.testCounter > 1200000){
                        //20 mins
                        ops.firstTimeMessage = FirstTimeMessages.set20Mins();
                        ops.hintIcon = LookupSheet.HINT_ICON_CONGRATS;
                    }
                }

                // A message is shown once and then cleared; clearInputBox is turned off so the
                // first key typed with the hint visible is kept.
                if(!ops.firstTimeMessage.equals("")){
                    hint.setVisible(true);
                    hint.setText(ops.firstTimeMessage);
                    hint.setIcon(new ImageIcon(getClass().getResource(ops.hintIcon)));
                    ops.firstTimeMessage = "";
                    ops.clearInputBox = false; // tips show on new word only
                }
                else
                    hint.setVisible(false);
            }
            else  
                hint.setVisible(false); 
        }
        // The play button is enabled only when a sound exists for the word.
        playSound.setEnabled(SoundManager.getSoundType(ops.hmData.get("SPANISH")) != -1);

        // Appends the duration of this redraw to the figure written at the top of the method.
        timeMes.setText(timeMes.getText() + " " + (System.currentTimeMillis() - timeMeasure) + " ms ");
    }
    
    /**
     * Creates what updateSettings and updateForm rely on: the grammar panel, the level-up clip,
     * the three timers, today's date and day number, and the sound manager with its playback
     * listener. It also applies the settings and work-safe mode and sets the title from the
     * registration state. Callers must run it once, after ops exists and before the first redraw.
     */
    public final void initForm()
    {
        backSpaceIndicator.setVisible(backSpacePressed);
        // gramPanel is added inside the word panel, so it is hidden and shown together with it.
        gramPanel = new GrammarTestPanel();
        panel.add(gramPanel, new AbsoluteConstraints(45, 60, 560, 65));
        setIconImage(Toolkit.getDefaultToolkit().getImage(MainGUI.class.getResource("/com/ralrivik/resources/icon.png")));
        // Today's stored study time is fetched before the clock timer starts adding to
        // ops.testCounter.
        ops.getTodaysStudyTime();

        timeMes.setVisible(true);

        try
        {
            levelupClip = AudioSystem.getClip();
            AudioInputStream ais = AudioSystem.getAudioInputStream(MainGUI.class.getResource("/com/ralrivik/resources/blip3.wav"));
            levelupClip.open(ais);
        }
        catch(Exception ex)
        {
            // Without a sound device there is no clip; the program runs without the level-up sound.
            System.out.println("MainGUI, initForm: " + ex);
        }
        
        ActionListener updateClock = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Each tick adds 1000 ms unless paused, then shows the total through
                // Clock.formatTime and Clock.formatTimeSeconds.
                if(paused)
                    pausedLabel.setVisible(true);
                else
                {
                    ops.testCounter = ops.testCounter + 1000;
                    testingTime.setText(Clock.formatTime(ops.testCounter));
                    testingTimeSecs.setText(Clock.formatTimeSeconds(ops.testCounter));
                    pausedLabel.setVisible(false);
                }
            }
        };
        
        // The clock timer is not kept in a field, so nothing stops it while the program runs.
        new Timer(1000, updateClock).start();
        ActionListener clockPauser = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                paused = true;
            }
        };
        // Fires sixty seconds after its last start or restart and marks the clock paused.
        pauser = new Timer(60000, clockPauser);
        pauser.start();
        pausedLabel.setVisible(false);
        
        //now set the system startup date
        ops.todaysDateNonString = new Date(System.currentTimeMillis());
        dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        ActionListener newDayTimer = new ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Compares the current day of the year with the stored one, so a session running
                // past midnight is split between the two days.
                if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != dayOfYear)
                {
                    // Time is saved under the old day before the counter is reset to zero and the
                    // new date and day number are stored.
                    ops.saveTodaysStudyTime();
                    ops.testCounter = 0;
                    ops.todaysDateNonString = new Date(System.currentTimeMillis());
                    dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                }
            }
        };
        // Checks every thirty seconds, so a day change is noticed within half a minute.
        new Timer(30000, newDayTimer).start();
        // updateSettings can run here because gramPanel and the clip attempt are done above.
        updateSettings();
        atWorkMode();
        checkRegistration();
        
        // soundManager is created here; mode 4 in updateForm calls it, which is why the
        // constructor redraws only after initForm.
        soundManager = new SoundManager();  
        soundManager.setPlayBackListener(new PlaybackListener()
        {
            //used to disable and enable sound button between sounds, so can't queue up too many
            public void playbackStarted(PlaybackEvent evt)
            {
                playSound.setEnabled(false);
            }
            public void playbackFinished(PlaybackEvent evt)
            {
                playSound.setEnabled(true);
            }
        });
    }
    
    /**
     * Reads the registration state into ops.fullVersion. A registered copy gets the plain title
     * and hides the register and buy items; otherwise the title shows the remaining demo days.
     */
    private void checkRegistration()
    {
        ops.fullVersion = KeyGen.isProductRegisted();
        if(ops.fullVersion)
        {
            setTitle("Ensaya Spanish Learner");
            registerMenuItem.setVisible(false);
            buyLicense.setVisible(false);
        }
        else
        {
            long daysLeft = KeyGen.daysLeftDemo();
            // Negative remaining days are shown as 0, so −3 becomes "0 days left".
            if(daysLeft < 1)
                daysLeft = 0;
            setTitle("Ensaya Spanish Learner- DEMO Version (" + daysLeft + " days left)");
        }
    }
    
    /**
     * Copies stored options into the menus, keymap, clip volume and grammar labels, then calls
     * ops.refreshPage. Called at startup and after the settings and new-test dialogs.
     */
    private void updateSettings()
    {
        // With CLEAR_AS_DEFAULT at 1, the Clear button's label becomes "Don't Clear".
        if(ops.hmOptions.get("CLEAR_AS_DEFAULT") == 1)
            clearButton.setText("Don't Clear");
        else
            clearButton.setText("Clear");
        
        repeatWrong1.setSelected(ops.hmOptions.get("REPEAT_WRONG") == 1);
        spanishFirst.setSelected(ops.hmOptions.get("SPANISH_FIRST") == 1);
        noTypeMode.setSelected(ops.hmOptions.get("NO_TYPE_MODE") == 1);
        
        // noTypeMode's enabled state follows Spanish-first alone. repeatWrong1's final enabled
        // state is set by the flash-card check below, which runs after this block and overrides
        // it.
        if(spanishFirst.isSelected()){
            repeatWrong1.setEnabled(false);
            noTypeMode.setEnabled(false);
        }
        else {
            repeatWrong1.setEnabled(true);
            noTypeMode.setEnabled(true);
        }
        if(noTypeMode.isSelected())
            repeatWrong1.setEnabled(false);
        else
            repeatWrong1.setEnabled(true);
        
        // The answer box keymap is switched to Spanish keys or back to standard English;
        // UNMAP_ENGLISH_QUOTE is passed to the Spanish switch.
        if(ops.hmOptions.get("SWITCH_BUTTONS_TO_SPANISH").equals(1)){ 
            boolean unMapEnglishQuote = ops.hmOptions.get("UNMAP_ENGLISH_QUOTE").equals(1);
            new SpanishKeys().switchToSpanishKeymap(inputBox.getKeymap(), unMapEnglishQuote);
        }
        else
            new SpanishKeys().switchBackToStandardEnglish(inputBox.getKeymap());
       
        
        //sound and other misc
        if(levelupClip != null && levelupClip.isControlSupported(FloatControl.Type.MASTER_GAIN))
        {
            // MASTER_GAIN is in decibels, so LEVEL_UP_SOUND is applied directly as a gain; −24 is
            // also the value playLevelUpSound treats as muted.
            FloatControl volCtrl = (FloatControl) levelupClip.getControl(FloatControl.Type.MASTER_GAIN);
            volCtrl.setValue(ops.hmOptions.get("LEVEL_UP_SOUND"));
        }
        
        // Tense labels are set only while the grammar panel is visible; GRAMMAR_TENSE_LABELS at 1
        // selects Spanish text.
        if(gramPanel.isVisible())
            gramPanel.setToSpanishText(ops.hmOptions.get("GRAMMAR_TENSE_LABELS") == 1);
        
        ops.refreshPage();
    }
    
    /**
     * Opens the new-test dialog. If its start was not pressed, the consecutive test position saved
     * first is put back, so returning to the running test keeps its counter; then the settings are
     * reapplied and the form redrawn.
     */
    private void newTest()
    {
        //remember where the test tested was so can return if needed
        int multiTestPosition = ops.multiTestPosConsecutive; // runs new test and returns will reset this
        new WordListGen(this, ops).setVisible(true);
        if(!ops.startPressed)
            ops.multiTestPosConsecutive = multiTestPosition;
        updateSettings();
        updateForm();   
    }

    private void resizeForm()
    {
        // Maps tests pack the frame to include the map column and centre it on the screen.
        if(ops.testType == Operations.MAPS_TEST)
        {
            map.setVisible(true);
            pack();
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            java.awt.Dimension dialogSize = getSize();
            setLocation((screenSize.width - dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
        }
        else
        {
            map.setVisible(false);
            // Word tests use a fixed 617 × 508 frame with the map hidden, placed at the last
            // position the user moved it to, or centred if it was never moved.
            setSize(617, 508);
            if(lastLocation == null)
            {
                java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                java.awt.Dimension dialogSize = getSize();
                setLocation((screenSize.width - dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
            }
            else
                setLocation(lastLocation);
        }
    }
    
    /**
     * Opens the full word table, then refreshes ops and redraws, so edits made in the table show
     * on the current word.
     */
    private void fullList()
    {
        new DirectTable(this, ops).setVisible(true);
        ops.refreshPage();
        // clearInputBox is turned off so the first key typed after the table closes is kept.
        ops.clearInputBox = false;
        updateForm(); 
    }
    
    /**
     * Plays the level-up clip from the start, unless LEVEL_UP_SOUND is −24.
     */
    public void playLevelUpSound()
    {
        // The flag is cleared before the mute check, so a muted or failing play is not retried on
        // the next redraw.
        ops.playLevelUpSound = false;
        if(ops.hmOptions.get("LEVEL_UP_SOUND") == -24)// -24 is volume mute
            return;
        try
        {
            // The clip is rewound to frame 0 so each level-up plays in full. A null clip from
            // initForm throws inside the try block and the error is only printed.
            levelupClip.setFramePosition(0);
            levelupClip.start();
        }
        catch(Exception ex)
        {
            System.out.println("MainGUI, playLevelUpSound: " + ex);
        }
    }
    
    /**
     * Turns the word panel white and sets the grammar panel to work-safe when AT_WORK_MODE is 1.
     * It never reverts the background; updateForm sets the normal colour again before calling it.
     */
    private void atWorkMode()
    {
        if(ops.hmOptions.get("AT_WORK_MODE") == 1){
            panel.setBackground(Color.WHITE);
            gramPanel.setWorkSafe(true);
        }
    }
    
    /**
     * Fetches the three counts, shows their sum and puts each count in the tooltip; vocabArr is
     * kept for the milestone hints in updateForm.
     */
    private void setOverallVocab()
    {
        vocabArr = Stats.getOverallVocabBreakDown();
        int vocabNumber = vocabArr[0] + vocabArr[1] + vocabArr[2];
        overallVocab.setText("Overall Vocabulary: " + vocabNumber);
        overallVocab.setToolTipText("Average: " + vocabArr[0] + ", Confident: " + vocabArr[1] + ", Master: " + vocabArr[2]);
    }
    
    private void editWord()
    {
        // Grammar, maps and pronoun tests get the limited editor; other test types get the full
        // word editor. Either way ops is refreshed and the form redrawn afterwards.
        if(ops.testType == Operations.GRAMMAR_TEST || ops.testType == Operations.MAPS_TEST || ops.testType == Operations.PRONOUN_TEST)
            new EditLimited(this, ops).setVisible(true);
        else
            new EditWord(this, ops).setVisible(true);
        ops.refreshPage();
        updateForm();
    }
    
    /**
     * Builds the next daily test through ops with the loading text and a wait cursor shown.
     */
    private void runDailyTest()
    {
        blankScreenMessage.setVisible(true);
        // paintImmediately is needed because ops.runDailyTest runs on the event thread, where an
        // ordinary repaint would wait until the method had already returned.
        blankScreenMessage.paintImmediately(0, 0, blankScreenMessage.getWidth(), blankScreenMessage.getHeight());
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ops.runDailyTest();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        blankScreenMessage.setVisible(false);
    }
    
    public static void main(String args[]) {
        try {
            // If the system look and feel cannot be set, the exception is ignored and Swing's
            // default stays.
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainGUI().setVisible(true);
            }
        });
    }
          
    // Variables declaration                   
    private javax.swing.JMenuItem about;
    private javax.swing.JLabel altAnswer;
    private javax.swing.JLabel artical;
    private javax.swing.JButton backIcon;
    private javax.swing.JLabel backSpaceIndicator;
    private javax.swing.JLabel blankScreenMessage;
    private javax.swing.JMenuItem buyLicense;
    private javax.swing.JButton clearButton;
    private javax.swing.JPanel clockPanel;
    private javax.swing.JButton confident;
    private javax.swing.JButton conjugationsIcon;
    private javax.swing.JButton editButton;
    private javax.swing.JMenuItem editWord;
    private javax.swing.JLabel english1;
    private javax.swing.JLabel english2;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenuItem export;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JButton fullListIcon;
    private javax.swing.JMenuItem fullListMenuItem;
    private javax.swing.JMenu help;
    private javax.swing.JMenuItem helpItem;
    private javax.swing.JLabel hint;
    private javax.swing.JButton iconNewList;
    private javax.swing.JMenuItem importMenu;
    /**
     * Answer box; its keymap is switched between Spanish and English keys by updateSettings.
     */
    private javax.swing.JTextField inputBox;
    private javax.swing.JLabel infinative;
    private javax.swing.JLabel irregular;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Rating bar, drawn under levelLabel at the same bounds.
     */
    private javax.swing.JProgressBar level;
    private javax.swing.JLabel levelLabel;
    /**
     * Map column, visible only in maps tests, where resizeForm packs the frame to include it.
     */
    private javax.swing.JLabel map;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem moreSettings;
    private javax.swing.JMenuItem newTest;
    private javax.swing.JMenuItem newWord1;
    private javax.swing.JButton nextButton;
    private javax.swing.JCheckBoxMenuItem noTypeMode;
    private javax.swing.JLabel overallVocab;
    /**
     * Word panel holding most of the per-word widgets and gramPanel.
     */
    private javax.swing.JPanel panel;
    private javax.swing.JLabel pausedLabel;
    private javax.swing.JButton playSound;
    private javax.swing.JLabel reflex;
    private javax.swing.JMenuItem registerMenuItem;
    private javax.swing.JLabel remaining;
    private javax.swing.JCheckBoxMenuItem repeatWrong1;
    private javax.swing.JMenuItem reviseMap;
    private javax.swing.JLabel rightOrWrong;
    private javax.swing.JMenu settings;
    private javax.swing.JButton settingsButton;
    /**
     * Holds the correct answer for the current word even while hidden, and is the text compared
     * with typed input.
     */
    private javax.swing.JLabel spanish;
    private javax.swing.JCheckBoxMenuItem spanishFirst;
    private javax.swing.JMenuItem statistics;
    private javax.swing.JButton stats;
    private javax.swing.JMenuItem studyTimes;
    private javax.swing.JButton studyTimesIcon;
    private javax.swing.JLabel sym;
    private javax.swing.JLabel testNumberText;
    private javax.swing.JLabel testingTime;
    private javax.swing.JLabel testingTimeSecs;
    private javax.swing.JLabel textTop;
    /**
     * Debug timing label, hidden after construction but still updated on every redraw.
     */
    private javax.swing.JLabel timeMes;
    private javax.swing.JMenu toolsMenu;
    private javax.swing.JLabel type;
    private javax.swing.JButton typo;
    private javax.swing.JMenuItem verbList;
    private javax.swing.JLabel wordScore;
    // End of variables declaration                   
    
}
