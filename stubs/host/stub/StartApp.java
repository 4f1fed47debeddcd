/*
 * The app's start here: Robolectric is its host. Starts the stand-in server, points the server
 * setting at it, launches the launcher activity and prints what its screen shows
 * (mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false).
 */
package stub;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(0);
        System.setProperty("endpoint.other", server.url());
        System.setProperty("endpoint.vn", server.url());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            Class<?> activity = Class.forName(launchers.get(0).activityInfo.name);
            View screen = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class)).setup().get()
                    .getWindow().getDecorView();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("Screen of " + activity.getSimpleName() + " (server " + server.url() + "):");
            print(screen, "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            Drawable picture = ((ImageView) view).getDrawable();
            System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (picture == null ? "no picture" : "picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
