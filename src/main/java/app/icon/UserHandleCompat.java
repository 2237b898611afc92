/*
 * Builds a UserHandle for an app uid. From API 24 the platform method does the work. Below that,
 * the user id is the uid divided by 100000 (uid 1010123 gives 10) and is passed to UserHandle's
 * int constructor, which is found by reflection once and cached under constructorLock. Any
 * reflection failure is rethrown as a RuntimeException.
 */
package app.icon;

import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class UserHandleCompat {
    public static Constructor userHandleConstructor;
    public static final Object constructorLock = new Object();

    public static UserHandle createUserHandle(int appUid) {
        if (Build.VERSION.SDK_INT >= 24) {
            return UserHandle.getUserHandleForUid(appUid);
        }
        int userId = appUid / 100000;
        Constructor constructor;
        synchronized (constructorLock) {
            if (userHandleConstructor == null) {
                try {
                    userHandleConstructor = UserHandle.class.getDeclaredConstructor(Integer.TYPE);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
            }
            constructor = userHandleConstructor;
        }
        try {
            return (UserHandle) constructor.newInstance(userId);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e2) {
            throw new RuntimeException(e2);
        }
    }
}
