/*
 * Settings form. The constructor lays out labelled boxes and lists with HTMLLayout, using br() for
 * line breaks. Host and password boxes appear only when the application's server matches a fixed
 * string. Soft key 2 copies the form values into this form's own Conf, asks Connect to save, and
 * opens MainCanvas. This class builds its own Status and Conf instead of receiving them, and
 * passes them on.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.HTMLLayout;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

class Option extends Panel
	implements SoftKeyListener {

		//テキスト入力
	private TextBox tb_host;
	private TextBox tb_pass;
	private TextBox tb_hight;
	private TextBox tb_width;
	private TextBox tb_quality;
	private TextBox tb_dot;
	private TextBox tb_time;
	private TextBox tb_margin;
//リストボックス
	private ListBox lb_quality;
	private ListBox lb_cursor;

//MainCanvasクラスと引数を共有する。
		private Status s = new Status();
		private Conf c = new Conf();
		private Connect con = new Connect();
		private Panel p = this;//この画面
		private Label label;

		//アプリの取得元URL
	private String URL = IApplication.getCurrentApp().getSourceURL();
	//サーバのアドレスを抽出
	private String Host = URL.substring(0,URL.indexOf("/",7));

//コンストラクタ
	Option(){
	try{
		Font font = Font.getFont(Font.SIZE_MEDIUM);
		// init() is called on this form's newly created Status.
		s.init();
		HTMLLayout hl = new HTMLLayout();
		p.setLayoutManager(hl);
		p.setTitle("オプション");
		p.setSoftLabel(SOFT_KEY_1, "戻る");
		p.setSoftLabel(SOFT_KEY_2, "決定");

		// tb_host and tb_pass are created only in this branch. softKeyReleased checks the same
		// condition before reading them.
		if(Host.equals("http://remote.example")){
			Label label = new Label("接続先(IPアドレスorホスト名)");
			label.setFont(font);
			p.add(label);
//テキスト1		//実際にPC側のIPアドレスを入れる欄
			tb_host = new TextBox("",15,1,0);
			tb_host.setFont(font);
			tb_host.setInputMode(1);//半角英数字のみ許可
			tb_host.setText(c.getHost());//接続先のホスト名
			p.add(tb_host);

			hl.br();

			label = new Label("パスワード");
			label.setFont(font);
			p.add(label);
	//テキスト1
			tb_pass = new TextBox("", 10, 1,1);
			tb_pass.setFont(font);
			tb_pass.setInputMode(1);//半角英数字のみ許可
			tb_pass.setText(c.getPass());//接続先のパスワード
			p.add(tb_pass);

			hl.br();
			}

			Label label = new Label("PCのディスプレイ解像度");
			label.setFont(font);
			p.add(label);

			hl.br();

			label = new Label("横");
			label.setFont(font);
			p.add(label);
	//テキスト_横
			tb_width = new TextBox("",4,1,0);
			tb_width.setFont(font);
			tb_width.setInputMode(0);//数字のみ
			tb_width.setText(Integer.toString(c.getPWidth()));
			p.add(tb_width);

			label = new Label("縦");
			label.setFont(font);
			p.add(label);
	//テキスト_縦
			tb_hight = new TextBox("",4,1,0);
			tb_hight.setFont(font);
			tb_hight.setInputMode(0);//数字のみ
			tb_hight.setText(Integer.toString(c.getPHight()));
			p.add(tb_hight);

			hl.br();
			hl.br();

			label = new Label("画質");
			label.setFont(font);
			p.add(label);
//リストボックス1
			lb_quality = new ListBox(5);
			lb_quality.append("最高画質");
			lb_quality.append("高画質");
			lb_quality.append("標準画質");
			lb_quality.append("低画質");//(以降、0,1,2,3)
			//リストボックスのフォント変更
			lb_quality.setFont(font);//各アイテムのフォントの変更
			lb_quality.setSize(font.stringWidth("最高画質")+20, font.getHeight()+10);
			//リストボックスのデフォルトの出力項目の選択
			lb_quality.select(2);//標準画質
			p.add(lb_quality);

			hl.br();
			hl.br();

//リストボックス2-------------------------------------------------------------------------------------
			label = new Label("ポインタ速度");
			label.setFont(font);
			p.add(label);

			lb_cursor = new ListBox(5);
			lb_cursor.append("超速");
			lb_cursor.append("速い");
			lb_cursor.append("普通");
			lb_cursor.append("遅い");//(以降、0,1,2,3)
			//リストボックスのフォント変更
			lb_cursor.setFont(font);//各アイテムのフォントの変更
			lb_cursor.setSize(font.stringWidth("超速")+20, font.getHeight()+10);
			//リストボックスのデフォルトの出力項目の選択
			lb_cursor.select(2);//普通
			p.add(lb_cursor);

			hl.br();
			hl.br();

			label = new Label("画面端のマージン");
			label.setFont(font);
			p.add(label);
			//テキスト入力
			tb_margin = new TextBox("", 3, 1,0);
			tb_margin.setFont(font);
			tb_margin.setInputMode(0);//数字のみ
			tb_margin.setText(Integer.toString(c.getMargin()));//マージンのセット
			p.add(tb_margin);

//リスナーの登録
		p.setSoftKeyListener(this);
			hl.br();
			//空文字の挿入
			this.label = new Label(" ");
			this.label.setFont(font);
			p.add(this.label);
	}catch(Exception e){
		// The error goes to this form's own Status, which is later handed to MainCanvas.
		s.setStatus(e.getMessage());
	}
	}//コンストラクタ END

//ここからPanelメソッド---------------------------------------------------------------------------------------------------
	//Panelがフォーカスを持っているときに、キーがリリースされたときに呼び出される。
	public void softKeyPressed(int key){}
	public void softKeyReleased(int key) {
		if(key == SOFT_KEY_1){
//MainCanvas画面への切り替え
			Display.setCurrent(new MainCanvas(s, c));
		}
		if(key == SOFT_KEY_2){
//Confクラスにインスタンス情報を伝える
			if(Host.equals("http://remote.example")){
				c.setHost(tb_host.getText());//ホスト名をセット
				c.setPass(tb_pass.getText());
			}
			// A box that cannot be parsed keeps the current Conf value.
			c.setPHight(toInt(tb_hight, c.getPHight()));//PCの画面解像度
			c.setPWidth(toInt(tb_width, c.getPWidth()));
//画質オプション

			if(lb_quality.getSelectedIndex() == 0)c.setQuality("1.0");
			else if(lb_quality.getSelectedIndex() == 1)c.setQuality("0.7");
			else if(lb_quality.getSelectedIndex() == 2)c.setQuality("0.5");
			else c.setQuality("0.3");

			// The step stays 5 pixels. Only the sleep per step in MainCanvas changes, from 10 to
			// 40 ms, so a longer delay means slower movement.
			if(lb_cursor.getSelectedIndex() == 0){
				c.setDot(5);
				c.setTime(10);
			}else if(lb_cursor.getSelectedIndex() == 1){
				c.setDot(5);
				c.setTime(20);
			}else if(lb_cursor.getSelectedIndex() == 2){
				c.setDot(5);
				c.setTime(30);
			}else{
				c.setDot(5);
				c.setTime(40);
			}
			c.setMargin(toInt(tb_margin, c.getMargin()));
			//端末に設定を保存
			con.SaveConfig();

			// Set just before the display is replaced by MainCanvas.
			label.setText("設定を保存しています...");

			//MainCanvas画面への切り替え
			Display.setCurrent(new MainCanvas(s, c));
		}//if
	}//softkey END

	//数値の欄を読む。空欄なら今の値のまま
	private int toInt(TextBox tb, int v){
		// Any text that parseInt rejects, including an empty box, returns v. A negative number
		// such as -5 is accepted as is.
		try{
			return Integer.parseInt(tb.getText());
		}catch(NumberFormatException e){
			return v;
		}
	}
}//class Option END
