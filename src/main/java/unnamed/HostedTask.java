package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Background task that reports its result to a {@link TaskHost}.
 */
public abstract class HostedTask extends AsyncTask {

    /**
     * Identifier of task.
     */
    public int taskId;

    /**
     * Owner of task.
     */
    protected TaskHost host;

    /**
     * Creates hosted task.
     */
    public HostedTask() {
        // Stays -1 unless a subclass assigns its own identifier.
        taskId = -1;
    }

    /**
     * Returns string identifier to display for progress dialog.
     *
     * @return the identifier
     */
    public abstract int getMessageId();

    /**
     * Deliver task result.
     *
     * @param result the task result
     */
    public void deliverResult(final Bundle result) {
        super.onPostExecute(result);
        // Result code 1 when a result exists and -1 when it is null; cancellation reports 0. The
        // host must already be set, which enqueue does.
        host.onTaskFinished(taskId, result == null ? -1 : 1, result);
    }

    /**
     * Set task host.
     *
     * @param host the task host
     */
    public final void setHost(final TaskHost host) {
        this.host = host;
    }

    /**
     * Indicate whether should display progress dialog for task.
     *
     * @return true, if dialog should be displayed; otherwise, false
     */
    public boolean isShowProgress() {
        return false;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        host.onTaskFinished(taskId, 0, null);
    }

    @Override
    protected void onPostExecute(final Object result) {
        deliverResult((Bundle)result);
    }
}
