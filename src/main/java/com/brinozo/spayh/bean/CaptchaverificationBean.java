package com.brinozo.spayh.bean;

/**
 * The slider-captcha result as sent with an SMS-code request.
 */
public class CaptchaverificationBean {

    private String captchaVerification;

    public CaptchaverificationBean() {
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }
}
