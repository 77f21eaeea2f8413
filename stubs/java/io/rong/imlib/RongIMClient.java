/** Stand-in for the RongCloud IM library (io.rong.imlib): the connect callback and its error codes. */
package io.rong.imlib;

public class RongIMClient {

    /**
     * Only TOKEN_INCORRECT exists here; the RongCloud enum has many more codes.
     */
    public enum ErrorCode {
        TOKEN_INCORRECT(31004, "Token 无效");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public void onTokenIncorrect() {
        }
    }
}
