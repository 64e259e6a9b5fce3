/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import javax.swing.JLabel;

public class Label extends Component {
    public Label() {
        this("");
    }

    public Label(String text) {
        super(new JLabel(text));
    }

    /** The alignment is the handset's look: here labels stand as they are laid out. */
    public Label(String text, int alignment) {
        this(text);
    }

    /** Shows at once. */
    public void setText(String text) {
        ((JLabel) view).setText(text);
    }
}
