// Stand-in for the protection library's debug guard: it stops the program when a debugger is attached.
package app.runtime.guard;

import android.os.Debug;

public final class DebugGuard {
    public static boolean isActive() {
        return Debug.isDebuggerConnected();
    }

    public static boolean check() {
        return Debug.isDebuggerConnected();
    }

    public static void check(int attached) {
        mark(attached);
    }

    public static void mark(int attached) {
        if (attached == 1) {
            throw new SecurityException("debugger attached");
        }
    }
}
