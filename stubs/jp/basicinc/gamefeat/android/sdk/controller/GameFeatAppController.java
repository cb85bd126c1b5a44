// Stand-in for the GameFeat SDK: its wall is a plain dialog.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;

public class GameFeatAppController {
    public void activateGF(Activity activity, boolean option1, boolean option2, boolean option3) {
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("GameFeat").show();
    }
}
