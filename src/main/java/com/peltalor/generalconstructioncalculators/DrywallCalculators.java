/*
 * Estimates drywall panels for a room built with the RoomContainer room builder, from the panel
 * length and width and a waste percent. returnCalculation divides the room area by one panel's
 * area, applies waste and rounds up. When switch "8" is on, it also derives screws, trim,
 * compounds, tape and fastener weight from the area in square feet and shows them through
 * ShowLongAnswer. It returns the short answer either way.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.ShowLongAnswer;
import com.peltalor.basecalculator.UnitType;

public class DrywallCalculators extends BaseCalculators {
	public static class DRYWALL_ESTIMATOR_Calculator extends base_Calculator {
		{
			calcKey = "DRYWALL_ESTIMATOR";
			calculatorTitle = R.string.DRYWALL_ESTIMATOR_title;
			calcDescription = R.string.DRYWALL_ESTIMATOR_description;
			calcBlankAnswer = R.string.DRYWALL_ESTIMATOR_blank_answer;
			tags.add (GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);
			
			calculatorTitle = R.string.DRYWALL_ESTIMATOR_title;
			calcDescription = R.string.DRYWALL_ESTIMATOR_description;
			calcBlankAnswer = R.string.DRYWALL_ESTIMATOR_blank_answer;
			
			registerContainer (new RoomContainer.ROOM_BUILDER_Container());
			// The room builder is registered as a container and placed as control "1". Its key is
			// passed again to getRoomArea and getWallLength to read its answers.
			addControl (KEY_TYPE_CONTAINER, "1", RoomContainer.KEY_ROOM_BUILDER);
			
			addControl (KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.DRYWALL_ESTIMATOR_panel_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
					R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
					1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl (KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
			
			addControl (KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.DRYWALL_ESTIMATOR_panel_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
					R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
					1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
			appendControl (KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
			
			addControl (KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste,
					R.string.general_construction_waste_percent);
			addControl (KEY_TYPE_SWITCH, "8", R.string.DRYWALL_ESTIMATOR_show_all);
		}
		
		@Override public String returnCalculation(Bundle answers, Context context) {
			Resources resources = context.getResources();
			boolean isMetric = UnitType.isMetric (context);
			
			double area = RoomContainer.getRoomArea (answers, context, RoomContainer.KEY_ROOM_BUILDER);
			double waste = answers.getDouble ("7", 0);
			if ((waste < 0) || (waste > 100)){
				return context.getResources().getString (R.string.generic_error_message);
			}
			// Turns the percent into a multiplier: 10 becomes 1.1.
			waste = 1 + (waste / 100);
			
			double length = GeneralConstructionCalculators.inputConversion (answers.getDouble ("2KEY_ETS_EDITTEXT_BUNDLE", 0), answers.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
			double width = GeneralConstructionCalculators.inputConversion (answers.getDouble ("3KEY_ETS_EDITTEXT_BUNDLE", 0), answers.getString ("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
			// This check runs after conversion, so a zero or negative panel side is caught
			// whatever unit it was entered in.
			if ((area <= 0) || (length <= 0) || (width <= 0)){
				return resources.getString (R.string.generic_error_message);
			}
			
			// Example: an area of 30 with a 3 by 1.2 panel is 8.33 panels, and times 1.1 waste
			// that is 9.17, rounded up to 10. The 1e-9 stops a float result barely over a whole
			// number from adding a panel.
			double panels = Math.ceil ((area / (length * width)) * waste - 1e-9);
			// Square area is converted through its side: 10 m² gives a 3.162 m side, which is
			// 10.37 ft, squared to 107.6 ft². Imperial sides come back through yards, as they went in.
			double area_in_ft = Math.sqrt (area);
			area_in_ft = Math.pow (isMetric ? Convert.MeterToFoot (area_in_ft) : Convert.YardToFoot (Convert.MeterToYard (area_in_ft)), 2);
			// Imperial users get the area in square feet in both answers; metric keeps the value
			// from getRoomArea.
			if (!isMetric) area = area_in_ft;

			if (answers.getBoolean ("8", false)){
				// 1.5 screws per square foot with waste, rounded up: 200 ft² at 10% waste gives
				// 330.
				double screws = Math.ceil (1.5 * area_in_ft * waste - 1e-9);
				
				// Wall length is scaled by waste and converted to feet for imperial; metric keeps
				// the length as returned.
				double trim = RoomContainer.getWallLength (answers, context, RoomContainer.KEY_ROOM_BUILDER) * waste;
				if (!isMetric) trim = Convert.MeterToFoot (trim);
				
				String unitType = UnitType.getUnitString ("UNIT_LENGTH", context);
				// Compounds are figured in pounds from square feet and turned into kilograms only
				// for metric. Likewise tape is figured in feet and becomes meters, and fastener
				// weight is figured in ounces and becomes grams.
				double jointCompound = 3 * area_in_ft / 1000;
				jointCompound = jointCompound * 50 * waste;
				String weightType = UnitType.getUnitString ("UNIT_WEIGHT_MEDIUM", context);
				if (isMetric) jointCompound = Convert.PoundToKg (jointCompound);
				
				double toppingCompound = 2 * area_in_ft / 1000;
				toppingCompound = toppingCompound * 50 * waste;
				if (isMetric) toppingCompound = Convert.PoundToKg (toppingCompound);
				
				double jointTape = area_in_ft / 1350;
				jointTape = jointTape * 500;
				jointTape *= waste;
				if (isMetric) jointTape = Convert.FootToMeter (jointTape);
				
				double fastenerWeight = 899 * area_in_ft / 1000;
				fastenerWeight *= waste;
				if (isMetric) fastenerWeight = Convert.OunceToGram (fastenerWeight);
				
				String lightWeightType = UnitType.getUnitString ("UNIT_WEIGHT_LIGHT", context);
				
				// Argument order must match the placeholders of DRYWALL_ESTIMATOR_answer_long;
				// weightType is passed twice, once for each compound.
				ShowLongAnswer.showAnswer(context, resources.getString (R.string.DRYWALL_ESTIMATOR_answer_long_title), String.format (resources.getString (R.string.DRYWALL_ESTIMATOR_answer_long), panels, screws, trim, unitType, jointCompound, weightType, toppingCompound, weightType, jointTape, unitType, fastenerWeight, lightWeightType, area, UnitType.getUnitString ("UNIT_LENGTH", context)));
			}
			
			
			// Returned whether or not the long answer was shown.
			return String.format (resources.getString (R.string.DRYWALL_ESTIMATOR_answer), panels, area,
					UnitType.getUnitString ("UNIT_LENGTH", context));
		}
	}
}
