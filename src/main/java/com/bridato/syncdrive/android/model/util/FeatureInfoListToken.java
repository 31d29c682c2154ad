package com.bridato.syncdrive.android.model.util;

import com.google.gson.reflect.TypeToken;

import app.feature2.FeatureInfo;

import java.util.List;

/**
 * A simple extension of TypeToken useful for retrieving a type from within feature info data.
 */
class FeatureInfoListToken extends TypeToken<List<FeatureInfo>> {
}
