/*
 * Sends GET, form POST and multipart upload requests through one shared OkHttpClient. Each kind
 * can run synchronously, returning the Response, or asynchronously, handing the result to an
 * OkHttp Callback. The public overloads build the URL or the request body. GET calls and downloads
 * then go through httpGet, and POST calls through httpPost, which add the headers, apply the cache
 * rules and then execute or enqueue the call. The client comes from init, or getClient builds a
 * default the first time it is needed. A later init call replaces the client for every call after
 * it.
 */
package com.peltanor.integrate_android.okhttp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.util.FastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {


    /**
     * Shared by every request. It is only read through getClient, so the default is built lazily
     * if init was never called.
     */
    private static OkHttpClient sClient;


    private OkHttpHelper() {

    }

    /**
     * The caller's builder is used as given, so the default 30-second timeouts and LogInterceptor
     * apply only if that builder adds them itself.
     */
    public static void init(OkHttpClient.Builder builder) {
        sClient = builder.build();
    }

    /**
     * Synchronized so that two threads making their first request at the same time build only one
     * default client.
     */
    private synchronized static OkHttpClient getClient() {
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);

            builder.addInterceptor(new LogInterceptor());
            sClient = builder.build();
        }
        return sClient;
    }

    public static String concatParam(String baseUrl, List<Param> params) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder(baseUrl);
            sb.append("?");
            try {
                for (Param param : params) {
                    sb.append(URLEncoder.encode(param.getName(), "UTF-8"))
                            .append("=")
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    sb.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //去掉最后一个 &
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return baseUrl;
    }

    /**
     * 同步Get请求
     */
    public static Response get(String url) {
        // Runs on the calling thread with no headers and with the cache bypassed. It returns null
        // when offline or on an IOException.
        return httpGet(url, null, CacheMode.No_Cache, false, null);
    }

    /**
     * Like concatParam, names and values are URL-encoded (as UTF-8 percent escapes). A null entry
     * is skipped, and the first entry appended starts the query with '?'.
     */
    public static Response get(String baseUrl, List<Param> params) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (params == null) {
            return get(baseUrl);
        } else {
            StringBuilder sb = new StringBuilder(baseUrl);

            for (int i = 0, size = params.size(); i < size; i++) {
                Param param = params.get(i);
                if (null != param) {

                    // Compares lengths rather than the index, so a null entry at the front does
                    // not leave "?&". Example: base "u" with [null, k="a b"] gives "u?k=a%20b",
                    // because Uri.encode writes a space as %20.
                    if (sb.length() == baseUrl.length()) {
                        sb.append('?');
                    } else {
                        sb.append('&');
                    }
                    sb.append(Uri.encode(param.getName()));
                    sb.append('=');
                    sb.append(Uri.encode(param.getValue()));

                }
            }


            return get(sb.toString());
        }
    }

    /**
     * cacheMode picks network only, cache only, or cache only while offline. httpGet applies the
     * choice.
     */
    public static Response get(String url, CacheMode cacheMode) {
        return httpGet(url, null, cacheMode, false, null);
    }

    /**
     * Builds the query the same encoded way as get(baseUrl, params). A null baseUrl makes the
     * StringBuilder constructor throw before httpGet can report it.
     */
    public static void asyncGet(String baseUrl, List<Header> headers, List<Param> params, Callback callback) {
        String url;
        if (params != null) {
            StringBuilder sb = new StringBuilder(baseUrl);

            for (int i = 0, size = params.size(); i < size; i++) {
                Param param = params.get(i);
                if (null != param) {

                    if (sb.length() == baseUrl.length()) {
                        sb.append('?');
                    } else {
                        sb.append('&');
                    }
                    sb.append(Uri.encode(param.getName()));
                    sb.append('=');
                    sb.append(Uri.encode(param.getValue()));

                }
            }


            url = sb.toString();
        } else {
            url = baseUrl;
        }

        // Logs the full encoded URL, including every parameter value.
        Log.d("HttpClient", url);

        httpGet(url, headers, CacheMode.No_Cache, true, callback);
    }

    /**
     * 异步Get请求
     *
     * @param callback 回调
     */
    public static void asyncGet(String url, Callback callback) {
        httpGet(url, null, CacheMode.No_Cache, true, callback);
    }


    /**
     * 异步Get请求
     *
     * @param callback 回调
     */
    public static void asyncGet(String url, CacheMode cacheMode, Callback callback) {
        httpGet(url, null, cacheMode, true, callback);
    }

    /**
     * For a synchronous call it returns null on an empty url, on no network in No_Cache mode, or
     * on an IOException. An async call returns null at once and reports the first two cases
     * through onFailure with a null Call.
     */
    private static Response httpGet(String url, List<Header> headers, CacheMode cacheMode, boolean isAsync, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            if (isAsync) {
                if (callback != null) {
                    callback.onFailure(null, new IOException("url is null"));
                }
                return null;
            }
            return null;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get().url(url);
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                requestBuilder.addHeader(header.getName(), header.getValue());
            }
        }
        // The connectivity check runs first so that an offline No_Cache request fails at once.
        // noCache plus noStore makes OkHttp revalidate with the server and keep the response out
        // of any cache.
        if (cacheMode == CacheMode.No_Cache) {

            if (!FastUtils.isNetworkAccessiable(BaseApplication.getInstance())) {
                // In async mode the no-network failure is reported once and nothing is enqueued.
                if (isAsync) {
                    if (callback != null) {
                        callback.onFailure(null, new IOException("no network"));
                    }
                    return null;
                } else {
                    return null;
                }
            }
            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            cacheControlBuilder.noCache();
            cacheControlBuilder.noStore();
            requestBuilder.cacheControl(cacheControlBuilder.build());
        } else if (cacheMode == CacheMode.Only_Cache) {
            // FORCE_CACHE answers only from the cache. OkHttp returns a 504 response when nothing
            // suitable is stored.
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
        } else if (cacheMode == CacheMode.Cache_Net) {
            //当网络不可用时，启用cache
            if (!FastUtils.isNetworkAccessiable(BaseApplication.getInstance())) {
                // While online, Cache_Net sets no cache control, so the client's normal caching
                // rules apply.
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
            }
        }
        Response response = null;
        if (isAsync) {
            // The callback runs on one of OkHttp's dispatcher threads, not on the caller's thread.
            getClient().newCall(requestBuilder.build()).enqueue(callback);
        } else {
            try {
                // execute blocks until the response arrives, so on Android this path must stay off
                // the main thread.
                response = getClient().newCall(requestBuilder.build()).execute();
            } catch (IOException e) {
                // The exception is printed and swallowed, so the caller sees only a null Response.
                e.printStackTrace();
            }
        }
        return response;
    }


    /**
     * 同步Post请求
     */
    public static Response post(String url, List<Header> headers, List<Param> params) {
        return httpPost(url, headers, params, false, null);
    }

    /**
     * 异步Post请求
     */
    public static void asyncPost(String url, List<Header> headers, List<Param> params, Callback callback) {
        httpPost(url, headers, params, true, callback);
    }

    /**
     * Follows the same sync/async pattern as httpGet, but with no connectivity check and no cache
     * control. Params are sent as an application/x-www-form-urlencoded body.
     */
    private static Response httpPost(String url, List<Header> headers, List<Param> params, boolean isAsync, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            if (isAsync) {
                if (callback != null) {
                    callback.onFailure(null, new IOException("url is null"));
                }
                return null;
            }
            return null;
        }

        Request.Builder requestBuilder = new Request.Builder();
        // The method is set to POST further down by post(), once the body is built.
        requestBuilder.url(url);
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                requestBuilder.addHeader(header.getName(), header.getValue());
            }
        }
        // The body is built even with no params, so an empty form is still posted.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Param param : params) {
                formBodyBuilder.add(param.getName(), param.getValue());
            }
        }
        requestBuilder.post(formBodyBuilder.build());
        Response response = null;
        if (isAsync) {
            getClient().newCall(requestBuilder.build()).enqueue(callback);
        } else {
            try {
                response = getClient().newCall(requestBuilder.build()).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 文件下载
     */
    public static void httpDownload(String url, List<Header> headers, Callback callback) {
        // A plain async GET that bypasses the cache. The callback reads the response body itself.
        httpGet(url, headers, CacheMode.No_Cache, true, callback);
    }

    /**
     * 文件上传
     */
    public static Response httpUpload(String url, FileParam fileParam, List<Header> headers, List<Param> params, Callback callback) {
        // Always returns null, since the result arrives only through the enqueued callback. An
        // empty url returns at once without calling the callback.
        if (!TextUtils.isEmpty(url)) {
            // Requires a field name and either a file or a byte array. When both are set, the file
            // is used.
            if (TextUtils.isEmpty(url) || fileParam == null || TextUtils.isEmpty(fileParam.getFieldName()) || (fileParam.getUploadFile() == null && fileParam.getDatas() == null)) {
                if (callback != null) {
                    callback.onFailure(null, new IOException("url is null"));
                }
                return null;
            }

            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
            // FORM sets multipart/form-data. The text params become parts ahead of the file part.
            multipartBodyBuilder.setType(MultipartBody.FORM);

            if (params != null && params.size() > 0) {
                for (Param param : params) {
                    multipartBodyBuilder.addFormDataPart(param.getName(), param.getValue());
                }
            }
            if (fileParam.getUploadFile() == null) {
                // Only the raw bytes are available here, so the part's filename is exactly
                // fileParam.getFileName().
                multipartBodyBuilder.addFormDataPart(fileParam.getFieldName(), fileParam.getFileName(), RequestBody.create(MediaType.parse("application/octet-stream"), fileParam.getDatas()));
            } else {
                String fileName = fileParam.getFileName();
                if (TextUtils.isEmpty(fileName)) {
                    // Without an explicit name, the file's own name goes into the
                    // Content-Disposition header.
                    fileName = fileParam.getUploadFile().getName();
                }
                multipartBodyBuilder.addFormDataPart(fileParam.getFieldName(), fileName, RequestBody.create(MediaType.parse("application/octet-stream"), fileParam.getUploadFile()));
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            RequestBody requestBody = multipartBodyBuilder.build();
            requestBuilder.post(requestBody);
            if (headers != null && headers.size() > 0) {
                for (Header header : headers) {
                    requestBuilder.addHeader(header.getName(), header.getValue());
                }
            }
            getClient().newCall(requestBuilder.build()).enqueue(callback);
        }
        return null;
    }


    /**
     * Synchronous multipart upload. All params come first, then one part per FileParam in list
     * order. It returns null on an IOException, and it checks neither url nor the entries before
     * building.
     */
    public static Response httpUpload(List<FileParam> fileParamList, String url, List<Header> headers, List<Param> params) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        if (params != null && params.size() > 0) {
            for (Param param : params) {
                multipartBodyBuilder.addFormDataPart(param.getName(), param.getValue());
            }
        }
        for (int i = 0; i < fileParamList.size(); i++) {
            // These existence checks and logs only report what they see. A part is added for each
            // entry whatever they find.
            if (fileParamList.get(i).getUploadFile() != null && fileParamList.get(i).getUploadFile().exists()) {
                Log.e("zn", "file exits");
            } else {
                Log.e("zn", "file not exits");
            }
            Log.e("zn", "getUploadFile" + fileParamList.get(i).getUploadFile());
            Log.e("zn", "getFileName" + fileParamList.get(i).getFileName());

            // The same choice as the single-file upload: bytes when there is no file, otherwise
            // the file under its given or own name.
            if (fileParamList.get(i).getUploadFile() == null) {
                multipartBodyBuilder.addFormDataPart(fileParamList.get(i).getFieldName(), fileParamList.get(i).getFileName(), RequestBody.create(MediaType.parse("application/octet-stream"), fileParamList.get(i).getDatas()));
            } else {
                String fileName = fileParamList.get(i).getFileName();
                if (TextUtils.isEmpty(fileName)) {
                    fileName = fileParamList.get(i).getUploadFile().getName();
                }

                multipartBodyBuilder.addFormDataPart(fileParamList.get(i).getFieldName(), fileName, RequestBody.create(MediaType.parse("application/octet-stream"), fileParamList.get(i).getUploadFile()));

            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        RequestBody requestBody = multipartBodyBuilder.build();
        requestBuilder.post(requestBody);
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                requestBuilder.addHeader(header.getName(), header.getValue());
            }
        }
        //同步上传
        Response response = null;

        try {
            response = getClient().newCall(requestBuilder.build()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
