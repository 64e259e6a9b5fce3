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

class MainCanvas extends Canvas {

	private Image cur;
	private Status s;
	private Conf c;
	private IApplication app = client.getCurrentApp();
	private Dialog app_end;
	private Dialog helpd;

	// 表示用フォント
	Font font = Font.getFont(Font.SIZE_TINY);
	private String str = "";
	private String[] help = { "方向キー=マウスポインタ操作", "決定キー=左クリック", "1=左ダブルクリック",
			"2=上キー", "3=右クリック", "4=左キー", "5=下キー", "6=右キー", "7=BackSpace",
			"8=Enter", "9=ドラッグ＆ドロップ", "0=画面更新", "*キー=ヘルプON/OFF", "#キー=表示サイズ切り替え" };
	private boolean help_on = false;
	private boolean drag_on = false;
	private int khight = Display.getHeight();
	private int kwidth = Display.getWidth();

	private MediaImage mi = null;
	private Image image = null;
	private byte[] buf = null;
	private int scale = 2;
	private int bd_x = 0; // ダウン位置x
	private int bd_y = 0; // ダウン位置y
	boolean d_press = false;

	// コンストラクタ
	MainCanvas(Status s_data, Conf c_data)
	{
		s = s_data;
		c = c_data;
		setSoftLabel(SOFT_KEY_1, "終了");
		setSoftLabel(SOFT_KEY_2, "メニュー");
		setBackground(Graphics.getColorOfName(Graphics.WHITE));
		screen_update();

		// リソース画像を読み込むには"resource:/"を先頭につける
		MediaImage image = MediaManager.getImage("resource:///cursor.gif");
		try
		{
			image.use();
		}
		catch (ConnectionException e)
		{
		}
		cur = image.getImage();

	}

	// ペイント
	public void paint(Graphics g)
	{

		g.lock();
		g.clearRect(0, 0, Display.getWidth(), Display.getHeight());
		g.setColor(Graphics.getColorOfName(Graphics.BLACK));
		if (s.getDebug())
			g.drawString(s.getStatus(), 20, 40);

		if (buf == null)
		{// 初回だけ
		}
		else
		{
			try
			{
				mi.use();
				image = mi.getImage();
				g.setFont(font);
				g.drawImage(image, 0, 0);
				// draw cursor
				g.drawImage(cur, s.getCX(), s.getCY());

				g.setColor(Graphics.getColorOfName(Graphics.WHITE));
				g.drawString(str, kwidth / 2 - 19, khight - 15);
				g.drawString(str, kwidth / 2 - 21, khight - 15);
				g.drawString(str, kwidth / 2 - 20, khight - 14);
				g.drawString(str, kwidth / 2 - 20, khight - 16);
				g.setColor(Graphics.getColorOfName(Graphics.BLACK));
				g.drawString(str, kwidth / 2 - 20, khight - 15);

				if (help_on)
				{// help window
					int max = font.stringWidth(help[0]);
					g.setColor(Graphics.getColorOfName(Graphics.WHITE));
					g.fillRect(0, 0, max + 2, 210);
					g.setColor(Graphics.getColorOfName(Graphics.BLACK));
					g.drawRect(0, 0, max + 2, 210);
					for (int i = 0; i < help.length; i++)
					{
						g.drawString(help[i], 2, (i * 15) + 13);
					}
				}

				if (drag_on)
				{// drag window
					String dmsg = "ポインタを移動して";
					int max = font.stringWidth(dmsg);
					g.setColor(Graphics.getColorOfName(Graphics.WHITE));
					g.fillRect(0, 0, max + 2, (font.getHeight() + 2) * 3 + 2);
					g.setColor(Graphics.getColorOfName(Graphics.BLACK));
					g.drawRect(0, 0, max + 2, (font.getHeight() + 2) * 3 + 2);
					g.drawString("ドラッグモード", 2, font.getHeight() + 2);
					g.drawString(dmsg, 2, (font.getHeight() + 2) * 2);
					g.drawString("9でドロップ", 2, (font.getHeight() + 2) * 3);
				}

			}
			catch (Exception he)
			{
				// 例外発生時の処理
				s.setStatus(he.getMessage());
			}

		}
		if (s.getDebug())
			g.drawString(s.getStatus(), 20, 40);
		g.unlock(true);

	}

	// 画像更新 デフォルト表示
	public void screen_update()
	{
		str = "通信中...";
		repaint();

		buf = (new Connect()).GetDisplay("display", new String(s.getX()
		        + "," + s.getY() + "," + c.getQuality() + "," + kwidth + ","
		        + khight + "," + scale));
		// 画像をイメージに格納
		try
		{
			if (buf != null)
			{
				if (buf.length != 0)
				{
					mi = MediaManager.getImage(buf);
					repaint();
				}
			}
		}
		catch (UIException e)
		{
			// 例外発生時の処理
			s.setStatus(e.getMessage());
		}

		str = "";

	}

	// 画像更新
	public void screen_update(String method, String param)
	{
		str = "通信中...";
		repaint();

		buf = (new Connect()).GetDisplay(method, new String(s.getX() + ","
		        + s.getY() + "," + c.getQuality() + "," + kwidth + "," + khight
		        + "," + scale + "," + param));
		// 画像をイメージに格納
		try
		{
			if (buf != null)
			{
				if (buf.length != 0)
				{
					mi = MediaManager.getImage(buf);
					repaint();
				}
			}
		}
		catch (UIException e)
		{
			// 例外発生時の処理
			s.setStatus(e.getMessage());
		}

		str = "";

	}

	// イベント処理
	public void processEvent(int type, int param)
	{

		if (type == Display.KEY_PRESSED_EVENT)
		{
			// 十字キーの左キーが押されているか
			while ((getKeypadState() >> Display.KEY_LEFT & 1) == 1)
			{
				s.setCX(s.getCX() - c.getDot());
				if (s.getCX() < 0)
				{
					if (s.getX() <= 0)
					{
						s.setCX(0);
						repaint();
					}
					else
					{
						s.setX(s.getX() - (kwidth * scale - c.getMargin()));
						if (s.getX() < 0)
						{
							s.setX(0);
						}
						s.setCX(kwidth);
						screen_update();
					}
				}
				else
				{
					repaint();
				}
				// 時間
				try
				{
					Thread.sleep(c.getTime());// ミリ秒
				}
				catch (InterruptedException e)
				{
				}
			}

			// 十字キーの右キーが押されているか
			while ((getKeypadState() >> Display.KEY_RIGHT & 1) == 1)
			{
				s.setCX(s.getCX() + c.getDot());
				if (s.getCX() > kwidth)
				{
					if (s.getX() >= c.getPWidth() - kwidth * scale)
					{
						s.setCX(kwidth);
						repaint();
					}
					else
					{
						s.setX(s.getX() + (kwidth * scale - c.getMargin()));
						if ((s.getX() + kwidth * scale) > c.getPWidth())
						{
							s.setX(c.getPWidth() - kwidth * scale);
						}
						s.setCX(0);
						screen_update();
					}
				}
				else
				{
					repaint();
				}
				// 時間
				try
				{
					Thread.sleep(c.getTime());// ミリ秒
				}
				catch (InterruptedException e)
				{
				}
			}

			// 十字キーの上キーが押されているか
			while ((getKeypadState() >> Display.KEY_UP & 1) == 1)
			{
				s.setCY(s.getCY() - c.getDot());
				if (s.getCY() < 0)
				{
					if (s.getY() <= 0)
					{
						s.setCY(0);
						repaint();
					}
					else
					{
						s.setY(s.getY() - (khight * scale - c.getMargin()));
						if (s.getY() < 0)
						{
							s.setY(0);
						}
						s.setCY(khight);
						screen_update();
					}
				}
				else
				{
					repaint();
				}
				// 時間
				try
				{
					Thread.sleep(c.getTime());// ミリ秒
				}
				catch (InterruptedException e)
				{
				}
			}

			// 十字キーの下キーが押されているか
			while ((getKeypadState() >> Display.KEY_DOWN & 1) == 1)
			{
				s.setCY(s.getCY() + c.getDot());
				if (s.getCY() > khight)
				{
					if (s.getY() >= c.getPHight() - khight * scale)
					{
						s.setCY(khight);
						repaint();
					}
					else
					{
						s.setY(s.getY() + (khight * scale - c.getMargin()));
						if ((s.getY() + khight * scale) > c.getPHight())
						{
							s.setY(c.getPHight() - khight * scale);
						}
						s.setCY(0);
						screen_update();
					}
				}
				else
				{
					repaint();
				}
				// 時間
				try
				{
					Thread.sleep(c.getTime());// ミリ秒
				}
				catch (InterruptedException e)
				{
				}
			}
			// End of if of KEY_PRESSED_EVENT
		}

		if (type == Display.KEY_RELEASED_EVENT)
		{
			// ソフトキーが押されたか
			if (param == Display.KEY_SOFT1)
			{
				app_end = new Dialog(Dialog.DIALOG_YESNO, "終了確認");
				app_end.setText("終了しますか？");
				if (app_end.show() == Dialog.BUTTON_YES)
				{
					app.terminate();
				}
			}
			if (param == Display.KEY_SOFT2)
			{
				Display.setCurrent(new Menu(s, c));
			}
			// 十字キー決定
			if (param == Display.KEY_SELECT)
			{
				if (d_press == false)
				{ // マウス左クリック
					screen_update(
					        "mouse_display",
					        String.valueOf(s.getX() + s.getCX() * scale) + ","
					                + String.valueOf(s.getY() + s.getCY()
					                        * scale) + ",left_s");
				}
				else
				{
					d_press = false;
				}
			}
			// 数字キー0
			if (param == Display.KEY_0)
			{
				screen_update();
			}
			// 数字キー1
			if (param == Display.KEY_1)
			{
				if (d_press == false)
				{ // マウス左ダブルクリック
					screen_update(
					        "mouse_display",
					        String.valueOf(s.getX() + s.getCX() * scale) + ","
					                + String.valueOf(s.getY() + s.getCY()
					                        * scale) + ",left_d");
				}
				else
				{
					d_press = false;
				}

			}
			// 数字キー2
			if (param == Display.KEY_2)
			{
				screen_update("key_display", "up");
			}
			// 数字キー3
			if (param == Display.KEY_3)
			{
				if (d_press == false)
				{ // マウス右クリック
					screen_update(
					        "mouse_display",
					        String.valueOf(s.getX() + s.getCX() * scale) + ","
					                + String.valueOf(s.getY() + s.getCY()
					                        * scale) + ",right_s");
				}
				else
				{
					d_press = false;
				}

			}
			// 数字キー4
			if (param == Display.KEY_4)
			{
				screen_update("key_display", "left");
				screen_update();
			}
			// 数字キー5
			if (param == Display.KEY_5)
			{
				screen_update("key_display", "down");
			}
			// 数字キー6
			if (param == Display.KEY_6)
			{
				screen_update("key_display", "right");
			}
			// 数字キー7
			if (param == Display.KEY_7)
			{
				screen_update("key_display", "bs");
			}
			// 数字キー8
			if (param == Display.KEY_8)
			{
				screen_update("key_display", "enter");
			}
			// 数字キー9
			if (param == Display.KEY_9)
			{
				// 1回目で開始位置を記録し、2回目でドロップ
				if (drag_on == false)
				{
					if (help_on)
						help_on = false;
					drag_on = true;
					bd_x = s.getX() + s.getCX() * scale;
					bd_y = s.getY() + s.getCY() * scale;
					repaint();
				}
				else
				{
					drag_on = false;
					screen_update("mouse_display", String.valueOf(bd_x) + ","
					        + String.valueOf(bd_y) + "," + "drag,"
					        + String.valueOf(s.getX() + s.getCX() * scale)
					        + "," + String.valueOf(s.getY() + s.getCY() * scale));
				}
			}
			// #キーでサイズ
			if (param == Display.KEY_POUND)
			{
				if (d_press == false)
				{
					if (scale == 1)
					{
						scale = 2;
					}
					else
					{
						scale = 1;
					}
					screen_update();
				}
				else
				{
					d_press = false;
				}
			}
			// *キーでヘルプ
			if (param == Display.KEY_ASTERISK)
			{
				helpd = new Dialog(Dialog.DIALOG_INFO, "操作方法");
				helpd.setFont(font);
				helpd.setText("方向キー=マウスポインタ操作\n"
						+ "決定キー=左クリック\n"
						+ "1=左ダブルクリック\n"
						+ "2=上キー\n"
						+ "3=右クリック\n"
						+ "4=左キー\n"
						+ "5=下キー\n"
						+ "6=右キー\n"
						+ "7=BackSpace\n"
						+ "8=Enter\n"
						+ "9=ドラッグ＆ドロップ\n"
						+ "0=画面更新\n"
						+ "*キー=ヘルプ\n"
						+ "#キー=表示サイズ切り替え");
				helpd.show();

			}
			// End of if of KEY_RELEASED_EVENT
		}
	}
}
