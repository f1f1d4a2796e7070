/*
 * Starts the game on Android: keeps the application context in a static for code outside the
 * activity, then hands a new SuperPlatformer to the libGDX backend with the default settings.
 */
package com.melvevio.games.superplatformer;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class SuperPlatformerAndroid extends AndroidApplication {

    /**
     * Null until onCreate has run.
     */
    private static Context appContext;

    /**
     * The application context, for PrefClass's shared preferences.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept first: initialize fails on a device without GL ES 2.
        appContext = getApplicationContext();
        initialize(new SuperPlatformer(), new AndroidApplicationConfiguration());
    }
}
