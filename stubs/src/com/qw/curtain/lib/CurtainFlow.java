// Stand-in for Curtain (jitpack only, not served here): shows several Curtains one after another
// in the order of their ids. onProcess is called as each one shows; push() moves on to the next
// (onFinish after the last), finish() closes the flow at once (onFinish), and closing a guide by
// back does the same as finish().
package com.qw.curtain.lib;

import android.util.SparseArray;
import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

public class CurtainFlow implements CurtainFlowInterface {

    public interface CallBack {
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);

        void onFinish();
    }

    private final SparseArray<Curtain> curtains;
    private int index = -1;
    private IGuide currentGuide;
    private CallBack callBack;
    private boolean finished;

    private CurtainFlow(SparseArray<Curtain> curtains) {
        this.curtains = curtains;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        next();
    }

    private void next() {
        index++;
        if (index >= curtains.size()) {
            finishFlow();
            return;
        }
        final int id = curtains.keyAt(index);
        Curtain curtain = curtains.valueAt(index);
        curtain.flowCallBack = new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                currentGuide = iGuide;
                if (callBack != null) callBack.onProcess(id, CurtainFlow.this);
            }

            @Override
            public void onDismiss(IGuide iGuide) {
                finishFlow();
            }
        };
        curtain.show();
    }

    private void finishFlow() {
        if (finished) return;
        finished = true;
        if (callBack != null) callBack.onFinish();
    }

    @Override
    public View findViewInCurrentCurtain(int id) {
        return currentGuide == null ? null : currentGuide.findViewByIdInTopView(id);
    }

    @Override
    public void push() {
        if (finished) return;
        if (index >= 0 && index < curtains.size()) curtains.valueAt(index).dismissQuietly();
        next();
    }

    @Override
    public void finish() {
        if (finished) return;
        if (index >= 0 && index < curtains.size()) curtains.valueAt(index).dismissQuietly();
        finishFlow();
    }

    public static class Builder {
        private final SparseArray<Curtain> curtains = new SparseArray<>();

        public Builder with(int id, Curtain curtain) {
            curtains.put(id, curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(curtains);
        }
    }
}
