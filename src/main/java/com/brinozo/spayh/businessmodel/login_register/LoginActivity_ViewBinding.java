/*
 * Connects LoginActivity's fields and click handler to its layout. The one-argument constructor
 * uses the window's decor view as the root. The two-argument one looks up the phone and code
 * inputs, the code and login buttons, the agreement box and the one-tap button. It routes clicks
 * on the three buttons to onClick with the tapped view, so onClick can switch on its id. unbind
 * clears all of this and may run only once.
 */
package com.brinozo.spayh.businessmodel.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Together with the next two fields, this keeps a clickable view so unbind can remove its
     * listener.
     */
    private View view2131296437;

    private View view2131296694;

    private View view2131297414;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so the layout and the fields must stay in step.
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_btn_tv, "field 'codeBtnTv' and method 'onClick'");
        target.codeBtnTv = Utils.castView(view, R.id.code_btn_tv, "field 'codeBtnTv'", TextView.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
        target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.xieyiConTv = Utils.findRequiredViewAsType(source, R.id.xieyi_content_tv, "field 'xieyiConTv'", CheckBox.class);
        // This view has no field on the activity; it is kept only here, for its click listener.
        view = Utils.findRequiredView(source, R.id.yjdl_login_tv, "method 'onClick'");
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileEt = null;
        target.codeTv = null;
        target.codeBtnTv = null;
        target.loginTv = null;
        target.xieyiConTv = null;

        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
    }
}
