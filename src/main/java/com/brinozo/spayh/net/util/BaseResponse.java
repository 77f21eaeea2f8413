package com.brinozo.spayh.net.util;

/**
 * The server's answer envelope: code 200 is success, message is shown on failure, data is the
 * payload, which presenters turn into their beans with Gson.
 */
public class BaseResponse {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
