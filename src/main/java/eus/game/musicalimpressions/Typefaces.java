/*
 * Loads typefaces from app assets once per asset path and returns the cached instance on later
 * calls.
 */
package eus.game.musicalimpressions;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class Typefaces {
    private static final String TAG = "Typefaces";
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context context, String assetPath) {
        // Locking makes the check, load and put one step, so one path is created once; a failed
        // load caches nothing, returns null, and is retried next call.
        synchronized (cache) {
            if (!cache.containsKey(assetPath))
            {
                try
                {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    cache.put(assetPath, t);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
