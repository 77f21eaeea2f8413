/*
 * Checks that AddAddressPresenter reports both a server refusal and an unreachable server through
 * onFail. Each test builds a presenter whose view appends to calls, sends one address, and waits
 * until any callback has appended.
 */
package com.brinozo.spayh;

import com.brinozo.spayh.businessmodel.contract.AddAddressContract;
import com.brinozo.spayh.businessmodel.presenter.AddAddressPresenter;

import org.junit.Test;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * The network layer as the first commit's presenters use it: a refusal from the server and a call
 * that cannot reach it both end in the view's failure callback.
 */
public class NetLayerTest extends AppTestCase {
    /**
     * A test that expects exactly "fail" also proves that onSuccess did not run and that onFail
     * ran only once.
     */
    private final StringBuilder calls = new StringBuilder();

    private AddAddressPresenter presenter() {
        AddAddressPresenter presenter = new AddAddressPresenter(app());
        presenter.attachView(new AddAddressContract.addAddressView() {
            @Override
            public void onSuccess() {
                calls.append("success");
            }

            @Override
            public void onFail() {
                calls.append("fail");
            }
        });
        return presenter;
    }

    private void sendAddress() {
        presenter().onAddAddress("西湖区", true, "文三路1号", "120.15,30.27", "", "13800000000", "张三");
        waitFor("an answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.length() > 0;
            }
        });
    }

    @Test
    public void aRefusalOfTheServerReachesOnFailWithItsMessage() {
        // The test never logs in; it expects the server's refusal to end in onFail alone, with the
        // refusal's message as the latest toast.
        sendAddress();
        assertEquals("fail", calls.toString());
        assertEquals("请先登录", lastToast());
    }

    @Test
    public void aCallThatCannotReachTheServerReachesOnFail() {
        // Stopping the server makes the request fail to connect instead of being answered.
        server.stop();
        try {
            sendAddress();
            assertEquals("fail", calls.toString());
        } finally {
            // Restarts even if the assertion fails, so server again names a running instance.
            server = StandInServer.start();
        }
    }
}
