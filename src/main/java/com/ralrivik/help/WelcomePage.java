/*
 * A fixed-size note with a single OK button that disposes it. It holds no state and reads no
 * settings; the caller decides when to show it, and setVisible blocks until OK, Enter or the close
 * box closes it.
 */
package com.ralrivik.help;

/**
 * Modal welcome shown the first time the program starts.
 */
public class WelcomePage extends javax.swing.JDialog {

    public WelcomePage(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        message = new javax.swing.JLabel();
        ok = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Welcome");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The html wrapper lets the JLabel wrap its text over several lines inside its 340 by 110
        // box, and the p tags split it into paragraphs.
        message.setText("<html><p><strong>Welcome!</strong></p><p>Choose the words or the verb forms to learn in New Test"
                + " and press Start. Type the Spanish for each English word and press Enter. Words you know move up a level"
                + " and come back less often.</p><p>Help > Help Contents explains every screen.</p></html>");
        getContentPane().add(message, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 340, 110));

        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 135, 80, 30));

        // OK is the default button, so pressing Enter closes the dialog.
        getRootPane().setDefaultButton(ok);
        setSize(390, 215);
    }

    // Variables declaration
    private javax.swing.JLabel message;
    private javax.swing.JButton ok;
    // End of variables declaration
}
