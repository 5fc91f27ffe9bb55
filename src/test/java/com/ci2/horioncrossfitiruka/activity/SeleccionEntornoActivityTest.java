/*
 * Drives the gym-selection screen under Robolectric. The @Before method creates the activity,
 * checks that the loading spinner shows, then starts it and waits until the list holds three gyms
 * and the spinner is gone. Every test works on that loaded list. filter types into the filter
 * field and waits until the adapter count reaches the expected value, so rows are read only after
 * filtering has settled, and row renders one adapter position. The tests cover filtering, the tap
 * that opens the login screen with the chosen gym, and the exit dialog on Back and on the Up
 * button.
 */
package com.ci2.horioncrossfitiruka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.model.EntornoLite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SeleccionEntornoActivityTest extends AppTest {
    private SeleccionEntornoActivity activity;
    private ListView list;

    @Before
    public void openTheList() throws Exception {
        // Only create() runs here, so the spinner can be checked before the activity is started
        // and the list has arrived; start, resume and visible come after that check.
        ActivityController<SeleccionEntornoActivity> controller = Robolectric.buildActivity(SeleccionEntornoActivity.class).create();
        activity = controller.get();
        list = activity.findViewById(R.id.entornos_list);
        // The spinner shows until the list arrives.
        View spinner = activity.findViewById(R.id.loading_spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        controller.start().resume().visible();
        // Every test depends on this count of three: an empty filter must bring back all three
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    private void filter(final String text, final int expected) throws Exception {
        ((EditText) activity.findViewById(R.id.input_filter)).setText(text);
        waitFor(() -> list.getAdapter().getCount() == expected);
    }

    private String row(int position) {
        // A null convertView makes the adapter build a fresh row on each call, and the cast
        // assumes that a row's root view is a TextView.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row).getText().toString();
    }

    @Test
    public void aTapOnAFilteredRowOpensTheLoginWithThatGym() throws Exception {
        // Unfiltered, position 0 is "Box Centro"; after filtering on "norte" only "Gimnasio Norte"
        // is left at position 0, so the click must resolve against the filtered rows and not the
        // original order.
        assertEquals("Box Centro", row(0));
        filter("norte", 1);
        assertEquals("Gimnasio Norte", row(0));

        shadowOf(list).performItemClick(0);

        // This is the intent that the item click started; its gym travels as a Serializable extra
        // under ENTORNO_SELECCIONADO.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisterAsMainActivity.class.getName(), login.getComponent().getClassName());
        EntornoLite gym = (EntornoLite) login.getSerializableExtra(SeleccionEntornoActivity.ENTORNO_SELECCIONADO);
        assertEquals("70", gym.getId());
        // Its empty colours get EntornoLite.checkColor's defaults.
        assertEquals("#FFFFFF", gym.getStyleVistaFondo());
        assertEquals("#bd007b", gym.getStyleVistaTexto());
        assertEquals("#FFFFFF", gym.getStyleResaltarFondo());
        assertEquals("#bd007b", gym.getStyleResaltarTexto());
    }

    @Test
    public void theFilterMatchesAnyPartOfTheNameInAnyCaseAndClearingItShowsAll() throws Exception {
        // The match ignores case and can fall anywhere in the name: "O" matches "Box Centro" and
        // "Gimnasio Norte" but not "Club Sur" (2 rows), "CLUB" matches only "Club Sur", "zz"
        // matches none, and "" shows all 3.
        filter("O", 2);
        filter("CLUB", 1);
        assertEquals("Club Sur", row(0));
        filter("zz", 0);
        filter("", 3);
    }

    @Test
    public void backAsksAndCancelKeepsTheScreen() {
        // Back does not finish the activity directly; it opens a confirmation dialog, and its
        // negative button must leave the activity running.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the button click posted before the dismissal and
        // finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theUpButtonAsksAndExitCloses() {
        // clickMenuItem with android.R.id.home goes through the same options-item path as a tap on
        // the Up button, and there the positive button must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
