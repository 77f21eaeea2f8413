/*
 * Shows the consent text and two links as a full-width popup that is neither focusable nor
 * outside-touchable, so taps outside it and Back do not close it. Accepting writes XIEYIFLAG as
 * true to the shared preference helper, commits it, then dismisses the popup. Declining only calls
 * BaseApplication.removeActivity and leaves the popup up. The host activity is dimmed during
 * construction, and the dismiss listener returns it to full opacity.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.net.UrlAddress;

public class WelcomeDialogPopwindow extends PopupWindow {

    private View mMenuView;
    private View rootRv;
    private TextView cancelTv;
    private TextView sureTv;
    Activity context;
    private View leftView;
    private TextView contentTv;

    private RecyclerView recyclerView;

    public WelcomeDialogPopwindow(final Activity context) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.welcome_popup_dialog, null);

        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv = mMenuView.findViewById(R.id.cancel_tv);
        sureTv = mMenuView.findViewById(R.id.sure_tv);
        contentTv = mMenuView.findViewById(R.id.content_tv);
        leftView = mMenuView.findViewById(R.id.left_view);

        SpannableStringBuilder builder1 = new SpannableStringBuilder("《服务协议》");
        // Tapping the link starts ServiceAgreementActivity with the page title and its url
        // constant as extras.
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
                // Drops the underline; the blue color is applied separately by the
                // ForegroundColorSpan.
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

        // setText resets the view, then the appends build up the text in reading order with both
        // links in place.
        contentTv.setText("请你务必审慎阅读、充值理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读");
        contentTv.append(builder1);
        contentTv.append("和");
        contentTv.append(spannableString2);
        contentTv.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        //设置少了这一句就不会有点击效果
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());


        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only removeActivity runs here; this handler does not dismiss the popup.
                BaseApplication.removeActivity();

            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes XIEYIFLAG as true and commits it before closing, so the accepted state is
                // stored first.
                BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                BaseApplication.mSharedPrefConfigUtil.commit();

                dismiss();
            }
        });

        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // With focus and outside touches both off, taps outside and Back do not close the popup,
        // but the accept button's dismiss does.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // Dims the host window to 0.5 during construction, before show is called.
        setBackgroundAlpha(0.5f);
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Exactly 1f clears FLAG_DIM_BEHIND, and any other alpha, such as the 0.5f used above, sets
     * it. setAttributes then applies the change.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    /**
     * Runs on every dismissal and undoes the dimming with setBackgroundAlpha(1f).
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }


}
