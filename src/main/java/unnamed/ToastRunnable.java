/*
 * Shows a long toast with a fixed message from whatever thread runs it, after giving that thread
 * its own looper.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public final class ToastRunnable implements Runnable
{
    private final Context context;
    private final String message;

    public ToastRunnable(Context context, String message)
    {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // Toast needs a looper on the calling thread; loop then keeps serving its queue, so run
        // does not return.
        Looper.prepare();
        
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        
        Looper.loop();
    }
}
