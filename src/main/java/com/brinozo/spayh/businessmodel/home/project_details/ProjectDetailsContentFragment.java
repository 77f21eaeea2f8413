/*
 * Shows one piece of text given at creation. newInstance stores it in the arguments bundle under
 * "content", and initViews reads it back into the bound TextView; no presenter is used.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;

public class ProjectDetailsContentFragment extends BaseFragment{
    @BindView(R.id.content_tv)
    TextView contentTv;

    private String content;

    public static ProjectDetailsContentFragment newInstance(String content) {
        ProjectDetailsContentFragment fragment = new ProjectDetailsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_details_content;

    }

    @Override
    protected void initViews() {
        // Reading from the arguments rather than a constructor field keeps the text when the
        // system recreates the fragment.
        content = getArguments().getString("content");
        contentTv.setText(content);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
