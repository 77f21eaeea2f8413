package com.brinozo.spayh.jobs;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import standin.State;

import static org.junit.Assert.assertEquals;

public class OrderJobsTest extends AppTestCase {

    @Test
    public void o1_smoke() {
        startApp();
        login("13800000001");
        State s = server.state();
        State.User u = s.userByMobile("13800000001", false);
        for (int i = 0; i < 3; i++) {
            State.Order o = s.newOrder(u);
            o.mechanicId = "t1";
            o.itemId = "p1";
            o.merchantId = "s1";
        }
        click(main, R.id.tab04_lv);
        final RecyclerView rv = main.findViewById(R.id.recyclerview);
        waitFor("orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3;
            }
        });
    }
}
