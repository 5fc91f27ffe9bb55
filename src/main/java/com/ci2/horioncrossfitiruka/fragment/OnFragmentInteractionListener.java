/*
 * Callback a fragment uses to pass a user and password to its host.
 */
package com.ci2.horioncrossfitiruka.fragment;

public interface OnFragmentInteractionListener {

    void onLogin(String user, String password);

}
