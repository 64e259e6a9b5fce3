/*
 * A text entry screen. Soft key 2 sends the box contents with Connect.ConnectG under the "text"
 * type, then opens a new MainCanvas with the same Status and Conf. Soft key 1 returns without
 * sending. Only the soft-key listener is registered, so the key methods are never wired to this
 * panel.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

class TextPanel extends Panel
	implements SoftKeyListener, KeyListener{
		//テキスト入力のパネルに関するリテラル
		private TextBox t_box;//テキスト入力
		private String str = "";

//MainCanvasクラスと引数を共有する。
		private Status s = new Status();
		private Conf c = new Conf();
		private Label label;

		//コンストラクタ
		TextPanel(Status s, Conf c){
		Font font = Font.getFont(Font.SIZE_MEDIUM);

		// Added before the text box, so the sending message appears above it.
		label = new Label(" ");
		add(label);

		this.s = s;
		this.c = c;

		setTitle("テキスト入力");

//テキスト入力画面を作成
		t_box = new TextBox("", 40, 10, 0);
		t_box.setFont(font);
		add(t_box);

//画面遷移用のソフトキーを割り当てる
		setSoftLabel(SOFT_KEY_1, "戻る");
		setSoftLabel(SOFT_KEY_2, "送信");

//リスナーの登録
		setSoftKeyListener(this);
		}

//ソフトキーイベント---------------------------------------------------------------
	//Panelがフォーカスを持っているときに、キーがリリースされたときに呼び出される。
	public void softKeyPressed(int key){}
	public void softKeyReleased(int key) {
		if(key == SOFT_KEY_1){
//MainCanvas画面への切り替え
			Display.setCurrent(new MainCanvas(s, c));
		}
		if(key == SOFT_KEY_2){
			// Read when the key is pressed. An empty box sends an empty string.
			str = t_box.getText();
			//通信中表示
			label.setText("送信中...");
			Connect com = new Connect();
			com.ConnectG("text",str);
			//MainCanvas画面への切り替え
			Display.setCurrent(new MainCanvas(s, c));
		}
	}

//キーイベント-----------------------------------------------------------
	public void keyPressed(Panel source, int keyCode) {
    }
    public void keyReleased(Panel source, int keyCode) {
	  }
}//class TextPanel END
