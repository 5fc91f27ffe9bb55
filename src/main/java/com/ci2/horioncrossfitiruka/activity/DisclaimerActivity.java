/*
 * Shows a remote legal notice in a WebView and records when the user accepts it before moving on
 * to SeleccionEntornoActivity. The WebViewClient hides the page and the accept button while a page
 * loads and shows them again when it finishes. This means the button appears only after some page
 * has finished loading: the notice or the bundled error page. The language button stores a locale
 * through GcmHelper and recreates the activity, which runs onCreate again and reloads the notice.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.ci2.horioncrossfitiruka.utility.WebiewUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Calendar;

public class DisclaimerActivity extends MaslAppCompatActivity {

    WebView webview;
    AppCompatButton acceptBtn;
    AppCompatButton languajeBtn;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setStatusBarColor only exists from API 21, and the flag is needed for the window to
        // paint the status bar background at all.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        acceptBtn = (AppCompatButton) findViewById(R.id.accept_btn);
        // SRC mode replaces every pixel of the background drawable with the primary colour,
        // whatever the button's theme tint.
        acceptBtn.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC);

        languajeBtn = (AppCompatButton) findViewById(R.id.language_btn);
        languajeBtn.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC);

        progressBar = (ProgressBar)findViewById(R.id.loading_spinner);

        webview = (WebView) findViewById(R.id.modal_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //Evitamos que el usuario pueda seleccionar en el texto dle disclaimer
        WebiewUtils.disableSelectionOnWv(webview);

        //Establecemos un cliente de WebView para poder controlar la carga de la web
        webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                //Mientras se carga la msotramos el progressbar y ocultamos el contenido
                DisclaimerActivity.this.webview.setVisibility(View.GONE);
                DisclaimerActivity.this.acceptBtn.setVisibility(View.GONE);
                DisclaimerActivity.this.progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webview, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the notice open in this same WebView rather than in another app,
                // and returning true marks the load as handled here.
                webview.loadUrl(url);
                return(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //Cuando finaliza ocultamos el progressbar y dehacemos el contenido
                DisclaimerActivity.this.webview.setVisibility(View.VISIBLE);
                DisclaimerActivity.this.acceptBtn.setVisibility(View.VISIBLE);
                DisclaimerActivity.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The bundled asset replaces the failed page, and its own load fires onPageStarted
                // and onPageFinished again, so the accept button still becomes visible.
                webview.loadUrl("file:///android_asset/error.html");
            }

        });

        //Boton para cambiar el idioma
        languajeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLanguageDialog();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Guardamos la fecha actual y y asi saber que es primera ejecución
                Prefs.putLong("first_time_use", Calendar.getInstance().getTime().getTime());

                Intent intent = new Intent(DisclaimerActivity.this, SeleccionEntornoActivity.class);
                intent.putExtra("first_time", true);
                DisclaimerActivity.this.startActivity(intent);

                // Finishing after starting the next screen removes the notice from the back stack,
                // so pressing back does not return to it.
                DisclaimerActivity.this.finish();
            }
        });

        // The first load starts only after the client is attached, so it also goes through the
        // visibility toggling above.
        webview.loadUrl("http://gestion.example/app/avisolegal.html");
    }

    /**
     * Preselects the row for the stored locale: "es" maps to 0, "en" to 1 and anything else to 2.
     */
    private void selectLanguageDialog(){
        int defCheckedItem;

        if (GcmHelper.getLocale().equals("es")){
            defCheckedItem = 0;
        }
        else if(GcmHelper.getLocale().equals("en")){
            defCheckedItem = 1;
        }
        else {
            defCheckedItem = 2;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.select_language_lbl).setCancelable(false).
                setSingleChoiceItems(R.array.idiomas, defCheckedItem, null).
                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The checked row is read from the dialog's list when OK is pressed,
                        // because the item listener above is null. Position 1 stores "en", and
                        // every other position, 2 included, stores "es".
                        int position = ((AlertDialog)dialogInterface).getListView().getCheckedItemPosition();
                        String idiomaSelected;
                        switch (position){
                            case 0:
                                idiomaSelected = "es";
                                break;
                            case 1:
                                idiomaSelected = "en";
                                break;
                            default:
                                idiomaSelected = "es";
                                break;
                        }
                        GcmHelper.setLocale(idiomaSelected);
                        // recreate() rebuilds the activity, running onCreate again so the layout,
                        // strings and notice page load anew.
                        DisclaimerActivity.this.recreate();
                    }
                }).create();
        dialog.show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the WebView pause and resume its own processing along with
        // the activity.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }
}
