/*
 * Connects a technician-details activity to the views of its inflated layout and forwards taps on
 * fourteen views to one click handler on that activity. The constructor looks up each required
 * view under a root view, casts it, and stores it in a field on the activity. For clickable views
 * it also attaches a debounced listener that calls target.onViewClicked, and keeps the view in a
 * field of its own. unbind undoes all of this once: it clears the activity's view fields, detaches
 * every listener, and then refuses any further call.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.expand.ExpandableTextView;
import com.brinozo.spayh.view.AutoPollRecyclerView;
import com.brinozo.spayh.view.DragFrameLayout;
import com.brinozo.spayh.view.DragPointView;
import com.brinozo.spayh.view.FlowLayout;
import com.brinozo.spayh.view.XCRoundRectImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetails2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind also uses it as its "already unbound"
   * flag.
   */
  private TechnicianDetails2Activity target;

  /**
   * Each ...ClickView field keeps a view that received a listener, so unbind can detach it later.
   * Views such as video_img have no field on the activity, so this binding is their only
   * reference.
   */
  private View loveLvClickView;

  private View shopTvClickView;

  private View chatTvClickView;

  private View orderTvClickView;

  private View kefuImgClickView;

  private View videoImgClickView;

  private View backImgClickView;

  private View zizhiRenzhengTvClickView;

  private View rightIconClickView;

  private View ptdbTvClickView;

  private View sftmTvClickView;

  private View sybtTvClickView;

  private View zpzsTvClickView;

  private View daohangLvClickView;

  /**
   * The search root is the window's decor view, which covers the whole activity hierarchy. The
   * layout must already be in the window, or the required lookups below throw.
   */
  @UiThread
  public TechnicianDetails2Activity_ViewBinding(TechnicianDetails2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, so source must contain the whole bound layout.
   */
  @UiThread
  public TechnicianDetails2Activity_ViewBinding(final TechnicianDetails2Activity target,
      View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type. The quoted text only appears in that error message.
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.photoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'photoRlv'", AutoPollRecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.loveImg = Utils.findRequiredViewAsType(source, R.id.love_img, "field 'loveImg'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", XCRoundRectImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    target.technicianTitleTv = Utils.findRequiredViewAsType(source, R.id.technician_title_tv, "field 'technicianTitleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
    // The lookup and the cast are separate steps here because the same view also gets a listener.
    // The description names both uses so a failure message reports each.
    view = Utils.findRequiredView(source, R.id.love_lv, "field 'loveLv' and method 'onViewClicked'");
    target.loveLv = Utils.castView(view, R.id.love_lv, "field 'loveLv'", LinearLayout.class);
    loveLvClickView = view;
    // The debouncing listener ignores a tap that arrives before an earlier tap has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls this same method, so the activity tells the
        // taps apart by the view passed in.
        target.onViewClicked(clickedView);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    // Despite its name, orderStatusTv is cast to ImageView, so the activity's field must have a
    // type that an ImageView can be assigned to.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    chatTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to dragPointView the views are display-only: each is bound to a field and gets no
    // listener.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", ExpandableTextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.photoBgImg = Utils.findRequiredViewAsType(source, R.id.photo_bg_image, "field 'photoBgImg'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The Toolbar class is written out in full because it is not imported.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.tb_atf_toolbar, "field 'llTop'", android.support.v7.widget.Toolbar.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImg'", ImageView.class);
    target.similerTv = Utils.findRequiredViewAsType(source, R.id.similer_tv, "field 'similerTv'", TextView.class);
    // dragPointView is bound to the message_num id, so the field name and the layout id differ.
    target.dragPointView = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'dragPointView'", DragPointView.class);
    // The kefu_img id is cast to DragFrameLayout and stored as kefuLayout. The cast fails if the
    // layout declares a different view class there.
    view = Utils.findRequiredView(source, R.id.kefu_img, "field 'kefuLayout' and method 'onViewClicked'");
    target.kefuLayout = Utils.castView(view, R.id.kefu_img, "field 'kefuLayout'", DragFrameLayout.class);
    kefuImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, each view gets a listener only. Nothing is assigned on the activity, and the
    // view is reachable only through its ...ClickView field.
    view = Utils.findRequiredView(source, R.id.video_img, "method 'onViewClicked'");
    videoImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zizhi_renzheng_tv, "method 'onViewClicked'");
    zizhiRenzhengTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "method 'onViewClicked'");
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptdb_tv, "method 'onViewClicked'");
    ptdbTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sftm_tv, "method 'onViewClicked'");
    sftmTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sybt_tv, "method 'onViewClicked'");
    sybtTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zpzs_tv, "method 'onViewClicked'");
    zpzsTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.daohang_lv, "method 'onViewClicked'");
    daohangLvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetails2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer counts as
    // bound even while cleanup runs.
    this.target = null;

    // Nulls every view field set by the constructor, so the activity stops holding references to
    // views from a layout it no longer uses.
    target.tranVp = null;
    target.photoRlv = null;
    target.ratingBar = null;
    target.loveImg = null;
    target.photoImg = null;
    target.nikeTv = null;
    target.technicianTitleTv = null;
    target.numberTv = null;
    target.loveTv = null;
    target.loveLv = null;
    target.shareTv = null;
    target.orderStatusTv = null;
    target.shopTv = null;
    target.chatTv = null;
    target.orderTv = null;
    target.flowLayout = null;
    target.distanceTv = null;
    target.infoTv = null;
    target.rootLv = null;
    target.tablayout = null;
    target.refreshLayout = null;
    target.photoBgImg = null;
    target.appBarLayout = null;
    target.llTop = null;
    target.topImg = null;
    target.similerTv = null;
    target.dragPointView = null;
    target.kefuLayout = null;

    // Each anonymous listener captures target. Removing the listeners keeps these views from
    // holding the activity reachable after unbind.
    loveLvClickView.setOnClickListener(null);
    loveLvClickView = null;
    shopTvClickView.setOnClickListener(null);
    shopTvClickView = null;
    chatTvClickView.setOnClickListener(null);
    chatTvClickView = null;
    orderTvClickView.setOnClickListener(null);
    orderTvClickView = null;
    kefuImgClickView.setOnClickListener(null);
    kefuImgClickView = null;
    videoImgClickView.setOnClickListener(null);
    videoImgClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    zizhiRenzhengTvClickView.setOnClickListener(null);
    zizhiRenzhengTvClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    ptdbTvClickView.setOnClickListener(null);
    ptdbTvClickView = null;
    sftmTvClickView.setOnClickListener(null);
    sftmTvClickView = null;
    sybtTvClickView.setOnClickListener(null);
    sybtTvClickView = null;
    zpzsTvClickView.setOnClickListener(null);
    zpzsTvClickView = null;
    // This last pair mirrors the last listener attached in the constructor. The listeners are
    // attached and detached in the same order, which makes a view added later easy to pair up.
    daohangLvClickView.setOnClickListener(null);
    daohangLvClickView = null;
  }
}
