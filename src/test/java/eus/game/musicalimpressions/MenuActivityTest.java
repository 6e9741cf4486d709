package eus.game.musicalimpressions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hanks.htextview.HTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void launcherIntentStartsTheMenuWithItsTitle() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("eus.game.musicalimpressions");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MenuActivity menu = (MenuActivity) Robolectric.buildActivity(launcher.asSubclass(MenuActivity.class), launch).setup().get();

        HTextView title = menu.findViewById(R.id.txt_menu_title);
        assertEquals(menu.getString(R.string.app_title), title.getText().toString());
    }
}
