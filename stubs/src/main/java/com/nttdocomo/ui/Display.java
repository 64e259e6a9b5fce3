/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public class Display {
    public static final int KEY_0 = 0, KEY_1 = 1, KEY_2 = 2, KEY_3 = 3, KEY_4 = 4;
    public static final int KEY_5 = 5, KEY_6 = 6, KEY_7 = 7, KEY_8 = 8, KEY_9 = 9;
    public static final int KEY_ASTERISK = 10, KEY_POUND = 11;
    public static final int KEY_LEFT = 16, KEY_UP = 17, KEY_RIGHT = 18, KEY_DOWN = 19;
    public static final int KEY_SELECT = 20, KEY_SOFT1 = 21, KEY_SOFT2 = 22;
    public static final int KEY_PRESSED_EVENT = 0, KEY_RELEASED_EVENT = 1;

    static int width, height;
    static volatile Frame current;

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static void setCurrent(Frame frame) {
        current = frame;
        Emulator.show(frame);
    }
}
