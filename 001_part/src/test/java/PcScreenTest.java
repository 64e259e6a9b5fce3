import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Display;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pointer, the mouse and the keys on the PC's screen. */
public class PcScreenTest {
    private final Status s = new Status();
    private Handset h;
    private int width;
    private int scale;

    @Before
    public void login() throws Exception {
        h = new Handset("0.2.7", null);
        h.login("secret");
        width = Display.getWidth();
        // Field 5 is the zoom, 1 or 2 (see 3 - scale below).
        scale = Integer.parseInt(h.data("display")[5]);
    }

    @After
    public void close() throws Exception {
        h.close();
    }

    @Test
    public void aHeldDirectionKeyGlidesThePointerByDotUntilReleased() {
        // Far enough from the edges that no move reloads the view.
        s.setCX(100);
        s.setCY(100);
        int[][] moves = {{Display.KEY_RIGHT, 1, 0}, {Display.KEY_DOWN, 0, 1}, {Display.KEY_LEFT, -1, 0}, {Display.KEY_UP, 0, -1}};
        for (int[] move : moves) {
            int cx = s.getCX(), cy = s.getCY();
            h.hold(move[0], 0, () -> s.getCX() != cx || s.getCY() != cy);
            Handset.sleep(100);
            int dx = s.getCX() - cx, dy = s.getCY() - cy, moved = dx + dy;
            // A nonzero multiple of the dot, 5, in the key's direction, while the other axis stays
            // still.
            assertTrue("moved " + dx + "," + dy, moved * (move[1] + move[2]) > 0 && moved % 5 == 0);
            assertEquals(0, move[1] == 0 ? dx : dy);
            Handset.sleep(100);
            assertEquals("still after release", cx + dx, s.getCX());
        }
        // Gliding inside the screen fetches nothing: only the login's request is there.
        assertEquals(1, h.requests("type=display").size());
    }

    @Test
    public void pastAnEdgeTheViewMovesByTheScreenLessMarginButNeverPastThePcScreen() {
        // For a width of 240 and zoom 1: step = 240 - 20 = 220, and last = 1280 - 240 = 1040, the
        // rightmost x.
        int step = width * scale - 20, last = 1280 - width * scale;
        s.setCX(width - 1);
        h.hold(Display.KEY_RIGHT, 0, () -> h.requests("type=display").size() == 2);
        assertEquals(String.valueOf(step), h.data("display")[0]);
        assertEquals(step, s.getX());
        // From here a full step would pass 1280, so x stops at last.
        s.setX(last - 10);
        s.setCX(width - 1);
        h.hold(Display.KEY_RIGHT, 0, () -> h.requests("type=display").size() == 3);
        assertEquals(String.valueOf(last), h.data("display")[0]);
        s.setCX(width - 1);
        // At the last view, the pointer stops at the edge and nothing is requested.
        h.hold(Display.KEY_RIGHT, 200, null);
        assertEquals(width, s.getCX());
        s.setCX(1);
        // Moving past the left edge takes the view back by step and puts the pointer at width.
        h.hold(Display.KEY_LEFT, 0, () -> h.requests("type=display").size() == 4);
        assertEquals(String.valueOf(last - step), h.data("display")[0]);
        assertEquals(width, s.getCX());
        s.setX(0);
        s.setCX(1);
        // At x 0, the pointer stops at 0 and there is no fifth request.
        h.hold(Display.KEY_LEFT, 200, null);
        assertEquals(0, s.getCX());
        assertEquals(4, h.requests("type=display").size());
    }

    @Test
    public void selectOneThreeAndNineClickDoubleClickRightClickAndDragAtThePointer() {
        s.setCX(10);
        s.setCY(20);
        // The PC gets pointer coordinates times the zoom.
        String at = 10 * scale + "," + 20 * scale;
        int[] keys = {Display.KEY_SELECT, Display.KEY_1, Display.KEY_3};
        for (int i = 0; i < keys.length; i++) {
            int sent = i + 1;
            h.key(keys[i]);
            h.await("a mouse event", () -> h.requests("&type=mouse_display&").size() == sent);
        }
        // 9 starts a drag and the second 9 drops it. The whole drag makes only one mouse request,
        // for 4 in all.
        h.key(Display.KEY_9);
        Handset.sleep(300); // the app reads the held keys while it handles each key: let it handle 9 first
        h.hold(Display.KEY_RIGHT, 0, () -> s.getCX() >= 30);
        h.key(Display.KEY_9);
        h.awaitPc("default-pc", "click " + at, "double click " + at, "right click " + at,
                "drag " + at + " to " + s.getCX() * scale + "," + 20 * scale);
        assertEquals(4, h.requests("&type=mouse_display&").size());
    }

    @Test
    public void numberKeysReachThePcReloadAndZoom() {
        for (int key : new int[] {Display.KEY_2, Display.KEY_4, Display.KEY_5, Display.KEY_6, Display.KEY_7, Display.KEY_8}) {
            h.key(key);
        }
        // The keys arrive in the order they were pressed.
        h.awaitPc("default-pc", "key up", "key left", "key down", "key right", "key bs", "key enter");
        int shown = h.requests("type=display").size();
        h.key(Display.KEY_0);
        h.await("a reload", () -> h.requests("type=display").size() == shown + 1);
        h.key(Display.KEY_POUND);
        // # switches to the other zoom and reloads once.
        h.await("the other zoom", () -> h.requests("type=display").size() == shown + 2);
        assertEquals(String.valueOf(3 - scale), h.data("display")[5]);
        // * shows the help; OK closes it.
        h.key(Display.KEY_ASTERISK);
        assertTrue(h.find(JTextArea.class, null).getText().contains("9=ドラッグ＆ドロップ\n0=画面更新"));
        h.click("OK");
        h.await("the help to close", () -> h.all(JTextArea.class, null).isEmpty());
    }
}
