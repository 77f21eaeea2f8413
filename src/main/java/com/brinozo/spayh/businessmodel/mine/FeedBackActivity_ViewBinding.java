/*
 * Binds five views of the feedback screen to the activity's fields and routes clicks on the image
 * and on the submit button to onViewClicked through debouncing listeners. The two clickable views
 * are also kept in fields of their own, so unbind can detach their listeners as well as set the
 * activity's fields to null; unbind may run only once.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View imageBtnView;

  private View subBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'imageBtn' and method 'onViewClicked'");
    target.imageBtn = Utils.castView(view, R.id.image, "field 'imageBtn'", ImageView.class);
    // Kept so that unbind can remove this listener after the activity's fields are cleared.
    imageBtnView = view;
    // The debouncing listener lets rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contractEt = Utils.findRequiredViewAsType(source, R.id.contract_et, "field 'contractEt'", EditText.class);
    // contentEt comes from id content_tv but is cast to EditText, so that view must be an EditText
    // or construction throws.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBtn = null;
    target.recyclerView = null;
    target.subBtn = null;
    target.contractEt = null;
    target.contentEt = null;

    imageBtnView.setOnClickListener(null);
    imageBtnView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}
