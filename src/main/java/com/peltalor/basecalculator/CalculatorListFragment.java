/*
 * Shows one button per calculator in a ConstraintLayout, choosing the calculators from static
 * displayType and displayTypeParam: all of them, favorites, a case-insensitive title search or one
 * tag. Every list except favorites is sorted by displayed title; favorites keep their stored
 * order. CreateButtons removes the buttons it made last time, adds new ones stretched between two
 * guidelines and stacks them in a packed vertical chain under the title. A click hands the
 * button's calculator key to the host through OnCalculatorSelectedListener. A long press opens a
 * context menu that adds, removes or reorders favorites or shows a description, and the buttons
 * are rebuilt when the favorites view is showing. setListParams changes the statics, and the
 * buttons follow on the next CreateButtons call, as in onResume.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peltalor.basecalculator.BaseCalculators.base_Calculator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class CalculatorListFragment extends Fragment
		implements Serializable {

	private static final String displayTypeKey = "displayType";
	private static final String displayTypeParamKey = "displayTypeParam";
	/**
	 * Static, so the list chosen through setListParams survives re-creation of the fragment; it
	 * starts at 0, which is LIST_ALL.
	 */
	private static int displayType;
	private static String displayTypeParam = null;

	private Context context = null;

	private View view = null;
	private ConstraintLayout constraintLayout = null;
	/**
	 * Buttons added by the last CreateButtons call, kept so the next call can remove them before
	 * it adds new ones.
	 */
	ArrayList<Button> buttonArray = null;
	
	/**
	 * Calculator key of the button whose context menu was opened last; menu items carry only the
	 * button's view id, so onContextItemSelected reads the key from here.
	 */
	private static String contextMenuKey;

	@Override
	public void onSaveInstanceState(@NonNull Bundle  outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(displayTypeKey, displayType);
		outState.putString(displayTypeParamKey, displayTypeParam);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds each time the fragment resumes, so the buttons reflect the current statics and
		// stored favorites; onCreateView also builds, so on first display the second pass removes
		// the first pass's buttons.
		CreateButtons();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved value wins; otherwise the static keeps whatever setListParams or an earlier
		// instance left.
		if ((savedInstanceState != null) && (savedInstanceState.containsKey(displayTypeKey))) {
			displayType = savedInstanceState.getInt(displayTypeKey);
		} else if (displayType == -1) {
			displayType = CalculatorListControlFragment.LIST_ALL;
		}

		if ((savedInstanceState != null) && (savedInstanceState.containsKey(displayTypeParamKey))) {
			displayTypeParam = savedInstanceState.getString(displayTypeParamKey);
		} else if (displayTypeParam == null) {
			displayTypeParam = "";
		}
	}

	/**
	 * Only sets the statics; the buttons change on the next CreateButtons call, e.g. when the
	 * fragment resumes.
	 */
	public void setListParams(int displayType, String displayTypeParam) {
		CalculatorListFragment.displayType = displayType;
		CalculatorListFragment.displayTypeParam = displayTypeParam;
	}

	// ************************************************************************************
	// onCreateView
	// ************************************************************************************
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_calculator_list,
								container, false);
		// The container that CreateButtons adds buttons to and constrains them in.
		constraintLayout = view.findViewById(R.id.calculator_list_layout);

		CreateButtons();

		return view;
	}

	// ************************************************************************************
	// onDestroyView
	// ************************************************************************************
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		view = null;
		constraintLayout = null;
		buttonArray = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallback = null;
		context = null;
	}

	// ************************************************************************************
	// CreateButtons
	// ************************************************************************************
	public void CreateButtons() {

		// add all the buttons to the view as specified by displayType
		ArrayList<String> buttonKeys = displayedButtons();
		// displayedButtons returns null only when there is no calculator list.
		if (buttonKeys == null) {
			return;
		}
		HashMap<String, base_Calculator> calculatorHashMap = BaseCalculators.getCalculatorMap();
		ArrayList<String> calcKeyList = BaseCalculators.getKeys();
		if ((calculatorHashMap == null) || (calcKeyList == null)) {
			return;
		}

		// if there are currently buttons in this view, remove them all
		if ((buttonArray != null) && (buttonArray.size() > 0)) {
			// Removing the previous buttons first stops each rebuild from adding duplicates; with
			// no keys this still clears the old buttons and adds none.
			for (View button : buttonArray) {
				constraintLayout.removeView(button);
			}
		}

		if (buttonKeys.size() > 0) {
			// loop through the list of displayable buttons, create a button for each and set it's contents
			buttonArray = new ArrayList<>();
			ArrayList<Integer> idArray = new ArrayList<>();
			for (int i = 0; i < buttonKeys.size(); i++) {
				// Keys the map lacks get no button, so idArray lists only the buttons that were
				// actually added.
				if (calculatorHashMap.containsKey(buttonKeys.get(i))) {
					base_Calculator calculator = calculatorHashMap.get(buttonKeys.get(i));
					Button button = new Button(getActivity());
					// Each button needs its own id so ConstraintSet can refer to it.
					button.setId(View.generateViewId());
					idArray.add(button.getId());
					// The tag carries the calculator key, which is read back on click and for the
					// context menu.
					button.setTag(buttonKeys.get(i));
					button.setText(getString(calculator.calculatorTitle));
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							launchCalculatorDisplay(v);
						}
					});

					// 48 dp in pixels for this screen, rounded up: at a density of 1.33 this is
					// 63.84, so the minimum becomes 64 px.
					double size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
					button.setMinimumHeight((int) Math.ceil(size));
					button.setMinimumWidth((int) Math.ceil(size));

					// Registering makes a long press call onCreateContextMenu for this button.
					registerForContextMenu(button);
					buttonArray.add(button);
					// This addView overload takes a width and a height. A width of 0 is a
					// match-constraint width in ConstraintLayout, so the button stretches between
					// the guidelines connected below.
					constraintLayout.addView(button, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT);

					// set the horizontal constraints for the button
					ConstraintSet constraintSet = new ConstraintSet();
					// Cloning copies the constraints already in the layout, because applyTo sets
					// the constraints of the layout's children from this set.
					constraintSet.clone(constraintLayout);
					constraintSet.connect(button.getId(), ConstraintSet.LEFT, R.id.guideline_start, ConstraintSet.LEFT);
					constraintSet.connect(button.getId(), ConstraintSet.RIGHT, R.id.guideline_end, ConstraintSet.LEFT);
					constraintSet.applyTo(constraintLayout);
				}
			}
			
			// createVerticalChain needs the ids as a plain int array.
			int[] idIntArray = new int[idArray.size()];

			for (int i = 0; i < idArray.size(); i++) {
				idIntArray[i] = idArray.get(i);
			}

			// if there were multiple buttons, chain them all, else connect the single button; then set a vertical bias
			ConstraintSet constraintSet = new ConstraintSet();
			constraintSet.clone(constraintLayout);
			if (idIntArray.length > 1) {
				// Packs two or more buttons into one chain running from the title's bottom to the
				// parent's bottom, so they sit together and move as a group.
				constraintSet.createVerticalChain(R.id.calculator_list_title, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, idIntArray, null, ConstraintSet.CHAIN_PACKED);
			} else if (idArray.size() > 0) {
				// A single button cannot form a chain, so it is bounded between the title and the
				// bottom guideline directly.
				constraintSet.connect(idArray.get(0), ConstraintSet.TOP, R.id.calculator_list_title, ConstraintSet.BOTTOM);
				constraintSet.connect(idArray.get(0), ConstraintSet.BOTTOM, R.id.guideline_bottom, ConstraintSet.TOP);
			}
			if (idArray.size() > 0) {
				// Set on the chain head or the single button, a bias of 0.2 places the group a
				// fifth of the way down its free space instead of centring it.
				constraintSet.setVerticalBias(idArray.get(0), (float) 0.2);
			}
			constraintSet.applyTo(constraintLayout);
		}
	}

	// ************************************************************************************
	// launchCalculatorDisplay
	// ************************************************************************************
	public void launchCalculatorDisplay(View v) {
		// Hides any open keyboard, then passes the clicked button's calculator key to the host.
		HideSoftKeyboard.hideSoftKeyboard(view);
		mCallback.OnCalculatorSelected(getContext(), (String) v.getTag());
	}

	// ************************************************************************************
	// onCreateContextMenu
	// ************************************************************************************
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Only the calculator buttons are registered for context menus, so v is one of them.
		Button button = (Button) v;
		String key = (String) button.getTag();
		// Stored before the checks below, so onContextItemSelected can use it.
		contextMenuKey = key;

		HashMap<String, base_Calculator> calculatorHashMap = BaseCalculators.getCalculatorMap();
		ArrayList<String> calcKeyList = BaseCalculators.getKeys();
		if ((calculatorHashMap == null) || (calcKeyList == null)) {
			return;
		}

		// For a key that is not in the calculator list, no header or items are added here.
		if (! calcKeyList.contains(key)) {
			return;
		}
		base_Calculator calculator = calculatorHashMap.get(key);

		menu.setHeaderTitle(getResources().getString(calculator.getTitle()));
		SharedPreferences sharedPrefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
		ArrayList<String> favoriteArray = Favorites.getFavorites(sharedPrefs);

		// Menu labels by index: 0 add to favorites, 1 remove, 2 move up, 3 move down, 4 show
		// description, which is how onContextItemSelected matches them.
		String[] contextMenuItems = getResources().getStringArray(R.array.calculator_button_context_array);

		if ((favoriteArray != null) && (favoriteArray.contains(key))) {
			// Every item uses the button's id, so a selection can only be told apart by its title
			// text.
			menu.add(Menu.NONE, v.getId(), 0, contextMenuItems[1]);
		} else {
			menu.add(Menu.NONE, v.getId(), 0, contextMenuItems[0]);
		}
		
		// Reordering is offered only in favorites view. With three favorites, the first gets only
		// move down, the last gets only move up and the middle one gets both.
		if ((favoriteArray != null) && (displayType == CalculatorListControlFragment.LIST_FAVORITES)) {
			if (favoriteArray.indexOf(key) > 0) {
				menu.add(Menu.NONE, v.getId(), 0, contextMenuItems[2]);
			}
			if (favoriteArray.indexOf(key) < (favoriteArray.size() - 1)) {
				menu.add(Menu.NONE, v.getId(), 0, contextMenuItems[3]);
			}
		}
		
		if (calculator.hasDescription()) {
			menu.add(Menu.NONE, v.getId(), 0, contextMenuItems[4]);
		}
	}

	// ************************************************************************************
	// onContextItemSelected
	// ************************************************************************************
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The same preferences file that displayedButtons reads favorites from.
		SharedPreferences sharedPrefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
		String[] contextMenuItems = getResources().getStringArray(R.array.calculator_button_context_array);

		// Items are matched by title, because every item in this menu carries the same id.
		if (item.getTitle().equals(contextMenuItems[0])) {
			// add to Favorites
			Favorites.addToFavorites(sharedPrefs, contextMenuKey, getContext(), view);
		} else if (item.getTitle().equals(contextMenuItems[1])) {
			// remove from Favorites
			Favorites.removeFromFavorites(sharedPrefs, contextMenuKey, getContext(), view);
		} else if (item.getTitle().equals(contextMenuItems[2])) {
			// move up
			Favorites.moveFavoriteUp(sharedPrefs, contextMenuKey);
		} else if (item.getTitle().equals(contextMenuItems[3])) {
			// move down
			Favorites.moveFavoriteDown(sharedPrefs, contextMenuKey);
		} else if (item.getTitle().equals(contextMenuItems[4])) {
			// show description
			ShowDescription.displayCalculatorDescription(contextMenuKey, getActivity());
		} else {
			// Titles that are not from this menu are left for other handlers.
			return false;
		}

		// The other views do not read favorites, so only the favorites view is rebuilt.
		if (displayType == CalculatorListControlFragment.LIST_FAVORITES) {
			// if the favorite button was added or removed, redo the button display
			CreateButtons();
		}

		return true;
	}

	// ************************************************************************************
	// onAttach
	// ************************************************************************************
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		try {
			// The host must implement OnCalculatorSelectedListener, or attaching fails with a
			// ClassCastException.
			mCallback = (OnCalculatorSelectedListener) this.context;
		} catch (ClassCastException e) {
			throw new ClassCastException(this.context.toString()
					+ " must implement OnListSelectedListener");
		}
	}

	// ************************************************************************************
	// displayedButtons
	// ************************************************************************************
	protected ArrayList<String> displayedButtons() {
		ArrayList<base_Calculator> calculatorArrayList = BaseCalculators.getCalculatorList();
		if (calculatorArrayList == null) {
			return null;
		}

		if (displayType == CalculatorListControlFragment.LIST_FAVORITES) {
			SharedPreferences sharedPrefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
			// Favorites come back in their stored order, unsorted, and that is the order move up
			// and move down change.
			return Favorites.getFavorites(sharedPrefs);
		} else if (displayType == CalculatorListControlFragment.LIST_SEARCH) {
			// An empty search shows no buttons rather than all of them.
			if ((displayTypeParam == null) || (displayTypeParam.equals(""))) {
				return new ArrayList<>();
			}
			HashMap<String, String> search = new HashMap<>();
			for (int i = 0; i < calculatorArrayList.size(); i++) {
				// Case-insensitive substring match on the displayed title: a search for ton
				// matches titles containing Ton or TON.
				if (getResources().getString(calculatorArrayList.get(i).getTitle()).toLowerCase().contains(displayTypeParam.toLowerCase())) {
					// Keyed by title, so calculators with the same displayed title collapse into
					// one entry, and the later one wins.
					search.put(getResources().getString(calculatorArrayList.get(i).getTitle()), calculatorArrayList.get(i).getCalcKey());
				}
			}
			return alphebetizeByDisplay(search);
		} else if (displayType == CalculatorListControlFragment.LIST_TAGS) {
			if ((displayTypeParam == null) || (displayTypeParam.equals(""))) {
				return new ArrayList<>();
			}
			// match the given tag name against each calculator's tag names
			String tag = CalculatorListFragment.displayTypeParam;
			HashMap<String, String> result = new HashMap<>();
			for (base_Calculator calculator: calculatorArrayList) {
				ArrayList<Integer> tagList = calculator.getTags();
				ArrayList<String> tagNameList = new ArrayList<>();
				for (int t: tagList) {
					tagNameList.add(context.getResources().getString(t));
				}
				if (tagNameList.contains(tag)) {
					result.put(getResources().getString(calculator.getTitle()), calculator.getCalcKey());
				}
			}
			return alphebetizeByDisplay(result);
		} else {
			// Every calculator, keyed by title so the list can be sorted.
			HashMap<String, String> hashMap= new HashMap<>();
			for (int i = 0; i < calculatorArrayList.size(); i++) {
				hashMap.put(getResources().getString(calculatorArrayList.get(i).getTitle()), calculatorArrayList.get(i).getCalcKey());
			}
			return alphebetizeByDisplay(hashMap);
		}
	}

	// *****************************************************************************************
	// alphabetizeByDisplay
	// sort the given HashMap by key (which is the calculator title), return an ArrayList of values
	// *****************************************************************************************
	public ArrayList<String> alphebetizeByDisplay(HashMap<String, String> hashmap) {
		if (hashmap == null) {
			return null;
		}

		// Titles sort in natural String order, which is case sensitive: titles b and A give the
		// key for A first, then the key for b.
		ArrayList<String> titles = new ArrayList<>(hashmap.keySet());
		Collections.sort(titles);

		ArrayList<String> sortedKeys = new ArrayList<>();
		for (String title: titles) {
			// Returns calculator keys, not titles, in title order.
			sortedKeys.add(hashmap.get(title));
		}

		return sortedKeys;
	}

	// *****************************************************************************************
	// ***Interface OnCalculatorSelectedListener
	// *****************************************************************************************
	public interface OnCalculatorSelectedListener {
		/**
		 * key is the calculator key held in the clicked button's tag.
		 */
		void OnCalculatorSelected(Context context, String key);
	}

	/**
	 * Set in onAttach and cleared in onDetach.
	 */
	OnCalculatorSelectedListener mCallback;

}
