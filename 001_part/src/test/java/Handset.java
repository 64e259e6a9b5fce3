import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nttdocomo.ui.Emulator;
import com.nttdocomo.ui.Frame;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mrpc.MrpcServer;

/** This build in the emulator, pointed by its jam at the server stand-in on a free port: a test's hands and eyes. */
class Handset {
    final MrpcServer server;
    private final String site;

    /** version: what the server answers as the newest; site: where the app comes from, through the proxy settings (null: this machine). */
    Handset(String version, String site) throws Exception {
        // Port 0 takes a free port. The accounts are user:password pairs, and the tests log in
        // with them. hana's password holds query signs.
        server = new MrpcServer(0, version, "default:secret", "taro:pw", "hana:p&ss+1");
        this.site = site;
        start();
    }

    /** Starts the app again, as the jam says, against the same server. */
    void start() throws Exception {
        String url = "http://localhost:" + server.port();
        // JVM-wide proxy settings send requests for the named site to this server. close() clears
        // them.
        if (site != null) {
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            url = site;
        }
        List<String> jam = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("MRPCViewer.jam"))) {
            // Only the PackageURL line is rewritten; every other jam line is kept as it is.
            jam.add(line.startsWith("PackageURL") ? "PackageURL = " + url + "/MRPCViewer.jar" : line);
        }
        Path file = Files.createTempFile("MRPCViewer", ".jam");
        Files.write(file, jam);
        // Status is static and outlives the previous run in this JVM, so it is reset before each
        // start.
        new Status().init();
        Emulator.main(new String[] {file.toString()});
        await("Login", () -> screen() instanceof Login);
    }

    /** Closes the window, if the app has not ended. */
    void closeApp() throws Exception {
        // This disposes every window, dialogs too, on the Swing thread.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    void close() throws Exception {
        closeApp();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    Frame screen() {
        return Emulator.current();
    }

    void await(String what, BooleanSupplier ok) {
        // Polls every 20 ms and fails after 10 s. The supplier runs on the test thread, so it may
        // call edt().
        for (long end = System.currentTimeMillis() + 10000; !ok.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("waited for " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    void awaitEnded() {
        await("the app to end", () -> edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** Presses and releases a key of the handset. */
    void key(int key) {
        // Both steps are queued in order on the app's one event thread, so a key is handled before
        // later keys.
        Emulator.press(key);
        Emulator.release(key);
    }

    /** Holds a key down until ok, or for ms when ok is null. */
    void hold(int key, long ms, BooleanSupplier ok) {
        Emulator.press(key);
        if (ok == null) {
            sleep(ms);
        } else {
            await("a held key's effect", ok);
        }
        Emulator.release(key);
    }

    /** The showing component of that class whose text is text (any text when null), waited for. */
    <T extends JComponent> T find(Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        await(type.getSimpleName() + " " + text, () -> {
            // Retried until the search finds something. The first match is taken, in window and
            // component order.
            found.addAll(all(type, text));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The showing components of that class whose text is text (any text when null), in order. */
    <T extends JComponent> List<T> all(Class<T> type, String text) {
        return edt(() -> {
            List<T> found = new ArrayList<>();
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    collect(w, type, text, found);
                }
            }
            return found;
        });
    }

    static <T extends JComponent> void collect(Container in, Class<T> type, String text, List<T> found) {
        for (java.awt.Component c : in.getComponents()) {
            String t = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton
                    ? ((AbstractButton) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
            // The class must match exactly, so find(JTextField) never returns a JPasswordField,
            // which is a subclass.
            if (c.getClass() == type && (text == null || text.equals(t))) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, text, found);
            }
        }
    }

    /** Presses a button: on a panel, in a dialog, or a soft key. */
    void click(String label) {
        AbstractButton button = find(javax.swing.JButton.class, label);
        edt(() -> {
            button.doClick();
            return null;
        });
    }

    void type(JTextComponent box, String text) {
        edt(() -> {
            box.setText(text);
            return null;
        });
    }

    /** Chooses the list item that shows this text. */
    void choose(String item) {
        JList<?> list = find(JList.class, null);
        edt(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++) {
                // The item's text must follow a space, so whatever is shown before the text does
                // not matter.
                if (list.getModel().getElementAt(i).toString().endsWith(" " + item)) {
                    Rectangle cell = list.getCellBounds(i, i);
                    // A single click one pixel inside the cell.
                    list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            cell.x + 1, cell.y + 1, 1, false));
                    return null;
                }
            }
            throw new AssertionError("no item " + item);
        });
    }

    /** Logs in with this password on the Login screen, and waits for the PC's screen. */
    void login(String password) {
        type(find(javax.swing.JPasswordField.class, null), password);
        click("ログイン");
        // The first display request shows that the PC's screen has been fetched, not just created.
        await("the PC's screen", () -> screen() instanceof MainCanvas && data("display") != null);
    }

    /** The requests whose text holds part. */
    List<String> requests(String part) {
        // Server threads add to this list, so it is read under its lock.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.contains(part)).collect(Collectors.toList());
        }
    }

    /** The data of the last VNCServ request of this type, split at the commas. */
    String[] data(String type) {
        List<String> sent = requests("&type=" + type + "&");
        if (sent.isEmpty()) {
            return null;
        }
        String last = sent.get(sent.size() - 1);
        // "data=a,b&host=h" gives {"a","b"}. Both markers must be present, in that order.
        return last.substring(last.indexOf("data=") + 5, last.indexOf("&host=")).split(",");
    }

    /** Waits until the PC has received these, in this order. */
    void awaitPc(String host, String... received) {
        // The whole list must be equal, so an extra event or a changed order waits until the
        // timeout.
        await("the PC to receive " + List.of(received), () -> server.pc(host).equals(List.of(received)));
    }

    /**
     * Must not be called on the Swing thread, because invokeAndWait throws there. Checked failures
     * come back as IllegalStateException.
     */
    static <T> T edt(Callable<T> work) {
        List<T> result = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.add(work.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertTrue(result.size() == 1);
        return result.get(0);
    }
}
