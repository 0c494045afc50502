/*
 * Wires Hilt field injection into VehicleClassFragment, which must be the concrete subclass
 * because inject casts this to it. Either onAttach overload first builds a component context
 * wrapper around the host context, then injects once, guarded by the injected flag. The fragment
 * component manager is created lazily under a lock and supplies the component that performs the
 * injection. getContext and onGetLayoutInflater both hand out the wrapped context, so views and
 * callers see the wrapper rather than the raw host.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import dagger.hilt.internal.GeneratedComponentManager;

import checks.Checks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import inthashing.IntHashUtil;

public abstract class Hilt_VehicleClassFragment extends DwFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first read in fragmentComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object  componentManagerLock = new Object();
    private       boolean disableGetContextFix;
    /**
     * Set before injecting, so only the first attach injects.
     */
    private       boolean injected              = false;

    public GeneratedComponentManager componentManager() {
        return this.fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes when no wrapper exists yet, or when the wrapper's activity is the one now
        // attaching. A reattach to a different activity fails with the retained-fragment message.
        IntHashUtil.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches and getContext
        // calls reuse both.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = IntHashUtil.shouldDisableGetContextFix(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so this returns null. After attach, a
        // null base context still returns the cached wrapper if the flag from
        // IntHashUtil.shouldDisableGetContextFix was true; otherwise it returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to Checks.wrapDefaultViewModelFactory
        // together with this fragment, and the result is used in its place.
        return Checks.wrapDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VehicleClassFragment_GeneratedInjector) this.generatedComponent()).injectVehicleClassFragment((VehicleClassFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component wrapper as their context instead
        // of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
