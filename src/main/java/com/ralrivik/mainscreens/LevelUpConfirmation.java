/*
 * Asks the user to confirm raising a word's level to confident, as a modal dialog whose answer the
 * caller reads after it closes. Showing it blocks the caller until Level Up or Cancel hides it;
 * getChoice then returns true only after Level Up. Ticking the checkbox before Level Up stores
 * option SHOW_LEVEL_UP_CONFIRMATION as 0 through VocabTable.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTable;

public class LevelUpConfirmation extends javax.swing.JDialog {
    
    public LevelUpConfirmation(java.awt.Frame parent){
        // Modal, so setVisible(true) does not return until the dialog is hidden.
        super(parent, true);//modal dialog
        initComponents();
    }
    
    /**
     * Changed only by the two buttons; closing the window by its frame leaves it unchanged, which
     * for a fresh dialog means false.
     */
    boolean choice = false;

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        dontShowAgain = new javax.swing.JCheckBox();
        levelUP = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Level Up Confirmation");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("<html><p>This word's level will be set to 'confident', meaning that you are already very familiar with this word, do you want to continue, knowing that it will not appear in the list as frequently?<p><html>");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 308, -1));

        dontShowAgain.setText("Do not show this message again");
        getContentPane().add(dontShowAgain, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 190, -1, -1));

        levelUP.setText("Level Up");
        levelUP.setPreferredSize(new java.awt.Dimension(73, 25));
        levelUP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                levelUPActionPerformed(evt);
            }
        });
        getContentPane().add(levelUP, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 140, 90, 30));

        cancel.setText("Cancel");
        cancel.setPreferredSize(new java.awt.Dimension(73, 25));
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });
        getContentPane().add(cancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 140, 90, 30));

        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/labelLevelup.png"))); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 130, -1, -1));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 386 by 278 dialog on screen: on a 1920 by 1080 screen its corner lands
        // at 767, 401.
        setBounds((screenSize.width-386)/2, (screenSize.height-278)/2, 386, 278);
    }

    private void levelUPActionPerformed(java.awt.event.ActionEvent evt) {
        // The option is saved only when confirming; cancelling with the box ticked saves nothing.
        if(dontShowAgain.isSelected()){
            VocabTable vt = new VocabTable();
            vt.saveOption("SHOW_LEVEL_UP_CONFIRMATION", 0);
        }
        choice = true;
        // Hidden rather than disposed, so the caller's blocked setVisible call returns and can
        // still read choice.
        this.setVisible(false);
    }

    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {
        choice = false;
        this.setVisible(false);
    }

    public boolean getChoice(){
    
        return choice;
    }
    
    

    // Variables declaration - do not modify
    private javax.swing.JButton cancel;
    private javax.swing.JCheckBox dontShowAgain;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton levelUP;
    // End of variables declaration
}
