package com.obratix.android.uo.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * A DefaultHttpClient with one-call executes. Routes follow java.net.ProxySelector, so the JVM's
 * proxy settings apply. A status outside 2xx is an error.
 */
public class EasyHttpClient extends DefaultHttpClient {

    public EasyHttpClient(ClientConnectionManager conman, HttpParams params) {
        super(conman, params);
        // Set after super so the planner uses this client's own scheme registry.
        setRoutePlanner(new ProxySelectorRoutePlanner(getConnectionManager().getSchemeRegistry(),
                ProxySelector.getDefault()));
    }

    /**
     * Executes and drops the body; a status outside 2xx throws HttpResponseException.
     */
    public void executeForNothing(HttpRequestBase request) throws ClientProtocolException, IOException {
        HttpResponse response = execute(request);
        // The body is consumed before the status check, so the connection is released even when
        // the status then throws.
        EntityUtils.consume(response.getEntity());
        int status = response.getStatusLine().getStatusCode();
        if (status < 200 || status >= 300) {
            // Unlike executeForSuccess this throws HttpResponseException, a
            // ClientProtocolException, so callers catch different types for the same status.
            throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
        }
    }

    /**
     * Returns the body stream; the caller closes it.
     */
    public InputStream executeForContent(HttpRequestBase request) throws IOException, HttpException {
        return executeForSuccess(request).getEntity().getContent();
    }

    /**
     * Returns the body as text, UTF-8 unless the reply names another charset.
     */
    public String executeForString(HttpRequestBase request) throws IOException, HttpException {
        return EntityUtils.toString(executeForSuccess(request).getEntity(), "UTF-8");
    }

    /**
     * Returns the body decoded as an image, or null when it is not one.
     */
    public Bitmap executeGetForBitmap(HttpRequestBase request) throws IOException, HttpException {
        InputStream is = executeForContent(request);
        try {
            // The stream is closed even when decoding throws.
            return BitmapFactory.decodeStream(is);
        } finally {
            is.close();
        }
    }

    private HttpResponse executeForSuccess(HttpRequestBase request) throws IOException, HttpException {
        HttpResponse response = execute(request);
        int status = response.getStatusLine().getStatusCode();
        if (status < 200 || status >= 300) {
            // On error the body is consumed before throwing; on success the entity is left open
            // for the caller.
            EntityUtils.consume(response.getEntity());
            throw new HttpException("HTTP " + status + " for " + request.getURI());
        }
        return response;
    }
}
