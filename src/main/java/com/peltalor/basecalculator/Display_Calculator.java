package com.peltalor.basecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Screen for one calculator when the list activity has no two-pane display. It supplies calcKey to
 * CalculatorDisplayFragment through getCalcKeyListener.
 */
public class Display_Calculator extends AppCompatActivity implements CalculatorDisplayFragment.getCalcKey{

    // pointer to the calculator being displayed
    public String calcKey;
    /**
     * Kept so onResume can cancel a pending load before recreate(). It stays null when the
     * fragments were restored.
     */
    loadCalculatorFragment task;

    // whether system is metric
    private boolean isMetric;

    // used to reload the activity if theme changes
    private int theme;

    // Fragment Manager to attach the full fragment screen to this activity
    private FragmentManager fragmentManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check if calculator list exists
        if (AppInterface.getCalcList()==null)
        {
            // Without a calculator list nothing can be shown. The return stops the layout and
            // fragment setup from running on a finishing activity.
            finish();
            return;
        }

        // check for calculator key extra
        Bundle arguments = getIntent().getExtras();
        if (arguments!=null)
            calcKey = arguments.getString("calcKey","");

        // Captured here and compared in onResume. A change in unit system or theme while the
        // screen was away triggers recreate().
        isMetric = UnitType.isMetric(getApplicationContext());

        // load saved theme
        theme = List_Calculator.getAppTheme(Display_Calculator.this);
        // Must run before setContentView, or the views inflate with the manifest theme.
        setTheme(theme);

        // load the layout
        setContentView(R.layout.activity_display_calculator);

        // add toolbar
        Toolbar mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);

        // get any available extras
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // This later read wins: if extras exist but hold no "calcKey" entry, calcKey ends up
            // null rather than "".
            calcKey = extras.getString("calcKey");
            if (getSupportActionBar() != null)
            {
                // Looked up by name at run time. getIdentifier returns 0 if no such string exists.
                int stringId = getResources().getIdentifier("app_name", "string", getPackageName());
                getSupportActionBar().setTitle(getString(stringId));
            }
        }

        if (getSupportActionBar()!=null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // FRAGMENT
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();


        // After a configuration change or recreate(), the manager restores the display fragment
        // itself. Adding another here would stack a second copy.
        if (fragmentManager.getFragments().size() == 0)
        {
            //load the calculator display after fragmentmanager is initialized
            task = new loadCalculatorFragment(this,fragmentManager);
            // The task does no background work. Its only effect is that onPostExecute adds the
            // fragment on the main thread after onCreate has returned.
            task.execute("");
        }

        // ---------------- ADD AD TO THE BOTTOM OF SCREEN ----------------
        // find adView container
        FrameLayout adView_container = (FrameLayout) findViewById(R.id.displayCalc_adView_container);
        if (adView_container != null)
        {
            //add smart banner
            View smartBanner = AdManager.getSmartBannerAdView(this);
            if (smartBanner != null)
                adView_container.addView(smartBanner); //add adview to container
        }
        // ----------------------------------------------------------------

    }


    // Menu icons are inflated just as they were with actionbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_display_calculator_activity, menu);
        return true;
    }

    // Respond to Toolbar/Menu selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings)
        {
            // open settings page
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == android.R.id.home)
        {
            // Up navigation behaves exactly like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // check if calculator list exists
        if (AppInterface.getCalcList()==null) {finish(); return;}

        // check if theme or unit system changed - recreate if needed
        if (theme != List_Calculator.getAppTheme(Display_Calculator.this) || isMetric != UnitType.isMetric(getApplicationContext()))
        {
            // Cancelling keeps onPostExecute from adding a fragment to the instance being torn
            // down. The recreated instance starts a new task because no fragment was restored.
            if (task != null)
                // cancel the task in progress
                task.cancel(true);
            recreate();
        }
    }

    @Override
    public String getCalcKeyListener()
    {
        // return calculator key to the display fragment
        if (calcKey==null)
            // if no key, no calculator, so exit, this should never happen
            onBackPressed();

        // Still returns null when no key was passed, after back has already been triggered.
        return calcKey;
    }



    // ----------------------------------------
    // loadCalculatorFragment subclass
    // This is an asynchronous class to load the calculator interface on the screen
    public static class loadCalculatorFragment extends AsyncTask<String, Void, Long>{

        // references to fragment manager and display_calculator activity to update after task completes
        private final WeakReference<Activity> activityReference;
        private final WeakReference<FragmentManager> fragmentManagerReference;

        /// need to get Display_Calculator and fragmentManager
        loadCalculatorFragment(Activity activity, FragmentManager manager)
        {
            // Weak references let a finished activity be collected while the task is queued.
            // onPostExecute then finds null and does nothing.
            activityReference = new WeakReference<>(activity);
            fragmentManagerReference = new WeakReference<>(manager);
        }


        @Override
        protected Long doInBackground(String... params) {
            // nothing to do in the background
            return null;
        }

        @Override
        protected void onPostExecute(Long result){

            if (activityReference == null || fragmentManagerReference == null || isCancelled())
                return;

            // if display calculator and fragmentManager are valid
            // draw the layout
            Activity activity = activityReference.get();
            FragmentManager fragmentManager = fragmentManagerReference.get();

            // Either referent can be cleared once the activity is destroyed, and the fragment is
            // then not added.
            if (activity == null || fragmentManager == null)
                return;


            // find container view where the main peltalor interface is displayed
            FrameLayout display_full_container = (FrameLayout) activity.findViewById(R.id.displayCalculatorContainer);
            // A layout without this container gets no display fragment.
            if (display_full_container!=null)
            {
                // put the the whole calculator layout inside it
                CalculatorDisplayFragment display_fragment = new CalculatorDisplayFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Add fragment to main pane
                transaction.add(display_full_container.getId(),display_fragment);
                // commit is asynchronous, so the fragment attaches on a later main-loop pass.
                transaction.commit();
            }
        }
    }

}
