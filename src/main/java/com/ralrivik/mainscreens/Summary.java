/*
 * Modal dialog that scores one finished test from ops.summaryList, whose rows hold a word in
 * column 0, a correct flag in column 1, a level value in column 2 and a status string in column 3.
 * The constructor builds the widgets, stores ops, and then calls initForm. initForm splits the
 * rows into a correct table and a wrong table and fills the headings, percentage, score icon,
 * level and try-again counts, title and button text. The tryAgain array it fills is read later by
 * SpanishColumnRender while the correct table paints, so its indexes follow that table's model
 * rows. Both the window close box and the button dispose the dialog.
 */
package com.ralrivik.mainscreens;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class Summary extends JDialog {

    /**
     * Supplies summaryList, the multi-test position and size, and the timing counters that
     * initForm reads; it must be set before initForm runs.
     */
    Operations ops;
    /**
     * One flag per model row of the correct table, true when that row's status string is
     * "TRY_AGAIN"; sized and filled by initForm and read by SpanishColumnRender.
     */
    Boolean[] tryAgain;

    private JButton close;
    private JLabel displayTime;
    private JLabel face;
    private JLabel headingCorrect;
    private JLabel headingWrong;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel levelDowns;
    private JLabel levelUps;
    private JLabel percent;
    private JTable tableCorrect;
    private JTable tableWrong;
    private JLabel tryAgains;

    /**
     * Widgets are created before ops is stored, and initForm runs last because it needs both ops
     * and the existing tables and labels.
     */
    public Summary(Frame parent, Operations ops) {
        super(parent, true);
        initComponents();
        this.ops = ops;
        initForm();
    }

    /**
     * Lays out two tables in scroll panes side by side under a one-row heading grid, with a
     * fixed-position score panel below; initForm later replaces the table models and most of the
     * label texts set here.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tableCorrect = new JTable();
        jScrollPane2 = new JScrollPane();
        tableWrong = new JTable();
        jPanel2 = new JPanel();
        headingCorrect = new JLabel();
        headingWrong = new JLabel();
        jPanel3 = new JPanel();
        face = new JLabel();
        close = new JButton();
        percent = new JLabel();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        levelUps = new JLabel();
        levelDowns = new JLabel();
        tryAgains = new JLabel();
        displayTime = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("");
        setIconImage(null);
        setMinimumSize(new Dimension(400, 400));

        tableCorrect.setFont(new Font("Tahoma", 0, 14));
        tableCorrect.setModel(new DefaultTableModel(new Object [][] { {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tableCorrect.setShowHorizontalLines(false);
        tableCorrect.setShowVerticalLines(false);
        jScrollPane1.setViewportView(tableCorrect);

        tableWrong.setFont(new Font("Tahoma", 0, 14));
        tableWrong.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableWrong.setColumnSelectionAllowed(true);
        tableWrong.setShowHorizontalLines(false);
        tableWrong.setShowVerticalLines(false);
        jScrollPane2.setViewportView(tableWrong);

        // The grid splits the heading row into two equal cells, one above each table.
        jPanel2.setLayout(new GridLayout(1, 2));

        headingCorrect.setFont(new Font("Tahoma", 0, 18));
        headingCorrect.setHorizontalAlignment(SwingConstants.CENTER);
        headingCorrect.setText("Correct: 44");
        jPanel2.add(headingCorrect);

        headingWrong.setFont(new Font("Tahoma", 0, 18));
        headingWrong.setHorizontalAlignment(SwingConstants.CENTER);
        headingWrong.setText("Wrong: 66");
        jPanel2.add(headingWrong);

        // Children of this panel sit at the fixed x, y offsets in each AbsoluteConstraints, and -1
        // keeps the component's preferred width or height.
        jPanel3.setLayout(new AbsoluteLayout());

        face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore60.png"))); // NOI18N
        jPanel3.add(face, new AbsoluteConstraints(20, 0, -1, 70));

        close.setText("Close");
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });
        jPanel3.add(close, new AbsoluteConstraints(330, 40, -1, -1));

        percent.setFont(new Font("Tahoma", 0, 18));
        percent.setText("64%");
        jPanel3.add(percent, new AbsoluteConstraints(120, 0, -1, 30));

        jLabel2.setFont(new Font("Tahoma", 0, 12));
        jLabel2.setText("Try Agains:");
        jPanel3.add(jLabel2, new AbsoluteConstraints(120, 30, -1, -1));

        jLabel5.setFont(new Font("Tahoma", 0, 12));
        jLabel5.setText("Levels:");
        jPanel3.add(jLabel5, new AbsoluteConstraints(120, 50, -1, -1));

        levelUps.setFont(new Font("Trebuchet MS", 0, 12));
        levelUps.setForeground(new Color(0, 204, 0));
        levelUps.setText("+43");
        jPanel3.add(levelUps, new AbsoluteConstraints(170, 50, -1, -1));

        levelDowns.setFont(new Font("Trebuchet MS", 0, 12));
        levelDowns.setForeground(new Color(255, 0, 0));
        levelDowns.setText("-67");
        jPanel3.add(levelDowns, new AbsoluteConstraints(200, 50, -1, -1));

        tryAgains.setFont(new Font("Tahoma", 0, 12));
        tryAgains.setForeground(new Color(204, 204, 0));
        tryAgains.setText("3");
        jPanel3.add(tryAgains, new AbsoluteConstraints(190, 30, -1, -1));

        displayTime.setText("Time 5:30");
        jPanel3.add(displayTime, new AbsoluteConstraints(260, 10, -1, -1));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the two scroll panes share the width and stretch, with the heading panel
        // spanning both; the score panel stretches below with a container gap on its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE))
                        .addComponent(jPanel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 457, Short.MAX_VALUE))
                    .addGap(0, 0, 0))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // Vertically the heading is fixed at 30 pixels and the score panel at 80, so only the
        // tables grow when the dialog is resized.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
        );

        // place on screen centre
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 473 by 551 window; on a 1920 by 1080 screen its top-left corner lands at (723,
        // 264).
        setBounds((screenSize.width - 473) / 2, (screenSize.height - 551) / 2, 473, 551);
    }

    private void closeActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Makes two passes over summaryList: the first counts correct, wrong, try-again, level-up and
     * level-down rows so the arrays can be sized exactly, and the second copies words and level
     * values into them in list order. Rows whose correct flag is null are skipped by both passes
     * and counted nowhere. Declared final, so the call from the constructor never reaches a
     * subclass override.
     */
    public final void initForm() {

        int numCorrect = 0;
        int numWrong = 0;
        int numTryAgain = 0;
        int levelUp = 0;
        int levelDown = 0;
        int i;

        // count up the correct and wrong
        for (i = 0; i < ops.summaryList.length; i++) {
            if (ops.summaryList[i][1] != null) {
                // A correct row's column 3 is cast to String and compared, so it must hold a
                // non-null string; wrong rows never read column 3.
                if ((Boolean) ops.summaryList[i][1]) {
                    numCorrect++;
                    if (((String) ops.summaryList[i][3]).equals("TRY_AGAIN")) {
                        numTryAgain++;
                    }
                    // A non-null, non-empty level value counts as a level change: upward for
                    // correct rows here, downward for wrong rows below.
                    if (ops.summaryList[i][2] != null && !ops.summaryList[i][2].equals("")) {
                        levelUp++;
                    }
                } else {
                    numWrong++;
                    if (ops.summaryList[i][2] != null && !ops.summaryList[i][2].equals("")) {
                        levelDown++;
                    }
                }
            }
        }

        // rows for the correct table
        Object[][] dataCorrect = new Object[numCorrect][2];
        // rows for the wrong table
        Object[][] dataWrong = new Object[numWrong][2];
        // Indexed by c like dataCorrect, so tryAgain[k] describes model row k of the correct
        // table.
        tryAgain = new Boolean[numCorrect];

        // c and w end equal to numCorrect and numWrong, because both passes apply the same null
        // and true tests.
        int c = 0, w = 0;
        for (i = 0; i < ops.summaryList.length; i++) {
            if (ops.summaryList[i][1] != null) {
                if ((Boolean) ops.summaryList[i][1]) {
                    dataCorrect[c][0] = ops.summaryList[i][0];
                    dataCorrect[c][1] = ops.summaryList[i][2];
                    tryAgain[c] = ((String) ops.summaryList[i][3]).equals("TRY_AGAIN");
                    c++;
                } else {
                    dataWrong[w][0] = ops.summaryList[i][0];
                    dataWrong[w][1] = ops.summaryList[i][2];
                    w++;
                }
            }
        }

        // populate the two tables
        Object[] columnNames = {"Spanish", "Level Change"};
        // The new models replace the ones built in initComponents and bring new columns, so the
        // renderers must be installed after this, on the fresh column models.
        tableCorrect.setModel(new DefaultTableModel(dataCorrect, columnNames));
        tableWrong.setModel(new DefaultTableModel(dataWrong, columnNames));
        // Column 1 gets a level renderer in green or red and column 0 a word renderer; only the
        // correct table's word renderer looks up tryAgain.
        tableCorrect.getColumnModel().getColumn(1).setCellRenderer(new LevelColumnRender(Color.green));
        tableCorrect.getColumnModel().getColumn(0).setCellRenderer(new SpanishColumnRender(true));
        tableWrong.getColumnModel().getColumn(1).setCellRenderer(new LevelColumnRender(Color.red));
        tableWrong.getColumnModel().getColumn(0).setCellRenderer(new SpanishColumnRender(false));
        headingCorrect.setText("Correct: " + tableCorrect.getRowCount());
        headingWrong.setText("Wrong: " + tableWrong.getRowCount());
        tableWrong.setRowHeight(18);
        tableCorrect.setRowHeight(18);
        levelUps.setText("+" + levelUp);
        levelDowns.setText("-" + levelDown);
        tryAgains.setText(numTryAgain + "");
        // multiTestPosConsecutive counts from zero; with position 2 and size 3 the title reads
        // "Test 3/3" and the button says Finish.
        setTitle("Test " + (ops.multiTestPosConsecutive + 1) + "/" + ops.multiTestSize);
        if (ops.multiTestPosConsecutive == ops.multiTestSize - 1) {
            close.setText("Finish");
        } else {
            close.setText("Next Test");
        }
        // Float arithmetic gives the share of correct rows: 7 correct and 3 wrong give 70.0, shown
        // as "70%". With no rows at all this is 0/0, which is NaN; it floors to NaN and casts to
        // 0, so "0%" shows.
        Float percentage = new Float(tableCorrect.getRowCount()) * 100 / (new Float(tableCorrect.getRowCount()) + new Float(tableWrong.getRowCount()));
        percent.setText((int) Math.floor(percentage) + "%");

        // Checked in order, the first match wins. No wrong rows and no try-agains gets the perfect
        // icon, and no wrong rows alone gets the 100 icon. Otherwise each band is a strict
        // greater-than, so 70.0 is not over 70 and gets labelScore60. With no rows at all both
        // counts are zero, so the perfect icon is chosen.
        if (numTryAgain == 0 && tableWrong.getRowCount() == 0) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore100Perfect.png")));
        } else if (tableWrong.getRowCount() == 0) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore100.png")));
        } else if (percentage > 90) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore90.png")));
        } else if (percentage > 80) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore80.png")));
        } else if (percentage > 70) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore70.png")));
        } else if (percentage > 60) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore60.png")));
        } else if (percentage > 50) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore50.png")));
        } else if (percentage > 40) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore40.png")));
        } else if (percentage > 30) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore30.png")));
        } else if (percentage > 20) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore20.png")));
        } else if (percentage > 10) {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore10.png")));
        } else {
            face.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/labelScore0.png")));
        }

        // The elapsed test time is the difference of the two ops counters, formatted by Clock.
        displayTime.setText("Time: " + Clock.formatTimeMinutesSeconds(ops.testCounter - ops.testingTimeForSummary));
    }

    /**
     * Paints a word cell: rows flagged in tryAgain show orange in the correct table and other rows
     * dark gray, while the wrong table is always dark gray. The view row is converted to a model
     * index so the flag stays with its word if the view is sorted or filtered.
     */
    public class SpanishColumnRender extends JLabel implements TableCellRenderer {

        boolean correct;

        public SpanishColumnRender(boolean correct) {
            this.correct = correct;
            // Opaque, so the background set below, and so the selection, is painted.
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Null cells clear the text and return before colours and font are set, so they keep
            // whatever this shared label last had.
            if (value == null) {
                setText("");
                return this;
            }
            if (correct) {
                if (tryAgain[table.convertRowIndexToModel(row)]) {
                    setForeground(Color.ORANGE);
                } else {
                    setForeground(Color.DARK_GRAY);
                }
            } else {
                setForeground(Color.DARK_GRAY);
            }
            // Reset to white on each call because this one label instance paints every cell;
            // without it, a selected row's colour would carry over to the next cell painted.
            setBackground(Color.WHITE);
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            }

            Font font = new Font("Tahoma", Font.PLAIN, 16);
            setFont(font);
            // The value must be a String, matching the words copied from column 0.
            setText((String) value);
            return this;
        }
    }

    // column renderer showing the level name
    public class LevelColumnRender extends JLabel implements TableCellRenderer {

        Color newColor;

        public LevelColumnRender(Color newColor) {
            this.newColor = newColor;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Null or empty values mean no level change and show a blank cell. Any other value
            // goes through Integer.parseInt, so it must be a numeric string; "3", for example,
            // shows Average.
            if (value != null && !value.equals("")) {
                switch (Integer.parseInt((String) value)) {
                    case 0:
                        setText("Not to be Learnt");
                        break;
                    case 1:
                        setText("New");
                        break;
                    case 2:
                        setText("Needs Work");
                        break;
                    case 3:
                        setText("Average");
                        break;
                    case 4:
                        setText("Confident");
                        break;
                    case 5:
                        setText("Mastered");
                        break;
                }
                setForeground(newColor);
                Font font = new Font("Tahoma", Font.BOLD, 14);
                setFont(font);
                return this;
            } else {
                setText("");
                return this;
            }
        }
    }
}
