/*
 * Runs startup work on a background thread and then notifies the splash screen that currently owns
 * it. doInBackground fills the static SchematicPreferences and FontCache instances and preloads
 * every default font. onPostExecute marks the task finished and hands over. When a new splash
 * attaches after a rotation, it also hands over at once if the work is already done.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import ru.cydatec.schematicdemo.activity.SplashActivity;

/**
 * Prepares what the editor needs (preferences and fonts) while the splash is shown, then lets the
 * splash hand over to the editor. The task is retained across rotation and re-attached to the
 * current splash.
 */
public final class InitTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    /**
     * Taken once at construction and passed on every hand-over, so a re-attached splash uses the
     * same start time as the first one.
     */
    private final long startTime;
    private SplashActivity activity;
    private boolean finished;

    public InitTask(final SplashActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
        this.startTime = System.currentTimeMillis();
    }

    /** Binds the task to the splash created after a rotation. */
    public void attach(final SplashActivity activity) {
        this.activity = activity;
        // onPostExecute has already handed over to the old splash, so the new one must be handed
        // over here, or it would stay on screen.
        if (finished) {
            SplashActivity.postAfterMinimumDelay(activity, startTime);
        }
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // Preferences are created before the font cache, and both are published through static
        // fields that the editor reads later.
        SchematicPreferences.instance = new SchematicPreferences(context);
        FontCache.instance = new FontCache(context);
        // The default names come back as plain Objects and are cast to String, so each must be a
        // String.
        for (final Object name : FontCache.getDefaultFontNames()) {
            FontCache.instance.loadTypeface((String) name);
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        finished = true;
        SplashActivity.postAfterMinimumDelay(activity, startTime);
    }
}
