/*
 * Robolectric tests of MenuActivity. They check that the launcher intent opens it with its title,
 * that the device locale preselects a language, and that each language button highlights itself
 * and sets the flags play sends to MainActivity. They also check that the privacy dialog opens and
 * closes, and that back must be pressed twice in quick succession to leave. Selection is seen
 * through colours: the chosen button has a white ColorDrawable background and black text, the
 * others a GradientDrawable and white text.
 */
package eus.game.musicalimpressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.hanks.htextview.HTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The order English, Spanish, both matches the rows of flags in the language button test.
     */
    private static final int[] LANGUAGE_BUTTONS = {R.id.btn_title_en, R.id.btn_title_es, R.id.btn_title_all};

    private static MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static Intent play(MenuActivity menu) {
        menu.findViewById(R.id.btn_title_play).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // from this press of play.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void assertLanguage(MenuActivity menu, boolean english, boolean spanish) {
        Intent started = play(menu);
        // Each default is the opposite of the expected value, so a missing extra fails instead of
        // passing by default.
        assertEquals(english, started.getBooleanExtra("english", !english));
        assertEquals(spanish, started.getBooleanExtra("spanish", !spanish));
    }

    @Test
    public void launcherIntentStartsTheMenuWithItsTitle() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("eus.game.musicalimpressions");
        // The class is taken from the package manager's launch intent, so the cast fails unless
        // the launcher activity is a MenuActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(launcher.asSubclass(MenuActivity.class), launch).setup().get();

        HTextView title = menu.findViewById(R.id.txt_menu_title);
        assertEquals(menu.getString(R.string.app_title), title.getText().toString());
        title.setText("");
        // Ten seconds of fake time on the main looper lets a delayed task write the cleared title
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(menu.getString(R.string.app_title), title.getText().toString());
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishDevicePreselectsSpanish() {
        MenuActivity menu = menu();
        assertEquals(Color.BLACK, ((Button) menu.findViewById(R.id.btn_title_es)).getCurrentTextColor());
        assertLanguage(menu, false, true);
    }

    @Test
    public void otherDevicePreselectsEnglish() {
        MenuActivity menu = menu();
        assertEquals(Color.BLACK, ((Button) menu.findViewById(R.id.btn_title_en)).getCurrentTextColor());
        assertLanguage(menu, true, false);
    }

    @Test
    public void languageButtonSelectsItselfAndPlaySendsItsFlags() {
        MenuActivity menu = menu();
        boolean[][] flags = {{true, false}, {false, true}, {true, true}};
        // Pressing all, then Spanish, then English moves the selection away from a different
        // button each time, including the English default.
        for (int pressed : new int[] {2, 1, 0}) {
            menu.findViewById(LANGUAGE_BUTTONS[pressed]).performClick();
            for (int i = 0; i < LANGUAGE_BUTTONS.length; i++) {
                Button button = menu.findViewById(LANGUAGE_BUTTONS[i]);
                if (i == pressed) {
                    assertEquals(Color.WHITE, ((ColorDrawable) button.getBackground()).getColor());
                    assertEquals(Color.BLACK, button.getCurrentTextColor());
                } else {
                    assertTrue(button.getBackground() instanceof GradientDrawable);
                    assertEquals(Color.WHITE, button.getCurrentTextColor());
                }
            }
            assertLanguage(menu, flags[pressed][0], flags[pressed][1]);
        }
    }

    @Test
    public void privacyPolicyDialogShowsAndCloses() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btn_privacypolicy).performClick();
        // Idling runs pending main-looper work so the dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(menu.getString(R.string.btn_privacypolicy_title),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The positive button must dismiss the dialog once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MenuActivity menu = menu();
        menu.onBackPressed();
        assertEquals(menu.getString(R.string.back_twice_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // After exactly two seconds the first press no longer counts, so this press shows a second
        // toast instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menu.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(menu.isFinishing());

        // This press comes at once after the second, within its window, so the activity finishes.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
