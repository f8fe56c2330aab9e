/*
 * A pager page that shows one title string. getInstance stores the title in the fragment's
 * arguments, so it is kept when the fragment is recreated, and onCreateView reads it back into the
 * card's title view.
 */
package com.telbelia.faxgo.customcamera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telbelia.faxgo.databinding.FrSimpleCardBinding;

/**
 * One page of the paper style pager in CameraAty; it only shows its title.
 */
public class SimpleCardFragment extends Fragment {

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrSimpleCardBinding binding = FrSimpleCardBinding.inflate(inflater, container, false);
        // With no arguments at all, the title is set to an empty string instead of being read.
        binding.cardTitleTv.setText(getArguments() == null ? "" : getArguments().getString("title"));
        return binding.getRoot();
    }
}
