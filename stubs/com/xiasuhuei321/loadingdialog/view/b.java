// Stand-in for the LoadingDialog library's dialog (com.xiasuhuei321.loadingdialog.view.b), not
// that library's code: a plain progress dialog with a text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.ProgressDialog;
import android.content.Context;

public class b {
    private final ProgressDialog dialog;

    public b(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public void a(String text) {
        dialog.setMessage(text);
    }

    public void a() {
        dialog.show();
    }

    public void b() {
        dialog.dismiss();
    }
}
