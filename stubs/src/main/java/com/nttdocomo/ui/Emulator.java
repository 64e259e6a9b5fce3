/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. This is the host's part. */
package com.nttdocomo.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * java com.nttdocomo.ui.Emulator PART/MRPCViewer.jam, with the stubs and the part's jar on the class path:
 * reads the jam, creates its AppClass, makes it the current app, calls start(), and shows the current
 * Frame in one window of DrawArea's size with the two soft keys under it.
 * Keys: arrows = direction keys, Enter = select, 0-9, *, #, F1 / F2 = soft keys 1 / 2.
 */
public final class Emulator {
    static JFrame window;
    static volatile int keypad;
    private static JPanel screen;
    private static final JButton[] soft = new JButton[2];
    private static ExecutorService events;
    private static final Map<Integer, Integer> held = new HashMap<>();
    private static final KeyEventDispatcher KEYS = Emulator::key;

    /** Thrown by terminate(): the handler that ends the app goes no further. */
    static final class Ended extends Error {
    }

    public static void main(String[] args) throws Exception {
        Properties jam = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]), Charset.forName("Shift_JIS"))) {
            jam.load(in);
        }
        String[] area = jam.getProperty("DrawArea").split("x");
        Display.width = Integer.parseInt(area[0].trim());
        Display.height = Integer.parseInt(area[1].trim());
        IApplication app = (IApplication) Class.forName(jam.getProperty("AppClass")).getDeclaredConstructor().newInstance();
        app.sourceURL = jam.getProperty("PackageURL");
        IApplication.current = app;
        events = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "app");
            thread.setDaemon(true);
            return thread;
        });
        SwingUtilities.invokeAndWait(() -> open(jam.getProperty("AppName")));
        run(app::start);
    }

    private static void open(String name) {
        UIManager.put("Button.defaultButtonFollowsFocus", true); // Enter presses the dialog's button that has the focus
        window = new JFrame(name);
        screen = new JPanel(new BorderLayout());
        screen.setPreferredSize(new Dimension(Display.width, Display.height));
        JPanel keys = new JPanel(new GridLayout(1, 2));
        for (int i = 0; i < 2; i++) {
            int key = Display.KEY_SOFT1 + i;
            soft[i] = new JButton(" ");
            soft[i].setFocusable(false);
            soft[i].addActionListener(e -> {
                press(key);
                release(key);
            });
            keys.add(soft[i]);
        }
        window.add(screen);
        window.add(keys, BorderLayout.SOUTH);
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                end();
            }
        });
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(KEYS);
        window.pack();
        window.setResizable(false);
        window.setVisible(true);
    }

    /** The frame on the screen. */
    public static Frame current() {
        return Display.current;
    }

    /** Runs a handler on the app's one event thread, after those before it. */
    static void run(Runnable handler) {
        events.execute(() -> {
            try {
                handler.run();
            } catch (Ended e) {
                // the app has ended
            }
        });
    }

    /** A key goes down: a Canvas hears it, and sees it in getKeypadState() until it is released. */
    public static void press(int key) {
        if ((keypad >> key & 1) == 0) {
            keypad |= 1 << key;
            run(() -> {
                if (Display.current instanceof Canvas) {
                    ((Canvas) Display.current).processEvent(Display.KEY_PRESSED_EVENT, key);
                }
            });
        }
    }

    /** A key comes up: a Canvas hears it, a Panel hears its soft keys. */
    public static void release(int key) {
        keypad &= ~(1 << key);
        run(() -> {
            Frame frame = Display.current;
            if (frame instanceof Canvas) {
                ((Canvas) frame).processEvent(Display.KEY_RELEASED_EVENT, key);
            } else if (key >= Display.KEY_SOFT1) {
                ((Panel) frame).softKey(key - Display.KEY_SOFT1);
            }
        });
    }

    /** The window's keys: a Canvas takes them all, a Panel the soft keys; the rest go to its components. */
    private static boolean key(KeyEvent e) {
        if (SwingUtilities.getRoot(e.getComponent()) != window) {
            return false;
        }
        int key = e.getID() == KeyEvent.KEY_RELEASED ? held.getOrDefault(e.getKeyCode(), -1) : code(e);
        if (key < 0 || key < Display.KEY_SOFT1 && !(Display.current instanceof Canvas)) {
            return false;
        }
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            held.put(e.getKeyCode(), key);
            press(key);
        } else if (e.getID() == KeyEvent.KEY_RELEASED) {
            held.remove(e.getKeyCode());
            release(key);
        }
        return true;
    }

    private static int code(KeyEvent e) {
        char c = e.getKeyChar();
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c == '*' || c == '#') {
            return c == '*' ? Display.KEY_ASTERISK : Display.KEY_POUND;
        }
        switch (e.getKeyCode()) {
            case KeyEvent.VK_LEFT: return Display.KEY_LEFT;
            case KeyEvent.VK_UP: return Display.KEY_UP;
            case KeyEvent.VK_RIGHT: return Display.KEY_RIGHT;
            case KeyEvent.VK_DOWN: return Display.KEY_DOWN;
            case KeyEvent.VK_ENTER: return Display.KEY_SELECT;
            case KeyEvent.VK_F1: return Display.KEY_SOFT1;
            case KeyEvent.VK_F2: return Display.KEY_SOFT2;
            default: return -1;
        }
    }

    /** Puts a frame on the screen. */
    static void show(Frame frame) {
        SwingUtilities.invokeLater(() -> {
            screen.removeAll();
            screen.add(frame.view());
            labels(frame);
            screen.revalidate();
            screen.repaint();
            java.awt.Component first = window.getFocusTraversalPolicy().getFirstComponent(window);
            if (first != null) {
                first.requestFocusInWindow();
            }
        });
    }

    /** The soft keys show the current frame's labels. */
    static void labels(Frame frame) {
        if (frame == Display.current) {
            SwingUtilities.invokeLater(() -> {
                soft[0].setText(frame.softLabels[0]);
                soft[1].setText(frame.softLabels[1]);
            });
        }
    }

    /** Closes the window, which ends the app. */
    static void end() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(KEYS);
        SwingUtilities.invokeLater(window::dispose);
        events.shutdown();
    }
}
