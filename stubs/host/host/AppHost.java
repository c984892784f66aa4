// The start command's host: starts the backend replacement on loopback, points the app's server setting at it and
// runs the app under Robolectric (AppHostRun) from its launcher until the home screen is in front.
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.BackendServer;

public class AppHost {
    public static void main(String[] args) {
        BackendServer server = BackendServer.start();
        System.setProperty("app.server", server.baseUrl());
        Result result = JUnitCore.runClasses(AppHostRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
