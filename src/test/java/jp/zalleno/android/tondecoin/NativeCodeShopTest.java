/*
 * Calls each of the five shop alerts from a game thread and checks that it shows its fixed message
 * with a positive button labelled はい ("yes"), and that pressing that button closes the dialog.
 */
package jp.zalleno.android.tondecoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeCodeShopTest {
    @Test
    public void eachAlertShowsItsMessageAndItsButtonClosesIt() throws Exception {
        // Game.start resets NativeCodeAD's statics and launches AppActivity, so an activity exists
        // for the dialogs.
        Game.start();
        Runnable[] alerts = {
            NativeCodeShop::showAlertLevelUpLife, NativeCodeShop::showAlertLevelUpSpeed,
            NativeCodeShop::showAlertLevelUpWeapon, NativeCodeShop::showAlertErrorLevel,
            NativeCodeShop::showAlertErrorCoin };
        // Messages match the alerts by index.
        String[] messages = {
            "ハートのレベルが上がりました！", "スピードのレベルが上がりました！", "もりのレベルが上がりました！",
            "これ以上レベルは上げられません", "コインが足りません" };
        for (int i = 0; i < alerts.length; i++) {
            Game.call(alerts[i]);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(messages[i], shadowOf(dialog).getMessage().toString());
            Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("はい", yes.getText().toString());
            yes.performClick();
            // The button's dismissal is posted to the main looper, so the looper is idled before
            // isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }
}
