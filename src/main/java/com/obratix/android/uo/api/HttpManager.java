/*
 * Builds Apache HttpClient instances with one shared setup: HTTP/1.1, UTF-8, fixed timeouts,
 * redirects, browser-style cookies and a user agent. Each createClient variant first calls
 * checkDefault. That call refreshes the static default params and, on first use only, creates the
 * thread-safe connection manager. The variant then wraps a manager and params in an
 * EasyHttpClient. The static execute helpers build a fresh client for each request and pass the
 * request to the matching EasyHttpClient method.
 */
package com.obratix.android.uo.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.loopj.android.http.PersistentCookieStore;
import com.obratix.android.uo.Constants;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 对于HttpCleint进行简单封装，不用每次都使用 setParams，直接拿来用
 *
 */
public class HttpManager {

    public final static String TAG = HttpManager.class.getName();

    public HttpManager() {
        checkDefault();
    }

    public static HttpParams sDefaultParams;
    public static ClientConnectionManager sDefaultClientManager;

    /**
     * Rebuilds the default params on every call; the connection manager is built once and shared
     * by every client, so its pooled connections are reused rather than left open.
     */
    private static synchronized void checkDefault() {
        // Params are set before the manager is built because getDefaultManager passes
        // sDefaultParams to the connection manager it creates.
        sDefaultParams =  getDefaultParams(null);
        if (sDefaultClientManager == null)
            sDefaultClientManager = getDefaultManager();
    }

    /**
     * Returns a new params object on each call, so a caller can change it without touching the
     * shared defaults. A null or empty userAgent falls back to the default agent in Constants.
     */
    public static HttpParams getDefaultParams(String userAgent) {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        // With stale checking off, HttpClient skips the probe read it would otherwise do before
        // reusing a pooled connection.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        // A connect may take up to 10 seconds and each socket read up to 20 seconds before the
        // request fails with a timeout.
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, true);
        HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);

        if (TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(params, Constants.BILI_HTTP_UA_BILIDROID);
        } else {
            HttpProtocolParams.setUserAgent(params, userAgent);
        }

        return params;
    }

    /**
     * Registers plain sockets on port 80 for http and the default SSL factory on port 443 for
     * https. It returns a pooled manager that clients on different threads can share.
     */
    public static ClientConnectionManager getDefaultManager() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return new ThreadSafeClientConnManager(sDefaultParams, schemeRegistry);
    }

    /**
     * Uses the shared manager with fresh params that carry the given user agent, so sDefaultParams
     * is left unchanged.
     */
    public static EasyHttpClient createClient(Context context, String userAgent) {
        checkDefault();
        return createClient(context, sDefaultClientManager, getDefaultParams(userAgent));
    }

    public static EasyHttpClient createClient(Context context) {
        checkDefault();
        return createClient(context, sDefaultClientManager, sDefaultParams);
    }

    public static EasyHttpClient createClient(Context context, HttpParams params) {
        checkDefault();
        return createClient(context, sDefaultClientManager, params);
    }


    /**
     * Calls checkDefault even when the caller supplies the manager and params, so the static
     * defaults exist after any entry point. A null context gives a client with no cookie store;
     * otherwise cookies are kept in a PersistentCookieStore built on the context.
     */
    public static EasyHttpClient createClient(Context context, ClientConnectionManager clientManager, HttpParams params) {
        checkDefault();
        EasyHttpClient httpClient = new EasyHttpClient(clientManager, params);
        if (context != null) {
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            httpClient.setCookieStore(cookieStore);
        }
        return httpClient;
    }

    /**
     * Each static helper builds a new client with the default params and the context's cookie
     * store; only the connection pool is shared between calls.
     */
    public static void executeForNothing(Context context, HttpRequestBase request) throws ClientProtocolException, IOException {
        createClient(context).executeForNothing(request);
    }

    public static InputStream executeForContent(Context context, HttpRequestBase httpRequest) throws IOException, HttpException {
        return executeForContent(context, httpRequest, Long.MAX_VALUE);
    }

    public static InputStream executeForContent(Context context, HttpRequestBase httpRequest, long maxSize) throws IOException, HttpException {
        return createClient(context).executeForContent(httpRequest);
    }

    public static String executeForString(Context context, HttpRequestBase httpRequest) throws IOException, HttpException {
        return createClient(context).executeForString(httpRequest);
    }

    public static Bitmap executeForBitmap(Context context, HttpRequestBase httpRequest) throws IOException, HttpException {
        return createClient(context).executeGetForBitmap(httpRequest);
    }

}
