/*
 * Drives MainActivity under Robolectric with the main looper paused. Each test stores speed, beat
 * and note positions, launches the screen, and then taps, drags or reads views on the circle page
 * and the metronome page. It checks the presenter (reached through the static
 * HomeFragment.mPresenter), private fields read by reflection, the shared preferences and the
 * icons' resource ids. Helpers mix real sleeps with looper idling because the speed buttons and
 * the tick scheduler also act on real time. The static playing state is stopped after each test,
 * so a running metronome does not reach the next one.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.metronome.activity.MainActivity;
import com.android.metronome.bean.Sound;
import com.android.metronome.custom.CircleView;
import com.android.metronome.custom.RotatingSeekBar;
import com.android.metronome.dialogfragment.BeatDialogFragment;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.presenter.HomePresenter;
import com.android.metronome.utils.SpUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Home tab from the app's start: play and stop, tempo, beat and note, the page indicator and
 * the accent's vibration and torch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomeTest {
    private MainActivity mMain;
    /**
     * Set by launch and replaced on every relaunch; tests use it for the window flags, the
     * fragment manager and tearing the screen down.
     */
    private ActivityController<MainActivity> mController;

    /** Runs what is due and the next frame, which lifts a layout pass's barrier. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets ms of real time pass, running what the scheduler posts meanwhile. */
    private static void pass(long ms) throws InterruptedException {
        // The sleeps give other threads real time, and each idle then runs what they posted to the
        // main looper, advancing 20 ms of looper time per round.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, about three seconds of sleep; then the final check fails the test if
        // the condition still doesn't hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the main screen after storing speed, beat position and note position. */
    private View[] start(int speed, int beatPosition, int notePosition) {
        // Positions are zero-based: BEAT 2 means three beats, NOTE 0 a whole note and NOTE 2 a
        // quarter note, as the assertions below show.
        SpUtils.setIntegerData(app(), "SPEED", speed);
        SpUtils.setIntegerData(app(), "BEAT", beatPosition);
        SpUtils.setIntegerData(app(), "NOTE", notePosition);
        return launch();
    }

    private View[] launch() {
        // setup takes the activity through create, start, resume and visible, and the idle after
        // it runs the first layout.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        idle();
        return pages();
    }

    private static View[] pages() {
        // Index 0 is the circle page and index 1 the metronome page; every test addresses the
        // pages by these indexes.
        return new View[]{MainActivity.mHomeFragment.getCircleFragment().requireView(),
                MainActivity.mHomeFragment.getMetronomeFragment().requireView()};
    }

    private static HomePresenter presenter() {
        return HomeFragment.mPresenter;
    }

    private static Object field(Class<?> type, Object owner, String name) {
        try {
            // getDeclaredField looks only at the named class, so type must be the class that
            // declares the field.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so a renamed field fails the test
            // without needing a throws clause.
            throw new AssertionError(e);
        }
    }

    private static ShadowSoundPool pool(String name) {
        return shadowOf((SoundPool) field(HomePresenter.class, presenter(), name));
    }

    private static int icon(View page, int id) {
        // Reads the resource id the drawable was created from, so checks can name R.mipmap ids
        // directly.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Touches the screen at (x, y) within view, through the window as a finger would. */
    private static void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        // The window offset turns the view-relative (x, y) into window coordinates. Dispatching
        // from the root lets parents such as the ViewPager intercept the gesture, as they would a
        // real finger.
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private static void showPage(int page) {
        ((ViewPager) MainActivity.mHomeFragment.requireView().findViewById(R.id.vp_home)).setCurrentItem(page, false);
        idle();
    }

    /**
     * Taps play on page and waits for the first tick. From then on frames wait for the clock, so
     * that the swing does not run the clock on while idling.
     */
    private static void play(View page) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        page.findViewById(R.id.iv_play).performClick();
        // mCurrentBeat becomes 1 at the first tick, which is the accent.
        waitFor(() -> presenter().mCurrentBeat == 1);
    }

    private boolean keepsScreenOn() {
        // FLAG_KEEP_SCREEN_ON is a bit in the window's flags; it is set while playing and cleared
        // on stop.
        return (mMain.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static void assertSpeedShown(View[] pages, int speed) {
        assertEquals(speed, presenter().getSpeed());
        assertEquals(String.valueOf(speed), text(pages[0], R.id.et_speed));
        assertEquals(String.valueOf(speed), text(pages[1], R.id.et_speed));
        // The stored value is what holdingPlusOrMinusStepsTheSpeedUntilReleased reads back after
        // its relaunch.
        assertEquals(speed, SpUtils.getIntegerData(app(), "SPEED", 0));
        // The number the dial shows.
        assertEquals(speed, field(CircleView.class, pages[0].findViewById(R.id.cv), "mTextValue"));
    }

    @After
    public void stopPlaying() {
        // HomeFragment.mIsPlaying and mHomeFragment are static, so a metronome left playing would
        // keep ticking into the next test.
        if (HomeFragment.mIsPlaying) {
            MainActivity.mHomeFragment.stopSound();
        }
    }

    @Test
    public void playTicksTheBeatsAndStopClearsThem() throws Exception {
        // tone01 is one of the free sounds.
        SpUtils.setMySound(app(), new Sound(R.raw.tone01, "tone01", true));
        // Speed 20, three beats and a whole note: iv_3 shows, iv_4 is hidden, and the period is
        // 240000 / (1 x 20) = 12000 ms.
        View[] pages = start(20, 2, 0);
        RotatingSeekBar bar = pages[1].findViewById(R.id.rsb);
        assertEquals(View.VISIBLE, pages[0].findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.GONE, pages[0].findViewById(R.id.iv_4).getVisibility());

        play(pages[0]);
        assertEquals(12000, presenter().mPlayPeriod);
        // The first tick is the accent: the high pool plays tone00 whatever sound is chosen, and
        // the chosen tone01 has not played yet.
        assertTrue(pool("mSoundHigh").wasResourcePlayed(R.raw.tone00));
        assertFalse(pool("mSoundLow").wasResourcePlayed(R.raw.tone01));
        assertEquals(R.mipmap.ic_medium_gray, icon(pages[0], R.id.iv_1));
        // The pendulum bar swings once per period, so its animation lasts the same 12000 ms.
        assertEquals(12000, bar.getAnimation().getDuration());
        assertEquals(R.mipmap.ic_gray_play, icon(pages[0], R.id.iv_play));
        // The two pages draw different icons for the same playing state.
        assertEquals(R.mipmap.ic_play, icon(pages[1], R.id.iv_play));
        assertTrue(keepsScreenOn());

        // The scheduler's own path for the next tick, without waiting 12 s for it.
        presenter().sendMessage();
        idle();
        // The second beat turns iv_2 light gray and plays the chosen tone01 on the low pool.
        assertEquals(R.mipmap.ic_light_gray, icon(pages[0], R.id.iv_2));
        assertTrue(pool("mSoundLow").wasResourcePlayed(R.raw.tone01));

        // Stopping from the other page shows that both pages share one playing state.
        pages[1].findViewById(R.id.iv_play).performClick();
        idle();
        assertFalse(HomeFragment.mIsPlaying);
        assertEquals(R.mipmap.ic_medium_white, icon(pages[0], R.id.iv_1));
        assertEquals(R.mipmap.ic_light_white, icon(pages[0], R.id.iv_2));
        // Stopping removes the bar's animation rather than leaving it at one end.
        assertNull(bar.getAnimation());
        assertEquals(R.mipmap.ic_gray_stop, icon(pages[0], R.id.iv_play));
        assertEquals(R.mipmap.ic_stop, icon(pages[1], R.id.iv_play));
        assertFalse(keepsScreenOn());
    }

    @Test
    public void holdingPlusOrMinusStepsTheSpeedUntilReleased() throws Exception {
        View[] pages = start(100, 7, 3);
        View add = pages[0].findViewById(R.id.iv_speed_add);
        long start = System.nanoTime();
        touch(add, MotionEvent.ACTION_DOWN, 10, 10);
        waitFor(() -> presenter().getSpeed() >= 104);
        touch(add, MotionEvent.ACTION_UP, 10, 10);
        long held = (System.nanoTime() - start) / 1000000;
        int higher = presenter().getSpeed();
        // One step at once, then one every 200 ms.
        assertTrue(higher - 100 <= held / 200 + 1);
        assertTrue(higher - 100 >= held / 200 - 1);
        // 450 ms of real time after release must bring no further step, and then every display and
        // the stored value must agree.
        pass(450);
        assertSpeedShown(pages, higher);

        showPage(1);
        View minus = pages[1].findViewById(R.id.iv_speed_minus);
        touch(minus, MotionEvent.ACTION_DOWN, 10, 10);
        // On the metronome page, minus must take at least three steps down from the raised speed.
        waitFor(() -> presenter().getSpeed() <= higher - 3);
        touch(minus, MotionEvent.ACTION_UP, 10, 10);
        int lower = presenter().getSpeed();
        pass(450);
        assertSpeedShown(pages, lower);

        // After a full teardown, the relaunch reads SPEED back from the preferences.
        mController.pause().stop().destroy();
        assertSpeedShown(launch(), lower);
    }

    @Test
    public void draggingTheDialSetsTheSpeed() {
        View[] pages = start(120, 7, 3);
        View dial = pages[0].findViewById(R.id.cv);
        float c = dial.getWidth() / 2f;
        // The drag starts at the top of the ring, goes clockwise through the right side and ends
        // straight below the centre.
        touch(dial, MotionEvent.ACTION_DOWN, c, 10);
        touch(dial, MotionEvent.ACTION_MOVE, c + 100, c);
        // Straight below the centre is half the ring: 20 + 380 / 2.
        touch(dial, MotionEvent.ACTION_MOVE, c, 2 * c - 10);
        touch(dial, MotionEvent.ACTION_UP, c, 2 * c - 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSpeedShown(pages, 210);
        // The bar's progress is the speed minus 20: 210 - 20 = 190.
        assertEquals(190, ((RotatingSeekBar) pages[1].findViewById(R.id.rsb)).getProgress());
    }

    @Test
    public void draggingThePendulumBarSetsTheSpeed() {
        View[] pages = start(120, 7, 3);
        showPage(1);
        View bar = pages[1].findViewById(R.id.rsb);
        float x = bar.getWidth() / 2f;
        // From near the bottom of the bar to its middle: the bottom stands for 20 and the middle
        // for 210, as on the dial.
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() - 5);
        touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSpeedShown(pages, 210);
    }

    private BeatDialogFragment openBeatDialog(View page) {
        page.findViewById(R.id.ll_beat).performClick();
        idle();
        // The dialog is shown under the empty tag.
        return (BeatDialogFragment) mMain.getSupportFragmentManager().findFragmentByTag("");
    }

    private static NumberPicker picker(BeatDialogFragment dialog, int id) {
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void confirmingBeatAndNoteShowsThemAndRestartsAtTheNewPeriod() throws Exception {
        View[] pages = start(20, 7, 0);
        play(pages[0]);
        assertEquals(12000, presenter().mPlayPeriod);
        BeatDialogFragment dialog = openBeatDialog(pages[0]);
        // Stored positions 7 and 0 show as 8 beats and note picker value 1.
        assertEquals(8, picker(dialog, R.id.np_beat).getValue());
        assertEquals(1, picker(dialog, R.id.np_note).getValue());
        picker(dialog, R.id.np_beat).setValue(3);
        // Beat value 3 stores position 2; note value 3 also stores position 2 and shows as 4, two
        // to the power of the position.
        picker(dialog, R.id.np_note).setValue(3);
        dialog.requireView().findViewById(R.id.iv_confirm).performClick();
        idle();
        assertFalse(dialog.isAdded());
        for (View page : pages) {
            assertEquals("3", text(page, R.id.tv_beat));
            assertEquals("4", text(page, R.id.tv_note));
        }
        assertEquals(View.VISIBLE, pages[0].findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.GONE, pages[0].findViewById(R.id.iv_4).getVisibility());
        assertEquals(2, SpUtils.getIntegerData(app(), "BEAT", 0));
        assertEquals(2, SpUtils.getIntegerData(app(), "NOTE", 0));
        assertTrue(HomeFragment.mIsPlaying);
        // The metronome keeps playing at the new period, 240000 / (4 x 20) = 3000 ms.
        assertEquals(3000, presenter().mPlayPeriod);
        // It restarts from the first beat.
        waitFor(() -> presenter().mCurrentBeat == 1);
    }

    @Test
    public void cancellingTheBeatDialogChangesNothing() {
        // Four beats and a quarter note, so cancelling must leave "4" and "4" shown and keep iv_5
        // hidden.
        View[] pages = start(120, 3, 2);
        showPage(1);
        BeatDialogFragment dialog = openBeatDialog(pages[1]);
        picker(dialog, R.id.np_beat).setValue(12);
        picker(dialog, R.id.np_note).setValue(5);
        dialog.requireView().findViewById(R.id.iv_cancel).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals("4", text(pages[1], R.id.tv_beat));
        assertEquals("4", text(pages[1], R.id.tv_note));
        assertEquals(View.GONE, pages[0].findViewById(R.id.iv_5).getVisibility());
        assertEquals(3, SpUtils.getIntegerData(app(), "BEAT", 0));
        assertEquals(2, presenter().getNotePosition());
    }

    @Test
    public void swipingAwayFromAHeldPlusOrMinusStopsTheSpeed() throws Exception {
        View[] pages = start(100, 7, 3);
        ViewPager pager = MainActivity.mHomeFragment.requireView().findViewById(R.id.vp_home);
        // Page 0 holds plus and page 1 holds minus, and each hold is followed by a rightward swipe
        // that starts on the held button.
        for (int page = 0; page < 2; page++) {
            showPage(page);
            View button = pages[page].findViewById(page == 0 ? R.id.iv_speed_add : R.id.iv_speed_minus);
            int[] at = new int[2];
            int[] pagerAt = new int[2];
            button.getLocationInWindow(at);
            pager.getLocationInWindow(pagerAt);
            // The button's point in the pager's coordinates, because touch adds the pager's own
            // window offset.
            float x = at[0] - pagerAt[0] + 10, y = at[1] - pagerAt[1] + 10;
            // The pager takes the drag to the right and sends the button a cancel, not a release.
            String before = text(pages[page], R.id.et_speed);
            touch(button, MotionEvent.ACTION_DOWN, 10, 10);
            // The first step is shown on both pages before the drag, so it can't land after the stop.
            waitFor(() -> !text(pages[0], R.id.et_speed).equals(before)
                    && !text(pages[1], R.id.et_speed).equals(before));
            for (int step = 1; step <= 6; step++) {
                touch(pager, MotionEvent.ACTION_MOVE, x + 40 * step, y);
            }
            touch(pager, MotionEvent.ACTION_UP, x + 240, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The speed once the swipe has settled; 450 ms more of real time must not change it,
            // which shows the cancel stopped the stepping.
            int speed = presenter().getSpeed();
            pass(450);
            assertSpeedShown(pages, speed);
        }
    }

    @Test
    public void swipingThePagesMovesTheIndicator() {
        start(120, 7, 3);
        View home = MainActivity.mHomeFragment.requireView();
        ViewPager pager = home.findViewById(R.id.vp_home);
        ViewGroup dots = home.findViewById(R.id.ll_indicator);
        assertTrue(dots.getChildAt(0).isEnabled());
        float y = pager.getHeight() - 100;
        // A leftward drag from near the right edge to x = 50, in 100 px moves, pages forward to
        // item 1.
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() - 50, y);
        for (int x = pager.getWidth() - 100; x > 50; x -= 100) {
            touch(pager, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(pager, MotionEvent.ACTION_UP, 50, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(dots.getChildAt(0).isEnabled());
        // The enabled dot marks the current page.
        assertTrue(dots.getChildAt(1).isEnabled());
    }

    @Test
    public void accentVibratesAndLightsTheBackTorchForHalfAPeriod() throws Exception {
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 faces back with a flash, 1 faces front with a flash and 2 faces back without
        // one; only 0 may light.
        shadowOf(cameras).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, true));
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, true));
        shadowOf(cameras).addCamera("2", camera(CameraCharacteristics.LENS_FACING_BACK, false));
        cameras.setTorchMode("1", false);
        cameras.setTorchMode("2", false);
        View[] pages = start(20, 2, 0);
        // Input state of the presenter only, set after the Me tab has checked its own: that tab
        // grants these, the home page only reads them.
        SpUtils.setBooleanData(app(), "IS_VIBRATE", true);
        SpUtils.setBooleanData(app(), "IS_FLASHLIGHT", true);

        play(pages[0]);
        Vibrator vibrator = (Vibrator) mMain.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration and the torch each last half of the 12000 ms period, 6000 ms.
        assertEquals(6000, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertFalse(shadowOf(cameras).getTorchMode("1"));
        assertFalse(shadowOf(cameras).getTorchMode("2"));
        // After 6000 ms of looper time the torch is off and the vibration has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    private static CameraCharacteristics camera(int facing, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Only the flash and lens-facing keys are set on these characteristics.
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        return characteristics;
    }

    // Rules the jobs rest on.

    @Test
    public void periodIsFourMinutesOverNoteTimesSpeed() {
        View page = start(120, 3, 2)[0];
        page.findViewById(R.id.iv_play).performClick();
        // 240000 / (4 x 120) = 500 ms for a quarter note at speed 120.
        assertEquals(500, presenter().mPlayPeriod);
        // The second tap stops the metronome before the next launch.
        page.findViewById(R.id.iv_play).performClick();
        // 240000 / (16 x 400) = 37.5, cut to whole milliseconds.
        start(400, 3, 4)[0].findViewById(R.id.iv_play).performClick();
        assertEquals(37, presenter().mPlayPeriod);
    }

    @Test
    public void speedKeepsWithin20And400() throws Exception {
        // From 399, 700 ms of holding would give about four steps, yet the speed must stop at 400;
        // from 21 it must stop at 20.
        View[] pages = start(399, 7, 3);
        View add = pages[0].findViewById(R.id.iv_speed_add);
        touch(add, MotionEvent.ACTION_DOWN, 10, 10);
        pass(700);
        touch(add, MotionEvent.ACTION_UP, 10, 10);
        assertSpeedShown(pages, 400);

        pages = start(21, 7, 3);
        View minus = pages[0].findViewById(R.id.iv_speed_minus);
        touch(minus, MotionEvent.ACTION_DOWN, 10, 10);
        pass(700);
        touch(minus, MotionEvent.ACTION_UP, 10, 10);
        assertSpeedShown(pages, 20);

        // Dragged past its ends, the bar keeps to them.
        showPage(1);
        View bar = pages[1].findViewById(R.id.rsb);
        touch(bar, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2f);
        // Dragging 200 px above the top clamps the speed to 400, and dragging 200 px below the
        // bottom clamps it to 20.
        touch(bar, MotionEvent.ACTION_MOVE, 10, -200);
        touch(bar, MotionEvent.ACTION_UP, 10, -200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSpeedShown(pages, 400);
        touch(bar, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, 10, bar.getHeight() + 200);
        touch(bar, MotionEvent.ACTION_UP, 10, bar.getHeight() + 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSpeedShown(pages, 20);
    }

    @Test
    public void beatsWrapToTheAccentAfterTheLastBeat() throws Exception {
        // Three beats: after the first tick, two more reach beat 3, and the next one wraps back to
        // beat 1.
        View[] pages = start(20, 2, 0);
        play(pages[1]);
        presenter().sendMessage();
        presenter().sendMessage();
        idle();
        assertEquals(3, presenter().mCurrentBeat);
        assertEquals(R.mipmap.ic_light_gray, icon(pages[0], R.id.iv_3));
        presenter().sendMessage();
        idle();
        assertEquals(1, presenter().mCurrentBeat);
        // The wrap replays the accent, so tone00 has now played twice on the high pool.
        assertEquals(2, pool("mSoundHigh").getResourcePlaybacks(R.raw.tone00).size());
    }
}
