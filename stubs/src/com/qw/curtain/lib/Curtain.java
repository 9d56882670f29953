// Stand-in for Curtain (com.github.soulqw:Curtain, jitpack only, not served here): a full-screen
// guide over the fragment's activity. show() opens a dialog holding a dimmed layer with a hole
// (of the given shape) around each highlighted view and the top view inflated above it; the
// callback hears onShow once it is up and onDismiss when it closes (back or dismissGuide()).
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private final Fragment fragment;
    private final Map<View, Shape> hollows = new LinkedHashMap<>();
    private int topLayoutId;
    private CallBack callBack;
    CallBack flowCallBack;
    private Dialog dialog;

    public Curtain(Fragment fragment) {
        this.fragment = fragment;
    }

    public Curtain with(View view) {
        return withShape(view, new RoundShape(0f));
    }

    public Curtain withShape(View view, Shape shape) {
        hollows.put(view, shape);
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topLayoutId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        Context context = fragment.requireActivity();
        FrameLayout root = new FrameLayout(context);
        root.addView(new GuideView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View topView = topLayoutId != 0 ? LayoutInflater.from(context).inflate(topLayoutId, root, false) : null;
        if (topView != null) root.addView(topView);
        // A plain Dialog is shown here, where Curtain shows its guide as a DialogFragment through
        // a fragment manager. No fragment manager keeps this dialog, so it does not come back when
        // the activity is recreated.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        IGuide guide = new IGuide() {
            @Override
            public View findViewByIdInTopView(int id) {
                return topView == null ? null : topView.findViewById(id);
            }

            @Override
            public void dismissGuide() {
                dialog.dismiss();
            }
        };
        final CallBack flow = flowCallBack;
        dialog.setOnDismissListener(d -> {
            if (callBack != null) callBack.onDismiss(guide);
            if (flow != null && flowCallBack == flow) flow.onDismiss(guide);
        });
        dialog.show();
        if (callBack != null) callBack.onShow(guide);
        if (flowCallBack != null) flowCallBack.onShow(guide);
    }

    /** Closes the guide for a flow moving on, without telling the flow. */
    void dismissQuietly() {
        flowCallBack = null;
        if (dialog != null) dialog.dismiss();
    }

    private class GuideView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] own = new int[2];
        private final int[] target = new int[2];

        GuideView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xAA, 0, 0, 0));
            getLocationOnScreen(own);
            for (Map.Entry<View, Shape> hollow : hollows.entrySet()) {
                View view = hollow.getKey();
                view.getLocationOnScreen(target);
                float left = target[0] - own[0];
                float top = target[1] - own[1];
                hollow.getValue().drawShape(canvas, paint, new RectF(left, top, left + view.getWidth(), top + view.getHeight()));
            }
        }
    }
}
