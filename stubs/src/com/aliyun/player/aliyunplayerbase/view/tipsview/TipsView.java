// Stand-in for the Aliyun player demo module's TipsView (never published to a registry): the
// overlay of the player view that shows "loading" or an error with a retry button. Retry is
// reported through OnTipClickListener.onRetryPlay with the error code shown.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TipsView extends FrameLayout {

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int errorCode);

        void onReplay();

        void onRefreshSts();

        void onWait();

        void onExit();
    }

    private final LinearLayout loadingView;
    private final LinearLayout errorView;
    private final TextView errorText;
    private OnTipClickListener onTipClickListener;
    private int errorCode;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setText("加载中...");
        loadingView.addView(loadingText);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(0xCC000000);
        errorText = new TextView(context);
        errorText.setTextColor(Color.WHITE);
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        Button retry = new Button(context);
        retry.setText("重试");
        // Only the retry button is built, so onRetryPlay is the only callback of the listener that
        // ever fires here; the real TipsView also has network-change, replay and STS-refresh tips
        // whose buttons call the others.
        retry.setOnClickListener(v -> {
            if (onTipClickListener != null) {
                onTipClickListener.onRetryPlay(errorCode);
            }
        });
        errorView.addView(retry);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hideAll();
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        onTipClickListener = listener;
    }

    public void hideAll() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showNetLoadingTipView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        this.errorCode = errorCode;
        loadingView.setVisibility(View.GONE);
        errorText.setText(errorMsg);
        errorView.setVisibility(View.VISIBLE);
    }

    /** The message of the error tip now shown, or null when none is shown. */
    public CharSequence getErrorMessage() {
        return errorView.getVisibility() == View.VISIBLE ? errorText.getText() : null;
    }
}
