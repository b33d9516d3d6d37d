package com.briviza.zhongbanglian;

import android.widget.EditText;

import com.briviza.zhongbanglian.activity.LoginActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.app.ApplicationModule;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account jobs J35-J48. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void logIn() {
        LoginActivity login = open(LoginActivity.class, new android.content.Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.id_phone_edittext)).setText(BUYER);
        ((EditText) login.findViewById(R.id.id_password_edittext)).setText(PASSWORD);
        login.findViewById(R.id.id_login_button).performClick();
        waitFor("logged in", () -> ApplicationModule.getInstance().isUserLogin());
        openNext(MainActivity.class);
    }
}
