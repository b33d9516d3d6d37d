/*
 * Drives the app's account screens end to end under Robolectric: each test opens a real activity,
 * types into its views, taps buttons and waits for toasts, dialogs or the next started screen.
 * Alongside the screens, tests read and change the StubServer's data through call and serverState,
 * both to prepare input and to check what the screens sent. Small helpers wrap view lookup, toast
 * waiting, handing results from one activity back to its caller, and reaching the settings rows of
 * MainActivity's mine tab. An Events subscriber on the default EventBus records posted keys, so a
 * test can assert that exactly one login or logout event went out; stopListening unregisters it
 * after each test.
 */
package com.briviza.zhongbanglian;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.AddInviterActivity;
import com.briviza.zhongbanglian.activity.AddOrderActivity;
import com.briviza.zhongbanglian.activity.AddressListActivity;
import com.briviza.zhongbanglian.activity.AgreementWebviewActivity;
import com.briviza.zhongbanglian.activity.CollectListActivity;
import com.briviza.zhongbanglian.activity.EditAddressActivity;
import com.briviza.zhongbanglian.activity.EditNickNameActivity;
import com.briviza.zhongbanglian.activity.ForgetActivity;
import com.briviza.zhongbanglian.activity.HistoryViewActivity;
import com.briviza.zhongbanglian.activity.LoginActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.activity.RecommendFriendActivity;
import com.briviza.zhongbanglian.activity.RegisterActivity;
import com.briviza.zhongbanglian.activity.ShopCartActivity;
import com.briviza.zhongbanglian.activity.UserProfileActivity;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.fragment.MineFragment;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import me.pelsatix.imagepicker.view.ImageCropActivity;
import me.pelsatix.imagepicker.view.ImagePickerActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs J35-J48 through the real screens, against the stand-in server. */
@Config(shadows = AppTestBase.AndroidDialogs.class)
public class AccountJobsTest extends AppTestBase {

    /** Collects the EventBus keys the app posts. */
    public static class Events {
        /**
         * Keys in the order they were posted; tests compare against a one-element list, so any
         * extra event, such as one from a failed attempt, makes the assertion fail.
         */
        final List<String> keys = new ArrayList<>();

        /**
         * The greenrobot EventBus used here finds subscriber methods by the name onEvent and the
         * parameter type, so this method must stay public and keep that name to receive anything.
         */
        public void onEvent(EventData event) {
            keys.add(event.getKey());
        }
    }

    /**
     * JUnit makes a new test object for each test method, so this list starts empty in every test.
     */
    private final Events events = new Events();

    @After
    public void stopListening() {
        // Only tests that call register leave the subscriber registered; the check skips
        // unregistering for all other tests.
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    // helpers

    private static ApplicationModule module() {
        return ApplicationModule.getInstance();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /**
     * Works for EditText fields too, since they extend TextView; an id whose view is not a
     * TextView throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the toast, then forgets it so that the same text can be awaited again. */
    private static void toast(String text) {
        // Without the reset, lastToast would keep returning the old text, and a second wait for
        // the same message would pass at once even if no new toast appeared.
        waitFor("toast " + text, () -> text.equals(lastToast()));
        ShadowToast.reset();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown yet this returns an empty string, so a contains check simply keeps
        // waiting instead of failing on null.
        return dialog == null ? "" : String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    /** Gives the caller the result of the screen it started for a result, as Android would. */
    private static void returnResult(Activity caller, Activity callee) {
        // The callee must already have called finish, otherwise no result exists yet to deliver.
        assertTrue(callee.isFinishing());
        // Robolectric matches the callee's start intent to the caller's earlier
        // startActivityForResult request, then runs the caller's onActivityResult with the
        // callee's result code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /** The main screen on its "mine" tab. */
    private static ActivityController<MainActivity> mine() {
        // setup runs create, start and resume, so the tab bar exists before the mine tab's radio
        // button is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        ((RadioButton) main.get().findViewById(R.id.id_tab_mine_textView)).performClick();
        // Lets the fragment switch and its posted work finish before the caller looks for views.
        settle();
        return main;
    }

    /** The mine tab's page, its list scrolled to the last settings row. */
    private static View scrolled(ActivityController<MainActivity> main) {
        View page = null;
        // Keeps the view of the last MineFragment found; if the tab has none, page stays null and
        // the next line throws.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            page = fragment instanceof MineFragment ? fragment.getView() : page;
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.id_recyclerView);
        // Scrolling to the last item makes the RecyclerView lay out the bottom settings rows, so
        // their views exist for findViewById.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return page;
    }

    /** The screen that a JumpUtils call opens from another screen. */
    private static <T extends Activity> T via(java.util.function.Consumer<Activity> jump, Class<T> type) {
        // A bare Activity serves as host, so the JumpUtils method starts its target exactly as it
        // would from any screen; openNext then opens the started intent.
        jump.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return openNext(type);
    }

    /** Taps a settings row of the mine tab (its view id comes from xml/mine_setting). */
    private static void row(ActivityController<MainActivity> main, int id) {
        View page = scrolled(main);
        // Rows may bind only after the scroll's layout pass, so the lookup is retried until the
        // row exists.
        waitFor("row", () -> page.findViewById(id) != null);
        click(page.findViewById(id));
    }

    private static JSONObject info(String auth) {
        return call("user/info.json?auth=" + auth).getJSONObject("data");
    }

    /** Another code than the one sent. */
    private static String wrong(String code) {
        // Any six-digit code that differs from the sent one: a sent "000000" gives "111111", every
        // other code gives "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static int codeOf(String pathAndQuery) {
        // The server's result code: the assertions below expect 200 for a successful login and
        // 6001 for a refused password.
        return call(pathAndQuery).getIntValue("code");
    }

    // J35 log in

    @Test
    public void logInFromMineTab() {
        // Registered before the main screen opens, so every event from the whole login flow is
        // recorded.
        EventBus.getDefault().register(events);
        ActivityController<MainActivity> main = mine();
        click(main.get(), R.id.id_nickName_textView);
        LoginActivity login = openNext(LoginActivity.class);

        type(login, R.id.id_phone_edittext, BUYER);
        click(login, R.id.id_login_button);
        // A phone without a password is refused locally with a toast, before any request is made.
        toast("请输入密码");

        type(login, R.id.id_password_edittext, "654321");
        click(login, R.id.id_login_button);
        // A wrong password is reported in the server's message dialog rather than a toast, and the
        // user stays logged out.
        waitFor("server's message", () -> dialogText().contains("密码错误"));
        assertFalse(module().isUserLogin());

        type(login, R.id.id_password_edittext, PASSWORD);
        click(login, R.id.id_login_button);
        waitFor("logged in", () -> module().isUserLogin());
        assertEquals("买家小李", module().getUserData().getNick_name());
        // Exactly one userLogin event, which shows that the refused attempts posted nothing.
        assertEquals(Arrays.asList("userLogin"), events.keys);
        openNext(MainActivity.class);
    }

    @Test
    public void loginRefusesBadInputAndShowsUnknownPhone() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.id_login_button);
        toast("请输入手机号码");
        // This number is refused by the local format check; only a well-formed number, as on the
        // next attempt, reaches the server, whose unregistered-phone message comes back in a
        // dialog.
        type(login, R.id.id_phone_edittext, "12345678901");
        type(login, R.id.id_password_edittext, PASSWORD);
        click(login, R.id.id_login_button);
        toast("手机号码格式不正确");
        type(login, R.id.id_phone_edittext, "13711112222");
        click(login, R.id.id_login_button);
        waitFor("server's message", () -> dialogText().contains("该手机号未注册"));
        assertFalse(module().isUserLogin());
    }

    // J36 register, J37 agreement

    @Test
    public void registerWithSmsCodeAndInviter() {
        EventBus.getDefault().register(events);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.id_register_textView);
        RegisterActivity register = openNext(RegisterActivity.class);
        String phone = "13712345678";

        type(register, R.id.id_phone_edittext, "1371234");
        click(register, R.id.id_get_code_button);
        toast("手机号码格式不正确");
        type(register, R.id.id_phone_edittext, phone);
        click(register, R.id.id_get_code_button);
        toast("验证码已发送");
        // The regular expression accepts three-digit texts from 100 to 119, so this waits until
        // the button shows a running countdown and is disabled.
        waitFor("countdown", () -> text(register, R.id.id_get_code_button).matches("1[01]\\d")
                && !register.findViewById(R.id.id_get_code_button).isEnabled());

        // StubServer.smsCode gives the code the server issued for this phone and the
        // "app_register" purpose.
        type(register, R.id.id_phone_code_edittext, StubServer.smsCode(phone, "app_register"));
        click(register, R.id.id_next_step_button);
        waitFor("password page", () -> register.findViewById(R.id.id_password_edittext).isShown());
        // Going back to the phone page must cancel the countdown: the button is enabled again and
        // shows its first label, so a second code can be requested at once.
        register.onBackPressed(); // back to the phone page, where a new code can be asked for
        assertTrue(register.findViewById(R.id.id_get_code_button).isEnabled());
        assertEquals("获取验证码", text(register, R.id.id_get_code_button));
        click(register, R.id.id_get_code_button);
        toast("验证码已发送");
        // Uses the code read after the second request, the newest one issued for this phone.
        type(register, R.id.id_phone_code_edittext, StubServer.smsCode(phone, "app_register"));
        click(register, R.id.id_next_step_button);
        waitFor("password page", () -> register.findViewById(R.id.id_password_edittext).isShown());

        type(register, R.id.id_password_edittext, "abcdef");
        type(register, R.id.id_confirm_password_edittext, "abcdeg");
        click(register, R.id.id_submit_button);
        // Mismatching passwords are caught first; the next pair matches but is refused for being
        // too short.
        toast("两次输入的密码不一致");
        type(register, R.id.id_password_edittext, "abc");
        type(register, R.id.id_confirm_password_edittext, "abc");
        click(register, R.id.id_submit_button);
        toast("请输入6位以上的密码");

        type(register, R.id.id_password_edittext, "abcdef");
        type(register, R.id.id_confirm_password_edittext, "abcdef");
        // Registering with MERCHANT as inviter; the server must then record the inviter, checked
        // below as parentId "1001".
        type(register, R.id.id_inviter_edittext, MERCHANT);
        click(register, R.id.id_submit_button);
        waitFor("logged in", () -> module().isUserLogin());
        openNext(MainActivity.class);
        assertEquals(Arrays.asList("userLogin"), events.keys);
        assertEquals("1001", info(module().getUserData().getAuth()).getString("parentId"));
        // The new account's password works against the server's login directly.
        assertEquals(200, codeOf("user/login.json?phone=" + phone + "&password=abcdef"));
    }

    @Test
    public void registerWrongCodeThenOldAccountKeepsOldData() {
        // input: the old account was a city manager there
        AppTestBase.<JSONObject>serverState("seed").getJSONArray("old_accounts").getJSONObject(0).put("city_manager", "是");
        // The seed's first old account is changed in place, so the server hands out the
        // city_manager flag when this phone is matched.
        RegisterActivity register = start(RegisterActivity.class);
        String phone = "13900000009";
        type(register, R.id.id_phone_edittext, phone);
        click(register, R.id.id_get_code_button);
        toast("验证码已发送");
        CheckBox agree = (CheckBox) register.findViewById(R.id.registration_agreement_checkBox);
        // With the agreement unchecked the next step is refused before the code is checked.
        agree.setChecked(false);
        click(register, R.id.id_next_step_button);
        toast("请同意协议");
        agree.setChecked(true);
        type(register, R.id.id_phone_code_edittext, wrong(StubServer.smsCode(phone, "app_register")));
        click(register, R.id.id_next_step_button);
        // A wrong code comes back as the server's dialog; it is dismissed so later dialogText
        // waits cannot match this one.
        waitFor("server's message", () -> dialogText().contains("验证码错误"));
        ShadowDialog.getLatestDialog().dismiss();

        type(register, R.id.id_phone_code_edittext, StubServer.smsCode(phone, "app_register"));
        click(register, R.id.id_next_step_button);
        waitFor("password page", () -> register.findViewById(R.id.id_password_edittext).isShown());
        type(register, R.id.id_password_edittext, "abcdef");
        type(register, R.id.id_confirm_password_edittext, "abcdef");
        clickAnsweredLate(register.findViewById(R.id.id_submit_button), 4); // after the progress dialog's timeout
        toast("该手机号在原平台已有账号");
        waitFor("old account", () -> register.findViewById(R.id.id_register_old_linearLayout).isShown());
        // The old-account panel lists name, phone, inviter phone and manager flag taken from the
        // old account's data.
        assertEquals(Arrays.asList("李四", "13900000009", "13800000001", "是"), Arrays.asList(
                text(register, R.id.id_people_name_textView), text(register, R.id.id_people_phone_textView),
                text(register, R.id.id_people_inviter_textView), text(register, R.id.id_people_manager_textView)));

        // The old-account panel has its own agreement checkbox, separate from the one on the phone
        // page.
        CheckBox agreeOld = (CheckBox) register.findViewById(R.id.id_register_agreement_checkBox);
        agreeOld.setChecked(false);
        click(register, R.id.id_people_sure_button);
        toast("请同意注册协议");
        agreeOld.setChecked(true);
        click(register, R.id.id_people_sure_button);
        waitFor("logged in", () -> module().isUserLogin());
        openNext(MainActivity.class);
        // Confirming the old account keeps its old nickname and inviter on the server.
        JSONObject user = info(module().getUserData().getAuth());
        assertEquals("李四", user.getString("nick_name"));
        assertEquals("1001", user.getString("parentId"));
        // The city_manager flag set above appears on a freshly built mine tab as a one-star
        // manager label.
        assertEquals("城市经理(1颗星)", text(mine().get(), R.id.id_manager_star));
    }

    @Test
    public void agreementShowsServerText() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.registration_agreement_text_view);
        AgreementWebviewActivity agreement = openNext(AgreementWebviewActivity.class);
        WebView web = (WebView) agreement.findViewById(R.id.id_webView_agreement);
        // The shadow records the last loadDataWithBaseURL call; it stays null until the agreement
        // text has arrived and been loaded.
        waitFor("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("众邦联用户注册协议"));
    }

    // J38 forgotten password

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = start(LoginActivity.class);
        // The forgotten-password screen is reached through the login screen's options menu.
        shadowOf(login).clickMenuItem(R.id.id_menu_forget);
        ForgetActivity forget = openNext(ForgetActivity.class);
        type(forget, R.id.id_phone_edittext, "13711112222");
        click(forget, R.id.id_get_code_button);
        // Here an unregistered phone is reported with a toast, unlike the login screen's dialog.
        toast("该手机号未注册");
        later(3);
        type(forget, R.id.id_phone_edittext, BUYER);
        click(forget, R.id.id_get_code_button);
        toast("验证码已发送");
        String code = StubServer.smsCode(BUYER, "app_forget");
        type(forget, R.id.id_phone_code_edittext, wrong(code));
        click(forget, R.id.id_next_step_button);
        toast("验证码错误");
        // A wrong code leaves the screen on the phone page.
        assertFalse(forget.findViewById(R.id.id_password_edittext).isShown());
        type(forget, R.id.id_phone_code_edittext, code);
        click(forget, R.id.id_next_step_button);
        waitFor("password page", () -> forget.findViewById(R.id.id_password_edittext).isShown());
        type(forget, R.id.id_password_edittext, "654321");
        type(forget, R.id.id_confirm_password_edittext, "654321");
        click(forget, R.id.id_submit_button);
        // A successful reset finishes the screen; the server then accepts the new password and
        // refuses the old one with 6001.
        waitFor("closed", forget::isFinishing);
        assertEquals(200, codeOf("user/login.json?phone=" + BUYER + "&password=654321"));
        assertEquals(6001, codeOf("user/login.json?phone=" + BUYER + "&password=" + PASSWORD));
    }

    // J39 log out, J40 mine tab

    @Test
    public void logOutFromProfile() {
        login(BUYER);
        // Registered after logging in, so only the logout event is recorded.
        EventBus.getDefault().register(events);
        ActivityController<MainActivity> main = mine();
        click(main.get(), R.id.id_avatar_imageView);
        UserProfileActivity profile = openNext(UserProfileActivity.class);
        click(profile, R.id.id_logout_button);
        // Logging out finishes the profile screen and clears the stored login at once, with no
        // waiting.
        assertTrue(profile.isFinishing());
        assertFalse(module().isUserLogin());
        assertEquals(Arrays.asList("userLogout"), events.keys);

        // Pausing and resuming makes the mine tab refresh its header for the logged-out state.
        main.pause().resume();
        MainActivity screen = main.get();
        assertEquals("登录/注册", text(screen, R.id.id_nickName_textView));
        assertFalse(screen.findViewById(R.id.id_manager_star).isShown());
        // While logged out, a settings row leads to the login screen instead of its own screen.
        row(main, R.id.id_item_collect);
        openNext(LoginActivity.class);
    }

    @Test
    public void mineTabShowsTheServersUser() {
        String auth = login(BUYER).getAuth();
        ActivityController<MainActivity> main = mine();
        MainActivity screen = main.get();
        assertEquals("买家小李", text(screen, R.id.id_nickName_textView));
        // Points, token balance and manager stars all come from the buyer's seed data on the
        // server.
        assertEquals("300", text(screen, R.id.id_award_point_textView));
        assertEquals("200.00", text(screen, R.id.id_electronic_token_textView));
        assertEquals("城市经理(3颗星)", text(screen, R.id.id_manager_star));
        assertFalse(screen.findViewById(R.id.id_apply_manager).isShown());

        call("user/updateNickname.json?auth=" + auth + "&nick_name=" + encode("小李改名"));
        // The nickname is changed only on the server, so the tab shows it only after a resume
        // fetches the user again; the loop resumes until the new name appears.
        waitFor("user from user/info.json", () -> {
            main.pause().resume();
            return "小李改名".equals(text(screen, R.id.id_nickName_textView));
        });

        click(screen, R.id.id_item_waitPay_textView);
        // getNextStartedActivity removes the intent it returns, so the checks below see only
        // intents started after this one.
        Intent orders = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());

        View page = scrolled(main);
        // The last six texts of the page must be the settings row labels in this order.
        waitFor("settings rows", () -> String.join(" | ", texts(page))
                .endsWith("地址管理 | 我的收藏 | 购物车 | 浏览记录 | 推荐好友 | 添加邀请人"));
        Class<?>[] screens = {AddressListActivity.class, CollectListActivity.class, ShopCartActivity.class,
                HistoryViewActivity.class, RecommendFriendActivity.class, AddInviterActivity.class};
        int[] ids = {R.id.id_item_address_manage, R.id.id_item_collect, R.id.id_item_shopping_cart,
                R.id.id_item_history_view, R.id.id_item_recommend_friend, R.id.id_add_inviter_textView};
        // screens and ids are parallel arrays: tapping each row must start exactly the activity at
        // the same index.
        for (int i = 0; i < ids.length; i++) {
            row(main, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // J41 avatar, J42 nickname

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        String auth = login(BUYER).getAuth();
        photos(1);

        UserProfileActivity profile = via(JumpUtils::startUserProfileAction, UserProfileActivity.class);
        click(profile, R.id.id_avatar_imageView);
        ImagePickerActivity picker = openNext(ImagePickerActivity.class);
        RecyclerView grid = (RecyclerView) picker.findViewById(me.pelsatix.imagepicker.R.id.id_picker_recyclerView);
        // Waits until the grid has laid out two children; the second one is the cell tapped below.
        waitFor("photo", () -> grid.getChildCount() == 2);
        // a photo gone since the gallery listed it: done closes the crop page with a word, and the picker stays
        File photo = new File(app().getCacheDir(), "photo0.png");
        // The photo's bytes are kept so the file can be put back after the failure case.
        byte[] png = Files.readAllBytes(photo.toPath());
        Files.delete(photo.toPath());
        click(grid.getChildAt(1));
        ImageCropActivity broken = openNext(ImageCropActivity.class);
        click(broken.findViewById(me.pelsatix.imagepicker.R.id.done_text));
        // Finishing the crop of a missing file shows a toast and returns without closing the
        // picker.
        assertEquals("图片加载失败", lastToast());
        returnResult(picker, broken);
        assertFalse(picker.isFinishing());
        // With the file restored, the same cell now crops, and both results are passed back in
        // turn, crop to picker and picker to profile.
        Files.write(photo.toPath(), png);
        click(grid.getChildAt(1));
        ImageCropActivity crop = openNext(ImageCropActivity.class);
        click(crop.findViewById(me.pelsatix.imagepicker.R.id.done_text));
        returnResult(picker, crop);
        returnResult(profile, picker);

        // The upload is asynchronous, so this polls the server until the face_img URL points into
        // the StubServer's upload path.
        waitFor("avatar on the server", () -> info(auth).getString("face_img").startsWith(StubServer.BASE + "upload"));
    }

    @Test
    public void nicknameIsChanged() {
        String auth = login(BUYER).getAuth();
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app(), UserProfileActivity.class)).setup();
        assertEquals("买家小李", text(profile.get(), R.id.id_nickName_textView));
        click(profile.get(), R.id.id_nickName_itemView);
        EditNickNameActivity edit = openNext(EditNickNameActivity.class);
        // An empty nickname is refused locally, without a request.
        type(edit, R.id.id_nickname_editText, "");
        click(edit, R.id.id_save_button);
        toast("昵称不能为空");
        type(edit, R.id.id_nickname_editText, "小李");
        click(edit, R.id.id_save_button);
        toast("昵称修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("小李", info(auth).getString("nick_name"));
        // The profile screen shows the new name only after a resume reloads it.
        profile.pause().resume();
        assertEquals("小李", text(profile.get(), R.id.id_nickName_textView));
    }

    // J43 addresses, J44 edit address

    /** A second address for the buyer, straight on the server. */
    private static void addAddress(String auth) {
        call("address/add.json?auth=" + auth + "&consignee=" + encode("王芳") + "&mobile=13911112222"
                + "&province_id=330000&city_id=330100&district_id=330106&address=" + encode("文三路1号"));
    }

    private static List<String> addressNames(String auth) {
        List<String> names = new ArrayList<>();
        for (Object o : call("address/get.json?auth=" + auth).getJSONArray("data")) {
            JSONObject a = (JSONObject) o;
            // A trailing "*" marks the default address, so one list comparison checks both order
            // and which address is default.
            names.add(a.getString("consignee") + (a.getBooleanValue("is_default") ? "*" : ""));
        }
        return names;
    }

    /** The address rows of the list, in order. */
    private static List<View> rows(AddressListActivity list) {
        // Only the rows the RecyclerView has laid out are returned, not every adapter item; that
        // is enough for the short lists used here.
        RecyclerView view = (RecyclerView) list.findViewById(R.id.id_recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void addressListSetsDefaultAndDeletes() {
        String auth = login(BUYER).getAuth();
        addAddress(auth);
        // Opened with the "mineFragment" source, which the end of the test shows means a row tap
        // does not pick an address.
        AddressListActivity list = via(host -> JumpUtils.startAddressListAction(host, "mineFragment"),
                AddressListActivity.class);
        waitFor("two addresses", () -> rows(list).size() == 2);
        // The seeded address comes first, then the one added above, each shown as name, mobile and
        // full address.
        assertTrue(screenText(list).matches(".*李明 \\| 13800000002 \\| 上海市上海市黄浦区南京东路100号.*"
                + "王芳 \\| 13911112222 \\| 浙江省杭州市西湖区文三路1号.*"));

        ((CheckBox) rows(list).get(1).findViewById(R.id.id_default_checkbox)).setChecked(true);
        waitFor("new default", () -> addressNames(auth).equals(Arrays.asList("李明", "王芳*")));
        settle();

        click(rows(list).get(0).findViewById(R.id.id_address_del_textView));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("确定要删除这个收货地址吗？"));
        ((android.support.v7.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> addressNames(auth).equals(Arrays.asList("王芳*")));
        waitFor("list reloaded", () -> rows(list).size() == 1);

        click(rows(list).get(0));
        // From the mine tab the list stays open after a tap, unlike the order flow below.
        assertFalse("opened from mine, a tap picks nothing", list.isFinishing());
    }

    @Test
    public void addressIsPickedForAnOrder() {
        String auth = login(BUYER).getAuth();
        addAddress(auth);
        // The server builds the payment data for goods 102, quantity 1; it is passed to the order
        // screen as an OrderPayData.
        OrderPayData pay = JSON.parseObject(call("order/payFromGoods.json?auth=" + auth + "&gid=102&num=1")
                .getString("data"), OrderPayData.class);
        AddOrderActivity order = via(host -> JumpUtils.startAddOrderAction(host, pay), AddOrderActivity.class);
        // The order screen first shows the default address.
        waitFor("default address", () -> screenText(order).contains("李明"));
        click(order.findViewById(R.id.id_item_view));
        AddressListActivity list = openNext(AddressListActivity.class);
        waitFor("two addresses", () -> rows(list).size() == 2);
        // Opened from the order screen, tapping a row picks that address and finishes the list
        // with a result, which returnResult hands back to the order screen.
        click(rows(list).get(1));
        returnResult(order, list);
        waitFor("picked address", () -> screenText(order).contains("浙江省杭州市西湖区文三路1号"));
    }

    @Test
    public void addressChecksInOrderThenAddedWithRegionPickerAndEdited() {
        String auth = login(BUYER).getAuth();
        AddressListActivity list = via(host -> JumpUtils.startAddressListAction(host, "mineFragment"),
                AddressListActivity.class);
        waitFor("one address", () -> rows(list).size() == 1);
        shadowOf(list).clickMenuItem(R.id.id_menu_add);
        EditAddressActivity edit = openNext(EditAddressActivity.class);
        // Saving checks the fields in a fixed order: name, mobile, mobile format, region and then
        // the detailed address; each step below fills in one field to reach the next message.
        click(edit, R.id.id_save_button);
        toast("请填写收货人姓名");

        type(edit, R.id.id_address_nickname_editText, "王芳");
        click(edit, R.id.id_save_button);
        toast("请填写手机号码");
        type(edit, R.id.id_address_mobile_editText, "1391111");
        click(edit, R.id.id_save_button);
        toast("手机号码格式不正确");
        type(edit, R.id.id_address_mobile_editText, "13911112222");
        click(edit, R.id.id_save_button);
        toast("请选择所在地区");
        // Regions load asynchronously, so the field is tapped again on each try until the picker
        // fragment exists.
        waitFor("regions", () -> {
            click(edit, R.id.id_address_region_editText);
            settle();
            return edit.getSupportFragmentManager().findFragmentByTag("PickerRegionFragment") != null;
        });
        Dialog picker = ((android.support.v4.app.DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("PickerRegionFragment")).getDialog();
        ((WheelView) picker.findViewById(R.id.id_wheel_province)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_wheel_city)).setCurrentItem(0);
        ((WheelView) picker.findViewById(R.id.id_wheel_area)).setCurrentItem(1);
        click(picker.findViewById(R.id.id_confirm_button));
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.id_address_region_editText));
        click(edit, R.id.id_save_button);
        toast("请填写详细地址");
        type(edit, R.id.id_address_fullname_editText, "文三路1号");
        click(edit, R.id.id_save_button);
        toast("地址添加成功");
        // Handing the result back makes the list reload and show the new address.
        returnResult(list, edit);
        waitFor("two addresses", () -> rows(list).size() == 2);
        assertTrue(screenText(list).contains("浙江省杭州市西湖区文三路1号"));

        click(rows(list).get(0).findViewById(R.id.id_address_edit_textView));
        EditAddressActivity change = openNext(EditAddressActivity.class);
        // Editing the first row opens the form already filled with that address.
        assertEquals("李明", text(change, R.id.id_address_nickname_editText));
        assertEquals("上海市 上海市 黄浦区", text(change, R.id.id_address_region_editText));
        type(change, R.id.id_address_fullname_editText, "南京东路200号");
        click(change, R.id.id_save_button);
        toast("地址修改成功");
        JSONArray saved = call("address/get.json?auth=" + auth).getJSONArray("data");
        // The server's full_address joins the region names and the detailed address with no
        // separators.
        assertEquals("上海市上海市黄浦区南京东路200号", saved.getJSONObject(0).getString("full_address"));
        assertEquals("王芳", saved.getJSONObject(1).getString("consignee"));
    }

    @Test
    public void regionPickerPassesNoHalfRegionAndClosesWhenRebuilt() {
        JSONArray regions = AppTestBase.<JSONObject>serverState("seed").getJSONArray("regions");
        // Two provinces are appended to the seed's live region list: one with no cities, and one
        // whose only city has no areas.
        regions.add(JSON.parseObject("{region_id: 710000, region_name: '台湾省', list: []}")); // input: no cities
        regions.add(JSON.parseObject("{region_id: 810000, region_name: '香港特别行政区', list: "
                + "[{region_id: 810100, region_name: '香港', list: []}]}")); // a city without areas
        login(BUYER);
        ActivityController<EditAddressActivity> edit = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent(app(), EditAddressActivity.class)).setup();
        // Wheel indexes 3 and 4 pick provinces whose region is incomplete; confirming either must
        // leave the region field empty.
        for (int province : new int[]{3, 4}) {
            Dialog picker = picker(edit.get());
            ((WheelView) picker.findViewById(R.id.id_wheel_province)).setCurrentItem(province);
            click(picker.findViewById(R.id.id_confirm_button));
            assertEquals("", text(edit.get(), R.id.id_address_region_editText));
        }

        picker(edit.get());
        // recreate rebuilds the activity as a screen rotation would; afterwards no picker fragment
        // may be left behind.
        edit.recreate(); // the screen turns with the picker open
        settle();
        assertNull(edit.get().getSupportFragmentManager().findFragmentByTag("PickerRegionFragment"));
        // A fresh picker opens on the rebuilt screen; picking the second area of the first
        // province and city fills in a complete region.
        Dialog picker = picker(edit.get());
        ((WheelView) picker.findViewById(R.id.id_wheel_area)).setCurrentItem(1);
        click(picker.findViewById(R.id.id_confirm_button));
        assertEquals("上海市 上海市 徐汇区", text(edit.get(), R.id.id_address_region_editText));
    }

    /** Taps the region field until the regions have come and the picker shows. */
    private static Dialog picker(EditAddressActivity edit) {
        // Same retry as in the inline loop above: each try taps the field until the regions have
        // arrived and the picker fragment is added.
        waitFor("regions", () -> {
            click(edit, R.id.id_address_region_editText);
            settle();
            return edit.getSupportFragmentManager().findFragmentByTag("PickerRegionFragment") != null;
        });
        return ((android.support.v4.app.DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("PickerRegionFragment")).getDialog();
    }

    // J45 collections, J46 history

    @Test
    public void collectionsShowGoodsAndShops() {
        String auth = login(BUYER).getAuth();
        // Two goods and two shops are collected directly on the server.
        call("goods/collect.json?auth=" + auth + "&id=101");
        call("goods/collect.json?auth=" + auth + "&id=201");
        call("shop/collect.json?auth=" + auth + "&id=5");
        call("shop/collect.json?auth=" + auth + "&id=3");
        // The server's live shop map: shop 3 is cloned under ids 21 to 29 with distinct titles and
        // each clone is collected, giving eleven collected shops.
        Map<Integer, JSONObject> all = serverState("shops");
        for (int i = 1; i <= 9; i++) { // input: more collected shops than a page holds
            JSONObject shop = (JSONObject) all.get(3).clone();
            shop.put("id", 20 + i);
            shop.put("title", "星光KTV" + i + "号店");
            all.put(20 + i, shop);
            call("shop/collect.json?auth=" + auth + "&id=" + (20 + i));
        }
        CollectListActivity collect = via(JumpUtils::startCollectListAction, CollectListActivity.class);
        waitFor("goods", () -> screenText(collect).matches(".*招牌葱油拌面.*坚果礼盒.*"));
        click(collect, R.id.id_collect_store_button);
        waitFor("first shop", () -> screenText(collect).contains("星光KTV"));
        RecyclerView shops = (RecyclerView) collect.getSupportFragmentManager()
                .findFragmentByTag("CollectStoreFragment").getView().findViewById(R.id.id_recyclerView);
        // Scrolling to the last loaded shop makes the list request the next page; the wait ends
        // when a title from a later page appears.
        waitFor("second page", () -> {
            shops.smoothScrollToPosition(shops.getAdapter().getItemCount() - 1);
            return screenText(collect).contains("西湖茶社");
        });
    }

    @Test
    public void historyPagesAndClears() throws Exception {
        // two goods more than a page: a seed with extra goods
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        JSONArray goods = seed.getJSONArray("goods");
        for (int i = 1; i <= 2; i++) {
            JSONObject g = (JSONObject) goods.getJSONObject(1).clone();
            g.put("id", 900 + i);
            g.put("title", "看过的商品" + i);
            goods.add(g);
        }
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property points the StubServer at the changed seed and reset reloads it; the finally
        // block clears the property and resets again, so later tests get the normal seed.
        System.setProperty("stubserver.seed", file.getPath());
        try {
            StubServer.reset();
            String auth = login(BUYER).getAuth();
            // Opening each goods' detail on the server adds it to the buyer's history.
            for (Object g : goods) {
                call("goods/detail.json?auth=" + auth + "&id=" + ((JSONObject) g).getIntValue("id"));
            }
            HistoryViewActivity history = via(JumpUtils::startHistoryViewAction, HistoryViewActivity.class);
            RecyclerView list = (RecyclerView) history.findViewById(R.id.id_recyclerView);
            // The first page holds 10 items; scrolling to the last one loads the second page,
            // bringing the total to 12.
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            assertTrue(screenText(history).contains("看过的商品2"));
            waitFor("second page", () -> {
                list.smoothScrollToPosition(9);
                return list.getAdapter().getItemCount() == 12;
            });

            // Clearing from the menu shows a toast, closes the screen and empties the server's
            // history.
            shadowOf(history).clickMenuItem(R.id.id_clear_history);
            toast("浏览记录已清空");
            assertTrue(history.isFinishing());
            assertEquals(0, call("goods/historyList.json?auth=" + auth).getJSONArray("data").size());
        } finally {
            System.clearProperty("stubserver.seed");
            StubServer.reset();
        }
    }

    // J47 recommend, J48 inviter

    @Test
    public void recommendFriendShowsAndCopiesTheLink() {
        login(BUYER);
        RecommendFriendActivity recommend = via(JumpUtils::startRecommendFriendAction, RecommendFriendActivity.class);
        // The expected link carries the buyer's phone as its code.
        String url = "http://api.service.example/page/invite.html?code=" + BUYER;
        waitFor("link", () -> url.equals(text(recommend, R.id.id_url_textView)));
        click(recommend, R.id.id_copy_textView);
        toast("链接已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip's first item must be the same link.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviterIsAdded() {
        String auth = login(MERCHANT).getAuth();
        AddInviterActivity add = via(JumpUtils::startAddInviterAction, AddInviterActivity.class);
        // This merchant has no inviter yet, so the add form is shown.
        assertTrue(add.findViewById(R.id.id_inviter_linearLayout).isShown());
        click(add, R.id.id_add_inviter_button);
        toast("请输入手机号码");
        type(add, R.id.id_add_inviter_edittext, "2380000000");
        click(add, R.id.id_add_inviter_button);
        // A 10-digit number is refused by the format check before any request.
        toast("手机号码格式不正确");
        type(add, R.id.id_add_inviter_edittext, BUYER);
        click(add, R.id.id_add_inviter_button);
        toast("添加邀请人成功");
        assertTrue(add.isFinishing());
        // Adding BUYER as inviter is saved on the server as parentId "1002".
        assertEquals("1002", info(auth).getString("parentId"));
    }

    @Test
    public void inviterKnownIsShownAndUnknownCloses() {
        login(BUYER);
        AddInviterActivity known = start(AddInviterActivity.class);
        // BUYER already has an inviter, so the read-only panel shows its nickname and phone.
        assertTrue(known.findViewById(R.id.id_inviterr_show_linearLayout).isShown());
        assertEquals("我的邀请人", text(known, R.id.id_toolbar_text));
        assertEquals("商户小王", text(known, R.id.id_inviter_textView));
        assertEquals(MERCHANT, text(known, R.id.id_inviter_phone_textView));

        // an account moved from the old platform whose inviter has no account here
        UserData user = module().getUserData();
        // parentId "1" is set on the stored user, not on the server; the screen finds no inviter
        // for it, shows a toast and finishes.
        user.setParentId("1");
        module().storeUserDataTask(user);
        AddInviterActivity unknown = start(AddInviterActivity.class);
        assertEquals("后台没有您的邀请人信息", lastToast());
        assertTrue(unknown.isFinishing());
    }
}
