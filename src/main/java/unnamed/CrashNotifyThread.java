/*
 * Worker thread that takes one crash listener by its index in the handler's listener list, gives
 * the thread a looper of its own and calls the listener's onCrash.
 */
package unnamed;

import android.os.Looper;

final class CrashNotifyThread extends Thread
{
    private CrashHandler owner;
    private final int index;

    CrashNotifyThread(CrashHandler crashHandler, int index)
    {
        super();
        this.owner = crashHandler;
        this.index = index;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        CrashListener listener = (CrashListener) owner.listeners.get(index);
        listener.onCrash();
        // After onCrash returns, loop keeps the thread serving its message queue instead of
        // ending.
        Looper.loop();
    }
}
