// Stand-in for Curtain (jitpack only, not served here): the guide now shown.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    View findViewByIdInTopView(int id);

    void dismissGuide();
}
