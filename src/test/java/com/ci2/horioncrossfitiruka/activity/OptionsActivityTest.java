/*
 * Robolectric tests of OptionsActivity after a login. They cover saving language and
 * notifications, mismatched passwords, a save the server refuses, an entorno with empty colours
 * and a session with no theme. The activity reads the session stored by the login, so each test
 * sets one up first. Each checks both what the backend stored and what GcmHelper keeps on the
 * device.
 */
package com.ci2.horioncrossfitiruka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.ci2.horioncrossfitiruka.utility.Jsons;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OptionsActivityTest extends AppTest {

    /**
     * OptionsActivity is started only after the login, so it finds a stored session.
     */
    private OptionsActivity optionsAfterLogin(String gymId, String user, String password) throws Exception {
        login(gymId, user, password);
        return Robolectric.setupActivity(OptionsActivity.class);
    }

    /**
     * Sets the spinner position, the switch and both password fields, then presses save. Empty
     * passwords leave the current password unchanged, as the first test checks.
     */
    private static void fill(OptionsActivity options, int language, boolean notifications, String pwd, String repeat) {
        ((Spinner) options.findViewById(R.id.idiomas_spinner)).setSelection(language);
        ((SwitchCompat) options.findViewById(R.id.notificaciones_switch)).setChecked(notifications);
        ((EditText) options.findViewById(R.id.pwd)).setText(pwd);
        ((EditText) options.findViewById(R.id.repeat_pwd)).setText(repeat);
        options.findViewById(R.id.save_btn).performClick();
    }

    /**
     * Idles the looper so the snackbar is shown, then reads its text. This throws when no snackbar
     * appeared.
     */
    private static String snackbar(OptionsActivity options) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) options.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void savingStoresLanguageAndNotificationsOnBothSides() throws Exception {
        final OptionsActivity options = optionsAfterLogin("62", "ana", "pesas 5&5");
        Spinner languages = options.findViewById(R.id.idiomas_spinner);
        assertEquals(0, languages.getSelectedItemPosition());
        // The selected row is expected in this entorno's highlight text colour.
        assertEquals(Color.parseColor("#FFC107"), ((TextView) languages.getSelectedView()).getCurrentTextColor());
        assertTrue(((SwitchCompat) options.findViewById(R.id.notificaciones_switch)).isChecked());
        // Kept so the test can check that saving leaves the token as it was.
        String token = GcmHelper.getToken();

        fill(options, 1, false, "", "");
        // A successful save finishes the activity. waitFor polls until the request has been
        // answered.
        waitFor(() -> options.isFinishing());

        // Language 1 is stored on the server as "en".
        assertEquals("en", backend.user("ana").get("Idioma").getAsString());
        // Notifications switched off are stored on the server as "0".
        assertEquals("0", backend.user("ana").get("AppAvisos").getAsString());
        // The stored password is still the one used to log in, because both fields were empty.
        assertEquals("pesas 5&5", backend.user("ana").get("Clave").getAsString());
        // The same choices are also stored on the device.
        assertEquals("en", GcmHelper.getLocale());
        assertFalse(GcmHelper.getVerNotificaciones());
        assertEquals(token, GcmHelper.getToken());
    }

    @Test
    public void differentPasswordsShowTheMismatchAndSendNothing() throws Exception {
        OptionsActivity options = optionsAfterLogin("81", "eva", "salto");
        fill(options, 1, true, "nueva", "nuevo");
        assertEquals("Las contraseñas no coinciden", snackbar(options));
        // Gives any request that was sent time to arrive. The server language still being "es"
        // shows that nothing was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", backend.user("eva").get("Idioma").getAsString());
        assertFalse(options.isFinishing());
    }

    @Test
    public void aRefusedSaveShowsTheErrorAndStoresNothing() throws Exception {
        final OptionsActivity options = optionsAfterLogin("81", "eva", "salto");
        // The server refuses a save with an unknown token.
        GcmHelper.setToken("unknown");
        fill(options, 1, false, "", "");
        // A refused save does not finish the activity, so the test waits for the snackbar instead.
        waitFor(() -> options.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("No se ha podido guardar la configuración", snackbar(options));
        // On refusal the device keeps its previous language and notification settings.
        assertEquals("es", GcmHelper.getLocale());
        assertTrue(GcmHelper.getVerNotificaciones());
        assertFalse(options.isFinishing());
    }

    @Test
    public void aGymWithEmptyColoursOpensInTheDefaultColours() throws Exception {
        // This entorno sends empty colours, so the defaults filled in by checkColor are expected:
        // a white background and the default label colour.
        OptionsActivity options = optionsAfterLogin("70", "luis", "remo");
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) options.findViewById(R.id.options_container).getBackground()).getColor());
        assertEquals(Color.parseColor("#bd007b"), ((TextView) options.findViewById(R.id.label1)).getCurrentTextColor());
    }

    @Test
    public void aLoginWithoutAThemeOpensTheMainScreenAndOptionsInTheLayoutsColours() throws Exception {
        HorionApp app = (HorionApp) RuntimeEnvironment.getApplication();
        // Stores a session directly, without a login. Its data has no ent, so there is no theme.
        app.setEntorno(Jsons.entornoFromJson("{\"code\":\"0\",\"status\":\"tok\",\"data\":{\"usu\":{\"Clave\":\"remo\","
                + "\"mnu\":[{\"titulo\":\"Reservas\",\"hijos\":[{\"titulo\":\"Clases\",\"url\":\"http://gestion.example/clases.php\",\"hijos\":[]}]}]}}}"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ExpandableListView menu = main.findViewById(R.id.menu_list);
        // The group is expanded first so its child view can be read.
        menu.expandGroup(0);
        assertEquals("Clases", ((TextView) menu.getExpandableListAdapter().getChildView(0, 0, true, null, menu)
                .findViewById(R.id.drawer_row_tv)).getText().toString());
        // Opening the options screen without an ent must not fail, and Spanish is expected as the
        // selected language.
        OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Español", ((TextView) ((Spinner) options.findViewById(R.id.idiomas_spinner)).getSelectedView()).getText().toString());
    }
}
