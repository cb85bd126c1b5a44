// Stand-in for the ADynamic ad SDK: its ad view is a plain blue frame and nothing is fetched.
package jp.maru.android.adynamic;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AD {
    public static String ADPROVIDER_URL;

    /** The lifecycle calls made on this ad, in order. */
    public final List<String> calls = new ArrayList<String>();
    private final FrameLayout adView;

    public AD(Activity activity) {
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
    }

    public View getADView() {
        return adView;
    }

    public void onInactivate() {
        calls.add("onInactivate");
    }

    public void destroy() {
        calls.add("destroy");
    }
}
