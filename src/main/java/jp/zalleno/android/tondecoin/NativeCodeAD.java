/*
 * Connects a Cocos2d-x game to several Android ad SDKs through one lazily created singleton that
 * holds every ad object, loader and view. The game side calls the static entry points to init,
 * display, pause, resume and release ads, and most of them post their view work to the UI thread
 * through Cocos2dxActivity.mActivity. All ad views sit in one shared FrameLayout that is sized to
 * the design aspect ratio and centered in the game's main container, so the ads line up with the
 * letterboxed scene. Each init method must run before its display methods, because those read the
 * loaders, layouts and controllers that init stores on the singleton. Icon ad content arrives
 * through the IconHandler callbacks, which fill the icon slots and decide what each tap opens.
 */
package jp.zalleno.android.tondecoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.beyond.bead.Bead;
import jp.live_aid.aid.AdController;
import jp.maru.android.adynamic.AD;
import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * One instance is registered as the handler for both icon loaders, so callbacks from each arrive
 * here and are told apart by comparing the loader reference.
 */
public class NativeCodeAD implements IconHandler<Integer>{
    // Project adProvider URL.
    private static final String PROJECT_ADPROVIDER_URL = "http://adynamic.maru.jp/tonde_android.txt";

    // Project AID code.
    private static final String AID_CODE = "YOUR_AID_CODE";

    // Project beyond beadSid
    private static final String BEAD_SID = "YOUR_BEAD_SID";
    
    // 画面サイズ
    private static int DESIGN_RESOLUTION_SIZE_WIDTH  = 640;
    /**
     * Portrait design size in pixels. The constructor swaps width and height in landscape, so
     * there the design is treated as 1024 x 640.
     */
    private static int DESIGN_RESOLUTION_SIZE_HEIGHT = 1024;

    // For touch color filter.
    private final static PorterDuffColorFilter COLOR_FILTER_TOUCH = new PorterDuffColorFilter(
        Color.argb(0x88, 0x44, 0x44, 0x44),
        PorterDuff.Mode.SRC_ATOP);
    
    /**
     * sharedManager creates _instance and releaseSharedManager clears it. _viewContainer is static
     * and built once by getViewContainer, and release does not clear it.
     */
    private static NativeCodeAD _instance = null;
    private static FrameLayout _viewContainer = null;
    private AD _ad;
    private FrameLayout _adView;
    private GameFeatAppController _gfAppController;
    /**
     * The plain layout and loader serve the title-screen icons in four slots (ids 0 to 3). The
     * ForResult pair serves the game-end icons in two slots (ids 0 and 1), as wired in initAst.
     */
    private ViewGroup _iconLayout; 
    private ViewGroup _iconLayoutForResult;
    private IconLoader<Integer> _iconLoader;
    private IconLoader<Integer> _iconLoaderForResult;
    // beyond.
    private Bead _bead = null; 
    /**
     * pauseAst and resumeAst read this package-private field directly. It stays null until the
     * runnable posted by initBead has run, which is why both methods check it.
     */
    AdController _adController;
    
    /**
     * Letterbox band in pixels between a screen edge and the scaled design area, computed once in
     * the constructor. Only one of the two is set from the display size; the other is 0.
     */
    private int _marginW = 0;
    private int _marginH = 0;
    
    /**
     * There is no locking, so the thread that makes the first call runs the constructor. The init
     * methods make that first call inside their UI-thread runnables.
     */
    public static NativeCodeAD sharedManager(){
        if(_instance == null){
            _instance = new NativeCodeAD();
        }
        return _instance;
    }
    
    private NativeCodeAD(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;

        // 取得した端末の解像度からどれだけ拡大されたかを計測する。
        float displayW = activity.getResources().getDisplayMetrics().widthPixels;
        float displayH = activity.getResources().getDisplayMetrics().heightPixels;
        
        // Scale factors from design to device pixels. Both always use the portrait design
        // constants, even in landscape.
        float wRate = displayW / (float) NativeCodeAD.DESIGN_RESOLUTION_SIZE_WIDTH;
        float hRate = displayH / (float) NativeCodeAD.DESIGN_RESOLUTION_SIZE_HEIGHT;
        
        // 縦横対応(現在の携帯に合わせたサイズに入れ替える)
        int designW = NativeCodeAD.DESIGN_RESOLUTION_SIZE_WIDTH;
        int designH = NativeCodeAD.DESIGN_RESOLUTION_SIZE_HEIGHT;

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            designW = NativeCodeAD.DESIGN_RESOLUTION_SIZE_HEIGHT;
            designH = NativeCodeAD.DESIGN_RESOLUTION_SIZE_WIDTH;
        }

        
        // viewContainerの拡大で発生する余白分のマージンを計算する。
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape 1920x1080: designW is 1024 and hRate is 1080/1024 = 1.0546875, so the
            // scaled width is 1080 and marginW = (1920 - 1080) * 0.5 = 420 on each side.
            set_marginW((int)((displayW-designW*hRate)*0.5));
            set_marginH(0);
        } else {
            set_marginW(0);
            // Portrait 1080x1920: wRate is 1.6875 and the scaled height is 1024 * 1.6875 = 1728,
            // so marginH = (1920 - 1728) * 0.5 = 96 above and below. A screen wider than the
            // design ratio, such as 1280x1920, gives a negative margin (-64).
            set_marginH((int)((displayH-designH*wRate)*0.5));
        }

        FrameLayout viewContainer = NativeCodeAD.getViewContainer();
        // The shared container is attached to the game's main view here, before any init method
        // adds ad views into it, because each init calls sharedManager before getViewContainer.
        Cocos2dxActivity.mMainContainer.addView(viewContainer);
    }

    public void setGameFeatAppController(GameFeatAppController appController){
        _gfAppController = appController;
    }

    public GameFeatAppController getGameFeatAppController(){
        return _gfAppController;
    }

    /**
     * Teardown runs in order: ADynamic is inactivated, then destroyed; each icon loader is stopped
     * before its reference is dropped; then the Bead ad is ended. None of these has a null check,
     * so initADynamic, initAst and initBead must all have completed first. _instance is set to
     * null even when none existed.
     */
    public static void releaseSharedManager(){
        if(_instance != null){
            // ADの終了
            _instance.getAD().onInactivate();
            _instance.getAD().destroy();

            // Iconの終了
            _instance.getIconLoader().stopLoading();
            _instance.setIconLoader(null);
            _instance.getIconLoaderForResult().stopLoading();
            _instance.setIconLoaderForResult(null);
            
            // Beadの終了
            _instance.getBead().endAd();
        }
        _instance = null;
    }

    public void setAD(AD ad){
        _ad = ad;
    }
    public AD getAD(){
        return _ad;
    }

    public void setADView(FrameLayout adView){
        _adView = adView;
    }
    public FrameLayout getADView(){
        return _adView;
    }
    
    public void setIconLoader(IconLoader<Integer> iconLoader){
        _iconLoader = iconLoader;
    }
    public IconLoader<Integer> getIconLoader(){
        return _iconLoader;
    }
    public void setIconLoaderForResult(IconLoader<Integer> iconLoaderForResult){
        _iconLoaderForResult = iconLoaderForResult;
    }
    public IconLoader<Integer> getIconLoaderForResult(){
        return _iconLoaderForResult;
    }

    public void setIconLayout(ViewGroup l){
        _iconLayout = l;
    }
    public ViewGroup getIconLayout(){
        return _iconLayout;
    }
    public void setIconLayoutForResult(ViewGroup l){
        _iconLayoutForResult = l;
    }
    public ViewGroup getIconLayoutForResult(){
        return _iconLayoutForResult;
    }

    public void setBead(Bead bead){
        _bead = bead;
    }
    public Bead getBead(){
        return _bead;
    }

    private static FrameLayout getViewContainer(){
        // ＜概要＞
        // 表示領域のサイズがどのような解像度の製品でも指定通りのサイズで領域を確保する。
        // developに設定した横サイズは「DESIGN_RESOLUTION_SIZE_WIDTH」に、
        // 縦サイズは「DESIGN_RESOLUTION_SIZE_HEIGHT」に合わせる。

        if(_viewContainer == null){
            Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
            // Built once with the application context. Later calls return the same view whatever
            // the current screen size or orientation.
            _viewContainer = new FrameLayout(activity.getApplicationContext());

            // 取得した端末の解像度からどれだけ拡大されたかを計測する。
            float displayW = activity.getResources().getDisplayMetrics().widthPixels;
            float displayH = activity.getResources().getDisplayMetrics().heightPixels;
    
            // No landscape swap is made here, unlike the constructor, so the container always uses
            // the portrait design sizes.
            int designW = NativeCodeAD.DESIGN_RESOLUTION_SIZE_WIDTH;
            int designH = NativeCodeAD.DESIGN_RESOLUTION_SIZE_HEIGHT;
    
            float wRate = displayW / (float) NativeCodeAD.DESIGN_RESOLUTION_SIZE_WIDTH;
            float hRate = displayH / (float) NativeCodeAD.DESIGN_RESOLUTION_SIZE_HEIGHT;
    
            // 横幅を指定サイズに収めるためのViewGroupの横幅を計算する。
            float vcW = (int)displayW-(int)(displayW-(float)designW*hRate);
            if(vcW > displayW){
                vcW = displayW;
            }
            // 縦幅を指定サイズに収めるためのViewGroupの縦幅を計算する。
            float vcH= (int)displayH-(int)(displayH-(float)designH*wRate);
            if(vcH > displayH){
                vcH = displayH;
            }
    
            FrameLayout.LayoutParams framelayout_params = new FrameLayout.LayoutParams(
                    (int) vcW,
                    (int) vcH);
    
            // Centering splits the leftover space evenly, so the container sits where the
            // constructor's half-difference margins say it does.
            framelayout_params.gravity = Gravity.CENTER;
            _viewContainer.setLayoutParams(framelayout_params);
        }
        
        return _viewContainer;
    }
    
    ///////////////////////////////////
    // あどそーと
    public static void initADynamic(){
        // The static provider URL is assigned right away on the caller's thread, before the AD
        // object is built inside the posted runnable.
        AD.ADPROVIDER_URL = PROJECT_ADPROVIDER_URL;

        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // インスタンスの生成
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                // Getting the instance here also runs the constructor if needed, which attaches
                // the shared container to the main view.
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                
                // GameFeatのインスタンスの生成
                GameFeatAppController gfAppController = new GameFeatAppController();
                gfAppController.activateGF(activity, false, false, false);
                // The controller is kept on the instance so that a later tap on an icon titled
                // おすすめゲーム can show it.
                instance.setGameFeatAppController(gfAppController);
                
                // ADynamicの生成
                AD ad = new AD(activity);
                instance.setAD(ad);

                float displayW = activity.getResources().getDisplayMetrics().widthPixels;
                float displayH = activity.getResources().getDisplayMetrics().heightPixels;

                // ADViewの設定
                FrameLayout adView = (FrameLayout) ad.getADView();
                // The minimum size is half the screen width by a quarter of its height, e.g. 540 x
                // 480 on 1080x1920. The layout height is a fixed 1024 / 3 = 341 pixels by integer
                // division and is not scaled.
                adView.setMinimumWidth((int)displayW/2);
                adView.setMinimumHeight((int)displayH/4);
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DESIGN_RESOLUTION_SIZE_HEIGHT/3);
                adView.setLayoutParams(adLayoutParams);
                instance.setADView(adView);

                FrameLayout viewContainer = NativeCodeAD.getViewContainer();
                // FrameLayout draws later children on top, so the call order of initADynamic and
                // initAst decides whether the ad view or the icon layouts are on top.
                viewContainer.addView(adView);
            }
        });
    }

    public static void displayADynamic(final boolean isDisplay){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden ad takes no layout space. The ad view
                // must already be set by initADynamic.
                NativeCodeAD.sharedManager().getADView().setVisibility(isDisplay ? View.VISIBLE : View.GONE);
            }
        });
    }
    
    ///////////////////////////////////
    // あずーる
    private static String AST_ICON_MEDIA_CODE = "YOUR_AST_MEDIA_CODE_TITLE";
    private static String AST_ICON_MEDIA_CODE_RESULT = "YOUR_AST_MEDIA_CODE_RESULT";

    /**
     * Which icon set is showing: 0 none, 1 title icons, 2 result icons. The display methods set it
     * inside UI-thread runnables, and pauseAst and resumeAst read it on the caller's thread.
     */
    private static int astStatus = 0;
    public static void initAst(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                Context context = activity.getApplicationContext();
                FrameLayout frameLayout      = NativeCodeAD.getViewContainer(); 

                // アイコン広告用の表示ロジック
                IconLoader<Integer> iconLoader = new IconLoader<Integer>(AST_ICON_MEDIA_CODE, context);
                instance.setIconLoader(iconLoader);
                // Inflated with attachToRoot false so the layout params come from the container.
                // It is then added by hand and stays hidden until displayAst shows it.
                ViewGroup adContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ast_layout_top, frameLayout, false);
                adContainer.setVisibility(View.GONE);
                frameLayout.addView(adContainer);
                instance.setIconLayout(adContainer);
                iconLoader.putIconHandler(0, instance);
                iconLoader.putIconHandler(1, instance);
                iconLoader.putIconHandler(2, instance);
                iconLoader.putIconHandler(3, instance);

                // アイコン広告用の表示ロジック(ゲーム終了時)
                IconLoader<Integer> iconLoaderForResult = new IconLoader<Integer>(AST_ICON_MEDIA_CODE_RESULT, context);
                instance.setIconLoaderForResult(iconLoaderForResult);
                // Same pattern for the game-end set, which has only two slots registered.
                ViewGroup adContainerForResult = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ast_layout_result, frameLayout, false);
                adContainerForResult.setVisibility(View.GONE);
                frameLayout.addView(adContainerForResult);
                instance.setIconLayoutForResult(adContainerForResult);

                iconLoaderForResult.putIconHandler(0, instance);
                iconLoaderForResult.putIconHandler(1, instance);
            }
        });
    }

    public static void displayAst(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                // The result set is hidden here, so at most one icon layout is visible. Loading
                // starts only after the layout is shown, and status 1 lets resumeAst replay this
                // call.
                instance.getIconLayout().setVisibility(View.VISIBLE);
                instance.getIconLayoutForResult().setVisibility(View.GONE);
                instance.getIconLoader().startLoading();
                astStatus = 1;
            }
        });
    }

    public static void displayAstForResult(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                instance.getIconLayout().setVisibility(View.GONE);
                // Mirror of displayAst: the title set is hidden and status 2 marks the result
                // icons for resumeAst.
                instance.getIconLayoutForResult().setVisibility(View.VISIBLE);
                instance.getIconLoaderForResult().startLoading();
                astStatus = 2;
            }
        });
    }

    public static void nonDisplayAst(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Status is reset first, so a later resumeAst brings back neither set. Both
                // loaders are stopped whichever one was running.
                astStatus = 0;
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                instance.getIconLoader().stopLoading();
                instance.getIconLoaderForResult().stopLoading();
                instance.getIconLayout().setVisibility(View.GONE);
                instance.getIconLayoutForResult().setVisibility(View.GONE);
            }
        });
    }

    public static void pauseAst(){
        // This runs on the caller's thread and is not posted to the UI thread. Only the loader
        // that matches astStatus is stopped and its layout hidden. astStatus is kept so resumeAst
        // can re-run the same display method.
        if(astStatus == 1){
            NativeCodeAD
                .sharedManager()
                .getIconLoader().stopLoading();
            NativeCodeAD
            .sharedManager()
            .getIconLayout().setVisibility(View.GONE);
        }else if(astStatus == 2){
            NativeCodeAD
                .sharedManager()
                .getIconLoaderForResult().stopLoading();
            NativeCodeAD
                .sharedManager()
                .getIconLayoutForResult().setVisibility(View.GONE);
        }
        if(NativeCodeAD.sharedManager()._adController != null){
            // AID 広告のプリロード停止
            NativeCodeAD.sharedManager()._adController.stopPreloading();
        }
    }
    public static void resumeAst(){
        // Resumes by calling the display method again, which posts to the UI thread and sets
        // astStatus anew. With status 0, no icons come back.
        if(astStatus == 1){
            NativeCodeAD.displayAst();
        }else if(astStatus == 2){
            NativeCodeAD.displayAstForResult();
        }
        if(NativeCodeAD.sharedManager()._adController != null){
            // AID 広告のプリロード再開
            NativeCodeAD.sharedManager()._adController.startPreloading();
        }
    }

    public static void notificationConversionAst(){
    }

    ///////////////////////////////////
    // びよんど
    public static void initBead(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                // Beadの生成
                final Bead bead = Bead.createExitInstance(BEAD_SID, Bead.ContentsOrientation.Portrait);
                bead.requestAd(activity);
                NativeCodeAD.sharedManager().setBead(bead);
                // The finish button ends the ad, releases every ad object, then kills the process.
                // killProcess comes last because the process ends there.
                bead.setOnFinishClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //ゲーム終了処理
                        // Beadの終了
                        NativeCodeAD instance = NativeCodeAD.sharedManager();
                        Bead bead = instance.getBead();
                        bead.endAd();
                        // オブジェクトの破棄
                        NativeCodeAD.releaseSharedManager();
                        // プロセスを終了する。
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

                // AID アドコントローラーの生成
                AdController adController = new AdController(AID_CODE, activity){
                    // ダイアログでの「終了」ボタンのアクションを制御する。
                    @Override
                    protected void dialogQuitButtonWasClicked(Dialog dlg, View v) {
                        // The library's own quit handling runs first, then the same
                        // release-and-kill path as the Bead finish button.
                        super.dialogQuitButtonWasClicked(dlg, v);
                        NativeCodeAD.releaseSharedManager();
                        // プロセスを終了する。
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                };
                adController.startPreloading();

                // Stored after preloading has started. pauseAst and resumeAst check this field for
                // null because it is set only once this runnable has run.
                NativeCodeAD.sharedManager()._adController = adController;
            }
        });
    }

    public static void displayBead(){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                // Needs initBead to have stored the Bead, or getBead returns null here.
                instance.getBead().showAd(activity);
            }
        });
    }

    /**
     * Nothing is done when a slot is cleared, so the last icon and title stay on screen.
     */
    @Override
    public void iconLoaderClearContent(IconLoader<Integer> loader, Integer id) {
    }

    @Override
    public void iconLoaderDidReceiveContent(final IconLoader<Integer> loader,
                                            final Integer id,
                                            final IconContent content){
        // Called for each slot id with new content, and the view work is posted to the UI thread.
        // Content from a loader that matches neither stored loader leaves mainLayout null and is
        // ignored.
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                Context context = activity.getApplicationContext();
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                ViewGroup mainLayout = null;

                if(loader == instance.getIconLoader()){
                    mainLayout = instance.getIconLayout();
                }else if(loader == instance.getIconLoaderForResult()){
                    mainLayout = instance.getIconLayoutForResult();
                }

                if(mainLayout != null){
                    // The slot id becomes a resource name resolved at run time, e.g. id 2 gives
                    // icon_ad2. A slot with no such view in the chosen layout is skipped.
                    int viewId = context.getResources().getIdentifier(
                                 String.format("icon_ad%d", id),
                                 "id",
                                 context.getPackageName());
                    View iconView = mainLayout.findViewById(viewId);

                    if(iconView != null){
                        ImageView imageView = (ImageView) iconView.findViewById(R.id.icon_image);
                        TextView textView = (TextView) iconView.findViewById(R.id.icon_text);

                        // ImageViewのBitmapがあった場合、取り出して解放。
                        Drawable d = imageView.getDrawable();
                        // Recycling before the new bitmap is set frees the old icon's pixel memory
                        // at once. The isRecycled check keeps a bitmap that was already recycled
                        // from being recycled again.
                        if (d != null && d instanceof BitmapDrawable) {
                            Bitmap old = ((BitmapDrawable) d).getBitmap();
                            if (old != null && !old.isRecycled()) {
                                old.recycle();
                            }
                        }

                        // TextViewに文字色と影を設定する。
                        textView.setTextColor(Color.WHITE);
                        textView.setShadowLayer(1, 1, 1, Color.BLACK);

                        // The listener returns false, so the touch still reaches the click
                        // listener set below. It only darkens the icon while pressed and clears
                        // the filter on release or cancel.
                        imageView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    ((ImageView) v).setColorFilter(COLOR_FILTER_TOUCH); // 明度を下げる
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    ((ImageView) v).clearColorFilter(); // 解除する
                                    break;
                                }
                                return false;
                            }
                        });

                        // Taps are routed by title text: おすすめゲーム shows the GameFeat controller,
                        // おすすめアプリ starts AMoAdSdkWallActivity, and any other title hands the tap
                        // back to the loader. Each content update replaces the previous click
                        // listener.
                        imageView.setImageBitmap(content.getIcon());
                        textView.setText(content.getTitle());
                        if (content.getTitle().equals("おすすめゲーム")){
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NativeCodeAD
                                        .sharedManager()
                                        .getGameFeatAppController()
                                        .show((Cocos2dxActivity)Cocos2dxActivity.mActivity);
                                }
                            });
                        }else
                        if (content.getTitle().equals("おすすめアプリ")){
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            (Cocos2dxActivity)Cocos2dxActivity.mActivity,
                                            AMoAdSdkWallActivity.class);
                                    ((Cocos2dxActivity)Cocos2dxActivity.mActivity).startActivity(intent);
                                }
                            });
                        }else{
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // loader and id are captured as finals from this callback, so
                                    // each icon reports its own slot to the loader that filled it.
                                    loader.processTouch(id);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * A failed load changes nothing; the slot keeps its previous content or stays empty.
     */
    @Override
    public void iconLoaderDidFailToLoad(IconLoader<Integer> loader, Integer id) {
    }

    /**
     * The margins are set once when the instance is built and are not recomputed on rotation. The
     * setters are public, so other code can overwrite them.
     */
    public int get_marginW() {
        return _marginW;
    }

    public void set_marginW(int _marginW) {
        this._marginW = _marginW;
    }

    public int get_marginH() {
        return _marginH;
    }

    public void set_marginH(int _marginH) {
        this._marginH = _marginH;
    }
}
