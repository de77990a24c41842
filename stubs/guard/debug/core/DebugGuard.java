// Stand-in for the protection library's debug guard: it stops the program when a debugger is attached.
package guard.debug.core;

import android.os.Debug;

public final class DebugGuard {
    public static boolean check() {
        return Debug.isDebuggerConnected();
    }

    public static void record(int attached) {
        if (attached == 1) {
            throw new SecurityException("debugger attached");
        }
    }
}
