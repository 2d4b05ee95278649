/*
 * Defines two liquid calculators and adds them to a list the caller supplies. One computes the
 * total and filled volume of a tank of a chosen shape, and the other computes friction head loss
 * in a pipe with the Hazen-Williams formula. Each calculator declares its inputs in its
 * constructor with addControl and appendControl, and later receives the entered values in a Bundle
 * keyed by those control keys. returnCalculation converts lengths to meters through the shared
 * inputConversion helper, computes in SI units and formats a localized answer. Controls inside a
 * sub-container are read back under the control key followed by that container's calcKey, so those
 * keys must stay in step with the constants here.
 */
package com.peltalor.liquidcalculators.liquidcalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;
import com.example.liquidcalculators.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds only static members. Its shared pieces are the length conversion helper and the
 * pipe-material table, which both nested calculators rely on.
 */
public class LiquidCalculators extends BaseCalculators {
	// unit names used as edit text hints
	private static int[] translations = { R.string.feet_short,
			R.string.feet_long, R.string.inches_short, R.string.inches_long,
			R.string.yards_short, R.string.yards_long, R.string.meters_short,
			R.string.meters_long, R.string.centimeters_short,
			R.string.centimeters_long, R.string.millimeters_short,
			R.string.millimeters_long };

	/**
	 * Resource id that both calculator constructors add to their tags.
	 */
	final static int TAG_LIQUID = R.string.tag_liquid;

	/**
	 * Adds a fresh instance of each calculator on every call. ArrayList.add does not check for
	 * duplicates, so calling this twice on the same list adds a second pair.
	 */
	public static void registerLiquidCalculators(
			ArrayList<base_Calculator> list) {
		list.add(new TANK_FILL_Calculator());
		list.add(new PIPE_LOSS_Calculator());
	}

	// converts a length in the selected unit to meters
	private static double inputConversion(double input, int unitPosition,
			Context c) {
		// Imperial mode treats position 0 as inches, 1 as feet and any other position, negatives
		// included, as yards. Metric mode treats 0 as millimeters and 1 as centimeters. Example:
		// 250 at position 0 in metric mode returns 0.25.
		if (!UnitType.isMetric(c)) {
			switch (unitPosition) {
			case 0:
				input = Convert.YardToMeter(Convert.FootToYard(Convert
						.InchToFoot(input)));
				break;
			case 1:
				input = Convert.YardToMeter(Convert.FootToYard(input));
				break;
			default:
				input = Convert.YardToMeter(input);
				break;
			}
		} else {
			// This switch has no default, so any metric position other than 0 or 1 is returned
			// unchanged, as meters.
			switch (unitPosition) {
			case 0:
				input = input / 1000;
				break;
			case 1:
				input = input / 100;
				break;
			}
		}
		return input;
	}

	/**
	 * name is a string resource id that serves both as a spinner entry and, once localized, as the
	 * lookup key. roughness is the Hazen-Williams coefficient fed to the pipe-loss formula; the
	 * custom entry stores 0 because its value comes from its container instead.
	 */
	protected static class pipeType {
		protected int name;
		double roughness;

		pipeType(int name, double roughness) {
			this.name = name;
			this.roughness = roughness;
		}
	}

	/**
	 * The order here is the order of the array that getPipeTypes returns, and so the order of the
	 * material spinner entries.
	 */
	private static final LinkedList<pipeType> pipeTypes = new LinkedList<pipeType>() {
		{
			add(new pipeType(R.string.PIPE_material_custom, 0));
			add(new pipeType(R.string.PIPE_material_aluminum, 140));
			add(new pipeType(R.string.PIPE_material_cast_iten_new, 130));
			add(new pipeType(R.string.PIPE_material_concrete, 120));
			add(new pipeType(R.string.PIPE_material_copper, 135));
			add(new pipeType(R.string.PIPE_material_ductile_iron_pipe, 140));
			add(new pipeType(R.string.PIPE_material_galvanized_iron, 120));
			add(new pipeType(R.string.PIPE_material_glass, 130));
			add(new pipeType(R.string.PIPE_material_lead, 135));
			add(new pipeType(R.string.PIPE_material_polyethylene, 140));
			add(new pipeType(R.string.PIPE_material_pvc, 150));
			add(new pipeType(R.string.PIPE_material_steel_new, 145));
			add(new pipeType(R.string.PIPE_material_steel_welded, 100));
		}
	};

	/**
	 * Copies the resource ids into an ArrayList in list order and then unboxes them into an int
	 * array. It returns null only when the table is empty.
	 */
	static int[] getPipeTypes() {
		if (pipeTypes == null || pipeTypes.size() == 0)
			return null;
		ArrayList<Integer> returnTypes = new ArrayList<Integer>();
		for (pipeType type : pipeTypes) {
			returnTypes.add(type.name);
		}

		int[] returnValue = new int[returnTypes.size()];
		for (int i = 0; i < returnTypes.size(); i++) {
			returnValue[i] = returnTypes.get(i);
		}
		return returnValue;
	}

	/**
	 * Linear search comparing the selected text with each entry's localized name; the first match
	 * wins. Text that matches nothing returns 0, the same value the custom entry stores. A null
	 * name throws NullPointerException at equals.
	 */
	static double getPipeRoughness(String name, Context c) {
		for (pipeType type : pipeTypes) {
			if (name.equals(c.getResources().getString(type.name))) {
				return type.roughness;
			}
		}
		return 0;
	}

	static class PIPE_LOSS_Calculator extends base_Calculator {
		/**
		 * calcKey of the custom-material container. That container's control "1" is stored in the
		 * Bundle as "1" plus this key, which is the key returnCalculation reads for the user's
		 * coefficient.
		 */
		private static final String KEY_MATERIAL_CUSTOM = "_KEY_MATERIAL_CUSTOM";

		/**
		 * Control keys "1", "2", "4", "5" and "6" are the Bundle keys returnCalculation reads
		 * back. The edit-text-spinner controls name their edit text key explicitly, and the
		 * matching "KEY_ETS_SPINNER_BUNDLE" key carries the unit position.
		 */
		private PIPE_LOSS_Calculator() {
			tags.add(TAG_LIQUID);

			calcKey = "PIPE_LOSS";
			calculatorTitle = R.string.PIPE_LOSS_title;
			calcDescription = R.string.PIPE_LOSS_description;
			calcBlankAnswer = R.string.PIPE_LOSS_blank_answer;
			addControl(KEY_TYPE_EDITTEXT_SPINNER, "1",
					R.string.PIPE_LOSS_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.TANK_FILL_units_imperial_short,
					R.array.TANK_FILL_units_metric_short,
					2, true, "1KEY_ETS_EDITTEXT_BUNDLE");
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1",
					KEY_EDITTEXT_HINT_TRANSLATIONS,
					translations);
			addControl(KEY_TYPE_SPINNER, "2",
					R.string.PIPE_LOSS_material, getPipeTypes(), 1, true,
					"4");
			// Registers the custom container under the custom material title. Control "4", which
			// the material spinner names as its trailing argument, is the place it is shown.
			registerContainer(new PIPE_LOSS_MATERIAL_CUSTOM_Container(),R.string.PIPE_material_custom);
			addControl(KEY_TYPE_CONTAINER_CONTROLLED, "4", "KEY_PIPE_LOSS_MATERIAL_CUSTOM");

			// Flow rate is read as gallons per minute in imperial mode and as liters per second in
			// metric mode, as the conversion in returnCalculation shows.
			addControl(KEY_TYPE_EDITTEXT, "5", KEY_EDITTEXT_INPUT_FLOAT,
					R.string.PIPE_LOSS_flow_rate,
					R.string.PIPE_LOSS_flow_rate_imperial);
			appendControl(KEY_TYPE_EDITTEXT, "5",
					KEY_EDITTEXT_HINT_METRIC, R.string.PIPE_LOSS_flow_rate_metric);

			addControl(KEY_TYPE_EDITTEXT_SPINNER, "6",
					R.string.PIPE_LOSS_diameter, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.TANK_FILL_units_imperial_short,
					R.array.TANK_FILL_units_metric_short,
					1, true, "6KEY_ETS_EDITTEXT_BUNDLE");
			appendControl(KEY_TYPE_EDITTEXT_SPINNER, "6",
					KEY_EDITTEXT_HINT_TRANSLATIONS,
					translations);
		}

		/**
		 * Declares a single float field for a user-supplied Hazen-Williams coefficient.
		 */
		static class PIPE_LOSS_MATERIAL_CUSTOM_Container extends base_Calculator {
			private PIPE_LOSS_MATERIAL_CUSTOM_Container() {
				calcKey = KEY_MATERIAL_CUSTOM;
				addControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.PIPE_LOSS_hazen_williams_coefficient,0);
				appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.PIPE_LOSS_design_coefficient);

			}
		}

		@Override
		public String returnCalculation(Bundle input, Context c) {
			boolean isMetric = UnitType.isMetric(c);

			// A missing unit position defaults to 0, so the value is read as inches in imperial
			// mode or millimeters in metric mode.
			int spinnerPosition = input.getInt("1KEY_ETS_SPINNER_BUNDLE", 0);
			double length = inputConversion(input.getDouble(
					"1KEY_ETS_EDITTEXT_BUNDLE", 0), spinnerPosition, c);

			spinnerPosition = input.getInt("6KEY_ETS_SPINNER_BUNDLE", 0);
			double diameter = inputConversion(input.getDouble(
					"6KEY_ETS_EDITTEXT_BUNDLE", 0), spinnerPosition, c);

			double flowRate = input.getDouble("5", 0);

			String pipeMaterialText = input.getString("2_KEY_SPINNER_STRING", "");
			double roughness_coefficient;
			// Only the custom entry takes its coefficient from the container field. Every other
			// material is looked up by its localized name.
			if(pipeMaterialText.equals(c.getResources().getString(R.string.PIPE_material_custom))){
				roughness_coefficient =input.getDouble("1"+KEY_MATERIAL_CUSTOM, 0);
			} else {
				roughness_coefficient = getPipeRoughness(pipeMaterialText, c);
			}

			// After this step flowRate is in liters per second. The formula divides it by 1000 to
			// get cubic meters per second, and with length and diameter in meters the result is
			// head loss in meters. Example: 100 m of 0.1 m pipe carrying 10 L/s with C=150 gives
			// 10.67·100·0.01^1.852/(150^1.852·0.1^4.8704) ≈ 1.46 m. A zero coefficient or zero
			// diameter makes the divisor zero, so double arithmetic yields Infinity or NaN rather
			// than an exception.
			if (!isMetric)
				flowRate = Convert.GalMinToLiterSec(flowRate);
			// hazen-williams
			double result = 10.67 * length * Math.pow(flowRate*1/1000, 1.852)
					/ (Math.pow(roughness_coefficient, 1.852) * Math.pow(
							diameter, 4.8704));

			double resultKPa;
			// Imperial mode reports head in feet, so psi can be taken from result directly.
			if (!isMetric)
				result = Convert.MeterToFoot(result);
			double resultPsi = Convert.HeadFootToPSI(result);

			// In metric mode result is still in meters, so the psi computed just above is replaced
			// by one computed via feet. kPa is derived from that psi. The imperial 0 for kPa is
			// never printed.
			if (isMetric) {
				resultPsi = Convert.HeadFootToPSI(Convert.MeterToFoot(result));
				resultKPa = Convert.PSIToKPa(resultPsi);
			} else {
				resultKPa = 0;
			}

			// The arguments are passed in the order head, length unit string, psi, which the
			// format resource must expect.
			String answer = String.format(c.getResources().getString(
					R.string.PIPE_LOSS_answer), result, UnitType
					.getUnitString("UNIT_LENGTH", c), resultPsi);

			if (isMetric)
				answer += String.format(c.getResources().getString(
						R.string.PIPE_LOSS_answer_metric), resultKPa);

			return answer;
		}
	}

	static class TANK_FILL_Calculator extends base_Calculator {
		/**
		 * Each constant is one container's calcKey, a case label in returnCalculation and the
		 * suffix of that container's Bundle keys, so all three uses change together.
		 */
		private static final String TANK_FILL_HOR_CYL = "_TANK_FILL_HOR_CYL";
		private static final String TANK_FILL_VER_CYL = "_TANK_FILL_VER_CYL";
		private static final String TANK_FILL_RECT = "_TANK_FILL_RECT";
		private static final String TANK_FILL_HOR_OVAL = "_TANK_FILL_HOR_OVAL";
		private static final String TANK_FILL_VER_OVAL = "_TANK_FILL_VER_OVAL";
		private static final String TANK_FILL_HOR_CAPS = "_TANK_FILL_HOR_CAPS";
		private static final String TANK_FILL_VER_CAPS = "_TANK_FILL_VER_CAPS";

		/**
		 * Static array built once and shared by every instance. The constructor takes spinner
		 * titles from it in this order, and returnCalculation searches it for the selected shape.
		 */
		static base_Calculator[] containers= {new TANK_FILL_HOR_CYL_Container(),
				new TANK_FILL_VER_CYL_Container(), new TANK_FILL_RECT_Container(),
				new TANK_FILL_HOR_OVAL_Container(),new TANK_FILL_VER_OVAL_Container(),
				new TANK_FILL_HOR_CAPS_Container(), new TANK_FILL_VER_CAPS_Container()};

		private TANK_FILL_Calculator() {
			tags.add(TAG_LIQUID);

			calcKey = "TANK_FILL";
			calculatorTitle = R.string.TANK_FILL_title;
			calcDescription = R.string.TANK_FILL_description;
			calcBlankAnswer = R.string.TANK_FILL_blank_answer;

			// Collects each container's title for the shape spinner and registers the container,
			// so spinner entries and registered containers come from the same array.
			int[] titleKeys=new int[containers.length];

			for(int i = 0; i < containers.length; i++){
				titleKeys[i]=containers[i].calculatorTitle;
				registerContainerFromResource(containers[i]);
			}
			addControl(KEY_TYPE_SPINNER, "1",
					R.string.TANK_FILL_shape, titleKeys, 0, true,
					"2");
			appendControl(KEY_TYPE_SPINNER, "1",
					KEY_SPINNER_ALPHEBETIZE, true);
			addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2",
					"TANK_FILL_SHAPE");

			// Output units position 0 is imperial gallons and 1 is US gallons; any other position
			// leaves liters. The same position indexes TANK_FILL_output_units for the label, so
			// the array order must match.
			addControl(KEY_TYPE_SPINNER, "3",
					R.string.TANK_FILL_output_units,
					R.array.TANK_FILL_output_units, 1, false);
		}

		/**
		 * A is length, B is diameter and D is liquid depth. No field "5" exists, so C reads as 0
		 * and is unused.
		 */
		static class TANK_FILL_HOR_CYL_Container extends base_Calculator {
			private TANK_FILL_HOR_CYL_Container() {
				calcKey = TANK_FILL_HOR_CYL;
				calculatorTitle = R.string.TANK_FILL_shape_hor_cyl;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_hor_cyl);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * A is diameter, B is height and D is liquid depth.
		 */
		static class TANK_FILL_VER_CYL_Container extends base_Calculator {
			private TANK_FILL_VER_CYL_Container() {
				calcKey = TANK_FILL_VER_CYL;
				calculatorTitle = R.string.TANK_FILL_shape_ver_cyl;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_ver_cyl);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * A is the dimension along which depth D is measured, and B and C are the other two sides.
		 */
		static class TANK_FILL_RECT_Container extends base_Calculator {
			private TANK_FILL_RECT_Container() {
				calcKey = TANK_FILL_RECT;
				calculatorTitle = R.string.TANK_FILL_shape_rect;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_rect);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,"3", "4", "5", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"5", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_c, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * A is overall width, B is the height and end-circle diameter, C is length and D is depth.
		 * A must exceed B.
		 */
		static class TANK_FILL_HOR_OVAL_Container extends base_Calculator {
			private TANK_FILL_HOR_OVAL_Container() {
				calcKey = TANK_FILL_HOR_OVAL;
				calculatorTitle = R.string.TANK_FILL_shape_hor_oval;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_hor_oval);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4",
						"5", "6", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"5", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_c, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * B is overall height, C is width and end-circle diameter, A is length and D is depth from
		 * the bottom.
		 */
		static class TANK_FILL_VER_OVAL_Container extends base_Calculator {
			private TANK_FILL_VER_OVAL_Container() {
				calcKey = TANK_FILL_VER_OVAL;
				calculatorTitle = R.string.TANK_FILL_shape_ver_oval;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_ver_oval);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4",
						"5", "6", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"5", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_c, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * A is the cylindrical length, B is the diameter and D is depth. The two hemispherical
		 * ends form one sphere of diameter B.
		 */
		static class TANK_FILL_HOR_CAPS_Container extends base_Calculator {
			private TANK_FILL_HOR_CAPS_Container() {
				calcKey = TANK_FILL_HOR_CAPS;
				calculatorTitle = R.string.TANK_FILL_shape_hor_caps;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_hor_caps);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4","7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		/**
		 * A is the diameter, B is the height of the cylindrical part and D is depth from the
		 * bottom of the lower cap, so the tank is B+A tall.
		 */
		static class TANK_FILL_VER_CAPS_Container extends base_Calculator {
			private TANK_FILL_VER_CAPS_Container() {
				calcKey = TANK_FILL_VER_CAPS;
				calculatorTitle = R.string.TANK_FILL_shape_ver_caps;
				addControl(KEY_TYPE_IMAGE, "1",
						R.drawable.tank_fill_ver_caps);
				addControl(KEY_TYPE_SPINNER, "2",
						R.string.TANK_FILL_input_units,
						R.array.TANK_FILL_units_imperial_long, 1, true,
						"3", "4", "7");
				appendControl(KEY_TYPE_SPINNER, "2",
						KEY_SPINNER_LIST_ARRAY_METRIC,
						R.array.TANK_FILL_units_metric_long);
				addControl(KEY_TYPE_EDITTEXT,"3", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_a, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"4", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_b, "UNIT_NONE");
				addControl(KEY_TYPE_EDITTEXT,"7", KEY_EDITTEXT_INPUT_FLOAT,
						R.string.TANK_FILL_depth, "UNIT_NONE");
			}
		}

		@Override
		public String returnCalculation(Bundle input, Context c) {
			// The spinner string must equal a container's title text. A missing entry makes
			// equals throw.
			String shapeName = input.getString("1_KEY_SPINNER_STRING");
			// The shape is found by comparing text against each container's title rather than by
			// spinner position. No match returns an empty string.
			base_Calculator container=null;
			for (base_Calculator item : containers) {
				if (shapeName.equals(c.getResources().getString(item.getTitle()))) {
					container=item;
					break;
				}
			}
			if (container==null)
				return "";

			// Fields are read as control key plus calcKey, for example "3_TANK_FILL_HOR_CYL". All
			// four lengths share the unit position from "2", and any field a shape lacks reads as
			// 0.
			String shapeKey=container.getCalcKey();
			int spinnerPosition = input.getInt("2" + shapeKey, 0);
			double A = inputConversion(
					input.getDouble("3" + shapeKey, 0), spinnerPosition, c);
			double B = inputConversion(
					input.getDouble("4" + shapeKey, 0), spinnerPosition, c);
			double C = inputConversion(
					input.getDouble("5" + shapeKey, 0), spinnerPosition, c);
			double D = inputConversion(
					input.getDouble("7" + shapeKey, 0), spinnerPosition, c);

			double totalVolume;
			double volumeContained;
			double bottom;

			// When "3" is absent, getInt returns 0, which selects imperial gallons below.
			int unitSpinnerPosition = input.getInt("3");

			switch (shapeKey) {
			// The segment area is r²/2·(θ−sinθ) with θ=2·acos((r−D)/r). D=0 gives 0; D=r gives
			// θ=π, half the circle; D=2r gives 2π, the full circle. D above 2r puts the acos
			// argument below −1 and yields NaN.
			case TANK_FILL_HOR_CYL:
				// B is diameter
				totalVolume = Math.PI * Math.pow(B / 2, 2) * A;
				bottom = D; // liquid depth
				double theta_cc = 2 * Math.acos((B / 2 - bottom) / (B / 2));// angle of liquid segment
				volumeContained = Math.pow(B / 2, 2) / 2
						* (theta_cc - Math.sin(theta_cc)) * A;
				break;
			case TANK_FILL_VER_CYL:
				// A is diameter
				totalVolume = Math.PI * Math.pow(A / 2, 2) * B;
				volumeContained = Math.PI * Math.pow(A / 2, 2) * D;
				break;
			// Only D replaces A, so D must be measured along A.
			case TANK_FILL_RECT:
				volumeContained = D * B * C;
				totalVolume = A * B * C;
				break;
			// The cross-section is two half circles of diameter B joined by a B-tall rectangle of
			// width A−B. At depth D the rectangle holds (A−B)·D, and the half circles together
			// hold a circular segment of height D.
			case TANK_FILL_HOR_OVAL:
				// B is diameter of circle, A is total length of tank from end
				// circle edge to end circle edge.
				// C is width of oval
				// need to check for A>B
				if (A <= B)
					return c.getResources().getString(
							R.string.generic_error_message);
				totalVolume = Math.PI * Math.pow(B / 2, 2) * C + (A - B) * B
						* C;
				bottom = D; // liquid depth
				double theta_oval_cc = 2 * Math.acos((B / 2 - bottom) / (B / 2)); // angle
				volumeContained = Math.pow(B / 2, 2) / 2 * (theta_oval_cc
						- Math.sin(theta_oval_cc))
						* C + (C * (A - B)) * D;
				break;
			// The depth falls in one of three ranges: inside the lower half circle, along the
			// straight sides, or inside the upper half circle. Example: C=2 (C1=1) and B=4 give a
			// total of (π+4)·A. At D=2 the middle branch gives (2+π/2)·A, exactly half.
			case TANK_FILL_VER_OVAL:
				double C1 = C / 2;
				totalVolume = (C1 * C1 * Math.PI + (B - C) * C) * A;
				double theta_ver_oval_cc;// angle
				if (D < C1) {
					theta_ver_oval_cc = 2 * Math.acos((C1 - D) / C1);
					volumeContained = Math.pow(C1, 2) / 2
							* (theta_ver_oval_cc - Math.sin(theta_ver_oval_cc))
							* A;
				} else if (D < (B - C1)) {
					volumeContained = (C * A * (D - C1)) + .5 * Math.PI
							* C1 * C1 * A;
				} else {
					// The upper range uses a circle segment of height D−(B−C) plus the full
					// rectangle. At D=B−C1 this equals the middle branch, and at D=B it equals the
					// total.
					theta_ver_oval_cc = 2
							* Math.acos((C1 - (D - (B - C))) / C1);// angle
					volumeContained = Math.pow(C1, 2) / 2
							* (theta_ver_oval_cc - Math.sin(theta_ver_oval_cc))
							* A + A * C * (B - C);
				}
				break;
			// Total volume is the cylinder plus one sphere of radius B/2. The segment below also
			// fails with NaN once D exceeds B.
			case TANK_FILL_HOR_CAPS:
				// B is diameter of circle, A is length of the cylindrical part
				totalVolume = Math.PI * Math.pow(B / 2, 2)
						* (A + 4 * (B / 2) / 3); // cyl+2 hemisphere
				bottom = D; // liquid depth
				double theta_caps_cc = 2 * Math.acos((B / 2 - bottom) / (B / 2)); // angle
				// both end caps together hold one spherical cap of height D
				volumeContained = Math.PI / 3 * Math.pow(D, 2)
						* (3 * B / 2 - D)
						+ Math.pow(B / 2, 2) / 2
						* (theta_caps_cc - Math.sin(theta_caps_cc)) * A;
				break;
			// The ranges join smoothly. At D=B+A3 both the middle and upper formulas give
			// πr²B+⅔πr³, and at D=B+2r the upper formula reaches the total. The upper cap uses
			// height D−B because the two hemispheres together act as one sphere.
			case TANK_FILL_VER_CAPS:
				double A3 = A / 2;
				totalVolume = A3 * A3 * Math.PI * (B + 4 * A3 / 3); // cyl+2
																	// hemisphere
				if (D < A3) { // fill lower hemisphere
					volumeContained = Math.PI * D * D
							* (3 * A3 - D) / 3; // cap
				} else if (D < B + A3) { // fill bottom to upper-cylinder
					volumeContained = 0.5 * 4 / 3 * Math.PI * A3 * A3
							* A3 // cap
							+ Math.PI * A3 * A3 * (D - A3);
				} else { // fill bottom, cylinder, and upper hemisphere
					volumeContained = Math.PI * A3 * A3 * B // cyl
							+ Math.PI * Math.pow((D - B), 2)
							* (3 * A3 - (D - B)) / 3; // cap
				}
				break;
			default:
				return "";
			}

			// Lengths are in meters, so volumes are in cubic meters until multiplied by 1000
			// liters per cubic meter.
			totalVolume *= 1000; // liters
			volumeContained *= 1000; // liters

			switch (unitSpinnerPosition) {
			case 0: // imperial gallon
				totalVolume = Convert.LiterToImpGallon(totalVolume);
				volumeContained = Convert.LiterToImpGallon(volumeContained);
				break;
			case 1: // us gallon
				totalVolume = Convert.LiterToGallon(totalVolume);
				volumeContained = Convert.LiterToGallon(volumeContained);
				break;
			default: // liter
				break;
			}

			// A negative, overfull or NaN result (acos past a round top) means the depth exceeded
			// the tank or inputs were inconsistent.
			if (totalVolume < 0 || !(volumeContained >= 0)
					|| volumeContained > totalVolume)
				return c.getResources().getString(
						R.string.generic_error_message);

			// The same position used for conversion picks the label, so a position outside the
			// array throws ArrayIndexOutOfBoundsException.
			String unit = c.getResources().getStringArray(
					R.array.TANK_FILL_output_units)[unitSpinnerPosition];
			return String.format(c.getResources().getString(
					R.string.TANK_FILL_answer), totalVolume, unit,
					volumeContained, unit);
		}
	}
}
