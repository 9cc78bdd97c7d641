/*
 * Reads, writes and clears the system clipboard's plain text for the game, carrying the text
 * inside JSON as Base64. The JSON methods wrap the String methods: getClipboard encodes what it
 * reads, and setClipboard decodes the incoming content before writing it. Each JSON method returns
 * the same object it was given, with content updated. Every call takes its Context from
 * PermissionMgr.getInstance().getContext().
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.util.Base64Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClickBoard {
    public static MyClickBoard mMyClickBoard;

    public static MyClickBoard getInstance() {
        if (mMyClickBoard == null) {
            mMyClickBoard = new MyClickBoard();
        }
        return mMyClickBoard;
    }

    public JSONObject getClipboard(JSONObject data) {
        try {
            String resContent = getClipboard();
            if (resContent != null) {
                // Android's default charset is UTF-8, so text round-trips with the new
                // String(bytes) in setClipboard.
                byte[] bytes = resContent.getBytes();
                resContent = Base64Utils.encode(bytes);
            }
            // A null read (no clip, or a clip without text) puts null, which removes any existing
            // content key.
            data.put("content", resContent);
        } catch (JSONException e) { }

        return data;
    }

    public String getClipboard() {
        String resString = null;
        ClipboardManager clipboard = (ClipboardManager) PermissionMgr.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            // Only the first item is read. getText is null for an item holding only a URI or an
            // intent.
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence charSequence1 = item.getText();

            if (charSequence1 != null){
                resString = charSequence1.toString();
            }
        }

        return resString;
    }

    public JSONObject setClipboard(JSONObject data) {
        System.out.println("粘贴板1");
        try {
            System.out.println("粘贴板2222");
            // If content is missing, getString throws. The caught exception then returns data
            // unchanged, and the clipboard is not touched.
            String content = data.getString("content");
            if (content != null) {
                System.out.println("粘贴板3333"+content);
                byte[] bytes = Base64Utils.decode(content);
                content = new String(bytes);
            }

            setClipboard(content);
            // Writes back the decoded text, so the caller gets plain text where it sent Base64.
            data.put("content", content);
        } catch (JSONException e) { }

        return data;
    }
    public JSONObject clearClipboard(JSONObject data) {
        clearClipboard();

        return data;
    }


    public String setClipboard(String str) {
        System.out.println("粘贴板4"+str);
        ClipboardManager cmb = (ClipboardManager)PermissionMgr.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, str));

        return getClipboard();
    }

    private void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) PermissionMgr.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip exists only from API 28. An empty plain-text clip is then set on every
        // version, so getClipboard afterwards finds a clip whose text is null and returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        }
        ClipData clip = ClipData.newPlainText(null, null);
        clipboard.setPrimaryClip(clip);
    }
}
