/*
 * A modal form that collects a name and a licence key and passes them to KeyGen.register, which
 * verifies and stores them. The form itself only checks for blanks and reports the outcome. It
 * closes itself only after a successful registration or on Cancel, so callers such as DemoOver
 * must ask KeyGen again once setVisible returns. The static buyLicense needs no form: it reads the
 * purchase address from a JVM system property and either opens it in the browser or shows it in a
 * message.
 */
package com.ralrivik.help;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Modal form to register with a name and a key, checked by KeyGen. Only a pair that passes is
 * stored; the caller re-reads the registration after the form closes.
 */
public class ProductRegForm extends javax.swing.JDialog {

    /** The setting that holds the address of the purchase page. */
    public static final String PURCHASE_URL_SETTING = "license.purchase.url";

    /**
     * Modal, so setVisible(true) blocks the caller until the form is disposed.
     */
    public ProductRegForm(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        nameLabel = new javax.swing.JLabel();
        name = new javax.swing.JTextField();
        keyLabel = new javax.swing.JLabel();
        key = new javax.swing.JTextField();
        register = new javax.swing.JButton();
        cancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Register");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        nameLabel.setText("Name:");
        getContentPane().add(nameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));
        getContentPane().add(name, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 18, 300, -1));

        keyLabel.setText("License key:");
        getContentPane().add(keyLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, -1, -1));
        getContentPane().add(key, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 53, 300, -1));

        register.setText("Register");
        register.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                registerActionPerformed(evt);
            }
        });
        getContentPane().add(register, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 95, 90, 30));

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(cancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 95, 90, 30));

        // Register is the default button, so pressing Enter in either field submits the form.
        getRootPane().setDefaultButton(register);
        setSize(420, 175);
    }

    private void registerActionPerformed(java.awt.event.ActionEvent evt) {
        // Blank or whitespace-only fields get their own message here. KeyGen would refuse them as
        // well, but the user would then see only the "not valid" text.
        if (name.getText().trim().equals("") || key.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(this, "Enter your name and your license key", "Register", JOptionPane.PLAIN_MESSAGE);
        } else if (KeyGen.register(name.getText(), key.getText())) {
            JOptionPane.showMessageDialog(this, "Thank you for registering", "Register", JOptionPane.PLAIN_MESSAGE);
            dispose();
        } else {
            // Shown both when the key does not verify and when the database update fails or
            // changes no row, since register returns false in each of these cases.
            JOptionPane.showMessageDialog(this, "This license key is not valid for this name", "Register", JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Opens the purchase page, whose address is the license.purchase.url setting, in the browser.
     * Where the desktop can't browse, a message gives the address instead.
     */
    public static void buyLicense(java.awt.Frame parent) {
        // This is a JVM system property, set for example with -Dlicense.purchase.url on the
        // command line; environment variables are not read.
        String address = System.getProperty(PURCHASE_URL_SETTING);
        if (address == null) {
            JOptionPane.showMessageDialog(parent, "No purchase page is set (" + PURCHASE_URL_SETTING + ")", "Buy License", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        try {
            // Browsing needs a supported Desktop and the BROWSE action. Where either is missing,
            // the code falls through to the message below.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(address));
                return;
            }
        } catch (Exception e) {
            System.out.println("Error: buyLicense \n    " + e);
        }
        JOptionPane.showMessageDialog(parent, "To buy a license, open this page in your browser:\n" + address, "Buy License", JOptionPane.PLAIN_MESSAGE);
    }

    // Variables declaration
    private javax.swing.JButton cancel;
    private javax.swing.JTextField key;
    private javax.swing.JLabel keyLabel;
    private javax.swing.JTextField name;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JButton register;
    // End of variables declaration
}
