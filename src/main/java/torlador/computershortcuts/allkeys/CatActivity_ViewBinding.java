/*
 * Links the four view fields of CatActivity to their layout views and clears them again. The
 * one-argument constructor searches the window's decor view, and each lookup is required, so a
 * missing id or wrong view type fails at bind time rather than later.
 */
package torlador.computershortcuts.allkeys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class CatActivity_ViewBinding implements Unbinder {
  private CatActivity target;

  @UiThread
  public CatActivity_ViewBinding(CatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatActivity_ViewBinding(CatActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.langRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_recycler_view, "field 'langRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.mToolBar = null;
    target.mAdView = null;
    target.adsLayout = null;
    target.langRecyclerView = null;
  }
}
