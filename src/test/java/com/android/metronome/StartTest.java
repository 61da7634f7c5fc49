/*
 * Starts the app from WelcomeActivity and checks its first-run consent under Robolectric, with
 * native graphics so views draw into real bitmaps saved as PNG images. Agreeing needs the protocol
 * checkbox ticked; then the AGREE_PROTOCOL preference is set, MainActivity is started and the
 * welcome screen finishes. Declining finishes without setting it, and a set flag skips the dialog.
 * The main screen's home and Me fragments are shown and hidden by the tab radio buttons.
 */
package com.android.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.android.metronome.activity.MainActivity;
import com.android.metronome.activity.WelcomeActivity;
import com.android.metronome.dialogfragment.TipsDialogFragment;
import com.android.metronome.fragment.MeFragment;
import com.android.metronome.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, from the launcher, and writes what it shows to
 * target/start-consent.png and target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartTest {

    /**
     * Runs only tasks already due on the main looper, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the view at its current size into an ARGB bitmap and saves it as PNG, a lossless
     * format; the target folder must exist or the FileOutputStream constructor throws.
     */
    private static void writePng(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static TipsDialogFragment startConsent() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        // Casts the first fragment, which is expected to be the consent dialog.
        return (TipsDialogFragment) welcome.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void agreeingOpensTheMainScreenWithItsTabs() throws Exception {
        TipsDialogFragment consent = startConsent();
        WelcomeActivity welcome = (WelcomeActivity) consent.requireActivity();
        View view = consent.requireView();
        // The dialog window's decor view, so the image holds the dialog as drawn.
        writePng(consent.requireDialog().getWindow().getDecorView(), "start-consent.png");

        // Without the tick, agreeing only shows a toast: the dialog stays added and no activity is
        // started.
        view.findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals(welcome.getString(R.string.please_agree_protocol), ShadowToast.getTextOfLatestToast());
        assertTrue(consent.isAdded());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        ((CheckBox) view.findViewById(R.id.cb)).setChecked(true);
        view.findViewById(R.id.btn_positive).performClick();
        idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(SpUtils.getBooleanData(welcome, "AGREE_PROTOCOL", false));

        // Built from the intent the welcome screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        writePng(main.getWindow().getDecorView(), "start-main.png");
        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        // Tab clicks show and hide the same fragment instances, so the Me fragment found once
        // stays valid across switches.
        assertTrue(MainActivity.mHomeFragment.isVisible());
        assertTrue(me.isHidden());
        main.findViewById(R.id.rb_me).performClick();
        idle();
        assertTrue(me.isVisible());
        assertTrue(me.requireView().findViewById(R.id.item_score).isShown());
        assertTrue(MainActivity.mHomeFragment.isHidden());
        main.findViewById(R.id.rb_home).performClick();
        idle();
        assertTrue(MainActivity.mHomeFragment.requireView().findViewById(R.id.vp_home).isShown());
        assertTrue(me.isHidden());
    }

    @Test
    public void aRecreatedConsentStillNeedsTheTick() {
        // Each fragment present after recreation must still show the protocol row and must not set
        // the flag when agreed without the tick.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().recreate().get();
        idle();
        assertFalse(welcome.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment consent : welcome.getSupportFragmentManager().getFragments()) {
            View view = consent.requireView();
            assertEquals(View.VISIBLE, view.findViewById(R.id.ll_protocol).getVisibility());
            view.findViewById(R.id.btn_positive).performClick();
            idle();
            assertFalse(SpUtils.getBooleanData(welcome, "AGREE_PROTOCOL", false));
        }
    }

    @Test
    public void disagreeingClosesTheApp() {
        TipsDialogFragment consent = startConsent();
        WelcomeActivity welcome = (WelcomeActivity) consent.requireActivity();
        consent.requireView().findViewById(R.id.btn_negative).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        assertFalse(SpUtils.getBooleanData(welcome, "AGREE_PROTOCOL", false));
    }

    @Test
    public void onceAgreedTheMainScreenOpensAtOnce() {
        // Set on the application before the welcome screen is built, so no consent fragment is
        // added and MainActivity starts at once.
        SpUtils.setBooleanData(RuntimeEnvironment.getApplication(), "AGREE_PROTOCOL", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertTrue(welcome.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
