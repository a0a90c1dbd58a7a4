/*
 * Fragment that shows one fixed layout and has no other logic. onCreateView inflates the layout
 * and keeps it in root for later reference.
 */
package com.nornevel.apps.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nornevel.R;

public class SignupEndFragment extends Fragment {

    ViewGroup root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        root = (ViewGroup) inflater.inflate(R.layout.onboarding_end,container,false);

        return root;
    }
}
