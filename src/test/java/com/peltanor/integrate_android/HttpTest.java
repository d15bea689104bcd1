/*
 * Checks the networking layer against the backend that AppTestCase serves. It covers the static
 * OkHttpHelper calls in synchronous, asynchronous, offline, download and multipart forms, and the
 * HttpClient wrapper with typed listeners. It also checks the FastJSON response converter's code
 * rules and version-string comparison. Async results go into a queue or a one-element array and
 * are awaited before the next request, so each check reads its own reply.
 */
package com.peltanor.integrate_android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.mvp.mine.model.VersionEntity;
import com.peltanor.integrate_android.net.BaseEntity;
import com.peltanor.integrate_android.net.FastJsonResponseBodyConverter;
import com.peltanor.integrate_android.okhttp.FileParam;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.OkHttpHelper;
import com.peltanor.integrate_android.okhttp.Param;
import com.peltanor.integrate_android.okhttp.model.AdImageListReturn;
import com.peltanor.integrate_android.okhttp.model.BasePost;
import com.peltanor.integrate_android.util.FastUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class HttpTest extends AppTestCase {

    @Test
    public void okHttpHelperGetPostAsyncUploadDownload() throws Exception {
        String host = HttpClient.HOST;
        assertEquals(3, data(OkHttpHelper.get(host + "/news/images")).getJSONArray("data").size());
        assertEquals(1, data(OkHttpHelper.get(host + "/products", Collections.singletonList(new Param("pageSize", "1"))))
                .getJSONArray("data").size());
        // the form body reaches the server: user 1 is found, then its trade password refused
        JSONObject refused = data(OkHttpHelper.post(host + "/user/exchange2", null,
                Arrays.asList(new Param("userId", "1"), new Param("tradePwd", "x"))));
        assertEquals(1501, refused.getIntValue("code"));

        // One queue holds both responses and failures; reply() takes the next within 10 s and
        // fails the test unless it is a Response.
        BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        OkHttpHelper.asyncGet(host + "/articles/titles", collect(replies));
        assertEquals(0, data(reply(replies)).getIntValue("code"));
        // Only userId is sent here, and the reply must carry code 1603 rather than the 1501 seen
        // for user 1.
        OkHttpHelper.asyncPost(host + "/user/exchange2", null, Collections.singletonList(new Param("userId", "999")), collect(replies));
        assertEquals(1603, data(reply(replies)).getIntValue("code"));

        // a value with '&' stays one encoded value, so the keyword matches nothing
        Param keyword = new Param("keyword", "杯&pageSize=1");
        // Both the synchronous and the async GET must find no product for the encoded keyword.
        assertEquals(0, data(OkHttpHelper.get(host + "/products", Collections.singletonList(keyword))).getJSONArray("data").size());
        OkHttpHelper.asyncGet(host + "/products", null, Collections.singletonList(keyword), collect(replies));
        assertEquals(0, data(reply(replies)).getJSONArray("data").size());

        // offline, an async GET reports one failure and sends nothing
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is cleared only around the call and restored at once; the failure must
        // already be queued because poll() here does not wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        OkHttpHelper.asyncGet(host + "/articles/titles", collect(replies));
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals("no network", ((IOException) replies.poll()).getMessage());
        // Nothing more may arrive within 1 s, so the offline call produced a single failure and no
        // response.
        assertNull(replies.poll(1, TimeUnit.SECONDS));

        OkHttpHelper.httpDownload(host + "/images/red.png", null, collect(replies));
        // The downloaded body must match, byte for byte, the image file under /backend/images on
        // the test classpath.
        assertArrayEquals(Okio.buffer(Okio.source(getClass().getResourceAsStream("/backend/images/red.png"))).readByteArray(), reply(replies).body().bytes());

        // no endpoint of the backend takes a file: the multipart POST goes to a plain one that answers it
        OkHttpHelper.httpUpload(host + "/news/images", new FileParam("avatar", "a.txt", "hello".getBytes("UTF-8")),
                null, null, collect(replies));
        assertEquals(0, data(reply(replies)).getIntValue("code"));
    }

    @Test
    public void httpClientGetPostUpload() throws Exception {
        HttpClient client = HttpClient.getInstance(RuntimeEnvironment.getApplication());
        // The listener writes into result[0] and await waits for it to be non-null, so result[0]
        // is reset to null before each new request.
        final Object[] result = new Object[1];
        client.doRequestGet("/news/images", null, AdImageListReturn.class, listener(result));
        AdImageListReturn ads = (AdImageListReturn) await(result);
        assertEquals(3, ads.getData().size());
        assertTrue(ads.getData().get(0).getImageUrl().startsWith(HttpClient.HOST + "/images/"));

        BasePost post = new BasePost();
        post.putParam("userId", "1");
        post.putParam("tradePwd", "x");
        result[0] = null;
        // A refused call reports the server's msg through onRequestFail, so result[0] holds a
        // String, not an entity.
        client.doRequestPost("/user/exchange2/", post, AdImageListReturn.class, listener(result));
        assertEquals("交易密码错误", await(result));

        // A temporary five-byte file is uploaded; the listener must get the three images that the
        // plain endpoint returns.
        File file = File.createTempFile("upload", ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        result[0] = null;
        client.uploadFileRequest("/news/images", file.getPath(), AdImageListReturn.class, listener(result));
        assertEquals(3, ((AdImageListReturn) await(result)).getData().size());
    }

    @Test
    public void converterCodeRules() throws Exception {
        // Code 0 with an object yields that data as the requested type; code 0 with empty data
        // yields null for VersionEntity but a BaseEntity with code 0. Code 1204 returns a
        // BaseEntity carrying the msg. Codes 1001 and 2002 throw IOException with the server's
        // msg, and 10000 throws with a fixed message.
        assertEquals("1.1.0", convert(VersionEntity.class, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"version\":\"1.1.0\"}}").getVersion());
        assertNull(convert(VersionEntity.class, "{\"code\":0,\"msg\":\"成功\",\"data\":\"\"}"));
        assertEquals(0, convert(BaseEntity.class, "{\"code\":0,\"msg\":\"成功\",\"data\":\"\"}").getCode());
        BaseEntity refusal = convert(BaseEntity.class, "{\"code\":1204,\"msg\":\"原密码错误\"}");
        assertEquals(1204, refusal.getCode());
        assertEquals("原密码错误", refusal.getMsg());
        assertConvertFails("{\"code\":1001,\"msg\":\"登录已失效\"}", "登录已失效");
        assertConvertFails("{\"code\":2002,\"msg\":\"密码错误\"}", "密码错误");
        assertConvertFails("{\"code\":10000,\"msg\":\"x\"}", "系统异常");
    }

    @Test
    public void versionComparison() {
        // Parts compare as numbers, so 10 beats 9, and missing trailing parts must equal zeros, so
        // 1.0 equals 1.0.0.
        assertEquals(1, FastUtils.versionComparison("1.1.0", "1.0.0"));
        assertEquals(1, FastUtils.versionComparison("1.10", "1.9"));
        assertEquals(0, FastUtils.versionComparison("1.0", "1.0.0"));
        assertEquals(-1, FastUtils.versionComparison("1.0.0", "1.0.1"));
    }

    private static <T> T convert(Class<T> type, String json) throws IOException {
        // Wraps the JSON in an application/json ResponseBody and runs it through a converter built
        // for the requested type with UTF-8.
        return new FastJsonResponseBodyConverter<T>(type, Charset.forName("UTF-8"))
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /**
     * Passes only if convert throws IOException with exactly this message; a normal return fails
     * with the JSON as the message.
     */
    private static void assertConvertFails(String json, String message) {
        try {
            convert(BaseEntity.class, json);
            fail(json);
        } catch (IOException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * Asserts HTTP 200, then parses the body; string() consumes the body, so each response can be
     * read this way once.
     */
    private static JSONObject data(Response response) throws IOException {
        assertEquals(200, response.code());
        return JSON.parseObject(response.body().string());
    }

    private static Callback collect(final BlockingQueue<Object> replies) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                replies.add(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                replies.add(response);
            }
        };
    }

    private static Response reply(BlockingQueue<Object> replies) throws Exception {
        Object reply = replies.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(reply), reply instanceof Response);
        return (Response) reply;
    }

    /**
     * Success stores the entity and failure the message, both in result[0], so await returns
     * whichever arrives.
     */
    private static <T> HttpClient.OnRequestListener<T> listener(final Object[] result) {
        return new HttpClient.OnRequestListener<T>() {
            @Override
            public void onRequestSuccess(T entity) {
                result[0] = entity;
            }

            @Override
            public void onRequestFail(String msg) {
                result[0] = msg;
            }
        };
    }

    private static Object await(final Object[] result) throws Exception {
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
