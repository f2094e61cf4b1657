/*
 * Tests ApiClient against StubServerRule's server: a parsed answer, a refused login and a stopped
 * server. Each test waits until looper is set, which only a callback does, then checks which
 * callback ran and on which thread.
 */
package com.veldarel.shoppingguide.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.bean.LoginBean;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by only one of the two callbacks; the other stays null, which the failure tests assert.
     */
    private Object data;
    private String failure;
    private Looper looper;

    /**
     * Generic, so one factory serves any result type.
     */
    private <T> ApiClient.Callback<T> callback() {
        return new ApiClient.Callback<T>() {
            @Override
            public void onSuccess(T result) {
                // Records the delivering thread, which the first test compares with the main
                // looper.
                looper = Looper.myLooper();
                data = result;
            }

            @Override
            public void onFailure(String message) {
                looper = Looper.myLooper();
                failure = message;
            }
        };
    }

    @Test
    public void answerIsParsedIntoBeansOnTheMainThread() {
        // The TypeToken keeps the list's element type, so the answer is parsed into Today_Classify
        // objects.
        ApiClient.get(context, "channels", null, new TypeToken<List<Today_Classify>>() {}.getType(), callback());
        Waits.until(() -> looper != null, "the channels");

        assertEquals(Looper.getMainLooper(), looper);
        @SuppressWarnings("unchecked")
        List<Today_Classify> channels = (List<Today_Classify>) data;
        // The expected channels come from the same data the server answers with, so the test does
        // not hard-code them.
        JsonArray expected = rule.server().data().getAsJsonArray("channels");
        assertEquals(expected.size(), channels.size());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(expected.get(i).getAsJsonObject().get("cid").getAsInt(), channels.get(i).getCid());
            assertEquals(expected.get(i).getAsJsonObject().get("name").getAsString(), channels.get(i).getName());
        }
    }

    @Test
    public void refusedRequestReachesFailureWithTheServersMessage() {
        Map<String, String> params = new HashMap<>();
        // A phone number that exists in the server's data, with a wrong password, so the refusal
        // is the password check.
        params.put("phone", rule.server().data().getAsJsonArray("users").get(0).getAsJsonObject().get("phone").getAsString());
        params.put("password", "not-the-password");
        ApiClient.post(context, "user/login", params, LoginBean.class, callback());
        Waits.until(() -> looper != null, "the login answer");

        assertNull(data);
        // The server's own message must reach onFailure unchanged.
        assertEquals("wrong phone number or password", failure);
    }

    @Test
    public void unreachableServerReachesFailure() {
        // Stopped before the request, so the connection cannot succeed.
        rule.stop();
        ApiClient.get(context, "channels", null, JsonArray.class, callback());
        Waits.until(() -> looper != null, "the failure");

        assertNull(data);
        // Only the presence of a message is checked, not its text.
        assertNotNull(failure);
    }
}
