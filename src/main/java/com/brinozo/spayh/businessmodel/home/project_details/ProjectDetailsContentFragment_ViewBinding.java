/*
 * Sets the fragment's contentTv to the TextView with id content_tv under the given root view,
 * failing at once if it is missing, and sets the field back to null on unbind so the fragment
 * keeps no stale view.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class ProjectDetailsContentFragment_ViewBinding implements Unbinder {
  private ProjectDetailsContentFragment target;

  @UiThread
  public ProjectDetailsContentFragment_ViewBinding(ProjectDetailsContentFragment target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw.
    this.target = null;

    target.contentTv = null;
  }
}
