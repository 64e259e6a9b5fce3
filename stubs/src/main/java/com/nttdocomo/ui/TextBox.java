/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class TextBox extends Component {
    /** Display mode 1 hides the text (a password). */
    public TextBox(String text, int columns, int rows, int displayMode) {
        super(rows > 1 ? new JTextArea(text, rows, columns) : displayMode == 1
                ? new JPasswordField(text, columns) : new JTextField(text, columns));
    }

    /** The handset's input mode (digits, letters): the PC's keyboard types anything here. */
    public void setInputMode(int mode) {
    }

    public void setText(String text) {
        ((JTextComponent) view).setText(text);
    }

    public String getText() {
        return ((JTextComponent) view).getText();
    }
}
