/*
 * TimerTask that sets the application's timerActive flag when it fires. onActivityResumed reads
 * that flag to decide whether a greeting may be shown.
 */
package app.lifecycle;

import com.cybenex.app.HubengageGenericApplication;

import java.util.TimerTask;

public class EnableFlagTask extends TimerTask {

    public final HubengageGenericApplication application;

    public EnableFlagTask(HubengageGenericApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // The check makes repeated runs harmless; the flag only ever goes from false to true here.
        if(!application.timerActive){
            application.timerActive = true;
        }
    }
}
