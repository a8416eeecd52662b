package com.ixvenix.psyclock.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppComposeView;
import unnamed.ComposableLambdaHolder;
import unnamed.MainScreenContent;

/** The phone main screen: its pages and the navigation bar that switches them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Texts of the visible TextViews and Buttons under view, in order. */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    public static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void navigationItemsShowTheirPages() {
        AppComposeView view = new AppComposeView(RuntimeEnvironment.getApplication());
        view.setContent(new ComposableLambdaHolder(new MainScreenContent(false, view.getContext(), 0), true, 1));
        assertEquals(Arrays.asList("Current session", "Session", "Clients", "Sessions", "Reports"), texts(view, new ArrayList<>()));
        assertTrue(button(view, "Session").isSelected());
        String[][] pages = {{"Clients", "All clients"}, {"Sessions", "All sessions"}, {"Reports", "All reports"}, {"Session", "Current session"}};
        for (String[] page : pages) {
            button(view, page[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page[1], texts(view, new ArrayList<>()).get(0));
            assertTrue(button(view, page[0]).isSelected());
        }
    }

    @Test
    public void launchAskingForReportsStartsOnReports() {
        AppComposeView view = new AppComposeView(RuntimeEnvironment.getApplication());
        view.setContent(new ComposableLambdaHolder(new MainScreenContent(true, view.getContext(), 0), true, 1));
        assertEquals("All reports", texts(view, new ArrayList<>()).get(0));
        assertTrue(button(view, "Reports").isSelected());
    }
}
