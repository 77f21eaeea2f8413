/*
 * Binds SetBankAccountActivity's view fields from its layout and sends clicks on the province,
 * bank, add and code views to onViewClicked. Construction must happen on the UI thread. unbind
 * reverses the binding: it clears the fields and detaches the click listeners.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class SetBankAccountActivity_ViewBinding implements Unbinder {
  private SetBankAccountActivity target;

  /**
   * References to the four clickable views, kept so unbind can remove their listeners.
   */
  private View view2131297176;

  private View view2131297174;

  private View view2131296332;

  private View view2131297402;

  @UiThread
  public SetBankAccountActivity_ViewBinding(SetBankAccountActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBankAccountActivity_ViewBinding(final SetBankAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without any of these views fails
    // here instead of later.
    view = Utils.findRequiredView(source, R.id.select_privince, "field 'selectPrivince' and method 'onViewClicked'");
    target.selectPrivince = Utils.castView(view, R.id.select_privince, "field 'selectPrivince'", TextView.class);
    view2131297176 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, which limits double submits and double code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'cityEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_kaihuhang, "field 'selectKaihuhang' and method 'onViewClicked'");
    target.selectKaihuhang = Utils.castView(view, R.id.select_kaihuhang, "field 'selectKaihuhang'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kaihuZhiEt = Utils.findRequiredViewAsType(source, R.id.kaihu_zhi_et, "field 'kaihuZhiEt'", EditText.class);
    target.kaNumberEt = Utils.findRequiredViewAsType(source, R.id.ka_number_et, "field 'kaNumberEt'", EditText.class);
    target.accountNameEt = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'accountNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yam_tv, "field 'yzmTv' and method 'onViewClicked'");
    target.yzmTv = Utils.castView(view, R.id.yam_tv, "field 'yzmTv'", TextView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBankAccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why the countdown callbacks check
    // yzmTv.
    target.selectPrivince = null;
    target.cityEt = null;
    target.selectKaihuhang = null;
    target.kaihuZhiEt = null;
    target.kaNumberEt = null;
    target.accountNameEt = null;
    target.addTv = null;
    target.yzmTv = null;
    target.mobileTv = null;
    target.yzmEt = null;

    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
  }
}
