import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

public class client extends IApplication {
	// 起動クラス: ログイン画面を表示する
	
	public void start(){
		// The app always opens on Login; later screens are reached from there.
		Display.setCurrent(new Login());
	}
}
