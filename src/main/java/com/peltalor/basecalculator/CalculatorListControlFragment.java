/*
 * Drives the list-selection controls above the calculator list: a category spinner, a search box
 * shown only in search mode and a tag spinner shown only in tag mode. Each choice goes to the host
 * activity through OnListSelectedListener as a list code plus a parameter, which is the search
 * text, a tag name or an empty string. The category position, tag position and search text live in
 * static fields, so they carry over to new instances; they are also written to the saved-state
 * bundle. onAttach supplies the context before onCreate reads the start-page preference.
 * onCreateView must inflate the view before the selection handlers, isShowAll or goShowAll look up
 * views through it.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class CalculatorListControlFragment extends Fragment {

	/**
	 * Inflated layout, set in onCreateView and cleared in onDestroy; spinnerOnItemSelected,
	 * isShowAll and goShowAll find their views through this field rather than through their
	 * parameters.
	 */
	View view;

	/**
	 * spinnerOnItemSelected compares these codes against the category spinner's position and
	 * passes the raw position on as the code, so they must follow the order of the entries in
	 * R.array.calculator_list_spinner_array.
	 */
	public final static int LIST_ALL = 0;
	public final static int LIST_FAVORITES = 1;
	public final static int LIST_TAGS = 2;
	public final static int LIST_SEARCH = 3;

	public final static String PARAM_SPINNER_POSITION = "spinner position";
	public final static String PARAM_SEARCHBOX_TEXT = "search box text";
	public final static String PARAM_TAG_SPINNER_POSITION = "tag spinner position";
	public final static String KEY_STARTUP = "KEY_STARTUP";

	/**
	 * Static, so the selections outlive any one fragment instance and are shared by all of them;
	 * the bundle copy restores them when the statics start over.
	 */
	private static int spinner_position = 0;
	private static int tag_spinner_position = 0;
	/**
	 * Null until the search box is first edited or a saved value is restored; after an edit it
	 * holds the text, or an empty string once the box is cleared.
	 */
	private static String searchBoxText;

	Context context;

	/**
	 * Marks that the start-page preference has been applied; only a saved-state bundle carries it
	 * to a new instance, so a fresh instance without one reads the preference again.
	 */
	boolean startup = false;

	// ********************************************************************************
	// onSaveInstanceState
	// ********************************************************************************
	@Override
	public void onSaveInstanceState(@NonNull Bundle  outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(PARAM_SPINNER_POSITION, spinner_position);
		outState.putInt(PARAM_TAG_SPINNER_POSITION, tag_spinner_position);
		outState.putString(PARAM_SEARCHBOX_TEXT, searchBoxText);
		// Saved so a re-created fragment skips the start-page lookup and keeps the category the
		// user had chosen.
		outState.putBoolean(KEY_STARTUP, startup);
	}

	// ********************************************************************************
	// onCreate
	// ********************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// read any previously saved values for a possible screen re-creation
		if (savedInstanceState != null) {
			// Each key is checked on its own; a missing key leaves that static value as it was.
			if ((savedInstanceState.containsKey(CalculatorListControlFragment.PARAM_SPINNER_POSITION))) {
				spinner_position = savedInstanceState.getInt(CalculatorListControlFragment.PARAM_SPINNER_POSITION);
			}
			if ((savedInstanceState.containsKey(CalculatorListControlFragment.PARAM_TAG_SPINNER_POSITION))) {
				tag_spinner_position = savedInstanceState.getInt(CalculatorListControlFragment.PARAM_TAG_SPINNER_POSITION);
			}
			if ((savedInstanceState.containsKey(CalculatorListControlFragment.PARAM_SEARCHBOX_TEXT))) {
				searchBoxText = savedInstanceState.getString(CalculatorListControlFragment.PARAM_SEARCHBOX_TEXT);
			}
			if ((savedInstanceState.containsKey(CalculatorListControlFragment.KEY_STARTUP))) {
				startup = savedInstanceState.getBoolean(CalculatorListControlFragment.KEY_STARTUP);
			}
		}

		// fetch the preference for the default page, set it to be the spinner position
		if (! startup) {
			startup = true;
			// context comes from onAttach, which the fragment lifecycle runs before onCreate.
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			String default_fragment = sharedPrefs.getString("startPage_preference", "");
			String[] listOptions = context.getResources().getStringArray(R.array.calculator_list_spinner_array);
			// Matches the stored preference text against the spinner labels. With no preference,
			// the empty default matches nothing and spinner_position keeps its earlier value. If
			// the preference equals the third label, i ends at 2 and the list opens in LIST_TAGS
			// mode. The loop does not stop at a match, so with duplicate labels the last one wins.
			for (int i = 0; i < listOptions.length; i++) {
				if (listOptions[i].equals(default_fragment)) {
					spinner_position = i;
				}
			}
		}
	}

	// ********************************************************************************
	// onCreateView
	// ********************************************************************************
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_calculator_list_control,
								container, false);

		// find the category spinner, set it up and bind to the adapter
		Spinner spinner_category = view.findViewById(R.id.spinner_category);
		if (spinner_category != null ) {
			// Without a context no adapter can be built; returning here also skips the search box
			// and tag spinner setup.
			if (context == null) {
				return view;
			}
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					context, R.array.calculator_list_spinner_array, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			// The adapter shows the same string array that onCreate scanned, so positions and
			// labels line up with the LIST_ codes.
			spinner_category.setAdapter(adapter);

			spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					spinnerOnItemSelected(parentView, selectedItemView, position, id);
				}

				public void onNothingSelected(AdapterView<?> parentView) {
				}
			});
			
			// when the spinner is pressed, hide the soft (on screen) keyboard (in case a search was initiated)
			// force a click so it performs the onItemSelected behavior
			spinner_category.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v != null) {
						v.performClick();
					}
					HideSoftKeyboard.hideSoftKeyboard(getActivity());
					// Returning false leaves the touch unconsumed, so the spinner still handles it
					// and opens its dropdown.
					return false;
				}
			});

			// The listener is attached before this call, so the selection reaches
			// spinnerOnItemSelected, which shows or hides the search box and tag spinner to match
			// the restored mode.
			spinner_category.setSelection(spinner_position);
		}

		// if the search field was chosen, show the content box
		EditText editText_search = view.findViewById(R.id.editText_search);
		if (editText_search != null) {
			// Starts unfocusable so the keyboard cannot open on it; spinnerOnItemSelected makes it
			// focusable only in search mode.
			editText_search.setFocusable(false);
			// Restores the saved search text only when the list is in search mode.
			if ((spinner_position == LIST_SEARCH) && (searchBoxText != null)) {
				editText_search.setText(searchBoxText);
			}

			// Attached after the restore above, so putting back the saved text does not fire a
			// search callback.
			editText_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// A null or empty edit is stored as an empty string, so clearing the box
					// reports an empty search.
					if ((s == null) || (s.length() == 0)) {
						CalculatorListControlFragment.searchBoxText = "";
					} else {
						CalculatorListControlFragment.searchBoxText = s.toString();
					}
					if (mCallback != null) {
						// Reports LIST_SEARCH on every change, with the whole current text as the
						// parameter.
						mCallback.OnListSelected(LIST_SEARCH, searchBoxText);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
		}

		// find the tag spinner, set it up and bind to the adapter
		Spinner spinner_tag = view.findViewById(R.id.spinner_tag);
		if (spinner_tag != null) {
			if (context == null) {
				return view;
			}
			// tagList returns null when there is no tag list, and the tag spinner is then left
			// without an adapter.
			String[] tags = tagList();
			if (tags == null) {
				return view;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(
					context, android.R.layout.simple_spinner_item, tags);
			adapter.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			spinner_tag.setAdapter(adapter);

			spinner_tag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					tagSpinnerOnItemSelected(parentView, selectedItemView, position, id);
				}

				public void onNothingSelected(AdapterView<?> parentView) {
				}
			});

			// when the spinner is pressed, hide the soft (on screen) keyboard (in case a search was initiated)
			spinner_tag.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v != null) {
						v.performClick();
					}
					HideSoftKeyboard.hideSoftKeyboard(getActivity());
					return false;
				}
			});

			// Restores the tag choice; tagSpinnerOnItemSelected ignores it unless the category is
			// LIST_TAGS.
			spinner_tag.setSelection(tag_spinner_position);
		}

		return view;
	}

	// ********************************************************************************
	// onAttach
	// ********************************************************************************
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		try {
			// The host context must implement OnListSelectedListener; any other host fails here
			// with a ClassCastException that names it.
			mCallback = (OnListSelectedListener) this.context;
		} catch (ClassCastException e) {
			throw new ClassCastException(this.context.toString()
					+ " must implement OnListSelectedListener");
		}
	}

	// ********************************************************************************
	// onDestroy
	// ********************************************************************************
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops references to the host, view and context; the static selections are kept for the
		// next instance.
		mCallback = null;
		view = null;
		context = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	// ********************************************************************************
	// spinnerOnItemSelected
	// ********************************************************************************
	public void spinnerOnItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// Stays empty for LIST_ALL and LIST_FAVORITES. Search mode sends searchBoxText, which is
		// still null if the box was never edited or restored; tag mode sends the selected tag
		// name.
		String listParam = "";

		// Looks up views through the fragment's own view field, not the view parameter, which is
		// the selected spinner row.
		EditText editText_search = CalculatorListControlFragment.this.view.findViewById(R.id.editText_search);
		Spinner spinner_tag = CalculatorListControlFragment.this.view.findViewById(R.id.spinner_tag);

		// Stored first so the static mode matches the spinner before any callback runs.
		CalculatorListControlFragment.spinner_position = position;
		if (editText_search != null) {
			if (CalculatorListControlFragment.spinner_position == LIST_SEARCH) {
				listParam = searchBoxText;
				editText_search.setFocusable(true);
				editText_search.setFocusableInTouchMode(true);
				editText_search.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the box's space in the layout while it is
				// hidden.
				editText_search.setVisibility(View.INVISIBLE);
				editText_search.setFocusableInTouchMode(false);
				editText_search.setFocusable(false);
			}
		}
		if (spinner_tag != null) {
			if (CalculatorListControlFragment.spinner_position == LIST_TAGS) {
				// Reads the tag spinner's current selection, so switching to tag mode lists
				// calculators for the tag already shown there.
				int pos = spinner_tag.getSelectedItemPosition();
				listParam = (String) spinner_tag.getItemAtPosition(pos);
				spinner_tag.setVisibility(View.VISIBLE);
			} else {
				spinner_tag.setVisibility(View.INVISIBLE);
			}
		}

		if (mCallback != null) {
			// The spinner position itself is passed as the list code.
			mCallback.OnListSelected(position, listParam);
		}
	}

	// ********************************************************************************
	// tagSpinnerOnItemSelected
	// ********************************************************************************
	public void tagSpinnerOnItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// Nothing is reported without an adapter view or a selected row view.
		if ((adapterView == null) || (view == null)) {
			return;
		}

		// Tag changes take effect only in tag mode; in any other mode the remembered tag position
		// is left unchanged as well.
		if (spinner_position == LIST_TAGS) {
				CalculatorListControlFragment.tag_spinner_position = position;
				String listParam = (String) adapterView.getItemAtPosition(position);
				if (mCallback != null) {
					mCallback.OnListSelected(LIST_TAGS, listParam);
				}
		}
	}

	// ********************************************************************************
	// tagList
	// ********************************************************************************
	public String[] tagList() {
		// A null result from getTags passes straight through as null.
		ArrayList<String> tagArrayList = BaseCalculators.getTags(context);
		if (tagArrayList == null) {
			return null;
		}

		// Natural String order is case sensitive, so a tag that starts with an uppercase letter
		// sorts before any that starts with lowercase, e.g. Zeta before alpha.
		Collections.sort(tagArrayList);
		String tagList[] = new String[tagArrayList.size()];
		for (int i = 0; i < tagArrayList.size(); i++) {
			tagList[i] = tagArrayList.get(i);
		}

		return tagList;
	}

	// ********************************************************************
	// isShowAll
	//   find the spinner selection, return true if it's set to show all the calculators
	// ********************************************************************
	public boolean isShowAll() {
		Spinner spinner_category = view.findViewById(R.id.spinner_category);
		if (spinner_category == null) {
			return false;
		}
		// Reads the spinner's live selection rather than the static spinner_position.
		return spinner_category.getSelectedItemPosition() == LIST_ALL;
	}

	// ********************************************************************
	// goShowAll
	//   find the spinner and set selection to show all calculators
	// ********************************************************************
	public boolean goShowAll() {
		Spinner spinner_category = view.findViewById(R.id.spinner_category);
		if (spinner_category == null) {
			return false;
		}
		// When this changes the position, the spinner's listener runs spinnerOnItemSelected, which
		// hides the search controls and reports LIST_ALL. Returns true whenever the spinner
		// exists, whether or not the position changed.
		spinner_category.setSelection(LIST_ALL);
		return true;
	}

	// *****************************************************************************************
	// ***Interface OnListSelectedListener
	// *****************************************************************************************
	public interface OnListSelectedListener {
		/**
		 * code is one of the LIST_ values; param is the search text, the tag name or an empty
		 * string.
		 */
		void OnListSelected(int code, String param);
	}

	/**
	 * Set in onAttach and cleared in onDestroy; each call site checks it for null.
	 */
	OnListSelectedListener mCallback;

}
