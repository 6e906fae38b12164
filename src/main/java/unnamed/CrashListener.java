/*
 * One method with no arguments and no return value, so all crash work reports back through
 * CrashHandler.onThreadDone.
 */
package unnamed;

/**
 * Told by CrashHandler, on a thread of its own, that the app has crashed. Each listener must call
 * CrashHandler.onThreadDone when it has finished, so the crash can go on to the default handler.
 */
public interface CrashListener
{
    void onCrash();
}
