package com.jalvinia.libnetwork.okhttp.interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpRetryException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.UnrepeatableRequestBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import static java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;
import static okhttp3.internal.http.StatusLine.HTTP_PERM_REDIRECT;
import static okhttp3.internal.http.StatusLine.HTTP_TEMP_REDIRECT;

/**
 * Retries failed attempts and follows redirects and 408 responses. Redirects, 408 retries and
 * connection retries together are capped at MAX_FOLLOW_UPS.
 */
public final class RfRetryAndFollowUpInterceptor implements Interceptor {

    /**
     * The 21st follow-up or retry ends the call (a follow-up with ProtocolException, a retry with its
     * own failure), so at most 20 further requests are sent after the original one.
     */
    private static final int MAX_FOLLOW_UPS = 20;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int followUpCount = 0;
        while (true) {
            try {
                response = chain.proceed(request);
            } catch (RouteException e) {
                // The attempt to connect via a route failed. The request will not have been sent.
                if (!recover(e.getLastConnectException(), false, request) || ++followUpCount > MAX_FOLLOW_UPS) {
                    throw e.getLastConnectException();
                }
                // Retries the same request; each retry counts against MAX_FOLLOW_UPS.
                continue;
            } catch (IOException e) {
                // An attempt to communicate with a server failed. The request may have been sent.
                boolean requestSendStarted = !(e instanceof ConnectionShutdownException);
                if (!recover(e, requestSendStarted, request) || ++followUpCount > MAX_FOLLOW_UPS) throw e;
                continue;
            }

            Request followUp = followUpRequest(response);

            if (followUp == null) {
                return response;
            }

            // Closes the intermediate response body before the next request. Only the final
            // response reaches the caller unclosed.
            Util.closeQuietly(response.body());

            // Pre-increment: the exception message shows 21 when the cap is exceeded.
            if (++followUpCount > MAX_FOLLOW_UPS) {
                throw new ProtocolException("Too many follow-up requests: " + followUpCount);
            }

            // A streamed body cannot be written a second time, so a follow-up that carries one
            // ends the call.
            if (followUp.body() instanceof UnrepeatableRequestBody) {
                throw new HttpRetryException("Cannot retry streamed HTTP body", response.code());
            }

            request = followUp;
        }
    }


    private boolean recover(IOException e, boolean requestSendStarted, Request userRequest) {

        // We can't send the request body again.
        if (requestSendStarted && userRequest.body() instanceof UnrepeatableRequestBody) return false;

        // This exception is fatal.
        if (!isRecoverable(e, requestSendStarted)) return false;

        return true;
    }

    /**
     * Returns true if the failure may be recovered from by retrying the request.
     */
    private boolean isRecoverable(IOException e, boolean requestSendStarted) {
        // If there was a protocol problem, don't recover.
        if (e instanceof ProtocolException) {
            return false;
        }

        // If there was an interruption or timeout, don't recover.
        if (e instanceof InterruptedIOException) {
            // A timeout is retried only if sending never started. Any other interruption is never
            // retried.
            return e instanceof SocketTimeoutException && !requestSendStarted;
        }

        // Look for known client-side or negotiation errors.
        if (e instanceof SSLHandshakeException) {
            // If the problem was a CertificateException from the X509TrustManager,
            // do not retry.
            if (e.getCause() instanceof CertificateException) {
                return false;
            }
        }
        // An SSLHandshakeException without a CertificateException cause falls through to here and
        // stays retryable.
        if (e instanceof SSLPeerUnverifiedException) {
            // e.g. a certificate pinning error.
            return false;
        }

        return true;
    }

    /**
     * Figures out the HTTP request to make in response to receiving {@code response}.
     * This will either follow redirects or handle a client request timeout.
     * If a follow-up is either unnecessary or not applicable, this returns null.
     */
    private Request followUpRequest(Response response) throws IOException {
        // proceed either returns or throws, so a null here means an inconsistent state.
        if (response == null) throw new IllegalStateException();
        int responseCode = response.code();

        final String method = response.request().method();
        switch (responseCode) {
            // 307 and 308 fall through to the redirect handling only for GET and HEAD.
            case HTTP_TEMP_REDIRECT:
            case HTTP_PERM_REDIRECT:
                // "If the 307 or 308 status code is received in response to a request other than GET
                // or HEAD, the user agent MUST NOT automatically redirect the request"
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    return null;
                }
                // fall-through
            case HTTP_MULT_CHOICE:
            case HTTP_MOVED_PERM:
            case HTTP_MOVED_TEMP:
            case HTTP_SEE_OTHER:
                String location = response.header("Location");
                if (location == null) return null;
                HttpUrl url = response.request().url().resolve(location);

                // Don't follow redirects to unsupported protocols.
                if (url == null) return null;

                // Keep the request body for methods that permit one.
                Request.Builder requestBuilder = response.request().newBuilder();
                if (HttpMethod.permitsRequestBody(method)) {
                    final boolean toGet = responseCode == HTTP_SEE_OTHER;
                    final RequestBody body = toGet ? null : response.request().body();
                    // A 303 is followed with GET and no body; other redirect codes keep the
                    // original method and body.
                    requestBuilder.method(toGet ? "GET" : method, body);

                    if (body == null) {
                        // With no body, these headers would describe content that is not sent.
                        requestBuilder.removeHeader("Transfer-Encoding");
                        requestBuilder.removeHeader("Content-Length");
                        requestBuilder.removeHeader("Content-Type");
                    }

                }

                // When redirecting to another host, port or scheme, drop the Authorization header.
                if (!sameConnection(response, url)) {
                    requestBuilder.removeHeader("Authorization");
                }

                return requestBuilder.url(url).build();

            // A 408 resends the identical request and counts as a follow-up.
            case HTTP_CLIENT_TIMEOUT:

                // We can't retry if the body can't be sent again.
                if (response.request().body() instanceof UnrepeatableRequestBody) {
                    return null;
                }

                // The loop will retry the request.
                return response.request();

            default:
                return null;
        }
    }

    /**
     * Returns true if {@code url} has the same host, port and scheme as the request of
     * {@code response}.
     */
    private boolean sameConnection(Response response, HttpUrl url) {
        HttpUrl followUp = response.request().url();
        return followUp.host().equals(url.host())
                && followUp.port() == url.port()
                && followUp.scheme().equals(url.scheme());
    }
}
