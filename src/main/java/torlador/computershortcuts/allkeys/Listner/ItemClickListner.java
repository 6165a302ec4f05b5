/*
 * Row-tap callback; both adapters pass view, adapter position, false and 0.
 */
package torlador.computershortcuts.allkeys.Listner;

import android.view.View;

public interface ItemClickListner {
    void onClick(View view, int position, boolean isLongClick,int type);
}
