package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.lang.ref.WeakReference;

import ru.cydatec.schematicdemo.R;

/**
 * {@link TaskHost} implements core logic of control over task and delivers
 * task results.
 */
public class TaskHost implements TaskListener {

    /**
     * Task queue.
     */
    final ObjectBlockingQueue queue;

    /**
     * Owner of this host.
     */
    WeakReference owner;

    /**
     * Indicate whether host is busy.
     */
    boolean busy;

    /**
     * Indicate whether progress dialog should be displayed.
     */
    boolean showProgress;

    /**
     * Identifier of message to display when task is busy.
     */
    int messageId;

    /**
     * Construct task host.
     */
    public TaskHost() {
        queue = new RingBuffer();
        busy = false;
        messageId = R.string.empty_string;
    }

    /**
     * Get reference to owner of this host.
     *
     * @return the owner
     */
    public Object getOwner() {
        // setOwner must have been called first; the returned owner is null once it has been
        // collected.
        return owner.get();
    }

    @Override
    public void onTaskFinished(final int taskId,
                               final int resultCode,
                               final Bundle data) {
        // The next task is started before the owner is told, so the owner already sees the updated
        // busy state.
        startNext();
        final Object currentOwner = getOwner();
        // A collected owner means the result is dropped, though the queue still advances.
        if (currentOwner != null) {
            if (currentOwner instanceof TaskListener) {
                ((TaskListener)currentOwner).onTaskFinished(taskId, resultCode, data);
            }
        }
    }

    /**
     * Add task into processing queue.
     *
     * @param task the task
     */
    public void enqueue(final HostedTask task) {
        task.setHost(this);
        queue.put(task);
        // While a task runs, new ones wait; each finish starts the next one.
        if (!busy) {
            startNext();
        }
    }

    /**
     * Set owner of this host. The owner is held by a weak reference.
     *
     * @param owner the owner
     */
    public void setOwner(final Object owner) {
        this.owner = new WeakReference(owner);
    }

    /**
     * Start next task.
     */
    @SuppressLint("NewApi")
    void startNext() {
        // Computed before take. It is true only if a task is about to start, so it drops to false
        // after the last task finishes.
        busy = queue.size() != 0;

        HostedTask task = (HostedTask)queue.take();
        // An empty queue leaves nothing to start.
        if (task != null) {
            messageId = task.getMessageId();
            showProgress = task.isShowProgress();
            // On API 11 and later, execute() runs tasks serially, so the pool is chosen
            // explicitly. This host still starts only one task at a time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            else {
                task.execute(new Void[0]);
            }
        }

        Object currentOwner = getOwner();
        if (currentOwner != null) {
            // Lets the activity's menu reflect the new busy state.
            if (currentOwner instanceof SherlockFragmentActivity) {
                ((SherlockFragmentActivity)currentOwner).supportInvalidateOptionsMenu();
            }
        }
    }

    /**
     * Indicates that event loop is busy.
     *
     * @return true, if loop is busy; otherwise, false
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Gets message to display when task is busy.
     *
     * @return the message
     */
    public int getMessageId() {
        return messageId;
    }

    /**
     * Returns flag indicate whether should show progress dialog.
     *
     * @return true, if progress dialog should be displayed; otherwise, false.
     */
    public boolean isShowProgress() {
        return showProgress;
    }
}
