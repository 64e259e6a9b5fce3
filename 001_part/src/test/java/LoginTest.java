import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Display;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Start, login, version-up and exit, from the Login screen. */
public class LoginTest {
    private Handset h;

    @After
    public void close() throws Exception {
        // h stays null when the constructor threw or the test needs no handset.
        if (h != null) {
            h.close();
        }
    }

    @Test
    public void theAppOpensOnLogin() throws Exception {
        h = new Handset("0.2.7", null);
        h.find(JLabel.class, "ログイン");
        h.find(JLabel.class, "パスワード");
        h.find(JPasswordField.class, null);
        h.find(javax.swing.JButton.class, "ログイン");
        h.find(JLabel.class, "MRPC Viewer ver.0.2.7");
        // Without a named site, there is no user-name field.
        assertTrue(h.all(JLabel.class, "ユーザー名").isEmpty());
    }

    @Test
    public void loginChecksTheVersionSendsThePasswordAndShowsThePcScreen() throws Exception {
        h = new Handset("0.2.7", null);
        h.login("secret");
        // Exactly one version check and one login request. Repeats would fail here.
        assertEquals(1, h.requests("/servlet/Ver?series=").size());
        assertEquals(1, h.requests("/servlet/User?user=default&pass=secret&uid=").size());
        // Field 0 is the view's x, which starts at the left edge.
        assertEquals("0", h.data("display")[0]);
    }

    @Test
    public void aConfigWithoutAValueTakesItsDefaultAndTheHostRunsToTheEnd() {
        Conf c = new Conf();
        // Missing keys take their defaults. The host keeps everything after "host=", including
        // "&x".
        c.init("quality=0.7&host=pc&x");
        assertEquals(1024, c.getPHight());
        assertEquals(1280, c.getPWidth());
        assertEquals("0.7", c.getQuality());
        assertEquals(5, c.getDot());
        assertEquals(20, c.getTime());
        assertEquals(20, c.getMargin());
        assertEquals("pc&x", c.getHost());
    }

    @Test
    public void aWrongPasswordFromSoftKey2StaysOnLogin() throws Exception {
        h = new Handset("0.2.7", null);
        h.type(h.find(JPasswordField.class, null), "nope");
        // Soft key 2 submits like the button.
        h.key(Display.KEY_SOFT2);
        h.find(JLabel.class, "ログインに失敗しました。");
        h.find(JLabel.class, "入力情報を確認してください。");
        assertTrue(h.screen() instanceof Login);
        // A failed login never asks for the PC's screen.
        assertTrue(h.requests("/servlet/VNCServ").isEmpty());
    }

    @Test
    public void withNoVersionItWarnsAndLogsIn() throws Exception {
        h = new Handset("", null);
        // The Login panel is taken before logging in, because the warnings are looked for on it
        // after the screen has changed.
        Container login = h.find(JLabel.class, "パスワード").getParent();
        h.login("secret");
        List<JLabel> warned = new ArrayList<>();
        Handset.collect(login, JLabel.class, "バージョンチェックに失敗しました。", warned);
        Handset.collect(login, JLabel.class, "正しく動作しない場合があります。", warned);
        assertEquals(2, warned.size());
    }

    @Test
    public void withNoServerLoginWarnsAndFails() throws Exception {
        h = new Handset("0.2.7", null);
        // With the server gone, login fails and Status holds a non-empty message.
        h.server.stop();
        h.type(h.find(JPasswordField.class, null), "secret");
        h.click("ログイン");
        h.find(JLabel.class, "ログインに失敗しました。");
        assertTrue(h.screen() instanceof Login);
        assertFalse(new Status().getStatus().isEmpty());
    }

    @Test
    public void fromTheNamedSiteTheUserNameIsSent() throws Exception {
        // The login.site property names the site; only then is a user-name field shown.
        h = new Handset("0.2.7", System.getProperty("login.site"));
        h.find(JLabel.class, "ユーザー名");
        h.type(h.find(JTextField.class, null), "taro");
        h.login("pw");
        assertEquals(1, h.requests("GET " + System.getProperty("login.site") + "/servlet/User?user=taro&pass=pw&").size());
    }

    @Test
    public void aPasswordWithQuerySignsLogsInAndReachesThePc() throws Exception {
        h = new Handset("0.2.7", System.getProperty("login.site"));
        h.type(h.find(JTextField.class, null), "hana");
        // Both & and + must be encoded to arrive intact, and the click must reach hana's PC.
        h.login("p&ss+1");
        h.key(Display.KEY_SELECT);
        h.await("a click on the PC", () -> h.server.pc("hana-pc").size() == 1);
    }

    @Test
    public void aNewerVersionAsksAndYesAsksForTheVersionUpAndEnds() throws Exception {
        // The server offers 0.2.8, newer than the app's 0.2.7.
        h = new Handset("0.2.8", null);
        h.type(h.find(JPasswordField.class, null), "secret");
        h.click("ログイン");
        h.find(JTextArea.class, "新バージョンに更新出来ます。\n更新しますか？");
        h.click("はい");
        h.awaitEnded();
        // Yes ends the app before any login request.
        assertTrue(h.requests("/servlet/User").isEmpty());
    }

    @Test
    public void noToTheVersionUpLogsIn() throws Exception {
        h = new Handset("0.2.8", null);
        h.type(h.find(JPasswordField.class, null), "secret");
        h.key(Display.KEY_SOFT2);
        h.click("いいえ");
        h.await("the PC's screen", () -> h.screen() instanceof MainCanvas);
    }

    @Test
    public void softKey1AsksBeforeItEnds() throws Exception {
        h = new Handset("0.2.7", null);
        h.key(Display.KEY_SOFT1);
        h.find(JTextArea.class, "終了しますか？");
        h.click("いいえ");
        h.await("the dialog to close", () -> h.all(JTextArea.class, "終了しますか？").isEmpty());
        assertFalse(h.all(JLabel.class, "パスワード").isEmpty());
        h.key(Display.KEY_SOFT1);
        h.click("はい");
        h.awaitEnded();
    }

    @Test
    public void softKey1OnThePcScreenEndsTheApp() throws Exception {
        h = new Handset("0.2.7", null);
        h.login("secret");
        h.key(Display.KEY_SOFT1);
        h.click("はい");
        h.awaitEnded();
    }
}
