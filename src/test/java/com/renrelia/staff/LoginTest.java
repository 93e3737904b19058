package com.renrelia.staff;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

        login.findViewById(R.id.login_tv).performClick();
        assertEquals("请输入账号", toast());
    }
}
