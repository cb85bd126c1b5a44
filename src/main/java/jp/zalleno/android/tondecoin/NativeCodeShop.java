/*
 * Shows shop feedback (a level-up or an error message) in a modal alert with one button that
 * closes it. Each public method passes one fixed message to showDialog, which builds and shows the
 * dialog on the UI thread of the Cocos2d-x activity.
 */
package jp.zalleno.android.tondecoin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeCodeShop {
    /**
     * Fixed messages: one for each upgradeable stat, one for the level cap and one for too few
     * coins.
     */
    private static String LEVEL_UP_LIFE   = "ハートのレベルが上がりました！";
    private static String LEVEL_UP_SPEED  = "スピードのレベルが上がりました！";
    private static String LEVEL_UP_WEAPON = "もりのレベルが上がりました！";
    private static String ERROR_STRING_LEVEL = "これ以上レベルは上げられません";
    private static String ERROR_STRING_COIN = "コインが足りません";
    
    public static void showAlertLevelUpLife(){
        showDialog(LEVEL_UP_LIFE);
    }
    public static void showAlertLevelUpSpeed(){
        showDialog(LEVEL_UP_SPEED);
    }
    public static void showAlertLevelUpWeapon(){
        showDialog(LEVEL_UP_WEAPON);
    }
    public static void showAlertErrorLevel(){
        showDialog(ERROR_STRING_LEVEL);
    }
    public static void showAlertErrorCoin(){
        showDialog(ERROR_STRING_COIN);
    }

    /**
     * Can be called from any thread because the work is posted with runOnUiThread. The activity is
     * read again inside the runnable, and the single positive button only dismisses the dialog.
     */
    public static void showDialog(final String mes){
        Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Activity activity = (Cocos2dxActivity)Cocos2dxActivity.mActivity;
                
                 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                 builder.setMessage(mes);
                 builder.setPositiveButton("はい",
                             new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();
                         }
                     }
                 );
                 AlertDialog dialog = builder.create();
                 dialog.show();
            }
        });
    }
}
