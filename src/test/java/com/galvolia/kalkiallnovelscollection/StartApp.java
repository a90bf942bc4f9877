package com.galvolia.kalkiallnovelscollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in Robolectric, its host here (mvn -q test -Dtest=StartApp; the default test run
 * leaves it out): opens the activity that the manifest's launcher intent names, lets its 2 second
 * timer pass, and prints the header and the labels of the buttons then shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric has no audio device: its media player is told that every sound lasts 1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // This intent names the manifest's launcher activity. It is null if there is none, and the
        // next line then fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // 2000 ms covers the start screen's timer, so its buttons are visible when printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // The content view's first child is the layout's root. Only its direct children are
        // printed; nested views are skipped.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println(screen.getSimpleName() + ":");
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            // Invisible views are left out, so the output shows what a user would see.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                System.out.println("  " + ((TextView) view).getText());
            }
        }
    }
}
