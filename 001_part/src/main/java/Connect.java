/*
 * Sends commands and fetches data from servlets on the server the application was downloaded from,
 * using the handset user-id and the settings held in Conf. ConnectG and SaveConfig send a GET and
 * never read the reply. GetDisplay reads the whole body as bytes, while LoadConfig and LoadVersion
 * read at most 256 bytes as text. Every method catches its exceptions and passes the message to
 * Status instead of throwing.
 */
import com.nttdocomo.io.HttpConnection;
import com.nttdocomo.net.URLEncoder;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.util.Phone;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;

public class Connect {
	private Status s = new Status();
	private Conf c = new Conf();
	private String uid = Phone.getProperty("user-id");
	private String url;
	private String URL = IApplication.getCurrentApp().getSourceURL();
	private String Host = URL.substring(0, URL.indexOf("/", 7));
	
	public void ConnectG(String command, String param){
		try {
			// Only "text" data is URL-encoded; the params of other commands, and the host value,
			// go into the query as they are.
			if(command.equals("text")) param = URLEncoder.encode(param);
			url = Host +
			"/servlet/VNCServ?uid="+uid+"&data="+param+"&host="+c.getHost()+
			"&type="+command+"&pass="+URLEncoder.encode(c.getPass());
			
			HttpConnection connection = (HttpConnection) Connector.open(url,Connector.READ,true);
			connection.setRequestMethod("GET");
			connection.connect();
			connection.close();
		} catch(Exception e) {
			s.setStatus(e.getMessage());
		}
	}
	
	/**
	 * Returns the raw body, or null for an empty body or one starting with "WP". If an exception
	 * is thrown before the body has been read, the initial one-byte array is returned.
	 */
	public  byte[] GetDisplay(String command, String param) {
		HttpConnection connection = null;
		InputStream  stream = null;
		byte[] o = new byte[1];
		String tmp = null;
		try {
			url = Host +
			"/servlet/VNCServ?uid="+uid+"&data="+param+"&host="+c.getHost()+
			"&type="+command+"&pass="+URLEncoder.encode(c.getPass());
			
			connection = (HttpConnection) Connector.open(url,Connector.READ_WRITE,true);
			connection.setRequestMethod("GET");
			connection.connect();
			
			stream = connection.openInputStream();
			
			// 最後まで読み込む
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			for (int c = stream.read(); c != -1; c = stream.read()) buff.write(c);
			o = buff.toByteArray();
			System.out.println(o.length);
			if(o.length == 0) return null;
			
			// 先頭が "WP" ならパスワードエラー
			tmp = new String(o,0,2);
			if(tmp.equals("WP")){
				s.setStatus("パスワードが違います");
				s.setDebug(true);
				return null;
			}
			
			stream.close();
			connection.close();
		} catch(Exception e) {
			s.setStatus(e.getMessage());
		}
		
		return o;
	}
	
	public String LoadConfig(String user,String pass) {
		String content = null;
		HttpConnection connection = null;
		InputStream  stream = null;
		int[] code = null;
		try {
			url = Host +
			"/servlet/User?user="+URLEncoder.encode(user)+"&pass="+URLEncoder.encode(pass)+"&uid="+uid;
			
			connection = (HttpConnection) Connector.open(url,Connector.READ_WRITE,true);
			connection.setRequestMethod("GET");
			connection.connect();
			
			stream = connection.openInputStream();
			if(stream != null){
				code = new int[256];
		        int count = 0;
		        
		        for (int c = stream.read(); c != -1; c = stream.read()) {
		        	code[count++] = c;
		        	// The check comes after the store, so the loop keeps at most 256 bytes: a
		        	// 300-byte reply is cut to its first 256.
		        	if(count > 255) break;
		        }
		        byte[] buff = new byte[count];
		       
		        for(int i=0;i<count;i++){
		        	
		        	buff[i] = (byte)(code[i]&0xff);
		        }
		        
		        // Decoded with the platform default encoding.
		        content = new String(buff);
			}
			
			stream.close();
			connection.close();
			System.out.println("data="+content);
		} catch(Exception e) {
			s.setStatus(e.getMessage());
		}
		
		// Null when the request fails before any body is read.
		return content;
	}
	
	//バージョンチェック メソッド
	public String LoadVersion() {
		String content = null;
		HttpConnection connection = null;
		InputStream  stream = null;
		int[] code = null;
		try {
			url = Host+
			"/servlet/Ver?series=qvga&uid="+uid;
			
			connection = (HttpConnection) Connector.open(url,Connector.READ_WRITE,true);
			connection.setRequestMethod("GET");
			connection.connect();
			
			stream = connection.openInputStream();
			if(stream != null){
				code = new int[256];
		        int count = 0;
		        
		        for (int c = stream.read(); c != -1; c = stream.read()) {
		        	code[count++] = c;
		        	if(count > 255) break;
		        }
		        byte[] buff = new byte[count];
		       
		        for(int i=0;i<count;i++){
		        	
		        	buff[i] = (byte)(code[i]&0xff);
		        }
		        
		        content = new String(buff);
			}
			
			stream.close();
			connection.close();
			System.out.println("data="+content);
		} catch(Exception e) {
			s.setStatus(e.getMessage());
		}
		
		return content;
	}
	
	/**
	 * Sends every Conf value in the query, with the password sent twice as pass and pass2; the
	 * reply is not read.
	 */
	public void SaveConfig(){
		HttpConnection connection = null;
		try {
			url = Host+
			"/servlet/SaveConfig?uid="+uid+
			"&user="+URLEncoder.encode(c.getUser())+"&host="+c.getHost()+"&pass="+URLEncoder.encode(c.getPass())+"&pass2="+
			URLEncoder.encode(c.getPass())+"&phight="+c.getPHight()+"&pwidth="+c.getPWidth()+"&quality="+
			c.getQuality()+"&time="+c.getTime()+"&dot="+c.getDot()+"&margin="+c.getMargin();
			
			connection = (HttpConnection) Connector.open(url,Connector.READ_WRITE,true);
			connection.setRequestMethod("GET");
			connection.connect();
			
			connection.close();
		} catch(Exception e) {
			s.setStatus(e.getMessage());
		}
	}
}
