/*
 * Sends GET requests to servlets on the host the application was downloaded from. Each URL is
 * built from the handset user id, values read from a Conf instance and the call's arguments.
 * ConnectG and SaveConfig send a request and never read the reply. GetDisplay returns the whole
 * response body as bytes, while LoadConfig and LoadVersion return at most 256 bytes of reply as a
 * String. Every method catches any exception and passes its message to status.setStatus, so
 * callers see failure only through the return value, and the shared url field is overwritten by
 * each call.
 */
import com.nttdocomo.io.HttpConnection;
import com.nttdocomo.net.URLEncoder;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.util.Phone;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;

// Connectクラスを定義する
public class Connect {

    /**
     * Each Connect creates its own Status and Conf here, and nothing in this class replaces them,
     * so every request reads conf values from this instance rather than from a caller's objects.
     */
    private Status status = new Status();
    private Conf conf    = new Conf();
    private String uid   = Phone.getProperty("user-id");

    private String url;
    private String URL   = IApplication.getCurrentApp().getSourceURL();
    private String Host  = URL.substring(0, URL.indexOf("/", 7));

    // MRPC Serverに接続するメソッド
    public void ConnectG(String type, String data) {
        try {

            // データを変換(テキストのみ）
            if (type.equals("text")) data = URLEncoder.encode(data);

            //接続URLの作成
            url = Host + "/servlet/VNCServ?uid=" + uid
                  + "&data=" + data
                  + "&host=" + conf.getHost()
                  + "&type=" + type
                  + "&pass=" + URLEncoder.encode(conf.getPass());
            // URLへアクセス
            HttpConnection con = (HttpConnection)Connector.open(url, Connector.READ, true);
            con.setRequestMethod(HttpConnection.GET);
            // The response is never read, so the caller gets no sign of what the server did, and
            // any failure only reaches status.
            con.connect();
            con.close();
        } catch (Exception e) { status.setStatus(e.getMessage()); }
    }

    // 画像を取得する
    public byte[] GetDisplay(String type, String data) {
        HttpConnection con = null;
        InputStream is     = null;

        // Starts as a one-byte array, so an exception before the body is read returns this array
        // rather than null.
        byte[] img         = new byte[1];

        try {
            url = Host + "/servlet/VNCServ?uid=" + uid
                  + "&data=" + data
                  + "&host=" + conf.getHost()
                  + "&type=" + type
                  + "&pass=" + URLEncoder.encode(conf.getPass());
             //URLへアクセス
            con = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
            con.setRequestMethod(HttpConnection.GET);
            con.connect();

            // 画像のの読み込み
            is = con.openInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int c = is.read(); c != -1; c = is.read()) buf.write(c);
            img = buf.toByteArray();
            int image_size = img.length;
            System.out.println(image_size);

            if (image_size == 0) return null;

            // A body starting with "WP" is treated as a wrong-password reply: the status gets that
            // message, debug is turned on and null is returned, just as for an empty body; a
            // one-byte body makes this String constructor throw, and the catch then returns those
            // bytes.
            if (new String(img, 0, 2).equals("WP")) {
                status.setStatus("パスワードが違います");
                status.setDebug(true);
                return null;
            }

            is.close(); is = null;
            con.close(); con = null;

        } catch (Exception e) {
            status.setStatus(e.getMessage());
        }
        return img;
    }

    // 設定をロードする
    public String LoadConfig(String user, String pass) {
        HttpConnection con =null;
        InputStream is = null;
        String data = null;
        try {
            // サーバのURLへアクセス
            url = Host + "/servlet/User?user=" + URLEncoder.encode(user) + "&pass=" + URLEncoder.encode(pass) +"&uid="+uid;
            con = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
            con.setRequestMethod(HttpConnection.GET);

            con.connect(); //接続

            is = con.openInputStream();
            if (is != null){
                // count is incremented after each store and the loop stops once it passes 255, so
                // at most 256 bytes are kept; a 300-byte reply yields count 256 and a truncated
                // string.
                int [] readbuf = new int[256];
                int count = 0;
                for (int c = is.read(); c != -1; c = is.read()) {
                    readbuf[count++] = c;
                    if (count > 255) {
                       break;
                    }
                }

                byte [] rbuf = new byte[count];
                for (int i=0; i<count; i++){
                    // read returns each byte as 0 to 255, and the mask and cast restore the raw
                    // byte before the platform default charset decodes it.
                    rbuf[i] = (byte)(readbuf[i]&0xff);
                }
                data = new String(rbuf);
            }
            is.close(); is = null;
            con.close();con = null;
            System.out.println("data="+data);
        } catch (Exception e) {
            status.setStatus(e.getMessage());
        }
        return data;
    }
    
    // バージョンを取得する
    public String LoadVersion() {
        HttpConnection con =null;
        InputStream is = null;
        String data = null;
        try {
            // サーバのURLへアクセス
            url = Host + "/servlet/Ver?series=905&uid="+uid;
            con = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
            con.setRequestMethod(HttpConnection.GET);

            con.connect(); //接続

            is = con.openInputStream();
            if (is != null){
                int [] readbuf = new int[256];
                int count = 0;
                for (int c = is.read(); c != -1; c = is.read()) {
                    readbuf[count++] = c;
                    if (count > 255) {
                       break;
                    }
                }

                byte [] rbuf = new byte[count];
                for (int i=0; i<count; i++){
                    rbuf[i] = (byte)(readbuf[i]&0xff);
                }
                data = new String(rbuf);
            }
            is.close(); is = null;
            con.close();con = null;
            System.out.println("data="+data);
        } catch (Exception e) {
            status.setStatus(e.getMessage());
        }
        return data;
    }

    // 設定をセーブするメソッド
    public void SaveConfig() {
        HttpConnection con =null;
        try {
            // サーバのURLへアクセス
              url = Host + "/servlet/SaveConfig?uid=" + uid
                  + "&user=" + URLEncoder.encode(conf.getUser())
                  + "&host=" + conf.getHost()
                  + "&pass=" + URLEncoder.encode(conf.getPass())
                  + "&pass2=" + URLEncoder.encode(conf.getPass())
                  + "&phight=" + conf.getPHight()
                  + "&pwidth=" + conf.getPWidth()
                  + "&quality=" + conf.getQuality()
                  + "&time=" + conf.getTime()
                  + "&dot=" + conf.getDot()
                  + "&margin=" + conf.getMargin();
            // The password goes out twice, as pass and pass2; user and pass are URL-encoded, but
            // host and the numeric display settings are appended exactly as Conf returns them.
            con = (HttpConnection)Connector.open(url, Connector.READ_WRITE, true);
            con.setRequestMethod(HttpConnection.GET);

            con.connect();
            con.close();       con = null;

        } catch (Exception e) {status.setStatus(e.getMessage());}

    }

}
