/*
 * Supplies the footing shape for the volume calculator's shape containers. A spinner picks one of
 * four section layouts, and each layout container shows its picture and the dimension entries it
 * needs: a, b and c, plus d for three sections. returnVolume overrides the parent's version and
 * turns depth and those dimensions into a volume for the chosen layout. It returns 0 whenever the
 * sections would not fit, as its checks define.
 */
package com.peltalor.generalconstructioncalculators;

import com.peltalor.basecalculator.BaseCalculators;

public class FootingCalculator extends BaseCalculators {
	/**
	 * Container keys. The four section keys are listed in the controlled container in the same
	 * order as the cases of returnVolume.
	 */
	static final String KEY_FOOTING = "_FOOTING";
	static final String KEY_FOOTING_ONE_SECTION = "_KEY_FOOTING_ONE_SECTION";
	static final String KEY_FOOTING_TWO_SECTION = "_KEY_FOOTING_TWO_SECTION";
	static final String KEY_FOOTING_THREE_SECTION = "_KEY_FOOTING_THREE_SECTION";
	static final String KEY_FOOTING_FOUR_SECTION = "_KEY_FOOTING_FOUR_SECTION";
	
	static class FOOTING_Container extends GeneralConstructionCalculators.VOLUME_Calculator.VOLUME_Shape_Container{
		{
			calcKey = KEY_FOOTING;
			calculatorTitle = R.string.AREA_shape_footing;
			
			// Spinner "1" starts on position 0, the one-section layout, and is linked to control
			// "2", which holds the four layout containers.
			addControl (KEY_TYPE_SPINNER, "1", R.string.FOOTING_sections, R.array.FOOTING_section_types, 0, true, new String[]{"2"});
				registerContainer (new FOOTING_ONE_SECTION_Container());
				registerContainer (new FOOTING_TWO_SECTION_Container());
				registerContainer (new FOOTING_THREE_SECTION_Container());
				registerContainer (new FOOTING_FOUR_SECTION_Container());
			// The key order here lines up with the case numbers in returnVolume: one section is 0
			// and four sections is 3.
			addControl (KEY_TYPE_CONTAINER_CONTROLLED, "2", "FOOTING_SHAPE", new String[]{KEY_FOOTING_ONE_SECTION, KEY_FOOTING_TWO_SECTION, KEY_FOOTING_THREE_SECTION, KEY_FOOTING_FOUR_SECTION});
		}
		
		/**
		 * Holds the same array object as GeneralConstructionCalculators.translations, not a copy,
		 * so these hint labels match the other length entries.
		 */
		private static int[] translations = GeneralConstructionCalculators.translations;
		
		/**
		 * The one-section and two-section containers ask for the same three dimensions and differ
		 * only in their picture.
		 */
		static class FOOTING_ONE_SECTION_Container extends base_Calculator{
			private FOOTING_ONE_SECTION_Container() {
				calcKey = KEY_FOOTING_ONE_SECTION;
				addControl (KEY_TYPE_IMAGE, "1", R.drawable.footing_one_section);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.AREA_a, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.AREA_b, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.AREA_c, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
			}
		}
		static class FOOTING_TWO_SECTION_Container extends base_Calculator{
			private FOOTING_TWO_SECTION_Container() {
				calcKey = KEY_FOOTING_TWO_SECTION;
				addControl (KEY_TYPE_IMAGE, "1", R.drawable.footing_two_section);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.AREA_a, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.AREA_b, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.AREA_c, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
			}
		}
		static class FOOTING_THREE_SECTION_Container extends base_Calculator{
			private FOOTING_THREE_SECTION_Container() {
				calcKey = KEY_FOOTING_THREE_SECTION;
				addControl (KEY_TYPE_IMAGE, "1", R.drawable.footing_three_section);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.AREA_a, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.AREA_b, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.AREA_c, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				// Only the three-section layout adds a fourth entry, d, which returnVolume uses in
				// case 2 alone.
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "6", R.string.AREA_d, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"6KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "6", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
			}
		}
		/**
		 * The four-section layout asks for a, b and c only, and its formula ignores d.
		 */
		static class FOOTING_FOUR_SECTION_Container extends base_Calculator{
			private FOOTING_FOUR_SECTION_Container() {
				calcKey = KEY_FOOTING_FOUR_SECTION;
				addControl (KEY_TYPE_IMAGE, "1", R.drawable.footing_four_section);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.AREA_a, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.AREA_b, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
				addControl (KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.AREA_c, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
						R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short,
						1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
				appendControl (KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
			}
		}
		
		/**
		 * footing_type is a double, so it is rounded to the nearest int before the switch. Any
		 * value outside 0 to 3 falls to the default and gives 0.
		 */
		@Override double returnVolume (double depth, double a, double b, double c, double d, double footing_type){
			// These two checks guard every layout, so no (a - 2c) or (b - 2c) term below can go
			// negative.
			double two_c = 2 * c;
			if (two_c > a){ //footing must be at least as wide as both side sections
				return 0;
			}
			if (two_c > b){ //footing must be at least as long as both end sections
				return 0;
			}
			
			switch ((int)Math.round (footing_type)){
				case 0: // one section
					// Outer rectangle less the inner opening. Example: a 10, b 8, c 1 and depth
					// 0.5 give (80 - 8 × 6) × 0.5 = 16.
					return depth * ((a * b) - ((a - two_c) * (b - two_c)));
					
				case 1: // two sections
					if (3 * c > b){ //the middle section also has to fit
						return 0;
					}
					// Adds one strip (a - 2c) long and c wide; with the same numbers, (80 - 48 +
					// 8) × 0.5 = 20.
					return depth * ((a * b) - ((b - two_c) * (a - two_c)) + ((a - two_c) * c));
					
				case 2: // three sections
					if (3 * c > b){ //the middle section also has to fit
						return 0;
					}
					if (d + c > b - two_c){ //the extra section has to fit inside the open area
						return 0;
					}
					// Adds d × c on top of the two-section area. With d 2 this gives (80 - 48 + 8
					// + 2) × 0.5 = 21, and the check above passes since 2 + 1 ≤ 6.
					return depth * ((a * b) - ((b - two_c) * (a - two_c)) + ((a - two_c) * c) + (d * c));
					
				case 3: // four sections
					double three_c = 3 * c;
					if (three_c > a){
						return 0;
					}
					if (three_c > b){
						return 0;
					}
					// Uses 3c instead of 2c for the opening; a 10, b 8 and c 1 give (80 - 7 × 5) ×
					// 0.5 = 22.5.
					return depth * ((a * b) - ((a - three_c) * (b - three_c)));
					
				default:
					return 0;
			}
		}
	}
}
