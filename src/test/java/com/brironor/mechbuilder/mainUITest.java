/*
 * Robolectric tests that set up a fresh mainUI for each test and check the link text, the database
 * file, the button targets and their click sound, back handling, the open flag and the rate
 * prompt.
 */
package com.brironor.mechbuilder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class mainUITest {
    mainUI ui = Robolectric.setupActivity(mainUI.class);

    @Test
    public void launchShowsTheLinkAndOpensTheDatabase() {
        assertEquals("https://www.playhawken.com/", ((TextView) ui.findViewById(R.id.TextView1)).getUrls()[0].getURL());
        assertTrue(ui.getDatabasePath("mechbuilder.db").exists());
    }

    /**
     * Clicks the view, checks that the click sound played on SoundHelper's pool, and returns the
     * short class name of the started activity, such as ".NewMoveActivity".
     */
    String tap(int button) {
        ui.findViewById(button).performClick();
        // This reads the private fields soundHelper and soundPool by name, so it depends on both
        // names staying the same.
        assertTrue(shadowOf((SoundPool) getField(getField(ui, "soundHelper"), "soundPool")).wasResourcePlayed(R.raw.click));
        return shadowOf(ui).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void newBuildStartsNewMoveActivity() {
        assertEquals(".NewMoveActivity", tap(R.id.button1));
    }

    @Test
    public void loadBuildStartsNewLoadBuild() {
        assertEquals(".NewLoadBuild", tap(R.id.button2));
    }

    @Test
    public void backMovesTheTaskBack() {
        ui.onBackPressed();
        // Back must move the task behind others without finishing the activity, and it must also
        // clear the static open flag.
        assertTrue(shadowOf(ui).isTaskMovedToBack() && !mainUI.mainActivityIsOpen && !ui.isFinishing());
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void stopClearsTheOpenFlag() {
        Robolectric.buildActivity(mainUI.class).setup().pause().stop();
        assertFalse(mainUI.mainActivityIsOpen);
    }

    @Test
    public void ratePromptCountsLaunchesAndOpensTheStore() {
        // Setting since to 0 makes the day minimum already met, so only launches decide. The
        // field's activity was launch 1, and the loop adds launches 2 to 5.
        ui.getSharedPreferences("rate", 0).edit().putLong("since", 0).commit();
        for (int launch = 2; launch <= 5; launch++) {
            ui = Robolectric.setupActivity(mainUI.class);
        }
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(prompt.getMessage().toString().contains(" 5 times"));
        // android.R.id.button1 is the dialog's positive button.
        prompt.clickOn(android.R.id.button1);
        // Runs any work posted to the main looper before the started intent is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.brironor.mechbuilder", shadowOf(ui).getNextStartedActivity().getDataString());
    }
}
