/*
 * Base for fragments built on a view binding. onCreateView asks the subclass for the binding and
 * returns its root. onViewCreated then runs initData, initView and initListener in that order, so
 * all three can use binding.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/** A fragment that inflates its view binding, then runs initData, initView and initListener. */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Null until onCreateView has run.
     */
    public VB binding;

    public abstract VB getBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    /** Returns true when the fragment has handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    public <T extends ViewModel> T vm(ViewModelStoreOwner owner, Class<T> modelClass) {
        // The model is scoped to the owner: passing the activity shares one instance among its
        // fragments, and passing this fragment gives it its own.
        return new ViewModelProvider(owner).get(modelClass);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
    }
}
