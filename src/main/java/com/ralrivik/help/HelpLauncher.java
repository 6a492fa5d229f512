package com.ralrivik.help;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Help > Help Contents: shows help.html, shipped beside this class, in a window of its own.
 */
public class HelpLauncher {

    public void run() {
        JFrame window = new JFrame("Help");
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        try {
            JEditorPane page = new JEditorPane(HelpLauncher.class.getResource("help.html"));
            page.setEditable(false);
            window.getContentPane().add(new JScrollPane(page));
        } catch (java.io.IOException e) {
            System.out.println("Error: HelpLauncher \n    " + e);
        }
        window.setSize(640, 560);
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }
}
