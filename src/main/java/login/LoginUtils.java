/*
 * Signed in means UserManager holds a user; nothing else is checked.
 */
package login;

import com.veldania.souyue.utils.UserManager;

public final class LoginUtils {
    public static boolean isLoggedIn() {
        return UserManager.getInstance().getUser() != null;
    }
}
