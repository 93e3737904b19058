/*
 * Drives the account screens from end to end in the test host: registering, logging in,
 * remembering the password, resetting it, and the refusals along the way. Each test opens a
 * screen, types into fields and clicks, then checks toasts, stored preferences or the backend
 * fake. The fake's sentCode returns the code it recorded for a mobile, or null if none was
 * recorded. The open, type, text, toast, waitFor, login and register helpers, and backend itself,
 * come from AppTest. waitFor covers replies that arrive later.
 */
package com.renrelia.staff;

import android.view.View;

import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.renrelia.staff.mobile.ForgetActivity;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.MainActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.RigestActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * Eleven digits starting with 1, the pattern that EnterUtil.checkPhone accepts.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void registerWithTheSmsCodeAndThenLogIn() {
        RigestActivity rigest = open(RigestActivity.class);
        type(rigest, R.id.rigest_moble_ed, MOBILE);
        rigest.findViewById(R.id.rigest_send_code).performClick();
        // Waits for the button to show its countdown label before the code is read from the
        // backend.
        waitFor(() -> text(rigest.getWindow().getDecorView(), R.id.rigest_send_code).startsWith("已发送("));
        type(rigest, R.id.rigest_code_ed, backend.sentCode(MOBILE));
        type(rigest, R.id.rigest_pass_ed, "secret1");
        type(rigest, R.id.rigest_pass_agin_ed, "secret1");
        rigest.findViewById(R.id.rigest_tv).performClick();
        waitFor(rigest::isFinishing);
        // Registration alone stores a token in preferences, before any login has happened.
        assertNotNull(SharedPrefsStrListUtil.getStringValue(rigest, "token", null));

        MainActivity main = login(MOBILE, "secret1");
        // Both texts are read from the views inside tabPager after login, so they reflect what the
        // backend returned for this account.
        assertEquals("张伟", text(main.findViewById(R.id.tabPager), R.id.person_name_tv));
        assertEquals("阳光花园工程部维修工", text(main.findViewById(R.id.tabPager), R.id.person_company_tv));
    }

    @Test
    public void registerRefusesAMalformedMobileAWrongCodeAndMismatchedPasswords() {
        RigestActivity rigest = open(RigestActivity.class);
        // Ten digits with a leading 2 fail the pattern. The assertNull below shows that no code
        // was recorded for this number.
        type(rigest, R.id.rigest_moble_ed, "2380000000");
        rigest.findViewById(R.id.rigest_send_code).performClick();
        assertEquals("手机号格式不正确", toast());
        assertNull(backend.sentCode("2380000000"));

        type(rigest, R.id.rigest_moble_ed, MOBILE);
        rigest.findViewById(R.id.rigest_send_code).performClick();
        waitFor(() -> backend.sentCode(MOBILE) != null);
        // Picks a code that cannot match: 111111 if the real code is 000000, and 000000 otherwise.
        type(rigest, R.id.rigest_code_ed, backend.sentCode(MOBILE).equals("000000") ? "111111" : "000000");
        type(rigest, R.id.rigest_pass_ed, "secret1");
        type(rigest, R.id.rigest_pass_agin_ed, "secret2");
        rigest.findViewById(R.id.rigest_tv).performClick();
        // The mismatch is reported even though the code is also wrong, so the password check comes
        // first. The next step fixes the passwords to reach the code error.
        assertEquals("俩次密码不一致", toast());

        type(rigest, R.id.rigest_pass_agin_ed, "secret1");
        rigest.findViewById(R.id.rigest_tv).performClick();
        assertEquals("验证码错误或已过期", toast());
        // A refused registration leaves the screen open.
        assertFalse(rigest.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordAndRemembersTheRightOneOnlyWhileAsked() {
        // Creates the account through the helper before the login screen is opened.
        register(MOBILE, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.count_ed, MOBILE);
        type(login, R.id.pass_ed, "wrong");
        login.findViewById(R.id.login_tv).performClick();
        assertEquals("账号或密码错误", toast());

        // Toggles the remember box so that the next successful login stores the mobile and
        // password.
        login.findViewById(R.id.remenber_pass_chebox).performClick();
        type(login, R.id.pass_ed, "secret1");
        login.findViewById(R.id.login_tv).performClick();
        waitFor(login::isFinishing);

        // A fresh login screen comes up filled from what the previous login stored.
        LoginActivity again = open(LoginActivity.class);
        assertEquals(MOBILE, text(again.getWindow().getDecorView(), R.id.count_ed));
        assertEquals("secret1", text(again.getWindow().getDecorView(), R.id.pass_ed));

        // Toggling the box off and logging in again removes the stored password under the key
        // pass.
        again.findViewById(R.id.remenber_pass_chebox).performClick();
        again.findViewById(R.id.login_tv).performClick();
        waitFor(again::isFinishing);
        assertNull(SharedPrefsStrListUtil.getStringValue(again, "pass", null));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        register(MOBILE, "secret1");
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.forget_moble_ed, MOBILE);
        forget.findViewById(R.id.forget_send_code).performClick();
        waitFor(() -> backend.sentCode(MOBILE) != null);
        type(forget, R.id.forget_code_ed, backend.sentCode(MOBILE));
        type(forget, R.id.forget_pass_ed, "newsecret");
        type(forget, R.id.forget_pass_ed_agin, "newsecret");
        forget.findViewById(R.id.forget_tv).performClick();
        // Checked immediately after the click, without waitFor.
        assertEquals("已更新密码", toast());
        assertTrue(forget.isFinishing());

        LoginActivity old = open(LoginActivity.class);
        type(old, R.id.count_ed, MOBILE);
        type(old, R.id.pass_ed, "secret1");
        old.findViewById(R.id.login_tv).performClick();
        // The old password fails after the reset, while the new one logs in.
        assertEquals("账号或密码错误", toast());
        assertNotNull(login(MOBILE, "newsecret"));
        // login leaves the parsed StaffLogin reply in a static field of LoginActivity, and its
        // mobile matches the account.
        assertEquals(MOBILE, LoginActivity.staffLogin.getData().getMobile());
    }

    @Test
    public void aResetThatCannotReachTheServerSaysSo() {
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.forget_moble_ed, MOBILE);
        type(forget, R.id.forget_code_ed, "123456");
        type(forget, R.id.forget_pass_ed, "newsecret");
        type(forget, R.id.forget_pass_ed_agin, "newsecret");
        // With the backend stopped, the reset request cannot connect, and the toast shows the
        // connection error's text.
        backend.stop();
        forget.findViewById(R.id.forget_tv).performClick();
        assertTrue(toast().startsWith("Failed to connect"));
        // mProgressBarView exists, so the screen showed the overlay for the request; the failure
        // hid it again.
        assertEquals(View.GONE, forget.mProgressBarView.getVisibility());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void resetCodeIsRefusedForAMobileWithoutAccount() {
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.forget_moble_ed, MOBILE);
        forget.findViewById(R.id.forget_send_code).performClick();
        // An unknown mobile is refused before any countdown starts: the button keeps its first
        // label and no code is recorded.
        assertEquals("该手机号未注册", toast());
        assertEquals("获取验证码", text(forget.getWindow().getDecorView(), R.id.forget_send_code));
        assertNull(backend.sentCode(MOBILE));
    }
}
