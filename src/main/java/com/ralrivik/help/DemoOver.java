/*
 * A modal start-up notice for an expired demo that lets the program go on only once KeyGen reports
 * a valid registration. The close box and the Close button both go through closeDemo, which ends
 * the process unless registered. Register opens ProductRegForm and disposes this dialog only when
 * that form has stored a passing key. Buy hands the purchase over to ProductRegForm.buyLicense
 * with the same parent frame.
 */
package com.ralrivik.help;

/**
 * Modal notice at start once the demo is over. It offers Register and Buy; closing it while the
 * product is still unregistered ends the program.
 */
public class DemoOver extends javax.swing.JDialog {

    /**
     * Being modal, the caller's setVisible(true) blocks until this dialog is disposed or the
     * process exits.
     */
    public DemoOver(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        message = new javax.swing.JLabel();
        register = new javax.swing.JButton();
        buy = new javax.swing.JButton();
        close = new javax.swing.JButton();

        // DO_NOTHING_ON_CLOSE stops the close box from simply hiding the dialog; the listener
        // below sends it through closeDemo, so the expiry check runs on that path too.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Demo Over");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDemo();
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The day count is read from KeyGen.DEMO_DAYS, so with that constant at 30 the text reads
        // "The 30 day demo is over".
        message.setText("<html><p>The " + KeyGen.DEMO_DAYS + " day demo is over. To go on learning, register with your license key"
                + " or buy a license.</p></html>");
        getContentPane().add(message, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 330, 50));

        register.setText("Register");
        register.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                registerActionPerformed(evt);
            }
        });
        getContentPane().add(register, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 100, 30));

        buy.setText("Buy");
        buy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // getParent() is the frame given to the constructor, cast back to Frame for
                // buyLicense.
                ProductRegForm.buyLicense((java.awt.Frame) getParent());
            }
        });
        getContentPane().add(buy, new org.netbeans.lib.awtextra.AbsoluteConstraints(135, 90, 100, 30));

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeDemo();
            }
        });
        getContentPane().add(close, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 90, 100, 30));

        setSize(380, 175);
    }

    private void registerActionPerformed(java.awt.event.ActionEvent evt) {
        // ProductRegForm is modal, so this returns only after the form closes. Registration is
        // read again here because a cancelled or refused form stores nothing.
        new ProductRegForm((java.awt.Frame) getParent()).setVisible(true);
        if (KeyGen.isProductRegisted()) {
            dispose();
        }
    }

    /**
     * The expiry stays in force: without a registration the program ends here.
     */
    private void closeDemo() {
        if (!KeyGen.isProductRegisted()) {
            System.exit(0);
        }
        // Reached only when a registration passes the check.
        dispose();
    }

    // Variables declaration
    private javax.swing.JButton buy;
    private javax.swing.JButton close;
    private javax.swing.JLabel message;
    private javax.swing.JButton register;
    // End of variables declaration
}
