import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;

/**
 * Panel with a fixed list of keys; choosing one sends a "key_event" request through ConnectG.
 */
class KeyInput extends Panel implements ComponentListener,SoftKeyListener, KeyListener {
	
	private ListBox lb;
	// 設定のインスタンス
	private Conf conf = new Conf();
	// エラー処理のインスタンス
	private Status status = new Status();
	// ラベルのインスタンス
	private Label label = new Label();
	// 通信関連のインスタンス
	private Connect con = new Connect();

	/**
	 * The Conf and Status built by the field initializers are replaced here, so this panel shares
	 * them with its caller. con keeps its own Status, so errors from key sends are not recorded in
	 * sta_.
	 */
	KeyInput(Status sta_,Conf conf_){
		
		// 設定読み込み
		conf = conf_;
		// エラー処理インスタンスの引継ぎ
		status = sta_;

			setSoftLabel(Frame.SOFT_KEY_1, "戻る");
			// The label always ends with the key's success message. ConnectG reports nothing back,
			// so a failed request looks the same.
			add(label);
			
			lb = new ListBox(3);
			// The order of append sets the param that componentAction tests: Enter is 0, Ctrl+Z is
			// 9. Reorder both together.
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
			
			add(lb);
			
			setSoftKeyListener(this);
			setComponentListener(this);			
			// Both KeyListener handlers are empty, so key presses on this panel do nothing.
			setKeyListener(this);
	}
	
	// ソフトキーが押されたときに呼び出される
    public void softKeyPressed(int keyCode) {}

    // ソフトキーが離されたときに呼び出される
    public void softKeyReleased(int keyCode) {
        // A new MainCanvas is built on every release, with the same status and conf.
        if (keyCode == Frame.SOFT_KEY_1) {
        	MainCanvas m = new MainCanvas(status,conf);
	        	Display.setCurrent(m);
	    }
    }
    // アイテムが選択されたとき呼び出される
    public void componentAction(Component source, int type, int param) {
    	// [Enter]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 0){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","Enter");
    		// メッセージ表示
    		label.setText("Enterキーを入力しました");
    		
       	}

    	// [BS]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 1){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","bs");
    		// メッセージ表示
    		label.setText("BackSpaceキーを入力しました");
    		
       	}

    	// [Del]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 2){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","del");
    		// メッセージ表示
    		label.setText("Deleteキーを入力しました");
    	}

    	// [esc]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 3){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","esc");
    		// メッセージ表示
    		label.setText("Escキーを入力しました");
   		
       	}

    	// [Ctrl+A]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 4){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_a");
    		// メッセージ表示
    		label.setText("Ctrl+Aを入力しました");
    		
       	}

    	// [Ctrl+C]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 5){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_c");
    		// メッセージ表示
    		label.setText("Ctrl+Cキーを入力しました");

    	}
    	// [Ctrl+V]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 6){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_v");
    		// メッセージ表示
    		label.setText("Ctrl+Vキーを入力しました");

    	}
    	// [Ctrl+X]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 7){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_x");
    		// メッセージ表示
    		label.setText("Ctrl+Xキーを入力しました");

    	}
    	// [Ctrl+S]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 8){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_s");
    		// メッセージ表示
    		label.setText("Ctrl+Sキーを入力しました");

    	}
    	// [Ctrl+Z]
    	if(source == lb && type == ComponentListener.SELECTION_CHANGED && param == 9){
    		// メッセージ表示
    		label.setText("送信中...");
    		// 送信
    		con.ConnectG("key_event","ctl_z");
    		// メッセージ表示
    		label.setText("Ctrl+Zキーを入力しました");

    	}
    	
      }
    public void keyPressed(Panel p, int keyCode) {
    	
    }

    public void keyReleased(Panel p, int keyCode) {
    	
    }


	}
