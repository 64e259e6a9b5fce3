/*
 * Builds the login form and runs one login sequence from either the confirm soft key or the login
 * button. The sequence checks the server version, copies the typed credentials into conf, and
 * fetches the user's settings with Connect.LoadConfig. On success it passes the reply to conf.init
 * and switches to MainCanvas. A user name field exists only when the download host equals one
 * specific host string; for any other host the user is fixed to "default". Two red labels show
 * failures and a third shows progress.
 */
import com.nttdocomo.ui.Button;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.HTMLLayout;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

// Loginクラスを定義する
class Login extends Panel implements SoftKeyListener, ComponentListener {

    /**
     * Compared for exact equality with the server's reply, so any difference, not only a newer
     * version, offers the update.
     */
    private String ver = "0.2.7";

    private TextBox tb_user;
    private TextBox tb_pass;
    private Button login;

    private Conf conf     = new Conf();
    private Status status = new Status();
    private Connect con   = new Connect();

    private Label label;
    private Label label2;
    private Label label3;

    private IApplication app = IApplication.getCurrentApp();
    private String URL   = IApplication.getCurrentApp().getSourceURL();
    /**
     * Scheme and host of the source URL, cut at the first "/" after index 7; this one value
     * decides whether tb_user is built and read.
     */
    private String Host  = URL.substring(0, URL.indexOf("/", 7));

    private Dialog app_end;
    private Dialog update;

    private Font font = Font.getFont(0x70000000);

    // コンストラクタ
    Login() {

        try{

            // レイアウトの設定
		    HTMLLayout layout = new HTMLLayout();
		    setLayoutManager(layout);

		    //フレームのタイトルをセットします。
		    setTitle("ログイン");

            //ソフトキーのラベルを設定します。
            setSoftLabel(Frame.SOFT_KEY_1,"終了");
            setSoftLabel(Frame.SOFT_KEY_2,"決定");

            // ラベルの作成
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

            // 適当なサーバ向け
            if (Host.equals("http://mrpc-server.example")){

                // ユーザー名入力
                Label user_name = new Label("ユーザー名");
                // tb_user is created only inside this branch and stays null for other hosts, so
                // every later read of it must sit behind the same Host check.
                user_name.setFont(font);
                add(user_name);
                // ユーザー名テキストボックス追加
                tb_user = new TextBox("",15,1,0);
                tb_user.setInputMode(1);
                tb_user.setText(conf.getHost());
                tb_user.setFont(font);
                add(tb_user);

                layout.br();

            }

            Label pass = new Label("パスワード");
            pass.setFont(font);
            add(pass);
            tb_pass = new TextBox("",10,1,1);
            tb_pass.setInputMode(1);
            tb_pass.setText(conf.getPass());
            tb_pass.setFont(font);
            add(tb_pass);

            layout.br();

            login = new Button("ログイン");
            login.setFont(font);
            add(login);

            layout.br();
            layout.br();

            Label copyright = new Label("MRPC Viewer ver."+ver,2);
            copyright.setFont(font);
            add(copyright);

            layout.br();
            layout.br();

            label3 = new Label("              ");
            label3.setFont(font);
            add(label3);

            // リスナ追加
            setComponentListener(this);
            setSoftKeyListener(this);

        }catch(Exception e) {
            // An exception here leaves the form partly built and only records the message in
            // status.
            status.setStatus(e.getMessage());
        }
    }

    public void softKeyPressed(int value){
    }

    // softKeyReleasedメソッド
    public void softKeyReleased(int value) {

        // ソフトキー：「終了」の動作
        if ( value == Frame.SOFT_KEY_1 ){
            app_end = new Dialog(Dialog.DIALOG_YESNO,"終了確認");
            app_end.setFont(font);
            app_end.setText("終了しますか？");
            // show blocks until the user answers, and only Yes terminates the application.
            if (app_end.show()==Dialog.BUTTON_YES){
                app.terminate();
            }
        }
        
        // ソフトキー：「決定」の動作
        if ( value == Frame.SOFT_KEY_2 ){

            label3.setText("バージョンを確認しています...");
	    	String ver_check = con.LoadVersion();
            System.out.println("ver "+ver_check);
            // A null or empty reply counts as a failed check, which shows a warning while login
            // still goes ahead; a differing version offers an update, and declining it continues
            // the login.
            if (!(ver_check==null) && !ver_check.equals("")) {
                if(!this.ver.equals(ver_check)){
                    update = new Dialog(Dialog.DIALOG_YESNO,"バージョンアップ確認");
                    update.setFont(font);
                    update.setText("新バージョンに更新出来ます。\n更新しますか？");
                    if (update.show()==Dialog.BUTTON_YES){
                        app.launch(2,null);
                    }
                }
            } else {
                 label.setText("バージョンチェックに失敗しました。");
                 label2.setText("正しく動作しない場合があります。");
            }

            // TextBoxからの入力をConfクラスに格納
            conf.setPass(tb_pass.getText());
            // Mirrors the constructor's Host check so tb_user is read only when it exists.
            if (Host.equals("http://mrpc-server.example")){
                conf.setUser(tb_user.getText());
            }else {
                conf.setUser("default");
            }

            // The credentials are both stored in conf and passed to LoadConfig, so MainCanvas
            // later receives a conf that already holds them.
            label3.setText("ユーザー情報を取得しています...");
            String data = con.LoadConfig(conf.getUser(),conf.getPass());

            // ユーザ情報が返ってこない場合エラーメッセージ表示
            if (data == null || data.equals("")) {
                // Only a null or empty reply counts as failure; any other reply text goes to
                // conf.init unchanged.
                label.setText("ログインに失敗しました。");
                label2.setText("入力情報を確認してください。");
            }else {
                // 設定をインスタンスに格納
                conf.init(data);
                // MainCanvasを設定
	            Display.setCurrent(new MainCanvas(status,conf));
            }

        }
    }

    // componetActionメソッド
    public void componentAction(Component c, int type, int i) {

        // ログインボタンが押された場合
        if ( c == login && type == ComponentListener.BUTTON_PRESSED ){

            // Repeats the confirm soft key's steps in softKeyReleased, except that this path also
            // clears the progress label on failure; a change to one copy should be made in the
            // other too.
            label3.setText("バージョンを確認しています...");
	    	String ver_check = con.LoadVersion();
            System.out.println("ver "+ver_check);
            if (!(ver_check==null) && !ver_check.equals("")) {
                if(!this.ver.equals(ver_check)){
                    update = new Dialog(Dialog.DIALOG_YESNO,"バージョンアップ確認");
                    update.setFont(font);
                    update.setText("新バージョンに更新出来ます。\n更新しますか？");
                    if (update.show()==Dialog.BUTTON_YES){
                        app.launch(2,null);
                    }
                }
            } else {
                 label.setText("バージョンチェックに失敗しました。");
                 label2.setText("正しく動作しない場合があります。");
            }

            // TextBoxからの入力をConfクラスに格納
            conf.setPass(tb_pass.getText());
            if (Host.equals("http://mrpc-server.example")){
                conf.setUser(tb_user.getText());
            }else {
                conf.setUser("default");
            }

            label3.setText("ユーザー情報を取得しています...");
            String data = con.LoadConfig(conf.getUser(),conf.getPass());

            // ユーザ情報が返ってこない場合エラーメッセージ表示
            if (data == null || data.equals("")) {
                label.setText("ログインに失敗しました。");
                label2.setText("入力情報を確認してください。");
                label3.setText("");
            }else {
                // 設定をインスタンスに格納
                conf.init(data);
                // MainCanvasを設定
	            Display.setCurrent(new MainCanvas(status,conf));
            }
        }
    }
}
