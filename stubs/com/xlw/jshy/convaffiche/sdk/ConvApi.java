package com.xlw.jshy.convaffiche.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.xlw.jshy.convaffiche.sdk.util.CdKeyCallback;

/**
 * Stand-in for the redeem-code service, which can't be had here: a dialog asks for the code and
 * hands back what was typed. OK with a code gives onSuccess; an empty code or cancel gives onFail.
 */
public class ConvApi {
    public static void cdKey(final Activity activity, String uid, final CdKeyCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(activity);
                new AlertDialog.Builder(activity)
                        .setTitle("兑换码")
                        .setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String code = input.getText().toString().trim();
                                if (code.isEmpty()) {
                                    callback.onFail();
                                } else {
                                    callback.onSuccess(code);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onFail();
                            }
                        })
                        .show();
            }
        });
    }
}
