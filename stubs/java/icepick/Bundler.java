// Stand-in for icepick's icepick.Bundler (frankiesardo/icepick), which no registry here serves: the
// contract of a custom @State field bundler.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {

    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
