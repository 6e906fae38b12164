package ru.cydatec.schematicdemo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import ru.cydatec.schematicdemo.R;

import unnamed.InitTask;
import unnamed.WeakCallbackHandler;

public class SplashActivity extends SherlockFragmentActivity implements
        Runnable {

    private WeakCallbackHandler delayHandler;
    private InitTask initTask;

    /**
     * Keeps the splash visible for at least 2000 ms from startTime. Example: if init took 500 ms,
     * run is posted after 1500 ms; if it took 2500 ms, run is posted at once.
     */
    public static void postAfterMinimumDelay(final SplashActivity activity,
            final long startTime) {
        final long millis;
        if (System.currentTimeMillis() - startTime < 2000L) {
            millis = 2000L
                    - (System.currentTimeMillis() - startTime);
        } else {
            millis = 0;
        }
        activity.delayHandler.postDelayed(activity, millis);
    }

    /**
     * Back is ignored, so the splash cannot be left before init ends.
     */
    @Override
    public void onBackPressed() {
        // prevent back button
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        delayHandler = new WeakCallbackHandler();

        // The init task is retained across configuration changes. A new one starts only when none
        // was retained; a retained one is bound to this splash.
        initTask = (InitTask) getLastCustomNonConfigurationInstance();
        if (initTask == null) {
            initTask = new InitTask(this, getApplicationContext());
            initTask.execute();
        } else {
            initTask.attach(this);
        }
    }

    /**
     * Takes back a pending hand-over, so only the current splash opens the editor.
     */
    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return initTask;
    }

    /**
     * Opens the editor and finishes, so back never returns to the splash.
     */
    @Override
    public void run() {
        startActivity(new Intent(this, SchematicDemoActivity.class));
        finish();
    }

}
