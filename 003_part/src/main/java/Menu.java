/*
 * Shows a menu of text input, key input and options. Choosing an entry replaces the display with
 * that screen, and soft key 1 goes back to a new MainCanvas. The Status and Conf it is given are
 * passed to TextPanel, KeyInput and MainCanvas, but not to Option. If switching screens throws,
 * the message is stored in the status and MainCanvas is shown again.
 */
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;

//Menu画面
class Menu extends Panel
	implements ComponentListener,SoftKeyListener,KeyListener {

		private ListBox lb;
//MainCanvasクラスと引数を共有する。
		private Status s = new Status();
		private Conf c = new Conf();

//コンストラクタ
	Menu(Status s, Conf c){
	this.s = s;
    this.c = c;
    setSoftLabel(SOFT_KEY_1, "戻る");
		Font font = Font.getFont(Font.SIZE_MEDIUM);
		//リストボックスの作成
		lb = new ListBox(3);
		//リストボックスの項目設定
		lb.append("テキスト入力");
		lb.append("キー入力");
		lb.append("オプション");
		//各アイテムの表示フォント変更
		lb.setFont(font);
		add(lb);
	//リスナーの登録
		setSoftKeyListener(this);
		setComponentListener(this);
		setKeyListener(this);
	}

//Panelに関するメソッド--------------------------------------------------------------------------------
	//Panelがフォーカスを持っているときに、キーがリリースされたときに呼び出される。
	public void softKeyPressed(int key){}
	public void softKeyReleased(int key) {
		if(key == SOFT_KEY_1){
//MainCanvas画面への切り替え
			Display.setCurrent(new MainCanvas(s, c));
		}
	}
//ListBoxに関するメソッド
	// リストが選択されるとイベントが飛んでくるメソッド
    public void componentAction(Component component,int eventType,int countOrIndex) {
    	// Each branch reacts only to SELECTION_CHANGED from lb, using the index from 0 to 2.
    	try{
		//リストボックスの0番目が選択された場合
    	if ((component == lb) && (eventType == ComponentListener.SELECTION_CHANGED) 
    		&& (countOrIndex == 0)) {
//テキスト入力の画面を表示してMenu画面は閉じる
			Display.setCurrent(new TextPanel(s, c));
		}
		//リストボックスの1番目が選択された場合
		if ((component == lb) && (eventType == ComponentListener.SELECTION_CHANGED) 
    		&& (countOrIndex == 1)) {
	//キー入力の画面を表示してMenu画面は閉じる
	    	Display.setCurrent(new KeyInput(s,c));
    	}
		//リストボックスの2番目が選択された場合
		if ((component == lb) && (eventType == ComponentListener.SELECTION_CHANGED) 
    		&& (countOrIndex == 2)) {
//オプションの画面を表示してMenu画面は閉じる
	    	Display.setCurrent(new Option());
    	}
    	}catch (Exception e){
    		// Stores the message in the shared status, then returns to the main screen.
    		s.setStatus(e.getMessage());
    		Display.setCurrent(new MainCanvas(s, c));
    	}
    }

	//キーイベントは使わない
	public void keyPressed(Panel source, int keyCode) {
    }
    public void keyReleased(Panel source, int keyCode) {
	  }
}//class Menu END
