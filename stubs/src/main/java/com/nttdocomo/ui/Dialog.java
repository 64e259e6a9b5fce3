/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.lang.reflect.InvocationTargetException;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class Dialog {
    public static final int DIALOG_INFO = 0, DIALOG_YESNO = 3;
    public static final int BUTTON_OK = 1, BUTTON_YES = 4, BUTTON_NO = 8;

    private final int type;
    private final String title;
    private final JTextArea text = new JTextArea();

    public Dialog(int type, String title) {
        this.type = type;
        this.title = title;
        text.setEditable(false);
        text.setFocusable(false);
        text.setOpaque(false);
        text.setFont(Font.getFont(0).awt);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public void setFont(Font font) {
        text.setFont(font.awt);
    }

    /** Modal: waits on the app's thread for a button, and returns it. */
    public int show() {
        Object[] buttons = type == DIALOG_YESNO ? new Object[] {"はい", "いいえ"} : new Object[] {"OK"};
        int[] chosen = new int[1];
        try {
            SwingUtilities.invokeAndWait(() -> chosen[0] = JOptionPane.showOptionDialog(Emulator.window, text, title,
                    JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]));
        } catch (InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return type != DIALOG_YESNO ? BUTTON_OK : chosen[0] == 0 ? BUTTON_YES : BUTTON_NO;
    }
}
