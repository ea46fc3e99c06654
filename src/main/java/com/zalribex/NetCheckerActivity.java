/*
 * Gates entry to the game on network availability. With a connection it starts Main and finishes
 * itself. Otherwise it shows the loading view under a dialog that can't be cancelled, and it
 * rechecks the network each time the dialog's button is pressed.
 */
package com.zalribex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class NetCheckerActivity extends Activity {

    /**
     * Keeps the loading view from being set again on repeated failed checks.
     */
    private boolean loadingViewShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkNetStatus();
    }

    private void checkNetStatus() {
        int netType = Utils.getNetStatus(this);

        if(netType == 0) {
            noNetview();
        } else {
            Intent intent = new Intent(this, Main.class);
            startActivity(intent);
            // finish removes this activity, so backing out of Main does not return here.
            finish();
        }
    }

    private void noNetview() {

        if(!loadingViewShown) {
            setContentView(new GameLoadingView(this));
            loadingViewShown = true;
        }
        new AlertDialog.Builder(this).setTitle("系统提示").setMessage("网络不能使用，请检查网络！")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        checkNetStatus();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back terminates the whole process rather than just finishing this activity.
                System.exit(0);
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
