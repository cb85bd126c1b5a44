package jp.zalleno.android.tondecoin;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The main activity: the engine's container first, then the ad layer over it. The icon ads
 * follow the activity's pause and resume.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeCodeAD.initADynamic();
        NativeCodeAD.initAst();
        NativeCodeAD.initBead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeCodeAD.pauseAst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeCodeAD.resumeAst();
    }
}
