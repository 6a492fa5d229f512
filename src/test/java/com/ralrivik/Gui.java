package com.ralrivik;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives Swing windows the way a user does, from the test thread: every touch runs on the event
 * thread. A click that opens a modal window returns once that window is up.
 */
public class Gui {

    public static void onEdt(Runnable action) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
        } else {
            SwingUtilities.invokeAndWait(action);
        }
    }

    public static <T> T get(Callable<T> read) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        onEdt(() -> {
            try {
                value.set(read.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return value.get();
    }

    /** Runs an action that may open a modal window, and returns once the event queue is free. */
    public static void start(Runnable action) throws Exception {
        SwingUtilities.invokeLater(action);
        onEdt(() -> { });
    }

    public static void click(AbstractButton button) throws Exception {
        start(button::doClick);
    }

    /** Waits for a showing window whose title starts with the text. */
    public static Window window(String title) throws Exception {
        return window(Window.class, w -> title(w) != null && title(w).startsWith(title));
    }

    /** Waits for a showing window of the class. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        return window(type, w -> true);
    }

    private static <T extends Window> T window(Class<T> type, Predicate<T> test) throws Exception {
        for (int i = 0; i < 200; i++) {
            T found = get(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && type.isInstance(w) && test.test(type.cast(w))) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        fail("no such window");
        return null;
    }

    public static String title(Window w) {
        return w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle()
                : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null;
    }

    public static boolean showing(String title) throws Exception {
        return get(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) throws Exception {
        T found = get(() -> search(root, type, test));
        if (found == null) {
            fail("no " + type.getSimpleName() + " found");
        }
        return found;
    }

    private static <T extends Component> T search(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = search((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof javax.swing.JMenu) {
            return search(((javax.swing.JMenu) root).getPopupMenu(), type, test);
        }
        return null;
    }

    /** Every component of the type, in the order the window holds them. */
    public static <T extends Component> java.util.List<T> all(Container root, Class<T> type) throws Exception {
        java.util.List<T> found = new java.util.ArrayList<>();
        get(() -> search(root, type, c -> !found.add(c)));
        return found;
    }

    public static <T extends Component> T named(Container root, Class<T> type, String name) throws Exception {
        return find(root, type, c -> name.equals(c.getName()));
    }

    /** The button with this tool tip, as the icon-only buttons are known. */
    public static AbstractButton tip(Container root, String toolTip) throws Exception {
        return find(root, AbstractButton.class, b -> toolTip.equals(b.getToolTipText()));
    }

    /** Writes four seconds of silence as the word's recording, so its playback line stays open a while. */
    public static void silentSound(String spanish) throws Exception {
        new java.io.File("sounds").mkdirs();
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(new byte[128000]),
                new javax.sound.sampled.AudioFormat(16000, 16, 1, true, false), 64000),
                javax.sound.sampled.AudioFileFormat.Type.WAVE, new java.io.File("sounds/" + spanish + ".wav"));
    }

    /** True once a line plays on the default sound device, within three seconds. */
    public static boolean soundPlays() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            if (javax.sound.sampled.AudioSystem.getMixer(null).getSourceLines().length > 0) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static AbstractButton button(Container root, String text) throws Exception {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Waits for an option pane with this title, answers it with the button of that text and
     * returns its message.
     */
    public static String answer(String title, String buttonText) throws Exception {
        JDialog dialog = window(JDialog.class, d -> title.equals(d.getTitle()) && search(d, JOptionPane.class, p -> true) != null);
        JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
        String message = String.valueOf(pane.getMessage());
        click(button(dialog, buttonText));
        return message;
    }

    /** Waits for an option pane with this title and closes its window instead of answering it. */
    public static void dismiss(String title) throws Exception {
        close(window(JDialog.class, d -> title.equals(d.getTitle()) && search(d, JOptionPane.class, p -> true) != null));
    }

    /** One key stroke as the keyboard sends it: pressed, typed (when it has a character), released. */
    public static void press(Component target, int keyCode, char typed) throws Exception {
        press(target, keyCode, typed, Character.isUpperCase(typed) || typed == '"' ? java.awt.event.InputEvent.SHIFT_DOWN_MASK : 0);
    }

    public static void press(Component target, int keyCode, char typed, int modifiers) throws Exception {
        start(() -> {
            long now = System.currentTimeMillis();
            target.dispatchEvent(new java.awt.event.KeyEvent(target, java.awt.event.KeyEvent.KEY_PRESSED, now, modifiers, keyCode, typed));
            if (typed != java.awt.event.KeyEvent.CHAR_UNDEFINED) {
                target.dispatchEvent(new java.awt.event.KeyEvent(target, java.awt.event.KeyEvent.KEY_TYPED, now, modifiers,
                        java.awt.event.KeyEvent.VK_UNDEFINED, typed));
            }
            target.dispatchEvent(new java.awt.event.KeyEvent(target, java.awt.event.KeyEvent.KEY_RELEASED, now, modifiers, keyCode, typed));
        });
    }

    /** Types the text key by key. */
    public static void type(Component target, String text) throws Exception {
        for (char c : text.toCharArray()) {
            press(target, java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c), c);
        }
    }

    public static void enter(Component target) throws Exception {
        press(target, java.awt.event.KeyEvent.VK_ENTER, '\n');
    }

    /** Exit statuses that trapExit kept the program from ending with. */
    public static final java.util.List<Integer> exits = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Keeps System.exit, which the main window calls on close, from ending the test: the status
     * is recorded and the exit refused.
     */
    @SuppressWarnings("removal")
    public static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too; only a real exit is
                // refused.
                for (StackTraceElement call : Thread.currentThread().getStackTrace()) {
                    if (call.getClassName().equals("java.lang.Runtime") && call.getMethodName().equals("exit")) {
                        exits.add(status);
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
    }

    @SuppressWarnings("removal")
    public static void releaseExit() {
        System.setSecurityManager(null);
    }

    public static void close(Window window) throws Exception {
        start(() -> window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        // The closed event that a dispose posts comes after.
        onEdt(() -> { });
    }
}
