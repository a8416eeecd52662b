/*
 * Exercises MainActivity's settings page and app lock through the rendered views. launch restarts
 * WorkManager, clears the lock request and builds a set-up activity before each test. content
 * idles the main looper, and screen lists the texts in order, so tests compare screen().get(0)
 * with the page title. Passwords and consent go into EditTexts and CheckBoxes found by index, and
 * background work is awaited by polling the screen. Several tests pass the activity through pause,
 * stop, restart, start and resume to bring up the lock screen that a set password causes.
 */
package com.ixvenix.psyclock.settings;

import static com.ixvenix.psyclock.mobile.MainScreenTest.button;
import static com.ixvenix.psyclock.mobile.MainScreenTest.texts;
import static com.ixvenix.psyclock.mobile.MainScreenTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLock;
import unnamed.MainScreenContent;
import unnamed.PasswordStore;
import unnamed.TimerSettings;

/** The settings page, opened from the main screen, and its parts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        WorkManagerStart.start(RuntimeEnvironment.getApplication());
        AppLock.lockRequested.setValue(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(Intent.ACTION_MAIN);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private View content() {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(android.R.id.content);
    }

    private List<String> screen() {
        return texts(content(), new ArrayList<>());
    }

    /**
     * Fills the first EditText on screen, which on the lock screen and in the password dialog is
     * the password field.
     */
    private void type(String text) {
        views(content(), EditText.class, new ArrayList<>()).get(0).setText(text);
    }

    /** Types the password and its repetition into the password dialog. */
    private void typeTwice(String password) {
        type(password);
        // The second EditText receives the repetition.
        views(content(), EditText.class, new ArrayList<>()).get(1).setText(password);
    }

    /** Waits for the page's background work until the screen shows text. */
    private void await(String text) throws InterruptedException {
        // Waits up to 2000 × 10 ms, about 20 seconds, and returns without failing on timeout; the
        // callers assert afterwards.
        for (int i = 0; i < 2000 && !screen().contains(text); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void comingBackLockedAsksForThePassword() {
        // A password set before the leave and return makes the resumed activity show the lock
        // screen.
        new PasswordStore(RuntimeEnvironment.getApplication()).setPassword("Winter#2026abc");
        controller.pause().stop().restart().start().resume();
        assertEquals("App locked", screen().get(0));

        type("Summer#2026abc");
        button(content(), "Unlock").performClick();
        // A wrong password keeps the lock screen and shows the error; only the set password leads
        // back to the main page.
        assertTrue(screen().contains("Wrong password"));

        type("Winter#2026abc");
        button(content(), "Unlock").performClick();
        assertEquals("Current session", screen().get(0));
    }

    @Test
    public void passwordIsSetFromThePageAfterTheRule() {
        MainScreenContent.OPEN_SETTINGS.invoke();
        assertTrue(screen().contains("No app password is set."));
        button(content(), "Set password").performClick();
        // A too-short password is refused with the rule's message. A valid pair then saves, closes
        // the dialog, and verifies through a fresh PasswordStore.
        typeTwice("short");
        button(content(), "Save password").performClick();
        assertTrue(screen().contains("The password needs at least 12 characters with upper and lower case letters, a digit and a special character."));

        typeTwice("Winter#2026abc");
        button(content(), "Save password").performClick();
        assertTrue(screen().contains("An app password is set."));
        assertFalse(screen().contains("Save password"));
        assertTrue(new PasswordStore(RuntimeEnvironment.getApplication()).verifyPassword("Winter#2026abc"));
    }

    @Test
    public void consentIsSavedOnceAnAppPasswordIsSet() throws Exception {
        // Clears the completed setup, so the test starts with unsaved consent. Saving fails with
        // the German rule message until a password exists, and then the same button succeeds and
        // marks setup completed.
        TimerSettings.setInitialSetupCompleted(RuntimeEnvironment.getApplication(), false);
        MainScreenContent.OPEN_SETTINGS.invoke();
        assertTrue(screen().contains("Mikrofon für Sitzungsaufnahme erlauben"));
        views(content(), CheckBox.class, new ArrayList<>()).get(0).performClick();
        button(content(), "Save consent").performClick();
        String rule = "Passwort muss mind. 12 Zeichen inkl. Groß-/Kleinbuchstaben, Zahl und Sonderzeichen enthalten.";
        await(rule);
        assertTrue(screen().contains(rule));
        assertFalse((Boolean) TimerSettings.initialSetupCompleted.getValue());

        new PasswordStore(RuntimeEnvironment.getApplication()).setPassword("Winter#2026abc");
        button(content(), "Save consent").performClick();
        await("Consent saved.");
        assertTrue(screen().contains("Consent saved."));
        assertTrue((Boolean) TimerSettings.initialSetupCompleted.getValue());
    }

    /** Presses an enabled button. */
    private void press(String label) {
        View button = button(content(), label);
        assertTrue(label, button.isEnabled());
        button.performClick();
    }

    /** Opens the settings page as a user does: an opened session's Settings button. */
    private void openSettings() {
        // The session-detail intent opens a session page whose Settings button leads to the page;
        // press fails if that button is disabled.
        controller.newIntent(new Intent("com.ixvenix.psyclock.action.OPEN_SESSION_DETAIL")
                .putExtra("com.ixvenix.psyclock.extra.SESSION_ID", "session-1"));
        press("Settings");
        assertEquals("Settings", screen().get(0));
    }

    /** Sets the app password through the settings page's password dialog. */
    private void setPassword(String password) {
        press("Set password");
        typeTwice(password);
        press("Save password");
    }

    @Test
    public void aFirstPasswordLocksTheAppAtTheNextLeaveOnly() {
        // The first return shows the main page because no password exists yet. Setting one keeps
        // the settings page open, and only the next leave and return locks the app.
        controller.pause().stop().restart().start().resume();
        assertEquals("Current session", screen().get(0));
        openSettings();
        setPassword("Winter#2026abc");
        assertEquals("Settings", screen().get(0));
        assertTrue(screen().contains("An app password is set."));

        controller.pause().stop().restart().start().resume();
        assertEquals("App locked", screen().get(0));
    }

    @Test
    public void savedConsentIsCheckedAfterAStartAgain() throws Exception {
        openSettings();
        setPassword("Winter#2026abc");
        CheckBox box = views(content(), CheckBox.class, new ArrayList<>()).get(0);
        assertFalse(box.isChecked());
        box.performClick();
        press("Save consent");
        await("Consent saved.");
        assertTrue(screen().contains("Consent saved."));
        // The saved consent may load at once or later: each of several starts again shows it.
        for (int round = 0; round < 5; round++) {
            // Each round destroys the activity and builds a new one, which starts locked because a
            // password is set. After unlocking, the checkbox is polled for up to about 20 seconds,
            // idling the looper each time.
            controller.pause().stop().destroy();

            controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
            assertEquals("App locked", screen().get(0));
            type("Winter#2026abc");
            press("Unlock");
            openSettings();
            for (int i = 0; i < 2000 && !views(content(), CheckBox.class, new ArrayList<>()).get(0).isChecked(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(views(content(), CheckBox.class, new ArrayList<>()).get(0).isChecked());
        }
    }

    @Test
    public void aboutSectionOpensItsPrivacyNotice() {
        MainScreenContent.OPEN_SETTINGS.invoke();
        assertTrue(screen().contains("About"));
        assertFalse(String.join("\n", screen()).contains("stored encrypted on this phone"));
        button(content(), "Privacy notice").performClick();
        assertTrue(String.join("\n", screen()).contains("stored encrypted on this phone"));
    }

    @Test
    public void vibrationInfoReachesTheWatchDeepLink() throws Exception {
        MainScreenContent.OPEN_SETTINGS.invoke();
        // Counts the messages already sent, so the await below only looks at messages sent after
        // the click.
        int from = DataLayerBus.SENT.size();
        button(content(), "Try the end code on the watch").performClick();
        Intent opened = null;
        // Polls up to 500 × 10 ms for the deep-link intent the button starts, idling the main
        // looper each round.
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("psyclock://launch?action=vibration_info&info=ENDE", opened.getDataString());
        // Launching the watch app's MainActivity with that intent must send the vibration_info
        // command, and the await looks only at messages after index from.
        Robolectric.buildActivity(com.ixvenix.psyclock.presentation.MainActivity.class, opened).setup();
        DataLayerBus.Sent sent = DataLayerBus.await(m -> m.text().contains("vibration_info"), from, 5000);
        assertEquals("{\"cmd\":\"vibration_info\",\"info\":\"ENDE\"}", sent.text());
    }

    @Test
    public void settingsOpenInPlaceOfThePagesAndBackReturns() {
        MainScreenContent.OPEN_SETTINGS.invoke();
        assertEquals("Settings", screen().get(0));
        button(content(), "Back").performClick();
        assertEquals("Current session", screen().get(0));
    }
}
