/**
 * All fields are static, so every Status instance shares one state, and init() through any
 * instance resets it for all screens.
 */
public class Status{
	// 状態 (Connect と各画面で共有する)
	
	static String status = "";
	static boolean debug;
	static int x;
	static int y;
	static int cx;
	static int cy;
	
	// 起動時の状態に戻す
	public void init(){
		status = "";
		debug = false;
		x = 0;
		y = 0;
		cx = 0;
		cy = 0;
	}
	
	public String getStatus(){
		return status;
	}
	
	public boolean getDebug(){
		return debug;
	}
	
	// PC画面上の表示位置
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	// 携帯の画面上のポインタ位置
	public int getCX(){
		return cx;
	}
	
	public int getCY(){
		return cy;
	}
	
	public void setStatus(String v){
		this.status = v;
	}
	
	public void setDebug(boolean v){
		this.debug = v;
	}
	
	public void setX(int v){
		this.x = v;
	}
	
	public void setY(int v){
		this.y = v;
	}
	
	public void setCX(int v){
		this.cx = v;
	}
	
	public void setCY(int v){
		this.cy = v;
	}
	
}
