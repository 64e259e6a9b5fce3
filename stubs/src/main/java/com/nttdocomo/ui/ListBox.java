/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.KeyStroke;

/** Type 3 is a numbered list, type 5 a drop-down choice. */
public class ListBox extends Component {
    private final DefaultComboBoxModel<String> items;
    private final JList<String> list;

    public ListBox(int type) {
        this(type, new DefaultComboBoxModel<>());
    }

    private ListBox(int type, DefaultComboBoxModel<String> items) {
        super(type == 5 ? new JComboBox<>(items) : new JList<>(items));
        this.items = items;
        list = type == 5 ? null : (JList<String>) view;
        if (list != null) {
            // choosing an item (a click, or Enter) calls the panel's ComponentListener
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    panel.action(ListBox.this, ComponentListener.SELECTION_CHANGED, list.locationToIndex(e.getPoint()));
                }
            });
            list.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "choose");
            list.getActionMap().put("choose", new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    panel.action(ListBox.this, ComponentListener.SELECTION_CHANGED, list.getSelectedIndex());
                }
            });
        }
    }

    public void append(String item) {
        items.addElement(list != null ? (items.getSize() + 1) + " " + item : item);
        if (list != null && list.getSelectedIndex() < 0) {
            list.setSelectedIndex(0);
        }
    }

    public void select(int index) {
        items.setSelectedItem(items.getElementAt(index));
    }

    public int getSelectedIndex() {
        return items.getIndexOf(items.getSelectedItem());
    }
}
