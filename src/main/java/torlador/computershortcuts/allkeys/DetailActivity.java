/*
 * Shows the description of one shortcut entry and lets the user copy it, share it, send it by SMS
 * or a messaging app, or hear it read aloud. The entry is picked by Constants.catName and
 * Constants.wordHeading, written on earlier screens, and getDetail loads it from the database into
 * mDes and the text view. Every outgoing action appends Constants.shareMesage to mDes. Speech uses
 * the same lazy engine pattern as CatActivity, and the ads helper is created last so BaseActivity
 * can start and stop it.
 */
package torlador.computershortcuts.allkeys;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Locale;

import torlador.computershortcuts.allkeys.helper.AdmobAds;
import torlador.computershortcuts.allkeys.helper.DbManager;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.des_text)
    TextView desTV;


    String mDes = "";
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;

    private TextToSpeech textToSpeech;


    @Override
    protected void initializeData(Bundle state) {
        // Replaces the application context from BaseActivity, so the database helper, toasts and
        // the ads helper get the activity.
        mContext = DetailActivity.this;
    }

    @Override
    protected void initializeViews(Bundle state) {
        // Speech, data loading and ads all depend on a bound toolbar; without it mDes stays empty.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(Constants.wordHeading);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    stopSpeech();
                }
            });
            if (Constants.isNetworkConnected(mContext))
                adsLayout.setVisibility(View.VISIBLE);
            else
                adsLayout.setVisibility(View.GONE);
            // Started before loading so the engine can initialize while the description is read;
            // the null locale means nothing is spoken on init.
            initializeTextToSpeech(null, "", "");
            getDetail();
            mAdmobAds = new AdmobAds(mContext, mAdView);
        }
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
    protected int getLayoutResource() {
        return R.layout.activity_detail;
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed do nothing. Each branch reads mDes,
     * which is empty if getDetail found no row.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_btn:
                Constants.copyText(mContext, "text", mDes + "\n" + Constants.shareMesage);
                break;
            case R.id.msg_btn:
                try {
                    // Telephony.Sms.getDefaultSmsPackage exists only from KitKat, so on older
                    // versions this button does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(Telephony.Sms.getDefaultSmsPackage(this)).putExtra(Intent.EXTRA_TEXT, mDes + "\n" + Constants.shareMesage));
                    }
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "SMS not installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_btn:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, mDes + "\n" + Constants.shareMesage);
                // Wrapping the intent in a chooser asks the user each time instead of using a
                // default app.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;

            case R.id.speech_btn:
                // Speaks in US English; the country argument is carried through speakWord and the
                // init callback but does not affect the speech.
                speakWord(Locale.US, "en", mDes);

                break;
            case R.id.whtsap_btn:
                try {
                    // Targets one fixed package; if it is absent, the launch throws
                    // ActivityNotFoundException and a toast is shown.
                    startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp").putExtra(Intent.EXTRA_TEXT, mDes + "\n" + Constants.shareMesage));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(DetailActivity.this, "Whatsapp  not  installed.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void getDetail() {
        // The query is keyed by category and word. The cursor may be null, and an empty result
        // leaves mDes and the text view unchanged.
        Cursor cursor = DbManager.getInstance(mContext).getSelectedWorddeatils(Constants.catName, Constants.wordHeading);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Every row overwrites mDes and the text, so with several matches the last row
                // wins.
                do {
                    String desc = cursor.getString(cursor.getColumnIndex(DbManager.C_DESCRIPTION));
                    mDes = desc;
                    // The view shows the string rendered as HTML, while mDes keeps the raw string,
                    // so copied, shared and spoken text is the unrendered form.
                    desTV.setText(Html.fromHtml(desc));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

    }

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
                    // Clearing the field makes the next speak request retry initialization.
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
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Called on both toolbar navigation and back press; it only stops an engine that is speaking
     * and prints any exception.
     */
    public void stopSpeech() {
        try {
            if (textToSpeech != null && textToSpeech.isSpeaking())
                textToSpeech.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
