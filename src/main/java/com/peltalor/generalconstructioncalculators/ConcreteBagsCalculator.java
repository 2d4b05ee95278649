/*
 * Estimates how many bags of concrete fill a volume. The instance initializer builds the form: a
 * bag-type spinner, a container holding a custom bag size, a volume entry with its unit, and a
 * waste percent. returnCalculation reads those answers from the Bundle and brings the job volume
 * and the bag volume into one base unit through their cube-root side lengths. It then adds waste,
 * rounds the bag count up, and formats the count with the per-bag volume restated in the user's
 * volume unit.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

public class ConcreteBagsCalculator {	
	public static class CONCRETE_BAGS_Calculator extends BaseCalculators.base_Calculator {
		private static final String KEY_BAG_CUSTOM = "KEY_BAG_CUSTOM";
		{
			tags.add (GeneralConstructionCalculators.TAG_CONCRETE);
			tags.add (GeneralConstructionCalculators.TAG_MASONRY);
			tags.add (GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);
			calcKey = "CONCRETE_BAGS";
			calculatorTitle = R.string.CONCRETE_BAGS_title;
			calcDescription = R.string.CONCRETE_BAGS_description;
			calcBlankAnswer = R.string.CONCRETE_BAGS_blank_answer;
			
			// The imperial label list is the default and the metric list is appended to the same
			// control. returnCalculation reads two things from it: the selected position, where 0
			// means custom, and the selected label text, which getAmountPerBag matches against
			// unitTypes.
			addControl (BaseCalculators.KEY_TYPE_SPINNER, "1", R.string.CONCRETE_BAGS_bag_type, R.array.CONCRETE_BAGS_types, 1, true, new String[]{"2"});
			appendControl (BaseCalculators.KEY_TYPE_SPINNER, "1", BaseCalculators.KEY_SPINNER_LIST_ARRAY_METRIC, R.array.CONCRETE_BAGS_types_metric);
			
			registerContainer (new CONCRETE_BAGS_CUSTOM_Container());
			// Answers from this container come back in the Bundle with KEY_BAG_CUSTOM appended to
			// their keys, as the custom-bag reads in returnCalculation show.
			addControl (BaseCalculators.KEY_TYPE_CONTAINER_CONTROLLED, "2", "KEY_CONCRETE_BAGS_CUSTOM", new String[]{KEY_BAG_CUSTOM});
			
			addControl (BaseCalculators.KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.CONCRETE_BAGS_volume, BaseCalculators.KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
					R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
					2, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl (BaseCalculators.KEY_TYPE_EDITTEXT_SPINNER, "3", BaseCalculators.KEY_EDITTEXT_HINT_TRANSLATIONS, translations_cubic);
			addControl (BaseCalculators.KEY_TYPE_EDITTEXT, "4", BaseCalculators.KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste, R.string.general_construction_waste_percent);
		}
		
		static class CONCRETE_BAGS_CUSTOM_Container extends BaseCalculators.base_Calculator{
			private CONCRETE_BAGS_CUSTOM_Container() {
				calcKey = KEY_BAG_CUSTOM;
				
				addControl (BaseCalculators.KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.CONCRETE_BAGS_volume_per_bag, BaseCalculators.KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (BaseCalculators.KEY_TYPE_EDITTEXT_SPINNER, "1", BaseCalculators.KEY_EDITTEXT_HINT_TRANSLATIONS, translations_cubic);
			}
		}
		
		protected static class unitType{
			int name;
			double value;
			unitType(int name_, double value_){
				name = name_;
				value = value_;
			}
		}
		// volume per bag in cubic meters
		private static final LinkedList <unitType> unitTypes = new LinkedList <unitType> (){
			{
				// Entry 0 is the custom type with no volume, so a label lookup that lands on it
				// yields 0 and the calculation reports an error rather than dividing by zero.
				add (new unitType (R.string.CONCRETE_BAGS_type_custom, 0));
				add (new unitType (R.string.CONCRETE_BAGS_type_40, 0.00849505));
				add (new unitType (R.string.CONCRETE_BAGS_type_60, 0.012742575));
				add (new unitType (R.string.CONCRETE_BAGS_type_80, 0.0169901));
				
				add (new unitType (R.string.CONCRETE_BAGS_type_20_kg, 0.011));
				add (new unitType (R.string.CONCRETE_BAGS_type_30_kg, 0.016));
				add (new unitType (R.string.CONCRETE_BAGS_type_40_kg, 0.021));
			}
		};
		
		/******************************conversion methods***************************/
		static double getAmountPerBag (String unit, Context context){
			// Compares the spinner label with each entry's string resource, resolved in the
			// current locale, and returns the first match's volume; an unmatched label returns 0.
			Resources resources = context.getResources();
			for (unitType iter : unitTypes){
				if (unit.equals (resources.getString (iter.name))){
					return iter.value;
				}
			}
			return 0;
		}
		/**
		 * Listed in pairs, each short length name followed by its long cubic name, so the volume
		 * entries reuse the length unit spinners while their hints name cubic units.
		 */
		static int[] translations_cubic = {
			R.string.feet_short, R.string.cubic_feet_long, R.string.inches_short, R.string.cubic_inches_long,
			R.string.yards_short, R.string.cubic_yards_long, R.string.meters_short, R.string.cubic_meters_long,
			R.string.centimeters_short, R.string.cubic_centimeters_long, R.string.millimeters_short, R.string.cubic_millimeters_long
		};
		
		@Override public String returnCalculation (Bundle answers, Context context){
			int type = answers.getInt ("1", 0);
			String volume_unit = answers.getString ("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");

			// A volume is converted through its side. An entry of 27 gives a side of 3, which is
			// converted as a length and then cubed again, so only length conversion is needed.
			double side = GeneralConstructionCalculators.inputConversion (Math.cbrt (answers.getDouble ("3KEY_ETS_EDITTEXT_BUNDLE", 0)), volume_unit, context);
			double volume = Math.pow (side, 3);
			double waste = answers.getDouble ("4", 0) / 100.f;
			double volume_per_bag = 0;

			if (type == 0){
				double side_per_bag = GeneralConstructionCalculators.inputConversion (Math.cbrt (answers.getDouble ("1KEY_ETS_EDITTEXT_BUNDLEKEY_BAG_CUSTOM", 0)), answers.getString ("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRINGKEY_BAG_CUSTOM", ""), context);
				volume_per_bag = Math.pow (side_per_bag, 3);
			}
			else{
				String bag_type = answers.getString ("1_KEY_SPINNER_STRING", "");
				volume_per_bag = getAmountPerBag (bag_type, context);
			}
			// Waste must lie between 0 and 100 percent, and the bag must hold some volume (a blank
			// custom bag or an unmatched label gives 0).
			if ((waste < 0) || (waste > 1) || (volume_per_bag <= 0)){
				return (context.getResources().getString (R.string.generic_error_message));
			}
			
			volume = volume + (volume * waste);
			// Example: 1.1 of volume after 10% waste, over 0.011 per bag, gives about 100.
			// Subtracting 1e-9 keeps a float quotient a hair above a whole number from rounding up
			// to an extra bag.
			double number_of_bags = Math.ceil (volume / volume_per_bag - 1e-9);
			// Dividing by the cube of one chosen unit, expressed in base units, turns the bag
			// volume back into the user's volume unit for display. This must follow the bag count,
			// which needs both volumes in base units.
			volume_per_bag = volume_per_bag / Math.pow (GeneralConstructionCalculators.inputConversion (1.f, volume_unit, context), 3);
			
			Resources resources = context.getResources();
			String answer = resources.getString (R.string.CONCRETE_BAGS_answer);
			
			return (String.format (answer, number_of_bags, volume_per_bag, volume_unit));
		}
	}
}
