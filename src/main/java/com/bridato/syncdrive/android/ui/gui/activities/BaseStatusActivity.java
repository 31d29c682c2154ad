/*
 * Base activity for status screens that runs Dagger's AndroidInjection right after the framework
 * onCreate, so subclasses must call super.onCreate before using injected members.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjection;

public abstract class BaseStatusActivity extends AppCompatActivity {

    public Logger logger;
    public AnalyticsService analyticsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
    }
}
