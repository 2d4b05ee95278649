/*
 * Estimates deck boards and fasteners from a deck area, board size, gap, joist spacing, decking
 * angle and waste percentage. The constructor lays out inputs "1" to "7". Spinner "1" switches
 * between two nested containers: one takes a total area, the other takes a length and a width.
 * Container fields are stored in the input Bundle under keys that end with the container's
 * calcKey. returnCalculation reads those keys back and converts each length through
 * LandscapingCalculators.inputConversion. It then checks the ranges and formats the boards, the
 * fasteners and half the fasteners, adding a warning when the boards are too short for the angle.
 */
package com.peltalor.landscapingcalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

public class DeckCalculators extends BaseCalculators {

	public static class DECK_ESTIMATOR_Calculator extends base_Calculator
	{
		/**
		 * These suffixes keep the two containers' Bundle keys apart, because both containers name
		 * their first field "1". returnCalculation has to append the same constant when it reads
		 * those fields.
		 */
		private static final String KEY_DECK_ESTIMATOR_AREA = "_KEY_DECK_ESTIMATOR_AREA";
		private static final String KEY_DECK_ESTIMATOR_RECT = "_KEY_DECK_ESTIMATOR_RECT";
		
		public DECK_ESTIMATOR_Calculator()
		{
			calcKey = "DECK_ESTIMATOR";
			tags.add(LandscapingCalculators.TAG_LANDSCAPING);
			tags.add(LandscapingCalculators.TAG_WOOD);
			tags.add(LandscapingCalculators.TAG_ESTIMATOR);
			calculatorTitle = R.string.DECK_ESTIMATOR_title;
			calcDescription = R.string.DECK_ESTIMATOR_description;
			calcBlankAnswer = R.string.DECK_ESTIMATOR_blank_answer;

			// returnCalculation reads this spinner's stored value as an int. Index 0 selects the
			// area container and any other index selects the length-and-width container.
			addControl(KEY_TYPE_SPINNER, "1", R.string.DECK_ESTIMATOR_input_type, R.array.LANDSCAPE_input_types, 1, true, new String[]{"2"});
				registerContainer(new DECK_ESTIMATOR_AREA_Container());
				registerContainer(new DECK_ESTIMATOR_RECT_Container());
			addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "KEY_TYPE_CONTAINER", new String[]{KEY_DECK_ESTIMATOR_AREA, KEY_DECK_ESTIMATOR_RECT});

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.DECK_ESTIMATOR_board_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.DECK_ESTIMATOR_board_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			
			// In returnCalculation this gap is added to the board width, so each board is counted
			// as covering its own width plus one gap.
			addControl(KEY_TYPE_EDITTEXT_SPINNER, "4.5", R.string.DECK_ESTIMATOR_board_gap, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 0, true, new String[]{"4.5KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4.5", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.DECK_ESTIMATOR_joist_spacing, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			
			// A blank or zero angle is later read as 90 degrees, which means boards laid square to
			// the joists.
			addControl(KEY_TYPE_EDITTEXT, "6", KEY_EDITTEXT_INPUT_FLOAT, R.string.DECK_ESTIMATOR_decking_angle, R.string.DECK_ESTIMATOR_decking_angle_degrees);
			addControl(KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_FLOAT, R.string.INPUT_waste, R.string.INPUT_waste_percent);
		}
		
		static class DECK_ESTIMATOR_AREA_Container extends base_Calculator
		{
			private DECK_ESTIMATOR_AREA_Container()
			{
				calcKey = KEY_DECK_ESTIMATOR_AREA;
				addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.DECK_ESTIMATOR_total_area, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations_area);
			}
		}
		
		static class DECK_ESTIMATOR_RECT_Container extends base_Calculator
		{
			private DECK_ESTIMATOR_RECT_Container()
			{
				calcKey = KEY_DECK_ESTIMATOR_RECT;
				addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.DECK_ESTIMATOR_deck_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

				addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.DECK_ESTIMATOR_deck_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
			}
		}
		
		@Override
		public String returnCalculation (Bundle inputs, Context context) {
			
			// In area mode the area's square root is passed through the length conversion and the
			// result is squared. This treats the area as the side of an equal square, so a
			// conversion that scales lengths scales the area by the square of its factor. For
			// example, 100 gives a side of 10; a conversion of 10 to 3.048 then yields about 9.29.
			double area = inputs.getInt("1", 0) == 0
					? Math.pow(LandscapingCalculators.inputConversion(
							Math.sqrt(inputs.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_DECK_ESTIMATOR_AREA, 0.0)), 
							inputs.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_DECK_ESTIMATOR_AREA, "") , context), 
							2)
							
					: LandscapingCalculators.inputConversion(
							inputs.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_DECK_ESTIMATOR_RECT, 0.0),
							inputs.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_DECK_ESTIMATOR_RECT, ""), context)
							* LandscapingCalculators.inputConversion(
							inputs.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_DECK_ESTIMATOR_RECT, 0.0),
							inputs.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_DECK_ESTIMATOR_RECT, ""), context);
			
			double board_length = LandscapingCalculators.inputConversion(
					inputs.getDouble("3KEY_ETS_EDITTEXT_BUNDLE", 0.0),
					inputs.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
			
			// This is the effective width of one board. For example, a width of 0.5 plus a gap of
			// 0.02 counts as 0.52 of coverage per board.
			double board_width = LandscapingCalculators.inputConversion(
					inputs.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0.0),
					inputs.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context)
					+ LandscapingCalculators.inputConversion(
					inputs.getDouble("4.5KEY_ETS_EDITTEXT_BUNDLE", 0.0),
					inputs.getString("4.5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
			
			double joist_spacing = LandscapingCalculators.inputConversion(
					inputs.getDouble("5KEY_ETS_EDITTEXT_BUNDLE", 0.0),
					inputs.getString("5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
			
			double angle = inputs.getDouble("6", 0.0);
			// The zero default is replaced before the range check runs. The check therefore only
			// rejects negative angles and angles of 180 or more.
			if (angle == 0) angle = 90;

			double waste = inputs.getDouble("7", 0.0);
			if ((waste < 0) || (waste > 100) || (angle <= 0) || (angle >= 180))
				return context.getResources().getString(R.string.generic_error_message);

			
			// The result is total area over one board's coverage, scaled by waste and rounded up.
			// The 1e-9 margin stops floating-point noise from adding a board. For example, area
			// 100 with 10 by 0.5 boards gives 20 boards, and 20 × 1.1 evaluates to
			// 22.000000000000004. Without the margin that would round up to 23; with it the result
			// is 22.
			double board_count = Math.ceil((area / (board_length * board_width))  * (1 + (waste / 100)) - 1e-9);
			
			// Area over width is the total run of board. Dividing by joist spacing and multiplying
			// by sin(angle) counts the joist crossings, with two fasteners per crossing. Two
			// fasteners per board are then added, and the sum is scaled by waste. For example,
			// area 100, width 0.5, spacing 2 and angle 90 give 100 crossings, or 200 fasteners,
			// plus 40 for 20 boards, for a total of 240.
			double fastener_count = Math.ceil(((board_count * 2) + (((area / board_width) / joist_spacing) * 2.0 * Math.sin(Math.toRadians(angle)))) * (1 + (waste / 100)) - 1e-9);
			if ((fastener_count % 2) == 1) fastener_count++;  //keep the fastener count even so it splits evenly in half

			boolean angle_error = false;		
			// If a board, projected across the joists at this angle, is shorter than one joist
			// spacing, it cannot be counted on to reach two joists. The result is still returned,
			// with a note appended.
			if (board_length * Math.sin(Math.toRadians(angle)) < joist_spacing) angle_error = true;
								
			if (!(board_count > 0) || !(fastener_count > 0) || Double.isInfinite(fastener_count)) //non-positive, NaN or infinite counts (an infinite board count makes the fastener count infinite) mean the dimensions entered are invalid
				return context.getResources().getString(R.string.generic_error_message);
			
			// The third value is half the fastener count. Because that count was made even above,
			// this is always a whole number, such as 120 for 240.
			String result = String.format(context.getResources().getString(R.string.DECK_ESTIMATOR_answer), board_count, fastener_count, Math.ceil(fastener_count / 2));
			if (angle_error)
				result = result + context.getResources().getString(R.string.DECK_ESTIMATOR_error_board_length);
			return result;
		}
	}
}
