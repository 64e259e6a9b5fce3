/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import javax.swing.JButton;
import javax.swing.KeyStroke;

public class Button extends Component {
    /** Pressing it (a click, or Enter while it has the focus) calls the panel's ComponentListener. */
    public Button(String label) {
        super(new JButton(label));
        ((JButton) view).addActionListener(e -> panel.action(this, ComponentListener.BUTTON_PRESSED, 0));
        view.getInputMap().put(KeyStroke.getKeyStroke("pressed ENTER"), "pressed");
        view.getInputMap().put(KeyStroke.getKeyStroke("released ENTER"), "released");
    }
}
