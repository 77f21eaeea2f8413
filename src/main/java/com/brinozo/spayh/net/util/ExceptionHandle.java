/*
 * Maps a request failure to a ResponeThrowable holding one of five codes and a Chinese message to
 * show, checking types in a fixed order and keeping the original as the cause. BaseSubscriber
 * calls it on every onError, so subscribers see only these codes.
 */
package com.brinozo.spayh.net.util;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponeThrowable with a code and a message to show.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORD_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    /**
     * Order matters where types overlap. A server status error (HttpException) is checked first,
     * so a 500 answer yields HTTP_ERROR 1003. Any IllegalStateException, from whatever source,
     * yields PARSE_ERROR 1001. Anything unmatched, such as an SSL handshake failure, yields
     * UNKNOWN 1000.
     */
    public static ResponeThrowable handleException(Throwable e) {
        // An already mapped failure passes through unchanged instead of being wrapped twice.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORD_ERROR, "连接失败");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        /**
         * message repeats the text passed to Exception, so getMessage() returns the same string.
         */
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
