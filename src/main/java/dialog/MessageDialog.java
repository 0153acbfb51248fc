/*
 * A dialog type whose Builder takes a context and keeps nothing.
 */
package dialog;

import android.content.Context;

/** A message dialog; its builder is all its callers make of it. */
public class MessageDialog {
    public static class Builder {
        public Builder(Context context) {
        }
    }
}
