// Stand-in for the beyond Bead SDK: the exit ad is a plain dialog holding only its finish button.
package jp.beyond.bead;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public class Bead {
    public enum ContentsOrientation { Portrait }

    private View.OnClickListener onFinishClickListener;
    private Dialog dialog;

    public static Bead createExitInstance(String sid, ContentsOrientation orientation) {
        return new Bead();
    }

    public void requestAd(Activity activity) {
    }

    public void setOnFinishClickListener(View.OnClickListener listener) {
        onFinishClickListener = listener;
    }

    public void showAd(Activity activity) {
        Button finish = new Button(activity);
        finish.setText("終了");
        finish.setOnClickListener(onFinishClickListener);
        dialog = new Dialog(activity);
        dialog.setContentView(finish);
        dialog.show();
    }

    public void endAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
