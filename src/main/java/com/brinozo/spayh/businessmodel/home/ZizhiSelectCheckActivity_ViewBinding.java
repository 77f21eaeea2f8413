/*
 * Connects ZizhiSelectCheckActivity's three fields to their views by id, failing if any of them is
 * missing. Clicks on the code image and on the confirm text go to onViewClicked through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. The one-argument constructor
 * uses the window's decor view as the search root. unbind clears the fields and both listeners; a
 * second call throws IllegalStateException.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class ZizhiSelectCheckActivity_ViewBinding implements Unbinder {
  private ZizhiSelectCheckActivity target;

  /**
   * Keeps the code image view so unbind can still detach its listener after the target's field has
   * been nulled.
   */
  private View view2131296439;

  private View view2131297245;

  @UiThread
  public ZizhiSelectCheckActivity_ViewBinding(ZizhiSelectCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZizhiSelectCheckActivity_ViewBinding(final ZizhiSelectCheckActivity target, View source) {
    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // One lookup serves as both the codeImg field and the click source.
    view = Utils.findRequiredView(source, R.id.code_img, "field 'codeImg' and method 'onViewClicked'");
    target.codeImg = Utils.castView(view, R.id.code_img, "field 'codeImg'", ImageView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZizhiSelectCheckActivity target = this.target;
    // A null target means unbind already ran once, so a repeated call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.codeImg = null;
    target.sureTv = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
  }
}
