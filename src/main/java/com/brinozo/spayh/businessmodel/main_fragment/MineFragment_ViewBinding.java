/*
 * Connects MineFragment to the views of its layout and releases them again. The constructor finds
 * thirteen clickable views by id and keeps each one in a field of this class. It gives each one a
 * debouncing listener that passes the tapped view to target.onViewClicked, whose switch decides
 * what happens. Four views also land in fragment fields: three of the clickable ones, plus rootLv,
 * which gets no listener. unbind reverses this once, clearing those four fragment fields and every
 * listener set here.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind nulls it first so that a second call
   * throws.
   */
  private MineFragment target;

  /**
   * Each View field below mirrors one clickable view, whether or not the fragment has a field for
   * it, because unbind needs the reference to remove the listener.
   */
  private View feedbackTv;

  private View circleImageView;

  private View yqyhImg;

  private View hodongTv;

  private View renwuTv;

  private View tszxTv;

  private View youhuijuanTv;

  private View addressTv;

  private View balanceTv;

  private View aboutMeTv;

  private View messageTv;

  private View newsImg;

  private View followTv;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The same lookup serves both the fragment field and the click binding, and the description
    // names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedbackTv' and method 'onViewClicked'");
    target.feedbackTv = Utils.castView(view, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    feedbackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photo_img is cast to CircleImageView for the fragment field, while this class keeps it as a
    // plain View because it only needs it for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.photo_img, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.photo_img, "field 'circleImageView'", CircleImageView.class);
    circleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootLv is a field binding only: the fragment uses it as the anchor for the dial popup, so it
    // takes no listener and has no stored reference here.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yqyh_img, "field 'yqyhImg' and method 'onViewClicked'");
    target.yqyhImg = Utils.castView(view, R.id.yqyh_img, "field 'yqyhImg'", ImageView.class);
    yqyhImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only; the fragment tells them apart by id in onViewClicked,
    // so each listener is identical.
    view = Utils.findRequiredView(source, R.id.hodong_tv, "method 'onViewClicked'");
    hodongTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renwu_tv, "method 'onViewClicked'");
    renwuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tszx_tv, "method 'onViewClicked'");
    tszxTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youhuijuan_tv, "method 'onViewClicked'");
    youhuijuanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv, "method 'onViewClicked'");
    addressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_tv, "method 'onViewClicked'");
    balanceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_tv, "method 'onViewClicked'");
    aboutMeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "method 'onViewClicked'");
    messageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_img, "method 'onViewClicked'");
    newsImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv, "method 'onViewClicked'");
    followTv = view;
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
    MineFragment target = this.target;
    // Checked before any clearing, so calling unbind twice fails instead of dereferencing fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackTv = null;
    target.circleImageView = null;
    target.rootLv = null;
    target.yqyhImg = null;

    // Listeners are removed through the stored View references after the fragment fields are
    // nulled, so click-only views are covered too; dropping each listener also drops the fragment
    // it captured.
    feedbackTv.setOnClickListener(null);
    feedbackTv = null;
    circleImageView.setOnClickListener(null);
    circleImageView = null;
    yqyhImg.setOnClickListener(null);
    yqyhImg = null;
    hodongTv.setOnClickListener(null);
    hodongTv = null;
    renwuTv.setOnClickListener(null);
    renwuTv = null;
    tszxTv.setOnClickListener(null);
    tszxTv = null;
    youhuijuanTv.setOnClickListener(null);
    youhuijuanTv = null;
    addressTv.setOnClickListener(null);
    addressTv = null;
    balanceTv.setOnClickListener(null);
    balanceTv = null;
    aboutMeTv.setOnClickListener(null);
    aboutMeTv = null;
    messageTv.setOnClickListener(null);
    messageTv = null;
    newsImg.setOnClickListener(null);
    newsImg = null;
    followTv.setOnClickListener(null);
    followTv = null;
  }
}
