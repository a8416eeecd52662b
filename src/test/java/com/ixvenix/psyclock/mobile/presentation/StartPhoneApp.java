/*
 * Starts MainActivity in Robolectric after starting work management, then prints depth-first the
 * text of each visible TextView under the window's decor view. It asserts nothing; it lets a test
 * run show the first screen's texts.
 */
package com.ixvenix.psyclock.mobile.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixvenix.psyclock.reportgen.WorkManagerStart;

/** Starts the phone app (mvn -q test -Dtest=StartPhoneApp) and prints the texts of its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPhoneApp {
    @Test
    public void start() {
        WorkManagerStart.start(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE returns before its text or its children are reached, so
        // nothing inside a hidden container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
