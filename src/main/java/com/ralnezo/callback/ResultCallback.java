/*
 * Turns the result listener into one success callback: the error is ignored and null data becomes
 * a fresh empty InstallData, so onSuccess always gets a non-null value.
 */
package com.ralnezo.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnezo.model.InstallData;
import com.ralnezo.model.InstallError;

public abstract class ResultCallback implements ResultListener {

    @Override
    public void onResult(@Nullable InstallData installData, @Nullable InstallError installError) {
        InstallData data;
        if (installData == null) {
            data = new InstallData();
        } else {
            data = installData;
        }
        onSuccess(data);
    }

    public abstract void onSuccess(@NonNull InstallData installData);
}
