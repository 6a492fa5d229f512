/*
 * Shows a modal dialog that lists every verb in the VOCAB table and offers two ways to search. A
 * grid that can be filtered lists the verbs, and a reverse lookup runs in the background to find
 * which verb, tense and pronoun produce a typed conjugated form. The table model reads its rows
 * from the database, and two row filters are combined with AND in newFilter: one filter from the
 * text box and one from the combo box. The background search stores its matches in list and then
 * hides the progress bar. That hide event calls displayConjResults and shows the first four
 * matches. Editing a verb opens EditWord and then reloads the model from the database.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.GrammerLabels;
import com.ralrivik.databasehelpers.VocabTable;
import com.ralrivik.databasehelpers.VocabTableInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Any code that constructs this dialog and shows it blocks until the dialog closes, because the
 * super call makes it modal.
 */
public class VerbList extends JDialog {

    FullListModel fullListModel;
    /**
     * Row filter set by the combo box. newFilter combines it with rowFilterWord using AND.
     */
    RowFilter<FullListModel, Object> rowFilterType;
    /**
     * Row filter set by the text box. It is matched against the verb, follows and English columns.
     */
    RowFilter<FullListModel, Object> rowFilterWord;
    /**
     * Holds the String[]{verb, tense, pronoun} matches of the last conjugation search. done()
     * replaces it and displayConjResults reads it.
     */
    ArrayList list;
    /**
     * Form typed into the conjugation search field. It is captured before the worker starts, and
     * the worker reads it on its background thread.
     */
    String search;
    /**
     * Stays null until the first conjugation search starts. displayConjResults uses this null to
     * skip showing results.
     */
    SwingWorker worker;

    /**
     * Order matters. The filters and the model must exist before initComponents, which puts
     * fullListModel into the table. initForm runs last because it works on the built table.
     */
    public VerbList(Frame parent) {
        super(parent, true);
        // regexFilter with no column indices checks every column, and the empty pattern finds a
        // match in any string. So both filters start out letting every row through.
        rowFilterType = RowFilter.regexFilter("");
        rowFilterWord = RowFilter.regexFilter("");
        fullListModel = new FullListModel();
        list = new ArrayList();
        initComponents();
        initForm();
    }

    /**
     * Read-only table model backed by a two-dimensional array. Its model column indices are given
     * by colVerb, colFollows, colEnglish and colId.
     */
    class FullListModel extends AbstractTableModel {

        /**
         * The database query runs when the model is created, which is inside the VerbList
         * constructor and on the thread that builds the dialog.
         */
        private Object[][] data = getVerbList();
        /**
         * The order of these names must match the slots that getVerbList fills and the static col*
         * indices.
         */
        private String[] columnNames = {"Verb", "Conj Follows", "English", "ID"};

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        @Override
        public Class getColumnClass(int c) {
            // With no verbs there is no first row to take the class from.
            return data.length == 0 ? Object.class : getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // No cell can be edited in place. Changes go through EditWord and then update().
            return false;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Changes only the in-memory array. Nothing is written back to the database.
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }

        /**
         * Replaces the whole array and fires a full data change, so the active sorter and filter
         * re-evaluate every row.
         */
        public void update() {
            data = getVerbList();
            fireTableDataChanged();
        }

        /**
         * Loads all verb rows (TYPE '0') in LIST_ORDER as {SPANISH, FOLLOWS, ENGLISH1, ID}. The
         * count query sizes the array first. On SQLException the error is printed and result is
         * returned as it stands: empty if the failure came before the count was read.
         */
        public Object[][] getVerbList() {
            Statement stmt = null;
            Object[][] result = new Object[0][4];
            ResultSet rs = null;
            String query = "select * from VOCAB where TYPE = '0' order by LIST_ORDER";
            Connection conn = null;
            Statement stCount = null;
            try {
                conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                stCount = conn.createStatement();
                // The count uses the same TYPE condition as the main query, so the array has
                // exactly one slot per verb row.
                ResultSet rsCount = stCount.executeQuery("select count (*) as \"NumEntries\"" + " from VOCAB where TYPE = '0'");
                rsCount.next();
                int count = rsCount.getInt("NumEntries");
                // Each row has four slots. For example, a count of 3 gives new Object[3][4], and
                // the loop below fills rows 0 to 2.
                result = new Object[count][4];
                stmt = conn.createStatement();
                rs = stmt.executeQuery(query);
                int r = 0;
                int c = 0;
                while (rs.next()) {
                    c = 0;
                    // Row layout matches columnNames: slot 0 is SPANISH, slot 1 is FOLLOWS, slot 2
                    // is ENGLISH1 and slot 3 is the Integer ID.
                    result[r][c++] = rs.getString("SPANISH");
                    result[r][c++] = rs.getString("FOLLOWS");
                    result[r][c++] = rs.getString("ENGLISH1");
                    result[r][c++] = rs.getInt("ID");
                    r++;
                }
            } catch (SQLException e) {
                // The error is only printed. The caller gets result as it stands, possibly partly
                // filled with null slots.
                System.out.println("Error: getShortList() \n    " + e);
            } finally {
                // Closing a JDBC Statement also closes the ResultSet it produced, so rs and
                // rsCount are released here too.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (stCount != null) {
                        stCount.close();
                    }
                    if (conn != null) {
                        conn.close();
                    }
                } catch (SQLException ex) {
                }
            }
            return result;
        }
    }

    /**
     * Rebuilds the visible rows from rowFilterWord AND rowFilterType. It then updates the entry
     * count and selects the first row, so edit and conjugate have a target.
     */
    private void newFilter() {
        List<RowFilter<FullListModel, Object>> filters =
                new ArrayList<RowFilter<FullListModel, Object>>(2);
        RowFilter<FullListModel, Object> filterAnd;
        try {
            filters.add(rowFilterWord);
            filters.add(rowFilterType);
            // A row stays visible only when both filters match it.
            filterAnd = RowFilter.andFilter(filters);
        } catch (PatternSyntaxException e) {
            return;
        }
        // A fresh sorter replaces the one the table created automatically, and any previous one. A
        // new TableRowSorter has no sort keys, so a column sort the user chose by clicking a
        // header is dropped on every filter change.
        TableRowSorter<FullListModel> sorter = new TableRowSorter(fullListModel);
        table.setRowSorter(sorter);
        sorter.setRowFilter(filterAnd);
        // getRowCount on the table counts view rows, so this is the number left after filtering.
        wordCount.setText("Displaying " + table.getRowCount() + " entries");
        if (table.getRowCount() != 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Model column indices. Renderers and filters use them for model lookups, and initForm also
     * uses 0 to 2 as view column positions. That works only because the removed ID column is the
     * last one.
     */
    static int colVerb = 0;
    static int colFollows = 1;
    static int colEnglish = 2;
    static int colId = 3;

    /**
     * Renders the verb column in bold, coloring verbs whose follows value Conjugations marks as
     * irregular.
     */
    public class SpanishColumnRender extends JLabel implements TableCellRenderer {

        public SpanishColumnRender() {
            setOpaque(true);
        }
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setText((String) value);
            // row is a view index, so it is converted to read the follows value from the matching
            // model row after sorting and filtering.
            String follows = (String) table.getModel().getValueAt(table.convertRowIndexToModel(row), colFollows);
            if(Conjugations.isIrregular(follows))
                setForeground(LookupSheet.COLOR_IRREG);
            else
                setForeground(Color.BLACK);
            // Every render resets the background, because the same label instance paints every
            // cell of the column.
            setBackground(new Color(228, 242, 252));
            if (isSelected) {
                // Read at paint time, so this picks up the green set in initForm.
                setBackground(table.getSelectionBackground());
            }
            Font font1 = new Font("Tahoma", Font.BOLD, 16);
            setFont(font1);
            return this;
        }
    }

    /**
     * Same coloring rules as SpanishColumnRender, for the follows column, in a smaller italic
     * font.
     */
    public class FollowsColumnRender extends JLabel implements TableCellRenderer {

        public FollowsColumnRender() {
            setOpaque(true);
        }
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setText((String) value);
            // Converted to a model row for the same reason as in SpanishColumnRender.
            String follows = (String) table.getModel().getValueAt(table.convertRowIndexToModel(row), colFollows);
            if(Conjugations.isIrregular(follows))
                setForeground(LookupSheet.COLOR_IRREG);
            else
                setForeground(Color.BLACK);
            setBackground(new Color(228, 242, 252));
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            }
            Font font1 = new Font("Tahoma", Font.ITALIC, 12);
            setFont(font1);
            return this;
        }
    }

    /**
     * Builds and lays out all components. The table takes fullListModel here, so the constructor
     * must create the model first.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        jSeparator1 = new JSeparator();
        jPanel1 = new JPanel();
        displayResult1 = new JLabel();
        displayResult2 = new JLabel();
        displayResult3 = new JLabel();
        displayResult4 = new JLabel();
        searchProgress = new JProgressBar();
        searchConjugations = new JTextField();
        jLabel2 = new JLabel();
        closeButton = new JButton();
        jPanel2 = new JPanel();
        edit = new JButton();
        conjugateButton = new JButton();
        filterText = new JTextField();
        jLabel1 = new JLabel();
        comboFilter = new JComboBox<String>();
        wordCount = new JLabel();

        jLabel3.setText("jLabel3");

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Conjugations");
        setMinimumSize(new Dimension(500, 500));
        // Each activation of the window moves focus to the verb filter box.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        // The automatic sorter is only in effect until the first newFilter call replaces it.
        table.setAutoCreateRowSorter(true);
        table.setBackground(new Color(228, 242, 252));
        table.setModel(fullListModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(table);

        // Bottom panel with absolute positions: the conjugation search field, the progress bar,
        // the four result labels and the Close button.
        jPanel1.setMaximumSize(new Dimension(481, 94));
        jPanel1.setMinimumSize(new Dimension(481, 94));
        jPanel1.setLayout(new AbsoluteLayout());

        // Design-time text. initForm clears all four labels before the dialog is shown.
        displayResult1.setText("1. recomendar, imperative, yo");
        displayResult1.setFocusable(false);
        jPanel1.add(displayResult1, new AbsoluteConstraints(191, 3, -1, -1));

        displayResult2.setText("2. recomendar, imperative, el");
        displayResult2.setFocusable(false);
        jPanel1.add(displayResult2, new AbsoluteConstraints(191, 23, -1, -1));

        displayResult3.setText("3. sdfasdfa");
        displayResult3.setFocusable(false);
        jPanel1.add(displayResult3, new AbsoluteConstraints(191, 43, -1, -1));

        displayResult4.setText("4. ssddss");
        displayResult4.setFocusable(false);
        jPanel1.add(displayResult4, new AbsoluteConstraints(191, 63, -1, -1));

        searchProgress.setStringPainted(true);
        // Hiding the progress bar is the signal that a search has finished: done() hides it and
        // this handler shows the results.
        searchProgress.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent evt) {
                searchProgressComponentHidden(evt);
            }
        });
        jPanel1.add(searchProgress, new AbsoluteConstraints(10, 63, 80, -1));

        searchConjugations.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Enter in this field starts the reverse conjugation search.
        searchConjugations.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                searchConjugationsKeyPressed(evt);
            }
        });
        jPanel1.add(searchConjugations, new AbsoluteConstraints(10, 34, 130, -1));

        jLabel2.setText("Search for a Conjugation:");
        jPanel1.add(jLabel2, new AbsoluteConstraints(10, 14, -1, -1));

        closeButton.setText("Close");
        closeButton.setFocusable(false);
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        jPanel1.add(closeButton, new AbsoluteConstraints(400, 50, -1, -1));

        edit.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonEdit.png"))); // NOI18N
        edit.setToolTipText("Edit Word");
        edit.setFocusable(false);
        edit.setPreferredSize(new Dimension(45, 45));
        edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editActionPerformed(evt);
            }
        });

        conjugateButton.setIcon(new ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonConjugate.png"))); // NOI18N
        conjugateButton.setToolTipText("Show Conjugations");
        conjugateButton.setFocusable(false);
        conjugateButton.setPreferredSize(new Dimension(45, 45));
        conjugateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                conjugateButtonActionPerformed(evt);
            }
        });

        filterText.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        filterText.setToolTipText("Searches both English and Spanish");
        // Uses keyReleased so that getText already includes the character just typed.
        filterText.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                filterTextKeyReleased(evt);
            }
        });

        jLabel1.setText("Search Verbs:");

        // The order of the entries is the index order used by the switch in
        // comboFilterActionPerformed.
        comboFilter.setModel(new DefaultComboBoxModel<String>(new String[] { "All", "Only Model", "Only Irregular", "Only Regular" }));
        comboFilter.setFocusable(false);
        comboFilter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboFilterActionPerformed(evt);
            }
        });

        wordCount.setText("Display Count");
        wordCount.setFocusable(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(filterText, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addGap(10, 10, 10)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(comboFilter, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .addComponent(wordCount))
                    .addGap(18, 18, 18)
                    .addComponent(edit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(conjugateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(100, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(conjugateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(wordCount))
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(comboFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(filterText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(edit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jSeparator1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE))
                    .addGap(7, 7, 7))
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 496 by 614 window. On a 1920 by 1080 screen, x is (1920-496)/2 = 712 and y is
        // (1080-614)/2 = 233.
        setBounds((screenSize.width-496)/2, (screenSize.height-614)/2, 496, 614);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens EditWord for the selected verb, then reloads the list so edits show up.
     */
    private void editActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editActionPerformed
        int[] selectedRowsView = table.getSelectedRows();
        if (selectedRowsView.length == 0) {
            JOptionPane.showMessageDialog(null, "Frist select a row to edit", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        Operations ops = new Operations();
        ops.startUp();
        // The selection is in view order, which can differ from model order after sorting or
        // filtering.
        int row = table.convertRowIndexToModel(selectedRowsView[0]);
        // The ID column is removed from the view in initForm but stays in the model at colId.
        ops.fetchDataDirectTable((Integer) fullListModel.getValueAt(row, colId));
        // The parent is cast to JFrame, so this dialog must have been created with a JFrame owner.
        new EditWord((JFrame) this.getParent(), ops).setVisible(true);
        // Runs after setVisible returns and reloads every row from the database.
        fullListModel.update();
        table.updateUI();
    }//GEN-LAST:event_editActionPerformed

    /**
     * A double-click does the same as the conjugate button.
     */
    private void tableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableMouseClicked
        if (evt.getClickCount() == 2) {
            showConjugations();
        }
    }//GEN-LAST:event_tableMouseClicked

    private void filterTextKeyReleased(KeyEvent evt) {//GEN-FIRST:event_filterTextKeyReleased
        // Escape empties the box, and the filter below is then rebuilt from "", which shows every
        // row again.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            filterText.setText("");
        }
        try {
            // The indices refer to model columns, so the ID column is not searched. The match is a
            // case-sensitive regex find anywhere in the cell, for example "abl" matches "hablar".
            rowFilterWord = RowFilter.regexFilter(filterText.getText(), colVerb, colFollows, colEnglish);
        } catch (PatternSyntaxException e) {
            return;
        }
        newFilter();
    }//GEN-LAST:event_filterTextKeyReleased

    private void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
        filterText.grabFocus();
    }//GEN-LAST:event_formWindowActivated

    /**
     * Runs only for Enter with a non-empty field.
     */
    private void searchConjugationsKeyPressed(KeyEvent evt) {//GEN-FIRST:event_searchConjugationsKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !searchConjugations.getText().equals("")) {
            // Old results are cleared at once, so they are not shown while the new search runs.
            displayResult1.setText("");
            displayResult2.setText("");
            displayResult3.setText("");
            displayResult4.setText("");
            search = searchConjugations.getText();
            // Emptying list here makes a failed run leave no stale matches in it.
            list.clear();
            // The search runs off the event thread because it builds conjugation tables for every
            // verb in the database.
            worker = new SwingWorker<ArrayList, Integer>() {

                @Override
                public ArrayList doInBackground() {
                    // A local list is used so that the shared list field is touched only on the
                    // event thread, in done().
                    ArrayList listBG = new ArrayList();
                    HashMap<String, Conj> hmConjFromTable = new HashMap<String, Conj>();
                    GrammerLabels label = new GrammerLabels();
                    Statement stmt = null;
                    // Reads only the columns that Conjugations.getConjuations needs.
                    String query = "select SPANISH, FOLLOWS, IRREG_PRESENT, ONLY_3RD from VOCAB where TYPE = '0'";
                    ResultSet rs = null;
                    Connection conn = null;
                    try {
                        conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
                        // A scrollable result set is needed because the code jumps to the last row
                        // to count and then rewinds.
                        stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
                        rs = stmt.executeQuery(query);
                        // After last(), getRow gives the row number of the final row, which is the
                        // total row count. This sets the progress bar maximum.
                        rs.last();
                        final int rows = rs.getRow();
                        // The bar and the field are Swing components, so they change on the event
                        // thread, ahead of the progress and done() that follow.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                searchProgress.setVisible(true);
                                searchProgress.setMaximum(rows);
                                searchProgress.setValue(0);
                                searchConjugations.setEditable(false);
                            }
                        });
                        // Rewinds to before the first row so the loop starts at the first verb.
                        rs.beforeFirst();
                        int prog = 0;
                        while (rs.next()) {
                            hmConjFromTable = Conjugations.getConjuations(
                                    rs.getString("SPANISH"),
                                    rs.getString("FOLLOWS"),
                                    rs.getString("IRREG_PRESENT"),
                                    rs.getBoolean("ONLY_3RD"));
                            // Verbs for which no conjugations are produced are skipped and publish
                            // no progress, so the bar may stop short of its maximum.
                            if (!hmConjFromTable.isEmpty()) {
                                while (label.hasNext()) {
                                    Conj conj = hmConjFromTable.get(label.getLabel());
                                    // A match on the plain form or on the form with "no " in front
                                    // both count. For example, a search for "no hables" matches a
                                    // stored form "hables".
                                    if (conj.getConj().equals(search) || ("no " + conj.getConj()).equals(search)) {
                                        // Records the infinitive, tense and pronoun of the label
                                        // that produced the match.
                                        listBG.add(new String[]{rs.getString("SPANISH"), label.tense, label.pronoun});
                                    }
                                }
                                publish(prog++);
                                // label is shared across all verbs, so it is rewound before the
                                // next verb walks the labels again.
                                label.setBeforeFirst();
                            }
                        }
                    } catch (SQLException e) {
                        // The error is only printed. Matches found before the failure are still
                        // returned.
                        System.out.println("Error: searchConjugations \n    " + e);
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
                    return listBG;
                }

                @Override
                public void done() {
                    try {
                        // list is set before the bar is hidden, because hiding it triggers
                        // displayConjResults, which reads list.
                        list = get();
                        searchProgress.setVisible(false);
                    } catch (Exception ex) {
                    }
                }

                @Override
                protected void process(List<Integer> prog) {
                    // Several publish calls can arrive in one batch, and only the latest count
                    // matters for the bar.
                    searchProgress.setValue(prog.get(prog.size() - 1));
                }
            };

            worker.execute();
        }
    }//GEN-LAST:event_searchConjugationsKeyPressed

    /**
     * Fires when done() hides the bar, and also once when initForm first hides it. The field is
     * made editable again in both cases.
     */
    private void searchProgressComponentHidden(ComponentEvent evt) {//GEN-FIRST:event_searchProgressComponentHidden
        displayConjResults();
        searchConjugations.setEditable(true);
    }//GEN-LAST:event_searchProgressComponentHidden

    private void conjugateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conjugateButtonActionPerformed
        showConjugations();
    }//GEN-LAST:event_conjugateButtonActionPerformed

    /**
     * Rebuilds rowFilterType from the combo index, then reapplies both filters.
     */
    private void comboFilterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboFilterActionPerformed
        String str = "";
        switch (comboFilter.getSelectedIndex()) {
            case 0: //All
                // The empty pattern matches every row, so "All" removes the type restriction.
                rowFilterType = RowFilter.regexFilter("", colVerb, colFollows);
                break;
            case 1: //Only Model Verbs
                // Builds an alternation of anchored whole names; for example "ser" and "ir" give
                // "^ser$|^ir$". Model verbs are matched on the verb column itself. The irregular
                // and regular cases below match on colFollows instead, that is, on the verb each
                // row follows.
                for (String word : Conjugations.getIrregVerbs()) {
                    if(str.equals(""))
                        str = "^" + word + "$";
                    else
                        str = str + "|^" + word + "$";
                }
                for (String word : Conjugations.getRegVerbs()) {
                    if(str.equals(""))
                        str = "^" + word + "$";
                    else
                        str = str + "|^" + word + "$";
                }
                // If both name lists are empty, str stays "" and every row passes.
                rowFilterType = RowFilter.regexFilter(str, colVerb);
                break;
            case 2: //Only Irregular Verbs
                for (String word : Conjugations.getIrregVerbs()) {
                    if(str.equals(""))
                        str = "^" + word + "$";
                    else
                        str = str + "|^" + word + "$";
                }
                // Keeps rows whose follows value exactly equals one of the irregular model verbs.
                rowFilterType = RowFilter.regexFilter(str, colFollows);
                break;
            case 3: //Only Regular Verbs
                for (String word : Conjugations.getRegVerbs()) {
                    if(str.equals(""))
                        str = "^" + word + "$";
                    else
                        str = str + "|^" + word + "$";
                }
                // Keeps rows whose follows value exactly equals one of the regular model verbs.
                rowFilterType = RowFilter.regexFilter(str, colFollows);
                break;
            default:
                break;
        }
        newFilter();
    }//GEN-LAST:event_comboFilterActionPerformed

    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        this.dispose();
    }//GEN-LAST:event_closeButtonActionPerformed
  
    /**
     * Finishes the table after initComponents: hides the ID column, attaches the renderers, clears
     * the design-time result text and selects the first row.
     */
    private void initForm() {
        table.setRowHeight(18);
        // Removes only the view column. The model still holds the ID at colId, which
        // editActionPerformed reads.
        table.removeColumn(table.getColumnModel().getColumn(colId));
        // The view column indices equal the model ones here because the removed column was the
        // last.
        table.getColumnModel().getColumn(colVerb).setCellRenderer(new SpanishColumnRender());
        table.getColumnModel().getColumn(colFollows).setCellRenderer(new FollowsColumnRender());
        // The renderers set their own foreground, so this selection color applies only to the
        // English column.
        table.setSelectionForeground(Color.BLACK);
        displayResult1.setText("");
        displayResult2.setText("");
        displayResult3.setText("");
        displayResult4.setText("");
        // Hiding the bar here fires componentHidden while worker is still null.
        searchProgress.setVisible(false);
        wordCount.setText("Displaying " + table.getRowCount() + " entries");
        if (table.getRowCount() != 0) {
            table.setRowSelectionInterval(0, 0);
        }
        // The renderers read the selection color each time they paint, so setting it after
        // selecting row 0 still takes effect.
        table.setSelectionBackground(new Color(172, 237, 58));
    }

    /**
     * Opens ViewConjugations for the first selected verb, using its follows value and the
     * irregular present data from VocabTable.
     */
    private void showConjugations() {
        int[] selected = table.getSelectedRows();
        if (selected.length == 0) {
            JOptionPane.showMessageDialog(null, "Frist select a verb to conjugate", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        // Converted from the view index so the model lookups below read the row the user selected.
        int idxModel = table.convertRowIndexToModel(selected[0]);
        String infinative = (String) fullListModel.getValueAt(idxModel, colVerb);
        String follows = (String) fullListModel.getValueAt(idxModel, colFollows);
        // GetIrregPresent returns a pair: slot 0 is the irregular present String, slot 1 is the
        // only-third-person Boolean. It is called once for each slot.
        String thirdPresent = (String) (new VocabTable().GetIrregPresent(infinative)[0]);
        boolean only3rd = (Boolean) (new VocabTable().GetIrregPresent(infinative)[1]);
        // A verb with no follows value cannot be conjugated, so the user is sent to edit it first.
        if (follows.isEmpty()) {
            JOptionPane.showMessageDialog(null, "First select 'edit' and choose a verb to follow", "", JOptionPane.PLAIN_MESSAGE);
        } else {
            new ViewConjugations((Frame) this.getParent(), infinative, follows, thirdPresent, only3rd).setVisible(true);
        }
    }

    /**
     * Shows at most the first four matches, one per label, as "n. verb, tense, pronoun". Any
     * further matches are not shown.
     */
    private void displayConjResults() {
        // initForm hides the progress bar before any search has run, which also fires
        // componentHidden. worker is still null then, so no results and no "not found" message
        // are shown.
        if (worker == null) {
            return;
        }
        String[] arr1 = null;
        String[] arr2 = null;
        String[] arr3 = null;
        String[] arr4 = null;
        // Nesting picks up to four entries. For example, with 2 matches, arr1 and arr2 are set and
        // arr3 and arr4 stay null.
        if (list.size() > 0) {
            arr1 = (String[]) list.get(0);
            if (list.size() > 1) {
                arr2 = (String[]) list.get(1);
                if (list.size() > 2) {
                    arr3 = (String[]) list.get(2);
                    if (list.size() > 3) {
                        arr4 = (String[]) list.get(3);
                    }
                }
            }
        }
        if (arr1 != null) {
            displayResult1.setText("1. " + arr1[0] + ", " + arr1[1] + ", " + arr1[2]);
            if (arr2 != null) {
                displayResult2.setText("2. " + arr2[0] + ", " + arr2[1] + ", " + arr2[2]);
                if (arr3 != null) {
                    displayResult3.setText("3. " + arr3[0] + ", " + arr3[1] + ", " + arr3[2]);
                    if (arr4 != null) {
                        displayResult4.setText("4. " + arr4[0] + ", " + arr4[1] + ", " + arr4[2]);
                    }
                }
            }
        } else {
            // An empty list after a search means nothing matched. The message repeats the searched
            // text.
            JOptionPane.showMessageDialog(null, "No conjugations found for '" + search + "'", "", JOptionPane.PLAIN_MESSAGE);
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeButton;
    private JComboBox<String> comboFilter;
    private JButton conjugateButton;
    /**
     * The four result labels are filled in list order by displayConjResults.
     */
    private JLabel displayResult1;
    private JLabel displayResult2;
    private JLabel displayResult3;
    private JLabel displayResult4;
    private JButton edit;
    private JTextField filterText;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTextField searchConjugations;
    /**
     * Shown only while a search runs. Hiding it is what triggers the result display.
     */
    private JProgressBar searchProgress;
    private JTable table;
    private JLabel wordCount;
    // End of variables declaration//GEN-END:variables
}
