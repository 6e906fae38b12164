package unnamed;

import android.os.Bundle;

/**
 * Handles task messages.
 */
public interface TaskListener {

    /**
     * This method will be called when task has finished.
     *
     * @param taskId id of completed task
     * @param resultCode code of task result
     * @param data task result data
     */
    void onTaskFinished(int taskId, int resultCode, Bundle data);
}
