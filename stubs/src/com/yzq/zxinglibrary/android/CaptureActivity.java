// Stand-in for yzq's zxing CaptureActivity (com.github.yuzhiqiang1993:zxing, jitpack only, not
// served here). There is no camera under the app's host, so the code is typed instead of scanned:
// "确定" returns RESULT_OK with the text in the "codedContent" extra, as a scan does; back
// cancels. Needs a manifest entry.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("二维码内容");
        root.addView(input);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, input.getText().toString()));
            finish();
        });
        root.addView(confirm);
        setContentView(root);
    }
}
