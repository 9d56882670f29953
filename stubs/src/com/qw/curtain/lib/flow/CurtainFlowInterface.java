// Stand-in for Curtain (jitpack only, not served here): controls a running CurtainFlow.
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {
    View findViewInCurrentCurtain(int id);

    void push();

    void finish();
}
