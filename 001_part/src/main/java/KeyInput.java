/*
 * Shows a list of special keys and sends the chosen one to the server as a "key_event" through
 * Connect.ConnectG, with a label showing progress. SOFT_KEY_1 returns to MainCanvas, handing back
 * the same Status and Conf this panel was built with.
 */
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;

class KeyInput extends Panel  implements ComponentListener,	SoftKeyListener, KeyListener {	
	// キーボード入力画面
	
	private ListBox  lb;
	private Conf c = new Conf();
	private Status s = new Status();
	private Label label = new Label();
	private Connect con = new Connect();
	
	/**
	 * The Status and Conf passed in replace the instances created by the field initializers.
	 */
	KeyInput(Status s, Conf c){
		this.c = c;
		this.s = s;
		Font font = Font.getFont(Font.SIZE_SMALL);
		setSoftLabel  (SOFT_KEY_1 , "戻る");
		label.setFont(font);
		add(this.label);
		// Entries are appended in the order that componentAction's indices 0 to 9 rely on;
		// inserting or reordering one needs the matching branch changed too.
		lb  =  new ListBox(3);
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
		lb.setFont(font);
		add(lb);
		setSoftKeyListener(this);
		setComponentListener(this);
		setKeyListener(this);
		}
	
	public void softKeyPressed(int id) {}
	
	public void softKeyReleased(int id) {
		if (id == SOFT_KEY_1) {
			Display.setCurrent(new MainCanvas(s,c));
		}
	}
	
	/**
	 * Each branch fires when the list selection changes to its index and maps it to a key name;
	 * for example, index 4 ("Ctrl+A") sends "ctl_a". Both label texts are set within the same
	 * call, with the request running between them. Because ConnectG catches its own errors, the
	 * done message appears even if the request failed.
	 */
	public void componentAction(Component component, int type, int i) {
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 0) {
					label.setText("送信中...");
					con.ConnectG("key_event","Enter");
					label.setText("Enterキーを入力しました");
					
				}
		
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 1) {
					label.setText("送信中...");
					con.ConnectG("key_event","bs");
					label.setText("BackSpaceキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 2) {
					label.setText("送信中...");
					con.ConnectG("key_event","del");
					label.setText("Deleteキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 3) {
					label.setText("送信中...");
					con.ConnectG("key_event","esc");
					label.setText("Escキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 4) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_a");
					label.setText("Ctrl+Aを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED ) 
				if (i == 5) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_c");
					label.setText("Ctrl+Cキーを入力しました");
					
				}
		
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED) 
				if(i == 6) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_v");
					label.setText("Ctrl+Vキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED) 
				if(i == 7) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_x");
					label.setText("Ctrl+Xキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED) 
				if(i == 8) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_s");
					label.setText("Ctrl+Sキーを入力しました");
					
				}
		if (component == lb) 
			if (type == ComponentListener.SELECTION_CHANGED) 
				if(i == 9) {
					label.setText("送信中...");
					con.ConnectG("key_event","ctl_z");
					label.setText("Ctrl+Zキーを入力しました");
					
				}
	}

	/**
	 * Hardware key events are received but ignored.
	 */
	public void keyPressed(Panel panel, int key) {}

	public void keyReleased(Panel panel, int key) {}
}
