/*
 * Modal dialog that creates or edits a single Spanish entry and its recorded pronunciation. The
 * text lives in the Operations map hmData under the key "SPANISH", and SoundManager captures,
 * plays and deletes the sound stored for that text. initForm loads the field, builds a 15-second
 * Swing timer and registers a playback listener. record toggles capture, and the sound buttons are
 * switched off during work and turned back on by that listener. saveChanges validates the text and
 * writes it back, and the caller reads saved once the modal dialog hides.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

public class EditLimited extends javax.swing.JDialog
{

    /**
     * Holds hmData; its "SPANISH" value fills the field when editing and receives the trimmed text
     * on save.
     */
    Operations ops;
    /**
     * True only through the owner-only constructor; it makes initForm start blank and makes cancel
     * compare against the empty string instead of the stored word.
     */
    Boolean newEntry = false;
    /**
     * Set true by saveChanges and false by the discard paths of cancel; a caller checks it after
     * the modal dialog hides.
     */
    public Boolean saved = false;
    HashMap<String, String> hmNew = new HashMap<String, String>();
    SoundManager soundManager = new SoundManager();
    /**
     * Created in initForm, which the constructors call, so it exists before any button or cancel
     * path calls stop or restart on it.
     */
    Timer timer;

    /**
     * Used for a new word: the dialog builds its own Operations and starts it here instead of
     * sharing the caller's.
     */
    public EditLimited(JFrame owner)
    {
        super(owner, true);
        initComponents();
        pack();

        Rectangle bounds = owner.getBounds();
        Dimension size = this.getSize();

        // Centers on the owner and clamps at 0: for an owner at x 0 and width 400 with a dialog
        // 550 wide, (400 - 550) / 2 is -75, so x becomes 0. This runs after the screen centering
        // in initComponents and replaces it.
        int x = Math.max(0, bounds.x + (bounds.width - size.width) / 2);
        int y = Math.max(0, bounds.y + (bounds.height - size.height) / 2);
        this.setLocation(new Point(x, y));
        newEntry = true;

        ops = new Operations();
        ops.startUp();
        initForm();
    }

    /**
     * Used to edit an existing word held in the given Operations; newEntry stays false.
     */
    public EditLimited(JFrame owner, Operations o)
    {
        super(owner, true);
        initComponents();
        pack();

        Rectangle bounds = owner.getBounds();
        Dimension size = this.getSize();

        int x = Math.max(0, bounds.x + (bounds.width - size.width) / 2);
        int y = Math.max(0, bounds.y + (bounds.height - size.height) / 2);
        this.setLocation(new Point(x, y));

        ops = o;

        initForm();
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        spanish = new javax.swing.JTextField();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        recordButton = new javax.swing.JButton();
        playButton = new javax.swing.JButton();
        deleteSoundButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit Word");
        setMinimumSize(new java.awt.Dimension(550, 250));
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowOpened(java.awt.event.WindowEvent evt)
            {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        spanish.setFont(new java.awt.Font("Tahoma", 0, 24));
        spanish.setText("Spanish");
        getContentPane().add(spanish, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 260, -1));

        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                saveButtonActionPerformed(evt);
            }
        });
        getContentPane().add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 140, 80, 30));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });
        getContentPane().add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 140, 80, 30));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        recordButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonRecord.png"))); // NOI18N
        recordButton.setToolTipText("Record Sound");
        recordButton.setFocusable(false);
        recordButton.setPreferredSize(new java.awt.Dimension(45, 45));
        recordButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                recordButtonActionPerformed(evt);
            }
        });
        jPanel1.add(recordButton);

        playButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonPlaySound.png"))); // NOI18N
        playButton.setToolTipText("Play Sound");
        playButton.setFocusable(false);
        playButton.setPreferredSize(new java.awt.Dimension(45, 45));
        playButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                playButtonActionPerformed(evt);
            }
        });
        jPanel1.add(playButton);

        deleteSoundButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonSoundDelete.png"))); // NOI18N
        deleteSoundButton.setToolTipText("Delete Sound");
        deleteSoundButton.setFocusable(false);
        deleteSoundButton.setMaximumSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.setMinimumSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.setPreferredSize(new java.awt.Dimension(45, 45));
        deleteSoundButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                deleteSoundButtonActionPerformed(evt);
            }
        });
        jPanel1.add(deleteSoundButton);

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 40, 160, -1));

        pack();

        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension sub = this.getSize();
        setLocation((scr.width - sub.width) / 2, (scr.height - sub.height) / 2);
    }

    /**
     * initForm runs again when the window opens, after the constructor's call, so the field and
     * sound buttons reflect ops.hmData at display time and a new timer and playback listener are
     * built.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt)
    {
        initForm();
    }

    /**
     * Closes without a prompt only when the trimmed text and the sound both match the starting
     * state; the dialog is hidden, not disposed.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        spanish.setText(spanish.getText().trim());
        boolean unchanged = true;

        if (newEntry)
        {
            unchanged = unchanged && spanish.getText().equals("");
        }
        else
        {
            unchanged = unchanged && spanish.getText().equals(ops.hmData.get("SPANISH"));
        }

        unchanged = unchanged && soundManager.soundUnchanged();

        if (unchanged)
        {
            timer.stop();
            soundManager.stopRecording();
            saved = false;
            this.setVisible(false);
        }
        else
        {
            // The default confirm dialog offers Yes, No and Cancel; Yes has the same value as
            // OK_OPTION, so Yes saves, No discards, and Cancel or closing the prompt leaves this
            // dialog open.
            int choice = JOptionPane.showConfirmDialog(null, newEntry ? "Save New Entry" : "Save Changes?");

            if (choice == JOptionPane.OK_OPTION)
            {
                saveChanges();
            }
            else if (choice == JOptionPane.NO_OPTION)
            {
                timer.stop();
                soundManager.stopRecording();
                saved = false;
                this.setVisible(false);
            }
        }
    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChanges();
    }

    private void recordButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        record();
    }

    /**
     * All three sound buttons stay disabled until playbackFinished in the listener set by initForm
     * enables them again.
     */
    private void playButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        soundManager.playAudio(spanish.getText());
        playButton.setEnabled(false);
        recordButton.setEnabled(false);
        deleteSoundButton.setEnabled(false);
    }

    /**
     * Record stays enabled, so a new sound can be captured right after deleting.
     */
    private void deleteSoundButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        soundManager.deleteSoundFile(spanish.getText());
        playButton.setEnabled(false);
        deleteSoundButton.setEnabled(false);
    }

    public final void initForm()
    {
        if (newEntry)
        {
            this.setTitle("Create New Word");
            spanish.setText("");
        }
        else
        {
            this.setTitle("Edit Word");
            spanish.setText(ops.hmData.get("SPANISH"));
        }

        // A sound type of -1 for the current text starts play and delete disabled.
        playButton.setEnabled((SoundManager.getSoundType(spanish.getText()) != -1));
        deleteSoundButton.setEnabled((SoundManager.getSoundType(spanish.getText()) != -1));

        //setup timer for recording
        ActionListener actionTimer = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                record();
            }
        };

        // Fires record after 15000 ms; while capturing, that stops the recording, which caps a
        // take at 15 seconds.
        timer = new javax.swing.Timer(15000, actionTimer);

        // playbackFinished is the only place in this dialog that enables the record button again
        // after a recording stops.
        soundManager.setPlayBackListener(new PlaybackListener()
        {
            @Override
            public void playbackStarted(PlaybackEvent evt)
            {
                playButton.setEnabled(false);
            }

            @Override
            public void playbackFinished(PlaybackEvent evt)
            {
                playButton.setEnabled(true);
                recordButton.setEnabled(true);
                deleteSoundButton.setEnabled(true);
            }
        });
    }

    /**
     * Toggles capture: a running capture is stopped and the button goes back to the record icon;
     * otherwise capture starts only if captureAudio returns true, and a false return leaves every
     * button unchanged.
     */
    private void record()
    {
        if (soundManager.running)
        {
            soundManager.stopRecording();
            recordButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonRecord.png")));
            recordButton.setToolTipText("Record Sound");
            // Record stays disabled after stopping until playbackFinished turns it back on.
            recordButton.setEnabled(false);
            timer.stop();
        }
        else if (soundManager.captureAudio())
        {
            recordButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralrivik/resources/buttonStop.png")));
            recordButton.setToolTipText("Stop Recording and Play");
            playButton.setEnabled(false);
            deleteSoundButton.setEnabled(false);
            // restart resets the countdown, so each take gets its full 15 seconds before the timer
            // stops it.
            timer.restart();
        }
    }

    /**
     * Trims first so the blank check, the length check and the stored value all use the same text.
     */
    private void saveChanges()
    {
        spanish.setText(spanish.getText().trim());

        if (spanish.getText().equals(""))
        {
            JOptionPane.showMessageDialog(null,
                    "The Spanish field can't be blank",
                    "Missing Field",
                    JOptionPane.PLAIN_MESSAGE);
            spanish.grabFocus();
            return;
        }

        // fieldCheck returns an empty string when the value fits; any other text is shown as the
        // error message.
        String ok = VocabTableInfo.fieldCheck("SPANISH", spanish.getText());

        if (!ok.equals(""))
        {
            JOptionPane.showMessageDialog(null,
                    ok,
                    "Too many characters",
                    JOptionPane.PLAIN_MESSAGE);
            spanish.grabFocus();
            spanish.selectAll();
            return;
        }

        // The map is updated before the sound is saved, and both happen before saved is set.
        ops.hmData.put("SPANISH", spanish.getText());
        timer.stop();
        if (!soundManager.soundUnchanged())
        {
            // running is cleared directly rather than through stopRecording, then the sound is
            // saved under the trimmed text, the same value passed to getSoundType, playAudio and
            // deleteSoundFile.
            soundManager.running = false;
            soundManager.saveSound(spanish.getText());
        }

        saved = true;
        this.setVisible(false);
    }
    // Variables declaration - do not modify
     private javax.swing.JButton cancelButton;
     private javax.swing.JButton deleteSoundButton;
     private javax.swing.JPanel jPanel1;
     private javax.swing.JButton playButton;
     private javax.swing.JButton recordButton;
     private javax.swing.JButton saveButton;
     private javax.swing.JTextField spanish;
    // End of variables declaration                   
}
