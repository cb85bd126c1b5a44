// Stand-in for the cocos2d-x engine's Cocos2dxActivity: it renders nothing and only holds the
// activity and the main container that the game's Java side adds its views to.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    public static Activity mActivity;
    public static FrameLayout mMainContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mMainContainer = new FrameLayout(this);
        setContentView(mMainContainer);
    }
}
