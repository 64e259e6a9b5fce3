import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

// テキスト入力クラス
class TextPanel extends Panel implements SoftKeyListener, KeyListener {
	private TextBox t_box;
	private String str = "";
	private Status s = new Status();
	private Conf c = new Conf();

	// 入力パネルの初期化処理をまとめて行う
	TextPanel(Status s_data, Conf c_data)
	{
		s = s_data;
		c = c_data;

		setTitle("テキスト入力");
		t_box = new TextBox("", 40, 10, 0);
		add(t_box);
		setSoftLabel(SOFT_KEY_1, "戻る");
		setSoftLabel(SOFT_KEY_2, "送信");
		setSoftKeyListener(this);

	}

	public void softKeyPressed(int keyCode)
	{

	}

	public void softKeyReleased(int keyCode)
	{
		// ソフトボタン1(戻る)
		if (keyCode == SOFT_KEY_1)
		{
			Display.setCurrent(new MainCanvas(s, c));
		}
		// ソフトボタン2(送信)
		if (keyCode == SOFT_KEY_2)
		{
			str = t_box.getText();
			// 送信処理
			(new Connect()).ConnectG("text", str);
			Display.setCurrent(new MainCanvas(s, c));
		}
	}
	
	public void keyPressed(Panel p, int keyCode) {
	}

	public void keyReleased(Panel p, int keyCode) {
	}
}
