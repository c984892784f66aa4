// Run by AppHost: the app's start under the Robolectric host, printing each screen and the home screen's texts.
package host;

import android.app.Activity;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppHostRun {
    @Test
    public void start() {
        AndroidHost host = new AndroidHost();
        host.verbose = true;
        host.launch(SplashActivity.class);
        Activity home = host.waitForScreen(NavHomeActivity.class, 60000);
        assertNotNull("the home screen did not come to the front", home);
        host.waitFor(() -> false, 3000);
        System.out.println("home screen texts:");
        for (String text : AndroidHost.texts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
