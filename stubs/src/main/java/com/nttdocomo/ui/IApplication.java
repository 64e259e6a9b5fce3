/* Stand-in for the DoJa handset runtime (NTT docomo i-appli), on Swing: not the real one. */
package com.nttdocomo.ui;

public abstract class IApplication {
    static IApplication current;
    String sourceURL;

    public static IApplication getCurrentApp() {
        return current;
    }

    /** The jam's PackageURL. */
    public String getSourceURL() {
        return sourceURL;
    }

    public abstract void start();

    /** Closes the window and ends the app: the handler that asks for it goes no further. */
    public void terminate() {
        Emulator.end();
        throw new Emulator.Ended();
    }

    /** launch(2, null) asks the handset for a version-up of this app, which ends the app. */
    public void launch(int type, String[] args) {
        System.out.println("handset: a version-up of " + getClass().getName() + " was asked for (launch type " + type + ")");
        terminate();
    }
}
