/*
 * Process-wide uncaught exception handler that install creates and registers, keeping the previous
 * default handler. On a crash it stores the thread and throwable and starts one CrashNotifyThread
 * per registered CrashListener, each expected to call onThreadDone. When the pending count reaches
 * zero, reportCrash shows a long toast from a new looper thread and passes the stored crash to the
 * previous handler. With no listeners, or if starting the threads throws, it reports at once.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.cydatec.schematicdemo.R;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * Package-visible so CrashNotifyThread can fetch its listener by index.
     */
    final List listeners;
    private static CrashHandler instance;
    private final Application application;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private Thread crashThread;
    private Throwable crashThrowable;
    private int pendingThreads;

    private CrashHandler(Application application)
    {
        this.application = application;
        this.listeners = new ArrayList();

        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, uncaught exceptions on any thread without its own handler reach this
        // object.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance()
    {
        return instance;
    }

    public static void install(Application application)
    {
        // Each call replaces the instance and chains onto whatever handler was the default at that
        // moment.
        instance = new CrashHandler(application);
    }

    private void reportCrash()
    {
        Context context = application;
        String pleaseWait = context.getString(R.string.trying_to_save_data);

        // The toast is shown from a fresh thread that prepares its own looper; after it starts,
        // the previous handler receives the stored thread and throwable.
        ToastRunnable toastRunnable = new ToastRunnable(context, pleaseWait);
        new Thread(toastRunnable).start();
        if (defaultHandler != null)
            defaultHandler.uncaughtException(crashThread, crashThrowable);
    }

    public final void addListener(CrashListener listener)
    {
        // Duplicates are skipped, so each listener gets one notify thread per crash.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Synchronized so notify threads finishing together decrement the count one at a time; with
     * two listeners the count goes 2, 1, 0, and the report fires at 0.
     */
    public final synchronized void onThreadDone()
    {
        pendingThreads--;
        if (pendingThreads <= 0)
            reportCrash();
    }

    public final void removeListener(CrashListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public final void uncaughtException(Thread crashThread, Throwable crashException)
    {
            this.crashThread = crashThread;
        this.crashThrowable = crashException;
        try
        {
            // Set before any thread starts, so an early onThreadDone cannot hit zero too soon.
            // The count is kept locally: threads that finish early lower pendingThreads meanwhile.
            int count = listeners.size();
            pendingThreads = count;
            
            for (int i = 0; i < count; i++)
            {
                new CrashNotifyThread(this, i).start();
            }
            // No listener will report back, so hand over to the default handler now
            if (count <= 0)
                reportCrash();
        }
        catch (Throwable err)
        {
            reportCrash();
        }
    }
}
