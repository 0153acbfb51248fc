/*
 * Gives the package name through the running application instance.
 */
package app;

import com.veldania.souyue.MainApplication;

public final class AppInfo {
    public static String getPackageName() {
        return MainApplication.getInstance().getPackageName();
    }
}
