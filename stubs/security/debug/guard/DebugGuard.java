// Stand-in for the protection library's debug guard: it stops the program when a debugger is attached.
package security.debug.guard;

import android.os.Debug;

public final class DebugGuard {
    public static boolean isActive() {
        return Debug.isDebuggerConnected();
    }

    public static void check(int attached) {
        if (attached == 1) {
            throw new SecurityException("debugger attached");
        }
    }
}
