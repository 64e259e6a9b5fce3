import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;

// コンテキストメニュー表示クラス
class Menu extends Panel implements ComponentListener, SoftKeyListener,
        KeyListener {
	private ListBox lb;
	private Status s = new Status();
	private Conf c = new Conf();

	Menu(Status s_data, Conf c_data)
	{
		// 初期化 項目の設定
		s = s_data;
		c = c_data;
		setSoftLabel(SOFT_KEY_1, "戻る");
		lb = new ListBox(3);
		lb.append("テキスト入力");
		lb.append("キー入力");
		lb.append("オプション");
		add(lb);
		setSoftKeyListener(this);
		setComponentListener(this);
		setKeyListener(this);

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
	}
	
	public void componentAction(Component source, int type, int param)
	{
		try
		{
			if ((source == lb) && (type == ComponentListener.SELECTION_CHANGED) && (param == 0))
			{
				Display.setCurrent(new TextPanel(s, c));
			}
			if ((source == lb) && (type == ComponentListener.SELECTION_CHANGED) && (param == 1))
			{
				Display.setCurrent(new KeyInput(s, c));
			}
			if ((source == lb) && (type == ComponentListener.SELECTION_CHANGED) && (param == 2))
			{
				Display.setCurrent(new Option());
			}
		}
		catch(Exception e) {
			s.setStatus(e.getMessage());
			Display.setCurrent(new MainCanvas(s, c));
		}
	}
	
	public void keyPressed(Panel p, int keyCode) {
	}

	public void keyReleased(Panel p, int keyCode) {
	}
}
