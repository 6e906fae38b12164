/*
 * Installs the crash handler with this application before the rest of Application.onCreate runs.
 */
package ru.cydatec.schematicdemo;

import android.app.Application;

import unnamed.CrashHandler;

public class SchematicDemoApplication extends Application {

    @Override
    public void onCreate() {
        CrashHandler.install(this);
        super.onCreate();
    }

}
