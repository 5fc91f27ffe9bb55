/*
 * Fetches a list of environments from the server and lets the user narrow it with a text filter,
 * then opens the login/register screen for the row they tap. onCreate starts the asynchronous load
 * and shows a progress bar. The load callback hides the bar, parses the JSON into entornos, and
 * cargarEntornos builds the adapter, applies any filter text already typed, and wires up item
 * clicks. Both back and the up button open a confirmation dialog instead of leaving directly.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.adapter.EntornosListAdapter;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.comunications.ComunicationUtils;
import com.ci2.horioncrossfitiruka.model.EntornoLite;
import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.List;

public class SeleccionEntornoActivity extends MaslAppCompatActivity {
  /**
   * entornos and the adapter stay null until a load succeeds.
   */
  List<EntornoLite> entornos;
  EntornosListAdapter entornosListAdapter;
  ListView entornosLV;

  /**
   * This is the intent extra key under which the chosen EntornoLite is passed to the next screen.
   */
  public static final String ENTORNO_SELECCIONADO = "ENTORNO_SELECCIONADO";
  /**
   * Points to the most recently created instance. It is set at the end of onCreate and cleared
   * when that instance is destroyed.
   */
  public static SeleccionEntornoActivity activity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.seleccion_entorno);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    entornosLV = (ListView) findViewById(R.id.entornos_list);
    setSupportActionBar(toolbar);
    setupActionBar();
    loadEntornos();
    // The request is asynchronous: the spinner shows until its answer comes.
    showProgressBar();
    ((TextView)findViewById(R.id.input_filter)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter stays null until the list is loaded; cargarEntornos applies what was typed.
        if (entornosListAdapter != null && entornosListAdapter.getFilter() != null && s != null){
          entornosListAdapter.getFilter().filter(s);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    activity = this;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is cleared only if it still points here, so destroying an older instance does not
    // erase a newer one that was set in its own onCreate.
    if (activity == this) activity = null;
  }

  public void showProgressBar() {
    // The bar is looked up on each call, and a missing view is ignored rather than dereferenced.
    ProgressBar loadingSpinner = (ProgressBar) findViewById(R.id.loading_spinner);
    if (loadingSpinner != null) loadingSpinner.setVisibility(View.VISIBLE);
  }
  public void hideProgressBar() {
    ProgressBar loadingSpinner = (ProgressBar) findViewById(R.id.loading_spinner);
    if (loadingSpinner != null) loadingSpinner.setVisibility(View.GONE);
  }

  HorionApp getApp() {
    return ((HorionApp)getApplication());
  }

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setSubtitle(getString(R.string.user_access_subtitle));
    }
    // On API 21 and later, the window is flagged to draw the system bar backgrounds, so that the
    // colorPrimary status bar colour takes effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void loadEntornos() {
    Ion.with(this)
        .load(ComunicationUtils.getEntornosUrl(""))
        .addHeader("Content-Type", "application/json;charset=UTF-8")
        .addHeader("Accept-Charset", "charset=UTF-8")
        .addHeader("Accept", "application/json;charset=UTF-8")
        .asString()
        .setCallback(new FutureCallback<String>() {
          @Override
          public void onCompleted(Exception e, String result) {
            // The bar is hidden on both success and failure. A failure is only logged, so the list
            // stays empty and nothing retries the load.
            hideProgressBar();
            if (e != null || result == null) {
              Log.i("HORION_GCM", "error obteniendo entorno: " + (e != null ? e.getMessage() : "") + result);
            } else {
              try {
                SeleccionEntornoActivity.this.entornos = Jsons.entornosFromJson(result).getEntornos();
                cargarEntornos();
              } catch (Exception readResultException) {
                Log.i("HORION_GCM", "error obteniendo entorno: " + (readResultException != null ? readResultException.getMessage() : ""));
              }
            }
          }
        });
  }

  private void cargarEntornos() {
    // Create the adapter to convert the array to views
    entornosListAdapter = new EntornosListAdapter(this, entornos);
    // Attach the adapter to a ListView
    entornosLV.setAdapter(entornosListAdapter);
    entornosListAdapter.notifyDataSetChanged();
    // The filter runs after setAdapter, so the rows shown match whatever is in the input field at
    // that moment.
    entornosListAdapter.getFilter().filter(((TextView) findViewById(R.id.input_filter)).getText());
    // Setup item click listener
    entornosLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Get the data item
        EntornoLite entorno = (EntornoLite) adapterView.getAdapter().getItem(i);
        Intent entornoIntent = new Intent(SeleccionEntornoActivity.this, LoginRegisterAsMainActivity.class);
        entorno.checkColor();
        entornoIntent.putExtra(ENTORNO_SELECCIONADO, entorno);
        startActivity(entornoIntent);
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back never closes the screen directly; the dialog's positive button is the only way out.
    confirmExitDialog();
  }

  private void confirmExitDialog() {
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    // Outside touches and the back key cannot dismiss the dialog, so only its two buttons close
    // it.
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setTitle(getString(R.string.exit_title_lbl));
    alertDialog.setMessage(getString(R.string.exit_message_lbl));
    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_mayus_btn),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.exit_mayus_btn),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // On API 21 and later, finishAndRemoveTask also removes the task from the recent-apps
            // list. Earlier versions only finish this activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              finishAndRemoveTask();
            } else {
              finish();
            }
          }
        });
    alertDialog.show();
  }
}
