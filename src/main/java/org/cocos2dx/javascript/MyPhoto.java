/*
 * Lets the player pick a gallery image, crops it to a 250 by 250 square and hands it to the game
 * script as a Base64 JPEG data URL. selectPhotos checks the two storage permissions through
 * PermissionMgr and opens the picker. Results arrive through onActivityResult, which the hosting
 * activity has to forward here. A pick result starts the crop, which writes to the file named in
 * uritempFile. The crop result reads that file back and sends it to GL.getPoto through SDKHelper.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPhoto {
    private final String permissionA = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final String permissionB = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static MyPhoto mMyPhoto;
    private static Activity mActivity;
    private Uri uritempFile = null;
    /**
     * Request codes IMAGE_REQUEST (100) and PHOTOZOOM (44) are how onActivityResult routes each
     * result, so they must stay different.
     */
    public static int IMAGE_REQUEST = 100;

    private static SDKHelper mSdkHelper = new SDKHelper();

    public static MyPhoto getInstance() {
        if (mMyPhoto == null) {
            mMyPhoto = new MyPhoto();
            // The activity is read only when the singleton is first created, so PermissionMgr.init
            // must run before the first getInstance call.
            mActivity = PermissionMgr.getInstance().getActivity();
        }
        return mMyPhoto;
    }

    private static String TAG = "===MyPhoto===";

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == IMAGE_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //crop photo
                cropPicture(mActivity, data.getData());
            }
        } else if (requestCode == PHOTOZOOM) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String pathA = uritempFile.toString();
                String path = pathA.split("file:///")[1];
                try {
                    JSONObject dat = new JSONObject();
                    // imageToBase64 returns null on failure; then nothing is sent, as when the
                    // crop is cancelled.
                    String base64 = imageToBase64(path);
                    if (base64 == null) {
                        return;
                    }
                    // The prefix turns the raw Base64 into a data URL that the script side can use
                    // directly as an image source.
                    dat.put("base64", "data:image/jpeg;base64," + base64);
                    mSdkHelper.senClient("GL.getPoto", dat);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static final int PHOTOZOOM = 44;

    private void cropPicture(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop
        intent.putExtra("crop", "true");
        // aspectX aspectY 宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 输出的尺寸
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        // Every crop writes to this one fixed file, replacing the previous one, and the PHOTOZOOM
        // branch rebuilds the path from this URI string.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory() + File.separator + "Android/icon_temp1.jpg");

        // 设置输出路径和格式
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false); // no face detection

        activity.startActivityForResult(intent, PHOTOZOOM);
    }

    @SuppressLint("InlinedApi")
    public void selectPhotos() {
        String[] permisiions = new String[] {permissionA, permissionB};
        if (PermissionMgr.getInstance().checkPermission(permisiions)) {
            //选择发送图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, IMAGE_REQUEST);
        } else {
            // Only the permission request is made here and no picker opens, so selectPhotos has to
            // be called again once access is granted.
            PermissionMgr.getInstance().getPermission(permisiions);
        }

    }

    /**
     * Reads the whole file with a single read into a buffer sized by available(), then encodes it;
     * Base64.DEFAULT breaks the output into lines. Returns null for a null or empty path, or when
     * opening or reading throws.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //为byte数组创建可能的字节数
            data = new byte[is.available()];
            //将内容读取到字节数组中
            is.read(data);
            //将字节数组编码为base64字符串
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
