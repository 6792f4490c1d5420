/*
 * Application subclass that initializes Firebase once, when the app process starts and before any
 * activity is created.
 */
package com.ixnovo.whatsappgrouplink;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
