/*
 * Shows one large image from the app's bundled assets in a BigView; there is no presenter and
 * nothing to load.
 */
package com.brinozo.spayh.businessmodel.home;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.view.BigView;

import java.io.IOException;
import java.io.InputStream;

public class PtdbRollImageActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ptdb_roll_img;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        BigView bigView = findViewById(R.id.big_view);
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("ptdb_img.png");
            // The finally block closes the stream once setImage returns, so BigView must take what
            // it needs from the stream during that call.
            bigView.setImage(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
