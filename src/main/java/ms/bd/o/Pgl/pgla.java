package ms.bd.o.Pgl;

import android.content.Context;

/**
 * The module's single instance, holding the application context its SDK gives it.
 */
public final class pgla {
    private static final pgla instance = new pgla();
    private Context context;

    public static pgla a() {
        return instance;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
