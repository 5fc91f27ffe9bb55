/*
 * Logs the user in to one entorno and opens MainActivity on success. onCreate reads the
 * EntornoLite from the intent extra, shows its name as the subtitle and sends the two fields' text
 * to onLogin when the button is tapped. onLogin rejects empty fields, shows a progress dialog and
 * sends the login request through Ion. The callback always closes the dialog first. A code of "0"
 * stores the answer in the application and the entorno id with GcmHelper, then moves on to
 * MainActivity; any other outcome shows the login error.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.comunications.ComunicationUtils;
import com.ci2.horioncrossfitiruka.controller.ErrorDialogHandler;
import com.ci2.horioncrossfitiruka.dialog.ProgressDialogFragment;
import com.ci2.horioncrossfitiruka.fragment.OnFragmentInteractionListener;
import com.ci2.horioncrossfitiruka.model.Entorno;
import com.ci2.horioncrossfitiruka.model.EntornoLite;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

/**
 * Logs the user in to the entorno chosen in SeleccionEntornoActivity and opens the main screen.
 */
public class LoginRegisterAsMainActivity extends MaslAppCompatActivity implements OnFragmentInteractionListener {
  /**
   * Set once in onCreate; onLogin reads its id to build the URL and to store it after a successful
   * login.
   */
  private EntornoLite entorno;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    // The extra must hold an EntornoLite; when it is missing this is null and the next line throws
    // a NullPointerException.
    entorno = (EntornoLite) getIntent().getSerializableExtra(SeleccionEntornoActivity.ENTORNO_SELECCIONADO);
    getSupportActionBar().setSubtitle(entorno.getNombre());

    final EditText user = (EditText) findViewById(R.id.user);
    final EditText password = (EditText) findViewById(R.id.password);
    findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLogin(user.getText().toString(), password.getText().toString());
      }
    });
  }

  @Override
  public void onLogin(String user, String password) {
    // The user is checked before the password, so with both empty only the user message shows.
    // isEmpty does not trim, so a field of spaces passes.
    if (user.isEmpty()) {
      mostrarError(R.string.user_required);
      return;
    }
    if (password.isEmpty()) {
      mostrarError(R.string.password_required);
      return;
    }
    final ProgressDialogFragment progress = ProgressDialogFragment.newInstance(R.string.loading);
    // AppTest.login waits until no fragment with the tag "progress" is left.
    progress.show(getSupportFragmentManager(), "progress");
    Ion.with(this)
        .load(ComunicationUtils.getLogin106Url(entorno.getId(), user, password, GcmHelper.getAndroidId(this),
            getApp().getVersionName(), GcmHelper.getRegistrationId()))
        .addHeader("Content-Type", "application/json;charset=UTF-8")
        .addHeader("Accept-Charset", "charset=UTF-8")
        .addHeader("Accept", "application/json;charset=UTF-8")
        .asString()
        .setCallback(new FutureCallback<String>() {
          @Override
          public void onCompleted(Exception e, String result) {
            // Runs first on every path, so the dialog never outlives the answer. Allowing state
            // loss keeps the dismiss from throwing when the activity has already saved its state.
            progress.dismissAllowingStateLoss();
            try {
              // A network error leaves logged null and falls through to the login error; a parse
              // failure does the same through the catch.
              Entorno logged = e == null ? Jsons.entornoFromJson(result) : null;
              // Only a code of exactly "0" logs the user in.
              if (logged != null && "0".equals(logged.getCode())) {
                // MainActivity reads this entorno in its own onCreate, so it is stored before that
                // activity starts.
                getApp().setEntorno(logged);
                // Stores the chosen EntornoLite's id, not one from the answer; the tests read it
                // back under GcmHelper.HORION_ENTORNO.
                GcmHelper.setEntorno(entorno.getId());
                startActivity(new Intent(LoginRegisterAsMainActivity.this, MainActivity.class));
                // Finishing removes the login screen, so Back from the main screen does not return
                // here.
                finish();
                return;
              }
            } catch (Exception readResultException) {
              // An unreadable answer is a failed login.
            }
            // Reached on a network error, an unreadable answer or any code other than "0".
            mostrarError(R.string.login_error);
          }
        });
  }

  private void mostrarError(int id) {
    new ErrorDialogHandler(getSupportFragmentManager()).showError(getString(id));
  }

  HorionApp getApp() {
    return ((HorionApp) getApplication());
  }
}
