import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Display;

import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** The menu: text input, key input and the options. */
public class MenuTest {
    private Handset h;

    @After
    public void close() throws Exception {
        // Every test calls menu(), which creates h, so no null check is needed.
        h.close();
    }

    private void menu(String item, Class<?> screen) throws Exception {
        // An existing handset is kept: one started on a site, or the same one after start() again.
        if (h == null) {
            h = new Handset("0.2.7", null);
        }
        h.login("secret");
        h.key(Display.KEY_SOFT2);
        h.await("the menu", () -> h.screen() instanceof Menu);
        h.choose(item);
        h.await(item, () -> screen.isInstance(h.screen()));
    }

    @Test
    public void softKey2OpensTheMenuAndSoftKey1GoesBack() throws Exception {
        menu("テキスト入力", TextPanel.class);
        h.key(Display.KEY_SOFT1);
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
        h.key(Display.KEY_SOFT2);
        h.await("the menu", () -> h.screen() instanceof Menu);
        h.find(javax.swing.JList.class, null);
        h.key(Display.KEY_SOFT1);
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
    }

    @Test
    public void typedTextReachesThePcThenThePcScreenShows() throws Exception {
        menu("テキスト入力", TextPanel.class);
        h.type(h.find(JTextArea.class, null), "こんにちは MRPC & co");
        h.key(Display.KEY_SOFT2);
        h.awaitPc("default-pc", "text こんにちは MRPC & co");
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
    }

    @Test
    public void eachKeyOfKeyInputReachesThePcAndTheLabelSaysSo() throws Exception {
        menu("キー入力", KeyInput.class);
        String[] items = {"Enter", "BackSpace", "Delete", "Esc", "Ctrl+A", "Ctrl+C", "Ctrl+V", "Ctrl+X", "Ctrl+S", "Ctrl+Z"};
        String[] sent = {"key Enter", "key bs", "key del", "key esc", "key ctl_a", "key ctl_c", "key ctl_v", "key ctl_x",
                "key ctl_s", "key ctl_z"};
        // The PC must hold every earlier key plus the new one, in order.
        for (int i = 0; i < items.length; i++) {
            h.choose(items[i]);
            h.awaitPc("default-pc", java.util.Arrays.copyOf(sent, i + 1));
            String item = items[i];
            h.await("the label", () -> h.all(JLabel.class, null).stream()
                    .anyMatch(l -> l.getText().startsWith(item) && l.getText().endsWith("を入力しました")));
        }
    }

    @Test
    public void optionsAreSavedOnTheServerAndComeBackAtTheNextLogin() throws Exception {
        menu("オプション", Option.class);
        List<JTextField> fields = h.all(JTextField.class, null);
        // The saved request below shows which field is which: pwidth 1024, phight 768 and margin
        // 40.
        h.type(fields.get(0), "1024");
        h.type(fields.get(1), "768");
        h.type(fields.get(2), "40");
        List<JComboBox> lists = h.all(JComboBox.class, null);
        Handset.edt(() -> {
            lists.get(0).setSelectedIndex(1);
            lists.get(1).setSelectedIndex(0);
            return null;
        });
        h.key(Display.KEY_SOFT2);
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
        assertEquals(1, h.requests("pass=secret&pass2=secret&phight=768&pwidth=1024&quality=0.7&time=10&dot=5&margin=40").size());
        // start() resets Status, so the values seen after it can only come back from the server.
        h.closeApp();
        h.start();
        menu("オプション", Option.class);
        // Field 2 of the display data is the quality.
        assertEquals("0.7", h.data("display")[2]);
        h.find(JTextField.class, "1024");
        h.find(JTextField.class, "768");
        h.find(JTextField.class, "40");
    }

    @Test
    public void anEmptiedNumberKeepsItsValueAndTheOptionsAreSaved() throws Exception {
        menu("オプション", Option.class);
        // Emptying phight keeps 1024 and does not stop the save.
        h.type(h.all(JTextField.class, null).get(1), "");
        h.key(Display.KEY_SOFT2);
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
        assertEquals(1, h.requests("&phight=1024&pwidth=1280&").size());
    }

    @Test
    public void backLeavesTheOptionsUnchanged() throws Exception {
        menu("オプション", Option.class);
        h.type(h.all(JTextField.class, null).get(0), "800");
        h.key(Display.KEY_SOFT1);
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
        assertTrue(h.requests("SaveConfig").isEmpty());
        // Without a save, Conf still gives the default of 1280.
        assertEquals(1280, new Conf().getPWidth());
    }

    @Test
    public void fromTheNamedSiteTheHostAndAWrongPcPasswordAreSavedAndTheScreenSaysSo() throws Exception {
        // The proxy sends this site to the local server.
        h = new Handset("0.2.7", "http://remote.example");
        menu("オプション", Option.class);
        h.type(h.find(JTextField.class, "default-pc"), "other-pc");
        h.type(h.find(JPasswordField.class, null), "wrong");
        h.key(Display.KEY_SOFT2);
        Status s = new Status();
        // Awaited, because the display request that reports the wrong password runs after the
        // screen has changed.
        h.await("the wrong password", () -> "パスワードが違います".equals(s.getStatus()) && s.getDebug());
        assertEquals(1, h.requests("/servlet/SaveConfig?uid=EMULATOR01&user=default&host=other-pc&pass=wrong&pass2=wrong&").size());
        assertEquals(1, h.requests("&host=other-pc&type=display&pass=wrong").size());
        assertTrue(h.screen() instanceof MainCanvas);
    }
}
