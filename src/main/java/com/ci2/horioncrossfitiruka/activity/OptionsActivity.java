/*
 * Shows a settings screen where the user picks Spanish or English, turns notifications on or off
 * and may type a new password twice, then saves these choices to the server. onCreate themes the
 * views from the app's environment theme, fills the language spinner, loads the stored
 * notification flag and locale into the avi and idi fields, and cargarOpciones shows them in the
 * controls. validateAndSave reads the controls back into the same fields and passes them to
 * saveOptions. That request completes asynchronously, and its callback either shows a Snackbar
 * error or stores the settings locally and closes the screen.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.adapter.ColorArrayAdapter;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.comunications.ComunicationUtils;
import com.ci2.horioncrossfitiruka.model.Entorno;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class OptionsActivity extends MaslAppCompatActivity {

  private Toolbar toolbar;
  private AppCompatSpinner idiomasSpinner;
  private AppCompatEditText pwd, repeatPwd;
  private SwitchCompat notificaciones;

  /**
   * These values are sent to the server as strings: cla is the password, avi is "1" or "0" for
   * notifications, and idi is "es" or "en". cla keeps its previous value unless the two password
   * entries match.
   */
  private String cla = "", avi = "1", idi = "es";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_options);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The toolbar must be set as the action bar first, because actualizaTemaEntorno uses the
    // toolbar field and later replaces the up indicator that setupActionBar installs.
    setupActionBar();
    actualizaTemaEntorno();
    // This must run before cargarOpciones, which dereferences idiomasSpinner, and idiomasSpinner
    // is only assigned here.
    cargarIdiomas();

    pwd = (AppCompatEditText) findViewById(R.id.pwd);
    repeatPwd = (AppCompatEditText) findViewById(R.id.repeat_pwd);
    notificaciones = (SwitchCompat) findViewById(R.id.notificaciones_switch);
    findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        validateAndSave();
      }
    });

    // The stored values are read after the views are found and before cargarOpciones pushes them
    // into the spinner and the switch.
    avi = GcmHelper.getVerNotificaciones() ? "1" : "0";
    idi = GcmHelper.getLocale();

    cargarOpciones();
  }

  private void cargarOpciones() {
    // The listener recolours the selected row's text on every selection, including the selection
    // made programmatically just below.
    idiomasSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Without a theme the row keeps its default colour, as in actualizaTemaEntorno.
        if (getApp().getEntornoTema() == null) return;
        ((TextView) idiomasSpinner.getSelectedView()).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) { }
    });
    // Position 0 is Spanish, any other position is English
    idiomasSpinner.setSelection("en".equals(idi) ? 1 : 0);
    notificaciones.setChecked(avi.equals("1"));
  }

  private void validateAndSave() {
    // Two empty fields also count as matching, so cla becomes "" in that case.
    String password = pwd.getText().toString();
    String repeatPassword = repeatPwd.getText().toString();
    boolean error = false;
    if (password != null || !"".equals(password)
        || repeatPassword != null || !"".equals(repeatPassword)) {
      // When the entries differ, error is set, cla is left unchanged and no request is sent.
      if (!password.equals(repeatPassword)) {
        error = true;
      } else {
        cla = password;
      }
    }
    // The spinner and the switch are read even when the passwords mismatch, so the fields always
    // match what is on screen.
    idi = idiomasSpinner.getSelectedItemPosition() == 0 ? "es" : "en";
    avi = notificaciones.isChecked() ? "1" : "0";
    if (error) {
      mostrarError(R.string.password_confirmation_validation);
    } else {
      saveOptions(idi, avi, cla);
    }
  }

  private void mostrarError(int id) {
    // The Snackbar is anchored to options_container and stays for the long duration. Its "Ok"
    // action dismisses it. Validation errors and server errors both use this method.
    final Snackbar snackbar =
        Snackbar.make(findViewById(R.id.options_container), id, Snackbar.LENGTH_LONG);
    snackbar.setAction("Ok", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        snackbar.dismiss();
      }
    }).show();
  }

  /**
   * The language, notification flag and password travel in the URL built by ComunicationUtils,
   * along with the environment, token and device id that GcmHelper supplies. Ion delivers the
   * reply as a String to the callback.
   */
  public void saveOptions(final String idi, final String avi, final String clave) {
    Ion.with(this)
        .load(ComunicationUtils.getSettingsUrl(GcmHelper.getEntorno(), GcmHelper.getToken(),
            GcmHelper.getAndroidId(this), idi, avi, clave))
        .addHeader("Content-Type", "application/json;charset=UTF-8")
        .addHeader("Accept-Charset", "charset=UTF-8")
        .addHeader("Accept", "application/json;charset=UTF-8")
        .asString()
        .setCallback(new FutureCallback<String>() {
          @Override
          public void onCompleted(Exception e, String result) {
            // A network failure or an empty body shows the generic configuration error, and the
            // screen stays open.
            if (e != null || result == null) {
              mostrarError(R.string.error_cfg_title);
            } else {
              try {
                Entorno entorno = Jsons.entornoFromJson(result);
                // Only the code "0" counts as success. A missing code, any other code, or a parse
                // exception thrown by entornoFromJson all produce the same error.
                if (entorno.getCode() == null || !entorno.getCode().equals("0")) {
                  mostrarError(R.string.error_cfg_title);
                } else {
                  // Local settings are written only after the server confirms the change. The
                  // response's status becomes the new stored token, followed by the locale and the
                  // notification flag, and then the screen closes.
                  GcmHelper.setToken(entorno.getStatus());
                  GcmHelper.setLocale(idi);
                  GcmHelper.setVerNotificaciones(avi.equals("1"));
                  finish();
                }
              } catch (Exception readResultException) {
                mostrarError(R.string.error_cfg_title);
              }
            }
          }
        });
  }

  private void cargarIdiomas() {
    idiomasSpinner = (AppCompatSpinner) findViewById(R.id.idiomas_spinner);
    // The order of R.array.idiomas must match the positions used elsewhere: 0 for "es", 1 for
    // "en". The app's environment is passed to the adapter along with the labels.
    ColorArrayAdapter<String> dataAdapter = new ColorArrayAdapter<String>(this,
        android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.idiomas), getApp().getEntorno());
    idiomasSpinner.setAdapter(dataAdapter);
  }

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up icon behaves exactly like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  HorionApp getApp() {
    return ((HorionApp)getApplication());
  }

  private void actualizaTemaEntorno() {
    // Without a theme, the layout's own colours are kept. Every colour below is a string parsed by
    // Color.parseColor, which throws IllegalArgumentException on a value it cannot parse.
    if (getApp().getEntornoTema() == null) return;
    // Background tint lists and the status bar colour need API 21. Older devices only receive the
    // plain background and text colours set after this block.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      toolbar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleResaltarFondo())));
      toolbar.setTitleTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
      getWindow().setStatusBarColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarFondo()));
      ((AppCompatButton)findViewById(R.id.save_btn)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleVistaFondo())));
    }

    // The container and the toolbar use the highlight background. The separators, labels and
    // password fields use the highlight text colour. The save button uses the view colours
    // instead.
    findViewById(R.id.options_container).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarFondo()));
    findViewById(R.id.spacer1).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer2).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer3).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer4).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer5).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer6).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    findViewById(R.id.spacer7).setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));

    ((TextView)findViewById(R.id.category1)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.category2)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.category3)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.label1)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.label2)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.label3)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((TextView)findViewById(R.id.label4)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));

    ((TextInputLayout)findViewById(R.id.repeat_pwd_container)).setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto())));
    ((AppCompatEditText)findViewById(R.id.repeat_pwd)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((AppCompatEditText)findViewById(R.id.repeat_pwd)).setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto())));

    ((TextInputLayout)findViewById(R.id.pwd_container)).setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto())));
    ((AppCompatEditText)findViewById(R.id.pwd)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
    ((AppCompatEditText)findViewById(R.id.pwd)).setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto())));

    ((AppCompatButton)findViewById(R.id.save_btn)).setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleVistaTexto()));

    // The close icon is tinted with the highlight text colour using SRC_ATOP, which replaces the
    // untinted indicator that setupActionBar set.
    Drawable upArrow = getResources().getDrawable( R.drawable.ic_clear_white_24dp);
    upArrow.setColorFilter(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
