/*
 * Shows a picture of a remote screen that is fetched from a server, and lets the keypad drive a
 * remote pointer and remote keys. screen_update sends the view origin (s.getX/getY), the quality,
 * the canvas size and the scale, and decodes the returned bytes into mi. paint draws that image
 * with a cursor sprite at s.getCX/getCY, an outlined status string, and the help or drag overlays.
 * processEvent moves the local cursor while a direction key is held and fetches a new view when
 * the cursor crosses an edge. Key releases become clicks, key strokes, drag-and-drop, scale
 * changes and dialogs. The Status and Conf objects are passed on to Menu.
 */
import com.nttdocomo.io.ConnectionException;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;
import com.nttdocomo.ui.UIException;

class MainCanvas extends Canvas{
//キャンバスに関するリテラル
	private Image cur;
	private Status s;
	private Conf c;
	private IApplication app = IApplication.getCurrentApp();
	private Dialog app_end;
	private Dialog helpd;
	private Font font = Font.getFont(Font.SIZE_MEDIUM);
	private String str = "";//画面上に表示する一時的な文字列
	private String[] help = {"方向キー=マウスポインタ操作","決定キー=左クリック","1=左ダブルクリック","2=上キー","3=右クリック",
							"4=左キー","5=下キー","6=右キー","7=BackSpace","8=Enter","9=ドラッグ＆ドロップ","0=画面更新",
							"*キー=ヘルプON/OFF","#キー=表示サイズ切り替え"};
	private boolean help_on = false;//ヘルプが表示されているか
	private boolean drag_on = false;
	/**
	 * Canvas height minus 80 pixels. With kwidth it is sent as the view size and bounds the
	 * cursor's Y range.
	 */
	private int khight = Display.getHeight()-80;//キーパッドの縦幅
	private int kwidth = Display.getWidth();//キーパッドの横幅
	/**
	 * Replaced by each fetch that returns bytes. paint calls use() on it every time it draws.
	 */
	private MediaImage mi = null;//サーバから受け取った画像
	private Image image = null;//描画用のImage
	/**
	 * Stays null until the first fetch. While it is null, paint draws no image, cursor or overlay.
	 */
	private byte[] buf = null;//サーバから送られるバイト配列
	/**
	 * Either 1 or 2, toggled by #. The server point is the view origin plus cursor times scale:
	 * origin x 200, cursor 50 and scale 2 give 300.
	 */
	private int scale = 1;//表示すのサイズに関するパラメーター
	/**
	 * Drag start point in server coordinates, stored by the first 9 press.
	 */
	private int bd_x = 0, bd_y = 0;

	/**
	 * When true, the next release of select, 1, 3 or # only clears this flag and does nothing
	 * else.
	 */
	boolean d_press = false;

	MainCanvas(Status s, Conf c){
	this.s = s;
    this.c = c;

    setSoftLabel(SOFT_KEY_1, "終了");
    setSoftLabel(SOFT_KEY_2, "メニュー");
	//キャンバスのバックグラウンドを白にする
	setBackground(Graphics.getColorOfName(Graphics.WHITE));
	//画面更新
	screen_update();

	// This local shadows the field, so the cursor GIF from the application resources never
	// replaces the screen image.
	MediaImage mi = MediaManager.getImage("resource:///cursor.gif");

    try {
      // A ConnectionException is ignored, and getImage is still called.
      mi.use();
    } catch (ConnectionException e) {
    }
    cur = mi.getImage();
	}


//-------------------paintメソッド//ここから-------------------
	public void paint(Graphics g){
		// Drawing between lock and unlock(true) is shown at once when unlock is called.
		g.lock();//ダブルバッファリング
		//画面を白にクリア
	    g.clearRect(0, 0, Display.getWidth(), Display.getHeight());
	    //文字色をGraphics.BLACKに設定
	    g.setColor(Graphics.getColorOfName(Graphics.BLACK));

//文字列等の描画-----------------------------------------
	    if (s.getDebug())g.drawString(s.getStatus(), 20,40);

//画面の描画---------------------------------------------
	if (buf != null){
		// Any failure while decoding or drawing only stores its message in the status, which is
		// visible only in debug mode.
		try{
			mi.use();
			image = mi.getImage();//Imageの生成
			g.setFont(font);//フォント設定
			g.drawImage(image,0,0);//画像の描画
			// The cursor is drawn in canvas coordinates, without the scale applied.
			g.drawImage(cur, s.getCX(), s.getCY());//カーソルの描画
			// Drawing the text in white shifted one pixel in each of four directions, then in
			// black at the centre, outlines it so it stays readable over any image.
			g.setColor(Graphics.getColorOfName(Graphics.WHITE));//文字色を白に設定
			g.drawString(str,kwidth/2-29,khight-15);
			g.drawString(str,kwidth/2-31,khight-15);
			g.drawString(str,kwidth/2-30,khight-14);
			g.drawString(str,kwidth/2-30,khight-16);
			g.setColor(Graphics.getColorOfName(Graphics.BLACK));//文字色を黒に設定
			g.drawString(str,kwidth/2-30,khight-15);
			//操作方法の表示
			if(help_on){
				// The box width is taken from the first help line only.
				int max = font.stringWidth(help[0]);
				g.setColor(Graphics.getColorOfName(Graphics.WHITE));
				g.fillRect(0,0,max+2,(font.getHeight()+5)*13);
				g.setColor(Graphics.getColorOfName(Graphics.BLACK));
				g.drawRect(0,0,max+2,(font.getHeight()+5)*13);
				for(int i=0;i < help.length;i++){
					g.drawString(help[i],2,i*font.getHeight()+2+font.getHeight());
				}
			}
			if(drag_on){
				// The widest of the three drag lines sets the box width.
				int max = font.stringWidth("ポインタを移動して");
				g.setColor(Graphics.getColorOfName(Graphics.WHITE));
				g.fillRect(0,0,max+2,(font.getHeight()+2)*3+2);
				g.setColor(Graphics.getColorOfName(Graphics.BLACK));
				g.drawRect(0,0,max+2,(font.getHeight()+2)*3+2);
				g.drawString("ドラッグモード",2,font.getHeight()+2);
				g.drawString("ポインタを移動して",2,(font.getHeight()+2)*2);
				g.drawString("9でドロップ",2,(font.getHeight()+2)*3);
			}
		}catch(Exception e){
			s.setStatus(e.getMessage());
			}//try END
		}//if END

//文字列等の描画-----------------------------------------
		if (s.getDebug())g.drawString(s.getStatus(), 20,40);
		g.unlock(true);//ダブルバッファリング
	}//paint END
//-------------------paintメソッド//ここまで-------------------

//画面更新に関するメソッド
    public void screen_update(){
    	//通信中の表示
    	str = "通信中...";
    	repaint();
    	// Request fields are x,y,quality,width,height,scale, for example "0,0,0.5,240,240,1".
    	buf = (new Connect()).GetDisplay("display",new String(s.getX()+","+s.getY()+","+c.getQuality()+","+kwidth+","+khight+","+scale));

		try{
			// On a null or empty reply mi keeps the previous image, but a null buf makes paint
			// skip the image.
			if(buf!=null && buf.length != 0){
	    		mi = MediaManager.getImage(buf);
	    		repaint();
		    }
		}catch(UIException e){
			s.setStatus(e.getMessage());
		}
		//通信中表示の消去
		str = "";
	}//screen_update() END

	/**
	 * Same as above, but it sends the given mode name and adds m as a seventh field.
	 */
	public void screen_update(String mode,String m){
    	//通信中の表示
    	str = "通信中...";
    	repaint();
    	buf = (new Connect()).GetDisplay(mode,new String(s.getX()+","+s.getY()+","+c.getQuality()+","+kwidth+","+khight+","+scale+","+m));

		try{
			if(buf!=null && buf.length != 0){
	    		mi = MediaManager.getImage(buf);
	    		repaint();
		    }
		}catch(UIException e){
			s.setStatus(e.getMessage());
		}
		//通信中表示の消去
		str = "";
	}//screen_update() END

//processEventメソッド
	public void processEvent(int type,int param){
		// One press event drives continuous movement. Each loop polls the keypad bitmask, moves by
		// c.getDot() pixels and sleeps c.getTime() ms, until the key is released.
		if(type == Display.KEY_PRESSED_EVENT){//キーが押されている間
			//左キーが押されている場合
			while (((getKeypadState()>>Display.KEY_LEFT)&1) == 1){
				s.setCX(s.getCX()-c.getDot());
				if (s.getCX() < 0){
	//水平移動の場合一番左にいるときの処理
					if ((s.getX()) <= 0){
						s.setCX(0);//Xの原点に移動
						repaint();
					}else{
					s.setX(s.getX()-(kwidth*scale-c.getMargin()));
					//(kwidth*scale-c.getMargin())ピクセルだけ左に移動
					if (s.getX() < 0)s.setX(0);
					s.setCX(kwidth);//現在のX座標を右端に変更
					screen_update();
				}//if END
			}else repaint();//if END
				try{
				Thread.sleep(c.getTime());
				}catch(InterruptedException e){}
			}//while
//右キーが押されている場合
			while (((getKeypadState()>>Display.KEY_RIGHT)&1) == 1){
				s.setCX(s.getCX()+c.getDot());
				if (s.getCX() > kwidth){
	//水平移動の場合一番右にいるときの処理
					if (s.getX() >= c.getPWidth()-(kwidth*scale)){
						s.setCX(kwidth);//現在のX座標を右端に変更
						repaint();
					}else{
					s.setX(s.getX()+(kwidth*scale-c.getMargin()));
					//(kwidth*scale-c.getMargin())ピクセルだけ右に移動
					if ((s.getX()+kwidth*scale) > c.getPWidth())s.setX(c.getPWidth()-(kwidth*scale));
					s.setCX(0);//現在のX座標を左端に変更
					screen_update();
					}//if END
				}else repaint();//if END
				try{
				Thread.sleep(c.getTime());
				}catch(InterruptedException e){}
			}//while END
//上キーが押されている場合
			while (((getKeypadState()>>Display.KEY_UP)&1) == 1){
				s.setCY(s.getCY()-(c.getDot()));
				if (s.getCY() < 0){
//垂直移動の場合一番上を向いているときの処理
					if (s.getY() <= 0){
						s.setCY(0);//現在のY座標を原点に移動
						repaint();
					}else{
					s.setY(s.getY()-(khight*scale-c.getMargin()));
					//(khight*scale-c.getMargin())ピクセルだけ上に移動
					if (s.getY() < 0)s.setY(0);
					s.setCY(khight);//現在のY座標を下端に変更
					screen_update();
					}//if END
				}else repaint();//if END
				try{
				Thread.sleep(c.getTime());
				}catch(InterruptedException e){}
			}//while END
//下キーが押されている場合
			while (((getKeypadState()>>Display.KEY_DOWN)&1) == 1){
				s.setCY((s.getCY()+c.getDot()));
				if (s.getCY() > khight){
//垂直移動の場合一番下を向いているときの処理
					if (s.getY() >= (c.getPHight()-(khight*scale))){
						s.setCY(khight);//現在のY座標を下端に変更
						repaint();
					}else{
					s.setY(s.getY()+(khight*scale-c.getMargin()));
					//(khight*scale-c.getMargin())ピクセルだけ下に移動
					if ((s.getY()+khight*scale) > c.getPHight())s.setY(c.getPHight()-(khight*scale));
					s.setCY(0);//現在のY座標を原点に変更
					screen_update();
					}//if
				}else repaint();//if
				try{
				Thread.sleep(c.getTime());
				}catch(InterruptedException e){}
			}//while
		}//if

		// Separate if statements, each matching one key code.
		if (type == Display.KEY_RELEASED_EVENT){//キーが離された場合
			if(param == Display.KEY_SOFT1){//ソフトキー1:終了確認
				app_end = new Dialog(Dialog.DIALOG_YESNO,"終了確認");
					app_end.setFont(font);
					app_end.setText("終了しますか？");
					// show() waits for an answer. Yes ends the application.
					if(app_end.show() == Dialog.BUTTON_YES)app.terminate();
			}//if END
			// The menu receives the same Status and Conf objects.
			if(param == Display.KEY_SOFT2)Display.setCurrent(new Menu(s,c));//Menu画面の表示
			if(param == Display.KEY_SELECT){//決定キー:左クリック
				if(!d_press){
				// Sends "x,y,left_s" at the cursor's server point. The 1 and 3 keys send left_d
				// and right_s the same way.
				screen_update("mouse_display",new StringBuffer().append(s.getX()+s.getCX()*scale).append(",")
					.append(s.getY()+s.getCY()*scale).append(",left_s").toString());
				}else{
					d_press = false;
				}
			}
			if(param == Display.KEY_0){//画面更新
				screen_update();
			}
			if(param == Display.KEY_1){//左ダブルクリック
				if(!d_press){
				screen_update("mouse_display",new StringBuffer().append(s.getX()+s.getCX()*scale).append(",")
					.append(s.getY()+s.getCY()*scale).append(",left_d").toString());
				}else{
					d_press = false;
				}
			}
			if(param == Display.KEY_2){
				// key_display mode sends a key name as the extra field.
				screen_update("key_display","up");
			}
			if(param == Display.KEY_3){//右クリック
				if(!d_press){
				screen_update("mouse_display",new StringBuffer().append(s.getX()+s.getCX()*scale).append(",")
					.append(s.getY()+s.getCY()*scale).append(",right_s").toString());
				}else{
					d_press = false;
				}
			}
			if(param == Display.KEY_4){
				screen_update("key_display","left");
			}
			if(param == Display.KEY_5){
				screen_update("key_display","down");
			}
			if(param == Display.KEY_6){
				screen_update("key_display","right");
			}
			if(param == Display.KEY_7){
				screen_update("key_display","bs");
			}
			if(param == Display.KEY_8){
				screen_update("key_display","enter");
			}
			if(param == Display.KEY_9){
				// The first press hides help, stores the start point and shows the drag box. The
				// second press sends "bx,by,drag,ex,ey".
				if(!drag_on){
					if(help_on)help_on = false;
					drag_on = true;
					bd_x = s.getX()+s.getCX()*scale;//ドラッグ開始座標を保存
					bd_y = s.getY()+s.getCY()*scale;
					repaint();
				}else{//ドロップ
					drag_on = false;
					screen_update("mouse_display",new StringBuffer().append(bd_x).append(",")
						.append(bd_y).append(",drag,").append(s.getX()+s.getCX()*scale).append(",").append(s.getY()+s.getCY()*scale).toString());
				}
			}
			if(param == Display.KEY_POUND){//(#)表示サイズ切り替え
				if(!d_press){
					if(scale==1){
						scale=2;
						// When switching to scale 2, y is reset to 0 if the doubled view would
						// pass the PC height. x is not checked, and switching back to scale 1 does
						// no clamping.
						if ((s.getY()+khight*scale) > c.getPHight())s.setY(0);
					}else scale=1;
					screen_update();
				}else{
					d_press = false;
				}
			}
			if (param == Display.KEY_ASTERISK){//(*)ヘルプキーを押された場合
		// Shows the key list as a modal dialog. help_on is not changed here.
		helpd = new Dialog(Dialog.DIALOG_INFO,"操作方法");
			helpd.setFont(font);
			helpd.setText("方向キー=マウスポインタ操作\n決定キー=左クリック\n1=左ダブルクリック\n2=上キー\n3=右クリック\n4=左キー\n"
			+"5=下キー\n6=右キー\n7=BackSpace\n8=Enter\n9=ドラッグ＆ドロップ\n0=画面更新\n*キー=ヘルプ\n#キー=表示サイズ切り替え");
			helpd.show();
		  }//if END
	  }//if END
	}//processEvent END

}//class END
