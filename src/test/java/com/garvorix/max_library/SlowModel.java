package com.garvorix.max_library;

import com.shargoodata.tf.TensorflowUtils;

import java.util.concurrent.CountDownLatch;

/** A model runner whose loading takes half a second; it counts down when loading starts and when a session closes. */
public class SlowModel extends TensorflowUtils {
    public final CountDownLatch loading = new CountDownLatch(1);
    public final CountDownLatch closed = new CountDownLatch(1);

    @Override
    public int openSession(String modelPath) {
        loading.countDown();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return super.openSession(modelPath);
    }

    @Override
    public int closeSession() {
        int state = super.closeSession();
        if (state == 0) {
            closed.countDown();
        }
        return state;
    }
}
