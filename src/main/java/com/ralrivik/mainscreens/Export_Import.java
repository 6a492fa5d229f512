/*
 * Modal dialog that writes all user data to, or replaces it from, a single .esl file. The export
 * flag given at construction sets the wording, button label and default path, and
 * buttonActionPerformed branches on it: export confirms any overwrite and then hands the path to
 * Export.run, while import checks that the file exists, asks for confirmation and then calls
 * Import.runAll. The browse button only fills the path field. After the dialog closes, a caller
 * can read getImportCompleted to learn whether an import ran.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.Export;
import com.ralrivik.databasehelpers.Import;

import java.awt.Cursor;
import java.io.File;
import java.sql.Date;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Export_Import extends javax.swing.JDialog
{

    /**
     * Fixed at construction; decides the label texts, the chooser title and which branch the
     * action button takes.
     */
    private boolean export;
    /**
     * Set true only after Import.runAll returns; export and cancel leave it false.
     */
    private boolean importCompleted = false;

    /**
     * initComponents runs before export is assigned, which works because only the event handlers
     * and the lines below read the flag.
     */
    public Export_Import(java.awt.Frame parent, boolean export)
    {
        super(parent, true);
        initComponents();
        this.export = export;

        if (export)
        {
            dialogText.setText("<html>This will <strong>save</strong> all user data"
                    + " including progress for all tests, new words added and deleted, and study times.</html>");
            button.setText("Export");
            this.setTitle("Export");
            // java.sql.Date prints as year-month-day, so the default name is EnsayaData followed
            // by the date and .esl, placed in the chooser's default directory.
            Date date = new Date(System.currentTimeMillis());
            fileLocation.setText(new JFileChooser().getCurrentDirectory() + File.separator + "EnsayaData" + date.toString() + ".esl");
        }
        else
        {
            dialogText.setText("<html>This will <strong>replace</strong> all current user data"
                    + " including progress for all tests, new words added and deleted, and study times.</html>");
            button.setText("Import");
            this.setTitle("Import");
            // The import default is only a directory ending in the separator. The user must
            // browse or type a file name.
            fileLocation.setText(new JFileChooser().getCurrentDirectory() + File.separator);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        browse = new javax.swing.JButton();
        cancel = new javax.swing.JToggleButton();
        fileLocation = new javax.swing.JTextField();
        button = new javax.swing.JButton();
        dialogText = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Export");

        browse.setText("...");
        browse.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                browseActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelActionPerformed(evt);
            }
        });

        button.setText("Export");
        button.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonActionPerformed(evt);
            }
        });

        // Placeholder text; the constructor replaces it with the export or import wording.
        dialogText.setText("<html>This will replace all user data,  progress for all tests, new words added and deleted and study times.</html>");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addComponent(dialogText, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
            .addGap(6, 6, 6)
            .addComponent(fileLocation, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10)
            .addComponent(browse, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
            .addGap(132, 132, 132)
            .addComponent(button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(cancel)))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(19, 19, 19)
            .addComponent(dialogText, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(1, 1, 1)
            .addComponent(fileLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(browse))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(button)
            .addComponent(cancel))
            .addGap(12, 12, 12))
        );
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a fixed 439 by 199 window on the screen.
        setBounds((screenSize.width-439)/2, (screenSize.height-199)/2, 439, 199);
    }

    private void cancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    /**
     * Uses an open dialog in both modes; a chosen file only replaces the path text, and nothing is
     * read or written here.
     */
    private void browseActionPerformed(java.awt.event.ActionEvent evt)
    {
        final JFileChooser fc = new JFileChooser();

        //filter for file extension
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Ensaya user data (*.esl)", "esl");
        // Starts browsing from whatever the field holds; JFileChooser uses the parent folder when
        // that path names a file rather than a directory.
        fc.setCurrentDirectory(new File(fileLocation.getText()));
        fc.setDialogTitle(export ? "Export As..." : "Select file to import...");
        fc.setFileFilter(filter);
        fc.setApproveButtonText("OK");

        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            fileLocation.setText(fc.getSelectedFile().getAbsolutePath());
        }

    }

    /**
     * Normalizes the path to end in .esl before either branch, so typing backup yields backup.esl;
     * the untouched import default, a directory with a trailing separator, becomes a file named
     * only .esl inside that directory.
     */
    private void buttonActionPerformed(java.awt.event.ActionEvent evt)
    {
        String location = fileLocation.getText();

        if (!location.endsWith(".esl"))
        {
            location += ".esl";
        }

        if (export)
        {
            boolean proceed = true;
            int choice = 1;

            if (new File(location).exists())
            {
                // The overwrite prompt appears only when the target exists. Only OK lets the
                // export go on; Cancel or closing the prompt keeps the file.
                choice = JOptionPane.showConfirmDialog(null, "A file with this name already exists, do you wish to overwrite it?", "", JOptionPane.OK_CANCEL_OPTION);

                if (choice != JOptionPane.OK_OPTION)
                {
                    proceed = false;
                }
            }

            if (proceed)
            {
                // The wait cursor is not reset, because the dialog is disposed as soon as the work
                // returns on this event thread.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                Export export = new Export();
                export.run(location);
                this.dispose();
            }
        }
        else //***IMPORT***
        {
            boolean proceed = true;

            // A missing file stops the import with a message and leaves the dialog open for
            // another path.
            if (!new File(location).exists())
            {
                JOptionPane.showMessageDialog(null, "File could not be found", "", JOptionPane.PLAIN_MESSAGE);
                proceed = false;
            }

            if (proceed)
            {
                int choice = JOptionPane.showConfirmDialog(null, "Importing this file will overwrite all existing user data, continue?", "Warning", JOptionPane.OK_CANCEL_OPTION);

                // Only OK imports; Cancel or closing the warning keeps the current data.
                if (choice != JOptionPane.OK_OPTION)
                {
                    proceed = false;
                }
            }

            if (proceed)
            {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                Import imp = new Import();
                imp.runAll(location);
                // Set only after runAll returns, so a caller sees true only when the import call
                // finished.
                importCompleted = true;
                this.dispose();
            }
        }
    }

    /**
     * Read by the caller after the modal dialog closes; false after an export, a cancel or an
     * aborted import.
     */
    public boolean getImportCompleted()
    {
        return importCompleted;
    }
    // Variables declaration - do not modify
     private javax.swing.JButton browse;
     private javax.swing.JButton button;
     private javax.swing.JToggleButton cancel;
     private javax.swing.JLabel dialogText;
     private javax.swing.JTextField fileLocation;
    // End of variables declaration                   
}
