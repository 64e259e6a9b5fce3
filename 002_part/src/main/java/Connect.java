import com.nttdocomo.io.HttpConnection;
import com.nttdocomo.net.URLEncoder;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.util.Phone;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;

/**
 * Sends GET requests to the host this application was downloaded from. No method here throws; an
 * exception is stored as its message in this class's own Status.
 */
public class Connect{
	
	// 接続エラーのインスタンス
	private Status status = new Status();
	// 設定のインスタンス
	private Conf conf = new Conf();
	
	// ユーザーID
	private String uid = Phone.getProperty("user-id");	
	// リクエストURL
	private String url;
    private String URL = (IApplication.getCurrentApp()).getSourceURL();
    private String Host = URL.substring(0,URL.indexOf("/",7));
    
    // 通信関連
	// GET送信
	public void ConnectG(String type, String data){
		try{
			HttpConnection http;
			
			// URLエンコード
			if( type.equals("text") ) data = URLEncoder.encode( data );				
			
			// 起動時読み込み
			url = Host + "/servlet/VNCServ?uid=" + uid + "&data=" + data + "&host=" + conf.getHost() + "&type=" + type + "&pass=" + URLEncoder.encode( conf.getPass() );
			// The third argument asks the connection to raise timeout exceptions.
			http = (HttpConnection) Connector.open( url,Connector.READ, true);
			http.setRequestMethod( "GET" );
			http.connect();
			http.close();
		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}
	}

	// 画面表示処理
	public byte[] GetDisplay(String type, String data){
		HttpConnection http = null;
		InputStream is = null;
		
		int size;
		
		byte[] ret = new byte[1];

		try {
			// URLエンコード
			if( type.equals("text") ) data = URLEncoder.encode( data );				

			// 起動時読み込み
			url = Host + "/servlet/VNCServ?uid=" + uid + "&data=" + data + "&host=" + conf.getHost() + "&type=" + type + "&pass=" + URLEncoder.encode( conf.getPass() );
			http = (HttpConnection) Connector.open( url,Connector.READ_WRITE, true);
			http.setRequestMethod( "GET" );
			http.connect();

			is = http.openInputStream();
			
			// 最後まで読み込む
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			// Reads one byte at a time until end of stream, with no size limit.
			for (int c = is.read(); c != -1; c = is.read()) buff.write(c);
			ret = buff.toByteArray();
			size = ret.length;

			System.out.println(size);
			
			// 接続エラーの場合
			if(size == 0){
				return null;
			}
			
			// パスワード間違いの場合
			if(new String(ret,0,2).equals("WP")){
				status.setStatus("パスワードが違います");
				status.setDebug(true);
				return null;
			}
				
			
			is.close();
			http.close();

		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}

		return ret;
	}
	
	/**
	 * Returns at most 256 bytes of the body as a String, "" for an empty body and null on any
	 * exception.
	 */
	public String LoadConfig( String user,String pass ){
		HttpConnection http = null;
		InputStream is = null;
		String data = null;

		try {
			url = Host + "/servlet/User?user=" + URLEncoder.encode( user ) + "&pass=" + URLEncoder.encode( pass ) + "&uid=" + uid;
			
			http = (HttpConnection) Connector.open( url,Connector.READ_WRITE, true);
			http.setRequestMethod( "GET" );
			http.connect();
			is = http.openInputStream();
			
			data = null;
			// 最大256バイトまで読み込む
			int[] buff = new int[256];
			int inchar;
			int idx = 0;
			if (is != null) {
			    inchar = is.read();
			    while (inchar != -1) {
			        buff[idx++] = inchar;
			        // The break comes after the 256th byte is stored, so idx never goes past 255
			        // in the array and buff2 holds at most 256 bytes.
			        if (idx > 255) {
			            break;
			        }
			        inchar = is.read();
			    }
			    byte[] buff2 = new byte[idx];
			    for (int i = 0; i < idx; i++) {
			        // read() gives 0–255, and the cast stores it as a signed byte, so 200 becomes
			        // -56. new String then decodes with the platform default encoding.
			        buff2[i] = (byte) (buff[i] & 0xff);
			    }
			    data= new String(buff2);
			}
			is.close();
			http.close();
			System.out.println( "data="+data );
		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}
		return data;
	}

	/**
	 * Reads the same way as LoadConfig; Login compares the result exactly with its own version
	 * string.
	 */
	public String LoadVersion(){
		HttpConnection http = null;
		InputStream is = null;
		String data = null;

		try {
			url = Host + "/servlet/Ver?series=other&uid=" + uid;
			
			http = (HttpConnection) Connector.open( url,Connector.READ_WRITE, true);
			http.setRequestMethod( "GET" );
			http.connect();
			is = http.openInputStream();
			
			data = null;
			// 最大256バイトまで読み込む
			int[] buff = new int[256];
			int inchar;
			int idx = 0;
			if (is != null) {
			    inchar = is.read();
			    while (inchar != -1) {
			        buff[idx++] = inchar;
			        if (idx > 255) {
			            break;
			        }
			        inchar = is.read();
			    }
			    byte[] buff2 = new byte[idx];
			    for (int i = 0; i < idx; i++) {
			        buff2[i] = (byte) (buff[i] & 0xff);
			    }
			    data= new String(buff2);
			}
			is.close();
			http.close();
			System.out.println( "data="+data );
		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}
		return data;
	}
	
	/**
	 * pass and pass2 both carry conf.getPass(). host and the numeric fields are sent without
	 * encoding.
	 */
	public void SaveConfig(){
		HttpConnection http;

		try {
			http = null;
			
			// 接続情報出力
			url = Host + "/servlet/SaveConfig?uid=" + uid + "&user=" + URLEncoder.encode( conf.getUser() ) + "&host=" + conf.getHost() 
			+ "&pass=" + URLEncoder.encode( conf.getPass() ) + "&pass2=" + URLEncoder.encode( conf.getPass() )  + "&phight=" + conf.getPHight()
			 + "&pwidth=" + conf.getPWidth() + "&quality=" + conf.getQuality() + "&time=" + conf.getTime()
			  + "&dot=" + conf.getDot() + "&margin=" + conf.getMargin();

			http = (HttpConnection) Connector.open( url,Connector.READ_WRITE, true);
			http.setRequestMethod( "GET" );
			http.connect();
			http.close();
		}
		catch( Exception e ){
			status.setStatus(e.getMessage());
		}
		
	}

}
