// Stand-in for androidx.renderscript (the support RenderScript, never published): hands on to android.renderscript.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
