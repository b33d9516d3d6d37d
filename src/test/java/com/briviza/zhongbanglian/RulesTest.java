/*
 * Checks single rules without the stub server: the form validators in UIUtils, the success test
 * and null filtering of the HTTP models, parsing of Alipay result strings, keeping the login in
 * preferences, choosing external storage directories, and stable ids through the adapter wrapper.
 * Each test builds its objects directly and runs under Robolectric for the Android parts.
 */
package com.briviza.zhongbanglian;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.pay.alipay.PayResult;
import com.briviza.zhongbanglian.preference.UserPreference;
import com.briviza.zhongbanglian.util.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import me.pelsatix.android.compat.EnvironmentExtension;
import me.pelsatix.android.view.recyclerview.section.RecyclerViewAdapterWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the forms, the requests, the payment, the session and the helper library rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formChecks() {
        // A mobile number needs 11 digits starting with 13 here; a 12 prefix or only 10 digits
        // fail.
        assertTrue(UIUtils.isMobile("13800000002"));
        assertFalse(UIUtils.isMobile("12800000002"));
        assertFalse(UIUtils.isMobile("1380000000"));
        assertTrue(UIUtils.isDouble("12.50"));
        assertTrue(UIUtils.isDouble("3"));
        // A trailing dot with no decimals is refused, and so are letters and null.
        assertFalse(UIUtils.isDouble("12."));
        assertFalse(UIUtils.isDouble("abc"));
        assertFalse(UIUtils.isDouble(null));
        // The escape is a surrogate pair, so detection has to look beyond single UTF-16 chars;
        // full-width punctuation does not count as emoji.
        assertTrue(UIUtils.containsEmoji("好评\uD83D\uDE00"));
        assertFalse(UIUtils.containsEmoji("好评，很满意！"));
    }

    @Test
    public void answerIsOkOnlyWithTheSuccessCodeAndNullValuesStayOutOfRequests() {
        HttpResult<String> result = new HttpResult<>();
        result.setCode("200");
        assertTrue(result.isOk());
        result.setCode("6001");
        assertFalse(result.isOk());
        result.setCode(null);
        // Only the exact code "200" counts as success; a missing code is a failure, not an
        // exception.
        assertFalse(result.isOk());

        RequestParams params = new RequestParams();
        params.addParam("q", null);
        params.addParam("page", "1");
        params.addField("address_name", null);
        // Of the three entries given null values, none remains; only page=1 is left, so null
        // values are dropped rather than sent empty.
        assertEquals(1, params.query().size());
        assertTrue(params.fields().isEmpty());
    }

    @Test
    public void alipayResultStringIsRead() {
        PayResult result = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", result.getResultStatus());
        assertEquals("用户中途取消", result.getMemo());
        // Empty braces yield an empty string, not null.
        assertEquals("", result.getResult());
        result = new PayResult("resultStatus={9000};memo={};result={partner=\"1\"&sign={a;b}}");
        assertEquals("9000", result.getResultStatus());
        // The result value keeps its inner braces, quotes and semicolon, so parsing splits on the
        // outer key={...} pairs and not on every semicolon.
        assertEquals("partner=\"1\"&sign={a;b}", result.getResult());
    }

    @Test
    public void loginIsKeptAcrossRestartUntilLogout() {
        UserData user = new UserData();
        user.setAuth("abc");
        ApplicationModule.getInstance().storeUserDataTask(user);
        // what a new process reads back from the device
        assertEquals("abc", UserPreference.readUserData(RuntimeEnvironment.getApplication()).getAuth());
        assertTrue(ApplicationModule.getInstance().isUserLogin());
        ApplicationModule.getInstance().logoutUserTask();
        assertFalse(ApplicationModule.getInstance().isUserLogin());
        // After logout the user data object remains, but its auth is null.
        assertNull(ApplicationModule.getInstance().getUserData().getAuth());
    }

    @Test
    public void storageDirsSkipAnUnmountedSecondVolume() {
        Context app = RuntimeEnvironment.getApplication();
        File cache = app.getExternalCacheDir();
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // an unmounted volume is reported as null
        Context device = new ContextWrapper(app) {
            @Override
            public File[] getExternalCacheDirs() {
                // The second entry is null, as for an unmounted volume, so the helper has to use
                // the first, mounted one.
                return new File[]{cache, null};
            }

            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[]{pictures, null};
            }
        };
        File dir = EnvironmentExtension.getExternalCacheDirs(device, "crop");
        assertEquals(new File(cache, "crop"), dir);
        // The cache subdirectory is actually created, not only named.
        assertTrue(dir.isDirectory());
        assertEquals(new File(pictures, "shots"),
                EnvironmentExtension.getExternalFilesDirs(device, Environment.DIRECTORY_PICTURES, "shots"));
    }

    @Test
    public void wrappedListKeepsStableIds() {
        RecyclerViewAdapterWrapper wrapper = new RecyclerViewAdapterWrapper(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        // The wrapper takes the flag itself and reports it back.
        wrapper.setHasStableIds(true);
        assertTrue(wrapper.hasStableIds());
    }
}
