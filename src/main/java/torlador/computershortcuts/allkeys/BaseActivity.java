/*
 * Gives each screen a shared startup order: onCreate inflates the subclass layout, binds its
 * annotated views, then calls initializeData and then initializeViews, so bound views exist before
 * either hook runs. Subclasses that assign mAdmobAds get ads started on resume and stopped on
 * pause. Helper overloads launch explicit intents with optional extras.
 */
package torlador.computershortcuts.allkeys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import torlador.computershortcuts.allkeys.helper.AdmobAds;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Stays null unless a subclass creates it, so the null checks in onResume and onPause make ads
     * optional per screen.
     */
    protected AdmobAds mAdmobAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        initializeData(savedInstanceState);
        initializeViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdmobAds != null)
            mAdmobAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdmobAds != null)
            mAdmobAds.stopAdsCall();
    }

    protected abstract int getLayoutResource();

    protected abstract void initializeData(Bundle state);

    protected abstract void initializeViews(Bundle state);

    /**
     * Any exception from building or launching the intent, such as no matching activity, is
     * printed and swallowed, so the caller stays on screen.
     */
    protected void startActivity(Class mClass, Bundle parameters) {
        try {
            final Intent intent = new Intent(this, mClass);
            if (parameters != null)
                intent.putExtras(parameters);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivity(Class mClass) {
        startActivity(mClass, null);
    }

    protected void startActivityforResult(int requestCode, Class mClass, Bundle parameters) {
        try {
            final Intent intent = new Intent(this, mClass);
            if (parameters != null)
                intent.putExtras(parameters);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
