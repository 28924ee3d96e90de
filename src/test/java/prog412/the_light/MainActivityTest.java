/*
 * Starts MainActivity under Robolectric and checks the light it gives: the first-start defaults,
 * sliders toggled by a tap, colour and brightness following a drag, values saved only on release,
 * and saved values restored on the next start. The drag and release helpers call the sliders'
 * registered listener directly rather than moving the bars, so each test sees only what the
 * activity's listener does.
 */
package prog412.the_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each call builds a new activity, but within one test the files saved by an earlier instance
     * are still there, which the restore test relies on.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int colour(MainActivity screen) {
        return ((ColorDrawable) screen.bkg.getBackground()).getColor() & 0xffffff;
    }

    private static float brightness(MainActivity screen) {
        return screen.getWindow().getAttributes().screenBrightness;
    }

    private static void assertSliders(MainActivity screen, int visibility) {
        // All four bars must share one visibility, so a single tap shows or hides the colour
        // sliders and the brightness slider together.
        for (SeekBar slider : new SeekBar[] {screen.rC, screen.gC, screen.bC, screen.contLight}) {
            assertEquals(visibility, slider.getVisibility());
        }
    }

    private static void drag(SeekBar slider, int progress) {
        // fromUser is true, as for a finger drag. The bar's own progress is not changed, because
        // only the listener is called.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, progress, true);
    }

    private static void release(SeekBar slider) {
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void firstStartShowsWhiteFullBrightnessFullScreen() {
        MainActivity screen = start();
        assertEquals(0xffffff, colour(screen));
        assertEquals(1.0f, brightness(screen), 0f);
        assertFalse(screen.getActionBar().isShowing());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSliders(screen, View.GONE);
        assertNotNull(MyApp.analytics());
        assertNotNull(MyApp.tracker());
    }

    @Test
    public void tappingTheScreenShowsThenHidesTheSliders() {
        MainActivity screen = start();
        screen.bkg.performClick();
        assertSliders(screen, View.VISIBLE);
        screen.bkg.performClick();
        assertSliders(screen, View.GONE);
    }

    @Test
    public void colourSliderTintsWhileDraggingAndSavesOnRelease() {
        MainActivity screen = start();
        drag(screen.rC, 10);
        // The expected colour means that progress 10 gives red 50 (0x32), while green and blue
        // stay at 255.
        assertEquals(0x32ffff, colour(screen));
        // An empty read shows that dragging alone writes nothing, and only the release below saves
        // the value.
        assertEquals("", screen.readFile("RR"));
        release(screen.rC);
        assertEquals("10", screen.readFile("RR"));
        assertEquals("(50,255,255)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brightnessSliderFollowsWithOnePercentFloorAndSavesOnRelease() {
        MainActivity screen = start();
        drag(screen.contLight, 0);
        // Progress 0 gives 0.01 rather than 0, so the screen is never fully dark; 45 maps straight
        // to 0.45.
        assertEquals(0.01f, brightness(screen), 0f);
        drag(screen.contLight, 45);
        assertEquals(0.45f, brightness(screen), 0f);
        release(screen.contLight);
        assertEquals("45", screen.readFile("CLight"));
        assertEquals("45%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newStartRestoresSavedSettingsAndDefaultsWhatIsNoNumber() {
        MainActivity screen = start();
        drag(screen.gC, 20);
        release(screen.gC);
        drag(screen.contLight, 30);
        release(screen.contLight);
        // A value that is not a number, written under the blue key, checks the fallback on the
        // next start.
        screen.writeFile("BB", "abc");

        MainActivity again = start();
        // Green 0x64 comes from the saved progress 20. Blue shows 0xff because the unreadable
        // value falls back to progress 51, as asserted below.
        assertEquals(0xff64ff, colour(again));
        assertEquals(0.30f, brightness(again), 0f);
        assertEquals(20, again.gC.getProgress());
        assertEquals(51, again.bC.getProgress());
        assertEquals(30, again.contLight.getProgress());

        again.writeFile("CLight", "abc");
        // A brightness file that is not a number falls back to full brightness, 1.0.
        assertEquals(1.0f, brightness(start()), 0f);
    }
}
