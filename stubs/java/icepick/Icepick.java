// Stand-in for icepick (frankiesardo/icepick, icepick.Icepick), which no registry here serves.
// Icepick saves and restores the @State fields of an object; no class in this project has such a
// field, so there is nothing to save or restore.
package icepick;

import android.os.Bundle;

public class Icepick {

    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
