package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

/**
 * Plays, records, saves and deletes the sound of a word. Each word has at most one file in the
 * sounds folder beside spanishDB, named after its Spanish text: a recording, "word.wav", or a
 * shipped sound, "word.mp3".
 */
public class SoundManager {

    private static final int SOUND_MP3 = 0;
    private static final int SOUND_WAV = 1;
    /** Recordings are 16 kHz, 16-bit mono. */
    private static final AudioFormat FORMAT = new AudioFormat(16000, 16, 1, true, false);
    private static final int BYTES_PER_SECOND = 32000;

    /** True while captureAudio records; setting it false ends the recording. */
    public volatile boolean running;
    private PlaybackListener listener;
    /** The recording not yet saved, or null. */
    private ByteArrayOutputStream take;
    private Thread capture;

    public SoundManager() {
    }

    public void setPlayBackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    private static File soundFile(String spanish, String extension) {
        // The URL ends in spanishDB; the sounds folder sits beside it.
        String dataBase = VocabTableInfo.getDataBaseURL().substring("jdbc:derby:".length());
        return new File(dataBase.substring(0, dataBase.length() - "spanishDB".length()) + "sounds", spanish + extension);
    }

    /**
     * -1 when the word has no sound, otherwise the kind of file it has. A recording wins over a
     * shipped sound.
     */
    public static int getSoundType(String spanish) {
        if (soundFile(spanish, ".wav").exists()) {
            return SOUND_WAV;
        }
        if (soundFile(spanish, ".mp3").exists()) {
            return SOUND_MP3;
        }
        return -1;
    }

    /**
     * Plays the word's sound on a thread of its own; nothing happens when it has none.
     */
    public void playAudio(String spanish) {
        final int type = getSoundType(spanish);
        if (type == -1) {
            return;
        }
        final File file = soundFile(spanish, type == SOUND_WAV ? ".wav" : ".mp3");
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (type == SOUND_MP3) {
                        AdvancedPlayer player = new AdvancedPlayer(new BufferedInputStream(new FileInputStream(file)));
                        player.setPlayBackListener(listener);
                        player.play();
                        player.close();
                    } else {
                        play(AudioSystem.getAudioInputStream(file));
                    }
                } catch (Exception e) {
                    System.out.println("SoundManager, playAudio: " + e);
                }
            }
        }).start();
    }

    /**
     * Plays a WAV stream to the default line, telling the listener when it starts and ends.
     */
    private void play(AudioInputStream sound) throws Exception {
        SourceDataLine line = AudioSystem.getSourceDataLine(sound.getFormat());
        line.open(sound.getFormat());
        line.start();
        if (listener != null) {
            listener.playbackStarted(new PlaybackEvent(null, PlaybackEvent.STARTED, 0));
        }
        byte[] buffer = new byte[4096];
        for (int n = sound.read(buffer); n > 0; n = sound.read(buffer)) {
            line.write(buffer, 0, n);
        }
        line.drain();
        line.close();
        sound.close();
        if (listener != null) {
            listener.playbackFinished(new PlaybackEvent(null, PlaybackEvent.STOPPED, 0));
        }
    }

    /**
     * Starts recording a new take from the default input line. False when no line can be had.
     */
    public boolean captureAudio() {
        final TargetDataLine line;
        try {
            line = AudioSystem.getTargetDataLine(FORMAT);
            line.open(FORMAT);
        } catch (Exception e) {
            System.out.println("SoundManager, captureAudio: " + e);
            return false;
        }
        final ByteArrayOutputStream recording = new ByteArrayOutputStream();
        take = recording;
        running = true;
        line.start();
        capture = new Thread(new Runnable() {
            public void run() {
                long start = System.currentTimeMillis();
                byte[] buffer = new byte[BYTES_PER_SECOND / 10];
                while (running) {
                    recording.write(buffer, 0, line.read(buffer, 0, buffer.length));
                    // A microphone delivers sound no faster than it is spoken; a line that
                    // delivers faster, such as a null device, is held to that pace.
                    long ahead = recording.size() * 1000L / BYTES_PER_SECOND - (System.currentTimeMillis() - start);
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            running = false;
                        }
                    }
                }
                line.stop();
                line.close();
            }
        });
        capture.start();
        return true;
    }

    /** Waits for the recording thread, if any, to end. */
    private void endCapture() {
        running = false;
        try {
            if (capture != null) {
                capture.join();
            }
        } catch (InterruptedException e) {
        }
        capture = null;
    }

    /**
     * Ends the recording and plays the take back. Does nothing when nothing records.
     */
    public void stopRecording() {
        if (capture == null) {
            return;
        }
        endCapture();
        final byte[] recorded = take.toByteArray();
        new Thread(new Runnable() {
            public void run() {
                try {
                    play(new AudioInputStream(new ByteArrayInputStream(recorded), FORMAT, recorded.length / FORMAT.getFrameSize()));
                } catch (Exception e) {
                    System.out.println("SoundManager, stopRecording: " + e);
                }
            }
        }).start();
    }

    /**
     * True while no new take waits to be saved.
     */
    public boolean soundUnchanged() {
        return take == null;
    }

    /**
     * Waits for the recording to end, then writes the take as the word's WAV.
     */
    public void saveSound(String spanish) {
        endCapture();
        if (take == null) {
            return;
        }
        byte[] recorded = take.toByteArray();
        File file = soundFile(spanish, ".wav");
        file.getParentFile().mkdirs();
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(recorded), FORMAT, recorded.length / FORMAT.getFrameSize()),
                    AudioFileFormat.Type.WAVE, file);
            take = null;
        } catch (Exception e) {
            System.out.println("SoundManager, saveSound: " + e);
        }
    }

    /**
     * Moves a word's sound to its new Spanish text. Nothing moves when the text is unchanged or
     * the new text has a sound of its own.
     */
    public static void renameSoundFile(String from, String to) {
        if (from.equals(to) || getSoundType(to) != -1) {
            return;
        }
        soundFile(from, ".wav").renameTo(soundFile(to, ".wav"));
        soundFile(from, ".mp3").renameTo(soundFile(to, ".mp3"));
    }

    /**
     * Deletes the word's sound files at once.
     */
    public void deleteSoundFile(String spanish) {
        soundFile(spanish, ".wav").delete();
        soundFile(spanish, ".mp3").delete();
    }
}
