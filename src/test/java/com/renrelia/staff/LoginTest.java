/*
 * Checks the login screen reached through the package's launch intent, and its progress overlay.
 * The first test confirms that the launcher resolves to LoginActivity, that the form shows its
 * fields, and that an empty account is refused with a toast. The second test covers a
 * wrong-credentials reply from the backend, then a server that accepts the connection but never
 * answers, and expects the overlay to hide in both cases.
 */
package com.renrelia.staff;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void launcherShowsTheLoginFormAndAsksForTheAccount() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, launch);

        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.center_text_bar));
        assertEquals(View.VISIBLE, login.findViewById(R.id.count_ed).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.pass_ed).getVisibility());
        assertTrue(login.findViewById(R.id.remenber_pass_chebox) instanceof CheckBox);

        // Both fields are still empty, so the click ends in the toast asking for the account.
        login.findViewById(R.id.login_tv).performClick();
        assertEquals("请输入账号", toast());
    }

    @Test
    public void progressOverlayHidesOnReplyAndTimesOutWithAToast() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.count_ed, "13800000001");
        type(login, R.id.pass_ed, "secret1");
        login.findViewById(R.id.login_tv).performClick();
        assertEquals(View.VISIBLE, login.mProgressBarView.getVisibility());
        // This test registered no account, so the backend's reply is the wrong-credentials toast,
        // and the overlay must be gone once that reply has been handled.
        assertEquals("账号或密码错误", toast());
        assertEquals(View.GONE, login.mProgressBarView.getVisibility());

        backend.stop();
        // With the backend stopped, a bare socket on the same loopback port lets the connection be
        // queued in its backlog but never replies. The request therefore hangs until the app's own
        // timeout, instead of failing at once on a refused connection.
        try (ServerSocket silent = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())) {
            login.findViewById(R.id.login_tv).performClick();
            assertEquals(View.VISIBLE, login.mProgressBarView.getVisibility());
            // Advancing the main looper's clock by 25 seconds fires the overlay's timeout without
            // waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            assertEquals("哎呀，网络不给力，请稍后重试", toast());
            assertEquals(View.GONE, login.mProgressBarView.getVisibility());
        }
    }
}
