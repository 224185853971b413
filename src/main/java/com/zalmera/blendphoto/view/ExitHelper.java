/*
 * Kills the current process by its own pid, at once and without further lifecycle callbacks.
 */
package com.zalmera.blendphoto.view;

import android.os.Process;

/** Ends the app's process. */
public class ExitHelper {

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
