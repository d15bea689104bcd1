/*
 * Process-wide helper that sends GET, POST and file-upload requests through OkHttpHelper to HOST
 * plus an API path and parses the JSON reply with Gson into a BaseReturn subtype. The outcome is
 * delivered on mHandler's thread. The three request methods share the same callback logic:
 * transport errors, non-200 status codes, unparseable bodies and unsuccessful replies reach
 * onRequestFail, and successful replies reach onRequestSuccess. A reply flagged as token overdue
 * reaches neither, and listener calls are skipped when listener is null.
 */
package com.peltanor.integrate_android.okhttp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peltanor.integrate_android.okhttp.model.BasePost;
import com.peltanor.integrate_android.okhttp.model.BaseReturn;
import com.peltanor.integrate_android.util.ToastUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpClient {
/**
 * Base URL prepended to every api path; it is a mutable public static, so a change affects all
 * later requests.
 */
public static String HOST = "https://203.0.113.10/integrate/web";
    private static final String TAG = "HttpClient";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpClient httpClient = null;
    /**
     * Handler() binds to the Looper of the thread that first calls getInstance, which must have
     * one; that thread runs every listener callback.
     */
    private Handler mHandler = new Handler();
    private Context mContext;

    private HttpClient(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static HttpClient getInstance(Context context) {
        if (httpClient == null) {
            synchronized (HttpClient.class) {
                if (httpClient == null) {
                    httpClient = new HttpClient(context);
                }
            }
        }
        return httpClient;
    }

    /**
     * A null send means no query parameters; a null clazz makes fromJson return null, so the
     * listener receives a failure.
     */
    public <T extends BaseReturn> void doRequestGet(String api, BasePost send, final Class<T> clazz, final OnRequestListener<T> listener) {
        final Gson gson = new Gson();
        ArrayList<Param> paramArrayList = null;
        if (send != null) {
            paramArrayList = send.getParams();
        }
        OkHttpHelper.asyncGet(HOST + api, null, paramArrayList, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure = " + e.getMessage());
                if (listener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestFail(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse = " + response.message());
                final int code = response.code();
                Log.d(TAG, "code = " + code);

                // Only status 200 is parsed; the whole body is read into a string here, still on
                // the OkHttp thread.
                if (code == HttpURLConnection.HTTP_OK) {
                    String res = response.body().string();
                    Log.d(TAG, "response = " + res);
                    final T entity = fromJson(res, gson, clazz);

                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null entity means the body was not valid JSON for clazz or
                                // clazz was null. Successful replies go to onRequestSuccess; other
                                // replies go to onRequestFail with their msg unless isTokenOverdue
                                // is true, in which case the listener is not called.
                                if (entity != null) {
                                    if (entity.isSuccessful()) {
                                        listener.onRequestSuccess(entity);
                                    } else if (!entity.isTokenOverdue()) {
                                        listener.onRequestFail(entity.getMsg());
                                    }
                                } else {
                                    listener.onRequestFail("数据返回为空");
                                }
                            }
                        });
                    }

                } else {
                    // Any other status is reported as its number in text, so 404 becomes "404";
                    // the response is closed because its body is not read.
                    response.close();
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestFail(String.valueOf(code));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * An empty or null path shows a toast through the stored context and returns without calling
     * the listener.
     */
    public <T extends BaseReturn> void uploadFileRequest(String api, String filePath, final Class<T> clazz, final OnRequestListener<T> listener) {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.getInstance(mContext).showToast("上传文件不能为空");
            return;
        }

        // The file is sent under the form field "avatar", with a null file name and no extra
        // parameters.
        FileParam fileParam = new FileParam("avatar", null, filePath);

        final Gson gson = new Gson();

        OkHttpHelper.httpUpload(HOST + api, fileParam, null, null, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure = " + e.getMessage());
                if (listener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestFail(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse = " + response.message());
                final int code = response.code();
                Log.d(TAG, "code = " + code);

                if (code == HttpURLConnection.HTTP_OK) {
                    final String res = response.body().string();
                    Log.d(TAG, "response = " + res);
                    final T entity = fromJson(res, gson, clazz);

                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (entity != null) {
                                    if (entity.isSuccessful()) {
                                        listener.onRequestSuccess(entity);
                                    } else if (!entity.isTokenOverdue()) {
                                        listener.onRequestFail(entity.getMsg());
                                    }
                                } else {
                                    // Unlike the GET and POST paths, a null entity here is
                                    // reported with a different fixed message.
                                    listener.onRequestFail("数据返回异常");
                                }
                            }
                        });
                    }

                } else {
                    response.close();
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestFail(String.valueOf(code));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same parameter and callback handling as doRequestGet, but the parameters are sent through
     * OkHttpHelper.asyncPost.
     */
    public <T extends BaseReturn> void doRequestPost(String api, BasePost send, final Class<T> clazz, final OnRequestListener<T> listener) {
        final Gson gson = new Gson();

        ArrayList<Param> paramArrayList = null;
        if (send != null) {
            paramArrayList = send.getParams();
        }

        OkHttpHelper.asyncPost(HOST + api, null, paramArrayList, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure = " + e.getMessage());
                if (listener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestFail(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse = " + response.message());
                final int code = response.code();
                Log.d(TAG, "code = " + code);

                if (code == HttpURLConnection.HTTP_OK) {
                    final String res = response.body().string();
                    Log.d(TAG, "response = " + res);
                    final T entity = fromJson(res, gson, clazz);

                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (entity != null) {
                                    if (entity.isSuccessful()) {
                                        listener.onRequestSuccess(entity);
                                    } else if (!entity.isTokenOverdue()) {
                                        listener.onRequestFail(entity.getMsg());
                                    }
                                } else {
                                    listener.onRequestFail("数据返回为空");
                                }
                            }
                        });
                    }

                } else {
                    response.close();
                    if (listener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestFail(String.valueOf(code));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when clazz is null or Gson reports a syntax error, so
     * callers treat null as an unusable reply; other runtime exceptions from Gson are not caught
     * here.
     */
    private <T extends BaseReturn> T fromJson(String json, Gson gson, Class<T> clazz) {
        T entity = null;
        if (clazz != null) {
            try {
                entity = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Callbacks run on mHandler's thread; onRequestFail receives a server message, an exception
     * message, a status code in text, or a fixed message.
     */
    public interface OnRequestListener<T> {
        void onRequestSuccess(T result);

        void onRequestFail(String msg);
    }

}
