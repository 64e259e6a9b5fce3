/*
 * Builds the login screen. The login button and SOFT_KEY_2 both run the same sequence: check the
 * version, store the password and user in Conf, fetch the user's configuration, and on success
 * parse it with Conf.init and switch to MainCanvas. A failed version check only shows a warning,
 * and login goes on. A failed configuration fetch leaves the user on this screen with an error.
 * SOFT_KEY_1 asks for confirmation and then terminates the application.
 */
import com.nttdocomo.ui.Button;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.HTMLLayout;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

class Login extends Panel implements SoftKeyListener, ComponentListener {	
	// ログイン画面
	
	private String ver = "0.2.7";
	private TextBox tb_user;
	private TextBox tb_pass;
	private Button login;
	private Conf c = new Conf();
	private Status s = new Status();
	private Connect con = new Connect();
	private Label label;
	private Label label2;
	private Label label3;
	private IApplication app = IApplication.getCurrentApp();
	private String URL = IApplication.getCurrentApp().getSourceURL();
	/**
	 * Same derivation as in Connect: the scheme and host of the download URL, without the path.
	 */
	private String Host = URL.substring(0, URL.indexOf("/", 7));
	private Dialog app_end;
	private Dialog update;
	
	Login() {
		try {
		HTMLLayout layout = new HTMLLayout();
        setLayoutManager(layout);
		
		// パネルのタイトル表示
		setTitle("ログイン");
		
		// フレームのソフトキーラベルの文字列設定
		setSoftLabel  (SOFT_KEY_1, "終了");
		setSoftLabel  (SOFT_KEY_2, "決定");
		
		// フォント設定
		Font font = Font.getFont(Font.SIZE_TINY);
		

		
			// The blank labels reserve space for the error and progress messages written later.
			label = new Label("              ");
			label.setFont(font);
			add(label);
	        layout.br();
	        
			label2 = new Label("              ");
			label2.setFont(font);
			add(label2);
	        layout.br();
			label.setForeground(Graphics.getColorOfName(Graphics.RED));
			label2.setForeground(Graphics.getColorOfName(Graphics.RED));
	        // 特定のサーバーからの起動時のみユーザー名を入力させる
	        if(Host.equals("http://viewer.example")){
	        
				// The user-name box exists only when the application comes from this host;
				// elsewhere tb_user stays null and the user is fixed to "default" at login. The
				// box is prefilled from Conf's host value.
				Label label = new Label("ユーザー名");
				label.setFont(font);
				add(label);
		        tb_user = new TextBox("",15, 1, 0);
		        tb_user.setInputMode(1);
		        tb_user.setText(c.getHost());
		        tb_user.setFont(font);
				add(tb_user);
				layout.br();
	        }
	        
			Label label = new Label("パスワード");
			label.setFont(font);
			add(label);
			tb_pass = new TextBox("",10, 1, 1);
			tb_pass.setInputMode(1);
			tb_pass.setText(c.getPass());
			tb_pass.setFont(font);
			add(tb_pass);
			layout.br();
	        
			login = new Button("ログイン");
			login.setFont(font);
	        add(login);
	        layout.br();
	        layout.br();
	        
			Label label1 = new Label("MRPC Viewer ver."+ver, 2);
			label1.setFont(font);
			add(label1);
	        layout.br();
	        layout.br();
			
			label3 = new Label("              ");
			label3.setFont(font);
			add(label3);
			
			setComponentListener(this);
			setSoftKeyListener(this);
		} catch(Exception e){
			s.setStatus(e.getMessage());
		}
	}
	
	
	
	public void softKeyPressed(int id) {}
	
	public void softKeyReleased(int id) {
		switch (id){
			
			case SOFT_KEY_1:
				app_end = new Dialog(Dialog.DIALOG_YESNO,"終了確認");
				app_end.setText("終了しますか？");
				if (app_end.show() == Dialog.BUTTON_YES) {
					app.terminate();
				}
				break;
			case SOFT_KEY_2:
				//　ver.up 認証接続
				label3.setText("バージョンを確認しています...");
				// LoadVersion returns null on a failed request and "" for an empty reply; both
				// only produce a warning. A non-empty reply that differs from ver in any
				// character, including trailing whitespace, offers an update.
				String ver1 = con.LoadVersion();
				System.out.println("ver "+ver1);
				if(ver1 != null){
					if(!ver1.equals("")){
						if(!ver.equals(ver1)){
							update = new Dialog(Dialog.DIALOG_YESNO, "バージョンアップ確認");
							update.setText("新バージョンに更新出来ます。\n更新しますか？");
							if (update.show() == Dialog.BUTTON_YES) {
								app.launch(2, null);
							}
						}
					}else{
						label.setText("バージョンチェックに失敗しました。");
						label2.setText("正しく動作しない場合があります。");
					}
				}else {
					label.setText("バージョンチェックに失敗しました。");
					label2.setText("正しく動作しない場合があります。");
				}
				c.setPass(tb_pass.getText());
				
				// Repeats the constructor's host check, so tb_user is read only when it was
				// created.
				if(Host.equals("http://viewer.example")){
					c.setUser(tb_user.getText());
		        } else {
		        	c.setUser("default");
		        }
				label3.setText("ユーザー情報を取得しています...");
				String config = con.LoadConfig(c.getUser(),c.getPass());
				// A null or empty reply counts as a failed login; any other reply is taken as a
				// configuration string.
				if(config == null || config.equals("")){
					label.setText("ログインに失敗しました。");
					label2.setText("入力情報を確認してください。");
				}else {
					 c.init(config);
					 Display.setCurrent(new MainCanvas(this.s, c));
				}
				break;
				
		}
		
	}
	
	/**
	 * Same sequence as SOFT_KEY_2, except that on failure the progress label is also cleared.
	 */
	public void componentAction(Component component, int type, int i) {
		if (component == login) 
			if (type == ComponentListener.BUTTON_PRESSED) {
				
				
				//　ver.up 認証接続
				label3.setText("バージョンを確認しています...");
				String ver1 = con.LoadVersion();
				System.out.println("ver "+ver1);
				if(ver1 != null){
					if(!ver1.equals("")){
						if(!ver.equals(ver1)){
							update = new Dialog(Dialog.DIALOG_YESNO, "バージョンアップ確認");
							update.setText("新バージョンに更新出来ます。\n更新しますか？");
							if (update.show() == Dialog.BUTTON_YES) {
								
								app.launch(2, null);
							}
						}
					}else{
						label.setText("バージョンチェックに失敗しました。");
						label2.setText("正しく動作しない場合があります。");
					}
				}else {
					label.setText("バージョンチェックに失敗しました。");
					label2.setText("正しく動作しない場合があります。");
				}
				
				
				c.setPass(tb_pass.getText());
				
				if(Host.equals("http://viewer.example")){
					c.setUser(tb_user.getText());
		        } else {
		        	c.setUser("default");
		        }
				label3.setText("ユーザー情報を取得しています...");
				String config = con.LoadConfig(c.getUser(),c.getPass());
				if(config == null || config.equals("")){
					label.setText("ログインに失敗しました。");
					label2.setText("入力情報を確認してください。");
					label3.setText("");
				}else {
					 c.init(config);
					 Display.setCurrent(new MainCanvas(this.s, c));
				}
			}
	}
}
