/*
 * Shows the whole word list in a modal dialog as two tables that share one Model: rows whose LEVEL
 * is 2 to 5 go in the left Active Words table, and rows whose LEVEL is 0 or 1 go in the right New
 * Words table. Changes to the search text, the type combo box, the sort order or the data all end
 * in sortAndFilter. That method ANDs the word, type and level filters and installs new row sorters
 * on both tables, carrying over the current sort keys. Buttons and a popup menu act on whichever
 * table holds focus: they edit, add and delete entries, tick TO_LEARN, and move rows by rewriting
 * LIST_ORDER values. The dialog reads its size and type filter from Operations.hmOptions when it
 * is built, and writes them back whenever it is deactivated.
 */
package com.ralrivik.tableview;

import com.ralrivik.mainscreens.EditWord;
import com.ralrivik.mainscreens.Operations;
import com.ralrivik.mainscreens.SoundManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableRowSorter;

public class DirectTable extends javax.swing.JDialog {

    /**
     * Both tables use this one instance as their model, so a value written through either table or
     * directly into the model appears in both. Which rows each table shows is decided only by that
     * table's row sorter and filter.
     */
    Model model = new Model();
    /**
     * The four filters are combined by sortAndFilter. The type and word filters are replaced by
     * the combo box and search field handlers and apply to both tables. The last two are set once
     * in initForm, and they split rows between the tables by LEVEL.
     */
    RowFilter<Model, Object> rowFilterType = RowFilter.regexFilter("");
    RowFilter<Model, Object> rowFilterWord = RowFilter.regexFilter("");
    RowFilter<Model, Object> rowFilterActiveWords = RowFilter.regexFilter("");
    RowFilter<Model, Object> rowFilterNewWords = RowFilter.regexFilter("");
    /**
     * This is the Operations instance handed in by the caller. It holds the hmOptions map read
     * here and in initForm, which is saved back on deactivation. It also supplies new list-order
     * values and removes deleted IDs.
     */
    Operations ops;

    /**
     * The steps must run in this order. initComponents creates the tables and buttons. ops must be
     * set and the NW renderers created before initForm, because initForm reads ops.hmOptions and
     * installs those renderer fields on the New Words table.
     */
    public DirectTable(javax.swing.JFrame parent, Operations ops) {
        super(parent, true);
        initComponents();

        this.ops = ops;
        generalColRendNW = new GeneralColumnRenderNW();
        spanishColRenderNW = new SpanishColumnRenderNW();
        toLearnColRenderNW = new ToLearnColumnRenderNW();
        soundColumnRenderNW = new SoundColumnRenderNW();

        // Sizing happens after initForm so the stored width and height replace the preferred
        // layout size. The dialog is then centred on the parent.
        initForm();
        this.setSize(ops.hmOptions.get("DIRECT_TABLE_WIDTH"), ops.hmOptions.get("DIRECT_TABLE_HEIGHT"));
        Rectangle parentBounds = parent.getBounds();
        Dimension size = this.getSize();

        // The dialog is centred over the parent, but never placed at a negative screen coordinate.
        // For example, a parent at x=100 with width 800 and a dialog 1000 wide gives 100 +
        // (800-1000)/2 = 0. A parent at x=0 with the same widths gives -100, which Math.max raises
        // to 0.
        int x = Math.max(0, parentBounds.x + (parentBounds.width - size.width) / 2);
        int y = Math.max(0, parentBounds.y + (parentBounds.height - size.height) / 2);

        this.setLocation(new Point(x, y));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        rightClick = new javax.swing.JPopupMenu();
        editMenuItem = new javax.swing.JMenuItem();
        deleteMenuItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        tickSelected = new javax.swing.JMenuItem();
        untickSelected = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        untickAll = new javax.swing.JMenuItem();
        jScrollPane1 = new javax.swing.JScrollPane();
        activeWordsTable = new javax.swing.JTable();
        scrollPaneNewWordsTable = new javax.swing.JScrollPane();
        newWordsTable = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        edit = new javax.swing.JButton();
        addEntry = new javax.swing.JButton();
        delete = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        moveUpList = new javax.swing.JButton();
        moveDownList = new javax.swing.JButton();
        moveUpAll = new javax.swing.JButton();
        moveDownAll = new javax.swing.JButton();
        restoreOrder = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        wordCountActive = new javax.swing.JLabel();
        wordCountNewWords = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        filterText = new javax.swing.JTextField();
        typeFilter = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        rightClick.setComponentPopupMenu(rightClick);
        // The popup and every button are made non-focusable. Clicking them therefore leaves
        // keyboard focus on the table the user was working in, and the handlers find their target
        // table through getFocusOwner.
        rightClick.setFocusable(false);

        editMenuItem.setText("Edit Word");
        editMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                editMenuItemActionPerformed(evt);
            }
        });
        rightClick.add(editMenuItem);

        deleteMenuItem.setText("Delete");
        deleteMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                deleteMenuItemActionPerformed(evt);
            }
        });
        rightClick.add(deleteMenuItem);
        rightClick.add(jSeparator2);

        tickSelected.setText("Tick Selected");
        tickSelected.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                tickSelectedActionPerformed(evt);
            }
        });
        rightClick.add(tickSelected);

        untickSelected.setText("Untick Selected");
        untickSelected.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                untickSelectedActionPerformed(evt);
            }
        });
        rightClick.add(untickSelected);
        rightClick.add(jSeparator1);

        untickAll.setText("Untick All");
        untickAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                untickAllActionPerformed(evt);
            }
        });
        rightClick.add(untickAll);

        // Closing disposes the dialog. The caller's new DirectTable(...) is not reused after that.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Full List");
        setBackground(new java.awt.Color(120, 20, 20));
        setMinimumSize(new java.awt.Dimension(790, 400));
        // The deactivation listener is where the window size and the selected type filter are
        // saved into ops.hmOptions.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowDeactivated(java.awt.event.WindowEvent evt)
            {
                formWindowDeactivated(evt);
            }
        });

        jScrollPane1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        activeWordsTable.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Both tables receive the same Model here. initForm later hides different model columns
        // from each table's view, without touching the model.
        activeWordsTable.setModel(model);
        activeWordsTable.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Single-interval selection keeps the selected view rows contiguous. moveRowToLimit and
        // editWord rely on this when they reselect a block using only its first and last index.
        activeWordsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        activeWordsTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseReleased(java.awt.event.MouseEvent evt)
            {
                activeWordsTableMouseReleased(evt);
            }
        });
        // When a table loses focus, its selection is cleared. Only the table that currently owns
        // focus keeps a selection, so the action handlers never act on a stale selection in the
        // other table.
        activeWordsTable.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                activeWordsTableFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(activeWordsTable);

        newWordsTable.setModel(model);
        newWordsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        newWordsTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseReleased(java.awt.event.MouseEvent evt)
            {
                newWordsTableMouseReleased(evt);
            }
        });
        newWordsTable.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                newWordsTableFocusLost(evt);
            }
        });
        scrollPaneNewWordsTable.setViewportView(newWordsTable);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setFocusable(false);

        edit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonEdit.png"))); // NOI18N
        edit.setToolTipText("Edit Word");
        // Like the other buttons, edit cannot take focus. Pressing it keeps the table as focus
        // owner, which editWord needs in order to find the selected row.
        edit.setFocusable(false);
        edit.setPreferredSize(new java.awt.Dimension(45, 45));
        edit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                editActionPerformed(evt);
            }
        });
        jPanel1.add(edit);

        addEntry.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonNewEntry.png"))); // NOI18N
        addEntry.setToolTipText("Add new entry");
        addEntry.setFocusable(false);
        addEntry.setPreferredSize(new java.awt.Dimension(45, 45));
        addEntry.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                addEntryActionPerformed(evt);
            }
        });
        jPanel1.add(addEntry);

        delete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonDelete.png"))); // NOI18N
        delete.setToolTipText("Delete");
        delete.setFocusable(false);
        delete.setPreferredSize(new java.awt.Dimension(45, 45));
        delete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                deleteActionPerformed(evt);
            }
        });
        jPanel1.add(delete);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setFocusable(false);

        moveUpList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonUp.png"))); // NOI18N
        moveUpList.setToolTipText("Switch places with row above");
        moveUpList.setFocusable(false);
        moveUpList.setPreferredSize(new java.awt.Dimension(45, 45));
        moveUpList.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                moveUpListActionPerformed(evt);
            }
        });
        jPanel2.add(moveUpList);

        moveDownList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonDown.png"))); // NOI18N
        moveDownList.setToolTipText("Switch places with row below");
        moveDownList.setFocusable(false);
        moveDownList.setPreferredSize(new java.awt.Dimension(45, 45));
        moveDownList.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                moveDownListActionPerformed(evt);
            }
        });
        jPanel2.add(moveDownList);

        moveUpAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonUpAll.png"))); // NOI18N
        moveUpAll.setToolTipText("Send to Top of List");
        moveUpAll.setFocusable(false);
        moveUpAll.setPreferredSize(new java.awt.Dimension(45, 45));
        moveUpAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                moveUpAllActionPerformed(evt);
            }
        });
        jPanel2.add(moveUpAll);

        moveDownAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonDownAll.png"))); // NOI18N
        moveDownAll.setToolTipText("Send to Bottom of List");
        moveDownAll.setFocusable(false);
        moveDownAll.setPreferredSize(new java.awt.Dimension(45, 45));
        moveDownAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                moveDownAllActionPerformed(evt);
            }
        });
        jPanel2.add(moveDownAll);

        restoreOrder.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonRestoreSort.png"))); // NOI18N
        restoreOrder.setToolTipText("Redisplay Order");
        restoreOrder.setFocusable(false);
        restoreOrder.setPreferredSize(new java.awt.Dimension(45, 45));
        restoreOrder.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                restoreOrderActionPerformed(evt);
            }
        });
        jPanel2.add(restoreOrder);

        // The two-by-two grid places the two titles in the first row and the two row-count labels
        // under them. Each label sits above its own table: active on the left and new words on the
        // right.
        jPanel3.setLayout(new java.awt.GridLayout(2, 2));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Active Words");
        jPanel3.add(jLabel3);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("New Words");
        jPanel3.add(jLabel4);

        wordCountActive.setForeground(new java.awt.Color(102, 102, 255));
        wordCountActive.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        wordCountActive.setText("word count - active words");
        jPanel3.add(wordCountActive);

        wordCountNewWords.setForeground(new java.awt.Color(102, 102, 255));
        wordCountNewWords.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        wordCountNewWords.setText("count new words");
        jPanel3.add(wordCountNewWords);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new java.awt.Dimension(300, 59));
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        filterText.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        filterText.setToolTipText("Searches both English and Spanish");
        filterText.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                filterTextKeyReleased(evt);
            }
        });
        jPanel4.add(filterText, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 140, -1));

        typeFilter.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // The order of these items defines the indexes that typeFilterActionPerformed switches on.
        // The index is also stored as DIRECT_TABLE_FILTER_TYPE in hmOptions, so reordering the
        // items changes what a saved value selects.
        typeFilter.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]
        {
            "All", "Verb", "Noun", "Adj, Adv & Other", "Phrase", "Alphabet", "Numbers", "Question Words"
        }));
        // typeFilter cannot take focus, so choosing a type does not take focus from a table and
        // clear its selection.
        typeFilter.setFocusable(false);
        typeFilter.setPreferredSize(new java.awt.Dimension(140, 20));
        typeFilter.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                typeFilterActionPerformed(evt);
            }
        });
        jPanel4.add(typeFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 30, 150, -1));

        jLabel1.setText("Search:");
        jPanel4.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 62, 18));

        jLabel2.setText("Show:");
        jPanel4.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 10, 69, 20));

        // Both table scroll panes share the width and all spare height. The search panel, the edit
        // buttons and the move buttons sit in one row below the tables.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneNewWordsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 339, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 300, Short.MAX_VALUE)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, 1063, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPaneNewWordsTable, javax.swing.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
    }//GEN-END:initComponents

    /**
     * This method turns the selected combo index into a regex on the hidden TYPE column, then
     * rebuilds both tables' sorters. Because the same type filter is used for both tables, the
     * active list and the new-word list always show the same kind of entry.
     */
    private void typeFilterActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_typeFilterActionPerformed
    {//GEN-HEADEREND:event_typeFilterActionPerformed
        // The switch has no default branch. An index outside 0 to 7, such as -1 when nothing is
        // selected, keeps the previous rowFilterType.
        switch (typeFilter.getSelectedIndex())
        {
            case 0:
                // The TYPE column is matched against whole-value patterns; the anchors stop "^1$"
                // from also matching 10 to 13. The case order must follow the combo box items.
                // Index 3 groups several type codes under "Adj, Adv & Other".
                rowFilterType = RowFilter.regexFilter("", Model.TYPE);
                break;
            case 1:
                rowFilterType = RowFilter.regexFilter("^0$", Model.TYPE);
                break;
            case 2:
                rowFilterType = RowFilter.regexFilter("^1$", Model.TYPE);
                break;
            case 3:
                rowFilterType = RowFilter.regexFilter("^2$" + "|^3$" + "|^5$" + "|^6$" + "|^7$" + "|^8$" + "|^9$" + "|^13$", Model.TYPE);
                break;
            case 4:
                rowFilterType = RowFilter.regexFilter("^4$", Model.TYPE);
                break;
            case 5:
                rowFilterType = RowFilter.regexFilter("^10$", Model.TYPE);
                break;
            case 6:
                rowFilterType = RowFilter.regexFilter("^11$", Model.TYPE);
                break;
            case 7:
                rowFilterType = RowFilter.regexFilter("^12$", Model.TYPE);
                break;
        }
        // The filter takes effect only when sortAndFilter builds new sorters. Assigning
        // rowFilterType by itself changes nothing on screen.
        sortAndFilter();
    }//GEN-LAST:event_typeFilterActionPerformed

    /**
     * This method runs on every key release in the search field, so both tables re-filter as the
     * user types.
     */
    private void filterTextKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_filterTextKeyReleased
    {//GEN-HEADEREND:event_filterTextKeyReleased
        // Escape empties the field before the filter is rebuilt below. The same key release
        // therefore also removes the word filter.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            filterText.setText("");
        }
        try
        {
            // The typed text is a regular expression searched in the Spanish, English and synonym
            // columns, so "." matches any character. A partial pattern such as "(" fails to
            // compile, and the previous filter is kept until the text parses.
            rowFilterWord = RowFilter.regexFilter(filterText.getText(), Model.SPANISH, Model.ENGLISH1, Model.ENGLISH2, Model.SYM);
        } catch (java.util.regex.PatternSyntaxException e)
        {
            return; //If current expression doesn't parse, don't update.
        }
        // sortAndFilter is reached only when the text compiled into rowFilterWord.
        sortAndFilter();
    }//GEN-LAST:event_filterTextKeyReleased

    private void deleteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteActionPerformed
    {//GEN-HEADEREND:event_deleteActionPerformed
        delete();
    }//GEN-LAST:event_deleteActionPerformed

    /**
     * The new-entry dialog gets only the parent frame. It does not get this dialog's ops or model,
     * so the model has to be told about the new row afterwards.
     */
    private void addEntryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_addEntryActionPerformed
    {//GEN-HEADEREND:event_addEntryActionPerformed
        EditWord myEditWord = new EditWord((javax.swing.JFrame) getParent());
        myEditWord.setVisible(true);
        // saved is read right after setVisible returns. When it is set, the model is told that a
        // row was added and the flag is reset.
        if (myEditWord.saved)
        {
            model.rowInsertedByOutsideSource();
            activeWordsTable.updateUI();
            myEditWord.saved = false;
            // Re-filtering places the new row in the table its LEVEL selects, and updates both row
            // counts.
            sortAndFilter();
        }
    }//GEN-LAST:event_addEntryActionPerformed

    private void activeWordsTableMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_activeWordsTableMouseReleased
    {//GEN-HEADEREND:event_activeWordsTableMouseReleased
        // The popup opens only for the right mouse button, and only when this table already owns
        // focus. The popup's items then act on the same table through getFocusOwner.
        if (evt.getButton() == evt.BUTTON3 && (activeWordsTable.isFocusOwner()))
        {
            rightClick.show(evt.getComponent(), evt.getX(), evt.getY());
            // Once the popup is shown, rightClick relabels its Delete item with the number of
            // selected rows in the focused table.
            rightClick();
        }
    }//GEN-LAST:event_activeWordsTableMouseReleased

    /**
     * setAllToLearn(false) changes every model row, including rows the filters currently hide.
     * Both tables are then refreshed because they share the model.
     */
    private void untickAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_untickAllActionPerformed
    {//GEN-HEADEREND:event_untickAllActionPerformed
        model.setAllToLearn(false);
        activeWordsTable.updateUI();
        newWordsTable.updateUI();
    }//GEN-LAST:event_untickAllActionPerformed

    private void tickSelectedActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_tickSelectedActionPerformed
    {//GEN-HEADEREND:event_tickSelectedActionPerformed
        tickSelected(true);
    }//GEN-LAST:event_tickSelectedActionPerformed

    private void untickSelectedActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_untickSelectedActionPerformed
    {//GEN-HEADEREND:event_untickSelectedActionPerformed
        tickSelected(false);
    }//GEN-LAST:event_untickSelectedActionPerformed

    private void editActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_editActionPerformed
    {//GEN-HEADEREND:event_editActionPerformed
        editWord();
    }//GEN-LAST:event_editActionPerformed

    /**
     * This method runs each time the dialog stops being the active window. It saves the three
     * hmOptions keys that the constructor and initForm read, so the next DirectTable opens with
     * the same size and type filter.
     */
    private void formWindowDeactivated(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowDeactivated
    {//GEN-HEADEREND:event_formWindowDeactivated
        ops.hmOptions.put("DIRECT_TABLE_FILTER_TYPE", typeFilter.getSelectedIndex());
        ops.hmOptions.put("DIRECT_TABLE_WIDTH", getWidth());
        ops.hmOptions.put("DIRECT_TABLE_HEIGHT", getHeight());
        ops.saveOptions();
    }//GEN-LAST:event_formWindowDeactivated

    /**
     * A single step up swaps the LIST_ORDER of the first selected row with the row directly above
     * it in the view.
     */
    private void moveUpListActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_moveUpListActionPerformed
    {//GEN-HEADEREND:event_moveUpListActionPerformed
        moveRow(true, 1);
    }//GEN-LAST:event_moveUpListActionPerformed

    private void moveDownListActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_moveDownListActionPerformed
    {//GEN-HEADEREND:event_moveDownListActionPerformed
        moveRow(false, 1);
    }//GEN-LAST:event_moveDownListActionPerformed

    /**
     * The selected rows are sent to the top by giving them new LIST_ORDER values from ops.
     */
    private void moveUpAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_moveUpAllActionPerformed
    {//GEN-HEADEREND:event_moveUpAllActionPerformed
        moveRowToLimit(true);
    }//GEN-LAST:event_moveUpAllActionPerformed

    private void moveDownAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_moveDownAllActionPerformed
    {//GEN-HEADEREND:event_moveDownAllActionPerformed
        moveRowToLimit(false);
    }//GEN-LAST:event_moveDownAllActionPerformed

    /**
     * This handler makes LIST_ORDER the only sort key again, which re-enables the move buttons.
     */
    private void restoreOrderActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_restoreOrderActionPerformed
    {//GEN-HEADEREND:event_restoreOrderActionPerformed
        setSorterByOrderOnly();
    }//GEN-LAST:event_restoreOrderActionPerformed

    private void editMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_editMenuItemActionPerformed
    {//GEN-HEADEREND:event_editMenuItemActionPerformed
        editWord();
    }//GEN-LAST:event_editMenuItemActionPerformed

    private void deleteMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteMenuItemActionPerformed
    {//GEN-HEADEREND:event_deleteMenuItemActionPerformed
        delete();
    }//GEN-LAST:event_deleteMenuItemActionPerformed

    private void newWordsTableMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_newWordsTableMouseReleased
    {//GEN-HEADEREND:event_newWordsTableMouseReleased
        if (evt.getButton() == evt.BUTTON3 && (newWordsTable.isFocusOwner()))
        {
            rightClick.show(evt.getComponent(), evt.getX(), evt.getY());
            rightClick();
        }
    }//GEN-LAST:event_newWordsTableMouseReleased

    /**
     * Clicking into the other table moves focus there, so this handler leaves at most one table
     * with a selection.
     */
    private void activeWordsTableFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_activeWordsTableFocusLost
    {//GEN-HEADEREND:event_activeWordsTableFocusLost
        activeWordsTable.clearSelection();
    }//GEN-LAST:event_activeWordsTableFocusLost

    private void newWordsTableFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_newWordsTableFocusLost
    {//GEN-HEADEREND:event_newWordsTableFocusLost
        newWordsTable.clearSelection();
    }//GEN-LAST:event_newWordsTableFocusLost

    /**
     * The Delete label is rewritten with the count, so a selection of 3 rows reads "Delete (3)".
     */
    private void rightClick()
    {
        // The focus owner must be exactly a JTable, not a subclass, before it is cast. Any other
        // component ends the call after a message.
        Component c = getFocusOwner();
        if (!c.getClass().equals(JTable.class))
        {
            JOptionPane.showMessageDialog(null, "Error", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        JTable table = (JTable) c;
        deleteMenuItem.setText("Delete (" + table.getSelectedRows().length + ")");
    }

    /**
     * This method writes tick into the TO_LEARN cell of every selected view row of the focused
     * table. Rows hidden by the filter are left unchanged.
     */
    private void tickSelected(boolean tick)
    {
        Component c = getFocusOwner();
        if (!c.getClass().equals(JTable.class))
        {
            JOptionPane.showMessageDialog(null, "Error", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        JTable table = (JTable) c;
        // Cell selection is enabled, so a selection needs both rows and columns. If either is
        // empty, the user is told to select a row first.
        if (table.getSelectedRows().length != 0 && table.getSelectedColumns().length != 0)
        {
            int rowView = 0;
            int[] selectedRowsView = table.getSelectedRows();
            for (int i = 0; i < selectedRowsView.length; i++)
            {
                rowView = selectedRowsView[i];
                // TO_LEARN is a model index. It is converted to a view column because
                // JTable.setValueAt takes view coordinates and converts both the row and the
                // column back to the model itself.
                int colTable = table.convertColumnIndexToView(Model.TO_LEARN);
                table.setValueAt(tick, rowView, colTable);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "First select a row", "No selection", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * This method deletes the selected rows of the focused table after confirmation. For each row
     * it removes the sound file, the model row and the entry known to ops.
     */
    private void delete()
    {
        Component c = getFocusOwner();
        if (!c.getClass().equals(JTable.class))
        {
            JOptionPane.showMessageDialog(null, "First select a row(s) to delete", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        JTable table = (JTable) c;
        int[] selected = table.getSelectedRows();
        int[] selectedColumns = table.getSelectedColumns();
        if (selected.length == 0 || selectedColumns.length == 0)
        {
            JOptionPane.showMessageDialog(null, "First select a row(s) to delete", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }

        int idxModel, idx;
        // The confirmation text uses the singular only for exactly one row. For example, 3
        // selected rows give "You are about to delete 3 entries".
        String forMulti = " entry";
        if (selected.length != 1)
        {
            forMulti = " entries";
        }
        if (JOptionPane.showConfirmDialog(null, "You are about to delete " + selected.length + forMulti, "", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
        {
            // collect the ids of the selected rows from the model
            int[] toRemove = new int[selected.length];
            for (idx = 0; idx < selected.length; idx++)
            {
                // Selected indexes are view positions under the current sort and filter. Each one
                // is converted to a model row before its ID and Spanish text are read.
                idxModel = table.convertRowIndexToModel(selected[idx]);
                toRemove[idx] = (Integer) (model.getValueAt(idxModel, Model.ID));
                // The sound file is found by the entry's Spanish text, and it is removed before
                // the row leaves the model.
                new SoundManager().deleteSoundFile((String) model.getValueAt(idxModel, Model.SPANISH));
            }
            // removeRows receives the view indexes from getSelectedRows together with the IDs
            // collected from the model.
            model.removeRows(selected, toRemove);
            // The same IDs are passed to ops.checkAndRemove. The model and ops therefore drop the
            // same entries.
            ops.checkAndRemove(toRemove);
        }
        // This runs whether or not the user confirmed. The sorters and both row counts are rebuilt
        // either way.
        sortAndFilter();
    }

    /**
     * This method opens the edit dialog for the first selected row of the focused table, then
     * refreshes the model and tries to keep the selection.
     */
    private void editWord()
    {
        Component c = getFocusOwner();
        // Unlike the other handlers, this one checks for a null focus owner and returns silently.
        // This happens, for example, when the dialog has no focused component.
        if (c == null)
        {
            return;
        }
        if (!c.getClass().equals(JTable.class))
        {
            JOptionPane.showMessageDialog(null, "First select a row", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        JTable table = (JTable) c;

        if (table.getSelectedRows().length != 0 && table.getSelectedColumns().length != 0)
        {
            int[] selectedRowsTable = table.getSelectedRows();
            int[] selectedColsTable = table.getSelectedColumns();
            // A separate Operations instance is created and started for the edit dialog; the
            // dialog's own ops field is not passed to it. Only the first selected row is loaded,
            // by its ID.
            Operations ops = new Operations();
            ops.startUp();

            int row = table.convertRowIndexToModel(selectedRowsTable[0]);
            ops.fetchDataDirectTable((Integer) model.getValueAt(row, Model.ID));
            new EditWord((javax.swing.JFrame) getParent(), ops).setVisible(true);
            // model.update() is called after the edit dialog returns, so the model picks up the
            // changed entry before the table is repainted and re-filtered.
            model.update();
            table.updateUI();
            // The row count is taken before re-filtering. An edit that changes the entry's LEVEL
            // or TYPE so it no longer passes this table's filter lowers the count, and the old
            // view indexes would then point at different rows.
            int rowCount = table.getRowCount();
            sortAndFilter();
            // For example, with 10 rows shown, an edited word that moves to the other table leaves
            // 9, so nothing is reselected.
            if (rowCount == table.getRowCount())//restore the selection if no row disappeared
            {
                table.setRowSelectionInterval(selectedRowsTable[0], selectedRowsTable[selectedRowsTable.length - 1]);
                table.setColumnSelectionInterval(selectedColsTable[0], selectedColsTable[selectedColsTable.length - 1]);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "First select a row", "No selection", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * This method sends the selected block to the top or bottom by assigning each row a LIST_ORDER
     * value from ops.getNextListOrder. It then re-sorts and selects the block at that end of the
     * view.
     */
    private void moveRowToLimit(boolean up)
    {
        Component c = getFocusOwner();
        if (!c.getClass().equals(JTable.class))
        {
            JOptionPane.showMessageDialog(null, "First select a row", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        JTable table = (JTable) c;
        int[] selectedRows = table.getSelectedRows();
        int[] selectedCols = table.getSelectedColumns();

        if (selectedRows.length == 0 || table.getSelectedColumns().length == 0)
        {
            JOptionPane.showMessageDialog(null, "First select a row to move", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        // Only the first selected view row is checked against the ends. These messages do not
        // return, so the rows are still given new order values.
        int selectedRowFin = selectedRows[0];
        if (selectedRowFin == table.getRowCount() - 1 && up == false)
        {
            JOptionPane.showMessageDialog(null, "Word has been moved to the bottom of list", "", JOptionPane.PLAIN_MESSAGE);
        }
        if (selectedRowFin == 0 && up == true)
        {
            JOptionPane.showMessageDialog(null, "Words has been moved to the Top of list", "", JOptionPane.PLAIN_MESSAGE);
        }

        if (up == true)//moving up
        {
            // Moving up walks the selection from its last row to its first, and moving down walks
            // it from first to last. Each row takes the next value ops returns for that direction.
            for (int i = selectedRows.length - 1; i > -1; i--)
            {
                int selectedModelRow = table.convertRowIndexToModel(selectedRows[i]);
                int nextOrder = ops.getNextListOrder(up);
                model.setValueAt(nextOrder, selectedModelRow, Model.LIST_ORDER);
            }
            // LIST_ORDER is the sort key while the move buttons are enabled, so re-sorting moves
            // the rows to the new position.
            sortAndFilter();
            table.setColumnSelectionInterval(selectedCols[0], selectedCols[selectedCols.length - 1]);
            // The selection is then set to the first selectedRows.length view rows. For example, 3
            // rows sent up leave view rows 0 to 2 selected.
            table.setRowSelectionInterval(0, selectedRows.length - 1);
        }
        else//moving down 
        {
            for (int i = 0; i < selectedRows.length; i++)
            {
                int selectedModelRow = table.convertRowIndexToModel(selectedRows[i]);
                int nextOrder = ops.getNextListOrder(up);
                model.setValueAt(nextOrder, selectedModelRow, Model.LIST_ORDER);
            }
            sortAndFilter();
            table.setColumnSelectionInterval(selectedCols[0], selectedCols[selectedCols.length - 1]);
            // The selection covers the last selectedRows.length view rows, since
            // setRowSelectionInterval accepts its ends in either order. With 20 rows shown and 3
            // moved down, rows 17 to 19 end up selected.
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - selectedRows.length);
        }
    }

    /**
     * This method swaps LIST_ORDER values between the first selected view row and its neighbour,
     * re-sorts, and selects the moved row at its new position. It works through view indexes, so
     * the result depends on the rows currently shown.
     */
    private void moveRow(boolean up, int delta)
    {
        delta = 1;
        Component c = getFocusOwner();
        if (!c.getClass().equals(JTable.class))
        {
            return;
        }
        JTable table = (JTable) c;
        int[] selectedRowsView = table.getSelectedRows();
        int[] selectedCols = table.getSelectedColumns();
        if (selectedRowsView.length == 0 || table.getSelectedColumns().length == 0)
        {
            JOptionPane.showMessageDialog(null, "First select a row to edit", "No selection", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        // The first view row cannot move up, and the last cannot move down. In either case the
        // method returns before any order values change.
        if (selectedRowsView[0] == 0 && up == true)
        {
            JOptionPane.showMessageDialog(null, "There are no words above to change places with", "", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        if (selectedRowsView[0] == table.getRowCount() - 1 && up == false)
        {
            JOptionPane.showMessageDialog(null, "There are no words below to change places with", "", JOptionPane.PLAIN_MESSAGE);
            return;
        }

        if (delta > selectedRowsView[0] && up == true)
        {
            delta = selectedRowsView[0];
        }
        else if (delta > table.getRowCount() - selectedRowsView[0] - 1 && up == false)
        {
            delta = table.getRowCount() - selectedRowsView[0] - 1;
        }

        int selectedRowFin;
        // rowTable1 is the neighbour, and the selected row will end up at its position. rowTable2
        // starts at the selected row. For example, moving view row 5 up gives rowTable1 = 4 and
        // rowTable2 = 5.
        int rowTable1 = selectedRowsView[0] + (up ? -delta : delta);
        int rowTable2 = selectedRowsView[0] + (up ? 1 - delta : -1 + delta);
        selectedRowFin = rowTable1;
        int rowModel1 = table.convertRowIndexToModel(rowTable1), rowModel2 = table.convertRowIndexToModel(rowTable2);
        // order1 saves the neighbour's original LIST_ORDER before the loop overwrites it. It is
        // written into the last row the loop reaches.
        int order2, order1 = (Integer) (model.getValueAt(rowModel1, Model.LIST_ORDER));
        // Trace with view row 5 moving up, where row 4 has order 7 and row 5 has order 9. The loop
        // writes 9 into row 4, and the line after the loop writes the saved 7 into row 5. The two
        // rows have swapped order values.
        for (int i = 0; i < delta; i++)
        {
            rowModel1 = table.convertRowIndexToModel(rowTable1);
            rowModel2 = table.convertRowIndexToModel(rowTable2);
            order2 = (Integer) (model.getValueAt(rowModel2, Model.LIST_ORDER));
            model.setValueAt(order2, rowModel1, Model.LIST_ORDER);
            rowTable1 = rowTable2;
            rowTable2 = rowTable1 + (up ? 1 : -1);
        }
        model.setValueAt(order1, rowModel2, Model.LIST_ORDER);
        //SORT
        sortAndFilter();
        // After re-sorting by LIST_ORDER the moved entry sits at selectedRowFin, which is view row
        // 4 in the example, and it is selected there.
        table.setColumnSelectionInterval(selectedCols[0], selectedCols[selectedCols.length - 1]);
        table.setRowSelectionInterval(selectedRowFin, selectedRowFin);
    }

    /**
     * initForm configures both tables' columns, filters and sorters. It is called once from the
     * constructor, after ops has been set.
     */
    public final void initForm()
    {
        // Widths and renderers are looked up through getColumn(Model.X), which takes a view index.
        // That index matches the model index only while no columns have been removed, so these
        // steps must come before the removeColumn calls further down.
        newWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setMinWidth(25);
        newWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setMaxWidth(25);

        newWordsTable.getColumnModel().getColumn(Model.SPANISH).setPreferredWidth(160);
        newWordsTable.getColumnModel().getColumn(Model.ENGLISH1).setPreferredWidth(150);
        newWordsTable.getColumnModel().getColumn(Model.ENGLISH2).setPreferredWidth(150);
        newWordsTable.getColumnModel().getColumn(Model.SYM).setPreferredWidth(130);
        newWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setMinWidth(25);
        newWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setMaxWidth(25);
        newWordsTable.setCellSelectionEnabled(true);
        newWordsTable.setRowHeight(24);

        activeWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setMinWidth(25);
        activeWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setMaxWidth(25);
        activeWordsTable.getColumnModel().getColumn(Model.SPANISH).setPreferredWidth(160);
        activeWordsTable.getColumnModel().getColumn(Model.ENGLISH1).setPreferredWidth(150);
        activeWordsTable.getColumnModel().getColumn(Model.ENGLISH2).setPreferredWidth(150);
        activeWordsTable.getColumnModel().getColumn(Model.SYM).setPreferredWidth(130);
        activeWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setMinWidth(25);
        activeWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setMaxWidth(25);
        activeWordsTable.setCellSelectionEnabled(true);
        activeWordsTable.setRowHeight(24);

        // The New Words table uses the NW renderer fields created in the constructor. The Active
        // Words table gets new renderer instances. Both tables get their own SoundCellEditor.
        newWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setCellRenderer(toLearnColRenderNW);
        newWordsTable.getColumnModel().getColumn(Model.SPANISH).setCellRenderer(spanishColRenderNW);
        newWordsTable.getColumnModel().getColumn(Model.ENGLISH1).setCellRenderer(generalColRendNW);
        newWordsTable.getColumnModel().getColumn(Model.ENGLISH2).setCellRenderer(generalColRendNW);
        newWordsTable.getColumnModel().getColumn(Model.SYM).setCellRenderer(generalColRendNW);
        newWordsTable.getColumnModel().getColumn(Model.RATING).setCellRenderer(new RatingColumnRender());
        newWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setCellRenderer(soundColumnRenderNW);
        newWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setCellEditor(new SoundCellEditor());

        activeWordsTable.getColumnModel().getColumn(Model.TO_LEARN).setCellRenderer(new ToLearnColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.SPANISH).setCellRenderer(new SpanishColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.ENGLISH1).setCellRenderer(new GeneralColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.ENGLISH2).setCellRenderer(new GeneralColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.SYM).setCellRenderer(new GeneralColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.RATING).setCellRenderer(new RatingColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setCellRenderer(new SoundColumnRender());
        activeWordsTable.getColumnModel().getColumn(Model.HAS_SOUND).setCellEditor(new SoundCellEditor());

        // removeColumn only hides the column from this table's view. TYPE, LEVEL and LIST_ORDER
        // stay in the model, so the type filter, the level filters and the LIST_ORDER sort key
        // still work. ID also stays readable through model.getValueAt.
        activeWordsTable.removeColumn(activeWordsTable.getColumnModel().getColumn(Model.NEW_TODAY));
        activeWordsTable.removeColumn(activeWordsTable.getColumnModel().getColumn(Model.LIST_ORDER));
        activeWordsTable.removeColumn(activeWordsTable.getColumnModel().getColumn(Model.LEVEL));
        activeWordsTable.removeColumn(activeWordsTable.getColumnModel().getColumn(Model.TYPE));
        activeWordsTable.removeColumn(activeWordsTable.getColumnModel().getColumn(Model.ID));

        // getColumn again takes a view position. Each removal is correct only if the columns
        // removed before it do not shift the position of the next one, so this order has to stay
        // the same as above.
        newWordsTable.removeColumn(newWordsTable.getColumnModel().getColumn(Model.NEW_TODAY));
        newWordsTable.removeColumn(newWordsTable.getColumnModel().getColumn(Model.LIST_ORDER));
        newWordsTable.removeColumn(newWordsTable.getColumnModel().getColumn(Model.LEVEL));
        newWordsTable.removeColumn(newWordsTable.getColumnModel().getColumn(Model.TYPE));
        newWordsTable.removeColumn(newWordsTable.getColumnModel().getColumn(Model.ID));

        wordCountActive.setText("Displaying " + activeWordsTable.getRowCount() + " entries");
        // The stored index restores the last type filter. setSorterByOrderOnly below reads each
        // table's current row sorter, so a sortAndFilter call must have installed one on both
        // tables by that point.
        typeFilter.setSelectedIndex(ops.hmOptions.get("DIRECT_TABLE_FILTER_TYPE"));

        // These two filters make the split between the tables. LEVEL 0 or 1 goes to New Words, and
        // LEVEL 2 to 5 goes to Active Words. A row with any other LEVEL appears in neither table.
        rowFilterNewWords = RowFilter.regexFilter("^0$" + "|^1$", Model.LEVEL);
        rowFilterActiveWords = RowFilter.regexFilter("^2$" + "|^3$" + "|^4$" + "|^5$", Model.LEVEL);

        newWordsTable.setAutoCreateRowSorter(false);
        activeWordsTable.setAutoCreateRowSorter(false);
        restoreOrder.setEnabled(false);
        // Sorting starts on LIST_ORDER alone, with the move buttons enabled and restoreOrder
        // disabled.
        setSorterByOrderOnly();

        // When the pointer is over a HAS_SOUND cell whose value is true, the cursor becomes a
        // hand. Over any other cell it returns to the default.
        final MouseMotionAdapter mmaNewWordsTable = new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent e)
            {
                Point p = e.getPoint();
                // Both the pointer's column and the HAS_SOUND model column are compared in view
                // coordinates, because the column positions here are view positions.
                if (newWordsTable.columnAtPoint(p) == newWordsTable.convertColumnIndexToView(Model.HAS_SOUND)
                        && (Boolean) newWordsTable.getValueAt(newWordsTable.rowAtPoint(p), newWordsTable.convertColumnIndexToView(Model.HAS_SOUND)))
                {
                    newWordsTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
                else
                {
                    newWordsTable.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        final MouseMotionAdapter mmaActiveWords = new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent e)
            {
                Point p = e.getPoint();
                if (activeWordsTable.columnAtPoint(p) == activeWordsTable.convertColumnIndexToView(Model.HAS_SOUND)
                        && (Boolean) activeWordsTable.getValueAt(activeWordsTable.rowAtPoint(p), activeWordsTable.convertColumnIndexToView(Model.HAS_SOUND)))
                {
                    activeWordsTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
                else
                {
                    activeWordsTable.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        activeWordsTable.addMouseMotionListener(mmaActiveWords);
        newWordsTable.addMouseMotionListener(mmaNewWordsTable);
    }

    /**
     * sortAndFilter rebuilds both tables' row sorters from the current filter fields and sort
     * keys, then refreshes both row counts. Every handler that changes filters, order or data
     * calls it.
     */
    private void sortAndFilter()
    {
        RowFilter<Model, Object> filterANDNewWords, filterANDActiveWords;
        List<RowFilter<Model, Object>> filtersNewWords = new ArrayList<RowFilter<Model, Object>>(2);
        List<RowFilter<Model, Object>> filtersActiveWords = new ArrayList<RowFilter<Model, Object>>(2);

        try
        {
            // The word and type filters are the same objects for both tables. Only the third
            // filter, which selects by LEVEL, differs between them, and the AND requires a row to
            // pass all three.
            filtersNewWords.add(rowFilterWord);
            filtersNewWords.add(rowFilterType);
            filtersNewWords.add(rowFilterNewWords);
            filterANDNewWords = RowFilter.andFilter(filtersNewWords);
        } catch (PatternSyntaxException e)
        {
            return;
        }

        try
        {
            filtersActiveWords.add(rowFilterWord);
            filtersActiveWords.add(rowFilterType);
            filtersActiveWords.add(rowFilterActiveWords);
            filterANDActiveWords = RowFilter.andFilter(filtersActiveWords);
        } catch (PatternSyntaxException e)
        {
            return;
        }

        // Each call creates two new sorters instead of changing the existing ones. Listeners added
        // in earlier calls therefore stay with the replaced sorters.
        TableRowSorter<Model> sorterNewWords = new TableRowSorter<Model>(model);
        TableRowSorter<Model> sorterActiveWords = new TableRowSorter<Model>(model);

        // Sort keys are copied from the old sorters, so a header sort or the LIST_ORDER key
        // survives re-filtering. On the first call there is no sorter yet, and the new sorters
        // start without keys.
        if (newWordsTable != null && newWordsTable.getRowSorter() != null)
        {
            sorterNewWords.setSortKeys(newWordsTable.getRowSorter().getSortKeys());
            sorterActiveWords.setSortKeys(activeWordsTable.getRowSorter().getSortKeys());
        }

        sorterNewWords.setRowFilter(filterANDNewWords);
        newWordsTable.setRowSorter(sorterNewWords);
        sorterNewWords.sort();
        // The listener is added after sort(), so the sort that runs while the sorter is installed
        // does not trigger it.
        sorterNewWords.addRowSorterListener(
                new RowSorterListener()
        {
            @Override
            public void sorterChanged(RowSorterEvent e)
            {
                List l = e.getSource().getSortKeys();
                // A header click puts a new key in front of the existing LIST_ORDER key. More than
                // one key means rows are no longer shown by list order alone, so the move buttons,
                // which rely on LIST_ORDER, are disabled until restoreOrder is pressed.
                if (l.size() > 1)
                {
                    moveUpList.setEnabled(false);
                    moveDownList.setEnabled(false);
                    moveUpAll.setEnabled(false);
                    moveDownAll.setEnabled(false);
                    restoreOrder.setEnabled(true);
                }
            }
        });

        activeWordsTable.setRowSorter(sorterActiveWords);
        sorterActiveWords.setRowFilter(filterANDActiveWords);
        sorterActiveWords.sort();
        sorterActiveWords.addRowSorterListener(
                new RowSorterListener()
        {
            @Override
            public void sorterChanged(RowSorterEvent e)
            {
                List l = e.getSource().getSortKeys();
                if (l.size() > 1)
                {
                    moveUpList.setEnabled(false);
                    moveDownList.setEnabled(false);
                    moveUpAll.setEnabled(false);
                    moveDownAll.setEnabled(false);
                    restoreOrder.setEnabled(true);
                }
            }
        });

        // Both counts are view row counts, taken after filtering. They show how many entries pass
        // the current search, type and level filters.
        wordCountNewWords.setText("Displaying " + newWordsTable.getRowCount() + " entries");
        wordCountActive.setText("Displaying " + activeWordsTable.getRowCount() + " entries");
    }

    /**
     * This method sorts both tables by LIST_ORDER alone. For example, after a header click on
     * SPANISH the keys are [SPANISH, LIST_ORDER]; this call sets them to just [LIST_ORDER
     * ascending].
     */
    private void setSorterByOrderOnly()
    {
        List<RowSorter.SortKey> sortKeys = new ArrayList<>();
        sortKeys.add(new RowSorter.SortKey(Model.LIST_ORDER, SortOrder.ASCENDING));
        // The keys are set on the sorters already installed. Both tables must already have a row
        // sorter, or this call fails.
        newWordsTable.getRowSorter().setSortKeys(sortKeys);
        activeWordsTable.getRowSorter().setSortKeys(sortKeys);

        //re-enable the move buttons
        moveUpList.setEnabled(true);
        moveDownList.setEnabled(true);
        moveUpAll.setEnabled(true);
        moveDownAll.setEnabled(true);
        restoreOrder.setEnabled(false);
        // The new keys are set on the sorters about to be replaced, and sortAndFilter copies them
        // into the new ones.
        sortAndFilter();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable activeWordsTable;
    private javax.swing.JButton addEntry;
    private javax.swing.JButton delete;
    private javax.swing.JMenuItem deleteMenuItem;
    private javax.swing.JButton edit;
    private javax.swing.JMenuItem editMenuItem;
    private javax.swing.JTextField filterText;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JButton moveDownAll;
    private javax.swing.JButton moveDownList;
    private javax.swing.JButton moveUpAll;
    private javax.swing.JButton moveUpList;
    private javax.swing.JTable newWordsTable;
    private javax.swing.JButton restoreOrder;
    private javax.swing.JPopupMenu rightClick;
    private javax.swing.JScrollPane scrollPaneNewWordsTable;
    private javax.swing.JMenuItem tickSelected;
    private javax.swing.JComboBox typeFilter;
    private javax.swing.JMenuItem untickAll;
    private javax.swing.JMenuItem untickSelected;
    private javax.swing.JLabel wordCountActive;
    private javax.swing.JLabel wordCountNewWords;
    // End of variables declaration//GEN-END:variables

    GeneralColumnRenderNW generalColRendNW;
    /**
     * These renderer fields are created in the constructor before initForm runs. They are used
     * only on the New Words table, where a single instance of the general renderer serves the
     * ENGLISH1, ENGLISH2 and SYM columns.
     */
    SpanishColumnRenderNW spanishColRenderNW;
    ToLearnColumnRenderNW toLearnColRenderNW;
    SoundColumnRenderNW soundColumnRenderNW;
}
