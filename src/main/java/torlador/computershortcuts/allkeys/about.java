/*
 * Sets up the about screen through BaseActivity's hooks: it records itself as the context,
 * installs its own toolbar titled "About" with a back arrow, and names the layout resource it
 * shows.
 */
package torlador.computershortcuts.allkeys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The about screen that the drawer's About item opens: the app's name and what it does.
 */
public class about extends BaseActivity {

    @Override
    protected void initializeData(Bundle state) {
        mContext = this;
    }

    @Override
    protected void initializeViews(Bundle state) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbar.setTitle("About");
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts as the Back key, so tapping it finishes the screen.
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }
}
