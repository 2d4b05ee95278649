/*
 * Estimates fence materials for a picket fence or a panel fence, through one estimator that hands
 * off to the chosen fence type. The shared containers array holds one instance of each type. The
 * estimator's constructor fills its type spinner from their title resources and registers each one
 * as a container, so that type's input fields appear beneath the spinner. At calculation time the
 * spinner's selected text is matched against each localized title. The matching type then runs its
 * three-argument returnCalculation with its calcKey as the suffix, because container fields are
 * stored under keys ending in that calcKey. Each type's two-argument method passes an empty suffix
 * instead.
 */
package com.peltalor.landscapingcalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

class FenceCalculators extends BaseCalculators {

	/**
	 * Created when the class is loaded and shared by the estimator's constructor and its
	 * returnCalculation, which both walk the same instances. A type added here appears in the
	 * spinner and is reachable by the lookup.
	 */
	static FENCE_TYPE_Calculator[] containers = new FENCE_TYPE_Calculator[] {new PICKET_FENCE_Calculator(), new PANEL_FENCE_Calculator()};
	
	static class FENCE_ESTIMATOR_Calculator extends base_Calculator
	{
		FENCE_ESTIMATOR_Calculator()
		{
			calcKey = "FENCE_ESTIMATOR";
			tags.add(LandscapingCalculators.TAG_LANDSCAPING);
			tags.add(LandscapingCalculators.TAG_WOOD);
			calculatorTitle = R.string.FENCE_ESTIMATOR_title;
			calcDescription = R.string.FENCE_ESTIMATOR_description;
			calcBlankAnswer = R.string.FENCE_ESTIMATOR_blank_answer;
			
			int[] container_names = new int[containers.length];
			
			//register all the fence type calculators in the container array above
			//this is how the superclass accesses the information in those calculators
			for (int i = 0; i < containers.length; i++) {
				//sets up the list of container names
					container_names[i] = containers[i].calculatorTitle;
					
				registerContainerFromResource(containers[i]);
			}


			// The spinner entries are the title resource IDs gathered above, and the spinner
			// controls which container control "2" shows.
			addControl(KEY_TYPE_SPINNER, "1", R.string.FENCE_ESTIMATOR_fence_type, container_names, 1, true, new String[]{"2"}); //sets primary calculator type
			appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true); //alphabetizes the spinner list
			addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "FENCE_TYPE");
		}
		
		@Override
		public String returnCalculation(Bundle inputs, Context context) {
			// The lookup matches the selected text rather than an index, because the spinner list
			// is alphabetized and its positions need not follow the array order.
			String fence_type_string = inputs.getString("1_KEY_SPINNER_STRING", "");
			Resources resources = context.getResources();
			
			//loop through our containers until we find the fence type that was chosen
			for (FENCE_TYPE_Calculator calculator : containers) {
				if (fence_type_string.equals(resources.getString(calculator.calculatorTitle))) {
					// The container's calcKey is passed as the suffix so that the fence type reads
					// its own container's fields from the shared Bundle.
					return calculator.returnCalculation(inputs, context, calculator.getCalcKey());
				}
			}

			// An empty string is returned when the selected text matches no title, for example
			// when nothing was stored under the spinner key.
			return "";
		}
	}
	
	//Base class for the fence types selectable in the fence estimator.
	static class FENCE_TYPE_Calculator extends base_Calculator
	{
		/**
		 * The default returns an empty string, and each fence type overrides it. calcKeySuffix is
		 * appended to every Bundle key the method reads: it is empty for standalone use and the
		 * type's calcKey inside the estimator.
		 */
		String returnCalculation(Bundle inputs, Context context, String calcKeySuffix) {
			return "";
		}
	}
	
	static class PICKET_FENCE_Calculator extends FENCE_TYPE_Calculator
	{
		PICKET_FENCE_Calculator()
		{
			calcKey = "PICKET_FENCE";
			tags.add(LandscapingCalculators.TAG_LANDSCAPING);
			tags.add(LandscapingCalculators.TAG_WOOD);
			calculatorTitle = R.string.PICKET_FENCE_title;
			calcDescription = R.string.PICKET_FENCE_description;
			calcBlankAnswer = R.string.PICKET_FENCE_blank_answer;

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.PICKET_FENCE_fence_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			
			addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.PICKET_FENCE_post_spacing, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 2, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			
			addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.PICKET_FENCE_picket_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			
			addControl(KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.PICKET_FENCE_picket_spacing, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 0, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

			addControl(KEY_TYPE_EDITTEXT, "5", KEY_EDITTEXT_INPUT_INTEGER, R.string.PICKET_FENCE_rails, 0);
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "6", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			addControl(KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_INTEGER, R.string.PICKET_FENCE_ends, 0);
			
			addControl(KEY_TYPE_EDITTEXT, "8", KEY_EDITTEXT_INPUT_FLOAT, R.string.INPUT_waste, R.string.INPUT_waste_percent);
		}
		
		
		@Override
		public String returnCalculation (Bundle inputs, Context context) {
			// With an empty suffix the method reads the plain, unsuffixed keys.
			return returnCalculation(inputs, context, "");
		}
		
		
		@Override
		String returnCalculation(Bundle inputs, Context context, String calcKeySuffix) {
			// Every length goes through the same unit conversion, using the unit name stored under
			// the matching spinner key.
			double fence_length = LandscapingCalculators.inputConversion(
					inputs.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			double post_spacing = LandscapingCalculators.inputConversion(
					inputs.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			double picket_width = LandscapingCalculators.inputConversion(
					inputs.getDouble("3KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			//picket spacing (given)
			double picket_spacing = LandscapingCalculators.inputConversion(
					inputs.getDouble("4KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			// These defaults of one rail per post and two end posts apply only when the key is
			// missing from the Bundle.
			double rails_per_post = inputs.getDouble("5" + calcKeySuffix, 1.0);
			double end_posts = inputs.getDouble("7" + calcKeySuffix, 2.0);
			double waste = inputs.getDouble("8" + calcKeySuffix, 0.0);
			// Fewer than two end posts is rejected because the post count below adds end_posts
			// minus one to the number of sections.
			if ((waste < 0) || (waste > 100)  || (end_posts < 2))
				return context.getResources().getString(R.string.generic_error_message);
			
			//get dimensionless number of sections between posts
			double section_count = fence_length / post_spacing;
			//multiply number of sections by the number of rails per post
			double rail_count = Math.ceil(section_count - 1e-9) * rails_per_post;
			//calculate number of pickets needed
			double picket_count = Math.ceil(fence_length / ((picket_width + picket_spacing)) - picket_spacing - 1e-9);
			//number of posts needed, equal to number of sections plus the given end posts
			double post_count = Math.ceil(section_count - 1e-9) + end_posts - 1;
			// Waste is applied after each count has been rounded up, so the results can be
			// fractional. For example, length 100, spacing 8, two rails per post and two end posts
			// give 12.5 sections, rounded to 13. That yields 26 rails and 14 posts, which 10%
			// waste turns into 28.6 and 15.4.
			double waste_factor = 1 + (waste / 100);
			
			// The formatted values are, in order, pickets, rails and posts.
			return String.format(context.getResources().getString(R.string.PICKET_FENCE_answer), 
					picket_count * waste_factor, rail_count * waste_factor, post_count * waste_factor);
		}
	}

	
	static class PANEL_FENCE_Calculator extends FENCE_TYPE_Calculator
	{
		PANEL_FENCE_Calculator()
		{
			calcKey = "PANEL_FENCE";
			tags.add(LandscapingCalculators.TAG_LANDSCAPING);
			tags.add(LandscapingCalculators.TAG_WOOD);
			calculatorTitle = R.string.PANEL_FENCE_title;
			calcDescription = R.string.PANEL_FENCE_description;
			calcBlankAnswer = R.string.PANEL_FENCE_blank_answer;

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.PICKET_FENCE_fence_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.PANEL_FENCE_panel_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 2, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

			addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_INTEGER, R.string.PICKET_FENCE_ends, 0);
			
			addControl(KEY_TYPE_EDITTEXT, "4", KEY_EDITTEXT_INPUT_INTEGER, R.string.INPUT_waste, R.string.INPUT_waste_percent);
		}
		
		
		@Override
		public String returnCalculation (Bundle inputs, Context context) {
			return returnCalculation(inputs, context, "");
		}
		
		
		@Override
		String returnCalculation(Bundle inputs, Context context, String calcKeySuffix) {
			double fence_length = LandscapingCalculators.inputConversion(
					inputs.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			// This reads control "2", the panel length field, which is used as the span one panel
			// covers.
			double panel_width = LandscapingCalculators.inputConversion(
					inputs.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + calcKeySuffix, 0.0),
					inputs.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + calcKeySuffix, ""), context);
			
			// The default of two end posts applies only when the key is absent, and fewer than two
			// is rejected just below.
			double end_posts = inputs.getDouble("3" + calcKeySuffix, 2.0);
			double waste = inputs.getDouble("4" + calcKeySuffix, 0.0);
			if ((waste < 0) || (waste > 100)  || (end_posts < 2))
				return context.getResources().getString(R.string.generic_error_message);
			
			//get dimensionless number of panels
			double panel_count = Math.ceil(fence_length / panel_width - 1e-9);
			
			// For example, a length of 100 with panels of 8 gives 12.5, rounded to 13 panels.
			// Posts are then 13 + 2 − 1 = 14, and 10% waste turns these into 14.3 and 15.4. The
			// 1e-9 margin keeps an exact fit such as 96 over 8 at 12 panels rather than 13.
			double waste_factor = 1 + (waste / 100);
			
			// The formatted values are the panel count and the post count, which is one more post
			// than panels plus any extra end posts.
			return String.format(context.getResources().getString(R.string.PANEL_FENCE_answer),
					panel_count * waste_factor, (panel_count + end_posts - 1) * waste_factor);
		}
	}
}
