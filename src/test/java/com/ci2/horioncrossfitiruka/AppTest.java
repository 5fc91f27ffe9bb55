package com.ci2.horioncrossfitiruka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.ci2.horioncrossfitiruka.activity.LoginRegisterAsMainActivity;
import com.ci2.horioncrossfitiruka.activity.SeleccionEntornoActivity;
import com.ci2.horioncrossfitiruka.model.EntornoLite;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in, on a device with an ANDROID_ID.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Logs in through the login screen, as a tap on that gym in the list opens it. */
    protected LoginRegisterAsMainActivity login(String gymId, String user, String password) throws Exception {
        EntornoLite gym = new EntornoLite();
        gym.setId(gymId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegisterAsMainActivity.class)
                .putExtra(SeleccionEntornoActivity.ENTORNO_SELECCIONADO, gym);
        final LoginRegisterAsMainActivity login = Robolectric.buildActivity(LoginRegisterAsMainActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("progress") == null);
        return login;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
