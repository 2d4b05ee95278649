package com.peltalor.basecalculator;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Main screen listing calculators. When the layout has displayCalculatorContainer_main_frame it
 * shows a display pane (two-pane); otherwise a selection opens Display_Calculator.
 */
public class List_Calculator extends AppCompatActivity implements CalculatorListControlFragment.OnListSelectedListener,CalculatorListFragment.OnCalculatorSelectedListener,CalculatorDisplayFragment.getCalcKey,BillingManager.adFreeListener {

    // Fragment Manager to attach the full fragment screen to this activity
    private FragmentManager fragmentManager = null;

    ProgressDialog pd;
    View view;

    BillingManager billingManager;

    private String calcKey;

    Context context;
    private final String CALCKEY_KEY = "KEY_CALCKEY";

    private boolean isMetric; //whether system is metric

    // used to reload the activity if theme changes
    private int theme;

    /**
     * Static, so it survives activity recreation and ads are initialized once per process.
     */
    static boolean initialized = false;
    private final String KEY_CALCULATORSTATE = "KEY_CALCULATORSTATE";

    @Override
    public void onBackPressed(){
        // Custom back handling applies only while the control-buttons fragment is present.
        if (fragmentManager != null && fragmentManager.findFragmentById(R.id.controlButtons_container) != null)
        {
            //FRAGMENT managed screen
            // if a full screen display fragment is in front
            CalculatorDisplayFragment display_fragment = (CalculatorDisplayFragment) fragmentManager.findFragmentById(R.id.displayCalculatorContainer_main_frame);
            // if it is initialized
            if (display_fragment != null && display_fragment.calcKey != null)
            {
                // hide it
                calcKey = null;
                // Back first closes an open calculator by swapping in an empty display fragment,
                // instead of leaving the activity.
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Add fragment to main pane
                transaction.replace(R.id.displayCalculatorContainer_main_frame,new CalculatorDisplayFragment());

                transaction.commit();
            }
            else
            {
                CalculatorListControlFragment controlfragment = (CalculatorListControlFragment) fragmentManager.findFragmentById(R.id.controlButtons_container);
                // If the control fragment already shows all lists, back leaves the activity.
                // Otherwise goShowAll() returning true consumes the press.
                if (controlfragment != null && controlfragment.isShowAll())
                {
                    super.onBackPressed();
                }
                else if (controlfragment != null && !controlfragment.goShowAll())
                    super.onBackPressed();
            }
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        isMetric = UnitType.isMetric(getApplicationContext());

        if (!initialized)
        {
            AdManager.initializeAds(this);

            initialized = true;
        }

        // load saved theme
        theme = getAppTheme(List_Calculator.this);
        // Must precede setContentView so the layout inflates with the chosen theme.
        setTheme(theme);

        // add item xml layout
        setContentView(R.layout.activity_list_calculator);

        // set toolbar
        Toolbar mtoolbar = (Toolbar) findViewById(R.id.mainactivity_toolbar);
        setSupportActionBar(mtoolbar);

        // show applicationname
        if (getSupportActionBar() != null)
        {
            try {
                // getIdentifier returns 0 when no such string exists. getString then throws, and
                // the empty catch leaves the default title.
                int stringId = getResources().getIdentifier("app_name", "string", getPackageName());
                getSupportActionBar().setTitle(getResources().getString(stringId));
            } catch (Exception ignored){}
        }


        //Preferences : load the preference screen defaults into default shared preferences
        PreferenceManager.setDefaultValues(this, R.xml.pref_general, false);

        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();



        // ---------------- ADD AD TO THE BOTTOM OF SCREEN ----------------

        // find adView container
        FrameLayout adView_container = (FrameLayout) findViewById(R.id.main_adView_container);
        if (adView_container != null)
        {
            //add smart banner
            View smartbanner_ad = AdManager.getSmartBannerAdView(this);
            if (smartbanner_ad != null)
                adView_container.addView(smartbanner_ad); //add adview to container

        }
        // The billing answer comes back through adFreeCallback, which shows the ad area when the
        // user has not paid.
        BillingManager.initializeBilling(getApplicationContext());
        billingManager = new BillingManager(getApplicationContext());
        billingManager.checkAdFree(this);
        // Restored here so getCalcKeyListener returns the open calculator after a configuration
        // change.
        if (savedInstanceState!=null && savedInstanceState.containsKey(CALCKEY_KEY))
            // restore calcKey
            calcKey = savedInstanceState.getString(CALCKEY_KEY);




        // check that calculator display container exists, if yes
        // check if arguments passed
        // if key passed, there is a previous state
        // else no key passed & saved instance state doesn't exist
        if (findViewById(R.id.displayCalculatorContainer_main_frame)!=null && savedInstanceState == null)
        {
            // Runs only on a fresh start, because after recreation the manager restores the
            // display fragment and adding one would duplicate it. A bundle under
            // KEY_CALCULATORSTATE comes from applyTheme.
            CalculatorDisplayFragment display_fragment;

            Bundle arg = getIntent().getExtras();
            if (arg!= null && arg.containsKey(KEY_CALCULATORSTATE))
                //create new with calculator state
                display_fragment = CalculatorDisplayFragment.newInstance(arg.getBundle(KEY_CALCULATORSTATE));
            else
                // create new stateless
                display_fragment = CalculatorDisplayFragment.newInstance(null);


            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Add fragment to main pane
            transaction.add(R.id.displayCalculatorContainer_main_frame,display_fragment);
            transaction.commit();

        }

    }

    // loads the theme info from Preferences
    public static int getAppTheme(Context context)
    {
        // get selected theme
        int returnTheme;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String theme = sharedPrefs.getString("settings_theme", "Default");

        // Any value other than "Blue" or "Light", including the "Default" fallback, selects the
        // dark theme.
        switch (theme)
        {
            case "Blue":
                returnTheme = R.style.AppTheme_Blue_NoActionBar;
                break;
            case "Light":
                returnTheme = R.style.AppTheme_Light_NoActionBar;
                break;
            default:
                returnTheme = R.style.AppTheme_Dark_NoActionBar;
                break;
        }

        return returnTheme;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mainactivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings)
        {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    //called when the list is selected
    public void OnListSelected(int newListID,String newListname)
    {
        // display the new list fragment
        // wake buttons
        CalculatorListFragment fragment = (CalculatorListFragment) fragmentManager.findFragmentById(R.id.displayButtonsContainer);
        // Assumes the buttons container holds a CalculatorListFragment. The parameters are set
        // before CreateButtons rebuilds the buttons.
        fragment.setListParams(newListID,newListname);
        fragment.CreateButtons();
    }

    @Override
    public void OnCalculatorSelected(Context context,String currentCalculatorKey)
    {
        // store the selected value
        this.calcKey = currentCalculatorKey;

        // is this TwoPane layout?
        // if TwoPanePaneView Exists - layout is TwoPane
        if (findViewById(R.id.displayCalculatorContainer_main_frame) != null)
        {
            // calcKey was set above, so getCalcKeyListener serves the new key to the fresh display
            // fragment.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Add fragment to main pane
            transaction.replace(R.id.displayCalculatorContainer_main_frame,new CalculatorDisplayFragment());

            transaction.commit();
        }
        else
        {
            //if not TwoPane - open new Activity to display calculator UI
            Intent intent = new Intent(context, Display_Calculator.class);
            // In single-pane mode the key travels as the "calcKey" extra that Display_Calculator
            // reads.
            intent.putExtra("calcKey", calcKey);
            startActivity(intent);
        }
    }


    @Override
    public String getCalcKeyListener()
    {
        // return calculator key to the display fragment
        return calcKey;
    }

    // save the instance state of the list_calculator actvitiy
    // store calcKeyvalue
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null calcKey is not saved, so it stays null after a restore.
        super.onSaveInstanceState(outState);

        // stor calckey value in saved instance state
        if (calcKey !=null)
            outState.putString(CALCKEY_KEY,calcKey);
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // hide progressdialog
        if (pd != null)
        {
            pd.dismiss();
            pd = null;
        }

        // A theme change restarts the activity. The unit check runs only in two-pane mode, since
        // Display_Calculator handles its own.
        if (theme != getAppTheme(List_Calculator.this))
            applyTheme();
        else
        {
            // check if unit system changed - reset calculator UI if needed // FOR TWO PANE MODE
            View isTwoPane = findViewById(R.id.displayCalculatorContainer_main_frame);
            Boolean metricNow = UnitType.isMetric(getApplicationContext());
            if (isTwoPane != null && isMetric != metricNow)
            {
                // Updated first so the display is reset only once per unit change.
                isMetric = metricNow;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.displayCalculatorContainer_main_frame, new CalculatorDisplayFragment());
                transaction.commit();
            }
        }
    }

    public void applyTheme()
    {
        //this method will change calculator to the current selected theme
        //by restarting the activity with the saved calculator state

        Bundle arg = null;

        if (findViewById(R.id.displayCalculatorContainer_main_frame)!=null)
        {
            arg = new Bundle();
            Fragment fragment = fragmentManager.findFragmentById(R.id.displayCalculatorContainer_main_frame);
            // The display fragment's state is captured by calling its onSaveInstanceState
            // directly. It is then handed to the new instance under KEY_CALCULATORSTATE.
            fragment.onSaveInstanceState(arg);
        }

        // finish plus startActivity of the same class gives a fresh instance whose onCreate reads
        // the new theme. Its savedInstanceState is null, so the extra is used.
        finish();
        Intent i = new Intent(this, this.getClass());

        if (arg!=null)
            i.putExtra(KEY_CALCULATORSTATE,arg);
        startActivity(i);

    }

    @Override
    public void adFreeCallback(boolean isAdFree)
    {
        // Only a non-ad-free result changes anything, by making the ad container visible. An
        // ad-free result leaves it untouched.
        if (isAdFree) return;

        // find adView container
        FrameLayout adView_container = (FrameLayout) findViewById(R.id.main_adView_container);
        if (adView_container != null)
            adView_container.setVisibility(View.VISIBLE);

    }



}
