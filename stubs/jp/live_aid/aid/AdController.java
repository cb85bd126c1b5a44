// Stand-in for the AID SDK's ad controller: it shows nothing and only keeps its preloading state.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class AdController {
    public boolean preloading;

    public AdController(String aidCode, Activity activity) {
    }

    public void startPreloading() {
        preloading = true;
    }

    public void stopPreloading() {
        preloading = false;
    }

    protected void dialogQuitButtonWasClicked(Dialog dlg, View v) {
        dlg.dismiss();
    }
}
