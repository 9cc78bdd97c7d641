package com.ralnezo.callback;

import androidx.annotation.Nullable;

import com.ralnezo.model.InstallData;
import com.ralnezo.model.InstallError;

public interface ResultListener {

    /**
     * 获取数据后回调
     *
     * @param installData 返回数据
     * @param error       错误信息，参考{@link InstallError}
     */
    void onResult(@Nullable InstallData installData, @Nullable InstallError error);
}
