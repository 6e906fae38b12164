/*
 * A Handler that, after the base handling, passes each message on to a callback held only through
 * a weak reference.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that keeps weak reference to the callback.
 */
public final class WeakCallbackHandler extends Handler {
    private final WeakReference callbackRef;

    public WeakCallbackHandler() {
        this(null);
    }

    private WeakCallbackHandler(Handler.Callback callback) {
        callbackRef = new WeakReference(null);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The weak reference may already be cleared, so the callback is used only when get returns
        // non-null.
        Handler.Callback callback = (Handler.Callback) callbackRef.get();
        if (callback != null) {
            callback.handleMessage(message);
        }
    }
}
