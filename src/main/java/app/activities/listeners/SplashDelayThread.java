/*
 * Thread that waits 3000 ms and then calls SplashScreen.continueToNext on this thread, not the UI
 * thread. An interrupt or any exception skips that call and ends quietly.
 */
package app.activities.listeners;

import com.cybenex.app.activities.SplashScreen;

public class SplashDelayThread extends Thread {

    public final SplashScreen screen;

    public SplashDelayThread(SplashScreen screen) {
        this.screen = screen;
    }

    public void run()
    {
        try
        {
            Thread.sleep(3000);
            SplashScreen.continueToNext(screen);
        }
        catch(Exception e)
        {

        }
    }
}
