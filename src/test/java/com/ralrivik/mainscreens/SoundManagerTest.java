/*
 * Exercises SoundManager's record, save, play and delete cycle against real files in the sounds
 * folder. Latches catch the playback callbacks. Each test makes its own SoundManager and sets a
 * Heard listener before the playback it waits on. Each test also deletes the file it created, so
 * getSoundType returns -1 for that word again.
 */
package com.ralrivik.mainscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs on the stand-in sound device (ALSA_CONFIG_PATH=stubs/asound.conf).
 */
public class SoundManagerTest {

    /**
     * Runs once before any test in the class; mkdirs also creates missing parents and does nothing
     * when the folder already exists.
     */
    @BeforeClass
    public static void dataBaseFolder() {
        // The sounds folder sits beside spanishDB.
        new File("spanishDB").mkdirs();
    }

    /**
     * Each latch has a count of one, so it opens on the first callback and ignores later ones;
     * that is why every awaited playback gets a fresh Heard.
     */
    private static class Heard extends PlaybackListener {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);

        public void playbackStarted(PlaybackEvent evt) {
            started.countDown();
        }

        public void playbackFinished(PlaybackEvent evt) {
            finished.countDown();
        }

        /**
         * Waits up to 10 seconds for the start and then up to 10 more for the finish, so 20
         * seconds at worst; a timed-out await returns false and fails the assertion.
         */
        void await() throws InterruptedException {
            assertTrue("started", started.await(10, TimeUnit.SECONDS));
            assertTrue("finished", finished.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void recordStopSavePlayAndDeleteAWordsSound() throws Exception {
        SoundManager sm = new SoundManager();
        Heard takePlayedBack = new Heard();
        sm.setPlayBackListener(takePlayedBack);
        assertEquals(-1, SoundManager.getSoundType("hola"));
        // soundUnchanged should be true before a take, false once one is recorded, and true again
        // after saving.
        assertTrue(sm.soundUnchanged());

        assertTrue(sm.captureAudio());
        assertTrue(sm.running);
        Thread.sleep(500);
        sm.stopRecording();
        assertFalse(sm.running);
        takePlayedBack.await();
        assertFalse(sm.soundUnchanged());

        sm.saveSound("hola");
        assertTrue(sm.soundUnchanged());
        assertTrue(SoundManager.getSoundType("hola") != -1);
        // Half a second of 16 kHz 16-bit mono, give or take, however fast the device delivers.
        long length = new File("sounds/hola.wav").length();
        // At 16000 samples a second of 2 bytes each, half a second is about 16000 bytes; the
        // bounds allow roughly 0.25 s (8000) to 2 s (64000) of audio. Prefixing with "" puts the
        // actual size in the failure message.
        assertTrue("" + length, length > 8000 && length < 64000);

        Heard played = new Heard();
        sm.setPlayBackListener(played);
        sm.playAudio("hola");
        played.await();

        sm.deleteSoundFile("hola");
        assertEquals(-1, SoundManager.getSoundType("hola"));
    }

    @Test
    public void saveEndsARecordingStillRunning() throws Exception {
        SoundManager sm = new SoundManager();
        // Calls stopRecording with nothing recording, which the test expects not to throw.
        sm.stopRecording();
        assertTrue(sm.captureAudio());
        Thread.sleep(200);
        // Clears the flag directly instead of calling stopRecording, so saveSound meets a capture
        // that was never stopped the normal way.
        sm.running = false;
        sm.saveSound("adiós");
        // A canonical WAV header alone is 44 bytes, so a larger file means some samples were
        // written.
        assertTrue(new File("sounds/adiós.wav").length() > 44);
        sm.deleteSoundFile("adiós");
    }

    @Test
    public void shippedMp3PlaysThroughJlayer() throws Exception {
        // Ten silent MPEG-1 Layer III frames: 128 kbit/s, 44.1 kHz, 417 bytes each.
        byte[] mp3 = new byte[417 * 10];
        // Steps one frame length at a time, writing four header bytes at each frame start and
        // leaving the rest zero.
        for (int i = 0; i < mp3.length; i += 417) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = (byte) 0xC4;
        }
        new File("sounds").mkdirs();
        Files.write(new File("sounds/gato.mp3").toPath(), mp3);
        // getSoundType is expected to find .mp3 files as well as .wav.
        assertTrue(SoundManager.getSoundType("gato") != -1);

        SoundManager sm = new SoundManager();
        // This first playback runs with no listener set; only the second, after
        // setPlayBackListener, is awaited.
        sm.playAudio("gato");
        Heard played = new Heard();
        sm.setPlayBackListener(played);
        sm.playAudio("gato");
        played.await();
        sm.deleteSoundFile("gato");
        assertEquals(-1, SoundManager.getSoundType("gato"));
    }
}
