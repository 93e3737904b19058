package com.renrelia.staff;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.MainActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.utils.AES;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.StaffBackend;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on a loopback port, which the UrlAddress setting points the app
 * at, and helps a test act as the user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final int PORT = freePort();
    protected static StaffBackend backend;
    private final List<ActivityController<?>> started = new ArrayList<>();

    static {
        System.setProperty("staff.service", "http://127.0.0.1:" + PORT);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = new StaffBackend(PORT);
        backend.start();
        LoginActivity.staffLogin = null;
    }

    @After
    public void closeScreens() {
        // runs what a tap left queued, such as ButterKnife re-enabling its clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts a screen as the system does and shows it. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Comes back to a screen that another one covered. */
    protected void returnTo(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Leaves a screen for good, as back does. */
    protected void leave(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                started.remove(controller);
                return;
            }
        }
    }

    /** Builds the screen anew from its saved state, as the system does after a rotation. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not open");
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Runs the main thread until the condition holds, as replies come in from the backend. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            shadowOf(Looper.getMainLooper()).idle();
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next toast and returns its text. */
    protected static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Calls the backend through the app's Manager and returns its reply. */
    protected static String call(ManagerCall request) {
        final String[] reply = new String[1];
        request.send(new Manager(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply[0] = s;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    protected interface ManagerCall {
        void send(Manager manager, StringCallback callback);
    }

    /** Registers the employee with this mobile and password, reading the SMS code from the backend. */
    protected static void register(String mobile, String password) {
        call((m, cb) -> m.getVerifyCode(null, mobile, 1, cb));
        call((m, cb) -> m.register(null, mobile, AES.encrypt(password), backend.sentCode(mobile), "test-device", cb));
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivity login(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.count_ed, mobile);
        type(login, R.id.pass_ed, password);
        login.findViewById(R.id.login_tv).performClick();
        waitFor(login::isFinishing);
        ShadowToast.reset();
        return follow(login, MainActivity.class);
    }

    protected MainActivity registerAndLogin(String mobile) {
        register(mobile, "secret1");
        return login(mobile, "secret1");
    }
}
