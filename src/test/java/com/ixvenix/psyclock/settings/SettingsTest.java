/*
 * Checks that TimerSettings setters update their flows at once and that the values return after a
 * simulated cold start. coldStart drops the held preferences, puts the observed flows back to
 * their defaults and reruns the application's onCreate. Any value seen afterwards must therefore
 * come from storage. The test expects a prealert of 75 minutes to read back as 60, both at once
 * and after the restart.
 */
package com.ixvenix.psyclock.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixvenix.psyclock.phone.PsyClockPhoneApp;

import unnamed.ThemeSettings;
import unnamed.TimerSettings;

/** Timer, appearance, report and security settings set through their setters apply at once and after a new start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Starts the app as a new process would: nothing loaded yet, every state at its default.
    private void coldStart() {
        // With the held preferences cleared, onCreate must load them again rather than reuse those
        // of the earlier start.
        TimerSettings.preferences = null;
        TimerSettings.mutableColorScheme.setValue("gold");
        ThemeSettings.scheme.setValue("gold");
        TimerSettings.mutablePrealertMinutes.setValue(5);
        TimerSettings.mutableDesktopReportGeneration.setValue(false);
        TimerSettings.mutableBiometricEnabled.setValue(true);
        ((PsyClockPhoneApp) app).onCreate();
    }

    @Test
    public void settingsApplyAndSurviveANewStart() {
        coldStart();
        TimerSettings.setColorScheme(app, "light_pink");
        TimerSettings.setPrealertMinutes(app, 75);
        // The second flag is false, and after the restart the test expects it back as
        // desktopReportChoiceConfirmed.
        TimerSettings.setDesktopReportGeneration(app, true, false);
        TimerSettings.setBiometricEnabled(app, false);
        assertEquals("light_pink", ThemeSettings.scheme.getValue());
        assertEquals(true, ThemeSettings.flow.getValue());
        // 75 was set, yet 60 is expected.
        assertEquals(60, TimerSettings.prealertMinutes.getValue());

        coldStart();

        assertEquals("light_pink", TimerSettings.colorScheme.getValue());
        assertEquals("light_pink", ThemeSettings.scheme.getValue());
        assertEquals(60, TimerSettings.prealertMinutes.getValue());
        assertEquals(true, TimerSettings.desktopReportGeneration.getValue());
        assertEquals(false, TimerSettings.desktopReportChoiceConfirmed.getValue());
        assertEquals(false, TimerSettings.biometricEnabled.getValue());
    }
}
