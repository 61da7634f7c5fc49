/*
 * Drives MainActivity's Me tab under Robolectric to check that the vibrate and flashlight switches
 * cost points for a day, and that the score screen counts and lists points. The helpers start the
 * main screen, switch to the Me tab and find each row's switch. Where background work posts
 * results back, they sleep and idle the main looper until a condition holds. Points are earned
 * through earn and watch, which tap the watch button on ScoreActivity more than a second apart.
 * Results are read back from SpUtils keys such as TOTAL_SCORE, CONSUME_SCORE_LIST and
 * REWARD_SCORE_LIST. Expiry checks depend on call order: move the clock first, then start a new
 * MainActivity.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.android.metronome.activity.MainActivity;
import com.android.metronome.activity.me.ScoreActivity;
import com.android.metronome.bean.Score;
import com.android.metronome.fragment.MeFragment;
import com.android.metronome.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The Me page's paid vibrate and flashlight switches and the score screen, from the main screen.
 * The app's package is instrumented so that its System.currentTimeMillis() is the device clock,
 * which the tests move (idling also moves it while an animation runs); points are earned only by
 * watching the ad on the score screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.android.metronome")
public class MeTest {
    /**
     * One hour in milliseconds (3,600,000), so offsets such as 23 * HOUR read as whole hours.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /** Each test starts two days after the last: the click limiter keeps its last tap across tests. */
    private static long sClock = System.currentTimeMillis();

    @Before
    public void setDeviceClock() {
        sClock += 48 * HOUR;
        // Moves Robolectric's shadow clock, which ShadowSystem.currentTimeMillis() reads and which
        // the instrumented app package sees as System.currentTimeMillis().
        SystemClock.setCurrentTimeMillis(sClock);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due at the current shadow time, such
        // as results posted from other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long now() {
        // Reads the same shadow clock the app code sees, so stored start times can be compared
        // with it directly.
        return ShadowSystem.currentTimeMillis();
    }

    private static void advance(long millis) {
        // The clock moves before idling, so delayed main-looper tasks that have just become due
        // run in this same call.
        SystemClock.setCurrentTimeMillis(now() + millis);
        idle();
    }

    /** Waits for the work of the time request's thread, then runs what it posted. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about ten seconds; sleeping lets the background
        // thread progress, and idle runs whatever it posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if the condition never held within the limit, instead of going on with
        // stale state.
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity startMe() {
        // setup() takes the activity through create, start, resume and visible, so its views
        // exist; the idle below runs work posted during startup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The second idle lets the fragment switch finish before meView searches the fragment
        // manager.
        main.findViewById(R.id.rb_me).performClick();
        idle();
        return main;
    }

    private static View meView(MainActivity main) {
        // Takes the first attached MeFragment; get() throws if there is none and requireView()
        // throws if it has no view yet.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().requireView();
    }

    private static SwitchCompat switchOf(MainActivity main, int item) {
        // Each item row holds its own sc switch, so the row id selects which feature's switch is
        // returned.
        return meView(main).findViewById(item).findViewById(R.id.sc);
    }

    /** Taps the switch on and waits for the dialog that asks for points. */
    private static View tapForDialog(MainActivity main, SwitchCompat sw) throws InterruptedException {
        sw.performClick();
        idle();
        // The dialog is added under the empty tag only after background work answers, so it is
        // polled for rather than read at once.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        // Tapping alone must not turn the feature on; the switch stays off while the dialog asks.
        assertFalse(sw.isChecked());
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).requireView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int points(MainActivity main) {
        // Defaults to 0, so a store with no TOTAL_SCORE entry reads as no points.
        return SpUtils.getIntegerData(main, "TOTAL_SCORE", 0);
    }

    private static List<Score> records(MainActivity main, String key) {
        // Returns the list stored under the key, read back as Score objects.
        return SpUtils.getInfoFromSp(main, key, Score.class);
    }

    private static ScoreActivity openScore(MainActivity main) {
        meView(main).findViewById(R.id.item_score).performClick();
        idle();
        // Robolectric records the started intent instead of launching it, so the test builds
        // ScoreActivity from that intent itself.
        return Robolectric.buildActivity(ScoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String centerToast() {
        // The centered toast uses a custom view, so its text comes from tv_content rather than the
        // toast's own text.
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_content);
    }

    /** Taps "watch" a second after the last tap and waits until the reward tab shows the record. */
    private static void watch(ScoreActivity score) throws InterruptedException {
        ListView rewards = score.findViewById(R.id.lv_reward_list);
        int before = rewards.getAdapter().getCount();
        // 1100 ms puts this tap more than a second after the previous one; the last test shows
        // that a second tap within a second is refused.
        advance(1100);
        score.findViewById(R.id.btn_watch).performClick();
        idle();
        // The reward list grows by exactly one when the reward record arrives, which happens after
        // background work.
        waitFor(() -> rewards.getAdapter().getCount() == before + 1);
        // The extra 100 ms and idle let the reward toast appear before it is checked.
        advance(100);
        assertEquals(score.getString(R.string.reward_content), centerToast());
    }

    private static void earn(MainActivity main, int count) throws InterruptedException {
        ScoreActivity score = openScore(main);
        for (int i = 0; i < count; i++) {
            watch(score);
        }
        // Only the score screen is finished; MainActivity and its switches stay in use by the
        // caller.
        score.finish();
    }

    @Test
    public void vibrateCostsThreePointsForADayAndExpiresOnTheMePage() throws Exception {
        MainActivity main = startMe();
        SwitchCompat vibrate = switchOf(main, R.id.item_vibrate);
        View ask = tapForDialog(main, vibrate);
        // With zero points the dialog offers no_score_content, and its positive button leads to
        // the score screen instead of buying.
        assertEquals(main.getString(R.string.no_score_content), text(ask, R.id.tv_title));
        ask.findViewById(R.id.btn_positive).performClick();
        idle();
        // The positive button started ScoreActivity through an intent, which is built here from
        // the recorded intent.
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        for (int i = 0; i < 3; i++) {
            watch(score);
        }
        score.finish();

        ask = tapForDialog(main, vibrate);
        // After three watches the dialog offers the purchase, with the price 3 formatted into
        // consume_sound_function.
        assertEquals(String.format(main.getString(R.string.consume_sound_function), 3), text(ask, R.id.tv_title));
        // Taken before confirming, so the stored start time must fall between this moment and the
        // moment it is read.
        long bought = now();
        ask.findViewById(R.id.btn_positive).performClick();
        idle();
        // Both the start time and the single consume record are written after background work, so
        // the test waits for both.
        waitFor(() -> SpUtils.getLongData(main, "VIBRATE_START_TIME", 0) != 0
                && records(main, "CONSUME_SCORE_LIST").size() == 1);
        long start = SpUtils.getLongData(main, "VIBRATE_START_TIME", 0);
        assertTrue(start >= bought && start <= now());
        assertTrue(vibrate.isChecked());
        // 3 points earned minus the 3-point price leaves 0.
        assertEquals(0, points(main));
        assertEquals(main.getString(R.string.consume_vibrate), records(main, "CONSUME_SCORE_LIST").get(0).getDescription());

        // At 23 hours the purchase is still inside its day: turning the switch off writes
        // IS_VIBRATE false, and turning it on again shows no dialog and adds no second charge.
        advance(23 * HOUR);
        vibrate.performClick();
        idle();
        assertFalse(SpUtils.getBooleanData(main, "IS_VIBRATE", true));
        vibrate.performClick();
        idle();
        waitFor(vibrate::isChecked);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(1, records(main, "CONSUME_SCORE_LIST").size());

        // 23 + 2 = 25 hours after purchase, past 24, so a newly started main screen shows the
        // function_expire toast and the switch comes up off.
        advance(2 * HOUR);
        MainActivity later = startMe();
        String expired = String.format(main.getString(R.string.function_expire), main.getString(R.string.vibrate));
        waitFor(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(switchOf(later, R.id.item_vibrate).isChecked());
        assertFalse(SpUtils.getBooleanData(main, "IS_VIBRATE", true));
    }

    @Test
    public void scoreScreenCountsUpAndListsRecordsNewestFirst() throws Exception {
        MainActivity main = startMe();
        ScoreActivity score = openScore(main);
        ListView rewards = score.findViewById(R.id.lv_reward_list);
        // Before any reward the list is hidden and the ll_nothing placeholder in the same parent
        // is shown.
        assertFalse(rewards.isShown());
        assertTrue(((View) rewards.getParent()).findViewById(R.id.ll_nothing).isShown());
        watch(score);
        assertEquals(1, points(main));
        assertEquals("1", text(score.getWindow().getDecorView(), R.id.tv_score));
        // The second record is taken two minutes after the first, so the two rows'
        // minute-precision dates differ and their order shows newest first.
        advance(2 * 60 * 1000);
        long second = now();
        watch(score);
        assertEquals(2, points(main));
        assertTrue(rewards.isShown());
        // Row 0 is the newest record: the watch_reward_video description with +1.
        View top = rewards.getChildAt(0);
        assertEquals(score.getString(R.string.watch_reward_video), text(top, R.id.tv_desc));
        assertEquals("+1", text(top, R.id.tv_score));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        assertEquals(format.format(second), text(top, R.id.tv_date));
        assertEquals(format.format(second - 2 * 60 * 1000), text(rewards.getChildAt(1), R.id.tv_date));
        score.finish();

        meView(main).findViewById(R.id.item_score).performClick();
        // Built only through create(), so tv_score can be checked before the screen starts.
        ActivityController<ScoreActivity> again = Robolectric.buildActivity(ScoreActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        TextView shown = again.get().findViewById(R.id.tv_score);
        // Before start the shown total is 0; after resume and one second it reads 2, so the number
        // counts up from zero once the screen runs.
        assertEquals("0", shown.getText().toString());
        again.start().resume().visible();
        advance(1000);
        assertEquals("2", shown.getText().toString());
        ListView spent = again.get().findViewById(R.id.lv_consume_list);
        ((TabLayout) again.get().findViewById(R.id.tl)).getTabAt(1).select();
        idle();
        assertTrue(((View) spent.getParent()).findViewById(R.id.ll_nothing).isShown());
        assertEquals(2, ((ListView) again.get().findViewById(R.id.lv_reward_list)).getAdapter().getCount());
    }

    @Test
    public void pointBalanceIsChargedOnlyOnConfirm() throws Exception {
        MainActivity main = startMe();
        // Four points cover one 3-point purchase but leave too few for a second.
        earn(main, 4);
        SwitchCompat flashlight = switchOf(main, R.id.item_flashlight);
        // The negative button closes the dialog without charging, writing IS_FLASHLIGHT or turning
        // the switch on.
        tapForDialog(main, flashlight).findViewById(R.id.btn_negative).performClick();
        idle();
        assertFalse(flashlight.isChecked());
        assertEquals(4, points(main));
        assertFalse(SpUtils.getBooleanData(main, "IS_FLASHLIGHT", false));

        tapForDialog(main, flashlight).findViewById(R.id.btn_positive).performClick();
        idle();
        waitFor(() -> SpUtils.getLongData(main, "FLASHLIGHT_START_TIME", 0) != 0
                && records(main, "CONSUME_SCORE_LIST").size() == 1);
        assertTrue(flashlight.isChecked());
        // 4 − 3 = 1 point left after confirming.
        assertEquals(1, points(main));
        // Only the bought feature gets a start time; vibrate's stays unset at 0.
        assertEquals(0, SpUtils.getLongData(main, "VIBRATE_START_TIME", 0));

        SwitchCompat vibrate = switchOf(main, R.id.item_vibrate);
        View ask = tapForDialog(main, vibrate);
        // With 1 point, below the 3-point price, the dialog falls back to no_score_content, and
        // its negative button starts no screen.
        assertEquals(main.getString(R.string.no_score_content), text(ask, R.id.tv_title));
        ask.findViewById(R.id.btn_negative).performClick();
        idle();
        assertFalse(vibrate.isChecked());
        assertEquals(1, points(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        ScoreActivity score = openScore(main);
        // One second lets the count-up reach the balance of 1.
        advance(1000);
        assertEquals("1", text(score.getWindow().getDecorView(), R.id.tv_score));
        View row = ((ListView) score.findViewById(R.id.lv_consume_list)).getChildAt(0);
        assertEquals(main.getString(R.string.consume_flashlight), text(row, R.id.tv_desc));
        // The consume tab's newest row records the flashlight purchase as -3.
        assertEquals("-3", text(row, R.id.tv_score));
    }

    @Test
    public void theDayRunsFromThePurchaseAndEndsAtTwentyFourHours() throws Exception {
        MainActivity main = startMe();
        // Six points leave 3 after one purchase, enough to show whether turning the switch off and
        // on charges again.
        earn(main, 6);
        SwitchCompat flashlight = switchOf(main, R.id.item_flashlight);
        tapForDialog(main, flashlight).findViewById(R.id.btn_positive).performClick();
        idle();
        waitFor(() -> SpUtils.getLongData(main, "FLASHLIGHT_START_TIME", 0) != 0
                && records(main, "CONSUME_SCORE_LIST").size() == 1);

        long start = SpUtils.getLongData(main, "FLASHLIGHT_START_TIME", 0);
        // One minute before 24 hours from the stored start, the feature must still be on.
        SystemClock.setCurrentTimeMillis(start + 24 * HOUR - 60 * 1000);
        int toasts = ShadowToast.shownToastCount();
        MainActivity later = startMe();
        SwitchCompat shown = switchOf(later, R.id.item_flashlight);
        waitFor(shown::isChecked);
        // No new toast may appear on this start, so no expiry message was shown while time
        // remained.
        assertEquals(toasts, ShadowToast.shownToastCount());
        shown.performClick();
        idle();
        shown.performClick();
        idle();
        waitFor(shown::isChecked);
        // Turning the switch off and on inside the day leaves the balance at 3, so no second
        // charge is made.
        assertEquals(3, points(later));

        // At exactly start + 24 hours the feature counts as expired, so the day ends at 24 hours,
        // not after it.
        SystemClock.setCurrentTimeMillis(start + 24 * HOUR);
        MainActivity last = startMe();
        String expired = String.format(main.getString(R.string.function_expire), main.getString(R.string.flashlight));
        waitFor(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        SwitchCompat off = switchOf(last, R.id.item_flashlight);
        assertFalse(off.isChecked());
        assertFalse(SpUtils.getBooleanData(main, "IS_FLASHLIGHT", true));
        // Once expired, turning the switch on asks for 3 points again; the negative button keeps
        // the balance at 3.
        View ask = tapForDialog(last, off);
        assertEquals(String.format(main.getString(R.string.consume_sound_function), 3), text(ask, R.id.tv_title));
        ask.findViewById(R.id.btn_negative).performClick();
        idle();
        assertEquals(3, points(main));
    }

    @Test
    public void watchGivesNoPointBeforeTheAdLoadsOfflineOrWithinASecond() throws Exception {
        MainActivity main = startMe();
        meView(main).findViewById(R.id.item_score).performClick();
        // Only create() has run, so the ad is not loaded yet when the watch button is tapped.
        ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        ScoreActivity score = controller.get();
        View button = score.findViewById(R.id.btn_watch);
        button.performClick();
        assertEquals(score.getString(R.string.ad_not_ready), centerToast());
        controller.start().resume().visible();

        ConnectivityManager manager = score.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the tap shows net_not_available; the saved network info is
        // restored after.
        shadowOf(manager).setActiveNetworkInfo(null);
        advance(1100);
        button.performClick();
        idle();
        assertEquals(score.getString(R.string.net_not_available), centerToast());
        shadowOf(manager).setActiveNetworkInfo(network);

        advance(1100);
        button.performClick();
        // Two taps at once: the second comes within a second of the first and is refused with
        // ad_request_too_often, while the first still earns its point.
        button.performClick();
        assertEquals(score.getString(R.string.ad_request_too_often), centerToast());
        ListView rewards = score.findViewById(R.id.lv_reward_list);
        waitFor(() -> rewards.getAdapter().getCount() == 1);
        // Two seconds let the reward toast replace the refusal toast before it is read.
        advance(2000);
        assertEquals(score.getString(R.string.reward_content), centerToast());
        assertEquals(1, points(main));
        // Only one reward record exists, so the refused tap added nothing.
        assertEquals(1, records(main, "REWARD_SCORE_LIST").size());
        assertEquals("1", text(score.getWindow().getDecorView(), R.id.tv_score));
    }
}
