/*
 * Shows the splash layout, runs DbManager.createDataBase on an AsyncTask and opens MainActivity
 * after a two-second delay. The delay is posted in onResume and removed in onPause, so leaving and
 * coming back starts the full delay again. startMainActivity finishes the splash, so back from
 * MainActivity does not return to it. Back presses on the splash are ignored.
 */
package torlador.computershortcuts.allkeys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;

import torlador.computershortcuts.allkeys.helper.DbManager;

public class SplashActivity extends BaseActivity {

    private int mAlarmId;
    /**
     * Delay in milliseconds before MainActivity opens.
     */
    private long mSplashDelay = 2000L;
    private int mAdFailCount = 0;
    private boolean mAdInitialize = false;
    private boolean activityClosed = false;
    private boolean mDbOptComplete = false;

    /**
     * Created on the main thread when the activity is constructed, so the runnable it posts runs
     * on the UI thread.
     */
    private final Handler handler = new Handler();
    private Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            startMainActivity();
        }
    };

    @Override
    protected void initializeData(Bundle savedInstanceState) {
        mContext = this;

    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        startAsyncTask();

    }

    private void startMainActivity() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        activityClosed = false;
        // Removing first ensures repeated resumes keep only one pending launch.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mSplashDelay);
        super.onResume();
    }

    @Override
    protected void onPause() {
        activityClosed = true;
        // Cancelling here stops MainActivity from opening while the splash is in the background.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    /**
     * The empty body swallows back, so the splash cannot be dismissed before the launch.
     */
    @Override
    public void onBackPressed() {

    }

    public void startAsyncTask() {
        // The string argument is not read by doInBackground.
        new AsyncTaskHandler().execute("");
    }

    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Both the IOException and any other exception are only logged, so a database failure
            // does not crash the splash and the timer still opens MainActivity.
            try {
                try {
                    DbManager.getInstance(SplashActivity.this).createDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after the background work ends, successful or not.
            mDbOptComplete = true;
        }
    }
}
