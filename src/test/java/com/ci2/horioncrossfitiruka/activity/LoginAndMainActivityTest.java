/*
 * Robolectric tests of logging in and of MainActivity, run against the Backend that AppTest
 * starts. They cover a successful login, empty fields, a wrong password, clicks in the drawer menu
 * and intents coming from notifications.
 */
package com.ci2.horioncrossfitiruka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginAndMainActivityTest extends AppTest {

    /**
     * Takes the intent the login screen started, checks that it targets MainActivity, and builds
     * MainActivity from that same intent, as the app would.
     */
    private MainActivity mainAfterLogin() throws Exception {
        // The password holds a space and an "&": it reaches the server only when encoded.
        Intent next = shadowOf(login("62", "ana", "pesas 5&5")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static String shownUrl(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.main_webview)).getLastLoadedUrl();
    }

    /**
     * Idles the main looper so the error dialog fragment is actually shown, then reads the message
     * of the latest AlertDialog.
     */
    private static String errorShown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void loginLandsOnTheGymsStartPageWithTheUsersMenu() throws Exception {
        MainActivity main = mainAfterLogin();

        assertTrue(((HorionApp) main.getApplication()).isLogged());
        // The chosen entorno's id is stored under this key on success.
        assertEquals("62", Prefs.getString(GcmHelper.HORION_ENTORNO, ""));
        assertEquals("http://gestion.example/centro/inicio.php", shownUrl(main));
        ExpandableListView menu = main.findViewById(R.id.menu_list);
        // For this user the backend sends two top-level groups, the first titled "Reservas".
        assertEquals(2, menu.getExpandableListAdapter().getGroupCount());
        TextView group = menu.getExpandableListAdapter().getGroupView(0, false, null, menu).findViewById(R.id.drawer_row_tv);
        assertEquals("Reservas", group.getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_options);
        assertEquals(OptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldShowsWhatIsMissingAndSendsNothing() throws Exception {
        // No request is sent, so no progress fragment appears and login() returns at once.
        LoginRegisterAsMainActivity login = login("62", "", "pesas 5&5");
        assertEquals("Introduce tu usuario", errorShown());
        // The password case is checked by calling onLogin directly, since login() always fills
        // both fields.
        login.onLogin("ana", "");
        assertEquals("Introduce tu contraseña", errorShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        LoginRegisterAsMainActivity login = login("62", "ana", "pesas");
        assertEquals("Usuario o contraseña incorrectos", errorShown());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After a failed login no token has been stored.
        assertEquals("", GcmHelper.getToken());
    }

    @Test
    public void aMenuEntryLoadsItsPage() throws Exception {
        MainActivity main = mainAfterLogin();
        ExpandableListView menu = main.findViewById(R.id.menu_list);
        // With both groups closed, position 1 is the second group, which has no children, so its
        // page loads.
        menu.performItemClick(null, 1, 0);
        assertEquals("http://gestion.example/noticias.php", shownUrl(main));
        // The first group opens, and its first child is the next row.
        menu.performItemClick(null, 0, 0);
        // Now that group 0 is open, position 1 is its first child instead of the second group.
        menu.performItemClick(null, 1, 0);
        assertEquals("http://gestion.example/reservas/clases.php", shownUrl(main));
    }

    @Test
    public void aNotificationShowsItsUrlWhenLoggedAndTheStartOtherwise() throws Exception {
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "http://gestion.example/aviso.php").putExtra("is_from_notification", true);
        // No login has happened in this test yet, so MainActivity sends the user to SplashActivity
        // and finishes.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class, fromNotification).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(closed.isFinishing());

        MainActivity main = mainAfterLogin();
        // Calls onNewIntent directly, as when a notification reaches the screen that is already
        // running.
        main.onNewIntent(fromNotification);
        assertEquals("http://gestion.example/aviso.php", shownUrl(main));
    }
}
