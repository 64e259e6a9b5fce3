/**
 * Holds connection and display settings parsed from a server reply of "key=value&" pairs, with a
 * default for each missing key. All fields are static, so every Conf instance reads and writes the
 * same values, whether it was created by Login, Connect or KeyInput. Login fills them with
 * setPass, setUser and init, and Connect later reads them to build its request URLs.
 */
public class Conf{
	// 接続設定
	
	static int phight;
	static int pwidth;
	static String quality;
	static int dot;
	static int time;
	static String host;
	static String pass;
	static int margin;
	static String user;
	
	

	/**
	 * For each key, the value runs from just after "key=" to the next "&", so every key except
	 * host must be followed by "&". A missing "&" or a non-numeric value throws from substring or
	 * parseInt, and init stops at that key. Only the first occurrence of each key is used.
	 */
	public  void init(String content){
		        	
					if(content.indexOf("phight=") != -1){
						
					this.phight = Integer.parseInt(content.substring(content.indexOf("phight=") + 7, content
								.indexOf("&", content.indexOf("phight=") + 7)));
					}else{
						System.out.println("Error at loading phight. Loading default");
						phight = 1024;
					}
					if(content.indexOf("pwidth=") != -1){
						this.pwidth = Integer.parseInt(content.substring(content.indexOf("pwidth=") + 7, content
								.indexOf("&", content.indexOf("pwidth=") + 7)));
					}else{
						System.out.println("Error at loading pwidth. Loading default");
						pwidth = 1280;
					}
					if(content.indexOf("quality=") != -1){
						
						this.quality = content.substring(content.indexOf("quality=") + 8, content
								.indexOf("&", content.indexOf("quality=") + 8));
					}else{
						System.out.println("Error at loading quality. Loading default");
						quality = "0.5";
					}
					if(content.indexOf("dot=") != -1){
						 this.dot = Integer.parseInt(content.substring(content.indexOf("dot=") + 4, content
								.indexOf("&", content.indexOf("dot=") + 4)));
					}else{
						System.out.println("Error at loading dot. Loading default");
						dot = 5;
					}
					if(content.indexOf("time=") != -1){
						 this.time = Integer.parseInt(content.substring(content.indexOf("time=") + 5, content
								.indexOf("&", content.indexOf("time=") + 5)));
					}else{
						System.out.println("Error at loading time. Loading default");
						time = 20;
					}
					// host は末尾まで取り出す
					if(content.indexOf("host=") != -1){
						 // Because host takes everything to the end, it must be the last pair:
						 // "dot=3&host=pc1" gives "pc1", but "host=pc1&dot=3" gives "pc1&dot=3".
						 this.host = content.substring(content.indexOf("host=") + 5);
					}else{
						System.out.println("Error at loading host. Loading default");
						host = "";
					}
					
					if(content.indexOf("margin=") != -1){
						 this.margin = Integer.parseInt(content.substring(content.indexOf("margin=") + 7, content
								.indexOf("&", content.indexOf("margin=") + 7)));
					}else{
						System.out.println("Error at loading margin. Loading default");
						margin = 20;
					}
		
	}
	
	public int getPHight(){
		return phight;
	}
	
	public int getPWidth(){
		return pwidth;
	}
	public int getDot(){
		return dot;
	}
	public int getTime(){
		return time;
	}
	public String getQuality(){
		return quality;
	}
	
	public String getHost(){
		return host;
	}
	
	public String getPass() {
		return pass;
	}
	
	public String getUser() {
		return user;
	}
	
	public int getMargin() {
		return this.margin;
	}
	
	public void setPHight(int v){
		this.phight = v;
	}
	
	public void setPWidth(int v){
		this.pwidth = v;
	}
	public void setDot(int v){
		this.dot = v;
	}
	public void setTime(int v){
		this.time =  v;
	}
	public void setQuality(String v){
		this.quality = v;
	}
	
	public void setHost(String v){
		this.host = v;
	}
	
	public void setPass(String v) {
		this.pass = v;
	}
	
	public void setUser(String v) {
		this.user = v;
	}
	
	public void setMargin(int v) {
		this.margin = v;
	}
	
}
