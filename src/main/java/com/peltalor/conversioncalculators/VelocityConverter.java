/*
 * Builds the velocity unit converter as one calculator whose first spinner picks one of two
 * unit-list containers, a short common list or the full list, that both draw on the same table of
 * unit factors. The constructor registers both containers and declares the type spinner, the
 * container slot it drives and the number entry. At calculation time the saved type-spinner
 * position picks the container key, and the shared table goes with it to
 * standardReturnCalculation. Each container builds its from/to spinners from that static table.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class VelocityConverter extends BaseCalculators {

	/**
	 * Converter whose type spinner position 0 means the common unit list and any other position
	 * means the full list.
	 */
	static class VELOCITY_Calculator extends GenericConverter {

		/**
		 * Keys that tie each registered container to the container slot and to returnCalculation;
		 * the two spellings must stay the same wherever they are used.
		 */
		static final String VELOCITY_COMMMON_CONTAINER = "_VELOCITY_COMMMON_CONTAINER";
		static final String VELOCITY_RARE_CONTAINER = "_VELOCITY_RARE_CONTAINER";
		
		/**
		 * The containers are created here, and their constructors read the static unitTypes table,
		 * which is already filled because class initialisation runs before any instance is built.
		 */
		VELOCITY_Calculator(){
			tags.add(ConversionCalculators.TAG_DYNAMICS);
			calcKey = "_VELOCITY";
			spinnerKey = R.string.VELOCITY_spinner; 
			calculatorTitle = R.string.VELOCITY_title;
			calcBlankAnswer = R.string.CONVERT_blank_answer;			
			registerContainer(new VELOCITY_Common_Container());
			registerContainer(new VELOCITY_Rare_Container());
			// Type spinner "1" starts at position 0 and lists control "2" as the control it
			// drives.
			addControl(KEY_TYPE_SPINNER,"1", R.string.CONVERT_types, R.array. CONVERT_common_types,0,true,new String[]{"2"});
			// The container keys are in the same order as the index test in returnCalculation:
			// entry 0 is the common container, entry 1 the rare one.
			addControl(KEY_TYPE_CONTAINER_CONTROLLED,"2", "VELOCITY_CONTAINER", new String[]{VELOCITY_COMMMON_CONTAINER,VELOCITY_RARE_CONTAINER});
			// Float entry for the value to convert, with no unit label.
			addControl(KEY_TYPE_EDITTEXT,"3",KEY_EDITTEXT_INPUT_FLOAT,R.string.CONVERT_number,"UNIT_NONE");
			
		}

		@Override
		public String returnCalculation(Bundle b, Context c) {
			return returnCalculation(b, c, "");
		}

		/**
		 * Factors are scaled so meter per second is 1, for example foot per second .3048 and
		 * kilometer per hour 1000/3600 = 0.2777.... The boolean marks an entry for getCommonTypes.
		 * Both containers and returnCalculation share this one list.
		 */
		private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>(){
			{
				add(new unitType(R.string.VELOCITY_benz, 1,false));
				add(new unitType(R.string.VELOCITY_centimeter_day, 1.1574074074074074e-7,false));
				add(new unitType(R.string.VELOCITY_centimeter_hour, 2.777777777777778e-6,false));
				add(new unitType(R.string.VELOCITY_centimeter_minute, .000166666666666666666666666666666666666667,false));
				add(new unitType(R.string.VELOCITY_centimeter_second, 0.01,false));
				add(new unitType(R.string.VELOCITY_foot_day, 3.527777777777778e-6,false));
				add(new unitType(R.string.VELOCITY_foot_hour, 8.466666666666667e-5,false));
				add(new unitType(R.string.VELOCITY_foot_minute, .00508,true));
				add(new unitType(R.string.VELOCITY_foot_second, .3048,true));
				add(new unitType(R.string.VELOCITY_inch_day, 2.939814814814815e-7,false));
				add(new unitType(R.string.VELOCITY_inch_hour, 7.055555555555556e-6,false));
				add(new unitType(R.string.VELOCITY_inch_minute, .0004233333333333334,false));
				add(new unitType(R.string.VELOCITY_inch_second, .025400000000000002,false));
				add(new unitType(R.string.VELOCITY_kilometer_day, 1.1574074074074073e-2,false));
				add(new unitType(R.string.VELOCITY_kilometer_hour, 2.777777777777778e-1,true));
				add(new unitType(R.string.VELOCITY_kilometer_minute, 16.666666666666668,false));
				add(new unitType(R.string.VELOCITY_kilometer_second, 1000,true));
				add(new unitType(R.string.VELOCITY_knot, .5144444444444445,false));
				// Mach and speed of sound in air carry the same factor, 340.29, so converting
				// between them leaves the number unchanged.
				add(new unitType(R.string.VELOCITY_mach, 340.29,true));
				add(new unitType(R.string.VELOCITY_meter_day, 1.1574074074074073e-5,false));
				add(new unitType(R.string.VELOCITY_meter_hour, 2.777777777777778e-4,false));
				add(new unitType(R.string.VELOCITY_meter_minute, .016666666666666666666666666666666666667,false));
				add(new unitType(R.string.VELOCITY_meter_second, 1,true));
				add(new unitType(R.string.VELOCITY_mile_day, .018626666666666666,false));
				add(new unitType(R.string.VELOCITY_mile_hour, .44704,true));
				add(new unitType(R.string.VELOCITY_mile_minute, 26.822400000000002,false));
				add(new unitType(R.string.VELOCITY_mile_second, 1609.344,false));				
				add(new unitType(R.string.VELOCITY_millimeter_day, 1.1574074074074074e-8,false));
				add(new unitType(R.string.VELOCITY_millimeter_hour, 2.7777777777777776e-7,false));
				add(new unitType(R.string.VELOCITY_millimeter_minute, .000016666666666666666666666666666666666667,false));
				add(new unitType(R.string.VELOCITY_millimeter_second, .001,false));
				// One millimeter per microsecond is 0.001 m / 0.000001 s = 1000 meters per second.
				add(new unitType(R.string.VELOCITY_millimeter_microsecond, 1000,false));
				add(new unitType(R.string.VELOCITY_nautical_mile_day, .021435185185185186,false));
				add(new unitType(R.string.VELOCITY_nautical_mile_hour, .5144444444444445,false));
				add(new unitType(R.string.VELOCITY_nautical_mile_minute, 30.866666666666667,false));
				add(new unitType(R.string.VELOCITY_nautical_mile_second, 1852,false));					
				add(new unitType(R.string.VELOCITY_speed_of_light_air, 299702547,false));
				add(new unitType(R.string.VELOCITY_speed_of_light_vacuum, 299792458,true));
				add(new unitType(R.string.VELOCITY_speed_of_light_water, 225407863,false));					
				add(new unitType(R.string.VELOCITY_speed_of_sound_air, 340.29,true));
				add(new unitType(R.string.VELOCITY_speed_of_sound_water, 1500,false));		
				add(new unitType(R.string.VELOCITY_yard_day, 1.0583333333333334e-5,false));
				add(new unitType(R.string.VELOCITY_yard_hour, .00025400000000000005,false));
				add(new unitType(R.string.VELOCITY_yard_minute, .015240000000000002,false));
				add(new unitType(R.string.VELOCITY_yard_second, .9144000000000001,false));							
			}
		};		
		
		@Override
		public String returnCalculation(Bundle b, Context c, String key) {
			// Reads the type spinner stored under "1" plus the key, defaulting to 0 when absent. 0
			// keeps the common container and any other value switches to the rare one, while the
			// unit table is the same either way.
			String containerKey = VELOCITY_COMMMON_CONTAINER;
			if(b.getInt("1"+key,0)!=0) containerKey = VELOCITY_RARE_CONTAINER;
			return standardReturnCalculation(b,c,key,containerKey,unitTypes);
		}

		/**
		 * Offers only the unit entries that getCommonTypes takes from the shared table, for both
		 * the from and the to spinner.
		 */
		static class VELOCITY_Common_Container extends base_Calculator {
			private VELOCITY_Common_Container(){
				calcKey = VELOCITY_COMMMON_CONTAINER;
				addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from, getCommonTypes(unitTypes),0,false,new String[]{});
				// Adds the alphabetize option to the from spinner added just above. The to spinner
				// below gets the same option.
				appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE,true);
				addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to, getCommonTypes(unitTypes),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE,true);				

			}
		}

		/**
		 * Offers every unit entry, using getAllTypes on the same table as the common container.
		 */
		static class VELOCITY_Rare_Container extends base_Calculator {
			private VELOCITY_Rare_Container(){
				calcKey = VELOCITY_RARE_CONTAINER;
				addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from, getAllTypes(unitTypes),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE,true);
				addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to, getAllTypes(unitTypes),0,false,new String[]{});
				appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE,true);				
			}
		}
	}
}
