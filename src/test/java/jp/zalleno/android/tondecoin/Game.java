package jp.zalleno.android.tondecoin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches AppActivity as Android does, and makes the game's calls from a thread of their own, as
 * the game's GL thread makes them.
 */
final class Game {
    /** NativeCodeAD's static state outlives a test under Robolectric, so it is reset first. */
    static ActivityController<AppActivity> start() throws Exception {
        staticField("_instance").set(null, null);
        staticField("_viewContainer").set(null, null);
        staticField("astStatus").set(null, 0);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static Field staticField(String name) throws NoSuchFieldException {
        Field field = NativeCodeAD.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void call(Runnable gameCall) throws InterruptedException {
        Thread glThread = new Thread(gameCall);
        glThread.start();
        glThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
