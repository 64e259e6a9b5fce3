import com.nttdocomo.ui.Button;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.HTMLLayout;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

/**
 * Login screen: checks the version, stores the credentials in conf, loads the config, then shows
 * MainCanvas. Soft key 2 and the login button run the same steps and must be kept alike.
 */
class Login extends Panel implements SoftKeyListener, ComponentListener {	
	// バージョン
	private String ver = "0.2.7";
	// ユーザー名テキストボックス
    private TextBox tb_user;
    // パスワードテキストボックス
    private TextBox tb_pass;
    
	// ログインボタン
	private Button login;
	
	// 設定のインスタンス
	private Conf conf = new Conf();
	// エラー処理のインスタンス
	private Status status = new Status();
	// 通信関連のインスタンス
	private Connect con = new Connect();

	private Label label;
	private Label label2;
	private Label label3;
    
    // アプリインスタンス
    private IApplication app = IApplication.getCurrentApp();
    
    // アプリの取得元URL
    private String URL = (IApplication.getCurrentApp()).getSourceURL();
    /**
     * Same derivation as in Connect. It decides whether a user name box exists.
     */
    private String Host = URL.substring(0,URL.indexOf("/",7));
    
    private Dialog app_end;
    private Dialog update;

	Login(){
		try{
			HTMLLayout layout = new HTMLLayout();
			setLayoutManager(layout);
			setTitle("ログイン");

			setSoftLabel(Frame.SOFT_KEY_1, "終了");
			setSoftLabel(Frame.SOFT_KEY_2, "決定");
 
			label = new Label("              ");
			add(label);
			layout.br();
			label2 = new Label("              ");
			add(label2);
			layout.br();
			label.setForeground(Graphics.getColorOfName(Graphics.RED));
			label2.setForeground(Graphics.getColorOfName(Graphics.RED));
			// tb_user is created only for this host. It stays null elsewhere and is read only
			// under the same host test.
			if(Host.equals("http://login.example")){
				//ユーザ名
		    	add(new Label("ユーザー名"));
		 		tb_user = new TextBox("", 15, 1, 0);
		 		tb_user.setInputMode(1);
		 		tb_user.setText(conf.getHost());
		        add(tb_user);
		        layout.br();
			}
	        //パスワード
	    	add(new Label("パスワード"));
	 		tb_pass = new TextBox("", 10, 1, 1);
	 		tb_pass.setInputMode(1);
	 		tb_pass.setText(conf.getPass());
	        add(tb_pass);
	        layout.br();	        
	       
	        login = new Button("ログイン");
	        add(login);
	        layout.br();

	        layout.br();
			add(new Label("MRPC Viewer ver." + ver,2));
			layout.br();
			layout.br();
	        label3 = new Label("              ");
	        add(label3);
	        
	        setComponentListener(this);
	        setSoftKeyListener(this);
					
		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}
	}
	public void softKeyPressed(int keyCode) {
    }
 
    public void softKeyReleased(int keyCode) {
    	// [終了]
        if (keyCode == Frame.SOFT_KEY_1) {
        	app_end = new Dialog(Dialog.DIALOG_YESNO,"終了確認");
            app_end.setText("終了しますか？");

            int result = app_end.show();
        	if (result == Dialog.BUTTON_YES)
        		app.terminate();
        }

        // [決定]
        if (keyCode == Frame.SOFT_KEY_2) {
        	label3.setText("バージョンを確認しています...");
			String str = con.LoadVersion();
			System.out.println("ver " + str);
			
			// ネットワークエラーの場合
			if(str == null || str.equals("")){
				label.setText("バージョンチェックに失敗しました。");
				label2.setText("正しく動作しない場合があります。");
			}
			// 通信OK
			else{
				if(!ver.equals(str)){
					update = new Dialog(Dialog.DIALOG_YESNO,"バージョンアップ確認");
					update.setText("新バージョンに更新出来ます。\n更新しますか？");
					int result = update.show();
			    	if (result == Dialog.BUTTON_YES){
			    		// バージョンアップ起動
			            (IApplication.getCurrentApp()).launch(2, null);		            			    	      
			    	}
				}
			}

        	// テキストボックスの値を設定に入れる
        	conf.setPass(tb_pass.getText());
        	// ユーザー名入力があるホストの場合
        	if(Host.equals("http://login.example")){
            	conf.setUser(tb_user.getText());
            }
        	else{
        		// On every other host the user is always the fixed name "default".
        		conf.setUser("default");
        	}
        	
        	// 設定読み込み
        	label3.setText("ログインしています...");
        	String data = con.LoadConfig(conf.getUser(),conf.getPass());
        	// 接続情報が無かった場合
			if( data == null || data.equals("") ){
				label.setText("ログインに失敗しました。");
				label2.setText("入力情報を確認してください。");
			}
			// 接続情報の取得に成功した場合
			else{
				// パラメータを受け取る
				conf.init(data);
				
				// MainCanvas gets this panel's status, not the one con writes to.
				MainCanvas m = new MainCanvas(status,conf);
				// 画面切り替え
				Display.setCurrent(m);

			}
	    }
    }

	// ログインボタン用
    public void componentAction(Component source, int type, int param) {
    	// [ログイン]
    	if(source == login && type == ComponentListener.BUTTON_PRESSED){
    		label3.setText("バージョンを確認しています...");
			String str = con.LoadVersion();
			System.out.println("ver " + str);
			
			// ネットワークエラーの場合
			if(str == null || str.equals("")){
				label.setText("バージョンチェックに失敗しました。");
				label2.setText("正しく動作しない場合があります。");
			}
			// 通信OK
			else{
				if(!ver.equals(str)){
					update = new Dialog(Dialog.DIALOG_YESNO,"バージョンアップ確認");
					update.setText("新バージョンに更新出来ます。\n更新しますか？");
					int result = update.show();
			    	if (result == Dialog.BUTTON_YES){
			    		// バージョンアップ起動
			            (IApplication.getCurrentApp()).launch(2, null);		            			    	      
			    	}
				}
			}

        	// テキストボックスの値を設定に入れる
        	conf.setPass(tb_pass.getText());
        	// ユーザー名入力があるホストの場合
        	if(Host.equals("http://login.example")){
            	conf.setUser(tb_user.getText());
            }
        	else{
        		conf.setUser("default");
        	}
        	
        	// 設定読み込み
        	label3.setText("ユーザー情報を取得しています...");
        	String data = con.LoadConfig(conf.getUser(),conf.getPass());
        	// 接続情報が無かった場合
			if( data == null || data.equals("") ){
				label.setText("ログインに失敗しました。");
				label2.setText("入力情報を確認してください。");
			}
			// 接続情報の取得に成功した場合
			else{
				// パラメータを受け取る
				conf.init(data);
				
				MainCanvas m = new MainCanvas(status,conf);
				// 画面切り替え
				Display.setCurrent(m);

			}

    	}

      }
 }
