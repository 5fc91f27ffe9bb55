/*
 * Shows the logged-in entorno's pages in a WebView, with the user's Mnu tree in a drawer. onCreate
 * sends a user who is not logged in to SplashActivity. Otherwise it builds the toolbar and drawer,
 * fills the expandable list from the entorno's user data and loads the first page through
 * cargarUrl. Group and child clicks both go to abrir, which loads the entry's URL and closes the
 * drawer. onNewIntent reuses cargarUrl, so a new intent changes the page of the running screen.
 * The options menu opens OptionsActivity.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.model.Mnu;

import java.util.List;

/**
 * The entorno's pages in a web view, with the user's menu in the drawer.
 */
public class MainActivity extends MaslAppCompatActivity {
  /**
   * These three fields are set only in onCreate after the login check. After the early return they
   * stay null.
   */
  WebView webview;
  DrawerLayout drawer;
  List<Mnu> menu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Opened from a notification after the app was closed: the user has to start again.
    if (!getApp().isLogged()) {
      startActivity(new Intent(this, SplashActivity.class));
      finish();
      // The return skips all the setup below, because there is no entorno to read.
      return;
    }
    setContentView(R.layout.activity_main);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_open, R.string.menu_close);
    drawer.addDrawerListener(toggle);
    // syncState makes the toolbar icon match the drawer's current open or closed state.
    toggle.syncState();

    webview = (WebView) findViewById(R.id.main_webview);
    webview.getSettings().setJavaScriptEnabled(true);
    // Giving the WebView its own client keeps links loading inside it instead of handing them to
    // another app.
    webview.setWebViewClient(new WebViewClient());

    // Needs data and usu in the stored answer or this throws. ent may be missing; the no-theme
    // test checks that.
    menu = getApp().getEntorno().getData().getUsu().getMnu();
    ExpandableListView menuList = (ExpandableListView) findViewById(R.id.menu_list);
    // Without a theme the menu keeps the layout's colours.
    if (getApp().getEntornoTema() != null) menuList.setBackgroundColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarFondo()));
    // The adapter gets the same list the listeners index into, so list positions match indexes in
    // menu.
    menuList.setAdapter(new HorionExpandableListAdapter(this, menu));
    menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition indexes menu directly; this works because the adapter was built from the
        // same list.
        Mnu group = menu.get(groupPosition);
        // A group with children only opens or closes.
        if (group.getHijos() != null && !group.getHijos().isEmpty()) {
          return false;
        }
        // A group without children acts as a page link. Returning true marks the click as handled.
        abrir(group);
        return true;
      }
    });
    menuList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Children only exist under groups whose hijos is non-empty, so both indexes are in range
        // here.
        abrir(menu.get(groupPosition).getHijos().get(childPosition));
        return true;
      }
    });

    cargarUrl(getIntent());
  }

  /**
   * A notification brings the page to show in its "url" extra; otherwise the entorno's start page.
   */
  private void cargarUrl(Intent intent) {
    String url = intent.getStringExtra("url");
    webview.loadUrl(url != null ? url : getApp().getUrlInicio());
  }

  private void abrir(Mnu entrada) {
    webview.loadUrl(entrada.getUrl());
    drawer.closeDrawers();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // getIntent() still returns the first intent, so the new one is passed straight to cargarUrl.
    cargarUrl(intent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Other items go to the superclass, which also handles the drawer toggle set up by the
    // activity.
    if (item.getItemId() == R.id.action_options) {
      startActivity(new Intent(this, OptionsActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  HorionApp getApp() {
    return ((HorionApp) getApplication());
  }
}
