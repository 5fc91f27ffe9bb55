/*
 * Runs the splash screen as a launcher start under Robolectric and checks where it leads in three
 * setups. On a fresh install it registers the stub's push token and moves on to the legal notice.
 * With an empty ANDROID_ID the registration is refused, but the splash still moves on. With
 * first_time_use and a stored registration id already set, it goes straight to the gym list.
 */
package com.ci2.horioncrossfitiruka.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, as the launcher does it. Also the README's start command: it prints the screen it
 * reached and draws it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest extends AppTest {

    @Test
    public void freshInstallRegistersTheDeviceAndShowsTheLegalNotice() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash finishes only after its start-up work, so the test waits for isFinishing
        // before it reads the backend or the next started activity.
        waitFor(() -> splash.isFinishing());

        String token = FirebaseInstanceId.getInstance().getToken();
        // The stub FirebaseInstanceId gives one token per run, so that same value must appear as
        // the "gcm" parameter the backend stored for key device-1 and as the id GcmHelper saved.
        assertEquals(token, backend.device("device-1").get("gcm"));
        assertEquals(token, GcmHelper.getRegistrationId());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());

        DisclaimerActivity screen = Robolectric.buildActivity(DisclaimerActivity.class, next).setup().get();
        System.out.println("Start reached: " + screen.getClass().getSimpleName());
        View window = screen.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi, which is 720x1280 pixels; setup() has
        // laid out the window, so its decor view has a real size to draw into.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream throws
        // FileNotFoundException if it does not.
        try (OutputStream png = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    @Test
    public void aRefusedRegistrationClearsTheIdSoTheNextStartRetriesAndStillMovesOn() throws Exception {
        // With an empty ANDROID_ID, the stub backend answers the "ide" call with code 3 because
        // the key is empty. The test expects the stored id to be cleared to "" so that the next
        // start retries.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> splash.isFinishing());

        assertEquals("", GcmHelper.getRegistrationId());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onceTheNoticeWasAcceptedTheStartShowsTheGymList() {
        // No waitFor here: with both values preset, the gym list must already have been started
        // when setupActivity returns.
        Prefs.putLong("first_time_use", 1L);
        Prefs.putString(GcmHelper.PROPERTY_REG_ID, "registered");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SeleccionEntornoActivity.class.getName(), next.getComponent().getClassName());
    }
}
