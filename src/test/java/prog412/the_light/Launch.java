/*
 * Resolves the launcher activity the way a home screen would, by asking the package manager for
 * the package's launch intent, then runs that activity through Robolectric's full
 * create-start-resume setup. Afterwards it reads the state that activity left on its views and
 * window and prints it as one line.
 */
package prog412.the_light;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the launcher's part under Robolectric, starting the app's launcher activity from
 * its manifest, and prints one line of what the screen then shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // The package manager gives null here when the manifest declares no launcher activity, and
        // the next statement would then fail on intent.getComponent().
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("prog412.the_light");
        // asSubclass throws unless the launcher class is MainActivity or a subclass of it, which
        // is what lets bkg and rC be read below.
        MainActivity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class), intent)
                .setup().get();
        WindowManager.LayoutParams window = screen.getWindow().getAttributes();
        // The colour is masked with 0xffffff so that alpha is dropped and %06x prints exactly six
        // digits; a brightness of 1.0 prints as 100%.
        System.out.printf("%s: colour #%06x, brightness %.0f%%, action bar %s, sliders %s%n",
                screen.getString(R.string.app_name),
                ((ColorDrawable) screen.bkg.getBackground()).getColor() & 0xffffff,
                window.screenBrightness * 100,
                screen.getActionBar().isShowing() ? "shown" : "hidden",
                screen.rC.getVisibility() == View.VISIBLE ? "shown" : "hidden");
    }
}
