/*
 * Lists the shortcut entries for the category chosen earlier and opens the detail screen when one
 * is tapped. Its inputs are static fields in Constants: headingSecond sets the title, catName
 * drives the query and lastPos can switch to the common list. A tap writes the chosen word into
 * Constants.wordHeading for DetailActivity to read. A text-to-speech engine is created at start,
 * stopped on back navigation and shut down on destroy, and an ads helper is attached to the bound
 * ad view.
 */
package torlador.computershortcuts.allkeys;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import torlador.computershortcuts.allkeys.Listner.ItemClickListner;
import torlador.computershortcuts.allkeys.adapter.CatNameAdapter;
import torlador.computershortcuts.allkeys.helper.AdmobAds;
import torlador.computershortcuts.allkeys.helper.DbManager;
import torlador.computershortcuts.allkeys.model.ShortcutModel;

public class CatActivity extends BaseActivity implements ItemClickListner {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.language_recycler_view)
    RecyclerView langRecyclerView;
    CatNameAdapter mCatNameAdapter;
    private ArrayList<ShortcutModel> catDetails;
    @BindView(R.id.adView)
    AdView mAdView;
    private TextToSpeech textToSpeech;

    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;

    @Override
    protected void initializeData(Bundle state) {
        // Replaces the application context set in BaseActivity with the activity, so later toasts,
        // database lookups and the ads helper receive this activity.
        mContext = CatActivity.this;
        // A null locale only warms up the engine: the init callback speaks nothing until speakWord
        // passes a real locale.
        initializeTextToSpeech(null, "", "");
    }


    @Override
    protected void initializeViews(Bundle state) {
        // All list and ads setup sits inside this check, so without a bound toolbar the list stays
        // empty and mAdmobAds stays null.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(Constants.headingSecond);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    stopSpeech();
                }
            });
            // Connectivity is checked once here, and the ad area does not reappear if the network
            // returns later.
            if (Constants.isNetworkConnected(mContext))
                adsLayout.setVisibility(View.VISIBLE);
            else
                adsLayout.setVisibility(View.GONE);
            catDetails = DbManager.getInstance(mContext).getCatNameList(Constants.catName);
            // When lastPos is 9, the common list replaces the category query result entirely.
            if (Constants.lastPos == 9) {
                catDetails = DbManager.getInstance(mContext).getCommon();
            }
            mCatNameAdapter = new CatNameAdapter(mContext, catDetails);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(CatActivity.this, new LinearLayoutManager(mContext).getOrientation());
            langRecyclerView.addItemDecoration(dividerItemDecoration);
            langRecyclerView.setLayoutManager(new LinearLayoutManager(CatActivity.this));
            langRecyclerView.setAdapter(mCatNameAdapter);
            mCatNameAdapter.setClickListener(CatActivity.this);
            // Created last in setup, so BaseActivity's onResume, which runs after onCreate,
            // already finds it and starts ads.
            mAdmobAds = new AdmobAds(mContext, mAdView);
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSpeech();
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null)
            textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View view, int position, boolean isLongClick, int type) {
        // position indexes catDetails, the same list handed to the adapter, so the word matches
        // the tapped row.
        Constants.wordHeading = catDetails.get(position).getWord();
        startActivity(DetailActivity.class);
    }

    /**
     * With no engine, this rebuilds it, and the init callback re-enters here with the same
     * arguments once ready, so the word is still spoken.
     */
    private void speakWord(Locale locale, String country, String name) {
        if (textToSpeech == null)
            initializeTextToSpeech(locale, country, name);
        else {
            textToSpeech.setLanguage(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ttsGreater21(name);
            else
                ttsUnder20(name);
        }
    }

    private void initializeTextToSpeech(final Locale locale, final String country, final String name) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null)
                        speakWord(locale, country, name);
                } else {
                    // On failed init the field is cleared so the next speakWord builds a fresh
                    // engine instead of using one that failed.
                    textToSpeech = null;
                    Constants.showToast(mContext, "not supported");
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops anything still queued, so each call interrupts the previous
            // utterance.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The utterance id is this activity's hash code as text.
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    public void stopSpeech() {
        try {
            // Only stops an engine that is speaking; exceptions are printed so back navigation
            // does not fail here.
            if (textToSpeech != null && textToSpeech.isSpeaking())
                textToSpeech.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
