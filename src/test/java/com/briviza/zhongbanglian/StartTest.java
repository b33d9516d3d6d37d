/*
 * Starts the splash screen with a launcher intent under Robolectric and checks that Back leaves it
 * running. It then checks that the splash finishes once the main looper has run two seconds of
 * delayed work. Finally it takes the main activity opened next and waits, tab by tab, for a text
 * that each page shows.
 */
package com.briviza.zhongbanglian;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher's splash screen leads to the main screen, whose four tabs open their pages. */
public class StartTest extends AppTestBase {

    static Intent launcherIntent() {
        // Uses the same action, category and class as a home-screen launch, so the splash screen
        // gets the intent the launcher would send.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName());
    }

    @Test
    public void splashLeadsToMainScreenAndEachTabShowsItsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // Both the press and the release of Back are sent, so the check below covers whichever
        // half the splash screen might react to.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("back is swallowed", splash.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        final MainActivity main = openNext(MainActivity.class);
        waitFor("home page", () -> screenText(main).contains("精选推荐"));

        ((RadioButton) main.findViewById(R.id.id_tab_info_textView)).performClick();
        waitFor("local page with the located city", () -> screenText(main).contains("杭州市"));

        ((RadioButton) main.findViewById(R.id.id_tab_mall_textView)).performClick();
        waitFor("nationwide page", () -> screenText(main).contains("全国"));

        ((RadioButton) main.findViewById(R.id.id_tab_mine_textView)).performClick();
        waitFor("mine page", () -> screenText(main).contains("登录"));
    }
}
