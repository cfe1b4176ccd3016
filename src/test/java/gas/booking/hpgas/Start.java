/*
 * Robolectric test that walks the launch chain. It starts from the launcher intent, builds each
 * activity with the intent that opened it, idles so ad callbacks can run, and takes the next
 * started intent. It repeats this until it builds a MainActivity, then prints what the home screen
 * shows.
 */
package gas.booking.hpgas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric, its host here: runs the manifest's launcher activity and
 * follows the screens it opens until the home screen shows, then prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        // Each screen before home must start another activity by the end of setup and idle;
        // otherwise the intent is null and the next pass throws.
        while (!(screen instanceof MainActivity)) {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started " + next.getSimpleName());
            // Passing the started intent keeps its extras, so each screen receives what the
            // previous one sent.
            screen = Robolectric.buildActivity(next, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (!(screen instanceof MainActivity)) {
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        RecyclerView grid = screen.findViewById(R.id.re);
        System.out.println("Home screen: title \"" + toolbar.getTitle() + "\", " + grid.getChildCount() + " tiles shown");
    }
}
