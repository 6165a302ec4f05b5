/*
 * Covers one category's shortcut list and one shortcut's detail, using the bundled database and a
 * category written straight into Constants. The list must show its heading and its words in a
 * fixed order, and must open the detail for a tapped word. The detail must render its HTML text
 * and send the raw text plus the share message by clipboard, chooser, SMS app and WhatsApp. It
 * must also speak the raw text. Both screens must shut down their TextToSpeech when destroyed.
 */
package torlador.computershortcuts.allkeys;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutScreensTest {
    private static final String FIND = "<b>Ctrl + F</b><br>Searches the document for a word or phrase.";

    @Before
    public void setUp() throws Exception {
        // The database is reinstalled into each test's new application. Then the Word category is
        // chosen the way a home-screen tap would store it.
        TestSupport.installDatabase();
        Constants.catName = "All Word Shortcuts";
        Constants.headingSecond = "MS Word Shortcut";
        Constants.lastPos = 3;
    }

    @Test
    public void theCategoryListsItsShortcutsAndOpensOne() {
        ActivityController<CatActivity> screen = Robolectric.buildActivity(CatActivity.class).setup();
        CatActivity list = screen.get();
        assertEquals("MS Word Shortcut", list.mToolBar.getTitle().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.langRecyclerView.getChildCount(); i++)
            names.add(((TextView) list.langRecyclerView.getChildAt(i).findViewById(R.id.cat_textview)).getText().toString());
        // The bundled data gives this category exactly these four rows, in this order.
        assertEquals(Arrays.asList("Bold text", "Center the paragraph", "Find text", "Insert a page break"), names);

        // The third row is "Find text". Its tap stores the word in Constants for the detail screen
        // to read.
        list.langRecyclerView.getChildAt(2).performClick();
        assertEquals("Find text", Constants.wordHeading);
        assertEquals(DetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        TestSupport.tapToolbarArrow(list);
        assertTrue(list.isFinishing());
        // Destroying the list must shut down the speech engine it created, which is the last
        // instance Robolectric recorded.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void theDetailShowsTheShortcutAndSendsIt() {
        Constants.wordHeading = "Find text";
        Context app = RuntimeEnvironment.getApplication();
        // A default SMS package is set so the message button has an app to address its intent to.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class).setup();
        DetailActivity detail = screen.get();
        assertEquals("Find text", detail.mToolBar.getTitle().toString());
        // The bold tags render away, and the line break becomes a newline.
        assertEquals("Ctrl + F\nSearches the document for a word or phrase.", detail.desTV.getText().toString());
        // Every sending path should carry the raw HTML, a newline and the share message, not the
        // rendered text.
        String sent = FIND + "\n" + Constants.shareMesage;

        detail.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sent, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Constants.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(sent, share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.msg_btn).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.example.sms", sms.getPackage());
        assertEquals(sent, sms.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.speech_btn).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Speech reads the raw HTML without the share message, in US English.
        assertEquals(FIND, shadowOf(speech).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(speech).getCurrentLanguage());

        detail.findViewById(R.id.whtsap_btn).performClick();
        Intent whatsapp = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(sent, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, startActivity fails for any intent no installed app resolves,
        // so the second WhatsApp tap must show the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.whtsap_btn).performClick();
        assertEquals("Whatsapp  not  installed.", ShadowToast.getTextOfLatestToast());

        // Destroying the detail must shut down the speech engine its speech button used.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(speech).isShutdown());
    }
}
