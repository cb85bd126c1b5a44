/*
 * Launches AppActivity under Robolectric on a 360x640 dp xhdpi screen (720x1280 px) and makes
 * NativeCodeAD's static calls through Game.call, which runs each call on a thread of its own and
 * then idles the main looper so posted UI work is done before the assertions. Each test starts
 * from launch(), so the activity and shared manager are fresh. The SDK stubs record what was done
 * to them (loading, preloading, touched, calls), and the assertions read those fields.
 */
package jp.zalleno.android.tondecoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import jp.live_aid.aid.AdController;
import jp.maru.android.adynamic.AD;
import jp.maru.mrd.IconLoader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** AppActivity launched as Android launches it, then the game's calls to NativeCodeAD. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppActivityTest {
    /**
     * Media codes the IconLoader stub serves titles under; the tests expect the title and result
     * loaders to use these codes, or no titles reach them.
     */
    private static final String TITLE_CODE = "YOUR_AST_MEDIA_CODE_TITLE";
    private static final String RESULT_CODE = "YOUR_AST_MEDIA_CODE_RESULT";
    /**
     * The four slot views of an icon layout, in slot order; each holds the icon_image and
     * icon_text that the helpers below look up.
     */
    private static final int[] SLOTS = { R.id.icon_ad0, R.id.icon_ad1, R.id.icon_ad2, R.id.icon_ad3 };
    private static final List<String> RELEASED = Arrays.asList("onInactivate", "destroy");

    private ActivityController<AppActivity> controller;
    private NativeCodeAD ad;

    @Before
    public void launch() throws Exception {
        // The stub keeps served titles in a static map that outlives a test, so both codes are
        // reset to an empty list; until a test serves titles, every slot fails to load.
        IconLoader.serveTitles(TITLE_CODE);
        IconLoader.serveTitles(RESULT_CODE);
        controller = Game.start();
        ad = NativeCodeAD.sharedManager();
    }

    private static ImageView image(ViewGroup layout, int slot) {
        return (ImageView) layout.findViewById(SLOTS[slot]).findViewById(R.id.icon_image);
    }

    private static TextView text(ViewGroup layout, int slot) {
        return (TextView) layout.findViewById(SLOTS[slot]).findViewById(R.id.icon_text);
    }

    @Test
    public void start() {
        // In portrait, 1280 - 1152 = 128 px are left over, so centring puts 64 px above and below,
        // the same figure get_marginH reports.
        FrameLayout container = (FrameLayout) Cocos2dxActivity.mMainContainer.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(720, params.width);
        assertEquals(1152, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(64, container.getTop());
        assertEquals(64, ad.get_marginH());
        assertSame(container, ad.getADView().getParent());
        assertSame(container, ad.getIconLayout().getParent());
        assertSame(container, ad.getIconLayoutForResult().getParent());
        assertEquals(View.GONE, ad.getIconLayout().getVisibility());
        assertEquals(View.GONE, ad.getIconLayoutForResult().getVisibility());
        // Only the AdController stub's startPreloading sets this flag, so launch must already have
        // started the AID preloading.
        assertTrue(ad._adController.preloading);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeMarginsAreOnTheSides() {
        // The landscape screen is 1280x720 px: 1280 - 2 x 280 = 720 px between the side margins,
        // and nothing is left above or below.
        assertEquals(280, ad.get_marginW());
        assertEquals(0, ad.get_marginH());
    }

    @Test
    public void displayAstFillsTheTitleSlots() throws Exception {
        String[] titles = { "A", "B", "C", "D" };
        IconLoader.serveTitles(TITLE_CODE, titles);
        Game.call(NativeCodeAD::displayAst);
        assertEquals(View.VISIBLE, ad.getIconLayout().getVisibility());
        assertEquals(View.GONE, ad.getIconLayoutForResult().getVisibility());
        // Only the stub's startLoading sets loading, and it delivers titles to slots in the order
        // their handlers were put.
        assertTrue(ad.getIconLoader().loading);
        for (int slot = 0; slot < titles.length; slot++) {
            TextView text = text(ad.getIconLayout(), slot);
            assertEquals(titles[slot], text.getText().toString());
            assertEquals(Color.WHITE, text.getCurrentTextColor());
            assertEquals(Color.BLACK, text.getShadowColor());
            assertNotNull(image(ad.getIconLayout(), slot).getDrawable());
        }

        // The stub makes new bitmaps on each startLoading, so a second displayAst must recycle the
        // slot's old bitmap while the new one stays usable.
        Bitmap first = ((BitmapDrawable) image(ad.getIconLayout(), 0).getDrawable()).getBitmap();
        Game.call(NativeCodeAD::displayAst);
        assertTrue(first.isRecycled());
        assertFalse(((BitmapDrawable) image(ad.getIconLayout(), 0).getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void displayAstForResultFillsTheResultSlots() throws Exception {
        IconLoader.serveTitles(RESULT_CODE, "X", "Y");
        // Showing the title set first proves that displaying the result set hides it, leaving one
        // set visible at a time.
        Game.call(NativeCodeAD::displayAst);
        Game.call(NativeCodeAD::displayAstForResult);
        assertEquals(View.GONE, ad.getIconLayout().getVisibility());
        assertEquals(View.VISIBLE, ad.getIconLayoutForResult().getVisibility());
        assertTrue(ad.getIconLoaderForResult().loading);
        assertEquals("X", text(ad.getIconLayoutForResult(), 0).getText().toString());
        assertEquals("Y", text(ad.getIconLayoutForResult(), 1).getText().toString());
    }

    @Test
    public void contentForASlotTheLayoutLacksIsSkipped() throws Exception {
        // The stub hands titles out in the order ids entered its LinkedHashMap, so the content for
        // id 2 is delivered; the test expects it to be dropped while slot 1 still reads "Y".
        ad.getIconLoaderForResult().putIconHandler(2, ad);
        IconLoader.serveTitles(RESULT_CODE, "X", "Y", "Z");
        Game.call(NativeCodeAD::displayAstForResult);
        assertEquals("Y", text(ad.getIconLayoutForResult(), 1).getText().toString());
    }

    @Test
    public void nonDisplayAstHidesBothSetsThroughPauseAndResume() throws Exception {
        Game.call(NativeCodeAD::displayAst);
        Game.call(NativeCodeAD::nonDisplayAst);
        // Resuming after nonDisplayAst must bring back neither set, and both loaders stay stopped.
        controller.pause().resume();
        assertEquals(View.GONE, ad.getIconLayout().getVisibility());
        assertEquals(View.GONE, ad.getIconLayoutForResult().getVisibility());
        assertFalse(ad.getIconLoader().loading);
        assertFalse(ad.getIconLoaderForResult().loading);
    }

    @Test
    public void pauseAndResumeBringBackTheShownSet() throws Exception {
        Runnable[] displays = { NativeCodeAD::displayAst, NativeCodeAD::displayAstForResult };
        for (int set = 0; set < displays.length; set++) {
            Game.call(displays[set]);
            ViewGroup layout = set == 0 ? ad.getIconLayout() : ad.getIconLayoutForResult();
            IconLoader<Integer> loader = set == 0 ? ad.getIconLoader() : ad.getIconLoaderForResult();
            // Pause hides the shown set and stops its loader and the AID preloading; resume
            // restores all three once the main looper is idled.
            controller.pause();
            assertEquals(View.GONE, layout.getVisibility());
            assertFalse(loader.loading);
            assertFalse(ad._adController.preloading);
            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, layout.getVisibility());
            assertTrue(loader.loading);
            assertTrue(ad._adController.preloading);
        }
    }

    @Test
    public void iconTapsGoToTheirWallsOrLoaderAndAPressDims() throws Exception {
        // The first two titles (recommended games, recommended apps) open the GameFeat wall, whose
        // stub is a dialog with that message, and the AMoAd wall activity; any other icon's tap
        // goes to the loader's processTouch, recorded in touched.
        IconLoader.serveTitles(TITLE_CODE, "おすすめゲーム", "おすすめアプリ", "C");
        Game.call(NativeCodeAD::displayAst);
        ViewGroup layout = ad.getIconLayout();

        image(layout, 0).performClick();
        assertEquals("GameFeat", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        image(layout, 1).performClick();
        assertEquals(AMoAdSdkWallActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        image(layout, 2).performClick();
        assertEquals(Integer.valueOf(2), ad.getIconLoader().touched);

        ImageView icon = image(layout, 2);
        // A press dims the icon with a colour filter; lifting the finger or a cancelled gesture
        // removes it.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(icon.getColorFilter());
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(icon.getColorFilter());
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertNull(icon.getColorFilter());
    }

    @Test
    public void displayADynamicShowsAndHidesTheAd() throws Exception {
        Game.call(() -> NativeCodeAD.displayADynamic(false));
        assertEquals(View.GONE, ad.getADView().getVisibility());
        Game.call(() -> NativeCodeAD.displayADynamic(true));
        assertEquals(View.VISIBLE, ad.getADView().getVisibility());
    }

    @Test
    public void exitAdFinishReleasesTheAdsAndEndsTheProcess() throws Exception {
        AD adynamic = ad.getAD();
        Game.call(NativeCodeAD::displayBead);
        // The Bead stub's exit dialog holds only its finish button; clicking it must dismiss the
        // dialog, release the ADynamic ad in RELEASED order and kill the process, which
        // ShadowProcess records without ending the test JVM.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(exit.isShowing());
        assertEquals(RELEASED, adynamic.calls);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void releaseSharedManagerEndsEveryAd() throws Exception {
        // The loaders are captured first because the getters return null after the release, which
        // runs directly on the test thread rather than through Game.call.
        AD adynamic = ad.getAD();
        IconLoader<Integer> title = ad.getIconLoader();
        IconLoader<Integer> result = ad.getIconLoaderForResult();
        Game.call(NativeCodeAD::displayAst);
        Game.call(NativeCodeAD::displayAstForResult);
        Game.call(NativeCodeAD::displayBead);
        Dialog exit = ShadowDialog.getLatestDialog();

        NativeCodeAD.releaseSharedManager();
        assertEquals(RELEASED, adynamic.calls);
        assertFalse(title.loading);
        assertFalse(result.loading);
        assertNull(ad.getIconLoader());
        assertNull(ad.getIconLoaderForResult());
        assertFalse(exit.isShowing());
        assertNull(Game.staticField("_instance").get(null));
    }

    @Test
    public void aidQuitClosesItsDialogReleasesTheAdsAndEndsTheProcess() throws Exception {
        AD adynamic = ad.getAD();
        Dialog aid = new Dialog(controller.get());
        aid.show();
        // The method is protected, so reflection opens it; invoke dispatches virtually to the
        // runtime class of _adController, while the stub's own version only dismisses the dialog.
        Method quit = AdController.class.getDeclaredMethod("dialogQuitButtonWasClicked", Dialog.class, View.class);
        quit.setAccessible(true);
        quit.invoke(ad._adController, aid, new View(controller.get()));
        assertFalse(aid.isShowing());
        assertEquals(RELEASED, adynamic.calls);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
