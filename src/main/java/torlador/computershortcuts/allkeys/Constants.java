/*
 * Holds process-wide static state that carries the user's choices between screens, plus small
 * helpers for store pages, connectivity, toasts, the clipboard, the soft keyboard and package
 * checks. The fields are mutable and unsynchronized: each screen writes them before starting the
 * next, which reads them during its setup, so the navigation order defines their meaning. The
 * helpers take a Context per call and keep none.
 */
package torlador.computershortcuts.allkeys;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class Constants {
    public static int type = 0;
    public static String slangCountry="";
    public static int check =0;
    public static String headingSecond ="";
    public static String idiomName = "";
    public static String catName = "";
    public static String wordHeading = "";
    public static int slangtype=0;
    /**
     * Read by CatActivity, where the value 9 selects the common list.
     */
    public static int lastPos=0;
    public static  int proverbType=0;
    public static  int idiomType=0;
    public static  int verbType=0;
    public static  int catId=0;
    public static  int slangType=0;

    public static String shareMesage = "Computer Shortcut Keys\n Download Free Now\nhttps://play.google.com/store/apps/details?id=com.torlador.computershorcuts.allkeys";
    public static String shareSubject = "English Idioms &amp; Proverbs";


    /**
     * The market scheme is tried first; if no app handles it, the same package is opened through
     * the web address instead. A failure of that second launch is not caught.
     */
    public static void openStore(Context context, String packageName) {
        final String marketLink = "market://details?id=" + packageName;
        String link = "http://play.google.com/store/apps/details?id=" + packageName;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }


    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }
        // False both when no connectivity service exists and when there is no active network.
        return ni != null && ni.isConnected();
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public static String getClipboardText(Context context) {
        if (context == null)
            return "";

        String getText = "";
        ClipboardManager cManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (cManager != null)
                getText = cManager.getPrimaryClip().getItemAt(0).getText().toString();
            else
                showToast(context, "Error. Please try again!");
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "Error. Please try again!");
        }

        return getText;
    }

    /**
     * A null context returns silently, and a missing clipboard service shows an error toast
     * instead of copying.
     */
    public static void copyText(Context context, String label, String text) {
        if (context == null)
            return;
        ClipboardManager cManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        if (cManager != null) {
            cManager.setPrimaryClip(clip);
            Constants.showToast(context, "Copied");
        } else
            showToast(context, "Error. Please try again!");
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The result is true only when the package manager finds the package.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            // Only whether the lookup succeeds matters; GET_ACTIVITIES only changes what the
            // returned info holds, and that info is ignored.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
