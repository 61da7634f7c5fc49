/*
 * Drives the sound screen through its UI under Robolectric. Before each test the main activity is
 * built, the Me tab clicked, and the intent from the sound row used to build SoundActivity by
 * hand, with the main activity paused and stopped as a real launch would leave it. Helpers find
 * list rows by the text of their name view, click buttons, switch tabs and synthesize touch
 * gestures. Each of these steps ends by advancing the looper 300 ms, so posted work runs and
 * successive clicks are spaced in time. A media info provider records each data source the player
 * is given, and SpUtils preferences carry score and sound state between screens.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.android.metronome.activity.MainActivity;
import com.android.metronome.activity.me.ScoreActivity;
import com.android.metronome.activity.me.SoundActivity;
import com.android.metronome.bean.Score;
import com.android.metronome.bean.Sound;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.fragment.MeFragment;
import com.android.metronome.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sounds screen, opened from the Me tab's sound row: all sounds, my sounds, and the sound in
 * use as the Me page and the metronome see it.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumenting utils puts Utils.isFastClick on the looper's clock, which idleFor advances.
@Config(qualifiers = "w411dp-h891dp-xhdpi", instrumentedPackages = "com.android.metronome.utils")
public class SoundTest {
    /**
     * Every data source the media player was given, in order; tests read the last entry as the
     * latest sound played.
     */
    private final List<DataSource> mPlayed = new ArrayList<>();
    private ActivityController<MainActivity> mMainController;
    private MainActivity mMain;
    private MeFragment mMe;
    private Intent mSoundIntent;
    private ActivityController<SoundActivity> mSoundController;
    /**
     * Every sound controller built, including ones opened again, so teardown can destroy each;
     * leave() only stops them.
     */
    private final List<ActivityController<SoundActivity>> mOpened = new ArrayList<>();
    private SoundActivity mSound;

    /**
     * Advances the main looper's clock 300 ms and runs whatever falls due, rather than only what
     * is due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Before
    public void openSoundScreen() {
        // Called for each data source a media player is set to; it records the source and supplies
        // empty media info for it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            mPlayed.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        mMainController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mMainController.get();
        idle();
        mMain.findViewById(R.id.rb_me).performClick();
        idle();
        // get() throws if no Me fragment is attached, so the tab click and idle must come first.
        mMe = (MeFragment) mMain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        open();
    }

    @After
    public void closeSoundScreens() {
        for (ActivityController<SoundActivity> controller : mOpened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Reproduces opening the sound screen from the Me page: the intent MainActivity asked to start
     * is reused, so its extras and request code carry over. Calling this again leaves the earlier
     * controller stopped but not destroyed.
     */
    private void open() {
        mMe.requireView().findViewById(R.id.item_sound).performClick();
        idle();
        mSoundIntent = shadowOf(mMain).getNextStartedActivity();
        // Stopping the main activity here is what lets leave() restart and resume it as on a real
        // return.
        mMainController.pause().stop();
        mSoundController = Robolectric.buildActivity(SoundActivity.class, mSoundIntent).setup();
        mOpened.add(mSoundController);
        mSound = mSoundController.get();
        idle();
    }

    /** Leaves the sound screen by the given back action and returns to the Me page; the system destroys the left screen later. */
    private void leave(Runnable back) {
        back.run();
        idle();
        assertTrue(mSound.isFinishing());
        // The result is delivered between restart and resume, the order in which Android calls
        // onActivityResult before onResume.
        mMainController.restart();
        // The started intent identifies the request, and the code and intent the sound screen set
        // are handed to MainActivity's onActivityResult.
        shadowOf(mMain).receiveResult(mSoundIntent, shadowOf(mSound).getResultCode(), shadowOf(mSound).getResultIntent());
        mMainController.resume();
        // The finished screen is only stopped; teardown destroys it later through mOpened.
        mSoundController.pause().stop();
        idle();
    }

    /**
     * Reads the subtitle of the Me page's sound row, which tests compare with the name of the
     * sound in use.
     */
    private String meSoundRow() {
        return ((TextView) mMe.requireView().findViewById(R.id.item_sound).findViewById(R.id.tv_sub_text)).getText().toString();
    }

    private ListView allList() {
        return mSound.findViewById(R.id.lv_all_sound);
    }

    private ListView myList() {
        return mSound.findViewById(R.id.slv);
    }

    /**
     * Only looks at child views the list has laid out; returns null when no shown row has that
     * exact name, so callers then throw a NullPointerException.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Collects names in display order from the laid-out child rows only.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private void add(String name) {
        row(allList(), name).findViewById(R.id.btn_add).performClick();
        idle();
    }

    private TextView addButton(String name) {
        return row(allList(), name).findViewById(R.id.btn_add);
    }

    private void showMySounds() {
        ((TabLayout) mSound.findViewById(R.id.tl_sound)).getTabAt(1).view.performClick();
        idle();
    }

    /**
     * All events of one gesture share its down time while each gets the current event time;
     * coordinates are relative to the view, and the event is recycled once dispatched.
     */
    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends one down, five evenly spaced moves and one up, idling only after the up. Dragging from
     * 1000 to 680 moves through 936, 872, 808, 744 and 680.
     */
    private static void drag(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, fromX, y);
        for (int i = 1; i <= 5; i++) {
            touch(view, down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y);
        }
        touch(view, down, MotionEvent.ACTION_UP, toX, y);
        idle();
    }

    /**
     * Down and up at one point with no move between them, so the list's own touch handling sees a
     * tap.
     */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private void tapMySound(String name) {
        View row = row(myList(), name);
        // Row top and bottom are in the list's coordinates, so their midpoint lands on the row's
        // middle within the list.
        tap(myList(), row.getWidth() / 2f, (row.getTop() + row.getBottom()) / 2f);
    }

    /** Swipes the row left and taps the Delete it reveals. */
    private void delete(String name) {
        View row = row(myList(), name);
        float y = (row.getTop() + row.getBottom()) / 2f;
        // Swipes 300 px leftward starting 20 px inside the row's right edge, then taps that same
        // spot where the delete action is revealed; with the right edge at 822 it drags from 802
        // to 502 and taps at 802.
        drag(myList(), row.getRight() - 20, row.getRight() - 320, y);
        tap(myList(), row.getRight() - 20, y);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The android.resource URI with the package and numeric resource id, in the form the player is
     * expected to receive.
     */
    private static DataSource source(int resId) {
        return DataSource.toDataSource("android.resource://com.android.metronome/" + resId);
    }

    @Test
    public void allSoundsListsEveryRawSoundWithTheFirstThreeFreeAndPlaysAPreview() {
        List<String> raw = new ArrayList<>();
        // The path is relative to the working directory, and list() returns null when that folder
        // is absent, which throws here. Names are stripped of their extension and sorted before
        // comparing with the shown order.
        for (String file : new File("src/main/res/raw").list()) {
            raw.add(file.substring(0, file.lastIndexOf('.')));
        }
        raw.sort(null);
        assertEquals(raw, names(allList()));
        for (int i = 0; i < raw.size(); i++) {
            // Only the first three rows hide the paid flag view; every later row shows it.
            assertEquals(raw.get(i), i < 3 ? View.GONE : View.VISIBLE,
                    row(allList(), raw.get(i)).findViewById(R.id.tv_flag).getVisibility());
        }
        row(allList(), "tone04").findViewById(R.id.btn_play).performClick();
        idle();
        assertEquals(source(R.raw.tone04), mPlayed.get(mPlayed.size() - 1));
    }

    @Test
    public void aFreeSoundJoinsMySoundsAtOnce() {
        // tone00 already reads as added before any click.
        assertEquals(mSound.getString(R.string.added), addButton("tone00").getText().toString());
        add("tone01");
        assertEquals(mSound.getString(R.string.added_my_sound), toast());
        assertEquals(mSound.getString(R.string.added), addButton("tone01").getText().toString());
        assertFalse(addButton("tone01").isEnabled());
        showMySounds();
        assertEquals(Arrays.asList("tone00", "tone01"), names(myList()));
    }

    private DialogFragment dialog(SoundActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Each round advances the clock 1100 ms before clicking watch; five rounds are expected to
     * leave a total score of 5.
     */
    private void watchAds(ScoreActivity score, int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            score.findViewById(R.id.btn_watch).performClick();
            idle();
        }
    }

    @Test
    public void aPaidSoundCostsFivePointsEarnedOnTheScoreScreen() throws Exception {
        // With no points, adding a paid sound opens a dialog whose positive button starts
        // ScoreActivity and leaves the sound unadded.
        add("tone03");
        TextView title = dialog(mSound).requireView().findViewById(R.id.tv_title);
        assertEquals(mSound.getString(R.string.no_score_content), title.getText().toString());
        dialog(mSound).requireView().findViewById(R.id.btn_positive).performClick();
        idle();
        Intent next = shadowOf(mSound).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mSound.getString(R.string.add), addButton("tone03").getText().toString());

        // Built from the intent the sound screen started, and destroyed before its points are read
        // back from preferences.
        ActivityController<ScoreActivity> scoreController = Robolectric.buildActivity(ScoreActivity.class, next).setup();
        watchAds(scoreController.get(), 5);
        scoreController.pause().stop().destroy();
        assertEquals(5, SpUtils.getIntegerData(mSound, "TOTAL_SCORE", 0));

        add("tone03");
        // Declining the dialog spends nothing and leaves the button as add; accepting spends all
        // five points and adds the sound.
        dialog(mSound).requireView().findViewById(R.id.btn_negative).performClick();
        idle();
        assertEquals(mSound.getString(R.string.add), addButton("tone03").getText().toString());
        assertEquals(5, SpUtils.getIntegerData(mSound, "TOTAL_SCORE", 0));
        add("tone03");
        dialog(mSound).requireView().findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals(mSound.getString(R.string.added), addButton("tone03").getText().toString());
        assertEquals(0, SpUtils.getIntegerData(mSound, "TOTAL_SCORE", 0));
        // Sleeps the real thread instead of advancing the looper, waiting up to 100 rounds of 50
        // ms for the consumed-score list; it stops early once the list has an entry.
        for (int i = 0; i < 100 && SpUtils.getInfoFromSp(mSound, "CONSUME_SCORE_LIST", Score.class).isEmpty(); i++) {
            Thread.sleep(50);
        }
        List<Score> consumed = SpUtils.getInfoFromSp(mSound, "CONSUME_SCORE_LIST", Score.class);
        assertEquals(1, consumed.size());
        showMySounds();
        assertEquals(Arrays.asList("tone00", "tone03"), names(myList()));
    }

    @Test
    public void theSoundInUseReachesTheMePageAndTheMetronome() throws Exception {
        add("tone02");
        showMySounds();
        assertEquals(ContextCompat.getColor(mSound, R.color.theme_color),
                ((TextView) row(myList(), "tone00").findViewById(R.id.tv_name)).getCurrentTextColor());
        // Tapping a row of my sounds plays it and moves the theme-colour highlight from tone00 to
        // that row.
        tapMySound("tone02");
        assertEquals(source(R.raw.tone02), mPlayed.get(mPlayed.size() - 1));
        assertEquals(ContextCompat.getColor(mSound, R.color.theme_color),
                ((TextView) row(myList(), "tone02").findViewById(R.id.tv_name)).getCurrentTextColor());
        leave(() -> mSound.findViewById(R.id.iv_back).performClick());
        assertEquals("tone02", meSoundRow());

        mMain.findViewById(R.id.rb_home).performClick();
        idle();
        MainActivity.mHomeFragment.requireView().findViewById(R.id.iv_play).performClick();
        // Reads the presenter's private sound pool by reflection, so this breaks if that field's
        // name or type changes.
        Field low = HomeFragment.mPresenter.getClass().getDeclaredField("mSoundLow");
        low.setAccessible(true);
        SoundPool pool = (SoundPool) low.get(HomeFragment.mPresenter);
        // Each of up to 100 rounds lets both real time and looper time pass until the pool reports
        // tone02 played.
        for (int i = 0; i < 100 && !shadowOf(pool).wasResourcePlayed(R.raw.tone02); i++) {
            Thread.sleep(20);
            idle();
        }
        // Stopped before asserting, so the metronome is stopped even when the assertion fails.
        MainActivity.mHomeFragment.stopSound();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tone02));
    }

    @Test
    public void theBackKeyReturnsTheSoundAndTheScreenOpensAgain() {
        add("tone01");
        showMySounds();
        tapMySound("tone01");
        // What the back key calls; a key event dispatched here does not reach it.
        leave(() -> mSound.onBackPressed());
        assertEquals("tone01", meSoundRow());

        // Opened again before the system has destroyed the screen left.
        open();
        add("tone02");
        assertEquals(mSound.getString(R.string.added), addButton("tone02").getText().toString());
        showMySounds();
        assertEquals(Arrays.asList("tone00", "tone01", "tone02"), names(myList()));
        assertEquals(ContextCompat.getColor(mSound, R.color.theme_color),
                ((TextView) row(myList(), "tone01").findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void swipingLeftDeletesASoundButNotTone00OrTheOneInUse() {
        add("tone01");
        add("tone02");
        showMySounds();
        tapMySound("tone02");
        // tone00 and the sound in use are refused with their own toasts; tone01 is removed and its
        // button in all sounds reads add again.
        delete("tone00");
        assertEquals(mSound.getString(R.string.can_not_delete), toast());
        delete("tone02");
        assertEquals(mSound.getString(R.string.can_not_delete_use), toast());
        delete("tone01");
        assertEquals(Arrays.asList("tone00", "tone02"), names(myList()));
        assertEquals(mSound.getString(R.string.add), addButton("tone01").getText().toString());
        // The highlight follows the sound in use, now one row up.
        assertEquals(ContextCompat.getColor(mSound, R.color.theme_color),
                ((TextView) row(myList(), "tone02").findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void thePagerTurnsOnlyByItsTabs() {
        ViewPager pager = mSound.findViewById(R.id.nsvp_sound);
        // A full-width drag from 10 px inside the right edge to x 10 at mid height leaves the
        // pager on page 0, while the tab click turns it to page 1.
        drag(pager, pager.getWidth() - 10, 10, pager.getHeight() / 2f);
        assertEquals(0, pager.getCurrentItem());
        showMySounds();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theListStoreKeepsOrderAndMatchesSoundsByName() {
        // A key never written reads back as an empty list.
        assertTrue(SpUtils.getInfoFromSp(mSound, "NONE", Sound.class).isEmpty());
        SpUtils.addInfo2Sp(mSound, "LIST", new Sound(1, "b", true), Sound.class, false);
        SpUtils.addInfo2Sp(mSound, "LIST", new Sound(2, "c", false), Sound.class, false);
        // The last argument true puts the item first and false appends it, so b, c, then a at the
        // front gives a, b, c; c keeps its resId 2.
        SpUtils.addInfo2Sp(mSound, "LIST", new Sound(3, "a", true), Sound.class, true);
        List<Sound> list = SpUtils.getInfoFromSp(mSound, "LIST", Sound.class);
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(list.get(0).getName(), list.get(1).getName(), list.get(2).getName()));
        assertEquals(2, list.get(2).getResId());
        // Matching is by name only: Sound(9, "b", false) finds and deletes the stored Sound(1,
        // "b", true), leaving two items.
        assertTrue(SpUtils.containsInfo(mSound, "LIST", new Sound(9, "b", false), Sound.class));
        SpUtils.deleteInfoFromSp(mSound, "LIST", Sound.class, new Sound(9, "b", false));
        assertFalse(SpUtils.containsInfo(mSound, "LIST", new Sound(1, "b", true), Sound.class));
        assertEquals(2, SpUtils.getInfoFromSp(mSound, "LIST", Sound.class).size());
    }
}
