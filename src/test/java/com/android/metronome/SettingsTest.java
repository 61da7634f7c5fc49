/*
 * Tests the Me tab's night mode, language, share and about screens under Robolectric, along with
 * the about screen's update check. Helpers tap a row and build the screen from the intent it
 * recorded, read view text or resources in a given locale, and poll the main looper while network
 * threads answer. Update checks reach a local HttpServer from StandInServer on port 8080, which
 * serves a temp file that tests rewrite between checks. newProcess runs before and after each
 * test, so one test's open screens are not recreated by another test's night mode change.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.android.metronome.activity.MainActivity;
import com.android.metronome.activity.WelcomeActivity;
import com.android.metronome.activity.me.AboutActivity;
import com.android.metronome.activity.me.NightModeActivity;
import com.android.metronome.activity.me.ProtocolActivity;
import com.android.metronome.activity.me.ShareActivity;
import com.android.metronome.activity.me.SuggestActivity;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.fragment.MeFragment;
import com.android.metronome.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * The Me tab's settings and info screens. Update checks ask the stand-in on update_url's port 8080.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Store URI expected in the intents from the update dialog's positive button and from the
     * comment row.
     */
    private static final String STORE = "market://details?id=com.android.metronome";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until get() gives something, while the OkHttp threads answer; null after 5 s. */
    static <T> T await(Supplier<T> get) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms; each round sleeps so network threads can answer and
        // idles so their posted results run.
        for (int i = 0; i < 100 && get.get() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // Returns what get gives after the loop, which is null if it never gave anything; callers
        // then assert on that.
        return get.get();
    }

    static String centerToast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_content);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String string(Locale locale, int id) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // createConfigurationContext gives resources in the requested locale, so expected text
        // does not depend on the app's current language.
        return RuntimeEnvironment.getApplication().createConfigurationContext(configuration).getString(id);
    }

    static boolean isNight(Activity activity) {
        // Keeps only the night bits of uiMode; true only for UI_MODE_NIGHT_YES.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the string; only views actually
        // shown count.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    static View meTab(MainActivity main) {
        // Taps rb_me on every call, so this also returns to the Me tab from another tab.
        main.findViewById(R.id.rb_me).performClick();
        idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().requireView();
    }

    /** Taps the row and builds the screen it starts. */
    static <T extends Activity> ActivityController<T> open(Activity from, View row, Class<T> type) {
        row.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the row started a different screen than the caller expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started activity is not launched by Robolectric, so it is built and set up from the
        // recorded intent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static void tapPlay() {
        // The play button lives on the home fragment held in MainActivity's static mHomeFragment;
        // each tap toggles playback.
        MainActivity.mHomeFragment.requireView().findViewById(R.id.iv_play).performClick();
        idle();
    }

    static HttpServer standIn(File file, String update) throws Exception {
        Files.write(file.toPath(), update.getBytes());
        // Port 8080 is fixed because the app's update address names it.
        return StandInServer.start(8080, file);
    }

    /**
     * As in a new process: no screen of an earlier test is open (a night mode change would
     * recreate it too) and the night mode follows the system.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        // Reflection reaches AppCompatDelegate's static sActivityDelegates; emptying it leaves
        // setDefaultNightMode no live screens to recreate.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
        // MODE_NIGHT_FOLLOW_SYSTEM makes the next start take its mode from the app's saved choice
        // or the system, not from an earlier test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void nightModeIsSavedAppliedAtOnceAndOnLaterStarts() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tapPlay();
        View me = meTab(main.get());
        // With no saved choice, the row reads off and the night screen has rb_normal checked.
        assertEquals(main.get().getString(R.string.off), text(me.findViewById(R.id.item_night), R.id.tv_sub_text));
        NightModeActivity night = open(main.get(), me.findViewById(R.id.item_night), NightModeActivity.class).get();
        assertTrue(((RadioButton) night.findViewById(R.id.rb_normal)).isChecked());

        night.findViewById(R.id.rb_night).performClick();
        idle();
        // Choosing night saves MODE_NIGHT_YES under MODE and turns the already open main screen to
        // night at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SpUtils.getIntegerData(night, "MODE", 0));
        assertTrue(isNight(main.get()));
        me = meTab(main.get());
        assertEquals(main.get().getString(R.string.on), text(me.findViewById(R.id.item_night), R.id.tv_sub_text));
        // Playback still starts after the mode change; the second tap stops it again.
        main.get().findViewById(R.id.rb_home).performClick();
        idle();
        tapPlay();
        assertTrue(HomeFragment.mIsPlaying);
        tapPlay();

        // Clearing delegates and mode mid-test acts as a restart, so the new main screen's night
        // mode can only come from the saved MODE.
        newProcess();
        assertTrue(isNight(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void languageIsShownOnEveryScreenAndKeptAcrossStarts() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // With no saved language the labels are in Simplified Chinese.
        assertEquals(string(Locale.SIMPLIFIED_CHINESE, R.string.me), text(main.get(), R.id.rb_me));
        meTab(main.get()).findViewById(R.id.item_language).performClick();
        idle();
        // The language dialog is found under the empty tag, with rb_chinese checked as the current
        // choice.
        DialogFragment dialog = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("");
        assertTrue(((RadioButton) dialog.requireView().findViewById(R.id.rb_chinese)).isChecked());

        dialog.requireView().findViewById(R.id.rb_english).performClick();
        idle();
        // The choice is saved as english under LANGUAGE, and the dialog closes itself.
        assertEquals("english", SpUtils.getStringData(main.get(), "LANGUAGE", ""));
        assertFalse(dialog.isAdded());
        View me = meTab(main.get());
        // The open Me tab and newly opened screens show English text straight away.
        assertTrue(shows(main.get(), string(Locale.ENGLISH, R.string.about)));
        AboutActivity about = open(main.get(), me.findViewById(R.id.item_about), AboutActivity.class).get();
        assertEquals(string(Locale.ENGLISH, R.string.app_name), text(about, R.id.tv_name));
        assertTrue(shows(about, string(Locale.ENGLISH, R.string.check_update)));
        main.get().findViewById(R.id.rb_home).performClick();
        idle();
        tapPlay();
        assertTrue(HomeFragment.mIsPlaying);
        tapPlay();

        // A later MainActivity reads the saved language, so English survives a restart.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(string(Locale.ENGLISH, R.string.me), text(later, R.id.rb_me));
    }

    @Test
    public void shareSuggestAndProtocolOpenWithTheirContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View me = meTab(main);
        ShareActivity share = open(main, me.findViewById(R.id.item_share), ShareActivity.class).get();
        assertTrue(shows(share, share.getString(R.string.share_content)));
        AboutActivity about = open(main, me.findViewById(R.id.item_about), AboutActivity.class).get();
        // Suggest and protocol are opened from the about screen's rows, not from the Me tab.
        SuggestActivity suggest = open(about, about.findViewById(R.id.item_suggest), SuggestActivity.class).get();
        assertTrue(shows(suggest, suggest.getString(R.string.suggest_content)));
        ProtocolActivity protocol = open(about, about.findViewById(R.id.item_protocol), ProtocolActivity.class).get();
        assertTrue(shows(protocol, protocol.getString(R.string.protocol_content)));

        // WelcomeActivity shows its dialog under the empty tag, with the protocol text in
        // tv_protocol.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        TextView words = ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag(""))
                .requireView().findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) words.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span covers the bracketed title, and clicking it starts
        // ProtocolActivity.
        assertEquals(1, spans.length);
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(words);
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAppAndChecksForUpdates() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AboutActivity about = open(main, meTab(main).findViewById(R.id.item_about), AboutActivity.class).get();
        View pb = about.findViewById(R.id.pb);
        View checkUpdate = about.findViewById(R.id.item_check_update);
        assertNotNull(((ImageView) about.findViewById(R.id.iv_icon)).getDrawable());
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_name));
        // The about screen shows version code 1, and the check row's sub text shows version name
        // 1.0.
        assertEquals("1", text(about, R.id.tv_code));
        assertEquals("1.0", text(checkUpdate, R.id.tv_sub_text));

        ConnectivityManager manager = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Without a network the check never shows the progress bar and toasts net_not_available.
        shadowOf(manager).setActiveNetworkInfo(null);
        checkUpdate.performClick();
        idle();
        assertEquals(View.GONE, pb.getVisibility());
        assertEquals(about.getString(R.string.net_not_available), centerToast());
        shadowOf(manager).setActiveNetworkInfo(network);

        File file = File.createTempFile("update", ".json");
        // Version code 2 is newer than the installed 1, and force is true.
        HttpServer server = standIn(file, "{\"versionCode\":2,\"versionName\":\"1.1\",\"content\":\"c\",\"force\":true}");
        try {
            checkUpdate.performClick();
            // The progress bar appears right after the tap, before the answer arrives.
            assertEquals(View.VISIBLE, pb.getVisibility());
            DialogFragment dialog = await(() -> (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(""));
            assertEquals(View.GONE, pb.getVisibility());
            assertEquals(String.format(about.getString(R.string.new_version), "1.1"), text(dialog.requireView(), R.id.tv_title));
            // A forced update hides the negative button, and the back press below leaves the
            // dialog showing.
            assertEquals(View.GONE, dialog.requireView().findViewById(R.id.btn_negative).getVisibility());
            dialog.requireDialog().onBackPressed();
            idle();
            assertTrue(dialog.requireDialog().isShowing());
            dialog.requireView().findViewById(R.id.btn_positive).performClick();
            idle();
            // The positive button opens the store URI.
            assertEquals(STORE, shadowOf(about).getNextStartedActivity().getDataString());

            // Same version as installed, so the next check toasts latest_version and hides the
            // progress bar.
            Files.write(file.toPath(), "{\"versionCode\":1,\"versionName\":\"1.0\",\"content\":\"c\",\"force\":false}".getBytes());
            checkUpdate.performClick();
            assertEquals(about.getString(R.string.latest_version), await(ShadowToast::getTextOfLatestToast));
            assertEquals(View.GONE, pb.getVisibility());
        } finally {
            server.stop(0);
        }
        // Clears old toasts so await waits for the toast of the next check; with the server
        // stopped, that check fails with check_update_fail.
        ShadowToast.reset();
        checkUpdate.performClick();
        assertNotNull(await(ShadowToast::getLatestToast));
        assertEquals(about.getString(R.string.check_update_fail), centerToast());
        assertEquals(View.GONE, pb.getVisibility());

        about.findViewById(R.id.item_comment).performClick();
        assertEquals(STORE, shadowOf(about).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric start only intents that resolve; nothing handles
        // the store URI, so no screen starts and no_store is toasted.
        shadowOf(about.getApplication()).checkActivities(true);
        about.findViewById(R.id.item_comment).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateCanWaitUnlessForcedAndAnUnreadableAnswerFails() throws Exception {
        // AboutActivity is built directly, without going through the Me tab.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        View checkUpdate = about.findViewById(R.id.item_check_update);
        File file = File.createTempFile("update", ".json");
        HttpServer server = standIn(file, "{\"versionCode\":3,\"versionName\":\"1.2\",\"content\":\"c\",\"force\":false}");
        try {
            checkUpdate.performClick();
            DialogFragment dialog = await(() -> (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(""));
            // A non-forced update's dialog can be cancelled and offers later as its negative
            // button.
            assertTrue(dialog.isCancelable());
            assertEquals(about.getString(R.string.later), text(dialog.requireView(), R.id.btn_negative));
            // With no activity to open the store, the positive button shows no_store instead of
            // starting a screen.
            shadowOf(about.getApplication()).checkActivities(true);
            dialog.requireView().findViewById(R.id.btn_positive).performClick();
            idle();
            assertEquals(about.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());

            // An answer that is not JSON makes the check fail with check_update_fail and hides the
            // progress bar.
            Files.write(file.toPath(), "<html>".getBytes());
            ShadowToast.reset();
            checkUpdate.performClick();
            assertNotNull(await(ShadowToast::getLatestToast));
            assertEquals(about.getString(R.string.check_update_fail), centerToast());
            assertEquals(View.GONE, about.findViewById(R.id.pb).getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
