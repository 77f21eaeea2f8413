/*
 * Shows a modal consent dialog whose body text contains two tappable, blue, non-underlined links.
 * Each link opens ServiceAgreementActivity with a title extra and a url extra. The constructor
 * builds everything through initDialog. Declining dismisses the dialog and calls
 * BaseApplication.removeActivity. Accepting only forwards to the subInface callback if one is set,
 * and setSumitListener can replace the accept handler altogether.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.net.UrlAddress;

public class WelcomeDialog extends Dialog {

    private View rootRv;
    private TextView cancelTv;
    private TextView sureTv;
    Context context;
    private View leftView;
    private TextView contentTv;

    private RecyclerView recyclerView;

    public WelcomeDialog(Context context) {
        // The TransparentDialog style is applied before initDialog sets the content view.
        super(context, R.style.TransparentDialog);
        this.context=context;
        initDialog();
    }

    protected void initDialog() {
        setContentView(R.layout.welcome_popup_dialog);

        rootRv = findViewById(R.id.root_lv);
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);
        contentTv = findViewById(R.id.content_tv);
        leftView = findViewById(R.id.left_view);

        // The span runs from 0 to the string's length, so a tap on any character of the title
        // opens the page.
        SpannableStringBuilder builder1 = new SpannableStringBuilder("《服务协议》");
        builder1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline; the color comes from the ForegroundColorSpan
                // added next.
                ds.setUnderlineText(false);
            }
        }, 0, builder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //前景色
        builder1.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, builder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spannableString2 = new SpannableString("《隐私政策》");

        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url",  UrlAddress.YINSIZHENGCE);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //前景色
        spannableString2.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText resets the view, and the appends then add plain text, the first link, the
        // joining text, the second link and the closing text in that order, each keeping its
        // spans.
        contentTv.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读");
        contentTv.append(builder1);
        contentTv.append("和");
        contentTv.append(spannableString2);
        contentTv.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        //设置少了这一句就不会有点击效果
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Closes the dialog first, then calls BaseApplication.removeActivity.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BaseApplication.removeActivity();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap on accept does nothing, and this handler never
                // dismisses the dialog.
                if (subinface != null) {
                    subinface.onSure();
                }
            }
        });
    }

    public void onStartDiglog() {
        this.show();
    }

    public void onCloseDiglog() {
        this.dismiss();
    }


    /**
     * Replaces the accept handler from initDialog rather than adding to it, so subinface is no
     * longer called. A null listener is ignored and the old handler stays.
     */
    public void setSumitListener(View.OnClickListener listener) {
        if (sureTv != null && listener != null) {
            sureTv.setOnClickListener(listener);
        }
    }

    /**
     * Callback for the accept button; it is stored in subinface, which is null until setSubinface
     * is called.
     */
    public interface subInface {
        void onSure();
    }


    public subInface subinface;

    public WelcomeDialog.subInface getSubinface() {
        return subinface;
    }

    public void setSubinface(WelcomeDialog.subInface subinface) {
        this.subinface = subinface;
    }

}
