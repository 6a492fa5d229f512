/*
 * A modal About box filled once in the constructor. The name comes from the parent frame's
 * component name, the version from VERSION, and the licence line from KeyGen at the moment the
 * dialog is made. Nothing updates while it is open, and OK or the close box disposes it.
 */
package com.ralrivik.help;

/**
 * Help > About: the program's name, as the main window names itself, its version, and whether it
 * is registered or how many demo days are left.
 */
public class EnsayaAbout extends javax.swing.JDialog {

    public static final String VERSION = "1.0";

    public EnsayaAbout(java.awt.Frame parent) {
        super(parent, true);
        // getName() is the frame's component name, not its title. A null parent throws here.
        initComponents(parent.getName());
        setLocationRelativeTo(parent);
    }

    private void initComponents(String programName) {

        program = new javax.swing.JLabel();
        version = new javax.swing.JLabel();
        licence = new javax.swing.JLabel();
        ok = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        program.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        program.setText(programName + " Spanish Learner");
        getContentPane().add(program, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, -1, -1));

        version.setText("Version " + VERSION);
        getContentPane().add(version, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        if (KeyGen.isProductRegisted()) {
            licence.setText("Registered version");
        } else {
            // daysLeftDemo returns zero or less once the demo is over, so Math.max clamps the
            // label: a start 35 days ago gives 30 - 35 = -5, shown as 0. The call also stores
            // today as the demo start when none is set yet.
            licence.setText("Demo version: " + Math.max(0, KeyGen.daysLeftDemo()) + " days left");
        }
        getContentPane().add(licence, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, -1, -1));

        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 105, 80, 30));

        setSize(330, 180);
    }

    // Variables declaration
    private javax.swing.JLabel licence;
    private javax.swing.JButton ok;
    private javax.swing.JLabel program;
    private javax.swing.JLabel version;
    // End of variables declaration
}
