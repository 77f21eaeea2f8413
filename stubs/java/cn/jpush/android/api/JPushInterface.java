/**
 * Stand-in for the JPush SDK 3.x (cn.jpush): plain; no push channel. It keeps the alias and tags
 * it is given and answers each alias request with success (code 0) on the main looper.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static boolean initialized;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    /** Test-facing: the alias last set (null before any request). */
    public static String getAlias() {
        return alias;
    }

    /** Test-facing: the tags last set. */
    public static Set<String> getTags() {
        return tags;
    }

    /** Test-facing: whether init has run. */
    public static boolean isInitialized() {
        return initialized;
    }
}
