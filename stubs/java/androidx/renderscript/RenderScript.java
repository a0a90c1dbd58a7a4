// Stand-in for androidx.renderscript (the support RenderScript, never published): hands on to android.renderscript.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    /** Throws RSRuntimeException where the platform has no RenderScript. */
    public static RenderScript create(Context context) {
        try {
            return new RenderScript(android.renderscript.RenderScript.create(context));
        } catch (RuntimeException | LinkageError e) {
            throw new RSRuntimeException("RenderScript unavailable: " + e);
        }
    }
}
