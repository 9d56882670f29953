// Stand-in for the Aliyun player demo module's AlivcShowMoreDialog (never published to a
// registry): the plain dialog the "more" and definition panels are shown in.
package com.aliyun.player.alivcplayerexpand.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
