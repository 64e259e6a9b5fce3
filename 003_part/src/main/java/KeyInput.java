/*
 * Shows a list of ten special keys and Ctrl combinations. Choosing an entry sends its code to the
 * server through Connect.ConnectG with type "key_event" and reports progress in a label. The first
 * soft key replaces the panel with a new MainCanvas built from the Status and Conf passed in, so
 * those two objects carry state between screens.
 */
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;

// KeyInputクラスを定義する
class KeyInput extends Panel implements ComponentListener, SoftKeyListener,KeyListener   {

    private ListBox lb;

    /**
     * These default instances are replaced by the constructor arguments, which are the objects
     * later handed back to MainCanvas.
     */
    private Conf conf     = new Conf();
    private Status status = new Status();
    private Label label   = new Label();

    /**
     * Connect builds its own Conf internally; the conf given to this panel is not passed to it.
     */
    private Connect con  = new Connect();


    KeyInput(Status status, Conf conf){

        this.conf = conf;
        this.status = status;

        Font font = Font.getFont(0x70000000);
        setSoftLabel(Frame.SOFT_KEY_1,"戻る");

        label.setFont(font);
        add(label);

        // The order of the entries fixes the index each componentAction branch maps to a key code,
        // from 0 for Enter to 9 for Ctrl+Z, so reordering or inserting entries requires changing
        // those index checks.
        lb = new ListBox(3);
        lb.append("Enter");
        lb.append("BackSpace");
        lb.append("Delete");
        lb.append("Esc");
        lb.append("Ctrl+A");
        lb.append("Ctrl+C");
        lb.append("Ctrl+V");
        lb.append("Ctrl+X");
        lb.append("Ctrl+S");
        lb.append("Ctrl+Z");

        lb.setFont(font);
        add(lb);

        // リスナの追加
        setSoftKeyListener(this);
        setComponentListener(this);
        setKeyListener(this);
    }

    // softKeyPressedメソッド
    public void softKeyPressed(int value) {

    }

    // softKeyReleasedメソッド
    public void softKeyReleased(int value) {

        // 「戻る」でMainCanvasへ戻る
        if ( value == Frame.SOFT_KEY_1 ){
            // A fresh MainCanvas is created on every return, receiving the same status and conf.
            Display.setCurrent(new MainCanvas(status,conf));
        }

    }

    // componetActionメソッド
    public void componentAction(Component c, int type, int i) {

        // Enter
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==0 ) {
            // Each branch fires when lb's selection changes, keyed by the new index. The label
            // shows a sending message, ConnectG blocks while it makes the request, and then the
            // completion text is set. Because ConnectG catches its own errors, the completion text
            // appears whether or not the request worked.
            label.setText("送信中...");
            // The "key_event" type is not URL-encoded by ConnectG, so the codes are plain ASCII
            // such as "bs" or "ctl_a".
            con.ConnectG("key_event", "Enter");
            label.setText("Enterキーを入力しました");
        }
        // BackSpace
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==1 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "bs");
            label.setText("BackSpaceキーを入力しました");
        }
        // Delete
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==2 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "del");
            label.setText("Deleteキーを入力しました");
        }
        // Esc
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==3 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "esc");
            label.setText("Escキーを入力しました");
        }
        // Ctrl+A
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==4 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_a");
            label.setText("Ctrl+Aを入力しました");
        }
        // Ctrl+C
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==5 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_c");
            label.setText("Ctrl+Cキーを入力しました");
        }
        // Ctrl+V
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==6 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_v");
            label.setText("Ctrl+Vキーを入力しました");
        }
        // Ctrl+X
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==7 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_x");
            label.setText("Ctrl+Xキーを入力しました");
        }        
        // Ctrl+S
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==8 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_s");
            label.setText("Ctrl+Sキーを入力しました");
        }        
        // Ctrl+Z
        if ( c == lb && type == ComponentListener.SELECTION_CHANGED && i==9 ) {
            label.setText("送信中...");
            con.ConnectG("key_event", "ctl_z");
            label.setText("Ctrl+Zキーを入力しました");
        }
    }

    // keyPressedメソッド
    public void keyPressed(Panel a, int value) {

    }

    // keyReleasedメソッド
    public void keyReleased(Panel a, int value) {
    }
}
