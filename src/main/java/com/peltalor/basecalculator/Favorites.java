package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

// class that serializes array of calculator keys (strings).
// Saves it in shared preferences, so it can be loaded on phone restart
// It stores calucator keys in the order in which they were favored (added to favorites)
@SuppressWarnings("DefaultFileTemplate")
public class Favorites {

    // KEYS for favorite calculator list in shared preferences
    public static final String FAV_PREF_KEY = "FAVORITES";

    // save String value given a key
    protected static void saveStringValue(SharedPreferences prefs, String key, String value) {
        // If putString throws, the error is printed and nothing is written. Otherwise apply()
        // updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(key,value);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Commit the edits!
        editor.apply();
    }

    // get String from shared prefs. Exception if bad cast
    public static String getStringValue(SharedPreferences prefs, String key) {
        try {
            // A missing key yields "", not null. A value stored under this key with another type
            // throws ClassCastException, which is logged and rethrown to the caller.
            return prefs.getString(key,"");
        }catch (java.lang.ClassCastException ex) //invalid cast
        {
            Log.e("PREFERROR", "Error in getStringValue, bad cast. Key: " +key);
            throw ex;
        }
        catch (Exception ex)
            {throw ex;}
    }

    // save Boolean value given a key
    protected static void saveBooleanValue(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putBoolean(key,value);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Commit the edits!
        editor.apply();
    }

    public static boolean getBooleanValue(SharedPreferences prefs, String key) {
        try {
            // A missing key yields false, so an absent value and a stored false cannot be told
            // apart.
            return prefs.getBoolean(key,false);
        }catch (ClassCastException ex) //invalid cast
        {
            Log.e("PREFERROR", "Error in getBooleanValue, bad cast. Key: " +key);
            throw ex;
        }
        catch (Exception ex)
            {throw ex;}
    }


    // save Int value given a key and a value
    protected static void saveIntValue(SharedPreferences prefs, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putInt(key,value);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Commit the edits!
        editor.apply();
    }

    // gets int from shared storage
    // Exception is bad cast
    public static int getIntValue(SharedPreferences prefs, String key) {
        try {
            // A missing key yields -1. A stored -1 is therefore indistinguishable from an absent
            // value.
            return prefs.getInt(key,-1);
        }catch (ClassCastException ex) //invalid cast
        {
            Log.e("PREFERROR", "Error in getIntValue, bad cast. Key: " +key);
            throw ex;}
        catch (Exception ex)
        {throw ex;}
    }

    // loads current list of favorited calculators in order of their appearance in the list
    protected static ArrayList<String> getFavorites(SharedPreferences prefs)
    {
        // if shared preferences doesn't contain favorites, return empty array
        if (!prefs.contains(FAV_PREF_KEY))
            // if no favorites array exists yet, create one
            return new ArrayList<>();

        Object curFavs;

        ArrayList<String> retrievedFavorites;

        // attemps to retrieve value of favorites
        try {
            // contains() already returned true, so the stored text is what putFavorites wrote. An
            // empty stored string deserializes to null and falls through to the empty-list return
            // below.
            curFavs = ObjectSerializer.deserialize(prefs.getString(FAV_PREF_KEY,ObjectSerializer.serialize(new ArrayList<String>())));
        } catch (IOException e) {
            e.printStackTrace();
            // A corrupt or unreadable stored value yields an empty list instead of an error. The
            // bad entry stays in preferences until the next putFavorites.
            return new ArrayList<>();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        //checks if retrieved preferences are in the correct format
        if ((curFavs != null) && (curFavs instanceof ArrayList<?>))
        {
            // Only the first element's type is checked, and the unchecked cast does not verify the
            // rest. An empty stored list takes the empty-list branch, which gives the same result.
            if ((((ArrayList<?>) curFavs).size() > 0) && (((ArrayList<?>) curFavs).get(0) instanceof String))
                retrievedFavorites = (ArrayList<String>) curFavs;
            else
                //if not - return an empty list
                return new ArrayList<>();
        }
        else
        {
            // retrieval failed
            return new ArrayList<>();
        }

        //return loaded preferences
        return retrievedFavorites;
    }

    // saves the given arraylist of favorite calculator list to the shared preferences
    protected static void putFavorites(ArrayList<String> input, SharedPreferences prefs)
    {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // The whole list is rewritten each time. Its order is the display order that
            // moveFavoriteUp and moveFavoriteDown change.
            editor.putString(FAV_PREF_KEY,ObjectSerializer.serialize(input));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Commit the edits!
        editor.apply();
    }

    // add calculatorKey to favorites list
    public static void addToFavorites(SharedPreferences prefs, String calculatorKey,Context context,View view)
    {
        //load the current list of favorites
        ArrayList<String> curr_favs = getFavorites(prefs);
        if (curr_favs == null) return;

        //if list doesn't contain favorite already - add it
        if (!curr_favs.contains(calculatorKey))
            curr_favs.add(calculatorKey);

        // save the list back to shared preferences
        putFavorites(curr_favs,prefs);

        // show short snackbar that item was favorited
        String toastMessage;
        // Duplicates are not added, but the list is still saved and the snackbar still shown.
        HashMap<String, BaseCalculators.base_Calculator> calcMap = BaseCalculators.getCalculatorMap();
        if (calcMap==null)
            toastMessage = context.getResources().getString(R.string.generic_calculator);
        else
        {
            // When the map exists, calculatorKey must be one of its keys.
            int stringID = calcMap.get(calculatorKey).getTitle();
            toastMessage = context.getResources().getString(stringID);
        }

        // favorites_add is a format string whose one placeholder receives the calculator title.
        Snackbar.make(view,String.format(context.getResources().getString(R.string.favorites_add),toastMessage),Snackbar.LENGTH_SHORT).show();
    }

    // remove calculatorKey from favorites list
    public static void removeFromFavorites(SharedPreferences prefs, String calculatorKey,Context context,View view)
    {
        //load the current list of favorites
        ArrayList<String> curr_favs = getFavorites(prefs);
        if (curr_favs == null) return;

        //if list contains favorite - remove it
        if (curr_favs.contains(calculatorKey))
            curr_favs.remove(calculatorKey);

        // save the list back to shared preferences
        putFavorites(curr_favs,prefs);

        // show short snackbar that item was removed from favorites
        String toastMessage;
        // The snackbar is shown even when the key was not in the list.
        HashMap<String, BaseCalculators.base_Calculator> calcMap = BaseCalculators.getCalculatorMap();
        if (calcMap==null)
            toastMessage = context.getResources().getString(R.string.generic_calculator);
        else
        {
            int stringID = calcMap.get(calculatorKey).getTitle();
            toastMessage = context.getResources().getString(stringID);
        }

        Snackbar.make(view,String.format(context.getResources().getString(R.string.favorites_remove),toastMessage),Snackbar.LENGTH_SHORT).show();

    }

    // moves given calculator entry up
    public static void moveFavoriteUp(SharedPreferences prefs, String calculatorKey)
    {
        //load the current list of favorites
        ArrayList<String> curr_favs = Favorites.getFavorites(prefs);
        if (curr_favs == null) return;
        // indexOf returns the first match. addToFavorites keeps keys unique.
        int index = curr_favs.indexOf(calculatorKey);

        // only for items that are inside the list and not first item
        if (index == -1 || curr_favs.indexOf(calculatorKey) == 0) return;

        // swap items
        curr_favs.set(index,curr_favs.get(index-1));
        // Swaps with the previous entry, e.g. [a, b, c] with c gives [a, c, b]. The first entry is
        // left in place.
        curr_favs.set(index-1,calculatorKey);

        // The list is saved only when an entry actually moved.
        putFavorites(curr_favs,prefs);
    }

    // moves given calculator entry down
    public static void moveFavoriteDown(SharedPreferences prefs, String calculatorKey)
    {
        //load the current list of favorites
        ArrayList<String> curr_favs = Favorites.getFavorites(prefs);
        if (curr_favs == null) return;
        int index = curr_favs.indexOf(calculatorKey);

        // only for items that are inside the list and not last item
        if (index == -1 || curr_favs.indexOf(calculatorKey) == curr_favs.size()-1) return;

        // swap items
        curr_favs.set(index,curr_favs.get(index+1));
        // Example: [a, b, c] with a gives [b, a, c]. A single-entry list returns early, since
        // index 0 is also the last.
        curr_favs.set(index+1,calculatorKey);
        Favorites.putFavorites(curr_favs,prefs);
    }

}
